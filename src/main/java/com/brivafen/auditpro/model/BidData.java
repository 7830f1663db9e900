/*
 * Holds one bid record decoded from JSON, including its order items as Material objects and its
 * stops as LocationAddress objects. Identity rests on bid_id alone: equals and hashCode ignore
 * every other field. Serializable lets the whole record, nested lists included, go through Java
 * serialization.
 */
package com.brivafen.auditpro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class BidData implements Serializable {
	@SerializedName("bid_id")
	public int bid_id;
	@SerializedName("bid_amount")
	public float bid_amount;

	@SerializedName("minimum_bid_amount")
	public float minimum_bid_amount;

	@SerializedName("bid_rank")
	public int bid_rank;
	@SerializedName("no_of_truck")
	public int no_of_truck;

	@SerializedName("order_name")
	public String order_name;

	@SerializedName("order_visibility")
	public int order_visibility;

	@SerializedName("order_number")
	public String order_number;

	@SerializedName("start_date")
	public String start_date;

	@SerializedName("end_date")
	public String end_date;

	@SerializedName("start_time")
	public String start_time;

	@SerializedName("end_time")
	public String end_time;

	@SerializedName("creater_name")
	public String creater_name;

	@SerializedName("mobile")
	public String mobile;

	@SerializedName("email")
	public String email;

	@SerializedName("vehicle_body_type")
	public String vehicle_body_type;

	@SerializedName("payment_type")
	public String payment_type;

	@SerializedName("notes")
	public String notes;

	@SerializedName("expected_min_amount")
	public String expected_min_amount;

	@SerializedName("expected_max_amount")
	public String expected_max_amount;

	@SerializedName("loading_scope")
	public String loading_scope;

	@SerializedName("unloading_scope")
	public String unloading_scope;

	@SerializedName("operation_start_date")
	public String operation_start_date;

	@SerializedName("operation_period")
	public String operation_period;

	@SerializedName("terms_description")
	public String terms_description;

	@SerializedName("vehicle_requirement")
	public String vehicle_requirement;

	@SerializedName("logo")
	public String logo;

	@SerializedName("company_name")
	public String company_name;

	@SerializedName("like")
	public int like;

	@SerializedName("distance")
	public float distance;

	/**
	 * The JSON key order_items fills this list. It has no initializer, so it stays null when the
	 * key is absent.
	 */
	@SerializedName("order_items")
	public ArrayList<Material> materials;

	@SerializedName("locations")
	public ArrayList<LocationAddress> locations;

	@SerializedName("like_status")
	public int like_status;

	@SerializedName("share_bid_base_url")
	public String share_bid_base_url;

	@SerializedName("total_bidding_applicants")
	public int total_bidding_applicants;

	@SerializedName("transporter_winning_losing_status")
	public int transporter_winning_losing_status;

	@SerializedName("vehicle_id")
	public int vehicle_id;

	@SerializedName("status")
	public int status;

	/**
	 * Two bids are equal when bid_id matches, whatever their other fields hold. Adding a refreshed
	 * copy to a HashSet that already holds that bid_id therefore leaves the old object in place.
	 * The instanceof test also returns false for null.
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof BidData)) {
			return false;
		}

		BidData bidData = (BidData) o;

		return this.bid_id == bidData.bid_id;
	}

	/**
	 * Hashes the decimal text of bid_id, which keeps it consistent with equals. For bid_id 12,
	 * "12".hashCode() is 1569, so the result is 31 + 1569 = 1600.
	 */
	@Override
	public int hashCode() {
		int result = 1;
		result = 31 * result + ("" + bid_id).hashCode();
		return result;
	}

}
