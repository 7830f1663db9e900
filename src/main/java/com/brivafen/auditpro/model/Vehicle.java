/*
 * A vehicle type with its capacity and body dimensions, all kept as the strings the JSON supplies.
 * Equality and hashing use id only, so two entries with the same id but different dimensions still
 * match.
 */
package com.brivafen.auditpro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Vehicle implements Serializable {

	@SerializedName("id")
	public int id;

	@SerializedName("vehicle_type")
	public String vehicle_type;

	@SerializedName("load_capacity")
	public String load_capacity;

	@SerializedName("v_height")
	public String v_height;

	@SerializedName("v_length")
	public String v_length;

	@SerializedName("v_width")
	public String v_width;

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Vehicle)) {
			return false;
		}

		Vehicle vehicle = (Vehicle) o;

		return this.id == vehicle.id;
	}

	@Override
	public int hashCode() {
		int result = 1;
		result = 31 * result + ("" + id).hashCode();
		return result;
	}
}
