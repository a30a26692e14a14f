/*
 * Serializable bundle of display texts: two protocol strings, a friend tip, tip titles and
 * contents, agree/refuse button labels, and a logout title and description. Every field starts as
 * an empty string, so a getter returns "" rather than null until a setter stores something else.
 * The setters store their argument unchanged, null included.
 */
package com.miriria.base_self_innovate.model.vo;

import java.io.Serializable;

public class ProtocolVo implements Serializable {
    /**
     * The two protocol texts are kept apart from the tips and labels. Like every field here they
     * are public, so callers may read or assign them directly as well as through the accessors.
     */
    public String secrecyProtocol = "";
    public String userProtocol = "";
    public String friendTip = ""; //友情提示
    public String pactTipTitle = "";

    public String userAuthTipTitle = ""; //tip
    public String userAuthTip = "";  //tip内容

    /**
     * Accept and decline button texts, kept as a pair. They stay empty until set, so a caller that
     * shows them unset gets blank labels rather than null.
     */
    public String agreeButtonTitle = "";
    public String refuseButtonTitle = "";
    public String logoutTitle = "";
    public String logoutDesc = "";

    public String getAgreeButtonTitle() {
        return agreeButtonTitle;
    }

    public void setAgreeButtonTitle(String agreeButtonTitle) {
        this.agreeButtonTitle = agreeButtonTitle;
    }

    public String getRefuseButtonTitle() {
        return refuseButtonTitle;
    }

    public void setRefuseButtonTitle(String refuseButtonTitle) {
        this.refuseButtonTitle = refuseButtonTitle;
    }

    public String getLogoutTitle() {
        return logoutTitle;
    }

    public void setLogoutTitle(String logoutTitle) {
        this.logoutTitle = logoutTitle;
    }

    public String getLogoutDesc() {
        return logoutDesc;
    }

    public void setLogoutDesc(String logoutDesc) {
        this.logoutDesc = logoutDesc;
    }

    public String getPactTipTitle() {
        return pactTipTitle;
    }

    public void setPactTipTitle(String pactTipTitle) {
        this.pactTipTitle = pactTipTitle;
    }

    public String getUserAuthTipTitle() {
        return userAuthTipTitle;
    }

    public void setUserAuthTipTitle(String userAuthTipTitle) {
        this.userAuthTipTitle = userAuthTipTitle;
    }

    public String getUserAuthTip() {
        return userAuthTip;
    }

    public void setUserAuthTip(String userAuthTip) {
        this.userAuthTip = userAuthTip;
    }

    public String getFriendTip() {
        return friendTip;
    }

    public void setFriendTip(String friendTip) {
        this.friendTip = friendTip;
    }

    public String getSecrecyProtocol() {
        return secrecyProtocol;
    }

    public void setSecrecyProtocol(String secrecyProtocol) {
        this.secrecyProtocol = secrecyProtocol;
    }

    public String getUserProtocol() {
        return userProtocol;
    }

    public void setUserProtocol(String userProtocol) {
        this.userProtocol = userProtocol;
    }
}
