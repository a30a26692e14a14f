/*
 * Holds one order as public fields with getters and setters. It groups the order's state, pay
 * state, count, prices and creation time with the item, norm and address objects it refers to.
 * Each numeric state and time value is paired with a separate String field, and nothing here
 * derives one from the other.
 */
package com.lj.module_shop.model;

import java.math.BigDecimal;

public class MallOrderVo {

    /**
     * The primitive fields here start at 0 and cannot be null. So a value the source leaves out
     * reads as 0, and that cannot be told apart from a real 0.
     */
    public long orderId;
    public int orderState;
    public String orderStateStr;
    public int payState;
    public String payStateStr;
    /**
     * This is a long, while NetWorkRequest.payOrder takes the item count as an int.
     */
    public long itemNum;
    /**
     * The two BigDecimal amounts are stored independently, and no code here computes orderPrice
     * from price and itemNum.
     */
    public BigDecimal price;
    public BigDecimal orderPrice;
    public long createTime;
    public String createTimeStr;

    /**
     * These nested objects are null until they are set, so callers must check them before reading
     * their fields.
     */
    public MallItemVo mallItemVo;
    public MallNormVo mallNormVo;
    public MallAddressVo mallAddressVo;

    public long getCreateTime() {
        return createTime;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public long getItemNum() {
        return itemNum;
    }

    public MallAddressVo getMallAddressVo() {
        return mallAddressVo;
    }

    public MallItemVo getMallItemVo() {
        return mallItemVo;
    }

    public MallNormVo getMallNormVo() {
        return mallNormVo;
    }

    public long getOrderId() {
        return orderId;
    }

    public BigDecimal getOrderPrice() {
        return orderPrice;
    }

    public int getOrderState() {
        return orderState;
    }

    public String getOrderStateStr() {
        return orderStateStr;
    }

    public int getPayState() {
        return payState;
    }

    public String getPayStateStr() {
        return payStateStr;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public void setItemNum(long itemNum) {
        this.itemNum = itemNum;
    }

    public void setMallAddressVo(MallAddressVo mallAddressVo) {
        this.mallAddressVo = mallAddressVo;
    }

    public void setMallItemVo(MallItemVo mallItemVo) {
        this.mallItemVo = mallItemVo;
    }

    public void setMallNormVo(MallNormVo mallNormVo) {
        this.mallNormVo = mallNormVo;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setOrderPrice(BigDecimal orderPrice) {
        this.orderPrice = orderPrice;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public void setOrderStateStr(String orderStateStr) {
        this.orderStateStr = orderStateStr;
    }

    public void setPayState(int payState) {
        this.payState = payState;
    }

    public void setPayStateStr(String payStateStr) {
        this.payStateStr = payStateStr;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }
}
