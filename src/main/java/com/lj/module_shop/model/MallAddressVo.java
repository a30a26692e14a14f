/*
 * Holds one delivery address as public fields with matching getters and setters, and is
 * Serializable. Its fields mirror the parameters of NetWorkRequest.updateAddress, and MallOrderVo
 * carries one of these per order. Each numeric code field is paired with a text field of the same
 * prefix.
 */
package com.lj.module_shop.model;

import java.io.Serializable;

public class MallAddressVo implements Serializable{
    /**
     * Boxed, so it can be null. When it is passed to updateAddress(long, ...), a null throws on
     * unboxing, and 0 makes that method leave addressId out of the request.
     */
    public Long addressId;
    public String name;
    public String phone;
    /**
     * Integer fields like this one are unboxed when passed to updateAddress(int, ...), so a null
     * there throws a NullPointerException.
     */
    public Integer proCode;
    public String proStr;
    public Integer cityCode;
    public String cityStr;
    public Integer areaCode;
    public String areaStr;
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
