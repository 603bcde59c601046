/*
 * Holds the server endpoint paths as compile-time string constants of the form module/action, with
 * no host and no leading slash. Code can refer to these fields instead of literal paths, so a
 * route is changed here in one place. Because each field is a static final String literal, Java
 * inlines its value into any class that uses it. A changed value therefore reaches callers only
 * after those callers are recompiled.
 */
package com.telvero.buding.utils;

/**
 * api接口地址
 */
public class Api {
    /**
     * The segment before the slash names the server module and the rest names the action. system/
     * routes, such as codes, login, search, upload and messages, are spread through the class
     * rather than kept together.
     */
    public static final String sendCode = "system/send_code";//发送验证码
    public static final String getRelationship = "system/relationship";//关系

    /**
     * login and realAuth sit under different modules (system/ and user/), so the blank-line
     * grouping here does not follow the path prefix.
     */
    public static final String login = "system/login";//登录注册接口
    public static final String realAuth = "user/real_auth";//实名认证
    /**
     * Matching is a room/ route while the nearby list is a user/ route, even though both are
     * grouped here.
     */
    public static final String matching = "room/matching";//自动匹配
    public static final String getNearbyList = "user/nearby_list";//附近的人

    /**
     * All three music routes share the music/ module. The field names and the action words do not
     * line up one for one, for example getUserMusicList maps to music/user_music.
     */
    public static final String getMusicList = "music/music_list";//音乐列表
    public static final String getUserMusicList = "music/user_music";//用户音乐列表
    public static final String modifyMusic = "music/modify_music";//修改音乐信息

    /**
     * cp/list and cp/report are the only cp/ routes. The following dynamic/ route is named after
     * the follow feed (follow_dynamic).
     */
    public static final String getCpList = "cp/list";//cp大厅列表
    public static final String getCpReport = "cp/report";//cp大榜
    public static final String getLikeDynamicList = "dynamic/follow_dynamic";//关注动态列表

    /**
     * A single route serves both room and user rankings. The separate rank/room_rank route further
     * down is a different path.
     */
    public static final String getRankList = "rank/index_rank";//房间、用户排行榜

    /**
     * The decorate/ routes form a set: list and my read decorations, while buy, use and cancel act
     * on one.
     */
    public static final String getPersonalRoomList = "room/nomal_room";//个人房列表
    public static final String decorateBuy = "decorate/buy";//购买装扮
    public static final String decorateCancel = "decorate/cancel";//取消使用装扮
    public static final String decorateUse = "decorate/use";//使用装扮
    public static final String getMyDecorateList = "decorate/my";//个人装扮列表
    public static final String getDecorateList = "decorate/list";//装扮列表

    /**
     * From here on the routes are not ordered by module, so look a route up by its path value
     * rather than by its position.
     */
    public static final String getFriendId = "follower/get_friend_id";//获取好友id
    public static final String getAppraisalSoundUser = "appraisal/sound_user";//鉴定的声音主播
    public static final String getGuessingList = "guessing/list";//竞猜列表
    public static final String releaseDynamic = "dynamic/create_dynamic";//发布动态
    public static final String deleteDynamic = "dynamic/del_dynamic";//删除动态
    /**
     * Each of these two routes both likes and unlikes, one for dynamic/ posts and one for comment/
     * entries.
     */
    public static final String dynamicFabulous = "dynamic/dynamic_fabulous";//点赞取消
    public static final String commentFabulous = "comment/comment_fabulous";//评论点赞取消
    public static final String getUserDynamicList = "dynamic/user_dynamic";//个人动态列表
    public static final String walletExchange = "wallet/exchange";//余额兑换
    public static final String getEmojiList = "emoji/list";//表情包列表
    public static final String getNobleList = "noble/noble_list";//贵族
    /**
     * The lottery/ routes (history here; start, info, luck_rank and buy below) parallel the egg/
     * routes start, info, luck_rank and history further down. The two families differ only by
     * their module prefix.
     */
    public static final String getLotteryHistoryList = "lottery/history";//砸金蛋 参与历史
    public static final String kickedLog = "room/kickout_log";//被踢记录
    public static final String getTopicDynamicList = "dynamic/topic_dynamic";//话题动态列表
    public static final String getTopicList = "dynamic/get_topic";//话题
    public static final String lookUserCard = "user/look_card";//查看用户名片
    public static final String getMangHeList = "manghe/list";//盲盒
    /**
     * The three room/ewm_* routes read, detail and update the QR-code activity. Unlocking it goes
     * through the gift/ module (room_ewm_send) instead.
     */
    public static final String unlockQRCodeActivity = "gift/room_ewm_send";//解锁二维码
    public static final String getQRCodeActivityDetail = "room/ewm_activity_detail";//二维码活动详情
    public static final String getQRCodeActivityInfo = "room/ewm_activity";//二维码活动信息
    public static final String saveQRCodeActivityInfo = "room/ewm_activity_update";//二维码活动信息更新
    public static final String getGuessingHistoryList = "guessing/record";//竞猜参与记录
    public static final String guessingDetail = "guessing/detail";//竞猜详情
    /**
     * Unlike every other module segment in this class, UserDetailed/ is written with capital
     * letters. Keep the value exactly as it stands.
     */
    public static final String getGiftDetailsList = "UserDetailed/received";//收入记录
    public static final String getSendGiftDetailsList = "UserDetailed/send";//支出记录
    public static final String getMeGiftList = "user/gift_wall_info";//个人礼物墙
    public static final String cancellationAccount = "user/abolish";//账号注销
    public static final String startLottery = "lottery/start";//砸金蛋开始
    public static final String getLotteryInfo = "lottery/info";//砸金蛋信息
    public static final String getLotteryRankList = "lottery/luck_rank";//砸金蛋 今日幸运榜
    public static final String buyLottery = "lottery/buy";//砸金蛋购买
    /**
     * The field names do not echo these paths: giveStatistical is room/mike_status and
     * clearGiveStatistical is room/clear_mike. Search by path when matching against server routes.
     */
    public static final String giveStatistical = "room/mike_status";//麦状态
    public static final String clearGiveStatistical = "room/clear_mike";//清空麦状态
    public static final String getUserLabelList = "user/personality";//用户个性标签列表
    /**
     * The guessing/ routes are spread across the class: list, record, detail, info, participate
     * and create.
     */
    public static final String getGuessingInfo = "guessing/info";//竞猜信息
    public static final String participateGuessing = "guessing/participate";//参与竞猜
    public static final String walletWithdrawal = "wallet/withdrawal";//账户提现
    public static final String getWithdrawalList = "wallet/withdrawal_list";//账户提现列表
    public static final String getProfitList = "wallet/profit_log";//收益记录
    /**
     * The transfer route lives under wallet/, alongside exchange, withdrawal, profit_log,
     * coin_log, recharge_list and my_wallet, even though its field name starts with chat.
     */
    public static final String chatTransfer = "wallet/transfer_account";//转账
    public static final String createGuessing = "guessing/create";//竞猜 创建竞猜
    public static final String getAppraisalWords = "appraisal/words";//鉴定获取台词
    public static final String getGiftList = "gift/list";//礼物列表
    public static final String sendGift = "gift/room_gift_send";//房间内送礼物
    public static final String getGuildUserList = "guild/guild_user";//公会成员列表
    /**
     * The Agora token comes from agora/token. The other token route, for Baidu, is
     * user/get_baidu_token further down.
     */
    public static final String getAgoraToken = "agora/token";//获取声网用户token
    /**
     * The mic-request routes share the room/chat_ prefix: chat_apply submits a request,
     * chat_apply_list lists requests and chat_audit_apply handles one.
     */
    public static final String disposeApplyUpM = "room/chat_audit_apply";//处理上麦申请
    public static final String getNewDynamicList = "dynamic/new_dynamic";//最新动态列表
    public static final String dynamicDetails = "dynamic/dynamic_content";//动态详情
    public static final String setPassword = "user/set_password";//设置密码
    /**
     * Comments are fetched at two levels, comment_list_one and comment_list_two. Posting uses the
     * bare comment/comment route.
     */
    public static final String getCommentList = "comment/comment_list_one";//评论列表
    public static final String getReplyList = "comment/comment_list_two";//回复列表
    public static final String sendComment = "comment/comment";//发表评论
    public static final String removeKicked = "room/remove_kickout";//解禁房间内用户
    /**
     * Mic-seat paths use two different words: wheat (wheat_user_list, wheat, set_wheat_down_time,
     * cancel_wheat_down_time) and mike (mike_status, clear_mike, lock_mike, down_mike). Search for
     * both when tracing a seat action.
     */
    public static final String getWheatList = "room/wheat_user_list";//麦上用户列表
    /**
     * The guild join and leave flows mirror each other. in_guild and out_guild submit a request,
     * in_guild_list and out_guild_list list pending ones, and in_guild_reply and out_guild_reply
     * answer them.
     */
    public static final String inGuildReply = "guild/in_guild_reply";//申请公会回复
    public static final String inGuild = "guild/in_guild";//申请加入公会
    public static final String getRoomManagerList = "room/manager_list";//管理员列表
    /**
     * The do-not-disturb switch and the list change are two separate disturb/ routes.
     */
    public static final String disturbSwitch = "disturb/switch";//免打扰开关
    public static final String disturbChange = "disturb/change";//添加免打扰

    public static final String managerOperate = "room/manager_operate";//管理员操作
    public static final String getUserInfo = "user/info";//获取用户基本信息
    /**
     * All red-packet routes use the module segment redpakg/: create, list, start, detail and
     * record.
     */
    public static final String sendRedPacket = "redpakg/create";//发红包
    public static final String getOfficialMessage = "system/message_list";//系统消息列表
    public static final String updateRoomInfo = "room/update";//房间信息修改
    public static final String getVisitorsList = "user/visit_list";//访客记录列表
    public static final String getVersionUpdate = "system/version";//版本更新接口
    /**
     * The path level/user_level gives no hint of the field name getVipCenter. The level list below
     * shares the same level/ module.
     */
    public static final String getVipCenter = "level/user_level";//会员中心
    public static final String getInGuildList = "guild/in_guild_list";//入会申请列表
    public static final String removeGuildUser = "guild/remove_guild_user";//会长踢会员
    public static final String forgetPwd = "system/forget_pwd";//重置密码
    public static final String forgetCheck = "system/forget_check";//手机号验证检测
    public static final String createRoom = "room/create_room";//创建房间
    public static final String updateUserInfo = "user/update_user_info";//更新用户信息
    public static final String getUserBackPackList = "user/backpack";//获取用户背包礼物列表
    /**
     * The egg/ family has four actions (start, info, luck_rank, history) and is distinct from the
     * lottery/ family above.
     */
    public static final String startEgg = "egg/start";//开始砸蛋
    public static final String getEggInfo = "egg/info";//砸蛋详情
    public static final String getEggLuckRankList = "egg/luck_rank";//幸运排行榜
    public static final String getEggHistoryList = "egg/history";//砸蛋记录
    public static final String getGuildList = "guild/guild_list";//公会列表
    public static final String getOutGuildList = "guild/out_guild_list";//待处理申请出会列表
    public static final String getHotRoomList = "room/hot_room";//热门房间
    /**
     * Phone binding and the binding check are both user/ routes.
     */
    public static final String bindPhone = "user/bind_phone";//绑定手机号
    public static final String getBindCheck = "user/bind_check";//绑定信息查询
    /**
     * The blacklist uses three separate user/ routes that differ only in their get, add and delete
     * suffix.
     */
    public static final String getBlacklist = "user/black_list_get";//黑名单列表
    public static final String addBlacklist = "user/black_list_add";//黑名单添加
    public static final String deleteBlacklist = "user/black_list_delete";//黑名单删除
    public static final String updateGuild = "guild/update_guild";//公会更新
    public static final String bindWithdrawalInfo = "wallet/bind_withdrawal_info";//绑定提现信息
    public static final String outGuildReply = "guild/out_guild_reply";//出会申请回复
    public static final String lockWheat = "room/lock_mike";//锁麦
    public static final String followerUser = "follower/operate";//关注或者取消
    public static final String getCoinList = "wallet/coin_log";//金币记录
    public static final String donationLog = "room/reward_log";//打赏记录
    public static final String getRechargeList = "wallet/recharge_list";//充值列表
    /**
     * pay/recharge and pay/recharge_query are the only pay/ routes. The recharge option list sits
     * under wallet/ instead.
     */
    public static final String payRecharge = "pay/recharge";//充值
    public static final String rechargeQuery = "pay/recharge_query";//充值状态查询
    /**
     * Leaving a room and closing it are different routes: userExitRoom is room/close, while
     * closeRoom below is room/sociaty_close. Do not pick between them by name alone.
     */
    public static final String userExitRoom = "room/close";//退出房间
    public static final String myRoomList = "user/my_room";//我的房间
    public static final String myCollectionRoomList = "user/my_collect";//收藏房间
    public static final String collectionRoom = "room/collect";//房间收藏
    public static final String search = "system/search";//搜索用户或房间
    public static final String getRedPacketList = "redpakg/list";//红包列表
    public static final String robRedPacket = "redpakg/start";//抢红包
    public static final String redPacketDetail = "redpakg/detail";//红包详情
    public static final String getRedPacketDetailList = "redpakg/record";//抢到的红包列表
    public static final String getChannelList = "room/get_channel_list";//频道列表
    public static final String createGuild = "guild/create_guild";//创建公会
    public static final String kickOutRoom = "room/kick_out_room";//踢出房间
    public static final String guildCheckStatus = "guild/guild_status";//公会状态检查
    public static final String operateLog = "room/operate_log";//房间操作记录
    public static final String reportArea = "system/report_area";//上报地区
    public static final String roomDetail = "room/detail";//房间详情
    public static final String onlineStatus = "room/online_status";//房间在线状态上报
    /**
     * openCloseMic maps to room/chat_barley and upDownM maps to room/wheat, so neither path
     * contains the word mic.
     */
    public static final String openCloseMic = "room/chat_barley";//是否开启关闭麦
    public static final String upDownM = "room/wheat";//上麦下麦
    public static final String closeScreen = "room/close_screen";//是否开启关闭屏幕
    public static final String applyUpM = "room/chat_apply";//申请上麦
    public static final String getApplyUpMList = "room/chat_apply_list";//申请上麦列表
    /**
     * The banner and launch-page lists share the get_list action but use different modules
     * (banner/ and flashscreen/).
     */
    public static final String getBannerList = "banner/get_list";//Banner获取列表
    public static final String getLaunchList = "flashscreen/get_list";//启动页列表
    public static final String getRoomList = "room/room_list";//房间列表
    /**
     * Single and group message sending are both system/ routes.
     */
    public static final String sendMsg = "system/msg_send";//发送消息
    public static final String sendGroupMsg = "system/group_msg_send";//发送群消息
    public static final String getRoomRankList = "rank/room_rank";//房间排行榜
    public static final String myWalletInfo = "wallet/my_wallet";//获取我的钱包信息

    /**
     * The gift/ sending routes are split by source: room_gift_send for ordinary gifts and
     * room_backpack_send and room_backpack_clear for backpack gifts. Blind boxes are sent through
     * manghe/start.
     */
    public static final String clearAllGift = "gift/room_backpack_clear";//清空背包礼物
    public static final String sendBackpackGift = "gift/room_backpack_send";//赠送背包礼物
    public static final String sendMangHeGift = "manghe/start";//赠送盲盒
    /**
     * Starting and cancelling the seat countdown are two separate room/ routes built around
     * wheat_down_time.
     */
    public static final String startCountdown = "room/set_wheat_down_time";//开启麦上倒计时
    public static final String closeCountdown = "room/cancel_wheat_down_time";//取消麦上倒计时
    /**
     * room/sociaty_close is the closing route. It is not the same as room/close, which
     * userExitRoom uses.
     */
    public static final String closeRoom = "room/sociaty_close";//关闭房间
    public static final String joinRoom = "room/join_room";//进入房间
    public static final String getRoomUserList = "room/user_list";//房间用户列表
    public static final String kickingDownMic = "room/down_mike";//抱下麦
    public static final String incomeLog = "room/income";//房间收入
    public static final String incomeDayLog = "room/income_day";//房间每日收入
    public static final String getBDToken = "user/get_baidu_token";//获取百度token
    public static final String getOtherUserInfo = "user/homepage";//用户主页
    public static final String getFollowerUserList = "follower/list";//关注用户列表
    public static final String getLevelList = "level/level_list";//等级列表
    public static final String guildDetail = "guild/guild_content";//公会详情
    public static final String outGuild = "guild/out_guild";//申请退出公会
    /**
     * One shared system/ route handles uploads.
     */
    public static final String upload = "system/upload";//上传文件

    /**
     * These field names use snake_case, unlike the camelCase names above. The gashapon_senior/
     * family mirrors gashapon/ action for action: info, start, history and luck_rank.
     */
    public static final String gashaponInfo = "gashapon/info";//扭蛋信息
    public static final String gashapon_start = "gashapon/start";//开始扭蛋
    public static final String gashapon_history = "gashapon/history";//扭蛋记录
    public static final String gashapon_luck_rank = "gashapon/luck_rank";//扭蛋幸运榜
    public static final String gashapon_senior_info = "gashapon_senior/info";//高级扭蛋信息
    public static final String gashapon_senior_start = "gashapon_senior/start";//开始高级扭蛋
    public static final String gashapon_senior_history = "gashapon_senior/history";//高级扭蛋记录
    public static final String gashapon_senior_luck_rank = "gashapon_senior/luck_rank";//高级扭蛋幸运榜

    /**
     * prophesy_guessing/ is its own module with five routes, separate from the guessing/ routes
     * above.
     */
    public static final String getProphesyGuessingInfo = "prophesy_guessing/info";//预言竞猜信息
    public static final String getProphesyGuessingParticipate = "prophesy_guessing/participate";//参与预言竞猜
    public static final String getProphesyGuessingRecordList = "prophesy_guessing/record";//预言竞猜记录
    public static final String getProphesyGuessingResult = "prophesy_guessing/openinfo";//预言竞猜结果
    public static final String getProphesyGuessingStageList = "prophesy_guessing/stage_list";//预言竞猜期数列表
}
