/*
 * A notification decoded from JSON, with status and data kept as plain strings. Two items are
 * equal when their id matches, and hashCode hashes the decimal text of that id.
 */
package com.brivafen.auditpro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NotificationItem implements Serializable {

    @SerializedName("id")
    public int id;

    @SerializedName("order_id")
    public String order_id;

    @SerializedName("order_name")
    public String order_name;

    @SerializedName("reminder_date")
    public String reminder_date;

    @SerializedName("reminder_time")
    public String reminder_time;

    @SerializedName("subject")
    public String subject;

    @SerializedName("status")
    public String status;

    @SerializedName("data")
    public String data;

    /**
     * Ignores every field but id, so contains or indexOf on a list finds an item by id even after
     * its status text has changed.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof NotificationItem)) {
            return false;
        }
        NotificationItem notificationItem = (NotificationItem) o;
        return this.id == notificationItem.id;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + ("" + id).hashCode();
        return result;
    }

}
