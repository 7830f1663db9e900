/*
 * One order line item decoded from JSON, with quantities split into ordered, good and damaged
 * counts. Equality and hashing go by id only.
 */
package com.brivafen.auditpro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Material implements Serializable {
    @SerializedName("id")
    public int id;

    @SerializedName("item_id")
    public int item_id;

    @SerializedName("project_material_order_id")
    public int project_material_order_id;

    @SerializedName("item_name")
    public String item_name;

    @SerializedName("item_price")
    public String item_price;

    @SerializedName("u_o_m")
    public String u_o_m;

    /**
     * good_qty and damage_qty arrive as strings while ordered_qty is an int, so arithmetic across
     * them needs parsing first.
     */
    @SerializedName("good_qty")
    public String good_qty;

    @SerializedName("damage_qty")
    public String damage_qty;

    @SerializedName("ordered_qty")
    public int ordered_qty;

    @SerializedName("item_code")
    public String item_code;

    @SerializedName("photo")
    public String photo;
    @SerializedName("remarks")
    public String remarks;

    public String path;


    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Material)) {
            return false;
        }
        Material material = (Material) o;
        return this.id == material.id;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + ("" + id).hashCode();
        return result;
    }
}
