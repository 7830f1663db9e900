/*
 * One audit question decoded from JSON and then filled in with answer state as the user answers.
 * options holds the choices as nested Option objects, and docimg_list collects attached DocImg
 * items. Equality and hashing use id only.
 */
package com.brivafen.auditpro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Question implements Serializable {

    @SerializedName("id")
    public int id;

    @SerializedName("q_name")
    public String ques;

    @SerializedName("q_field_name")
    public String q_field_name;

    @SerializedName("q_type")
    public String type;

    @SerializedName("isRequired")
    public boolean isRequired;

    @SerializedName("isPhotoRequired")
    public boolean isPhotoRequired;

    @SerializedName("option")
    public ArrayList<Option> options;

    @SerializedName("isAnswered")
    public boolean isAnswered = false;

    /**
     * answer and images start as empty strings rather than null, so they stay non-null when their
     * keys are missing from the JSON.
     */
    @SerializedName("answer")
    public String answer = "";

    @SerializedName("note")
    public String note;

    @SerializedName("isNote")
    public boolean isNote = false;

    @SerializedName("images")
    public String images = "";

    public ArrayList<DocImg> docimg_list = new ArrayList<>();

    /**
     * A non-static inner class, so each Option keeps a reference to its enclosing Question.
     * Question is also Serializable, so Java serialization writes the outer object along with the
     * Option.
     */
    public class Option implements Serializable {
        @SerializedName("value")
        public int value;

        @SerializedName("name")
        public String name;

    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Question)) {
            return false;
        }

        Question question = (Question) o;

        return this.id == question.id;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + ("" + id).hashCode();
        return result;
    }
}
