/*
 * Route strings for the app's screens, each formed by appending a screen key to one shared base,
 * so every route shares its first segment, which ARouter treats as the route group. The class also
 * holds a bare "path" string and two int flags, NOT_LOGIN and IS_LOGIN, that are compared against
 * a route's extra value in LoginInterceptorImpl.
 */
package com.telvero.buding.utils.route;

public class ARoutePath {
    /**
     * Shared prefix for every route constant below; changing it moves all routes into another
     * group at once, and callers that built paths by hand would stop matching.
     */
    private static final String BASE_PATH = "/basics/path/";
    /*主要路径*/
    public static final String MAIN_PATH = BASE_PATH + "main_path";
    /*登录/注册*/
    public static final String LOGIN_PATH = BASE_PATH + "login_path";
    /*找回密码*/
    public static final String FORGOT_PASSWORD_PATH = BASE_PATH + "forgot_password_path";
    /*找回密码验证*/
    public static final String FORGOT_PASSWORD_VALIDATION_PATH = BASE_PATH + "forgot_password_validation_path";
    /*一键登录*/
    public static final String KEY_LOGIN_PATH = BASE_PATH + "key_login_path";
    /*手机绑定*/
    public static final String PHONE_BINDING_PATH = BASE_PATH + "phone_binding_path";
    /*手机绑定成功*/
    public static final String PHONE_BINDING_SUCCESSFUL_PATH = BASE_PATH + "phone_binding_successful_path";
    /*房间首页*/
    public static final String ROOM_INDEX_PATH = BASE_PATH + "room_index_path";
    /**
     * Resolves to "/basics/path/charm_value_exchange_path"; the entries without a comment follow
     * the same base-plus-key pattern.
     */
    public static final String CHARM_VALUE_EXCHANGE_PATH = BASE_PATH + "charm_value_exchange_path";
    /*聊天广场*/
    public static final String CHAT_SQUARE_PATH = BASE_PATH + "chat_square_path";
    /*搜索*/
    public static final String SEARCH_PATH = BASE_PATH + "search_path";
    /*邂逅*/
    public static final String ENCOUNTER_PATH = BASE_PATH + "encounter_path";
    /*信息选项卡*/
    public static final String INTERACTIVE_MESSAGE_PATH = BASE_PATH + "interactive_message_path";
    /**
     * This and the next three are message-list routes that share the same base as the interactive
     * message route above.
     */
    public static final String STRANGER_MESSAGE_PATH = BASE_PATH + "stranger_message_path";
    public static final String FAMILY_MESSAGE_PATH = BASE_PATH + "family_message_path";
    public static final String FAMILY_USER_LIST_PATH = BASE_PATH + "family_user_list_path";
    public static final String OFFICIAL_MESSAGE_PATH = BASE_PATH + "official_message_path";
    /*朋友*/
    public static final String FRIEND_PATH = BASE_PATH + "friend_path";
    /*访客*/
    public static final String VISITORS_PATH = BASE_PATH + "visitors_path";
    /**
     * Each route string must be unique, since a duplicate key would make two screens claim the
     * same path.
     */
    public static final String BLACKLIST_PATH = BASE_PATH + "blacklist_path";
    public static final String CARDIAC_MATCHING_PATH = BASE_PATH + "cardiac_matching_path";
    /*关于*/
    public static final String ABOUT_ME_PATH = BASE_PATH + "about_me_path";
    /**
     * Built the same way as every neighbour: BASE_PATH followed by a lowercase key ending in
     * "_path".
     */
    public static final String PERSONALITY_LABEL_PATH = BASE_PATH + "personality_label_path";
    /*详情*/
    public static final String DYNAMIC_DETAILS_PATH = BASE_PATH + "dynamic_details_path";
    /*设置*/
    public static final String SETTING_PATH = BASE_PATH + "setting_path";
    /*权限设置*/
    public static final String PERMISSIONS_SETTING_PATH = BASE_PATH + "permissions_setting_path";
    /*消息设置*/
    public static final String MESSAGE_SETTING_PATH = BASE_PATH + "message_setting_path";
    /*密码管理*/
    public static final String PASSWORD_MANAGE_PATH = BASE_PATH + "password_manage_path";
    /**
     * Group-joining screen for a room, reached through this route string rather than a direct
     * class reference.
     */
    public static final String ROOM_ADD_GROUP_PATH = BASE_PATH + "room_add_group_path";
    public static final String BASIC_INFORMATION_PATH = BASE_PATH + "basic_information_path";
    /*实名认证*/
    public static final String REAL_NAME_AUTHENTICATION_PATH = BASE_PATH + "real_name_authentication_path";
    /**
     * The fail and successful routes below share the authentication key as a prefix but are
     * separate routes.
     */
    public static final String REAL_NAME_AUTHENTICATION_FAIL_PATH = BASE_PATH + "real_name_authentication_fail_path";
    public static final String REAL_NAME_AUTHENTICATION_SUCCESSFUL_PATH = BASE_PATH + "real_name_authentication_successful_path";
    /**
     * Income, points-centre, music-library and voice routes follow; each is again BASE_PATH plus
     * its key.
     */
    public static final String INCOME_STATISTICAL_PATH = BASE_PATH + "income_statistical_path";
    public static final String INTEGRAL_CENTER_PATH = BASE_PATH + "integral_center_path";
    public static final String ROOM_MUSIC_LIBRARY_PATH = BASE_PATH + "room_music_library_path";
    public static final String VOICE_TEMPERAMENT_PATH = BASE_PATH + "voice_temperament_path";
    public static final String VOICE_SIGNATURE_PATH = BASE_PATH + "voice_signature_path";
    /*踢出房间*/
    public static final String KICKED_OUT_ROOM_PATH = BASE_PATH + "kicked_out_room_path";
    /*编辑个人基础资料*/
    public static final String EDIT_PERSONAL_DATA_PATH = BASE_PATH + "edit_personal_data_path";
    /*编辑自己的个签*/
    public static final String EDIT_SIGNATURE_PATH = BASE_PATH + "edit_signature_path";
    /*绑定支付宝账户*/
    public static final String BINDING_ZFB_ACCOUNT_PATH = BASE_PATH + "binding_zfb_account_path";
    /*CP数据卡片*/
    public static final String CP_DATA_CARD_PATH = BASE_PATH + "cp_data_card_path";
    /**
     * Plain route constant with no extra flag of its own.
     */
    public static final String NOBLE_PATH = BASE_PATH + "noble_path";
    /*编辑CP数据卡片*/
    public static final String EDIT_CP_DATA_CARD_PATH = BASE_PATH + "edit_cp_data_card_path";
    /**
     * Resolves to "/basics/path/cancellation_account_path".
     */
    public static final String CANCELLATION_ACCOUNT_PATH = BASE_PATH + "cancellation_account_path";
    /*发布动态*/
    public static final String RELEASE_DYNAMIC_PATH = BASE_PATH + "release_dynamic_path";
    /*个人数据*/
    public static final String PERSONAL_DATA_PATH = BASE_PATH + "personal_data_path";
    /*编辑房间*/
    public static final String EDIT_ROOM_PATH = BASE_PATH + "edit_room_path";
    /*房间管理设置*/
    public static final String ROOM_MANAGE_PATH = BASE_PATH + "room_manage_path";
    /*房间管理员列表*/
    public static final String ROOM_MANAGER_PATH = BASE_PATH + "room_manager_path";
    /**
     * Topic list and topic dynamic list are two separate routes, not a parent and a child path.
     */
    public static final String TOPIC_LIST_PATH = BASE_PATH + "topic_list_path";
    public static final String TOPIC_DYNAMIC_LIST_PATH = BASE_PATH + "topic_dynamic_list_path";
    /*个性商城*/
    public static final String PERSONALITY_MALL_PATH = BASE_PATH + "personality_mall_path";
    /*榜单*/
    public static final String RANKING_LIST_PATH = BASE_PATH + "ranking_list_path";
    /*创建家族*/
    public static final String CREATE_FAMILY_PATH = BASE_PATH + "create_family_path";
    /*编辑家族*/
    public static final String EDIT_FAMILY_PATH = BASE_PATH + "edit_family_path";
    /*家族列表*/
    public static final String FAMILY_LIST_PATH = BASE_PATH + "family_list_path";
    /*家族详情*/
    public static final String FAMILY_DETAILS_PATH = BASE_PATH + "family_details_path";
    /*添加房间背景音*/
    public static final String ADD_LOCAL_ACCOMPANIMENT_PATH = BASE_PATH + "add_local_accompaniment_path";
    /*明细*/
    public static final String WALLET_DETAIL_PATH = BASE_PATH + "wallet_detail_path";
    /**
     * Sits beside the wallet detail route; the detail routes differ only in their key.
     */
    public static final String GIFT_DETAIL_PATH = BASE_PATH + "gift_detail_path";

    /**
     * Resolves to "/basics/path/red_envelope_detail_path".
     */
    public static final String RED_ENVELOPE_DETAIL_PATH = BASE_PATH + "red_envelope_detail_path";
    /*我的钱包*/
    public static final String ME_WALLET_PATH = BASE_PATH + "me_wallet_path";
    /*魅力值*/
    public static final String ME_CHARM_VALUE_PATH = BASE_PATH + "me_charm_value_path";
    /*单个专享红包详情*/
    public static final String SINGLE_RED_ENVELOPE_DETAIL_PATH = BASE_PATH + "single_red_envelope_detail_path";
    /*收藏包厢*/
    public static final String COLLECTION_ROOM_PATH = BASE_PATH + "collection_room_path";
    /*添加背景音乐*/
    public static final String ADD_MUSIC_TO_LIBRARY_PATH = BASE_PATH + "add_music_to_library_path";
    /*添加好友*/
    public static final String ADD_FRIEND_PATH = BASE_PATH + "add_friend_path";

    /**
     * Web view and video routes, built like the rest.
     */
    public static final String WEB_VIEW_PATH = BASE_PATH + "web_view_path";
    public static final String VIDEO_PATH = BASE_PATH + "video_path";

    /**
     * Unlike every route above, this is not prefixed with BASE_PATH, so it is a bare string and
     * not a route.
     */
    public static final String PATH = "path";
    /*是否登录*/
    public static final int NOT_LOGIN = 0;
    /**
     * Counterpart to NOT_LOGIN; the two values are distinct ints so a route's extra can pick one.
     */
    public static final int IS_LOGIN = 1;
}
