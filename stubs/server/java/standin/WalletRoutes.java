package standin;

import static standin.Backend.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Part of the stand-in backend: the routes of the wallet, recharge, charm, mall, VIP, noble and points.
 * Per-user data is keyed by user id: "wallets" (coin, profit = charm value, point, wealth = coins
 * spent, charm, exp), "coin_log" and "profit_log" (records), "backpacks" (bought decorations);
 * "recharge_orders" and "gift_log" are lists. Billing can't be reached: orders stay unpaid.
 */
final class WalletRoutes {

    private static final int PAGE_SIZE = 10;

    private WalletRoutes() {
    }

    static void register(Backend b) {
        JsonObject state = b.state;
        // A seeded order's time given as a number is that many seconds from the backend's start (0 or less: before it).
        for (JsonElement order : State.list(state, "recharge_orders")) {
            for (String key : new String[] {"created_at", "pay_time"}) {
                JsonElement time = order.getAsJsonObject().get(key);
                if (time.getAsJsonPrimitive().isNumber()) order.getAsJsonObject().addProperty(key, at(time.getAsLong()));
            }
        }

        b.route("wallet/my_wallet", call -> {
            JsonObject wallet = wallet(state, call.user());
            return obj("coin", State.getInt(wallet, "coin"), "profit", wallet.get("profit").getAsDouble(),
                    "point", State.getInt(wallet, "point"), "wealth", State.getInt(wallet, "wealth"),
                    "charm", State.getInt(wallet, "charm"));
        });

        // Coins from the user to another, in a room's user card or a private chat.
        b.route("wallet/transfer_account", call -> {
            JsonObject user = call.user();
            JsonObject other = State.userById(state, call.intParam("user_id", 0));
            if (other == null) throw new Backend.Refusal(305, "用户不存在");
            int num = call.intParam("num", 0);
            if (num <= 0) throw new Backend.Refusal(305, "请输入转账金额");
            if (other == user) throw new Backend.Refusal(305, "不能给自己转账");
            JsonObject from = wallet(state, user);
            if (State.getInt(from, "coin") < num) throw new Backend.Refusal(305, "账户余额不足");
            JsonObject to = wallet(state, other);
            from.addProperty("coin", State.getInt(from, "coin") - num);
            to.addProperty("coin", State.getInt(to, "coin") + num);
            log(state, "coin_log", user, 1, "转账给" + State.getString(other, "nickname"), num);
            log(state, "coin_log", other, 3, State.getString(user, "nickname") + "的转账", num);
            return obj();
        });

        // An order is made; the billing service that would pay it is not reachable here.
        b.route("pay/recharge", call -> {
            JsonObject user = call.user();
            String payType = call.param("pay_type");
            if (!payType.equals("1") && !payType.equals("2") && !payType.equals("9")) {
                throw new Backend.Refusal(305, "请选择支付方式");
            }
            int money = call.intParam("money", 0);
            if (money < 1) throw new Backend.Refusal(305, "请输入正确的充值金额");
            String orderNo = "R" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date(Backend.clock.millis()))
                    + State.nextId(state, "order");
            State.list(state, "recharge_orders").add(obj("order_no", orderNo, "user_id", State.getInt(user, "user_id"),
                    "pay_type", payType, "money", money, "coin", money * 10, "is_pay", 0, "created_at", now(), "pay_time", ""));
            if (payType.equals("9")) {
                return obj("order_no", orderNo, "payurl", "{base}pages/pay_" + orderNo + ".html");
            }
            String content = payType.equals("1")
                    ? "out_trade_no=" + orderNo + "&total_amount=" + money + "&subject=" + money * 10 + "金币"
                    : obj("appid", "standin", "partnerid", "standin", "prepayid", orderNo, "noncestr", orderNo,
                            "timestamp", String.valueOf(Backend.clock.millis() / 1000), "package", "Sign=WXPay", "sign", "").toString();
            return obj("order_no", orderNo, "content", content);
        });

        b.route("pay/recharge_query", call -> {
            JsonObject user = call.user();
            JsonObject order = State.find(state, "recharge_orders", "order_no", call.param("order_no"));
            if (order == null || State.getInt(order, "user_id") != State.getInt(user, "user_id")) {
                throw new Backend.Refusal(305, "订单不存在");
            }
            return obj("order_no", State.getString(order, "order_no"), "is_pay", State.getInt(order, "is_pay"));
        });

        // Records. coin_log: 1 spent, 3 received; profit_log: 1 income, 2 withdrawal, 3 exchange.
        b.route("wallet/coin_log", call -> page(call, records(state, "coin_log", call.user(), call.intParam("event", -1))));
        b.route("wallet/profit_log", call -> page(call, records(state, "profit_log", call.user(), call.intParam("event", -1))));
        b.route("wallet/recharge_list", call -> {
            int userId = State.getInt(call.user(), "user_id");
            List<JsonElement> paid = new ArrayList<>();
            for (JsonElement item : State.list(state, "recharge_orders")) {
                JsonObject order = item.getAsJsonObject();
                if (State.getInt(order, "user_id") == userId && State.getInt(order, "is_pay") == 1) paid.add(0, order);
            }
            return page(call, paid);
        });

        // Charm value to coins, one for one.
        b.route("wallet/exchange", call -> {
            JsonObject user = call.user();
            JsonObject wallet = wallet(state, user);
            int coin = call.intParam("coin", 0);
            if (coin <= 0) throw new Backend.Refusal(305, "请输入兑换数量");
            if (coin > wallet.get("profit").getAsDouble()) throw new Backend.Refusal(305, "魅力值不足");
            wallet.addProperty("profit", wallet.get("profit").getAsDouble() - coin);
            wallet.addProperty("coin", State.getInt(wallet, "coin") + coin);
            log(state, "profit_log", user, 3, "兑换金币", coin);
            log(state, "coin_log", user, 3, "魅力值兑换", coin);
            return obj();
        });

        // A withdrawal request takes ten charm per yuan from the balance at once.
        b.route("wallet/withdrawal", call -> {
            JsonObject user = call.user();
            if (State.getInt(user, "is_real_name") != 1) throw new Backend.Refusal(305, "请先完成实名认证");
            JsonObject way = withdrawalWay(user, call.param("tx_id"));
            if (way == null) throw new Backend.Refusal(305, "请选择提现方式");
            int money = call.intParam("money", 0);
            if (money < 10) throw new Backend.Refusal(305, "提现金额不能少于10元");
            JsonObject wallet = wallet(state, user);
            if (money * 10 > wallet.get("profit").getAsDouble()) throw new Backend.Refusal(305, "您当前魅力值不足，无法提现");
            wallet.addProperty("profit", wallet.get("profit").getAsDouble() - money * 10);
            log(state, "profit_log", user, 2, "提现到" + State.getString(way, "name"), money * 10);
            return obj();
        });

        // The accounts user/bind_check reports under "withdrawal". WeChat's code comes
        // from its app, which is not on this machine; Alipay's needs the SMS code sent to the user.
        b.route("wallet/bind_withdrawal_info", call -> {
            JsonObject user = call.user();
            JsonObject withdrawal = user.has("withdrawal") ? user.getAsJsonObject("withdrawal")
                    : obj("is_tx_alipay", 0, "is_tx_weixin", 0);
            if (call.param("type").equals("1")) throw new Backend.Refusal(305, "微信授权失败");
            String name = call.required("name", "请输入支付宝实名");
            String account = call.required("account", "请输入支付宝账号");
            String mobile = State.getString(user, "mobile");
            String sent = b.sentCodes.get(mobile);
            if (sent == null || !sent.equals(call.param("code"))) throw new Backend.Refusal(305, "验证码错误");
            b.sentCodes.remove(mobile);
            withdrawal.addProperty("is_tx_alipay", 1);
            withdrawal.add("tx_alipay_info", obj("id", "alipay_" + State.getInt(user, "user_id"), "name", name,
                    "account", account, "is_default", State.getInt(withdrawal, "is_tx_weixin") == 1 ? 0 : 1));
            user.add("withdrawal", withdrawal);
            return obj();
        });

        // Gifts given and received ("gift_log": from, to, name, number, price = total coins).
        b.route("UserDetailed/received", call -> giftPage(state, call, "to", "from"));
        b.route("UserDetailed/send", call -> giftPage(state, call, "from", "to"));

        // Decorations of a type (0 head, 1 banner, 2 car) for sale, and the user's own.
        b.route("decorate/list", call -> {
            call.user();
            List<JsonElement> items = new ArrayList<>();
            for (JsonElement item : State.list(state, "decorations")) {
                if (State.getString(item.getAsJsonObject(), "type").equals(call.param("type"))) items.add(item);
            }
            return page(call, items);
        });
        b.route("decorate/my", call -> {
            JsonObject user = call.user();
            long nowSec = Backend.clock.millis() / 1000;
            List<JsonElement> items = new ArrayList<>();
            for (JsonElement element : backpack(state, user)) {
                JsonObject owned = element.getAsJsonObject();
                JsonObject dress = State.find(state, "decorations", "dress_id", State.getString(owned, "dress_id"));
                long left = owned.get("expire").getAsLong() - nowSec;
                if (dress == null || left <= 0 || !State.getString(dress, "type").equals(call.param("type"))) continue;
                JsonObject item = dress.deepCopy();
                long hours = (left + 3599) / 3600; // a begun hour counts
                item.addProperty("end_time", (hours / 24) + "天" + (hours % 24) + "小时");
                item.addProperty("is_use", State.getInt(owned, "is_use"));
                items.add(item);
            }
            return page(call, items);
        });
        b.route("decorate/buy", call -> {
            JsonObject user = call.user();
            JsonObject dress = State.find(state, "decorations", "dress_id", call.param("dress_id"));
            if (dress == null) throw new Backend.Refusal(305, "装扮不存在");
            JsonObject wallet = wallet(state, user);
            int price = State.getInt(dress, "price");
            if (price > State.getInt(wallet, "coin")) throw new Backend.Refusal(305, "余额不足");
            spend(wallet, price);
            log(state, "coin_log", user, 1, "购买" + State.getString(dress, "name"), price);
            long nowSec = Backend.clock.millis() / 1000;
            long days = State.getInt(dress, "time") * 86400L;
            JsonObject owned = owned(state, user, State.getString(dress, "dress_id"));
            if (owned == null) {
                backpack(state, user).add(obj("dress_id", State.getInt(dress, "dress_id"), "expire", nowSec + days, "is_use", 0));
            } else {
                owned.addProperty("expire", Math.max(owned.get("expire").getAsLong(), nowSec) + days);
            }
            return obj();
        });
        b.route("decorate/use", call -> {
            JsonObject user = call.user();
            JsonObject owned = owned(state, user, call.param("dress_id"));
            if (owned == null || owned.get("expire").getAsLong() <= Backend.clock.millis() / 1000) {
                throw new Backend.Refusal(305, "装扮已过期");
            }
            String type = State.getString(State.find(state, "decorations", "dress_id", call.param("dress_id")), "type");
            for (JsonElement element : backpack(state, user)) {
                JsonObject other = element.getAsJsonObject();
                JsonObject dress = State.find(state, "decorations", "dress_id", State.getString(other, "dress_id"));
                if (dress != null && State.getString(dress, "type").equals(type)) other.addProperty("is_use", 0);
            }
            owned.addProperty("is_use", 1);
            return obj();
        });
        b.route("decorate/cancel", call -> {
            JsonObject owned = owned(state, call.user(), call.param("dress_id"));
            if (owned == null) throw new Backend.Refusal(305, "装扮不存在");
            owned.addProperty("is_use", 0);
            return obj();
        });

        // The level table and where the user's exp stands in it.
        b.route("level/level_list", call -> State.list(state, "level_list"));
        b.route("level/user_level", call -> {
            JsonObject user = call.user();
            int exp = State.getInt(wallet(state, user), "exp");
            JsonArray levels = State.list(state, "level_list");
            JsonObject current = levels.get(0).getAsJsonObject();
            JsonObject next = null;
            for (JsonElement element : levels) {
                JsonObject level = element.getAsJsonObject();
                if (State.getInt(level, "exp") <= exp) {
                    current = level;
                } else if (next == null) {
                    next = level;
                }
            }
            return obj("avatar", State.getString(user, "avatar"), "nickname", State.getString(user, "nickname"),
                    "uexp", exp, "medal_url", State.getString(current, "medal_url"),
                    "next_exp", next == null ? exp : State.getInt(next, "exp"),
                    "next_url", next == null ? "" : State.getString(next, "medal_url"), "mz", next == null ? 1 : 0);
        });

        // Noble grades by coins spent (the wallet's wealth): reached 1, the next one 0, later 2.
        b.route("noble/noble_list", call -> {
            int spent = State.getInt(wallet(state, call.user()), "wealth");
            JsonArray grades = new JsonArray();
            boolean nextGiven = false;
            for (JsonElement element : State.list(state, "nobles")) {
                JsonObject grade = element.getAsJsonObject().deepCopy();
                int current = spent >= State.getInt(grade, "exp") ? 1 : nextGiven ? 2 : 0;
                if (current == 0) nextGiven = true;
                grade.addProperty("current", current);
                grade.addProperty("uexp", spent);
                grade.add("privilege", State.list(state, "noble_privileges"));
                grades.add(grade);
            }
            return grades;
        });
    }

    /** The user's wallet, made empty on first use. */
    static JsonObject wallet(JsonObject state, JsonObject user) {
        JsonObject wallets = keyed(state, "wallets");
        String id = State.getString(user, "user_id");
        if (!wallets.has(id)) {
            wallets.add(id, obj("coin", 0, "profit", 0, "point", 0, "wealth", 0, "charm", 0, "exp", 0));
        }
        return wallets.getAsJsonObject(id);
    }

    /** Coins spent count towards noble grades (wealth) and the VIP level (exp). */
    private static void spend(JsonObject wallet, int coins) {
        wallet.addProperty("coin", State.getInt(wallet, "coin") - coins);
        wallet.addProperty("wealth", State.getInt(wallet, "wealth") + coins);
        wallet.addProperty("exp", State.getInt(wallet, "exp") + coins);
    }

    private static JsonObject keyed(JsonObject state, String name) {
        if (!state.has(name)) state.add(name, new JsonObject());
        return state.getAsJsonObject(name);
    }

    private static JsonArray userList(JsonObject state, String name, JsonObject user) {
        JsonObject lists = keyed(state, name);
        String id = State.getString(user, "user_id");
        if (!lists.has(id)) lists.add(id, new JsonArray());
        return lists.getAsJsonArray(id);
    }

    private static void log(JsonObject state, String name, JsonObject user, int event, String desc, Object num) {
        userList(state, name, user).add(obj("event", event, "desc", desc, "num", String.valueOf(num), "created_at", now()));
    }

    /** A user's records of one event, newest first. */
    private static List<JsonElement> records(JsonObject state, String name, JsonObject user, int event) {
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement item : userList(state, name, user)) {
            if (State.getInt(item.getAsJsonObject(), "event") == event) found.add(0, item);
        }
        return found;
    }

    private static JsonArray backpack(JsonObject state, JsonObject user) {
        return userList(state, "backpacks", user);
    }

    private static JsonObject owned(JsonObject state, JsonObject user, String dressId) {
        for (JsonElement element : backpack(state, user)) {
            if (State.getString(element.getAsJsonObject(), "dress_id").equals(dressId)) return element.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject withdrawalWay(JsonObject user, String txId) {
        if (!user.has("withdrawal") || txId.isEmpty()) return null;
        JsonObject withdrawal = user.getAsJsonObject("withdrawal");
        for (String key : new String[]{"tx_alipay_info", "tx_weixin_info"}) {
            if (withdrawal.has(key) && State.getString(withdrawal.getAsJsonObject(key), "id").equals(txId)) {
                return withdrawal.getAsJsonObject(key);
            }
        }
        return null;
    }

    private static JsonObject giftPage(JsonObject state, Backend.Call call, String mine, String other) {
        int userId = State.getInt(call.user(), "user_id");
        List<JsonElement> rows = new ArrayList<>();
        for (JsonElement element : State.list(state, "gift_log")) {
            JsonObject gift = element.getAsJsonObject();
            if (State.getInt(gift, mine) != userId) continue;
            JsonObject person = State.userById(state, State.getInt(gift, other));
            rows.add(0, obj("avatar", person == null ? "" : State.getString(person, "avatar"),
                    "nickname", person == null ? "" : State.getString(person, "nickname"),
                    "name", State.getString(gift, "name"), "number", State.getInt(gift, "number"),
                    "price", State.getInt(gift, "price"), "created_at", State.getString(gift, "created_at")));
        }
        return page(call, rows);
    }

    /** One page of a list in the {pageinfo{current,last}, list} shape the app's list screens read. */
    private static JsonObject page(Backend.Call call, List<JsonElement> all) {
        int page = Math.max(1, call.intParam("page", 1));
        int last = Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) list.add(all.get(i));
        return obj("pageinfo", obj("current", page, "last", last), "list", list);
    }

    private static String now() {
        return at(0);
    }

    private static String at(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(Backend.clock.millis() + seconds * 1000));
    }
}
