/*
 * Names the keys the app uses for request parameters and similar fields, as compile-time string
 * constants. A key only works if its value matches what the server reads. Most values are
 * lowercase snake_case, but some keep other spellings: hyphens in App-Api-Version, device-id and
 * jpush-id, and capitals in To_Account, nonceStr, StartIndex and LastSequence. The Java field name
 * is therefore not a reliable guide to the key that is actually sent.
 */
package com.telvero.buding.utils;

/**
 * api参数名
 */
public class ApiConstants {

    /**
     * Every value is compared as an exact string, so changing spelling or case changes which field
     * the server receives.
     */
    public static final String ACCESS_TOKEN = "access_token";
    public static final String ACCOUNT = "account";
    /**
     * This is the only key with capitalised, hyphenated words.
     */
    public static final String API_VERSION = "App-Api-Version";
    public static final String AREA = "area";
    public static final String AUTOGRAPH = "autograph";
    public static final String AVATAR = "avatar";
    public static final String RADIO = "radio";
    public static final String RADIO_S = "radio_s";
    public static final String BACKIMG_URL = "backimg_url";
    public static final String BIRTH = "birth";
    public static final String CHANNEL = "channel";
    public static final String CHANNEL_ID = "channel_id";
    public static final String CHANNEL_NAME = "channel_name";
    public static final String CITY = "city";
    public static final String CODE = "code";
    public static final String COIN = "coin";
    public static final String CONTENT = "content";
    public static final String COVER_URL = "cover_url";
    public static final String DAY = "day";
    public static final String DEVICE = "device";
    /**
     * device-id is a different key from DEVICE ("device") above. Choose by value, not by similar
     * names.
     */
    public static final String DEVICE_ID = "device-id";
    public static final String EID = "eid";
    public static final String EVENT = "event";
    public static final String FILE = "file";
    public static final String GAME_ID = "game_id";
    public static final String GIFT_ID = "gift_id";
    public static final String GIFT_NUM = "gift_num";
    /**
     * ID, IDS and GET_IDS are three distinct keys.
     */
    public static final String ID = "id";
    public static final String IDCARD_BACK = "idcard_back";
    public static final String IDCARD_JUST = "idcard_just";
    public static final String IDS = "ids";
    public static final String ID_CARD = "id_card";
    public static final String IMG = "img";
    public static final String IMG_URL = "img_url";
    public static final String IS_SHOW_TOAST = "is_show_toast";
    /**
     * This key uses a hyphen, like device-id, unlike the snake_case keys around it.
     */
    public static final String JPUSH_ID = "jpush-id";
    public static final String KEYWORDS = "keywords";
    public static final String LAT = "lat";
    public static final String LNG = "lng";
    public static final String LOCK = "lock";
    public static final String LOCK_PWD = "lock_pwd";
    public static final String MIC = "mic";
    public static final String MOBILE = "mobile";
    public static final String MONEY = "money";
    public static final String MUSIC_ID = "music_id";
    public static final String NAME = "name";
    public static final String NICKNAME = "nickname";
    public static final String NOTE = "note";
    public static final String NOTICE = "notice";
    /**
     * NUM ("num") and NUMBER ("number") are separate keys, as are GIFT_NUM and SEND_NUM.
     */
    public static final String NUM = "num";
    public static final String NUMBER = "number";
    public static final String ORDER_NO = "order_no";
    public static final String OS = "os";
    public static final String PAGE = "page";
    /**
     * PASSWORD, PASSWORD_CONFIRM and PWD below are three different keys. Pick by the value the
     * receiving route uses.
     */
    public static final String PASSWORD = "password";
    public static final String PASSWORD_CONFIRM = "password_confirm";
    public static final String PATH = "path";
    public static final String PAY_TYPE = "pay_type";
    public static final String PERSONALITY = "personality";
    public static final String PKG = "pkg";
    public static final String PKG_TYPE = "pkg_type";
    public static final String PROVINCE = "province";
    /**
     * PWD is "pwd", a shorter key than PASSWORD's "password", and is not interchangeable with it.
     */
    public static final String PWD = "pwd";
    public static final String RESET = "reset";
    public static final String ROLE = "role";
    public static final String ROOM_ID = "room_id";
    public static final String SCORE = "score";
    public static final String SCREENSHOT = "screenshot";
    public static final String SEND_NUM = "send_num";
    public static final String SEX = "sex";
    public static final String SIGN = "sign";
    public static final String STAGE = "stage";
    public static final String STAKE_TYPE = "stake_type";
    public static final String STATUS = "status";
    public static final String TEXT = "text";
    public static final String TIME = "time";
    public static final String TIMESTAMP = "timestamp";
    public static final String TOKEN = "token";
    /**
     * The value is mixed case with an underscore, To_Account, and must be kept exactly as written.
     */
    public static final String TO_ACCOUNT = "To_Account";
    public static final String TX_ID = "tx_id";
    public static final String TYPE = "type";
    /**
     * TYPE_1 ("type_1") is a separate key from TYPE ("type").
     */
    public static final String TYPE_1 = "type_1";
    public static final String USER_ID = "user_id";
    public static final String UUID = "uuid";
    public static final String VERSION = "version";
    public static final String VIDEO = "video";
    public static final String VIDEO_IMAGE = "video_image";
    public static final String VOICE_SIGN = "voice_sign";
    public static final String VOICE_TIME = "voice_time";
    public static final String VX = "vx";
    public static final String WAY = "way";
    public static final String WHEAT = "wheat";
    public static final String WHEAT_STR = "wheat_str";
    public static final String WHEAT_TYPE = "wheat_type";
    public static final String WORDS = "words";
    public static final String COMMENTED_ID = "commented_id";
    public static final String IMAGE_TYPE = "image_type";
    public static final String GET_IDS = "get_ids";
    public static final String IMG_LIST = "img_list";
    public static final String TOPIC_ID = "topic_id";
    /**
     * These three keys are camelCase or PascalCase (nonceStr, StartIndex, LastSequence) and must
     * keep that case.
     */
    public static final String NONCESTR = "nonceStr";
    public static final String STARTINDEX = "StartIndex";
    public static final String LASTSEQUENCE = "LastSequence";
    public static final String EGG_TAG = "egg_tag";
    public static final String DRESS_ID = "dress_id";
    public static final String GUILD_ID = "guild_id";
    /**
     * REAL_NAME is "real_name", a separate key from NAME ("name") and NICKNAME ("nickname").
     */
    public static final String REAL_NAME = "real_name";
    public static final String REQUEST = "request";
    public static final String DYNAMIC_ID = "dynamic_id";
    public static final String REASON = "reason";
    /**
     * The last keys (dynamic_id, reason, cp_aim) follow the usual lowercase snake_case form.
     */
    public static final String CP_AIM = "cp_aim";
}
