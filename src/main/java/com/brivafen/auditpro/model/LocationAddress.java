/*
 * An address with its coordinates in one lat_long string and a type label, decoded from JSON. It
 * has no equals override, so it compares by reference.
 */
package com.brivafen.auditpro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LocationAddress implements Serializable {
	@SerializedName("address")
	public String address;

	@SerializedName("lat_long")
	public String lat_long;

	@SerializedName("type")
	public String type;
}
