/*
 * Holds the user's chosen tags (user_select) and the full catalogue (list) as trees of ListBean,
 * where a category row carries its tags in its own nested list. ListBean is parcelled recursively.
 * writeTypedList on the nested list calls writeToParcel on each child, and createTypedArrayList
 * rebuilds the children through the same CREATOR.
 */
package com.telvero.buding.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PersonalityLabelModel {

    private List<ListBean> user_select;
    private List<ListBean> list;

    public List<ListBean> getUser_select() {
        return user_select;
    }

    public void setUser_select(List<ListBean> user_select) {
        this.user_select = user_select;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Either a category (cid, cid_name and its tags in list) or a tag (id, name, cid, is_select).
     * Parcelable because it travels inside UserInfoModel and in Intent extras.
     */
    public static class ListBean implements Parcelable {

        private int id;
        private String name;
        private int cid;
        private String cid_name;
        private int is_select;
        /**
         * Nested rows of the same type. Parcelling recurses through this list and stops at rows
         * whose list is empty or null.
         */
        private List<ListBean> list;

        public ListBean() {
        }

        /**
         * Reads in writeToParcel's order and ends with the child rows, which are rebuilt one by
         * one through CREATOR.
         */
        protected ListBean(Parcel in) {
            id = in.readInt();
            name = in.readString();
            cid = in.readInt();
            cid_name = in.readString();
            is_select = in.readInt();
            list = in.createTypedArrayList(ListBean.CREATOR);
        }

        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public String getCid_name() {
            return cid_name;
        }

        public void setCid_name(String cid_name) {
            this.cid_name = cid_name;
        }

        public int getIs_select() {
            return is_select;
        }

        public void setIs_select(int is_select) {
            this.is_select = is_select;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /** Tags are the same tag when their ids are: the category rows and user_select hold different objects. */
        @Override
        public boolean equals(Object o) {
            // Only id is compared, so name, cid and is_select play no part. For example, contains
            // or indexOf on user_select finds a tag with id 7 even when that copy's is_select
            // differs.
            return o instanceof ListBean && ((ListBean) o).id == id;
        }

        @Override
        public int hashCode() {
            return id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeInt(cid);
            dest.writeString(cid_name);
            dest.writeInt(is_select);
            dest.writeTypedList(list);
        }
    }
}
