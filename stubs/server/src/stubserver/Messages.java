// Stand-in server: the message centre (messageSystem/pageData for interactions and order messages,
// messageSystemNotice/pageData for official notices), the chat's order bar (/messageSystem/recommend), money in
// private chats (red packets: redpacketRule/create with a userId and no roomId, their grab and detail; transfers:
// /recharges/transfer), and the peer's basic profile (userCenter/myInfo, while no other area answers it).
// Other areas report their events here: notify() for interactions, orderChanged() for orders.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps all of its state in memory, shared by the route handlers registered in the constructor:
 * message-centre records (answered newest first, filtered by the caller and the requested
 * sourceType), the latest order for each unordered pair of users (which drives the chat's order
 * bar) and red packets by id. Records and packets both take ids from one counter, so packet ids
 * look like "p3" next to record ids like "4". Money moves by rewriting currentMoney on the users'
 * JSON objects through debit and credit, logs each move with the wallet and then posts a chat
 * message into both sides of the private chat.
 */
public final class Messages {

    private final StubServer server;
    private final List<JsonObject> records = new ArrayList<>();
    private final Map<String, JsonObject> latestOrder = new HashMap<>();
    private final Map<String, JsonObject> packets = new LinkedHashMap<>();
    private long nextId = 1;

    Messages(StubServer server) {
        this.server = server;
        JsonObject seed = server.seed.getAsJsonObject("messages");
        server.route("messageSystem/pageData", request -> {
            String me = Account.id(server.account.user(request));
            List<JsonElement> mine = new ArrayList<>();
            for (int i = records.size() - 1; i >= 0; i--) {
                JsonObject record = records.get(i);
                if (me.equals(record.get("userId").getAsString())
                        && record.get("sourceType").getAsString().equals(request.param("sourceType"))) {
                    mine.add(record);
                }
            }
            return StubServer.page(mine, request);
        });
        server.route("messageSystemNotice/pageData", request -> {
            server.account.user(request);
            List<JsonElement> notices = new ArrayList<>();
            seed.getAsJsonArray("notices").forEach(notices::add);
            return StubServer.page(notices, request);
        });
        server.route("messageSystem/recommend", request -> {
            JsonObject me = server.account.user(request);
            String peer = String.valueOf(request.param("outUserId"));
            JsonObject bar = new JsonObject();
            JsonObject order = latestOrder.get(pair(Account.id(me), peer));
            JsonObject skill = skillOf(peer);
            bar.addProperty("type", order != null ? "order" : skill != null ? "userSkill" : "common");
            bar.add("data", order != null ? order : skill);
            return bar;
        });
        server.routeDefault("userCenter/myInfo", request -> {
            server.account.user(request);
            JsonObject user = server.account.users.get(String.valueOf(request.param("outUserId")));
            if (user == null) {
                throw new StubServer.ApiError(1, "用户不存在");
            }
            if ("skill".equals(request.param("type"))) {
                JsonObject skill = skillOf(Account.id(user));
                JsonArray skills = new JsonArray();
                if (skill != null) {
                    skills.add(skill);
                }
                return skills;
            }
            JsonObject basic = user.deepCopy();
            basic.remove("phone");
            basic.addProperty("rongyunId", Account.id(user));
            return basic;
        });
        server.routeWhen("redpacketRule/create", request -> request.param("roomId") == null && request.param("userId") != null, request -> {
            JsonObject me = server.account.user(request);
            JsonObject receiver = peer(me, request.param("userId"));
            BigDecimal amount = amount(request.param("redpacketAmount"));
            debit(me, amount);
            server.wallet.record(me, "money", 0, "发红包", "redpacket", amount.negate(), me.get("currentMoney").getAsString());
            JsonObject packet = new JsonObject();
            packet.addProperty("id", "p" + nextId++);
            packet.addProperty("userId", Account.id(me));
            packet.addProperty("receiverId", Account.id(receiver));
            packet.addProperty("redpacketAmount", amount);
            packet.addProperty("redpacketType", request.param("redpacketType"));
            packet.addProperty("redpacketCount", "1");
            packet.addProperty("redpacketDesc", request.param("redpacketDesc"));
            packet.addProperty("anchorNickName", me.get("nickName").getAsString());
            packet.addProperty("anchorHeadPortrait", me.get("headPortrait").getAsString());
            packet.addProperty("status", "1");
            packet.addProperty("second", "0");
            packets.put(packet.get("id").getAsString(), packet);
            JsonObject body = new JsonObject();
            body.add("redPacket", packet);
            chat(me, receiver, "GM:RedPacketMsg", body);
            return new StubServer.Reply("红包创建成功", null);
        });
        server.routeWhen("redpacketUserRecord/getRedpacket", request -> packets.containsKey(request.param("redpacketId")), request -> {
            JsonObject me = server.account.user(request);
            JsonObject packet = packets.get(request.param("redpacketId"));
            if (!Account.id(me).equals(packet.get("receiverId").getAsString())) {
                throw new StubServer.ApiError(1, "这个红包不是发给你的");
            }
            if (packet.has("grabbedAt")) {
                throw new StubServer.ApiError(1, "红包已经领过了");
            }
            packet.addProperty("grabbedAt", now());
            credit(me, packet.get("redpacketAmount").getAsBigDecimal());
            server.wallet.record(me, "money", 0, "领红包", "redpacket", packet.get("redpacketAmount").getAsBigDecimal(), me.get("currentMoney").getAsString());
            packet.addProperty("achieveCount", "1");
            return packet;
        });
        server.routeWhen("redpacketRule/detail", request -> packets.containsKey(request.param("redpacketRuleId")), request -> {
            JsonObject me = server.account.user(request);
            JsonObject packet = packets.get(request.param("redpacketRuleId"));
            boolean grabbed = packet.has("grabbedAt");
            boolean mine = Account.id(me).equals(packet.get("receiverId").getAsString());
            JsonObject detail = new JsonObject();
            detail.add("redpacketRule", packet);
            JsonArray winners = new JsonArray();
            if (grabbed) {
                JsonObject winner = server.account.users.get(packet.get("receiverId").getAsString()).deepCopy();
                winner.remove("phone");
                winner.add("money", packet.get("redpacketAmount"));
                winners.add(winner);
            }
            detail.add("userList", winners);
            detail.addProperty("isRecord", grabbed && mine);
            detail.addProperty("isRecordSuccess", grabbed && mine);
            detail.addProperty("incomeMoney", grabbed && mine ? packet.get("redpacketAmount").getAsString() : "0");
            return detail;
        });
        server.route("recharges/transfer", request -> {
            JsonObject me = server.account.user(request);
            JsonObject receiver = peer(me, request.param("receiverId"));
            BigDecimal amount = amount(request.param("money"));
            debit(me, amount);
            credit(receiver, amount);
            server.wallet.record(me, "money", 0, "转账给" + receiver.get("nickName").getAsString(), "transfer", amount.negate(), me.get("currentMoney").getAsString());
            server.wallet.record(receiver, "money", 0, me.get("nickName").getAsString() + "的转账", "transfer", amount, receiver.get("currentMoney").getAsString());
            JsonObject transfer = new JsonObject();
            transfer.addProperty("receiverId", Account.id(receiver));
            transfer.addProperty("receiverUserName", receiver.get("nickName").getAsString());
            transfer.addProperty("money", amount.toPlainString());
            JsonObject body = new JsonObject();
            body.add("message", transfer);
            chat(me, receiver, "GM:MoneyMsg", body);
            return new StubServer.Reply("转账成功", null);
        });
    }

    /** An event for the user's message centre: sourceType interactiverinfo or orderinfo, sourceId what it opens. */
    public synchronized void notify(String userId, String sourceType, String type, String sourceId, String title, String content) {
        JsonObject record = new JsonObject();
        record.addProperty("id", String.valueOf(nextId++));
        record.addProperty("userId", userId);
        record.addProperty("sourceType", sourceType);
        record.addProperty("type", type);
        record.addProperty("sourceId", sourceId);
        record.addProperty("title", title);
        record.addProperty("typeName", title);
        record.addProperty("content", content);
        record.addProperty("description", content);
        record.addProperty("create_time", now());
        records.add(record);
    }

    /**
     * An order between a buyer and a seller changed (Entity_Order's fields: id, buyerId, sellerId, orderStatus,
     * industryLeafName, industryLeafPic, skillPrice, skillUnit): each gets an order message and the 订单消息 system
     * notice with the text meant for them, and their chat's order bar shows this order.
     */
    public synchronized void orderChanged(JsonObject order, String buyerText, String sellerText) {
        String buyer = order.get("buyerId").getAsString();
        String seller = order.get("sellerId").getAsString();
        latestOrder.put(pair(buyer, seller), order);
        for (String user : new String[]{buyer, seller}) {
            String text = user.equals(buyer) ? buyerText : sellerText;
            notify(user, "orderinfo", order.get("orderStatus").getAsString(), order.get("id").getAsString(), "订单消息", text);
            JsonObject body = new JsonObject();
            body.addProperty("content", text);
            server.im.deliver(user, "SYSTEM", "order", "order", "RC:TxtMsg", body.toString());
        }
    }

    /** The user's first skill in the market, or null. */
    private JsonObject skillOf(String userId) {
        return server.market.skillOf(userId);
    }

    /** Puts the message into both sides of the private chat between the sender and the receiver. */
    private void chat(JsonObject sender, JsonObject receiver, String objectName, JsonObject body) {
        JsonObject user = new JsonObject();
        user.addProperty("id", Account.id(sender));
        user.addProperty("name", sender.get("nickName").getAsString());
        user.addProperty("portrait", sender.get("headPortrait").getAsString());
        body.add("user", user);
        String content = body.toString().replace("${host}", server.url());
        server.im.deliver(Account.id(receiver), "PRIVATE", Account.id(sender), Account.id(sender), objectName, content);
        server.im.deliver(Account.id(sender), "PRIVATE", Account.id(receiver), Account.id(sender), objectName, content);
    }

    private JsonObject peer(JsonObject me, String userId) throws StubServer.ApiError {
        JsonObject peer = userId == null ? null : server.account.users.get(userId);
        if (peer == null) {
            throw new StubServer.ApiError(1, "用户不存在");
        }
        if (peer == me) {
            throw new StubServer.ApiError(1, "不能给自己发");
        }
        return peer;
    }

    private static BigDecimal amount(String text) throws StubServer.ApiError {
        try {
            BigDecimal amount = new BigDecimal(String.valueOf(text).trim());
            if (amount.signum() > 0) {
                return amount;
            }
        } catch (NumberFormatException ignored) {
            // Answered below.
        }
        throw new StubServer.ApiError(1, "请输入正确的金额");
    }

    static void debit(JsonObject user, BigDecimal amount) throws StubServer.ApiError {
        BigDecimal balance = user.get("currentMoney").getAsBigDecimal();
        if (balance.compareTo(amount) < 0) {
            throw new StubServer.ApiError(1, "余额不足");
        }
        user.addProperty("currentMoney", balance.subtract(amount).toPlainString());
    }

    static void credit(JsonObject user, BigDecimal amount) {
        user.addProperty("currentMoney", user.get("currentMoney").getAsBigDecimal().add(amount).toPlainString());
    }

    private static String pair(String a, String b) {
        return a.compareTo(b) < 0 ? a + ":" + b : b + ":" + a;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

}
