/*
 * Holds one audit form. The JSON key id fills audit_id, and form_fields fills the questions list
 * with Question objects. WorkId and onReview carry no @SerializedName and are set locally. equals
 * is not overridden, so comparison is by reference.
 */
package com.brivafen.auditpro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class QuesModel implements Serializable {

    @SerializedName("id")
    public int audit_id;
    public String imgurl;
    @SerializedName("audit_recurring")
    public String audit_recurring;
    @SerializedName("audit_parent_id")
    public int audit_parent_id;
    @SerializedName("number_of_question")
    public int number_of_question;
    @SerializedName("workflow_id")
    public int workflow_id;
    @SerializedName("form_id")
    public int form_id;
    @SerializedName("user_id")
    public int user_id;
    @SerializedName("start_date")
    public String start_date;
    @SerializedName("warehouse_id")
    public int warehouse_id;
    @SerializedName("form_name")
    public String form_name;
    @SerializedName("auditor_user_id")
    public int auditor_user_id;
    /**
     * Starts as an empty list, so code that reads it sees no questions rather than null when
     * form_fields is missing from the JSON.
     */
    @SerializedName("form_fields")
    public ArrayList<Question> questions = new ArrayList<>();

    public String WorkId;
    public boolean onReview = false;

}
