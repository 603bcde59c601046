/*
 * Pairs an order number with a payment URL. Both are Strings that the getters and setters store
 * and return unchanged, with no format check.
 */
package com.telvero.buding.model;

public class H5PayRechargeModel {

    private String order_no;
    private String payurl;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getPayurl() {
        return payurl;
    }

    public void setPayurl(String payurl) {
        this.payurl = payurl;
    }
}
