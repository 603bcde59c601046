/*
 * Carries a user record (profile strings, relationship flags, counters, photo list, room list and
 * labels) and lets Android pass it between components through the Parcelable mechanism.
 * writeToParcel flattens the fields into a Parcel in one fixed sequence. The protected Parcel
 * constructor, reached through CREATOR, reads them back in exactly that sequence. Each nested
 * RoomBean makes the same round trip through its own writeToParcel and CREATOR. The getters and
 * setters only store and return fields, with no checks or copying.
 */
package com.telvero.buding.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The only constructor declared takes a Parcel, so Java supplies no no-argument constructor, and
 * every instance built here comes from parcel data.
 */
public class UserInfoModel implements Parcelable {

    private String seat_url;
    private int is_black;
    private int is_follow;

    private String medal_url;
    private String noble_img;

    private int new_fan_count;
    private int new_follow_count;
    private int new_visitor_count;
    private int cp_aim;
    private String sound;
    private int is_shenhe;
    private int enter_room;
    private String enter_room_name;
    private int user_id;
    /**
     * lh is neither written in writeToParcel nor read in the Parcel constructor, so an instance
     * rebuilt from a Parcel always has lh equal to 0, whatever the sender held.
     */
    private int lh;

    public int getLh() {
        return lh;
    }

    public void setLh(int lh) {
        this.lh = lh;
    }

    public String getAvatar_frame() {
        return avatar_frame;
    }

    public void setAvatar_frame(String avatar_frame) {
        this.avatar_frame = avatar_frame;
    }

    /**
     * Where a field is declared in the source has no effect on the parcel layout; only the order
     * of calls in writeToParcel and the Parcel constructor decides it.
     */
    private String avatar_frame;
    private int number;
    private String nickname;
    private String avatar;
    private int sex;
    private String autograph;

    public String getEnter_room_name() {
        return enter_room_name;
    }

    public void setEnter_room_name(String enter_room_name) {
        this.enter_room_name = enter_room_name;
    }

    public int getNew_fan_count() {
        return new_fan_count;
    }

    public void setNew_fan_count(int new_fan_count) {
        this.new_fan_count = new_fan_count;
    }

    public int getNew_follow_count() {
        return new_follow_count;
    }

    public void setNew_follow_count(int new_follow_count) {
        this.new_follow_count = new_follow_count;
    }

    public int getNew_visitor_count() {
        return new_visitor_count;
    }

    public void setNew_visitor_count(int new_visitor_count) {
        this.new_visitor_count = new_visitor_count;
    }

    public int getEnter_room() {
        return enter_room;
    }

    public void setEnter_room(int enter_room) {
        this.enter_room = enter_room;
    }

    public int getIs_shenhe() {
        return is_shenhe;
    }

    public void setIs_shenhe(int is_shenhe) {
        this.is_shenhe = is_shenhe;
    }

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public String getSeat_url() {
        return seat_url;
    }

    public void setSeat_url(String seat_url) {
        this.seat_url = seat_url;
    }

    public int getIs_black() {
        return is_black;
    }

    public void setIs_black(int is_black) {
        this.is_black = is_black;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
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

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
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

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAutograph() {
        return autograph;
    }

    public void setAutograph(String autograph) {
        this.autograph = autograph;
    }

    public String getVoice_sign() {
        return voice_sign;
    }

    public void setVoice_sign(String voice_sign) {
        this.voice_sign = voice_sign;
    }

    public long getVoice_time() {
        return voice_time;
    }

    public void setVoice_time(long voice_time) {
        this.voice_time = voice_time;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getSex_lock() {
        return sex_lock;
    }

    public void setSex_lock(int sex_lock) {
        this.sex_lock = sex_lock;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public int getFollow_count() {
        return follow_count;
    }

    public void setFollow_count(int follow_count) {
        this.follow_count = follow_count;
    }

    public int getFan_count() {
        return fan_count;
    }

    public void setFan_count(int fan_count) {
        this.fan_count = fan_count;
    }

    public int getVisitor_count() {
        return visitor_count;
    }

    public void setVisitor_count(int visitor_count) {
        this.visitor_count = visitor_count;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes entries changes this model
     * directly.
     */
    public List<String> getImg_list() {
        return img_list;
    }

    /**
     * Stores the caller's list reference as is; later changes to that list show up here and are
     * what writeToParcel writes.
     */
    public void setImg_list(List<String> img_list) {
        this.img_list = img_list;
    }

    public List<RoomBean> getRoom() {
        return room;
    }

    public void setRoom(List<RoomBean> room) {
        this.room = room;
    }

    public int getCp_aim() {
        return cp_aim;
    }

    public void setCp_aim(int cp_aim) {
        this.cp_aim = cp_aim;
    }

    public List<PersonalityLabelModel.ListBean> getPersonality() {
        return personality;
    }

    public void setPersonality(List<PersonalityLabelModel.ListBean> personality) {
        this.personality = personality;
    }

    private String voice_sign;
    private long voice_time;
    private String birth;
    private String province;
    private String city;
    private int sex_lock;
    private int age;
    private String constellation;
    private int follow_count;
    private int fan_count;
    private int visitor_count;


    private List<String> img_list;
    private List<RoomBean> room;

    private List<PersonalityLabelModel.ListBean> personality;


    /**
     * A Parcel holds bare values with no field names, so this method and the Parcel constructor
     * must use the same order and the same value types. For example, if seat_url were written
     * before medal_url while the reader kept its order, each URL would land in the other's field
     * with no error raised.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(medal_url);
        parcel.writeString(seat_url);
        parcel.writeString(noble_img);
        parcel.writeInt(user_id);
        parcel.writeInt(number);
        parcel.writeString(nickname);
        parcel.writeString(avatar);
        parcel.writeString(avatar_frame);
        parcel.writeInt(sex);
        parcel.writeString(autograph);
        parcel.writeString(voice_sign);
        // voice_time is the only long in the layout and is read back with readLong; reading it
        // with readInt would leave part of the value unread and shift every later field.
        parcel.writeLong(voice_time);
        parcel.writeString(birth);
        parcel.writeString(province);
        parcel.writeString(city);
        parcel.writeInt(sex_lock);
        parcel.writeInt(age);
        parcel.writeString(constellation);
        parcel.writeInt(follow_count);
        parcel.writeInt(fan_count);
        parcel.writeInt(visitor_count);
        parcel.writeInt(new_fan_count);
        parcel.writeInt(new_follow_count);
        parcel.writeInt(new_visitor_count);
        parcel.writeInt(is_follow);
        parcel.writeInt(is_black);
        parcel.writeInt(is_shenhe);
        parcel.writeInt(enter_room);
        parcel.writeString(enter_room_name);
        // The string list and both typed lists may be null; Parcel writes a -1 length for a null
        // list, and the matching create calls turn that back into null rather than an empty list.
        parcel.writeStringList(img_list);
        // writeTypedList calls each RoomBean's writeToParcel in turn, so the room entries are
        // stored inline in the middle of the parent's layout, before cp_aim.
        parcel.writeTypedList(room);
        parcel.writeInt(cp_aim);
        parcel.writeString(sound);
        // The personality entries are written by their own class and read back through
        // PersonalityLabelModel.ListBean.CREATOR, so that class's write and read order has to stay
        // paired for this list to come back intact.
        parcel.writeTypedList(personality);
    }

    /**
     * Returns 0 because nothing written here is a file descriptor or other special object that
     * needs flagging.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A single room entry that is carried inside UserInfoModel's room list and parcelled field by
     * field in the same way as the outer class.
     */
    public static class RoomBean implements Parcelable {

        private int room_id;
        private String room_name;
        private String cover_url;
        private int status;
        private int heat;

        /**
         * Android looks up this public static field named CREATOR when it rebuilds a typed list;
         * the constructor call in readFromParcel must consume exactly what writeToParcel below
         * produced.
         */
        public static final Creator<RoomBean> CREATOR = new Creator<RoomBean>() {
            @Override
            public RoomBean createFromParcel(Parcel in) {
                return new RoomBean(in);
            }

            @Override
            public RoomBean[] newArray(int size) {
                // Returns an array of the requested size with every slot null; Android fills it
                // when it rebuilds an array of rooms.
                return new RoomBean[size];
            }
        };

        /**
         * Writes two ints, two strings and then two ints; the RoomBean Parcel constructor reads in
         * this same order.
         */
        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeInt(room_id);
            parcel.writeString(room_name);
            parcel.writeString(cover_url);
            parcel.writeInt(status);
            parcel.writeInt(heat);
        }

        public int getRoom_id() {
            return room_id;
        }

        public void setRoom_id(int room_id) {
            this.room_id = room_id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getRoom_name() {
            return room_name;
        }

        public void setRoom_name(String room_name) {
            this.room_name = room_name;
        }

        public String getCover_url() {
            return cover_url;
        }

        public void setCover_url(String cover_url) {
            this.cover_url = cover_url;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getHeat() {
            return heat;
        }

        public void setHeat(int heat) {
            this.heat = heat;
        }

        /**
         * Reads room_id, room_name, cover_url, status and heat in the order writeToParcel wrote
         * them, leaving the Parcel positioned at the next entry of the enclosing list.
         */
        protected RoomBean(Parcel in) {
            room_id = in.readInt();
            room_name = in.readString();
            cover_url = in.readString();
            status = in.readInt();
            heat = in.readInt();
        }


    }

    /**
     * Mirrors writeToParcel call for call. Every read advances the Parcel's position, so adding,
     * removing or reordering a field has to be done identically in both places, or every field
     * after the change is filled with the wrong data.
     */
    protected UserInfoModel(Parcel in) {
        medal_url = in.readString();
        seat_url = in.readString();
        noble_img = in.readString();
        user_id = in.readInt();
        number = in.readInt();
        nickname = in.readString();
        avatar = in.readString();
        avatar_frame = in.readString();
        sex = in.readInt();
        autograph = in.readString();
        voice_sign = in.readString();
        voice_time = in.readLong();
        birth = in.readString();
        province = in.readString();
        city = in.readString();
        sex_lock = in.readInt();
        age = in.readInt();
        constellation = in.readString();
        follow_count = in.readInt();
        fan_count = in.readInt();
        visitor_count = in.readInt();
        new_fan_count = in.readInt();
        new_follow_count = in.readInt();
        new_visitor_count = in.readInt();
        is_follow = in.readInt();
        is_black = in.readInt();
        is_shenhe = in.readInt();
        enter_room = in.readInt();
        enter_room_name = in.readString();
        // createStringArrayList returns null when the writer passed a null list, so img_list, room
        // and personality can come back null after a round trip.
        img_list = in.createStringArrayList();
        // Passing RoomBean.CREATOR lets the Parcel build each element by calling the RoomBean
        // Parcel constructor.
        room = in.createTypedArrayList(RoomBean.CREATOR);
        cp_aim = in.readInt();
        sound = in.readString();
        personality = in.createTypedArrayList(PersonalityLabelModel.ListBean.CREATOR);

    }

    /**
     * Android finds this public static field by its name when it rebuilds a UserInfoModel, for
     * instance from an Intent extra or a Bundle.
     */
    public static final Creator<UserInfoModel> CREATOR = new Creator<UserInfoModel>() {
        @Override
        public UserInfoModel createFromParcel(Parcel in) {
            return new UserInfoModel(in);
        }

        @Override
        public UserInfoModel[] newArray(int size) {
            // Gives an array of the requested length with all elements null, for use when Android
            // rebuilds a UserInfoModel array.
            return new UserInfoModel[size];
        }
    };
}
