/*
 * A row of sys_vip_price/list (price in fen).
 */
package com.example.administrator.x3texttospeech.Bean;

import java.math.BigDecimal;

public class BuyingMembersBean {
    private String type;
    private BigDecimal price;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }
}
