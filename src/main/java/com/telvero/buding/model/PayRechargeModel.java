/*
 * One class serves several shapes: the order response (order_no, content), the query response
 * (is_pay), and the WeChat APP-pay parameters parsed a second time from content. Fields that a
 * given response lacks keep Java defaults, null for the Strings and 0 for is_pay. A caller must
 * therefore read only the fields of the shape it parsed.
 */
package com.telvero.buding.model;

import com.google.gson.annotations.SerializedName;

/**
 * pay/recharge gives order_no and content, pay/recharge_query gives is_pay. For WeChat, content is
 * JSON that parses into this class again with the APP-pay keys (appid ... sign).
 */
public class PayRechargeModel {

    private String order_no;
    private String content;
    private int is_pay;
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    /**
     * Held as a String, so it is stored as received with no numeric conversion.
     */
    private String timestamp;
    /**
     * package is a Java keyword, so the field is named packageX and Gson's SerializedName maps the
     * JSON key package onto it. Changing the annotation value would leave the field null.
     */
    @SerializedName("package")
    private String packageX;
    private String sign;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIs_pay() {
        return is_pay;
    }

    public void setIs_pay(int is_pay) {
        this.is_pay = is_pay;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getPackageX() {
        return packageX;
    }

    public void setPackageX(String packageX) {
        this.packageX = packageX;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
