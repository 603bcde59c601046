/*
 * Wraps a list of ListBean rows, each a plain holder of counts, a stage number, an open time and
 * coin amounts. getList returns the very list passed to setList, not a copy, so a change made
 * through either reference shows in both. Before setList is called, getList returns null.
 */
package com.telvero.buding.model;

import java.util.List;

public class ProphesyGuessingStageListModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private int blue_num;
        private int red_num;
        private int flat_num;
        private int stage;
        /**
         * open_time and out_coin are Strings while in_coin and the counts are ints, so the in and
         * out coin values need different handling before they can be compared or summed.
         */
        private String open_time;
        private int win_type;

        private int in_coin;
        private String out_coin;

        public int getBlue_num() {
            return blue_num;
        }

        public void setBlue_num(int blue_num) {
            this.blue_num = blue_num;
        }

        public int getRed_num() {
            return red_num;
        }

        public void setRed_num(int red_num) {
            this.red_num = red_num;
        }

        public int getFlat_num() {
            return flat_num;
        }

        public void setFlat_num(int flat_num) {
            this.flat_num = flat_num;
        }

        public int getStage() {
            return stage;
        }

        public void setStage(int stage) {
            this.stage = stage;
        }

        public String getOpen_time() {
            return open_time;
        }

        public void setOpen_time(String open_time) {
            this.open_time = open_time;
        }

        public int getWin_type() {
            return win_type;
        }

        public void setWin_type(int win_type) {
            this.win_type = win_type;
        }

        public int getIn_coin() {
            return in_coin;
        }

        public void setIn_coin(int in_coin) {
            this.in_coin = in_coin;
        }

        public String getOut_coin() {
            return out_coin;
        }

        public void setOut_coin(String out_coin) {
            this.out_coin = out_coin;
        }
    }
}
