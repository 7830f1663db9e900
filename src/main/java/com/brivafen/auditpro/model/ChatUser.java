/*
 * One chat conversation entry decoded from JSON. Unlike the other models here, its equality goes
 * by order_id rather than by id.
 */
package com.brivafen.auditpro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChatUser implements Serializable {

    @SerializedName("id")
    public int id;

    @SerializedName("order_id")
    public String order_id;

    @SerializedName("order_name")
    public String order_name;

    @SerializedName("email")
    public String email;


    @SerializedName("message")
    public String message;


    @SerializedName("latest_message_time")
    public String latest_message_time;

    @SerializedName("company_name")
    public String company_name;


    @SerializedName("name")
    public String name;

    /**
     * Both order_id values are parsed as integers. Each must hold numeric text, or
     * Integer.parseInt throws NumberFormatException; a null order_id throws as well.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ChatUser)) {
            return false;
        }

        ChatUser chatUser = (ChatUser) o;

        return Integer.parseInt(this.order_id) == Integer.parseInt(chatUser.order_id);
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + ("" + order_id).hashCode();
        return result;
    }

}
