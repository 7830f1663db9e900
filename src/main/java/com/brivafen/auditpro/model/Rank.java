/*
 * One entry in a bid ranking. The JSON key transporter_user_id fills id, and equality and hashing
 * use that id. Unlike most models here, it does not implement Serializable.
 */
package com.brivafen.auditpro.model;

import com.google.gson.annotations.SerializedName;

public class Rank {
	@SerializedName("transporter_user_id")
	public int id;

	@SerializedName("bid_amount")
	public String bid_amount;

	@SerializedName("status")
	public int status;

	public String user_name;

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Rank)) {
			return false;
		}

		Rank rank = (Rank) o;

		return this.id == rank.id;
	}

	@Override
	public int hashCode() {
		int result = 1;
		result = 31 * result + ("" + id).hashCode();
		return result;
	}
}
