/*
 * A scheduled reminder decoded from JSON, linked to user, customer and invoice ids, with status as
 * an int. Equality and hashing use id alone, and hashCode hashes its decimal text: for id 5 that
 * is 31 + 53 = 84.
 */
package com.brivafen.auditpro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Reminder implements Serializable {
	@SerializedName("id")
	public int id;
	@SerializedName("user_id")
	public int user_id;
	@SerializedName("customer_id")
	public int customer_id;
	@SerializedName("invoice_id")
	public int invoice_id;
	@SerializedName("reminder_type")
	public int reminder_type;
	@SerializedName("reminder_date")
	public String reminder_date;
	@SerializedName("reminder_time")
	public String reminder_time;
	@SerializedName("subject")
	public String subject;
	@SerializedName("status")
	public int status;
	@SerializedName("data")
	public String data;
	@SerializedName("created_at")
	public String created_at;

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Reminder)) {
			return false;
		}
		Reminder reminder = (Reminder) o;
		return this.id == reminder.id;
	}

	@Override
	public int hashCode() {
		int result = 1;
		result = 31 * result + ("" + id).hashCode();
		return result;
	}

}
