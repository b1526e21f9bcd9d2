/*
 * A row of user_order/list (prices in fen, payTime "yyyy-MM-dd HH:mm:ss"); ConsumptionPresenter
 * also copies rows with the six-argument constructor.
 */
package com.example.administrator.x3texttospeech.Bean;

import java.math.BigDecimal;

public class OrderListBean {
    private String orderNo;
    private String itemName;
    private int type;
    private BigDecimal payPrice;
    private int payType;
    private String payTime;

    public OrderListBean() {
    }

    public OrderListBean(String orderNo, String itemName, int type, BigDecimal payPrice, int payType, String payTime) {
        this.orderNo = orderNo;
        this.itemName = itemName;
        this.type = type;
        this.payPrice = payPrice;
        this.payType = payType;
        this.payTime = payTime;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public BigDecimal getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(BigDecimal payPrice) {
        this.payPrice = payPrice;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }
}
