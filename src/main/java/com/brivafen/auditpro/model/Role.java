/*
 * A role record of id and role_name decoded from JSON. Two roles are equal when id matches, and
 * hashCode hashes the decimal text of id to stay consistent with that.
 */
package com.brivafen.auditpro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Role implements Serializable {

	@SerializedName("id")
	public int id;

	@SerializedName("role_name")
	public String role_name;

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Role)) {
			return false;
		}

		Role role = (Role) o;

		return this.id == role.id;
	}

	@Override
	public int hashCode() {
		int result = 1;
		result = 31 * result + ("" + id).hashCode();
		return result;
	}
}
