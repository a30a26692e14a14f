/*
 * Describes one mall order: id and quantity, a unit price and an order price, the MallItemVo,
 * MallNormVo and MallAddressVo it refers to, a creation time, and pay and order states each held
 * as an int code plus a string. Every field is public with a plain getter and setter, so the class
 * computes and checks nothing.
 */
package com.miriria.base_self_innovate.model.vo;

import java.math.BigDecimal;

/**
 * Nothing here derives orderPrice from price and itemNum. With price 9.90 and itemNum 3,
 * orderPrice stays whatever was set rather than 29.70, so callers must supply it.
 */
public class MallOrderVo {

    /**
     * 订单id
     */
    public long orderId;
    /**
     * 商品数量
     */
    public long itemNum;
    /**
     * 当前价格
     */
    public BigDecimal price;
    /**
     * 订单价格
     */
    public BigDecimal orderPrice;
    /**
     * Holds references to the item, option and address objects, not copies, so later changes to
     * those objects show through this order.
     */
    public MallItemVo mallItemVo;
    public MallNormVo mallNormVo;
    public MallAddressVo mallAddressVo;
    /**
     * 创建时间
     */
    public long createTime;
    /**
     * 创建时间
     */
    public String createTimeStr;
    /**
     * 支付状态
     */
    public int payState;
    /**
     * 支付状态
     */
    public String payStateStr;
    /**
     * 订单状态
     */
    public int orderState;
    /**
     * 订单状态
     */
    public String orderStateStr;

    public long getCreateTime() {
        return createTime;
    }

    /**
     * createTime and createTimeStr are separate fields; updating one leaves the other as it was.
     */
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

    /**
     * payState and payStateStr, like orderState and orderStateStr, are set independently, so a
     * code and its text can disagree if only one of them is written.
     */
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
