/*
 * Holds whether the user may see a room QR-code activity's image, along with the image, icon,
 * price and count in info. Nothing is checked here: gating the image on is_buy is up to the
 * caller, and info stays null until set.
 */
package com.telvero.buding.model;

public class QRCodeActivityDetailModel {

    /**
     * 1 means the QR image (info.img_url) may be shown.
     */
    private int is_buy;
    private InfoBean info;

    public int getIs_buy() {
        return is_buy;
    }

    public void setIs_buy(int is_buy) {
        this.is_buy = is_buy;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {

        private String img_url;
        private String icon;
        /**
         * A whole number; no unit or currency conversion happens in this class.
         */
        private int price;
        private int num;

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
