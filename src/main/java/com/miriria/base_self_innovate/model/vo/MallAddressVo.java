/*
 * Holds an address id, three Integer codes (proCode, cityCode and areaCode) each paired with a
 * string field, and a name, phone and address line, as one serializable object with plain
 * accessors.
 */
package com.miriria.base_self_innovate.model.vo;

import java.io.Serializable;

public class MallAddressVo implements Serializable {
    /**
     * Boxed, so an unset id reads null rather than 0.
     */
    public Long addressId;
    /**
     * Each code and its string field are set separately. Nothing here looks up a name from its
     * code, so changing a code alone leaves the old text in place.
     */
    public Integer proCode;
    public Integer cityCode;
    public Integer areaCode;
    /**
     * Kept as a String, so leading zeros, spaces and a plus sign are stored as given, with no
     * format check.
     */
    public String phone;
    public String name;
    public String areaStr;
    public String cityStr;
    public String proStr;
    public String address;

    public String getAddress() {
        return address;
    }

    public Long getAddressId() {
        return addressId;
    }

    public Integer getAreaCode() {
        return areaCode;
    }

    public String getAreaStr() {
        return areaStr;
    }

    public Integer getCityCode() {
        return cityCode;
    }

    public String getCityStr() {
        return cityStr;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public Integer getProCode() {
        return proCode;
    }

    public String getProStr() {
        return proStr;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressId(Long addressId) {
        this.addressId = addressId;
    }

    public void setAreaCode(Integer areaCode) {
        this.areaCode = areaCode;
    }

    public void setAreaStr(String areaStr) {
        this.areaStr = areaStr;
    }

    public void setCityCode(Integer cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityStr(String cityStr) {
        this.cityStr = cityStr;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProCode(Integer proCode) {
        this.proCode = proCode;
    }

    public void setProStr(String proStr) {
        this.proStr = proStr;
    }
}
