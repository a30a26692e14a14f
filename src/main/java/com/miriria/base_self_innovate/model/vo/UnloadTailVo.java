/*
 * Plain holder for one item: a long id, a title and three more strings named face, backFace and
 * icon, with a getter and setter for each. It is not Serializable, and no field has a default. The
 * strings stay null and the id stays 0 until set.
 */
package com.miriria.base_self_innovate.model.vo;

public class UnloadTailVo {
    public long unloadTailId;
    public String title;
    public String face;
    public String backFace;
    public String icon;

    public long getUnloadTailId() {
        return unloadTailId;
    }

    public void setUnloadTailId(long unloadTailId) {
        this.unloadTailId = unloadTailId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getBackFace() {
        return backFace;
    }

    public void setBackFace(String backFace) {
        this.backFace = backFace;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
