package standin;

import static standin.Backend.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.imsdk.v2.V2TIMManager;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the stand-in backend: the routes of gifts and red envelopes in a room and the
 * room's 全麦加群 QR activity. The catalogue is "gifts" (is_manghe 1: a blind box whose
 * prizes are drawn in turn from "manghe_prizes"); gifts owned are "gift_backpacks" (user id ->
 * {gift_id, number}), apart from the wallet's decorations. A gift debits the sender's wallet,
 * credits each receiver's profit and charm, is written to "gift_log" and adds to the seat's
 * charm, the room's "rewards" in "room_states" and the room's heat (pushed to the room); an animated
 * gift's banner, and each new envelope's, goes to every room's IM group. Envelopes are "red_packets" (as redpakg/list reads them); QR activities are
 * "ewm_activities" (room id -> activity, with who unlocked it).
 */
final class GiftRoutes {

    private static final int PAGE_SIZE = 10;
    /** An envelope can be grabbed for a day. */
    private static final long ENVELOPE_SECONDS = 86400;

    private GiftRoutes() {
    }

    static void register(Backend b) {
        JsonObject state = b.state;

        b.route("room/wheat_user_list", call -> {
            call.user();
            JsonArray list = new JsonArray();
            for (JsonElement element : roomState(state, call).getAsJsonArray("seats")) {
                int userId = State.getInt(element.getAsJsonObject(), "user_id");
                if (userId > 0) list.add(person(state, userId, State.getInt(element.getAsJsonObject(), "wheat")));
            }
            return obj("list", list);
        });

        // ---- gifts

        b.route("user/backpack", call -> {
            JsonArray list = new JsonArray();
            long total = 0;
            for (JsonElement element : backpack(state, call.user())) {
                JsonObject gift = gift(state, State.getString(element.getAsJsonObject(), "gift_id")).deepCopy();
                int number = State.getInt(element.getAsJsonObject(), "number");
                gift.addProperty("number", number);
                total += (long) number * State.getInt(gift, "price");
                list.add(gift);
            }
            return obj("list", list, "total", total);
        });

        b.route("manghe/list", call -> {
            call.user();
            JsonArray prizes = new JsonArray();
            List<String> names = new ArrayList<>();
            for (JsonElement id : State.list(state, "manghe_prizes")) {
                prizes.add(gift(state, id.getAsString()));
                names.add(State.getString(gift(state, id.getAsString()), "name"));
            }
            return obj("rule", "每个盲盒开出以下礼物之一：" + String.join("、", names), "list", prizes);
        });

        b.route("gift/room_gift_send", call -> {
            JsonObject gift = gift(state, call.param("gift_id"));
            if (State.getInt(gift, "is_manghe") == 1) throw new Backend.Refusal(305, "礼物不存在");
            return send(state, call, gift, false, null);
        });

        b.route("manghe/start", call -> {
            JsonObject box = gift(state, call.param("gift_id"));
            if (State.getInt(box, "is_manghe") != 1) throw new Backend.Refusal(305, "盲盒不存在");
            return send(state, call, box, false, new JsonArray());
        });

        b.route("gift/room_backpack_send", call -> send(state, call, gift(state, call.param("gift_id")), true, null));

        b.route("gift/room_backpack_clear", call -> {
            JsonObject user = call.user();
            JsonObject room = room(state, call);
            Map<String, JsonElement> targets = targets(call);
            if (targets.size() != 1) throw new Backend.Refusal(305, "全部送出只能指定一名用户送出哦~");
            JsonArray owned = backpack(state, user);
            if (owned.size() == 0) throw new Backend.Refusal(305, "暂无礼物送出");
            String seat = targets.keySet().iterator().next();
            JsonObject to = receiver(state, targets.get(seat));
            for (JsonElement element : owned) {
                JsonObject gift = gift(state, State.getString(element.getAsJsonObject(), "gift_id"));
                give(state, room, user, to, seat, gift, State.getInt(element.getAsJsonObject(), "number"));
            }
            while (owned.size() > 0) owned.remove(0);
            return obj("coin", coin(state, user), "charm", charms(state, room, targets.entrySet()).toString(), "list", new JsonArray());
        });

        // ---- red envelopes; the room's list is RoomRoutes' redpakg/list over "red_packets"

        b.route("redpakg/create", call -> {
            JsonObject user = call.user();
            JsonObject room = room(state, call);
            int money = call.intParam("send_num", 0);
            int count = call.intParam("num", 0);
            int lock = call.intParam("lock", 0);
            if (!"1".equals(call.param("type"))) throw new Backend.Refusal(305, "暂不支持积分红包");
            if (money < 10 || money > 100000) throw new Backend.Refusal(305, "红包金额为10-100000金币");
            if (count < 1 || count > 100) throw new Backend.Refusal(305, "红包个数为1-100个");
            if (money < count) throw new Backend.Refusal(305, "每个红包至少1金币");
            String pwd = call.param("lock_pwd");
            if (lock == 1 && !pwd.matches("\\d{4}")) throw new Backend.Refusal(305, "请输入4位数密码");
            if (lock == 2 && pwd.trim().isEmpty()) throw new Backend.Refusal(305, "请输入口令");
            JsonObject wallet = WalletRoutes.wallet(state, user);
            if (money > State.getInt(wallet, "coin")) throw new Backend.Refusal(305, "余额不足");
            spend(wallet, money);
            log(state, "coin_log", user, 1, "发红包", money);
            int id = State.list(state, "red_packets").size() + 1;
            // lock_pwd is what the room's list shows: the phrase of a 口令 envelope, never a password.
            State.list(state, "red_packets").add(obj("id", String.valueOf(id), "room_id", State.getString(room, "room_id"),
                    "user_id", State.getInt(user, "user_id"), "avatar", State.getString(user, "avatar"),
                    "nickname", State.getString(user, "nickname"), "type", 1, "lock", lock,
                    "lock_pwd", lock == 2 ? pwd : "", "pwd", lock == 1 ? pwd : "",
                    "send_num", money, "num", count, "remain_num", count, "remain_money", money,
                    "expire", now() + ENVELOPE_SECONDS, "created_at", time(now()), "receive_list", new JsonArray()));
            push(state, obj("opt", "FULL_SERVICE_RED_PAKG", "fromUserInfo", person(state, State.getInt(user, "user_id"), 0),
                    "roomInfo", obj("room_id", State.getString(room, "room_id"), "room_name", State.getString(room, "room_name")))
                    .toString().replace("{base}", call.backend.url()));
            return obj("id", id);
        });

        b.route("redpakg/start", call -> {
            JsonObject user = call.user();
            JsonObject packet = packet(state, call.param("id"));
            JsonObject answer = obj("id", State.getString(packet, "id"), "type", 1,
                    "avatar", State.getString(packet, "avatar"), "nickname", State.getString(packet, "nickname"), "num", "0");
            if (received(packet, user) != null) throw new Backend.Refusal(305, "你已经领过这个红包了");
            if (State.getInt(packet, "remain_num") == 0) return withStatus(answer, 2);
            if (expired(packet)) return withStatus(answer, 3);
            int lock = State.getInt(packet, "lock");
            if (lock == 1 && !State.getString(packet, "pwd").equals(call.param("lock_pwd"))) {
                throw new Backend.Refusal(305, "红包密码错误");
            }
            if (lock == 2 && !State.getString(packet, "lock_pwd").equals(call.param("lock_pwd"))) {
                throw new Backend.Refusal(305, "口令错误");
            }
            // Shared out evenly; the last one takes what is left.
            int remainNum = State.getInt(packet, "remain_num");
            int remainMoney = State.getInt(packet, "remain_money");
            int amount = remainNum == 1 ? remainMoney : remainMoney / remainNum;
            packet.addProperty("remain_num", remainNum - 1);
            packet.addProperty("remain_money", remainMoney - amount);
            packet.getAsJsonArray("receive_list").add(obj("user_id", State.getInt(user, "user_id"), "num", amount, "created_at", time(now())));
            JsonObject wallet = WalletRoutes.wallet(state, user);
            wallet.addProperty("coin", State.getInt(wallet, "coin") + amount);
            log(state, "coin_log", user, 3, "抢红包", amount);
            answer.addProperty("num", String.valueOf(amount));
            return withStatus(answer, 0);
        });

        b.route("redpakg/detail", call -> {
            JsonObject user = call.user();
            JsonObject packet = packet(state, call.param("id"));
            JsonObject room = State.find(state, "rooms", "room_id", State.getString(packet, "room_id"));
            JsonObject mine = received(packet, user);
            JsonArray receivers = new JsonArray();
            int best = 0;
            for (JsonElement element : packet.getAsJsonArray("receive_list")) best = Math.max(best, State.getInt(element.getAsJsonObject(), "num"));
            boolean done = State.getInt(packet, "remain_num") == 0;
            for (JsonElement element : packet.getAsJsonArray("receive_list")) {
                JsonObject got = element.getAsJsonObject();
                JsonObject who = State.userById(state, State.getInt(got, "user_id"));
                String at = State.getString(got, "created_at");
                receivers.add(obj("avatar", State.getString(who, "avatar"), "nickname", State.getString(who, "nickname"),
                        "time", at.substring(11), "created_at", at, "num", State.getString(got, "num"),
                        "luck", done && State.getInt(got, "num") == best ? 1 : 0));
            }
            return obj("info", obj("type", 1, "avatar", State.getString(packet, "avatar"), "nickname", State.getString(packet, "nickname"),
                    "room_name", room == null ? "" : State.getString(room, "room_name"),
                    "send_num", State.getString(packet, "send_num"), "num", State.getInt(packet, "num"),
                    "receive_num", receivers.size(), "is_receive", mine == null ? 0 : 1,
                    "receive_money", mine == null ? "0" : State.getString(mine, "num"),
                    "status", done ? 2 : expired(packet) ? 3 : 1,
                    "created_at", State.getString(packet, "created_at"), "receive_list", receivers));
        });

        // type 1: sent by the user, 2: received; newest first.
        b.route("redpakg/record", call -> {
            JsonObject user = call.user();
            int userId = State.getInt(user, "user_id");
            boolean sent = "1".equals(call.param("type"));
            List<JsonElement> rows = new ArrayList<>();
            for (JsonElement element : State.list(state, "red_packets")) {
                JsonObject packet = element.getAsJsonObject();
                int id = State.getInt(packet, "id");
                if (sent && State.getInt(packet, "user_id") == userId) {
                    rows.add(0, obj("redpakg_id", id, "desc", "发出" + State.getInt(packet, "num") + "个红包",
                            "created_at", State.getString(packet, "created_at"), "num", State.getString(packet, "send_num"), "type", 1));
                }
                JsonObject got = received(packet, user);
                if (!sent && got != null) {
                    rows.add(0, obj("redpakg_id", id, "desc", "抢到" + State.getString(packet, "nickname") + "的红包",
                            "created_at", State.getString(got, "created_at"), "num", State.getString(got, "num"), "type", 1));
                }
            }
            return page(call, rows);
        });

        // ---- the 全麦加群 QR activity

        b.route("room/ewm_activity", call -> {
            call.user();
            JsonObject activity = activity(state, State.getString(room(state, call), "room_id"));
            if (activity == null) return obj("gift_id", 0, "wheat", new JsonArray(), "img_url", "", "status", 0);
            return obj("gift_id", State.getInt(activity, "gift_id"), "wheat", activity.get("wheat"),
                    "img_url", State.getString(activity, "img_url"), "status", State.getInt(activity, "status"));
        });

        b.route("room/ewm_activity_update", call -> {
            JsonObject user = call.user();
            JsonObject room = room(state, call);
            if (State.getInt(room, "user_id") != State.getInt(user, "user_id")) throw new Backend.Refusal(305, "只有房主可以设置");
            if (State.find(state, "gifts", "id", call.param("gift_id")) == null) throw new Backend.Refusal(305, "请选择触发礼物");
            JsonArray wheat = new JsonArray();
            for (String seat : call.param("wheat").split(",")) {
                if (seat.matches("[0-8]")) wheat.add(seat);
            }
            if (wheat.size() == 0) throw new Backend.Refusal(305, "请选择收到触发礼物的麦位");
            String img = call.required("img_url", "请上传二维码");
            String roomId = State.getString(room, "room_id");
            JsonObject activity = activity(state, roomId);
            boolean reset = activity == null || "1".equals(call.param("reset"));
            JsonObject next = obj("id", reset ? String.valueOf(State.nextId(state, "ewm")) : State.getString(activity, "id"),
                    "gift_id", call.intParam("gift_id", 0), "wheat", wheat, "img_url", img,
                    "status", "1".equals(call.param("status")) ? 1 : 0,
                    "buyers", reset ? new JsonArray() : activity.getAsJsonArray("buyers"));
            keyed(state, "ewm_activities").add(roomId, next);
            return obj();
        });

        b.route("room/ewm_activity_detail", call -> {
            JsonObject user = call.user();
            JsonObject activity = runningActivity(state, call);
            JsonObject gift = gift(state, State.getString(activity, "gift_id"));
            boolean bought = hasId(activity.getAsJsonArray("buyers"), State.getInt(user, "user_id"));
            return obj("is_buy", bought ? 1 : 0, "info", obj("img_url", bought ? State.getString(activity, "img_url") : "",
                    "icon", State.getString(gift, "icon"), "price", State.getInt(gift, "price"), "num", activity.getAsJsonArray("wheat").size()));
        });

        // The trigger gift to every seat of the activity (priced for all of them); the seats with
        // someone on them receive it.
        b.route("gift/room_ewm_send", call -> {
            JsonObject user = call.user();
            JsonObject room = room(state, call);
            JsonObject activity = runningActivity(state, call);
            JsonObject gift = gift(state, State.getString(activity, "gift_id"));
            int userId = State.getInt(user, "user_id");
            if (hasId(activity.getAsJsonArray("buyers"), userId)) throw new Backend.Refusal(305, "您已解锁该二维码");
            int price = State.getInt(gift, "price") * activity.getAsJsonArray("wheat").size();
            JsonObject wallet = WalletRoutes.wallet(state, user);
            if (price > State.getInt(wallet, "coin")) throw new Backend.Refusal(305, "余额不足");
            JsonObject targets = new JsonObject();
            JsonArray getIds = new JsonArray();
            for (JsonElement seat : activity.getAsJsonArray("wheat")) {
                int on = seatUser(state, room, seat.getAsInt());
                if (on == 0) continue;
                targets.addProperty(seat.getAsString(), on);
                getIds.add(person(state, on, seat.getAsInt()));
            }
            spend(wallet, price);
            log(state, "coin_log", user, 1, "全麦加群[" + State.getString(gift, "name") + "]", price);
            for (Map.Entry<String, JsonElement> entry : targets.entrySet()) {
                give(state, room, user, receiver(state, entry.getValue()), entry.getKey(), gift, 1);
            }
            activity.getAsJsonArray("buyers").add(userId);
            JsonObject info = gift.deepCopy();
            info.addProperty("num", 1);
            return obj("img_url", State.getString(activity, "img_url"), "gift_info", info,
                    "charm", charms(state, room, targets.entrySet()).toString(), "get_ids", getIds);
        });
    }

    /** The room's running QR activity, as banner/get_list lists it (id, icon, price, num). */
    static JsonArray activityList(JsonObject state, String roomId) {
        JsonArray list = new JsonArray();
        JsonObject activity = activity(state, roomId);
        if (activity == null || State.getInt(activity, "status") != 1) return list;
        JsonObject gift = State.find(state, "gifts", "id", State.getString(activity, "gift_id"));
        list.add(obj("id", State.getString(activity, "id"), "icon", State.getString(gift, "icon"),
                "price", State.getInt(gift, "price"), "num", activity.getAsJsonArray("wheat").size()));
        return list;
    }

    /**
     * A gift (or a blind box: opened holds its prizes) from the catalogue or the backpack to the
     * seats of get_ids {seat: user id}; seat 0 is the host, 9 a user off the seats.
     */
    private static JsonObject send(JsonObject state, Backend.Call call, JsonObject gift, boolean fromBackpack, JsonArray opened) {
        JsonObject user = call.user();
        JsonObject room = room(state, call);
        Map<String, JsonElement> targets = targets(call);
        if (targets.isEmpty()) throw new Backend.Refusal(305, "请选择赠送对象");
        int num = call.intParam("gift_num", 0);
        if (num < 1) throw new Backend.Refusal(305, "请选择赠送数量");
        int count = num * targets.size();
        if (fromBackpack) {
            JsonObject owned = owned(state, user, State.getString(gift, "id"));
            if (owned == null || State.getInt(owned, "number") < count) throw new Backend.Refusal(305, "礼物数量不足");
            owned.addProperty("number", State.getInt(owned, "number") - count);
            if (State.getInt(owned, "number") == 0) backpack(state, user).remove(owned);
        } else {
            JsonObject wallet = WalletRoutes.wallet(state, user);
            int price = State.getInt(gift, "price") * count;
            if (price > State.getInt(wallet, "coin")) throw new Backend.Refusal(305, "余额不足");
            spend(wallet, price);
            log(state, "coin_log", user, 1, "送出礼物[" + State.getString(gift, "name") + "x" + count + "]", price);
        }
        for (Map.Entry<String, JsonElement> entry : targets.entrySet()) {
            JsonObject to = receiver(state, entry.getValue());
            // Nothing in the gift data marks server-wide gifts: the ones with an animation are.
            if (!State.getString(gift, "animation").isEmpty()) banner(call, room, user, to, gift, num);
            if (opened == null) {
                give(state, room, user, to, entry.getKey(), gift, num);
                continue;
            }
            // Each box opens on a prize drawn in turn from the pool.
            JsonArray pool = State.list(state, "manghe_prizes");
            for (int i = 0; i < num; i++) {
                JsonObject prize = gift(state, pool.get((State.nextId(state, "manghe") - 1) % pool.size()).getAsString()).deepCopy();
                give(state, room, user, to, entry.getKey(), prize, 1);
                prize.addProperty("way", Integer.parseInt(entry.getKey()));
                prize.addProperty("number", 1);
                opened.add(prize);
            }
        }
        return obj("coin", coin(state, user), "charm", charms(state, room, targets.entrySet()).toString(),
                "list", opened == null ? new JsonArray() : opened);
    }

    /** The server-wide banner (飘幕): pushed through the IM server's REST side to every open room's group. */
    private static void banner(Backend.Call call, JsonObject room, JsonObject from, JsonObject to, JsonObject gift, int num) {
        JsonObject state = call.backend.state;
        push(state, obj("opt", "FULL_SERVICE_SMALL_GIFT", "fromUserInfo", person(state, State.getInt(from, "user_id"), 0),
                "toUserInfo", person(state, State.getInt(to, "user_id"), 0),
                "roomInfo", obj("room_id", State.getString(room, "room_id"), "room_name", State.getString(room, "room_name")),
                "giftInfo", obj("name", State.getString(gift, "name"), "num", num, "icon", State.getString(gift, "icon")))
                .toString().replace("{base}", call.backend.url()));
    }

    /** A server push (REST custom data) to every open room's IM group. */
    static void push(JsonObject state, String json) {
        byte[] data = json.getBytes(StandardCharsets.UTF_8);
        String prefix = State.getString(state.getAsJsonObject("im_config"), "prefix");
        for (JsonElement each : State.list(state, "rooms")) {
            if (State.getInt(each.getAsJsonObject(), "closed") == 1) continue;
            V2TIMManager.getInstance().restSendGroupSystemNotification(prefix + State.getString(each.getAsJsonObject(), "room_id"), data);
        }
    }

    /** The receiver's profit and charm, the gift log, the seat's charm, the room's rewards and heat. */
    private static void give(JsonObject state, JsonObject room, JsonObject from, JsonObject to, String seat, JsonObject gift, int number) {
        int value = State.getInt(gift, "price") * number;
        String name = State.getString(gift, "name");
        JsonObject wallet = WalletRoutes.wallet(state, to);
        wallet.addProperty("profit", wallet.get("profit").getAsDouble() + value);
        wallet.addProperty("charm", State.getInt(wallet, "charm") + value);
        log(state, "profit_log", to, 1, "收到礼物[" + name + "x" + number + "]", value);
        State.list(state, "gift_log").add(obj("from", State.getInt(from, "user_id"), "to", State.getInt(to, "user_id"),
                "name", name, "number", number, "price", value, "created_at", time(now())));
        JsonObject rs = RoomRoutes.roomState(state, room);
        JsonObject counter = seatCounter(rs, seat);
        if (counter != null) counter.addProperty("charm", State.getInt(counter, "charm") + value);
        rs.getAsJsonArray("rewards").add(obj("from_user_id", State.getInt(from, "user_id"), "to_user_id", State.getInt(to, "user_id"),
                "gift_name", name, "icon", State.getString(gift, "icon"), "price", State.getInt(gift, "price"),
                "number", number, "total", value, "time", now()));
        room.addProperty("heat", State.getInt(room, "heat") + value);
        RoomRoutes.tell(state, room, obj("opt", "ROOM_HEAT_UPDATE", "content", String.valueOf(State.getInt(room, "heat"))));
    }

    /** Each target seat's gift charm now, as the app parses it: a JSON text of {seat: "charm"}. */
    private static JsonObject charms(JsonObject state, JsonObject room, Iterable<Map.Entry<String, JsonElement>> targets) {
        JsonObject rs = RoomRoutes.roomState(state, room);
        JsonObject charms = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : targets) {
            JsonObject counter = seatCounter(rs, entry.getKey());
            if (counter != null) charms.addProperty(entry.getKey(), String.valueOf(State.getInt(counter, "charm")));
        }
        return charms;
    }

    /** The host's or a seat's gift counter in room_states; none for a user off the seats. */
    private static JsonObject seatCounter(JsonObject rs, String seat) {
        if ("0".equals(seat)) return rs.getAsJsonObject("host");
        for (JsonElement element : rs.getAsJsonArray("seats")) {
            if (State.getString(element.getAsJsonObject(), "wheat").equals(seat)) return element.getAsJsonObject();
        }
        return null;
    }

    private static int seatUser(JsonObject state, JsonObject room, int seat) {
        if (seat == 0) return State.getInt(room, "user_id");
        JsonObject counter = seatCounter(RoomRoutes.roomState(state, room), String.valueOf(seat));
        return counter == null ? 0 : State.getInt(counter, "user_id");
    }

    private static Map<String, JsonElement> targets(Backend.Call call) {
        try {
            Map<String, JsonElement> targets = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(call.param("get_ids")).getAsJsonObject().entrySet()) {
                targets.put(entry.getKey(), entry.getValue());
            }
            return targets;
        } catch (RuntimeException e) {
            throw new Backend.Refusal(305, "请选择赠送对象");
        }
    }

    private static JsonObject receiver(JsonObject state, JsonElement userId) {
        JsonObject to = State.userById(state, userId.getAsInt());
        if (to == null) throw new Backend.Refusal(305, "用户不存在");
        return to;
    }

    private static JsonObject person(JsonObject state, int userId, int wheat) {
        JsonObject user = State.userById(state, userId);
        return obj("user_id", userId, "nickname", State.getString(user, "nickname"), "avatar", State.getString(user, "avatar"), "wheat", wheat);
    }

    private static JsonObject room(JsonObject state, Backend.Call call) {
        JsonObject room = State.find(state, "rooms", "room_id", call.param("room_id"));
        if (room == null || State.getInt(room, "closed") == 1) throw new Backend.Refusal(305, "房间不存在");
        return room;
    }

    private static JsonObject roomState(JsonObject state, Backend.Call call) {
        return RoomRoutes.roomState(state, room(state, call));
    }

    private static JsonObject gift(JsonObject state, String id) {
        JsonObject gift = State.find(state, "gifts", "id", id);
        if (gift == null) throw new Backend.Refusal(305, "礼物不存在");
        return gift;
    }

    private static JsonArray backpack(JsonObject state, JsonObject user) {
        JsonObject all = keyed(state, "gift_backpacks");
        String id = State.getString(user, "user_id");
        if (!all.has(id)) all.add(id, new JsonArray());
        return all.getAsJsonArray(id);
    }

    private static JsonObject owned(JsonObject state, JsonObject user, String giftId) {
        for (JsonElement element : backpack(state, user)) {
            if (State.getString(element.getAsJsonObject(), "gift_id").equals(giftId)) return element.getAsJsonObject();
        }
        return null;
    }

    private static long coin(JsonObject state, JsonObject user) {
        return State.getInt(WalletRoutes.wallet(state, user), "coin");
    }

    /** Coins spent count towards noble grades (wealth) and the VIP level (exp), as in the mall. */
    private static void spend(JsonObject wallet, int coins) {
        wallet.addProperty("coin", State.getInt(wallet, "coin") - coins);
        wallet.addProperty("wealth", State.getInt(wallet, "wealth") + coins);
        wallet.addProperty("exp", State.getInt(wallet, "exp") + coins);
    }

    /** A record in the wallet's coin_log / profit_log (user id -> list). */
    private static void log(JsonObject state, String name, JsonObject user, int event, String desc, int num) {
        JsonObject lists = keyed(state, name);
        String id = State.getString(user, "user_id");
        if (!lists.has(id)) lists.add(id, new JsonArray());
        lists.getAsJsonArray(id).add(obj("event", event, "desc", desc, "num", String.valueOf(num), "created_at", time(now())));
    }

    private static JsonObject packet(JsonObject state, String id) {
        JsonObject packet = State.find(state, "red_packets", "id", id);
        if (packet == null) throw new Backend.Refusal(305, "红包不存在");
        return packet;
    }

    private static JsonObject received(JsonObject packet, JsonObject user) {
        for (JsonElement element : packet.getAsJsonArray("receive_list")) {
            if (State.getInt(element.getAsJsonObject(), "user_id") == State.getInt(user, "user_id")) return element.getAsJsonObject();
        }
        return null;
    }

    private static boolean expired(JsonObject packet) {
        return packet.has("expire") && now() > packet.get("expire").getAsLong();
    }

    private static JsonObject withStatus(JsonObject answer, int status) {
        answer.addProperty("status", status);
        return answer;
    }

    private static JsonObject activity(JsonObject state, String roomId) {
        JsonObject all = keyed(state, "ewm_activities");
        return all.has(roomId) ? all.getAsJsonObject(roomId) : null;
    }

    private static JsonObject runningActivity(JsonObject state, Backend.Call call) {
        JsonObject activity = activity(state, State.getString(room(state, call), "room_id"));
        if (activity == null || State.getInt(activity, "status") != 1 || !State.getString(activity, "id").equals(call.param("eid"))) {
            throw new Backend.Refusal(305, "活动已结束");
        }
        return activity;
    }

    private static JsonObject keyed(JsonObject state, String name) {
        if (!state.has(name)) state.add(name, new JsonObject());
        return state.getAsJsonObject(name);
    }

    private static boolean hasId(JsonArray ids, int id) {
        for (JsonElement element : ids) if (element.getAsInt() == id) return true;
        return false;
    }

    private static JsonObject page(Backend.Call call, List<JsonElement> all) {
        int page = Math.max(1, call.intParam("page", 1));
        int last = Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) list.add(all.get(i));
        return obj("pageinfo", obj("current", page, "last", last), "list", list);
    }

    private static long now() {
        return Backend.clock.millis() / 1000;
    }

    private static String time(long epochSeconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(epochSeconds * 1000));
    }
}
