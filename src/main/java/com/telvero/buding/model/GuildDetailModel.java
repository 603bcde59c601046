/*
 * Holds guild details that can pass through an Android Parcel. writeToParcel writes eleven fields
 * in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same order. The only declared constructor takes a Parcel. Setters change fields with no checks.
 */
package com.telvero.buding.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GuildDetailModel implements Parcelable {

    private String notice;
    private int id;
    private String name;
    private String img;
    private String nickname;
    private long hot;
    private int number;
    private int sort;
    private int huizhang;
    private int status;
    private int chengyuan;
    /**
     * Not part of the parcel, so an instance rebuilt by CREATOR has a null room list until
     * setRoom_list is called.
     */
    private List<RoomModel> room_list;

    /**
     * Reads must follow writeToParcel exactly. A Parcel carries no field names, so swapping two
     * int reads such as chengyuan and huizhang would silently exchange their values.
     */
    protected GuildDetailModel(Parcel in) {
        notice = in.readString();
        id = in.readInt();
        name = in.readString();
        img = in.readString();
        nickname = in.readString();
        hot = in.readLong();
        number = in.readInt();
        sort = in.readInt();
        // chengyuan is read before huizhang and status, unlike the declaration order, to match the
        // write order in writeToParcel.
        chengyuan = in.readInt();
        huizhang = in.readInt();
        status = in.readInt();
    }

    public static final Creator<GuildDetailModel> CREATOR = new Creator<GuildDetailModel>() {
        @Override
        public GuildDetailModel createFromParcel(Parcel in) {
            return new GuildDetailModel(in);
        }

        // Returns an array of the requested size whose slots all start as null.
        @Override
        public GuildDetailModel[] newArray(int size) {
            return new GuildDetailModel[size];
        }
    };

    public List<RoomModel> getRoom_list() {
        return room_list;
    }

    public void setRoom_list(List<RoomModel> room_list) {
        this.room_list = room_list;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public long getHot() {
        return hot;
    }

    public void setHot(long hot) {
        this.hot = hot;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getHuizhang() {
        return huizhang;
    }

    public void setHuizhang(int huizhang) {
        this.huizhang = huizhang;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getChengyuan() {
        return chengyuan;
    }

    public void setChengyuan(int chengyuan) {
        this.chengyuan = chengyuan;
    }

    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A new parceled field must be added here and in the Parcel constructor at the same position,
     * or every later read shifts by one slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(notice);
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(img);
        dest.writeString(nickname);
        dest.writeLong(hot);
        dest.writeInt(number);
        dest.writeInt(sort);
        dest.writeInt(chengyuan);
        dest.writeInt(huizhang);
        dest.writeInt(status);
    }
}
