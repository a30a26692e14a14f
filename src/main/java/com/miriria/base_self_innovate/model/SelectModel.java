/*
 * Serializable pair of an integer id and a detail string, held in public fields that also have
 * getters and setters.
 */
package com.miriria.base_self_innovate.model;

import java.io.Serializable;

public class SelectModel implements Serializable {
    public int id;
    public String detail;

    public SelectModel() {
    }

    /**
     * Sets both fields; the no-argument constructor leaves id at 0 and detail null.
     */
    public SelectModel(int id, String detail) {
        this.id = id;
        this.detail = detail;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
