/*
 * Holds ten string fields, two of them the user and privacy agreement texts according to their
 * comments, as one serializable object with a plain getter and setter for each.
 */
package com.miriria.base_self_innovate.model.vo;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or retyping a field changes it, and data written under the earlier shape can then no
 * longer be read back.
 */
public class ArticleVo implements Serializable {
    /**
     * 用户协议
     */
    public String userProtocol = "";
    /**
     * 隐私协议
     */
    public String secrecyProtocol = "";
    public String agreeButtonTitle = "";
    public String friendTip = "";
    /**
     * Unlike the other eight fields, logoutTitle and logoutDesc start as null rather than an empty
     * string. On a fresh instance their getters return null, while the rest return "".
     */
    public String logoutTitle;
    public String logoutDesc;
    public String pactTipTitle = "";
    public String refuseButtonTitle = "";
    public String userAuthTip = "";
    public String userAuthTipTitle = "";

    public String getAgreeButtonTitle() {
        return agreeButtonTitle;
    }

    public String getFriendTip() {
        return friendTip;
    }

    public String getLogoutDesc() {
        return logoutDesc;
    }

    public String getLogoutTitle() {
        return logoutTitle;
    }

    public String getPactTipTitle() {
        return pactTipTitle;
    }

    public String getRefuseButtonTitle() {
        return refuseButtonTitle;
    }

    public String getSecrecyProtocol() {
        return secrecyProtocol;
    }

    public String getUserAuthTip() {
        return userAuthTip;
    }

    public String getUserAuthTipTitle() {
        return userAuthTipTitle;
    }

    public String getUserProtocol() {
        return userProtocol;
    }

    public void setAgreeButtonTitle(String agreeButtonTitle) {
        this.agreeButtonTitle = agreeButtonTitle;
    }

    public void setFriendTip(String friendTip) {
        this.friendTip = friendTip;
    }

    public void setLogoutDesc(String logoutDesc) {
        this.logoutDesc = logoutDesc;
    }

    public void setLogoutTitle(String logoutTitle) {
        this.logoutTitle = logoutTitle;
    }

    public void setPactTipTitle(String pactTipTitle) {
        this.pactTipTitle = pactTipTitle;
    }

    public void setRefuseButtonTitle(String refuseButtonTitle) {
        this.refuseButtonTitle = refuseButtonTitle;
    }

    public void setSecrecyProtocol(String secrecyProtocol) {
        this.secrecyProtocol = secrecyProtocol;
    }

    public void setUserAuthTip(String userAuthTip) {
        this.userAuthTip = userAuthTip;
    }

    public void setUserAuthTipTitle(String userAuthTipTitle) {
        this.userAuthTipTitle = userAuthTipTitle;
    }

    /**
     * Assigns the value as given, so passing null replaces the empty-string default with null.
     */
    public void setUserProtocol(String userProtocol) {
        this.userProtocol = userProtocol;
    }
}
