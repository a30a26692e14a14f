/*
 * Serializable configuration record with two WeChat app strings, a complaint title and text, and
 * two pay-type lists: one of integers and one of PayWayModel objects. AppConfigHolder creates an
 * empty instance when none is present, and LoginActivity reads wechatAppId from it to start a
 * WeChat login.
 */
package com.miriria.base_self_innovate.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConfigVo implements Serializable {
    public String wechatAppId;
    public String wechatAppSecret;
    public String complaintTitle;
    public String complaintContent;
    /**
     * Both lists start empty rather than null, so a fresh instance can be iterated at once; a
     * setter can still replace either list with null.
     */
    public List<Integer> payTypes = new ArrayList<>();
    public List<PayWayModel> payTypeModels = new ArrayList<>();

    public String getWechatAppId() {
        return wechatAppId;
    }

    public void setWechatAppId(String wechatAppId) {
        this.wechatAppId = wechatAppId;
    }

    public String getWechatAppSecret() {
        return wechatAppSecret;
    }

    public void setWechatAppSecret(String wechatAppSecret) {
        this.wechatAppSecret = wechatAppSecret;
    }

    public String getComplaintTitle() {
        return complaintTitle;
    }

    public void setComplaintTitle(String complaintTitle) {
        this.complaintTitle = complaintTitle;
    }

    public String getComplaintContent() {
        return complaintContent;
    }

    public void setComplaintContent(String complaintContent) {
        this.complaintContent = complaintContent;
    }

    public List<Integer> getPayTypes() {
        return payTypes;
    }

    public void setPayTypes(List<Integer> payTypes) {
        this.payTypes = payTypes;
    }

    public List<PayWayModel> getPayTypeModels() {
        return payTypeModels;
    }

    public void setPayTypeModels(List<PayWayModel> payTypeModels) {
        this.payTypeModels = payTypeModels;
    }
}
