/*
 * Registers the activity routes of the "basics" group with the ARouter routing library by filling
 * the caller's atlas map, keyed by path string, with one RouteMeta per screen. Each entry pairs a
 * path with the activity class it opens, the group name, an optional map of typed launch
 * parameters, a priority and an int extra flag. The class keeps no state of its own: loadInto only
 * writes into the map it is given, and a repeated call puts equal entries under the same keys
 * again. Navigation by any of these paths can resolve only once this group's entries are in the
 * atlas.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.telvero.buding.ui.MainActivity;
import com.telvero.buding.ui.SearchActivity;
import com.telvero.buding.ui.WebViewActivity;
import com.telvero.buding.ui.dating.AddLocalAccompanimentActivity;
import com.telvero.buding.ui.dating.CardiacMatchingActivity;
import com.telvero.buding.ui.dating.CpDataCardActivity;
import com.telvero.buding.ui.dating.DynamicDetailsActivity;
import com.telvero.buding.ui.dating.EditCpDataCardActivity;
import com.telvero.buding.ui.dating.ReleaseDynamicActivity;
import com.telvero.buding.ui.dating.TopicDynamicListActivity;
import com.telvero.buding.ui.dating.TopicListActivity;
import com.telvero.buding.ui.dating.VideoActivity;
import com.telvero.buding.ui.dating.VoiceSignatureActivity;
import com.telvero.buding.ui.dating.VoiceTemperamentActivity;
import com.telvero.buding.ui.login.AKeyLoginActivity;
import com.telvero.buding.ui.login.ForgotPasswordActivity;
import com.telvero.buding.ui.login.ForgotPasswordValidationActivity;
import com.telvero.buding.ui.login.LoginActivity;
import com.telvero.buding.ui.me.AboutMeActivity;
import com.telvero.buding.ui.me.BindingZfbAccountActivity;
import com.telvero.buding.ui.me.BlacklistActivity;
import com.telvero.buding.ui.me.CancellationAccountActivity;
import com.telvero.buding.ui.me.CharmValueExchangeActivity;
import com.telvero.buding.ui.me.CharmValueWithdrawalActivity;
import com.telvero.buding.ui.me.CollectionRoomActivity;
import com.telvero.buding.ui.me.CreateFamilyActivity;
import com.telvero.buding.ui.me.EditFamilyActivity;
import com.telvero.buding.ui.me.EditPersonalDataActivity;
import com.telvero.buding.ui.me.EditSignatureActivity;
import com.telvero.buding.ui.me.FamilyDetailsActivity;
import com.telvero.buding.ui.me.FamilyListActivity;
import com.telvero.buding.ui.me.FamilyMessageActivity;
import com.telvero.buding.ui.me.FamilyUserListActivity;
import com.telvero.buding.ui.me.GiftDetailActivity;
import com.telvero.buding.ui.me.IntegralCenterActivity;
import com.telvero.buding.ui.me.MeCharmValueActivity;
import com.telvero.buding.ui.me.MeWalletActivity;
import com.telvero.buding.ui.me.MessageSettingActivity;
import com.telvero.buding.ui.me.NobleActivity;
import com.telvero.buding.ui.me.PasswordManageActivity;
import com.telvero.buding.ui.me.PermissionsSettingActivity;
import com.telvero.buding.ui.me.PersonalDataActivity;
import com.telvero.buding.ui.me.PersonalityLabelActivity;
import com.telvero.buding.ui.me.PersonalityMallActivity;
import com.telvero.buding.ui.me.PhoneBindingActivity;
import com.telvero.buding.ui.me.PhoneBindingSuccessfulActivity;
import com.telvero.buding.ui.me.RealNameAuthenticationActivity;
import com.telvero.buding.ui.me.RealNameAuthenticationFailActivity;
import com.telvero.buding.ui.me.RealNameAuthenticationSuccessfulActivity;
import com.telvero.buding.ui.me.RedEnvelopeDetailActivity;
import com.telvero.buding.ui.me.RoomAddGroupActivity;
import com.telvero.buding.ui.me.RoomManagerActivity;
import com.telvero.buding.ui.me.SettingActivity;
import com.telvero.buding.ui.me.SingleRedEnvelopeDetailActivity;
import com.telvero.buding.ui.me.VipCenterActivity;
import com.telvero.buding.ui.me.VisitorsActivity;
import com.telvero.buding.ui.me.WalletDetailActivity;
import com.telvero.buding.ui.message.AddFriendActivity;
import com.telvero.buding.ui.message.ChatSquareActivity;
import com.telvero.buding.ui.message.FriendActivity;
import com.telvero.buding.ui.message.InteractiveMessageActivity;
import com.telvero.buding.ui.message.OfficialMessageActivity;
import com.telvero.buding.ui.message.StrangerMessageActivity;
import com.telvero.buding.ui.room.AddMusicToLibraryActivity;
import com.telvero.buding.ui.room.EditRoomActivity;
import com.telvero.buding.ui.room.EncounterActivity;
import com.telvero.buding.ui.room.IncomeStatisticalActivity;
import com.telvero.buding.ui.room.KickedOutRoomActivity;
import com.telvero.buding.ui.room.RankingListActivity;
import com.telvero.buding.ui.room.RoomIndexActivity;
import com.telvero.buding.ui.room.RoomManageActivity;
import com.telvero.buding.ui.room.RoomMusicLibraryActivity;
import com.telvero.buding.ui.user.BasicInformationActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Every path below begins with the segment "basics", and every entry passes "basics" as its group,
 * so path and group agree for each route. A new route added here should keep that prefix and group
 * together. loadInto puts 73 distinct keys into the atlas. Map.put replaces any value already
 * stored under the same key, so a path registered elsewhere under one of these strings is
 * overwritten by this group's entry. A null atlas makes the first put throw NullPointerException
 * before any route is added.
 */
public class ARouter$$Group$$basics implements IRouteGroup {
  // Each parameter map links an extra's name to its type code for autowiring.
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Every entry has the same shape: the key, RouteType.ACTIVITY, the target class, the same path
    // string again, the group "basics", a parameter map or null, priority -1 and the extra flag.
    // The key and the path argument must stay identical, because lookups go by the key while the
    // built RouteMeta carries its own copy of the path. A null parameter map, as here, means the
    // route declares no typed parameters.
    atlas.put("/basics/path/about_me_path", RouteMeta.build(RouteType.ACTIVITY, AboutMeActivity.class, "/basics/path/about_me_path", "basics", null, -1, 1));
    atlas.put("/basics/path/add_friend_path", RouteMeta.build(RouteType.ACTIVITY, AddFriendActivity.class, "/basics/path/add_friend_path", "basics", null, -1, 1));
    // Parameter maps use the double-brace form: an anonymous HashMap subclass whose initializer
    // calls put. A fresh map is therefore built on each loadInto call, one per route that needs
    // it. Here the single name music_name is declared with code 8.
    atlas.put("/basics/path/add_local_accompaniment_path", RouteMeta.build(RouteType.ACTIVITY, AddLocalAccompanimentActivity.class, "/basics/path/add_local_accompaniment_path", "basics", new HashMap<String, Integer>() {{put("music_name", 8); }}, -1, 1));
    atlas.put("/basics/path/add_music_to_library_path", RouteMeta.build(RouteType.ACTIVITY, AddMusicToLibraryActivity.class, "/basics/path/add_music_to_library_path", "basics", new HashMap<String, Integer>() {{put("music_id", 3); }}, -1, 1));
    // A route may declare several parameters. Here head_url and nickName both carry code 8 and sex
    // carries 3. Their order in the initializer has no effect, since a HashMap keeps no insertion
    // order and only the name-to-code pairs matter.
    atlas.put("/basics/path/basic_information_path", RouteMeta.build(RouteType.ACTIVITY, BasicInformationActivity.class, "/basics/path/basic_information_path", "basics", new HashMap<String, Integer>() {{put("head_url", 8); put("nickName", 8); put("sex", 3); }}, -1, 1));
    atlas.put("/basics/path/binding_zfb_account_path", RouteMeta.build(RouteType.ACTIVITY, BindingZfbAccountActivity.class, "/basics/path/binding_zfb_account_path", "basics", new HashMap<String, Integer>() {{put("mobile", 8); put("name", 8); put("account", 8); }}, -1, 1));
    atlas.put("/basics/path/blacklist_path", RouteMeta.build(RouteType.ACTIVITY, BlacklistActivity.class, "/basics/path/blacklist_path", "basics", null, -1, 1));
    atlas.put("/basics/path/cancellation_account_path", RouteMeta.build(RouteType.ACTIVITY, CancellationAccountActivity.class, "/basics/path/cancellation_account_path", "basics", null, -1, 1));
    atlas.put("/basics/path/cardiac_matching_path", RouteMeta.build(RouteType.ACTIVITY, CardiacMatchingActivity.class, "/basics/path/cardiac_matching_path", "basics", null, -1, 1));
    atlas.put("/basics/path/charm_value_exchange_path", RouteMeta.build(RouteType.ACTIVITY, CharmValueExchangeActivity.class, "/basics/path/charm_value_exchange_path", "basics", null, -1, 1));
    atlas.put("/basics/path/charm_value_withdrawal_path", RouteMeta.build(RouteType.ACTIVITY, CharmValueWithdrawalActivity.class, "/basics/path/charm_value_withdrawal_path", "basics", null, -1, 1));
    atlas.put("/basics/path/chat_square_path", RouteMeta.build(RouteType.ACTIVITY, ChatSquareActivity.class, "/basics/path/chat_square_path", "basics", new HashMap<String, Integer>() {{put("chat_square_group_id", 8); }}, -1, 1));
    atlas.put("/basics/path/collection_room_path", RouteMeta.build(RouteType.ACTIVITY, CollectionRoomActivity.class, "/basics/path/collection_room_path", "basics", null, -1, 1));
    // The pair is_me with code 0 and user_id with code 3 recurs in the personal_data route, so
    // both screens declare the same types for the names they share. Keep these in step if either
    // screen changes how it reads them.
    atlas.put("/basics/path/cp_data_card_path", RouteMeta.build(RouteType.ACTIVITY, CpDataCardActivity.class, "/basics/path/cp_data_card_path", "basics", new HashMap<String, Integer>() {{put("is_me", 0); put("user_id", 3); }}, -1, 1));
    atlas.put("/basics/path/create_family_path", RouteMeta.build(RouteType.ACTIVITY, CreateFamilyActivity.class, "/basics/path/create_family_path", "basics", null, -1, 1));
    atlas.put("/basics/path/dynamic_details_path", RouteMeta.build(RouteType.ACTIVITY, DynamicDetailsActivity.class, "/basics/path/dynamic_details_path", "basics", new HashMap<String, Integer>() {{put("id", 3); }}, -1, 1));
    atlas.put("/basics/path/edit_cp_data_card_path", RouteMeta.build(RouteType.ACTIVITY, EditCpDataCardActivity.class, "/basics/path/edit_cp_data_card_path", "basics", null, -1, 1));
    // model is declared with code 10 here and in edit_room_path. user_info uses the same code in
    // edit_personal_data_path and personal_data_path. A caller opening any of these routes must
    // supply a value of the matching kind under that name.
    atlas.put("/basics/path/edit_family_path", RouteMeta.build(RouteType.ACTIVITY, EditFamilyActivity.class, "/basics/path/edit_family_path", "basics", new HashMap<String, Integer>() {{put("model", 10); }}, -1, 1));
    atlas.put("/basics/path/edit_personal_data_path", RouteMeta.build(RouteType.ACTIVITY, EditPersonalDataActivity.class, "/basics/path/edit_personal_data_path", "basics", new HashMap<String, Integer>() {{put("user_info", 10); }}, -1, 1));
    atlas.put("/basics/path/edit_room_path", RouteMeta.build(RouteType.ACTIVITY, EditRoomActivity.class, "/basics/path/edit_room_path", "basics", new HashMap<String, Integer>() {{put("model", 10); }}, -1, 1));
    atlas.put("/basics/path/edit_signature_path", RouteMeta.build(RouteType.ACTIVITY, EditSignatureActivity.class, "/basics/path/edit_signature_path", "basics", new HashMap<String, Integer>() {{put("signature", 8); }}, -1, 1));
    atlas.put("/basics/path/encounter_path", RouteMeta.build(RouteType.ACTIVITY, EncounterActivity.class, "/basics/path/encounter_path", "basics", null, -1, 1));
    atlas.put("/basics/path/family_details_path", RouteMeta.build(RouteType.ACTIVITY, FamilyDetailsActivity.class, "/basics/path/family_details_path", "basics", new HashMap<String, Integer>() {{put("id", 3); }}, -1, 1));
    atlas.put("/basics/path/family_list_path", RouteMeta.build(RouteType.ACTIVITY, FamilyListActivity.class, "/basics/path/family_list_path", "basics", null, -1, 1));
    atlas.put("/basics/path/family_message_path", RouteMeta.build(RouteType.ACTIVITY, FamilyMessageActivity.class, "/basics/path/family_message_path", "basics", new HashMap<String, Integer>() {{put("id", 3); }}, -1, 1));
    // Three parameters with two distinct codes: is_shaikh with 0, while num and id both use 3.
    atlas.put("/basics/path/family_user_list_path", RouteMeta.build(RouteType.ACTIVITY, FamilyUserListActivity.class, "/basics/path/family_user_list_path", "basics", new HashMap<String, Integer>() {{put("is_shaikh", 0); put("num", 3); put("id", 3); }}, -1, 1));
    // This is the first route whose final argument is 0 instead of 1. Only four routes carry 0:
    // forgot_password_path, forgot_password_validation_path, key_login_path and login_path. Every
    // other entry carries 1. The library keeps this int as the route's extra, so any code that
    // checks that flag separates these four screens from the rest. Changing the value here changes
    // how such checks treat the screen.
    atlas.put("/basics/path/forgot_password_path", RouteMeta.build(RouteType.ACTIVITY, ForgotPasswordActivity.class, "/basics/path/forgot_password_path", "basics", new HashMap<String, Integer>() {{put("user_id", 3); }}, -1, 0));
    atlas.put("/basics/path/forgot_password_validation_path", RouteMeta.build(RouteType.ACTIVITY, ForgotPasswordValidationActivity.class, "/basics/path/forgot_password_validation_path", "basics", new HashMap<String, Integer>() {{put("mobile", 8); }}, -1, 0));
    // position is the only parameter of the friend route and uses code 3.
    atlas.put("/basics/path/friend_path", RouteMeta.build(RouteType.ACTIVITY, FriendActivity.class, "/basics/path/friend_path", "basics", new HashMap<String, Integer>() {{put("position", 3); }}, -1, 1));
    atlas.put("/basics/path/gift_detail_path", RouteMeta.build(RouteType.ACTIVITY, GiftDetailActivity.class, "/basics/path/gift_detail_path", "basics", null, -1, 1));
    // Both room_id and time use code 8. room_id carries code 8 in every route that declares it:
    // here, kicked_out_room_path, room_add_group_path, room_index_path and room_manage_path.
    atlas.put("/basics/path/income_statistical_path", RouteMeta.build(RouteType.ACTIVITY, IncomeStatisticalActivity.class, "/basics/path/income_statistical_path", "basics", new HashMap<String, Integer>() {{put("room_id", 8); put("time", 8); }}, -1, 1));
    atlas.put("/basics/path/integral_center_path", RouteMeta.build(RouteType.ACTIVITY, IntegralCenterActivity.class, "/basics/path/integral_center_path", "basics", null, -1, 1));
    atlas.put("/basics/path/interactive_message_path", RouteMeta.build(RouteType.ACTIVITY, InteractiveMessageActivity.class, "/basics/path/interactive_message_path", "basics", null, -1, 1));
    // The key segment is key_login_path while the target is AKeyLoginActivity. Routing goes by the
    // string, so the class name plays no part in lookups.
    atlas.put("/basics/path/key_login_path", RouteMeta.build(RouteType.ACTIVITY, AKeyLoginActivity.class, "/basics/path/key_login_path", "basics", null, -1, 0));
    // One route can mix codes: room_id uses 8, user_id uses 3 and is_report uses 0. user_id
    // carries 3 in every route that declares it, including cp_data_card_path, forgot_password_path
    // and personal_data_path.
    atlas.put("/basics/path/kicked_out_room_path", RouteMeta.build(RouteType.ACTIVITY, KickedOutRoomActivity.class, "/basics/path/kicked_out_room_path", "basics", new HashMap<String, Integer>() {{put("room_id", 8); put("user_id", 3); put("is_report", 0); }}, -1, 1));
    atlas.put("/basics/path/login_path", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/basics/path/login_path", "basics", null, -1, 0));
    // url with code 8 is declared identically here and in web_view_path, the final entry.
    atlas.put("/basics/path/main_path", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/basics/path/main_path", "basics", new HashMap<String, Integer>() {{put("url", 8); }}, -1, 1));
    atlas.put("/basics/path/me_charm_value_path", RouteMeta.build(RouteType.ACTIVITY, MeCharmValueActivity.class, "/basics/path/me_charm_value_path", "basics", null, -1, 1));
    // is_room uses code 0, as do the other flag-like names in this group: is_me, is_from_chat,
    // is_backpack, is_wallet, is_edit_personal_data and open_message_setting.
    atlas.put("/basics/path/me_wallet_path", RouteMeta.build(RouteType.ACTIVITY, MeWalletActivity.class, "/basics/path/me_wallet_path", "basics", new HashMap<String, Integer>() {{put("is_room", 0); }}, -1, 1));
    atlas.put("/basics/path/message_setting_path", RouteMeta.build(RouteType.ACTIVITY, MessageSettingActivity.class, "/basics/path/message_setting_path", "basics", new HashMap<String, Integer>() {{put("open_message_setting", 0); }}, -1, 1));
    atlas.put("/basics/path/noble_path", RouteMeta.build(RouteType.ACTIVITY, NobleActivity.class, "/basics/path/noble_path", "basics", null, -1, 1));
    atlas.put("/basics/path/official_message_path", RouteMeta.build(RouteType.ACTIVITY, OfficialMessageActivity.class, "/basics/path/official_message_path", "basics", null, -1, 1));
    atlas.put("/basics/path/password_manage_path", RouteMeta.build(RouteType.ACTIVITY, PasswordManageActivity.class, "/basics/path/password_manage_path", "basics", new HashMap<String, Integer>() {{put("mobile", 8); }}, -1, 1));
    atlas.put("/basics/path/permissions_setting_path", RouteMeta.build(RouteType.ACTIVITY, PermissionsSettingActivity.class, "/basics/path/permissions_setting_path", "basics", null, -1, 1));
    // Four parameters are declared, using codes 0, 3, 10 and 0. user_info here matches
    // edit_personal_data_path, and the is_me and user_id pair matches cp_data_card_path.
    atlas.put("/basics/path/personal_data_path", RouteMeta.build(RouteType.ACTIVITY, PersonalDataActivity.class, "/basics/path/personal_data_path", "basics", new HashMap<String, Integer>() {{put("is_me", 0); put("user_id", 3); put("user_info", 10); put("is_from_chat", 0); }}, -1, 1));
    // list is the only parameter in the whole group declared with code 9. It sits beside
    // is_edit_personal_data with code 0.
    atlas.put("/basics/path/personality_label_path", RouteMeta.build(RouteType.ACTIVITY, PersonalityLabelActivity.class, "/basics/path/personality_label_path", "basics", new HashMap<String, Integer>() {{put("is_edit_personal_data", 0); put("list", 9); }}, -1, 1));
    atlas.put("/basics/path/personality_mall_path", RouteMeta.build(RouteType.ACTIVITY, PersonalityMallActivity.class, "/basics/path/personality_mall_path", "basics", new HashMap<String, Integer>() {{put("is_backpack", 0); put("head_url", 8); }}, -1, 1));
    atlas.put("/basics/path/phone_binding_path", RouteMeta.build(RouteType.ACTIVITY, PhoneBindingActivity.class, "/basics/path/phone_binding_path", "basics", null, -1, 1));
    // mobile carries code 8 in every route that declares it: binding_zfb_account_path,
    // forgot_password_validation_path, password_manage_path and here.
    atlas.put("/basics/path/phone_binding_successful_path", RouteMeta.build(RouteType.ACTIVITY, PhoneBindingSuccessfulActivity.class, "/basics/path/phone_binding_successful_path", "basics", new HashMap<String, Integer>() {{put("mobile", 8); }}, -1, 1));
    atlas.put("/basics/path/ranking_list_path", RouteMeta.build(RouteType.ACTIVITY, RankingListActivity.class, "/basics/path/ranking_list_path", "basics", null, -1, 1));
    atlas.put("/basics/path/real_name_authentication_fail_path", RouteMeta.build(RouteType.ACTIVITY, RealNameAuthenticationFailActivity.class, "/basics/path/real_name_authentication_fail_path", "basics", new HashMap<String, Integer>() {{put("content", 8); }}, -1, 1));
    atlas.put("/basics/path/real_name_authentication_path", RouteMeta.build(RouteType.ACTIVITY, RealNameAuthenticationActivity.class, "/basics/path/real_name_authentication_path", "basics", null, -1, 1));
    // Codes belong to a route, not to a name. id is declared with code 8 here, while
    // dynamic_details_path, family_details_path, family_message_path, family_user_list_path,
    // single_red_envelope_detail_path and topic_dynamic_list_path declare id with 3. A caller must
    // follow the type this route lists rather than assume one type per name.
    atlas.put("/basics/path/real_name_authentication_successful_path", RouteMeta.build(RouteType.ACTIVITY, RealNameAuthenticationSuccessfulActivity.class, "/basics/path/real_name_authentication_successful_path", "basics", new HashMap<String, Integer>() {{put("name", 8); put("id", 8); }}, -1, 1));
    atlas.put("/basics/path/red_envelope_detail_path", RouteMeta.build(RouteType.ACTIVITY, RedEnvelopeDetailActivity.class, "/basics/path/red_envelope_detail_path", "basics", null, -1, 1));
    atlas.put("/basics/path/release_dynamic_path", RouteMeta.build(RouteType.ACTIVITY, ReleaseDynamicActivity.class, "/basics/path/release_dynamic_path", "basics", null, -1, 1));
    atlas.put("/basics/path/room_add_group_path", RouteMeta.build(RouteType.ACTIVITY, RoomAddGroupActivity.class, "/basics/path/room_add_group_path", "basics", new HashMap<String, Integer>() {{put("room_id", 8); }}, -1, 1));
    // This is the largest parameter map in the group. Of its six names, is_first_enter_room uses
    // code 0 and the other five use 8.
    atlas.put("/basics/path/room_index_path", RouteMeta.build(RouteType.ACTIVITY, RoomIndexActivity.class, "/basics/path/room_index_path", "basics", new HashMap<String, Integer>() {{put("background_image", 8); put("room_id", 8); put("room_name", 8); put("is_first_enter_room", 0); put("im_room_id", 8); put("agora_token", 8); }}, -1, 1));
    // room_manage_path, with three parameters, and room_manager_path on the next line are
    // different keys that differ by one letter. They open different activities, and merging the
    // two strings would let the later put overwrite the earlier route.
    atlas.put("/basics/path/room_manage_path", RouteMeta.build(RouteType.ACTIVITY, RoomManageActivity.class, "/basics/path/room_manage_path", "basics", new HashMap<String, Integer>() {{put("room_id", 8); put("identity", 3); put("wheat", 3); }}, -1, 1));
    atlas.put("/basics/path/room_manager_path", RouteMeta.build(RouteType.ACTIVITY, RoomManagerActivity.class, "/basics/path/room_manager_path", "basics", null, -1, 1));
    // music_id uses code 3 here, matching add_music_to_library_path.
    atlas.put("/basics/path/room_music_library_path", RouteMeta.build(RouteType.ACTIVITY, RoomMusicLibraryActivity.class, "/basics/path/room_music_library_path", "basics", new HashMap<String, Integer>() {{put("music_id", 3); }}, -1, 1));
    atlas.put("/basics/path/search_path", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/basics/path/search_path", "basics", null, -1, 1));
    atlas.put("/basics/path/setting_path", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/basics/path/setting_path", "basics", null, -1, 1));
    // id uses code 3 here, as in most routes that declare it.
    // real_name_authentication_successful_path is the exception.
    atlas.put("/basics/path/single_red_envelope_detail_path", RouteMeta.build(RouteType.ACTIVITY, SingleRedEnvelopeDetailActivity.class, "/basics/path/single_red_envelope_detail_path", "basics", new HashMap<String, Integer>() {{put("id", 3); }}, -1, 1));
    atlas.put("/basics/path/stranger_message_path", RouteMeta.build(RouteType.ACTIVITY, StrangerMessageActivity.class, "/basics/path/stranger_message_path", "basics", null, -1, 1));
    // Two parameters: id with code 3 and title with code 8.
    atlas.put("/basics/path/topic_dynamic_list_path", RouteMeta.build(RouteType.ACTIVITY, TopicDynamicListActivity.class, "/basics/path/topic_dynamic_list_path", "basics", new HashMap<String, Integer>() {{put("id", 3); put("title", 8); }}, -1, 1));
    atlas.put("/basics/path/topic_list_path", RouteMeta.build(RouteType.ACTIVITY, TopicListActivity.class, "/basics/path/topic_list_path", "basics", null, -1, 1));
    atlas.put("/basics/path/video_path", RouteMeta.build(RouteType.ACTIVITY, VideoActivity.class, "/basics/path/video_path", "basics", new HashMap<String, Integer>() {{put("video_url", 8); }}, -1, 1));
    // Every entry passes -1 as its priority, so no route in this group is ranked above another by
    // that value.
    atlas.put("/basics/path/vip_center_path", RouteMeta.build(RouteType.ACTIVITY, VipCenterActivity.class, "/basics/path/vip_center_path", "basics", null, -1, 1));
    // new_visitor_num is this route's only parameter and uses code 3.
    atlas.put("/basics/path/visitors_path", RouteMeta.build(RouteType.ACTIVITY, VisitorsActivity.class, "/basics/path/visitors_path", "basics", new HashMap<String, Integer>() {{put("new_visitor_num", 3); }}, -1, 1));
    atlas.put("/basics/path/voice_signature_path", RouteMeta.build(RouteType.ACTIVITY, VoiceSignatureActivity.class, "/basics/path/voice_signature_path", "basics", null, -1, 1));
    atlas.put("/basics/path/voice_temperament_path", RouteMeta.build(RouteType.ACTIVITY, VoiceTemperamentActivity.class, "/basics/path/voice_temperament_path", "basics", null, -1, 1));
    // is_wallet uses code 0, consistent with the other flag-like names in the group.
    atlas.put("/basics/path/wallet_detail_path", RouteMeta.build(RouteType.ACTIVITY, WalletDetailActivity.class, "/basics/path/wallet_detail_path", "basics", new HashMap<String, Integer>() {{put("is_wallet", 0); }}, -1, 1));
    // This is the last of the 73 entries. Keys are written in ascending path order, which does not
    // affect lookup because the atlas is a map. The ordering does make a duplicate path easy to
    // spot when adding a route.
    atlas.put("/basics/path/web_view_path", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/basics/path/web_view_path", "basics", new HashMap<String, Integer>() {{put("url", 8); }}, -1, 1));
  }
}
