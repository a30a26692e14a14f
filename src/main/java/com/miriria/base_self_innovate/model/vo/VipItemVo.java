/*
 * Holder for one purchasable item: a long id, money amounts as BigDecimal, a date count with its
 * unit, and several display strings, each with a getter and setter. It is not Serializable, and no
 * field is derived from another here. Callers must keep rmb, unitRmb, dateNum and the texts
 * consistent themselves.
 */
package com.miriria.base_self_innovate.model.vo;

import java.math.BigDecimal;

public class VipItemVo {
    public long itemId;

    public String detail;
    public String tip;
    /**
     * BigDecimal keeps decimal amounts exact, unlike a double. Compare values with compareTo,
     * since equals also compares scale: 10.0 and 10.00 are not equal under equals.
     */
    public BigDecimal rmb;
    public BigDecimal unitRmb; //单位价格
    public int dateNum;
    public String dateUnit; //unit
    public String time;//时间
    public String monthTip;
    public String timeUnit;
    public String singleTip;
    public String getMonthTip() {
        return monthTip;
    }

    public void setMonthTip(String monthTip) {
        this.monthTip = monthTip;
    }

    public String getTimeUnit() {
        return timeUnit;
    }

    public void setTimeUnit(String timeUnit) {
        this.timeUnit = timeUnit;
    }

    public String getSingleTip() {
        return singleTip;
    }

    public void setSingleTip(String singleTip) {
        this.singleTip = singleTip;
    }

    public BigDecimal getUnitRmb() {
        return unitRmb;
    }

    public void setUnitRmb(BigDecimal unitRmb) {
        this.unitRmb = unitRmb;
    }

    public long getItemId() {
        return itemId;
    }

    /**
     * The parameter name differs from the field, but the value is copied straight into itemId.
     */
    public void setItemId(long item_id) {
        this.itemId = item_id;
    }


    public BigDecimal getRmb() {
        return rmb;
    }

    public void setRmb(BigDecimal rmb) {
        this.rmb = rmb;
    }

    public int getDateNum() {
        return dateNum;
    }

    public void setDateNum(int dateNum) {
        this.dateNum = dateNum;
    }

    public String getDateUnit() {
        return dateUnit;
    }

    public void setDateUnit(String dateUnit) {
        this.dateUnit = dateUnit;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
