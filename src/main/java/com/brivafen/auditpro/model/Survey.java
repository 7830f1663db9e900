/*
 * Describes one audit assignment with its site, project, contact and location details, decoded
 * from JSON. Its identity is the pair audit_id and form_id. equals compares the two joined as text
 * and hashCode hashes the same text, so two surveys match only when both numbers match. The JSON
 * key audit_status fills the status field.
 */
package com.brivafen.auditpro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Survey implements Serializable {
    @SerializedName("audit_id")
    public int audit_id;
    @SerializedName("order_id")
    public String order_id;
    @SerializedName("audit_number")
    public String audit_number;
    @SerializedName("reason")
    public String reason;
    @SerializedName("comment")
    public String comment;
    @SerializedName("po_number")
    public String po_number;
    @SerializedName("form_id")
    public int form_id;
    /**
     * This status is an int under the key audit_status, while transaction_status below is a
     * string.
     */
    @SerializedName("audit_status")
    public int status;
    @SerializedName("auditor_user_id")
    public int auditor_user_id;
    @SerializedName("transaction_status")
    public String transaction_status;
    @SerializedName("audit_recurring")
    public String audit_recurring;
    @SerializedName("audit_parent_id")
    public int audit_parent_id;
    @SerializedName("warehouse_id")
    public int warehouse_id;
    @SerializedName("created_by_name")
    public String created_by_name;
    @SerializedName("survey_end_date")
    public String survey_end_date;
    /**
     * latitude and longitude arrive as separate strings, not numbers, so they must be parsed
     * before any calculation.
     */
    @SerializedName("latitude")
    public String latitude;
    @SerializedName("longitude")
    public String longitude;
    @SerializedName("workflow_id")
    public int workflow_id;
    @SerializedName("start_date")
    public String start_date;
    @SerializedName("form_name")
    public String form_name;
    @SerializedName("auditor_name")
    public String auditor_name;
    @SerializedName("site_customer_name")
    public String site_customer_name;
    @SerializedName("site_customer_phone")
    public String site_customer_phone;
    @SerializedName("WorkId")
    public String WorkId;
    @SerializedName("project_name")
    public String project_name;
    @SerializedName("name")
    public String name;
    @SerializedName("warehouse_name")
    public String warehouse_name;
    @SerializedName("workflow_name")
    public String workflow_name;
    @SerializedName("city")
    public String city;
    @SerializedName("locality")
    public String locality;
    @SerializedName("state")
    public String state;
    @SerializedName("pincode")
    public int pincode;
    @SerializedName("site_address")
    public String site_address;
    @SerializedName("order_recived_date")
    public String order_recived_date;
    @SerializedName("order_requested_date")
    public String order_requested_date;
    @SerializedName("project_code")
    public String project_code;
    @SerializedName("project_manger")
    public String project_manger;
    @SerializedName("project_manger_mob")
    public String project_manger_mob;
    @SerializedName("project_id")
    public int project_id;
    @SerializedName("person_mobile")
    public String person_mobile;
    @SerializedName("person_email")
    public String person_email;
    @SerializedName("person_name")
    public String person_name;

    /**
     * The * separator keeps pairs apart that would otherwise join to the same digits. audit_id 1
     * with form_id 23 gives "1*23", while audit_id 12 with form_id 3 gives "12*3", so they differ.
     * The text holds only digits, a minus sign and *, so ignoring case changes nothing.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Survey)) return false;
        Survey survey = (Survey) o;
        return (this.audit_id + "*" + this.form_id)
                .equalsIgnoreCase(survey.audit_id + "*" + survey.form_id);
    }

    /**
     * Hashes the same joined text that equals compares, so equal surveys always hash alike. For
     * audit_id 12 and form_id 3, the hashed string is "12*3".
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + ("" + this.audit_id + "*" + this.form_id).hashCode();
        return result;
    }
}
