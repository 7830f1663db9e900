/*
 * Describes one document image. Part of it comes from JSON (id, name, image_type) and part is
 * local state such as path, upload_status and drawable. Setters set those values and each returns
 * this, so calls chain. Equality and hashing go by id alone.
 */
package com.brivafen.auditpro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DocImg implements Serializable {

    @SerializedName("id")
    public int id;
    public int upload_status = 0;
    public String path;
    public String doc_title;
    public int drawable = -1;
    public String file_url;

    /**
     * The JSON key name lands in image_name, not in a field called name.
     */
    @SerializedName("name")
    public String image_name;
    @SerializedName("image_type")
    public int image_type;
    public String response_name;

    /**
     * Each setter returns this, so a build reads as new DocImg().setPath(p).setUploadStatus(1).
     */
    public DocImg setID(int id) {
        this.id = id;
        return this;
    }


    public DocImg setPath(String path) {
        this.path = path;
        return this;
    }

    public DocImg setDrawable(int drawable) {
        this.drawable = drawable;
        return this;
    }

    public DocImg setUploadStatus(int upload_status) {
        this.upload_status = upload_status;
        return this;
    }

    public DocImg setImageType(int imageType) {
        this.image_type = imageType;
        return this;
    }

    public DocImg setFileUrl(String file_url) {
        this.file_url = file_url;
        return this;
    }

    public DocImg setDocTitle(String doc_title) {
        this.doc_title = doc_title;
        return this;
    }

    public DocImg setResponseName(String response_name) {
        this.response_name = response_name;
        return this;
    }

    /**
     * An object whose id was never set keeps 0, so all such objects compare equal to one another.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DocImg)) {
            return false;
        }

        DocImg docImg = (DocImg) o;

        return this.id == docImg.id;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + ("" + id).hashCode();
        return result;
    }
}
