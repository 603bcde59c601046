/*
 * Describes what a user has set up before a withdrawal. user holds the real-name and mobile state,
 * and withdrawal holds the alipay and weixin flags with their account details. Both accounts share
 * TxInfoBean, so a change to that class affects both. WithdrawalAuthenticationDialog reads
 * user.is_real_name both to build its row and to decide whether a tap is forwarded. Every field is
 * a plain value with a getter and setter, and the class runs no logic of its own.
 */
package com.telvero.buding.model;

public class BindCheckModel {

    /**
     * Null until set; any code that reads user.is_real_name, as the withdrawal dialog does, needs
     * it to be present.
     */
    private UserBean user;
    private WithdrawalBean withdrawal;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public WithdrawalBean getWithdrawal() {
        return withdrawal;
    }

    public void setWithdrawal(WithdrawalBean withdrawal) {
        this.withdrawal = withdrawal;
    }

    public static class UserBean {

        /**
         * 0 unverified, 1 verified, 2 failed (real_auth.msg says why), 3 under review.
         */
        private int is_real_name;
        private int is_mobile;
        /**
         * Kept as a string, so leading zeros and any prefix are kept exactly.
         */
        private String mobile;
        /**
         * Null until set, so reading msg for the failed state needs a null check first.
         */
        private RealAuthBean real_auth;

        public int getIs_real_name() {
            return is_real_name;
        }

        public void setIs_real_name(int is_real_name) {
            this.is_real_name = is_real_name;
        }

        public int getIs_mobile() {
            return is_mobile;
        }

        public void setIs_mobile(int is_mobile) {
            this.is_mobile = is_mobile;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public RealAuthBean getReal_auth() {
            return real_auth;
        }

        public void setReal_auth(RealAuthBean real_auth) {
            this.real_auth = real_auth;
        }

        public static class RealAuthBean {

            private String msg;
            private String real_name;
            /**
             * Kept as a string, so no characters are lost or reformatted.
             */
            private String id_card;

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public String getReal_name() {
                return real_name;
            }

            public void setReal_name(String real_name) {
                this.real_name = real_name;
            }

            public String getId_card() {
                return id_card;
            }

            public void setId_card(String id_card) {
                this.id_card = id_card;
            }
        }
    }

    /**
     * is_tx_alipay and is_tx_weixin are int flags, and tx_alipay_info and tx_weixin_info hold the
     * matching account details. Each detail object stays null when the reply leaves it out,
     * independent of its flag.
     */
    public static class WithdrawalBean {

        private int is_tx_alipay;
        private int is_tx_weixin;
        private TxInfoBean tx_alipay_info;
        private TxInfoBean tx_weixin_info;

        public int getIs_tx_alipay() {
            return is_tx_alipay;
        }

        public void setIs_tx_alipay(int is_tx_alipay) {
            this.is_tx_alipay = is_tx_alipay;
        }

        public int getIs_tx_weixin() {
            return is_tx_weixin;
        }

        public void setIs_tx_weixin(int is_tx_weixin) {
            this.is_tx_weixin = is_tx_weixin;
        }

        public TxInfoBean getTx_alipay_info() {
            return tx_alipay_info;
        }

        public void setTx_alipay_info(TxInfoBean tx_alipay_info) {
            this.tx_alipay_info = tx_alipay_info;
        }

        public TxInfoBean getTx_weixin_info() {
            return tx_weixin_info;
        }

        public void setTx_weixin_info(TxInfoBean tx_weixin_info) {
            this.tx_weixin_info = tx_weixin_info;
        }
    }

    /**
     * A bound withdrawal account; shared by tx_alipay_info and tx_weixin_info.
     */
    public static class TxInfoBean {

        private String id;
        private String name;
        private String account;
        /**
         * An int rather than a boolean. Nothing in this class stops both accounts from carrying
         * the same value.
         */
        private int is_default;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public int getIs_default() {
            return is_default;
        }

        public void setIs_default(int is_default) {
            this.is_default = is_default;
        }
    }
}
