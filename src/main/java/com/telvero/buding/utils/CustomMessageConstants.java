/*
 * Defines string constants whose values each match their own field names, so code can name message
 * types with compiler-checked identifiers instead of bare literals. The class has no methods or
 * mutable state: it is a flat namespace of public static final fields, and no two fields share a
 * value.
 */
package com.telvero.buding.utils;

public class CustomMessageConstants {

    /**
     * Each value is a compile-time constant, so Java copies it into every class that reads it. A
     * changed value takes effect there only after those classes are recompiled. Matching is by
     * exact, case-sensitive text.
     */
    public static final String TEXT_MSG = "TEXT_MSG";
    public static final String AT_TEXT_MSG = "AT_TEXT_MSG";
    public static final String CUSTOM_FACE_MSG = "CUSTOM_FACE_MSG";
    public static final String CUSTOM_GAME_FACE_MSG = "CUSTOM_GAME_FACE_MSG";
    public static final String EXIT_ROOM = "EXIT_ROOM";
    public static final String GIFT = "GIFT";
    public static final String JOIN_CHAT = "JOIN_CHAT";
    public static final String USER_INFO_UPDATE = "USER_INFO_UPDATE";
    public static final String IM_USER_INFO_UPDATE = "IM_USER_INFO_UPDATE";
    public static final String ROOM_HEAT_UPDATE = "ROOM_HEAT_UPDATE";

    /**
     * The constants from here on that start with FULL_SERVICE_ share that prefix, so a startsWith
     * test would group them where an equals test keeps each one apart.
     */
    public static final String FULL_SERVICE_LOTTERY_NOTICE = "FULL_SERVICE_LOTTERY_NOTICE";
    public static final String FULL_SERVICE_GASHAPON_NOTICE = "FULL_SERVICE_GASHAPON_NOTICE";
    public static final String FULL_SERVICE_GASHAPONSENIOR_NOTICE = "FULL_SERVICE_GASHAPONSENIOR_NOTICE";
    public static final String FULL_SERVICE_ROTOR_NOTICE = "FULL_SERVICE_ROTOR_NOTICE";
    public static final String KICK_ROOM = "KICK_ROOM";
    public static final String WHEAT_MIKE = "WHEAT_MIKE";

    public static final String CLOSE_COUNTDOWN = "CLOSE_COUNTDOWN";
    public static final String COUNTDOWN = "COUNTDOWN";
    public static final String SWITCH_MIC = "SWITCH_MIC";
    public static final String HOLD_WHEAT = "HOLD_WHEAT";
    public static final String LOCK_WHEAT = "LOCK_WHEAT";
    public static final String UN_LOCK_WHEAT = "UN_LOCK_WHEAT";
    public static final String MANGHE_GIFT = "MANGHE_GIFT";
    public static final String FULL_MSG_CQ = "FULL_MSG_CQ";
    public static final String FULL_MSG_PARTICIPATE = "FULL_MSG_PARTICIPATE";

    public static final String ROOM_LOTTERY = "ROOM_LOTTERY";
    public static final String MANAGER_OPERATE = "MANAGER_OPERATE";
    public static final String KICKING_DOWN_MIC = "KICKING_DOWN_MIC";
    public static final String DOWN_FROM_MIC = "DOWN_FROM_MIC";
    public static final String UP_TO_MIC = "UP_TO_MIC";
    public static final String WHEAT_TYPE = "WHEAT_TYPE";
    public static final String CLOSE_CHARM = "CLOSE_CHARM";
    public static final String OPEN_CHARM = "OPEN_CHARM"; //魅力榜
    public static final String APPLY_ROOM_COUNT = "APPLY_ROOM_COUNT"; //排麦数量
    public static final String MSG_QMJQ = "MSG_QMJQ";

    //跑马灯
    public static final String FULL_SERVICE_RED_PAKG = "FULL_SERVICE_RED_PAKG"; //黄金红包
    public static final String  FULL_SERVICE_SMALL_VERSION_ANDROID= "FULL_SERVICE_SMALL_VERSION_ANDROID"; //小尺寸版本
    public static final String  FULL_SERVICE_SMALL_GIFT= "FULL_SERVICE_SMALL_GIFT"; //小尺寸礼物消息
    /**
     * This value is a prefix of FULL_SERVICE_PROPHESYGUESSING_OPEN_END below, so only a full
     * equals check tells the two apart.
     */
    public static final String  FULL_SERVICE_PROPHESYGUESSING_OPEN= "FULL_SERVICE_PROPHESYGUESSING_OPEN";
    public static final String  FULL_SERVICE_PROPHESYGUESSING_OPEN_END= "FULL_SERVICE_PROPHESYGUESSING_OPEN_END";
    public static final String  FULL_SERVICE_PROPHESYGUESSING_START= "FULL_SERVICE_PROPHESYGUESSING_START";

    public static final String  ROOM_EDIT = "ROOM_EDIT";
    public static final String  CHANGE_PERCENT = "CHANGE_PERCENT";
    public static final String  CLOSE_SCREEN = "CLOSE_SCREEN";  //关闭屏显
    public static final String  CLEAR_CHARM = "CLEAR_CHARM";  //清空魅力值
    /**
     * The last constant. A new type needs its own field here with a value that no other field
     * already uses.
     */
    public static final String  RED_PAKG_EMPTY = "RED_PAKG_EMPTY";

}
