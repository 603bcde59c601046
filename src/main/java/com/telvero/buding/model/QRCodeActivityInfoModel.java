/*
 * Carries a gift id, a seat list, an image address and a status code, with a getter and setter per
 * field and no checks.
 */
package com.telvero.buding.model;

import java.util.List;

/**
 * The room QR-code activity; also filled by the client before saving it.
 */
public class QRCodeActivityInfoModel {

    /**
     * An unset gift reads as 0, since int defaults to 0.
     */
    private int gift_id;
    /**
     * Seat numbers as Strings.
     */
    private List<String> wheat;
    private String img_url;
    private int status;

    public int getGift_id() {
        return gift_id;
    }

    public void setGift_id(int gift_id) {
        this.gift_id = gift_id;
    }

    public List<String> getWheat() {
        return wheat;
    }

    public void setWheat(List<String> wheat) {
        this.wheat = wheat;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
