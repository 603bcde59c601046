/*
 * Describes one room as four parts: room settings in RoomInfoBean, the host in HostInfoBean, the
 * current user in UserInfoBean, and a list of WheatListBean slots. Only RoomInfoBean can be
 * written to and rebuilt from an Android Parcel, and its constructor and writeToParcel must walk
 * the fields in the same order. A UserInfoBean can be built empty, from a WheatUserListModel row,
 * or as a copy of another UserInfoBean, and each WheatListBean can nest one. Through
 * MultiItemEntity, WheatListBean exposes an item type that a multi-type adapter from the chad
 * adapter library uses to pick a layout for each slot.
 */
package com.telvero.buding.model;

import android.os.CountDownTimer;
import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class RoomDetailModel {

    private RoomInfoBean room_info;

    private HostInfoBean host_info;

    private UserInfoBean user_info;

    private List<WheatListBean> wheat_list;

    public RoomInfoBean getRoom_info() {
        return room_info;
    }

    public void setRoom_info(RoomInfoBean room_info) {
        this.room_info = room_info;
    }

    public HostInfoBean getHost_info() {
        return host_info;
    }

    public void setHost_info(HostInfoBean host_info) {
        this.host_info = host_info;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    /**
     * Returns the stored list itself, so edits made through it change this model directly.
     */
    public List<WheatListBean> getWheat_list() {
        return wheat_list;
    }

    public void setWheat_list(List<WheatListBean> wheat_list) {
        this.wheat_list = wheat_list;
    }

    /**
     * Implementing Parcelable lets a RoomInfoBean be put into a Bundle or Intent and rebuilt on
     * the other side through CREATOR. Every field is carried, including pwd and backimg_list.
     */
    public static class RoomInfoBean implements Parcelable {

        private int number;
        private int room_id;
        private String room_name;
        private int apply_count;
        private String backimg_url;

        private int wheat_type;
        private int heat;
        private int charm_status;
        private int room_type;
        private int template;

        /**
         * backimg_list is kept separately from the single backimg_url, and each is written to the
         * Parcel on its own.
         */
        private List<String> backimg_list;

        private int online_user_num;
        private String pwd;
        private int is_close_screen;
        private String cover_url;
        private String note;

        private int channel_id;

        /**
         * Reads the fields in exactly the order writeToParcel writes them, which is not
         * declaration order. For example, apply_count is declared fourth but read fifteenth, after
         * charm_status. Parcel data carries no field names, so one value read out of order shifts
         * every later read. A new field must be added at the same position here and in
         * writeToParcel.
         */
        protected RoomInfoBean(Parcel in) {
            number = in.readInt();
            room_id = in.readInt();
            room_name = in.readString();
            backimg_url = in.readString();
            wheat_type = in.readInt();
            heat = in.readInt();
            room_type = in.readInt();
            template = in.readInt();
            online_user_num = in.readInt();
            pwd = in.readString();
            is_close_screen = in.readInt();
            cover_url = in.readString();
            note = in.readString();
            charm_status = in.readInt();
            apply_count = in.readInt();
            // createStringArrayList is the partner of writeStringList: a list written as null
            // comes back as null, not as an empty list.
            backimg_list = in.createStringArrayList();
            channel_id = in.readInt();
        }

        /**
         * The Android Parcelable contract requires a public static field named exactly CREATOR.
         * The framework calls createFromParcel to rebuild one object and newArray to size arrays
         * of this type.
         */
        public static final Creator<RoomInfoBean> CREATOR = new Creator<RoomInfoBean>() {
            @Override
            public RoomInfoBean createFromParcel(Parcel in) {
                return new RoomInfoBean(in);
            }

            @Override
            public RoomInfoBean[] newArray(int size) {
                return new RoomInfoBean[size];
            }
        };

        public int getChannel_id() {
            return channel_id;
        }

        public void setChannel_id(int channel_id) {
            this.channel_id = channel_id;
        }

        public List<String> getBackimg_list() {
            return backimg_list;
        }

        public void setBackimg_list(List<String> backimg_list) {
            this.backimg_list = backimg_list;
        }

        public int getApply_count() {
            return apply_count;
        }

        public void setApply_count(int apply_count) {
            this.apply_count = apply_count;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public int getRoom_id() {
            return room_id;
        }

        public void setRoom_id(int room_id) {
            this.room_id = room_id;
        }

        public String getRoom_name() {
            return room_name;
        }

        public void setRoom_name(String room_name) {
            this.room_name = room_name;
        }

        public String getBackimg_url() {
            return backimg_url;
        }

        public void setBackimg_url(String backimg_url) {
            this.backimg_url = backimg_url;
        }

        public int getWheat_type() {
            return wheat_type;
        }

        public void setWheat_type(int wheat_type) {
            this.wheat_type = wheat_type;
        }

        public int getHeat() {
            return heat;
        }

        public void setHeat(int heat) {
            this.heat = heat;
        }

        public int getRoom_type() {
            return room_type;
        }

        public void setRoom_type(int room_type) {
            this.room_type = room_type;
        }

        public int getTemplate() {
            return template;
        }

        public void setTemplate(int template) {
            this.template = template;
        }

        public int getOnline_user_num() {
            return online_user_num;
        }

        public void setOnline_user_num(int online_user_num) {
            this.online_user_num = online_user_num;
        }

        public String getPwd() {
            return pwd;
        }

        public void setPwd(String pwd) {
            this.pwd = pwd;
        }

        public int getIs_close_screen() {
            return is_close_screen;
        }

        public void setIs_close_screen(int is_close_screen) {
            this.is_close_screen = is_close_screen;
        }

        public String getCover_url() {
            return cover_url;
        }

        public void setCover_url(String cover_url) {
            this.cover_url = cover_url;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public int getCharm_status() {
            return charm_status;
        }

        public void setCharm_status(int charm_status) {
            this.charm_status = charm_status;
        }

        /**
         * Returns 0 because no field holds a file descriptor, which is the only kind of content
         * this value reports.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes 17 values in the fixed order the Parcel constructor reads them. flags is not used
         * because no nested Parcelable is written.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(number);
            dest.writeInt(room_id);
            dest.writeString(room_name);
            dest.writeString(backimg_url);
            dest.writeInt(wheat_type);
            dest.writeInt(heat);
            dest.writeInt(room_type);
            dest.writeInt(template);
            dest.writeInt(online_user_num);
            dest.writeString(pwd);
            dest.writeInt(is_close_screen);
            dest.writeString(cover_url);
            dest.writeString(note);
            dest.writeInt(charm_status);
            dest.writeInt(apply_count);
            // Each string is written in list order, so the rebuilt list keeps the same element
            // order.
            dest.writeStringList(backimg_list);
            dest.writeInt(channel_id);
        }
    }

    /**
     * Plain holder for the host. charm is an int here, while QRCodeActivityUnlockModel keeps charm
     * as a String. Unlike RoomInfoBean, this class is not Parcelable, so it cannot go into a
     * Parcel as it stands.
     */
    public static class HostInfoBean {
        private int user_id;
        private String nickname;
        private String avatar;
        private int is_charm_status;
        private int charm;
        private String seat_url;
        private int is_wheat_fashen;
        private int state;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getIs_wheat_fashen() {
            return is_wheat_fashen;
        }

        public void setIs_wheat_fashen(int is_wheat_fashen) {
            this.is_wheat_fashen = is_wheat_fashen;
        }

        public int getCharm() {
            return charm;
        }

        public void setCharm(int charm) {
            this.charm = charm;
        }

        public String getSeat_url() {
            return seat_url;
        }

        public void setSeat_url(String seat_url) {
            this.seat_url = seat_url;
        }

        public int getIs_charm_status() {
            return is_charm_status;
        }

        public void setIs_charm_status(int is_charm_status) {
            this.is_charm_status = is_charm_status;
        }
    }

    /**
     * Describes a user with fifteen fields and three constructors, and it is not Parcelable. coin
     * is a long, so a balance can exceed the int range used by the other numeric fields.
     */
    public static class UserInfoBean {
        private int user_id;
        private String nickname;
        private String avatar;
        private int manager;
        private int wheat;
        private int is_collect;
        private int noble_id;
        private String seat_url;
        private String join_url;
        private String zuojia_url;
        private long coin;
        private String medal_url;
        private String noble_img;
        private int sex;
        private int age;


        /**
         * Declaring the other two constructors removes Java's implicit default one, so this one
         * keeps a no-argument form. It leaves every String null and every number 0 for the setters
         * to fill.
         */
        public UserInfoBean(){

        }

        /**
         * Copies only avatar, wheat, user_id and nickname from the row. manager, coin, the URL
         * fields, sex, age and the rest keep their defaults of 0 or null. A null bean throws
         * NullPointerException at the first getter call.
         */
        public UserInfoBean(WheatUserListModel.ListBean bean) {
            setAvatar(bean.getAvatar());
            setWheat(bean.getWheat());
            setUser_id(bean.getUser_id());
            setNickname(bean.getNickname());
        }

        /**
         * Copies all fifteen fields from another UserInfoBean through its getters. Strings are
         * immutable, so sharing their references is enough to make the copy independent of the
         * source. A field added to the class must also be added here, or copies leave it at 0 or
         * null.
         */
        public UserInfoBean(UserInfoBean userInfoBean) {
            this.user_id = userInfoBean.getUser_id();
            this.nickname = userInfoBean.getNickname();
            this.avatar = userInfoBean.getAvatar();
            this.manager = userInfoBean.getManager();
            this.wheat = userInfoBean.getWheat();
            this.is_collect = userInfoBean.getIs_collect();
            this.noble_id = userInfoBean.getNoble_id();
            this.seat_url = userInfoBean.getSeat_url();
            this.coin = userInfoBean.getCoin();
            this.medal_url = userInfoBean.getMedal_url();
            this.noble_img = userInfoBean.getNoble_img();
            this.sex = userInfoBean.getSex();
            this.age = userInfoBean.getAge();
            this.join_url = userInfoBean.getJoin_url();
            this.zuojia_url = userInfoBean.getZuojia_url();
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getMedal_url() {
            return medal_url;
        }

        public void setMedal_url(String medal_url) {
            this.medal_url = medal_url;
        }

        public String getNoble_img() {
            return noble_img;
        }

        public void setNoble_img(String noble_img) {
            this.noble_img = noble_img;
        }

        public long getCoin() {
            return coin;
        }

        public void setCoin(long coin) {
            this.coin = coin;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getManager() {
            return manager;
        }

        public void setManager(int manager) {
            this.manager = manager;
        }

        public int getWheat() {
            return wheat;
        }

        public void setWheat(int wheat) {
            this.wheat = wheat;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }

        public int getNoble_id() {
            return noble_id;
        }

        public void setNoble_id(int noble_id) {
            this.noble_id = noble_id;
        }

        public String getSeat_url() {
            return seat_url;
        }

        public void setSeat_url(String seat_url) {
            this.seat_url = seat_url;
        }

        public String getJoin_url() {
            return join_url;
        }

        public void setJoin_url(String join_url) {
            this.join_url = join_url;
        }

        public String getZuojia_url() {
            return zuojia_url;
        }

        public void setZuojia_url(String zuojia_url) {
            this.zuojia_url = zuojia_url;
        }
    }

    /**
     * One slot in wheat_list. The only constructor takes the wheat number, so every slot starts
     * with wheat set and everything else at 0 or null.
     */
    public static class WheatListBean implements MultiItemEntity{
        private int wheat;
        private int is_wheat_lock;
        private int is_wheat_fashen;
        private int is_user;
        private int charm;
        /**
         * Stays null until setUser_info is called. The UserInfoBean constructor that takes a
         * WheatUserListModel row can build one with four fields filled.
         */
        private UserInfoBean user_info;
        private long wheat_down_time;
        private int is_charm_status;

        /**
         * The bean only stores this timer and never starts or cancels it. setCountDownTimer
         * replaces the reference without stopping the previous timer, so the caller must cancel
         * the old one first if it should stop.
         */
        private CountDownTimer countDownTimer;

        /**
         * Stays 0 until setItemType is called. It is returned by getItemType so the multi-type
         * adapter can map the slot to the layout registered for that value.
         */
        private int itemType;

        private String gif;

        public String getGif() {
            return gif;
        }

        public void setGif(String gif) {
            this.gif = gif;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public WheatListBean(int wheat) {
            this.wheat = wheat;
        }

        public CountDownTimer getCountDownTimer() {
            return countDownTimer;
        }

        public void setCountDownTimer(CountDownTimer countDownTimer) {
            this.countDownTimer = countDownTimer;
        }

        public int getWheat() {
            return wheat;
        }

        public void setWheat(int wheat) {
            this.wheat = wheat;
        }

        public int getIs_wheat_lock() {
            return is_wheat_lock;
        }

        public void setIs_wheat_lock(int is_wheat_lock) {
            this.is_wheat_lock = is_wheat_lock;
        }

        public int getIs_wheat_fashen() {
            return is_wheat_fashen;
        }

        public void setIs_wheat_fashen(int is_wheat_fashen) {
            this.is_wheat_fashen = is_wheat_fashen;
        }

        public int getIs_user() {
            return is_user;
        }

        public void setIs_user(int is_user) {
            this.is_user = is_user;
        }

        public int getCharm() {
            return charm;
        }

        public void setCharm(int charm) {
            this.charm = charm;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }

        /**
         * Returns whatever setItemType last stored, so slots that share a value also share a
         * layout.
         */
        @Override
        public int getItemType() {
            return itemType;
        }

        public long getWheat_down_time() {
            return wheat_down_time;
        }

        public void setWheat_down_time(long wheat_down_time) {
            this.wheat_down_time = wheat_down_time;
        }

        public int getIs_charm_status() {
            return is_charm_status;
        }

        public void setIs_charm_status(int is_charm_status) {
            this.is_charm_status = is_charm_status;
        }
    }
}
