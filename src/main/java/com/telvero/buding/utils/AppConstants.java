/*
 * Collects app-side constants: integer role codes, string keys, Chinese menu labels and two lists
 * that static initializers fill when the class is first loaded. The lists are final references to
 * mutable ArrayLists, so every user shares the same list and element objects. The first static
 * block adds nine zeroed two-int arrays to startLocationList. The second adds eight personal-menu
 * entries to ME_MENU_LIST1 in display order.
 */
package com.telvero.buding.utils;

import com.telvero.buding.R;
import com.telvero.buding.model.MeMenuModel;

import java.util.ArrayList;
import java.util.List;

/**
 * app参数
 */
public class AppConstants {

    /**
     * HOST (1), HOMEOWNERS (2) and ORDINARY_USER (0) further down are distinct integer role codes.
     */
    public static final int HOST = 1;
    public static final int HOMEOWNERS = 2;
    /**
     * Only the reference is final. The list and its int arrays can still be changed, and any write
     * is seen by every caller.
     */
    public static final List<int[]> startLocationList = new ArrayList<>();

    static {
        // Each call adds a separate int[2] that starts as {0, 0}. After the nine calls the valid
        // indexes are 0 to 8.
        startLocationList.add(new int[2]);
        startLocationList.add(new int[2]);
        startLocationList.add(new int[2]);
        startLocationList.add(new int[2]);
        startLocationList.add(new int[2]);
        startLocationList.add(new int[2]);
        startLocationList.add(new int[2]);
        startLocationList.add(new int[2]);
        startLocationList.add(new int[2]);

    }

    public static final String CHECK = "check";
    /**
     * The value 0 does not collide with HOST (1) or HOMEOWNERS (2).
     */
    public static final int ORDINARY_USER = 0;
    public static final String MODEL = "model";
    public static final String USER = "user";
    /**
     * These keys have the same values as some ApiConstants fields, but they are separate constants
     * that can be changed independently.
     */
    public static final String CHANNEL_ID = "channel_id";
    public static final String USER_ID = "user_id";
    public static final String CONTENT = "content";
    public static final String TITLE = "title";
    public static final String IMAGE = "image";
    public static final String LIST = "list";
    public static final String ID = "id";
    public static final String TYPE = "type";
    public static final String VIDEO = "video";
    public static final String NUM = "num";
    public static final String TIME = "time";
    public static final String IMAGE_LIST = "image_list";
    public static final String POSITION = "position";
    public static final String ROOM = "room";
    public static final String ROOM_ID = "room_id";
    public static final String URL = "url";
    public static final String ACCOUNT = "account";
    public static final String REQUEST = "request";
    public static final String TOKEN = "token";
    /**
     * The value is "nickName" in camelCase, a different string from ApiConstants.NICKNAME
     * ("nickname").
     */
    public static final String NICKNAME = "nickName";
    public static final String VIDEO_URL = "video_url";
    public static final String VISITOR_NUM = "visitor_num";
    public static final String NEW_VISITOR_NUM = "new_visitor_num";
    public static final String TOTAL_VISITOR_NUM = "total_visitor_num";
    public static final String FANS_NUM = "fans_num";
    public static final String FOLLOW_NUM = "follow_num";
    public static final String VOICE_TIME = "voice_time";
    /**
     * VOICE_SIGNATURE ("voice_signature") differs from ApiConstants.VOICE_SIGN ("voice_sign").
     */
    public static final String VOICE_SIGNATURE = "voice_signature";
    public static final String SEX = "sex";
    public static final String IS_CP = "is_cp";
    public static final String BACKGROUND_IMAGE = "background_image";
    public static final String HEAD_URL = "head_url";
    public static final String MUSIC_NAME = "music_name";
    public static final String MUSIC_ID = "music_id";

    /**
     * From here the keys name chat, IM and room state. They are plain strings, so two places only
     * share a value if they use the same constant.
     */
    public static final String CHAT_INFO = "chat_info";
    public static final String CHAT_SQUARE_GROUP_ID = "chat_square_group_id";
    public static final String IM_ROOM_ID = "im_room_id";
    public static final String IS_REPORT = "is_report";
    public static final String IS_BACKPACK = "is_backpack";
    public static final String IS_WALLET = "is_wallet";
    public static final String IS_FROM_CHAT = "is_from_chat";
    public static final String IS_ME = "is_me";
    public static final String SIGNATURE = "signature";
    public static final String REAL_NAME_AUTHENTICATION = "real_name_authentication";

    public static final String IM_PREFIX = "jingyu_";
    public static final String USER_MODEL = "user_model";
    public static final String AGORA = "agora";
    public static final String AGORA_TOKEN = "agora_token";
    public static final String AGORA_CONFIG = "agora_config";
    public static final String IM_CONFIG = "im_config";
    public static final String ADD_IMAGE_ICON = "https://assets.example/image/ic_add_image.png";
    public static final String IS_SHOW_CUSTOM_FACE = "is_show_custom_face";
    public static final String IS_AGREEMENT = "is_agreement";
    public static final String OPEN_MESSAGE_SETTING = "open_message_setting";
    public static final String ROOM_TYPE = "room_type";
    public static final String ANDROID = "android";
    public static final String WHEAT = "wheat";
    public static final String NAME = "name";
    public static final String IS_ROOM = "is_room";
    public static final String IS_ROOM_CHAT = "is_room_chat";
    public static final String M_SEQUENCE = "m_sequence";
    public static final String DATA_CACHE = "data_cache";
    public static final String IS_EDIT_PERSONAL_DATA = "is_edit_personal_data";
    public static final String DEFAULT = "default";
    public static final String IS_SHAIKH = "is_shaikh";
    /**
     * Unlike the keys around them, the ROOM_* action constants up to ROOM_CLOSE hold Chinese
     * display text. Editing that text changes both what is shown and what the value equals.
     */
    public static final String ROOM_ADD_GROUP = "全麦加群";
    public static final String ROOM_MANAGEMENT = "房间管理";
    public static final String ROOM_EDIT = "房间修改";
    public static final String ROOM_SEND_RED_ENVELOPE = "发红包";
    public static final String ROOM_MUSIC_LIBRARY = "音乐库";
    public static final String ROOM_SHARE = "分享房间";
    public static final String ROOM_RED_ENVELOPE_DETAIL = "红包明细";
    public static final String ROOM_MINIMIZE = "收起房间";
    public static final String ROOM_EXIT = "退出房间";
    public static final String ROOM_CLOSE = "关闭房间";
    /**
     * ROOM_NAME goes back to being a snake_case key rather than a label.
     */
    public static final String ROOM_NAME = "room_name";
    public static final String ZFB = "zfb";
    public static final String MOBILE = "mobile";
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    /**
     * This value equals the application package name, com.telvero.buding.
     */
    public static final String QQ_APP_AUTHORITIES = "com.telvero.buding";
    public static final String USER_INFO = "user_info";
    public static final String LOGIN_TOKEN = "login_token";
    public static final String IDENTITY = "identity";
    public static final String WEIXIN = "weixin";
    public static final String QQ = "qq";

    /**
     * IS_FIRST_ENTER_ROOM and AUDIO are plain string keys like the others in this class.
     */
    public static final String IS_FIRST_ENTER_ROOM = "is_first_enter_room";
    public static final String AUDIO = "audio";

    public static final String TEST_HEAD = "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fimage.biaobaiju.com%2Fuploads%2F20180210%2F23%2F1518276321-uFVsfzKQBm.jpg&refer=http%3A%2F%2Fimage.biaobaiju.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1629376115&t=a48960959adea509ea783571bd43ee83";

    /**
     * Eight entries, each pairing a mipmap icon with a Chinese label. Their order in the list is
     * the order of the add calls below.
     */
    public static final List<MeMenuModel> ME_MENU_LIST1 = new ArrayList<>();

    static {
        // The first seven icons are numbered ic_me_menu_1 to ic_me_menu_7, and the last entry uses
        // ic_me_setting. Inserting an item here shifts the index of every entry after it.
        ME_MENU_LIST1.add(new MeMenuModel(R.mipmap.ic_me_menu_1, "个性商城"));
        ME_MENU_LIST1.add(new MeMenuModel(R.mipmap.ic_me_menu_2, "会员中心"));
        ME_MENU_LIST1.add(new MeMenuModel(R.mipmap.ic_me_menu_3, "礼物明细"));
        ME_MENU_LIST1.add(new MeMenuModel(R.mipmap.ic_me_menu_4, "红包记录"));
        ME_MENU_LIST1.add(new MeMenuModel(R.mipmap.ic_me_menu_5, "家族广场"));
        ME_MENU_LIST1.add(new MeMenuModel(R.mipmap.ic_me_menu_6, "收藏房间"));
        ME_MENU_LIST1.add(new MeMenuModel(R.mipmap.ic_me_menu_7, "声音鉴定"));
        ME_MENU_LIST1.add(new MeMenuModel(R.mipmap.ic_me_setting, "系统设置"));

    }
}
