/*
 * Groups three parts of a guessing-entry response. info holds the rules text and a win type, while
 * obj_info and user_info each hold a single type code. The class only stores them: nothing is
 * derived or checked here, and a nested bean that is never set stays null.
 */
package com.telvero.buding.model;

public class ParticipateGuessingModel {

    private InfoBean info;
    private ObjInfoBean obj_info;
    private UserInfoBean user_info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public ObjInfoBean getObj_info() {
        return obj_info;
    }

    public void setObj_info(ObjInfoBean obj_info) {
        this.obj_info = obj_info;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    public static class InfoBean {

        private String readme;
        private int win_type;

        public String getReadme() {
            return readme;
        }

        public void setReadme(String readme) {
            this.readme = readme;
        }

        public int getWin_type() {
            return win_type;
        }

        public void setWin_type(int win_type) {
            this.win_type = win_type;
        }
    }

    /**
     * ObjInfoBean and UserInfoBean have the same shape but stay separate types, so each part keeps
     * its own key.
     */
    public static class ObjInfoBean {

        private int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    public static class UserInfoBean {

        private int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
