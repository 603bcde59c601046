/*
 * Describes a custom message keyed by an opt string, carrying at most a few optional payloads:
 * text content, sender and receiver info, gift info, three Message slots, a RewardListModel and
 * stage info. Each constructor sets opt plus one combination of payloads; the remaining fields
 * stay null, and time stays 0, until a setter runs. The nested Message class backs the
 * lotteryInfo, roomInfo and redpakgInfo slots and is built from wheat plus one of three field
 * sets. Game and StageInfoBean are standalone holders.
 */
package com.telvero.buding.model;

public class CustomMessageModel {

    /**
     * Names the kind of message; no constructor checks it against the payload it is given.
     */
    private String opt;
    private String content;
    /**
     * No constructor sets this, so it reads 0 until setTime runs.
     */
    private long time;
    private RoomDetailModel.UserInfoBean fromUserInfo;
    private RoomDetailModel.UserInfoBean toUserInfo;
    private GiftListModel.ListBean giftInfo;
    /**
     * These three slots share the Message type, so which Message fields are filled depends on the
     * slot and the Message constructor used.
     */
    private Message lotteryInfo;
    private Message roomInfo;
    private Message redpakgInfo;
    private RewardListModel roomLotteryInfo;
    /**
     * Reachable only through setStageInfo; every constructor leaves it null.
     */
    private StageInfoBean stageInfo;

    /**
     * Sets opt alone; every payload starts null.
     */
    public CustomMessageModel(String opt) {
        this.opt = opt;
    }

    /**
     * Sets opt and text only, with no user or gift info.
     */
    public CustomMessageModel(String opt, String content) {
        this.opt = opt;
        this.content = content;
    }

    /**
     * Sets opt and gift only; content and both user infos stay null.
     */
    public CustomMessageModel(String opt, GiftListModel.ListBean giftInfo) {
        this.opt = opt;
        this.giftInfo = giftInfo;
    }

    /**
     * Sets sender and receiver without a gift, so giftInfo stays null.
     */
    public CustomMessageModel(String opt, String content, RoomDetailModel.UserInfoBean fromUserInfo, RoomDetailModel.UserInfoBean toUserInfo) {
        this.opt = opt;
        this.content = content;
        this.fromUserInfo = fromUserInfo;
        this.toUserInfo = toUserInfo;
    }

    /**
     * Same as the four-argument constructor, plus gift info.
     */
    public CustomMessageModel(String opt, String content, RoomDetailModel.UserInfoBean fromUserInfo, RoomDetailModel.UserInfoBean toUserInfo, GiftListModel.ListBean giftInfo) {
        this.opt = opt;
        this.content = content;
        this.fromUserInfo = fromUserInfo;
        this.toUserInfo = toUserInfo;
        this.giftInfo = giftInfo;
    }

    /**
     * Sets sender and reward data; content and toUserInfo stay null.
     */
    public CustomMessageModel(String opt, RoomDetailModel.UserInfoBean fromUserInfo, RewardListModel roomLotteryInfo) {
        this.opt = opt;
        this.fromUserInfo = fromUserInfo;
        this.roomLotteryInfo = roomLotteryInfo;
    }

    /**
     * Null unless this instance came from the three-argument reward constructor or
     * setRoomLotteryInfo has run.
     */
    public RewardListModel getRoomLotteryInfo() {
        return roomLotteryInfo;
    }

    public void setRoomLotteryInfo(RewardListModel roomLotteryInfo) {
        this.roomLotteryInfo = roomLotteryInfo;
    }

    public Message getLotteryInfo() {
        return lotteryInfo;
    }

    public void setLotteryInfo(Message lotteryInfo) {
        this.lotteryInfo = lotteryInfo;
    }

    public Message getRedpakgInfo() {
        return redpakgInfo;
    }

    public void setRedpakgInfo(Message redpakgInfo) {
        this.redpakgInfo = redpakgInfo;
    }

    public Message getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(Message roomInfo) {
        this.roomInfo = roomInfo;
    }

    /**
     * Null unless one of the gift constructors or setGiftInfo filled it.
     */
    public GiftListModel.ListBean getGiftInfo() {
        return giftInfo;
    }

    public void setGiftInfo(GiftListModel.ListBean giftInfo) {
        this.giftInfo = giftInfo;
    }

    public String getOpt() {
        return opt;
    }

    public void setOpt(String opt) {
        this.opt = opt;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Null for instances built from only opt, opt and text, or opt and gift.
     */
    public RoomDetailModel.UserInfoBean getFromUserInfo() {
        return fromUserInfo;
    }

    public void setFromUserInfo(RoomDetailModel.UserInfoBean fromUserInfo) {
        this.fromUserInfo = fromUserInfo;
    }

    public RoomDetailModel.UserInfoBean getToUserInfo() {
        return toUserInfo;
    }

    public void setToUserInfo(RoomDetailModel.UserInfoBean toUserInfo) {
        this.toUserInfo = toUserInfo;
    }

    /**
     * 0 unless setTime has run, since no constructor sets it.
     */
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public StageInfoBean getStageInfo() {
        return stageInfo;
    }

    public void setStageInfo(StageInfoBean stageInfo) {
        this.stageInfo = stageInfo;
    }

    /**
     * No field of the outer class holds a Game, so it is used on its own. Its three values are set
     * together by the constructor and can each be changed later.
     */
    public static class Game {
        private int is_game;
        private String gifUrl;
        private String resultUrl;

        public Game(int is_game, String gifUrl, String resultUrl) {
            this.is_game = is_game;
            this.gifUrl = gifUrl;
            this.resultUrl = resultUrl;
        }

        public int getIs_game() {
            return is_game;
        }

        public void setIs_game(int is_game) {
            this.is_game = is_game;
        }

        public String getGifUrl() {
            return gifUrl;
        }

        public void setGifUrl(String gifUrl) {
            this.gifUrl = gifUrl;
        }

        public String getResultUrl() {
            return resultUrl;
        }

        public void setResultUrl(String resultUrl) {
            this.resultUrl = resultUrl;
        }
    }

    /**
     * Has no no-argument constructor, so every instance made in code starts with wheat set, while
     * all String fields start null.
     */
    public static class Message {

        private String icon;
        private String name;
        /**
         * price, send_num, num and lock are Strings, so callers must parse them for arithmetic.
         */
        private String price;
        private String pwd;
        private String room_id;
        private String room_name;
        private String send_num;
        private String lock;
        private String num;
        /**
         * Filled only by the (int, long) constructor or setEnd_time.
         */
        private long end_time;
        private int is_wheat_fashen;
        private int wheat;
        private int user_id;

        /**
         * Overload resolution matters: Message(1, 5) picks the (int, int) constructor and sets
         * user_id, so reaching this one needs a long argument such as Message(1, 5L).
         */
        public Message(int wheat, long end_time) {
            this.wheat = wheat;
            this.end_time = end_time;
        }

        /**
         * end_time and is_wheat_fashen stay 0.
         */
        public Message(int wheat, int user_id) {
            this.wheat = wheat;
            this.user_id = user_id;
        }

        /**
         * Sets wheat, is_wheat_fashen and user_id; end_time stays 0.
         */
        public Message(int wheat, int is_wheat_fashen, int user_id) {
            this.wheat = wheat;
            this.is_wheat_fashen = is_wheat_fashen;
            this.user_id = user_id;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPwd() {
            return pwd;
        }

        public void setPwd(String pwd) {
            this.pwd = pwd;
        }

        public String getRoom_name() {
            return room_name;
        }

        public void setRoom_name(String room_name) {
            this.room_name = room_name;
        }

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public int getIs_wheat_fashen() {
            return is_wheat_fashen;
        }

        public void setIs_wheat_fashen(int is_wheat_fashen) {
            this.is_wheat_fashen = is_wheat_fashen;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getWheat() {
            return wheat;
        }

        public void setWheat(int wheat) {
            this.wheat = wheat;
        }

        public long getEnd_time() {
            return end_time;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }

        public String getSend_num() {
            return send_num;
        }

        public void setSend_num(String send_num) {
            this.send_num = send_num;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getLock() {
            return lock;
        }

        public void setLock(String lock) {
            this.lock = lock;
        }
    }

    /**
     * The flat, blue and red numbers and counts are all Strings, so comparing them needs parsing;
     * time is a long and defaults to 0.
     */
    public static class StageInfoBean {

        private String status;
        private String flat_num;
        private String flat_count;
        private String blue_num;
        private String blue_count;
        private String red_num;
        private String red_count;
        /**
         * Stage and status are free text; nothing here limits their values.
         */
        private String stage;
        private long time;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getFlat_num() {
            return flat_num;
        }

        public void setFlat_num(String flat_num) {
            this.flat_num = flat_num;
        }

        public String getFlat_count() {
            return flat_count;
        }

        public void setFlat_count(String flat_count) {
            this.flat_count = flat_count;
        }

        public String getBlue_num() {
            return blue_num;
        }

        public void setBlue_num(String blue_num) {
            this.blue_num = blue_num;
        }

        public String getBlue_count() {
            return blue_count;
        }

        public void setBlue_count(String blue_count) {
            this.blue_count = blue_count;
        }

        public String getRed_num() {
            return red_num;
        }

        public void setRed_num(String red_num) {
            this.red_num = red_num;
        }

        public String getRed_count() {
            return red_count;
        }

        public void setRed_count(String red_count) {
            this.red_count = red_count;
        }

        public String getStage() {
            return stage;
        }

        public void setStage(String stage) {
            this.stage = stage;
        }

        /**
         * 0 until setTime runs, since the class has only the implicit constructor.
         */
        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }
}
