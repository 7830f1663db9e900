/*
 * The author of a chat message, nested inside ChatData. Equality and hashing use only id, so the
 * same sender still matches when name or created_at differ.
 */
package com.brivafen.auditpro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Sender implements Serializable {

    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("created_at")
    public String created_at;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Sender)) {
            return false;
        }
        Sender sender = (Sender) o;
        return this.id == sender.id;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + ("" + id).hashCode();
        return result;
    }

}
