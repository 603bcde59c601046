/*
 * Holds a list of lottery history rows with no page block, unlike the paged list models. Each row
 * has a creation time string, a type code, a reward name, a day count and a number.
 */
package com.telvero.buding.model;

import java.util.List;

public class LotteryHistoryListModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * created_at is a String, so comparing rows by time compares text unless it is parsed
         * first.
         */
        private String created_at;
        /**
         * 2 means a timed reward, shown with day.
         */
        private int type;
        private String reward_name;
        /**
         * day is stored for every row whatever the type; nothing here clears it for types other
         * than 2.
         */
        private int day;
        private int number;

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getReward_name() {
            return reward_name;
        }

        public void setReward_name(String reward_name) {
            this.reward_name = reward_name;
        }

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }
    }
}
