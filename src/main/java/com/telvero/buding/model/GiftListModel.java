/*
 * Carries gift lists and a rule text, and lets single gifts move between Android components
 * through Parcelable. ListBean mixes server fields with client state (num and select) and has
 * three constructors: a no-arg one, one taking name and animation, and one taking id and name.
 * writeToParcel and the Parcel constructor must keep exactly the same field order and types, ten
 * fields with select written as a byte. Changing one without the other shifts every later read.
 * Only ListBean is Parcelable; the outer list, total and rule are not.
 */
package com.telvero.buding.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * gift/list and user/backpack fill list (and total); manghe/list fills rule.
 */
public class GiftListModel {

    /**
     * Declared as ArrayList, the type Bundle.putParcelableArrayList accepts for a list of
     * Parcelables.
     */
    private ArrayList<ListBean> list;
    /**
     * A long, unlike the int fields in ListBean, so a large sum does not overflow.
     */
    private long total;
    private String rule;

    public ArrayList<ListBean> getList() {
        return list;
    }

    public void setList(ArrayList<ListBean> list) {
        this.list = list;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public static class ListBean implements Parcelable {

        private int id;
        private String name;
        private String icon;
        private String animation;
        private int price;
        private int number;
        /**
         * 1 marks a blind box.
         */
        private int is_manghe;
        /**
         * Target seat.
         */
        private int way;
        /**
         * Send count picked by the client.
         */
        private int num;
        /**
         * Client-side selection state, not in the JSON.
         */
        private boolean select;

        /**
         * Ints start at 0, strings at null and select at false.
         */
        public ListBean() {
        }

        /**
         * Animation-only entry for the SVGA queue.
         */
        public ListBean(String name, String animation) {
            // The other fields stay 0 or null, so such an entry has no id, icon or price.
            this.name = name;
            this.animation = animation;
        }

        /**
         * Client-made seat entry for a picker.
         */
        public ListBean(int id, String name) {
            // Icon, animation and price stay null or 0, so such an entry is only fit for a name
            // list.
            this.id = id;
            this.name = name;
        }

        protected ListBean(Parcel in) {
            // Reads fields in the order writeToParcel writes them: id, name, icon, animation,
            // price, number, is_manghe, way, num, then select as a byte.
            id = in.readInt();
            name = in.readString();
            icon = in.readString();
            animation = in.readString();
            price = in.readInt();
            number = in.readInt();
            is_manghe = in.readInt();
            way = in.readInt();
            num = in.readInt();
            // Any nonzero byte counts as true, which matches the 1 or 0 written by writeToParcel.
            select = in.readByte() != 0;
        }

        /**
         * Parcelable requires this public static field named CREATOR, which Android uses to
         * rebuild ListBean objects and arrays from a Parcel.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                // Returns an array of nulls of the given size for the platform to fill.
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

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getAnimation() {
            return animation;
        }

        public void setAnimation(String animation) {
            this.animation = animation;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public int getIs_manghe() {
            return is_manghe;
        }

        public void setIs_manghe(int is_manghe) {
            this.is_manghe = is_manghe;
        }

        public int getWay() {
            return way;
        }

        public void setWay(int way) {
            this.way = way;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written to the Parcel.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must stay in step with the Parcel constructor above. Adding a field
            // here means adding its read there at the same position.
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeString(icon);
            dest.writeString(animation);
            dest.writeInt(price);
            dest.writeInt(number);
            dest.writeInt(is_manghe);
            dest.writeInt(way);
            dest.writeInt(num);
            // The boolean is stored as one byte, 1 or 0, and read back with != 0.
            dest.writeByte((byte) (select ? 1 : 0));
        }
    }
}
