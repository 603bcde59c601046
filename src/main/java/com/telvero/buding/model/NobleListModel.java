/*
 * Holds one noble grade with its experience figures, an effect text and its privileges, and
 * flattens itself into an Android Parcel. writeToParcel writes the eight fields in a fixed order,
 * and the Parcel constructor reads them back in that same order. PrivilegeBean does the same for
 * each privilege entry, and the outer class hands its privilege list to PrivilegeBean.CREATOR. A
 * field added or moved must be changed in both the writer and the reader of its class, or every
 * later field is read from the wrong position.
 */
package com.telvero.buding.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A noble grade. Parcelable because each grade page gets its model through a Bundle.
 */
public class NobleListModel implements Parcelable {

    private String grade;
    private int status;
    private int current;
    private int exp;
    private int uexp;
    private String effect;
    /**
     * Ids of the privileges this grade has.
     */
    private List<Integer> privilege_id;
    private List<PrivilegeBean> privilege;

    public NobleListModel() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Parcel values carry no
     * names, so that order is the only link between the two methods.
     */
    protected NobleListModel(Parcel in) {
        grade = in.readString();
        status = in.readInt();
        current = in.readInt();
        exp = in.readInt();
        uexp = in.readInt();
        effect = in.readString();
        // A fresh list is created first because readList fills the list it is given, so
        // privilege_id is never null on an unparcelled object.
        privilege_id = new ArrayList<>();
        // Integer's class loader is passed so the boxed ints written by writeList can be rebuilt.
        in.readList(privilege_id, Integer.class.getClassLoader());
        // Each privilege is rebuilt through PrivilegeBean.CREATOR, which pairs with writeTypedList
        // in writeToParcel.
        privilege = in.createTypedArrayList(PrivilegeBean.CREATOR);
    }

    /**
     * Parcelable requires this: the framework looks up this static field to rebuild instances and
     * to allocate arrays of them.
     */
    public static final Creator<NobleListModel> CREATOR = new Creator<NobleListModel>() {
        @Override
        public NobleListModel createFromParcel(Parcel in) {
            return new NobleListModel(in);
        }

        @Override
        public NobleListModel[] newArray(int size) {
            return new NobleListModel[size];
        }
    };

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public int getUexp() {
        return uexp;
    }

    public void setUexp(int uexp) {
        this.uexp = uexp;
    }

    public String getEffect() {
        return effect;
    }

    public void setEffect(String effect) {
        this.effect = effect;
    }

    public List<Integer> getPrivilege_id() {
        return privilege_id;
    }

    public void setPrivilege_id(List<Integer> privilege_id) {
        this.privilege_id = privilege_id;
    }

    public List<PrivilegeBean> getPrivilege() {
        return privilege;
    }

    public void setPrivilege(List<PrivilegeBean> privilege) {
        this.privilege = privilege;
    }

    @Override
    public int describeContents() {
        // 0 tells the framework that none of the flattened content holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(grade);
        dest.writeInt(status);
        dest.writeInt(current);
        dest.writeInt(exp);
        dest.writeInt(uexp);
        dest.writeString(effect);
        // writeList and writeTypedList pair with readList and createTypedArrayList in the
        // constructor. Switching either side to another Parcel method would break the round trip.
        dest.writeList(privilege_id);
        dest.writeTypedList(privilege);
    }

    /**
     * One privilege of a grade. It is parcelled on its own so the outer list can be written with
     * writeTypedList.
     */
    public static class PrivilegeBean implements Parcelable {

        private int id;
        private String name;
        private String content;
        private String open;
        private String close;

        public PrivilegeBean() {
        }

        /**
         * Reads id, name, content, open and close in the same order that writeToParcel at the end
         * of this class writes them.
         */
        protected PrivilegeBean(Parcel in) {
            id = in.readInt();
            name = in.readString();
            content = in.readString();
            open = in.readString();
            close = in.readString();
        }

        public static final Creator<PrivilegeBean> CREATOR = new Creator<PrivilegeBean>() {
            @Override
            public PrivilegeBean createFromParcel(Parcel in) {
                return new PrivilegeBean(in);
            }

            @Override
            public PrivilegeBean[] newArray(int size) {
                return new PrivilegeBean[size];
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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getOpen() {
            return open;
        }

        public void setOpen(String open) {
            this.open = open;
        }

        public String getClose() {
            return close;
        }

        public void setClose(String close) {
            this.close = close;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeString(content);
            dest.writeString(open);
            dest.writeString(close);
        }
    }
}
