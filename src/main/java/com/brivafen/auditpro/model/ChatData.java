/*
 * One chat message decoded from JSON, with its author nested as a Sender object. Equality and
 * hashing use only id, so two copies of the same message match even if their text differs.
 */
package com.brivafen.auditpro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChatData implements Serializable {

    @SerializedName("id")
    public int id;
    @SerializedName("order_id")
    public String order_id;
    @SerializedName("sender_user_id")
    public int sender_user_id;
    @SerializedName("receiver_user_id")
    public int receiver_user_id;
    @SerializedName("message")
    public String message;
    @SerializedName("created_at")
    public String created_at;
    /**
     * Sender is itself Serializable, so a message serializes together with its author.
     */
    @SerializedName("sender")
    public Sender sender;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ChatData)) {
            return false;
        }

        ChatData chatData = (ChatData) o;

        return this.id == chatData.id;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + ("" + id).hashCode();
        return result;
    }

}
