/*
 * A user profile decoded from JSON, holding identity, role, company and owner_id along with the
 * token and firebase_token strings. Equality and hashing use id alone.
 */
package com.brivafen.auditpro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserDetail implements Serializable {

	@SerializedName("id")
	public int id;

	@SerializedName("username")
	public String username;

	@SerializedName("email")
	public String email;

	@SerializedName("mobile")
	public String mobile;

	@SerializedName("pan_number")
	public String pan_number;

	@SerializedName("aadhar_number")
	public String aadhar_number;

	@SerializedName("role_name")
	public String role_name;

	/**
	 * The role appears twice, as the number role_id and as the text role_name, both taken straight
	 * from the JSON.
	 */
	@SerializedName("role_id")
	public int role_id;

	@SerializedName("company_name")
	public String company_name;

	@SerializedName("user_type")
	public int user_type;

	@SerializedName("name")
	public String name;

	@SerializedName("token")
	public String token;

	@SerializedName("status")
	public int status;

	@SerializedName("owner_id")
	public int owner_id;

	@SerializedName("firebase_token")
	public String firebase_token;


	/**
	 * Two records with the same id are equal even if their token or status differ.
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof UserDetail)) {
			return false;
		}

		UserDetail user = (UserDetail) o;

		return this.id == user.id;
	}

	@Override
	public int hashCode() {
		int result = 1;
		result = 31 * result + ("" + id).hashCode();
		return result;
	}

}
