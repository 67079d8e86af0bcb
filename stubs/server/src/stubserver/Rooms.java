// Stand-in server: live and voice rooms. Room lists by category, entering and leaving, going live, room chat and
// likes, gifts (normal, fan-club and backpack ones, with combos) paid from the balances on the user records, the
// rankings that follow those gifts, fan clubs, red packets, and the mic seats and their queue. Room events
// reach everyone in the room as SYSTEM LiveChatMessages through the IM stand-in (Im.deliver).
// A live room (roomType 0) spends currentIntegral, a voice room (roomType 1) currentCoin; receivers earn the "1" side.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

public final class Rooms {

    private static final long DAY = 24L * 3600 * 1000;
    /** Seconds a new red packet counts down before it can be grabbed; then it can be grabbed for 30 s. */
    public int redPacketCountdown = 60;

    private static final class Room {
        final JsonObject info;
        final Set<String> members = new LinkedHashSet<>();
        final Set<String> admins = new HashSet<>();
        final Map<Integer, JsonObject> seats = new TreeMap<>();
        final List<JsonObject> queue = new ArrayList<>();
        final Map<String, Fan> fans = new LinkedHashMap<>();
        final List<String[]> chat = new ArrayList<>();
        boolean living;

        Room(JsonObject info) {
            this.info = info;
        }

        String id() {
            return info.get("id").getAsString();
        }

        String owner() {
            return info.get("userId").getAsString();
        }

        boolean voice() {
            return info.get("roomType").getAsInt() == 1;
        }

        String currency() {
            return voice() ? "currentCoin" : "currentIntegral";
        }
    }

    private static final class Fan {
        long validUntil;
        long integral;
        long monthIntegral;
    }

    /** One gift: sender, receiver, value, time. */
    private static final class Gift {
        final String roomId;
        final String from;
        final String to;
        final long value;
        final long time = System.currentTimeMillis();

        Gift(String roomId, String from, String to, long value) {
            this.roomId = roomId;
            this.from = from;
            this.to = to;
            this.value = value;
        }
    }

    private static final class Combo {
        final JsonObject gift;
        int count;

        Combo(JsonObject gift) {
            this.gift = gift;
        }
    }

    private static final class Packet {
        final String id = UUID.randomUUID().toString().replace("-", "");
        final long created = System.currentTimeMillis();
        Room room;
        String sender;
        String currency;
        long amount;
        int count;
        String threshold;
        String desc;
        long left;
        final Map<String, Long> grabs = new LinkedHashMap<>();
    }

    private final StubServer server;
    private final Map<String, Room> rooms = new LinkedHashMap<>();
    private final JsonObject seed;
    private final List<Gift> gifts = new ArrayList<>();
    private final Map<String, Combo> combos = new HashMap<>();
    private final List<Packet> packets = new ArrayList<>();
    private final Map<String, Map<String, Integer>> backpacks = new HashMap<>();
    private final Random random = new Random();
    private long nextMicId = 1;

    Rooms(StubServer server) {
        this.server = server;
        seed = server.seed.getAsJsonObject("rooms");
        for (JsonElement room : seed.getAsJsonArray("list")) {
            Room r = new Room(room.getAsJsonObject().deepCopy());
            if (r.info.has("admins")) {
                r.info.remove("admins").getAsJsonArray().forEach(admin -> r.admins.add(admin.getAsString()));
            }
            rooms.put(r.id(), r);
        }
        for (Map.Entry<String, JsonElement> bag : seed.getAsJsonObject("backpacks").entrySet()) {
            Map<String, Integer> items = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> item : bag.getValue().getAsJsonObject().entrySet()) {
                items.put(item.getKey(), item.getValue().getAsInt());
            }
            backpacks.put(bag.getKey(), items);
        }
        lists();
        entering();
        giving();
        fanClubs();
        redPackets();
        seats();
    }

    // ---- lists, entering, going live, chat ----------------------------------------------------------------------

    private void lists() {
        server.route("liveRoom/indexdata", request -> {
            JsonObject data = new JsonObject();
            data.add("liveRoomType", seed.get("types"));
            return data;
        });
        server.route("liveRoom/pageData", request -> {
            String type = request.param("type");
            String roomType = request.param("roomType") == null ? "0" : request.param("roomType");
            List<Object> list = new ArrayList<>();
            for (Room room : rooms.values()) {
                // The first category ("0", 热门) lists every room of the kind.
                if (roomType.equals(room.info.get("roomType").getAsString())
                        && (type == null || type.equals("0") || type.equals(room.info.get("type").getAsString()))) {
                    list.add(roomView(room, null));
                }
            }
            return page(list, request);
        });
    }

    private void entering() {
        server.route("liveRoom/detail1", request -> {
            JsonObject me = server.account.user(request);
            return roomInfo(room(request.param("id")), Account.id(me));
        });
        server.route("liveRoom/detail", request -> {
            String me = Account.id(server.account.user(request));
            Room room = room(request.param("id"));
            if (!room.members.contains(me)) {
                room.members.add(me);
                JsonObject entered = message(room, "2", me, "进入了房间");
                entered.addProperty("peopleNum", String.valueOf(room.members.size()));
                push(room, entered);
            }
            return roomInfo(room, me);
        });
        server.route("liveRoom/editRoomInfo", request -> {
            Room room = owned(request);
            if (blank(request.param("title"))) {
                throw new StubServer.ApiError(1, "请输入房间标题");
            }
            room.info.addProperty("title", request.param("title").trim());
            if (!blank(request.param("liveImgUrl"))) {
                room.info.addProperty("liveImgUrl", request.param("liveImgUrl"));
            }
            return new StubServer.Reply("修改成功", null);
        });
        server.route("liveRoom/openMic", request -> {
            Room room = owned(request);
            room.living = true;
            room.info.addProperty("roomToken", "rtc-" + room.id() + "-" + UUID.randomUUID());
            server.account.users.get(room.owner()).addProperty("isLiving", 0);
            return new StubServer.Reply("开播成功", null);
        });
        server.route("liveRoom/getOut", request -> {
            String me = Account.id(server.account.user(request));
            Room room = room(request.param("roomId"));
            room.members.remove(me);
            room.queue.removeIf(q -> me.equals(q.get("userId").getAsString()));
            Integer seat = seatOf(room, me);
            if (seat != null) {
                freeSeat(room, seat, false);
            }
            if (me.equals(room.owner())) {
                // The owner leaving ends the live: every seat is freed.
                room.living = false;
                room.info.remove("roomToken");
                server.account.users.get(me).addProperty("isLiving", 1);
                for (Integer s : new ArrayList<>(room.seats.keySet())) {
                    freeSeat(room, s, true);
                }
                push(room, message(room, "4", me, "直播已结束"));
            }
            return new StubServer.Reply("已离开房间", null);
        });
        server.route("liveRoom/sendPraise", request -> {
            String me = Account.id(server.account.user(request));
            Room room = room(request.param("roomId"));
            room.info.addProperty("praiseNum", room.info.has("praiseNum") ? room.info.get("praiseNum").getAsLong() + 1 : 1);
            push(room, message(room, "5", me, "点亮了爱心"));
            return new StubServer.Reply("点赞成功", null);
        });
        server.route("liveRoom/sendMessage", request -> {
            String me = Account.id(server.account.user(request));
            Room room = room(request.param("roomId"));
            String serial = request.param("rewardSerid");
            if (!blank(serial)) {
                // The end of a gift combo: one line in the room's chat with the gift and its count.
                Combo combo = combos.remove(serial);
                if (combo == null) {
                    throw new StubServer.ApiError(1, "连击已结束");
                }
                push(room, giftMessage(room, "6", me, combo.gift, combo.count));
                return null;
            }
            String text = request.param("message");
            if (blank(text)) {
                throw new StubServer.ApiError(1, "请输入内容");
            }
            if (!room.members.contains(me)) {
                throw new StubServer.ApiError(1, "你不在这个房间里");
            }
            room.chat.add(new String[]{me, text.trim()});
            JsonObject line = message(room, "0", me, text.trim());
            push(room, line);
            return line;
        });
        server.route("liveRoom/userList", request -> {
            Room room = room(request.param("id"));
            List<Object> list = new ArrayList<>();
            for (String member : room.members) {
                list.add(card(member));
            }
            return page(list, request);
        });
    }

    // ---- gifts and rankings -------------------------------------------------------------------------------------

    private void giving() {
        // Room gifts; the dynamics' reward panel asks with no gift type and gets its own (Dynamics).
        server.routeWhen("rewardGift/giftList", request -> request.param("giftType") != null, request -> {
            boolean fans = "1".equals(request.param("type"));
            JsonArray list = new JsonArray();
            for (JsonElement gift : seed.getAsJsonArray("gifts")) {
                if (gift.getAsJsonObject().get("fans").getAsBoolean() == fans) {
                    list.add(gift);
                }
            }
            return list;
        });
        server.route("rewardGift/giftBag", request -> {
            String me = Account.id(server.account.user(request));
            JsonArray list = new JsonArray();
            for (Map.Entry<String, Integer> item : backpacks.getOrDefault(me, new HashMap<>()).entrySet()) {
                JsonObject gift = gift(item.getKey()).deepCopy();
                gift.addProperty("giftId", item.getKey());
                gift.addProperty("money", String.valueOf(item.getValue()));
                list.add(gift);
            }
            return list;
        });
        server.route("liveRoom/reward", request -> {
            JsonObject gift = gift(request.param("giftId"));
            if (gift.get("fans").getAsBoolean() || "1".equals(request.param("type"))) {
                Room room = room(request.param("roomId"));
                Fan fan = fan(room, Account.id(server.account.user(request)));
                if (fan == null) {
                    throw new StubServer.ApiError(1, "加入粉丝团后解锁");
                }
                if (level(fan) < gift.get("levelLimit").getAsInt()) {
                    throw new StubServer.ApiError(1, "等级达到LV" + gift.get("levelLimit").getAsString() + ",解锁本礼物");
                }
            }
            return reward(request, gift, single(request.param("userId")), false);
        });
        server.route("prize/reward", request -> reward(request, gift(request.param("id")), single(request.param("userId")), true));
        server.route("liveRoom/rewardChatRoomList", request -> reward(request, gift(request.param("giftId")), receivers(request), false));
        server.route("liveRoom/rewardTopeopleByBag", request -> reward(request, gift(request.param("giftId")), receivers(request), true));
        server.route("liveRoom/rankList", request -> {
            Room room = room(request.param("id"));
            String me = Account.id(server.account.user(request));
            long since = "1".equals(request.param("type")) ? startOfDay() - 6 * DAY : startOfDay();
            Map<String, Long> totals = new HashMap<>();
            for (Gift g : gifts) {
                if (g.roomId.equals(room.id()) && g.time >= since) {
                    totals.merge(g.from, g.value, Long::sum);
                }
            }
            List<Object> records = new ArrayList<>();
            JsonObject extra = card(me);
            extra.addProperty("rank", "未上榜");
            for (String user : ranked(totals)) {
                JsonObject row = card(user);
                String total = String.valueOf(totals.get(user));
                row.addProperty("rewardUserId", user);
                row.addProperty("rank", String.valueOf(records.size() + 1));
                row.addProperty("totalRewardGiftMoney", total);
                row.addProperty("totalRewardGiftIntegral", total);
                row.addProperty("totalRewardGiftCoin", total);
                if (user.equals(me)) {
                    extra.addProperty("rank", String.valueOf(records.size() + 1));
                }
                records.add(row);
            }
            JsonObject page = page(records, request);
            page.add("extra", extra);
            return page;
        });
    }

    /** One gift (or one backpack item) for each receiver, as one step of a combo. */
    private JsonObject reward(StubServer.Request request, JsonObject gift, List<String> to, boolean fromBag)
            throws StubServer.ApiError {
        JsonObject sender = server.account.user(request);
        String me = Account.id(sender);
        Room room = room(request.param("roomId"));
        if (to.isEmpty()) {
            throw new StubServer.ApiError(1, "请选择打赏对象");
        }
        for (String user : to) {
            if (user.equals(me)) {
                throw new StubServer.ApiError(1, "不能给自己打赏哦");
            }
            user(user);
        }
        String giftId = gift.get("id").getAsString();
        long price = gift.get("money").getAsLong();
        if (fromBag) {
            Map<String, Integer> bag = backpacks.getOrDefault(me, new HashMap<>());
            int have = bag.getOrDefault(giftId, 0);
            if (have < to.size()) {
                throw new StubServer.ApiError(1, "背包里的礼物不够了");
            }
            if (have == to.size()) {
                bag.remove(giftId);
            } else {
                bag.put(giftId, have - to.size());
            }
        } else {
            long balance = number(sender, room.currency());
            if (balance < price * to.size()) {
                throw new StubServer.ApiError(1, "余额不足,请充值");
            }
            sender.addProperty(room.currency(), String.valueOf(balance - price * to.size()));
        }
        for (String user : to) {
            JsonObject receiver = server.account.users.get(user);
            receiver.addProperty(room.currency() + "1", String.valueOf(number(receiver, room.currency() + "1") + price));
            gifts.add(new Gift(room.id(), me, user, price));
        }
        Fan fan = fan(room, me);
        if (fan != null) {
            fan.integral += price * to.size();
            fan.monthIntegral += price * to.size();
        }
        String serial = request.param("rewardSerid");
        Combo combo = blank(serial) ? null : combos.get(serial);
        if (combo == null || !combo.gift.get("id").getAsString().equals(giftId)) {
            serial = UUID.randomUUID().toString().replace("-", "");
            combo = new Combo(gift);
            combos.put(serial, combo);
        }
        combo.count++;
        push(room, giftMessage(room, "1", me, gift, 1));
        JsonObject data = new JsonObject();
        data.addProperty("rewardSerid", serial);
        data.addProperty("rewardSerSort", combo.count);
        data.addProperty("currentMoney", sender.get(room.currency()).getAsString());
        data.addProperty("name", gift.get("name").getAsString());
        data.addProperty("imgUrl", gift.get("ingUrl").getAsString());
        return data;
    }

    // ---- fan clubs ----------------------------------------------------------------------------------------------

    private void fanClubs() {
        server.route("roomFansInfo/roomFansDetail", request -> {
            String me = Account.id(server.account.user(request));
            Room room = room(request.param("id"));
            Fan fan = room.fans.get(me);
            JsonObject owner = server.account.users.get(room.owner());
            JsonObject data = new JsonObject();
            data.addProperty("isRoomFans", fan(room, me) != null);
            data.addProperty("level", fan == null ? 0 : level(fan));
            data.addProperty("userTotalIntegral", String.valueOf(fan == null ? 0 : fan.integral));
            data.addProperty("levelMaxIntegral", String.valueOf(fan == null ? 100 : level(fan) * 100L));
            data.addProperty("userValidityTime", fan == null ? null : time(fan.validUntil));
            data.addProperty("roomUserName", owner.get("nickName").getAsString());
            data.addProperty("roomUserHeadPortrait", owner.get("headPortrait").getAsString());
            data.addProperty("monthIntegral", monthIntegral(room));
            data.addProperty("rank", clubsByMonth().indexOf(room) + 1);
            data.addProperty("num", room.fans.size());
            data.add("roomFansDicList", seed.get("fansOptions"));
            data.add("RoomFansPrivilegeList", seed.get("fansPrivileges"));
            return data;
        });
        server.route("roomFansOrder/formalOrder", request -> {
            JsonObject user = server.account.user(request);
            String me = Account.id(user);
            Room room = room(request.param("roomId"));
            if (me.equals(room.owner())) {
                throw new StubServer.ApiError(1, "不能加入自己的粉丝团");
            }
            JsonObject option = null;
            for (JsonElement o : seed.getAsJsonArray("fansOptions")) {
                if (o.getAsJsonObject().get("id").getAsString().equals(request.param("dicId"))) {
                    option = o.getAsJsonObject();
                }
            }
            if (option == null) {
                throw new StubServer.ApiError(1, "请选择开通方式");
            }
            long price = option.get("price").getAsLong();
            long balance = number(user, room.currency());
            if (balance < price) {
                throw new StubServer.ApiError(65555, "余额不足");
            }
            user.addProperty(room.currency(), String.valueOf(balance - price));
            JsonObject owner = server.account.users.get(room.owner());
            owner.addProperty(room.currency() + "1", String.valueOf(number(owner, room.currency() + "1") + price));
            Fan fan = room.fans.computeIfAbsent(me, k -> new Fan());
            boolean renew = fan.validUntil > System.currentTimeMillis();
            fan.validUntil = Math.max(fan.validUntil, System.currentTimeMillis()) + option.get("validityDay").getAsInt() * DAY;
            fan.integral += price;
            fan.monthIntegral += price;
            return new StubServer.Reply(renew ? "续费成功" : "加入成功", null);
        });
        server.route("roomFansInfo/rankList", request -> {
            Room room = room(request.param("id"));
            List<Room> ranked = clubsByMonth();
            JsonArray list = new JsonArray();
            for (Room r : ranked) {
                JsonObject row = card(r.owner());
                row.addProperty("roomId", r.id());
                row.addProperty("monthIntegral", String.valueOf(monthIntegral(r)));
                row.addProperty("rank", String.valueOf(list.size() + 1));
                list.add(row);
            }
            int at = ranked.indexOf(room);
            JsonObject data = card(room.owner());
            data.add("list", list);
            data.addProperty("rank", at + 1);
            data.addProperty("monthIntegral", String.valueOf(monthIntegral(room)));
            data.addProperty("diffIntegral", String.valueOf(at <= 0 ? 0 : monthIntegral(ranked.get(at - 1)) - monthIntegral(room)));
            return data;
        });
        server.route("roomFansInfo/loveRankList", request -> {
            Room room = room(request.param("id"));
            Map<String, Long> totals = new HashMap<>();
            room.fans.forEach((user, fan) -> totals.put(user, fan.integral));
            JsonArray list = new JsonArray();
            for (String user : ranked(totals)) {
                JsonObject row = card(user);
                row.addProperty("totalIntegral", String.valueOf(totals.get(user)));
                row.addProperty("rank", String.valueOf(list.size() + 1));
                list.add(row);
            }
            return list;
        });
    }

    /** The user's membership while it is valid, else null. */
    private static Fan fan(Room room, String user) {
        Fan fan = room.fans.get(user);
        return fan != null && fan.validUntil > System.currentTimeMillis() ? fan : null;
    }

    private static int level(Fan fan) {
        return (int) (fan.integral / 100) + 1;
    }

    private static long monthIntegral(Room room) {
        long sum = 0;
        for (Fan fan : room.fans.values()) {
            sum += fan.monthIntegral;
        }
        return sum;
    }

    private List<Room> clubsByMonth() {
        List<Room> list = new ArrayList<>(rooms.values());
        list.sort(Comparator.comparingLong(r -> -monthIntegral(r)));
        return list;
    }

    // ---- red packets --------------------------------------------------------------------------------------------

    private void redPackets() {
        server.route("redpacketRule/create", request -> {
            JsonObject user = server.account.user(request);
            Room room = room(request.param("roomId"));
            long amount = integer(request.param("redpacketAmount"));
            long count = integer(request.param("redpacketCount"));
            String threshold = String.valueOf(request.param("redpacketThreshold"));
            if (amount < 100 || amount > 100000) {
                throw new StubServer.ApiError(1, "红包金额需在100到100000之间");
            }
            if (count < 1 || count > amount / 10 || count > 1000) {
                throw new StubServer.ApiError(1, "当前红包金额最多只能发" + Math.min(amount / 10, 1000) + "个");
            }
            if (!threshold.matches("[1-4]") || "4".equals(threshold) && blank(request.param("redpacketDesc"))) {
                throw new StubServer.ApiError(1, "请选择抢红包条件");
            }
            long balance = number(user, room.currency());
            if (balance < amount) {
                throw new StubServer.ApiError(1, "余额不足");
            }
            user.addProperty(room.currency(), String.valueOf(balance - amount));
            Packet packet = new Packet();
            packet.room = room;
            packet.sender = Account.id(user);
            packet.currency = room.currency();
            packet.amount = amount;
            packet.left = amount;
            packet.count = (int) count;
            packet.threshold = threshold;
            packet.desc = request.param("redpacketDesc");
            packets.add(packet);
            room.info.addProperty("isRedpacket", true);
            push(room, message(room, "15", packet.sender, "发了一个红包"));
            return new StubServer.Reply("红包创建成功", null);
        });
        server.route("redpacketRule/getRedPacket", request -> {
            String me = Account.id(server.account.user(request));
            Room room = room(request.param("roomId"));
            for (int i = packets.size() - 1; i >= 0; i--) {
                if (packets.get(i).room == room && !"-1".equals(status(packets.get(i)))) {
                    return packetView(packets.get(i), me);
                }
            }
            room.info.addProperty("isRedpacket", false);
            JsonObject none = new JsonObject();
            none.addProperty("status", "-1");
            none.addProperty("second", "0");
            return none;
        });
        server.route("redpacketUserRecord/getRedpacket", request -> {
            JsonObject user = server.account.user(request);
            String me = Account.id(user);
            Packet packet = packet(request.param("redpacketId"));
            if (packet.grabs.containsKey(me)) {
                throw new StubServer.ApiError(1, "你已经抢过这个红包了");
            }
            String status = status(packet);
            if (!"1".equals(status)) {
                throw new StubServer.ApiError(1, "0".equals(status) ? "红包还未开抢" : "红包已过期");
            }
            if ("3".equals(packet.threshold) && fan(packet.room, me) == null) {
                throw new StubServer.ApiError(1, "你不是粉丝团成员,无法抢此红包");
            }
            if ("4".equals(packet.threshold) && !saidInRoom(packet.room, me, packet.desc)) {
                throw new StubServer.ApiError(1, "请先发送弹幕: " + packet.desc);
            }
            if (packet.grabs.size() >= packet.count) {
                throw new StubServer.ApiError(1, "红包已被抢完");
            }
            if ("2".equals(packet.threshold) && !me.equals(packet.room.owner())) {
                server.social.follow(me, packet.room.owner());
            }
            int sharesLeft = packet.count - packet.grabs.size();
            long share = sharesLeft == 1 ? packet.left
                    : 1 + (long) random.nextInt((int) Math.max(1, Math.min(packet.left - sharesLeft, 2 * packet.left / sharesLeft - 1)));
            packet.left -= share;
            packet.grabs.put(me, share);
            user.addProperty(packet.currency, String.valueOf(number(user, packet.currency) + share));
            return new StubServer.Reply("恭喜抢到" + share, packetView(packet, me));
        });
        server.route("redpacketRule/detail", request -> {
            String me = Account.id(server.account.user(request));
            Packet packet = packet(request.param("redpacketRuleId"));
            JsonObject data = new JsonObject();
            JsonObject rule = packetView(packet, me);
            rule.addProperty("nickName", server.account.users.get(packet.room.owner()).get("nickName").getAsString());
            data.add("redpacketRule", rule);
            JsonArray list = new JsonArray();
            packet.grabs.forEach((user, money) -> {
                JsonObject row = card(user);
                row.addProperty("incomeMoney", String.valueOf(money));
                list.add(row);
            });
            data.add("userList", list);
            JsonObject record = card(me);
            record.addProperty("incomeMoney", String.valueOf(packet.grabs.getOrDefault(me, 0L)));
            data.add("userRecord", record);
            data.addProperty("isRecord", packet.grabs.containsKey(me));
            data.addProperty("isRecordSuccess", packet.grabs.containsKey(me));
            data.addProperty("isRoomFans", fan(packet.room, me) != null);
            data.addProperty("message", "共" + packet.count + "个红包，已抢" + packet.grabs.size() + "个");
            return data;
        });
    }

    /** "0" counting down, "1" open for grabbing (30 s), "-1" over or empty. */
    private String status(Packet packet) {
        long elapsed = (System.currentTimeMillis() - packet.created) / 1000;
        if (elapsed < redPacketCountdown) {
            return "0";
        }
        return elapsed < redPacketCountdown + 30 && packet.grabs.size() < packet.count ? "1" : "-1";
    }

    private JsonObject packetView(Packet packet, String me) {
        long elapsed = (System.currentTimeMillis() - packet.created) / 1000;
        String status = status(packet);
        JsonObject sender = server.account.users.get(packet.sender);
        JsonObject view = new JsonObject();
        view.addProperty("id", packet.id);
        view.addProperty("roomId", packet.room.id());
        view.addProperty("userId", packet.sender);
        view.addProperty("userNickName", sender.get("nickName").getAsString());
        view.addProperty("userHeadPortrait", sender.get("headPortrait").getAsString());
        view.addProperty("redpacketAmount", packet.amount);
        view.addProperty("redpacketCount", String.valueOf(packet.count));
        view.addProperty("redpacketType", packet.currency);
        view.addProperty("redpacketThreshold", packet.threshold);
        view.addProperty("redpacketDesc", packet.desc);
        view.addProperty("status", status);
        view.addProperty("second", String.valueOf(Math.max(0,
                "0".equals(status) ? redPacketCountdown - elapsed : redPacketCountdown + 30 - elapsed)));
        view.addProperty("isRoomFans", fan(packet.room, me) != null);
        view.addProperty("isRecord", packet.grabs.containsKey(me));
        view.addProperty("isRecordSuccess", packet.grabs.containsKey(me));
        view.addProperty("incomeMoney", String.valueOf(packet.grabs.getOrDefault(me, 0L)));
        return view;
    }

    private Packet packet(String id) throws StubServer.ApiError {
        for (Packet packet : packets) {
            if (packet.id.equals(id)) {
                return packet;
            }
        }
        throw new StubServer.ApiError(1, "红包不存在");
    }

    private static boolean saidInRoom(Room room, String user, String text) {
        for (String[] line : room.chat) {
            if (line[0].equals(user) && line[1].equals(text.trim())) {
                return true;
            }
        }
        return false;
    }

    // ---- mic seats ----------------------------------------------------------------------------------------------

    private void seats() {
        server.route("liveRoom/applymic", request -> {
            String me = Account.id(server.account.user(request));
            Room room = room(request.param("roomId"));
            if (seatOf(room, me) != null) {
                throw new StubServer.ApiError(1, "你已经在麦上了");
            }
            if (queued(room, me) != null) {
                throw new StubServer.ApiError(1, "你已经在排队了");
            }
            JsonObject entry = card(me);
            entry.addProperty("id", String.valueOf(nextMicId++));
            room.queue.add(entry);
            queueSize(room);
            return new StubServer.Reply("已申请上麦", null);
        });
        server.route("liveRoom/cancelmic", request -> {
            String me = Account.id(server.account.user(request));
            Room room = room(request.param("roomId"));
            JsonObject entry = queued(room, me);
            if (entry == null) {
                throw new StubServer.ApiError(1, "你不在排队中");
            }
            room.queue.remove(entry);
            queueSize(room);
            return new StubServer.Reply("已取消排队", null);
        });
        server.route("liveRoom/micUserList", request -> {
            JsonArray queue = new JsonArray();
            room(request.param("roomId")).queue.forEach(queue::add);
            return queue;
        });
        server.route("liveRoom/domic", request -> {
            Room room = managed(request);
            JsonObject entry = null;
            for (JsonObject q : room.queue) {
                entry = q.get("id").getAsString().equals(request.param("micId")) ? q : entry;
            }
            if (entry == null) {
                throw new StubServer.ApiError(1, "该用户已不在排队中");
            }
            if (!room.living) {
                throw new StubServer.ApiError(1, "房间还未开播");
            }
            int sequence = (int) integer(request.param("micSequece"));
            for (int s = 1; sequence == 0 && s <= 8; s++) {
                sequence = room.seats.containsKey(s) ? 0 : s;
            }
            if (sequence < 1 || sequence > 9) {
                throw new StubServer.ApiError(1, "麦位已满");
            }
            if (room.seats.containsKey(sequence)) {
                throw new StubServer.ApiError(1, "该麦位已有人");
            }
            room.queue.remove(entry);
            entry.addProperty("micSequece", sequence);
            entry.addProperty("applyStatus", 0);
            room.seats.put(sequence, entry);
            JsonObject on = micMessage(room, "7", entry, "你已上麦");
            on.addProperty("roomToken", room.info.get("roomToken").getAsString());
            send(entry.get("userId").getAsString(), on);
            push(room, micMessage(room, "8", entry, "上麦了"));
            queueSize(room);
            return new StubServer.Reply("已同意上麦", null);
        });
        server.route("liveRoom/outmic", request -> {
            String me = Account.id(server.account.user(request));
            Room room = room(request.param("roomId"));
            Integer seat = seatByMic(room, request.param("micId"));
            if (seat == null) {
                throw new StubServer.ApiError(1, "该麦位已经空了");
            }
            boolean mine = me.equals(room.seats.get(seat).get("userId").getAsString());
            if (!mine && !manages(room, me)) {
                throw new StubServer.ApiError(1, "只有房主或管理员可以操作");
            }
            freeSeat(room, seat, !mine);
            return new StubServer.Reply(mine ? "已下麦" : "已抱下麦", null);
        });
        server.route("liveRoom/forbidVoice", request -> {
            Room room = managed(request);
            Integer seat = seatByMic(room, request.param("micId"));
            if (seat == null) {
                throw new StubServer.ApiError(1, "该麦位已经空了");
            }
            boolean mute = "1".equals(request.param("status"));
            JsonObject mic = room.seats.get(seat);
            mic.addProperty("applyStatus", mute ? 1 : 0);
            send(mic.get("userId").getAsString(), micMessage(room, mute ? "13" : "14", mic, mute ? "你已被禁言" : "你已被解除禁言"));
            return new StubServer.Reply(mute ? "已禁言" : "已解除禁言", null);
        });
    }

    /** The room in roomId, which the caller must own or administer. */
    private Room managed(StubServer.Request request) throws StubServer.ApiError {
        String me = Account.id(server.account.user(request));
        Room room = room(request.param("roomId"));
        if (!manages(room, me)) {
            throw new StubServer.ApiError(1, "只有房主或管理员可以操作");
        }
        return room;
    }

    private static boolean manages(Room room, String user) {
        return user.equals(room.owner()) || room.admins.contains(user);
    }

    private static JsonObject queued(Room room, String user) {
        for (JsonObject q : room.queue) {
            if (user.equals(q.get("userId").getAsString())) {
                return q;
            }
        }
        return null;
    }

    private static Integer seatByMic(Room room, String micId) {
        for (Map.Entry<Integer, JsonObject> seat : room.seats.entrySet()) {
            if (seat.getValue().get("id").getAsString().equals(micId)) {
                return seat.getKey();
            }
        }
        return null;
    }

    /** The queue's length, to the owner and the admins in the room. */
    private void queueSize(Room room) {
        JsonObject size = message(room, "20", room.owner(), String.valueOf(room.queue.size()));
        for (String member : room.members) {
            if (manages(room, member)) {
                send(member, size);
            }
        }
    }

    private JsonObject micMessage(Room room, String type, JsonObject mic, String text) {
        JsonObject message = message(room, type, mic.get("userId").getAsString(), text);
        message.addProperty("micId", mic.get("id").getAsString());
        message.addProperty("micSequece", mic.get("micSequece").getAsInt());
        return message;
    }

    private Integer seatOf(Room room, String user) {
        for (Map.Entry<Integer, JsonObject> seat : room.seats.entrySet()) {
            if (user.equals(seat.getValue().get("userId").getAsString())) {
                return seat.getKey();
            }
        }
        return null;
    }

    /** Frees the seat: the room hears that it is empty, and its user, if still in the room, that he is off mic. */
    private void freeSeat(Room room, int sequence, boolean removed) {
        JsonObject mic = room.seats.remove(sequence);
        push(room, micMessage(room, "9", mic, "下麦了"));
        if (room.members.contains(mic.get("userId").getAsString())) {
            send(mic.get("userId").getAsString(), micMessage(room, "10", mic, removed ? "你已被抱下麦" : "你已下麦"));
        }
    }

    // ---- views and helpers --------------------------------------------------------------------------------------

    private JsonObject roomView(Room room, String me) {
        JsonObject view = room.info.deepCopy();
        JsonObject owner = server.account.users.get(room.owner());
        view.addProperty("userName", owner.get("nickName").getAsString());
        view.addProperty("userHeadPortrait", owner.get("headPortrait").getAsString());
        view.addProperty("attentNum", server.social.fans(room.owner()));
        boolean packet = false;
        for (Packet p : packets) {
            packet |= p.room == room && !"-1".equals(status(p));
        }
        view.addProperty("isRedpacket", packet);
        view.addProperty("shareUrl", "${host}/share/room/" + room.id());
        if (me != null) {
            Fan fan = fan(room, me);
            view.addProperty("isRoomFans", fan != null);
            view.addProperty("roomFansLevel", fan == null ? 0 : level(fan));
            // Only the owner and the users on a seat publish, so only they get the RTC room's token.
            if (!me.equals(room.owner()) && seatOf(room, me) == null) {
                view.remove("roomToken");
            }
        } else {
            view.remove("roomToken");
        }
        return view;
    }

    private JsonObject roomInfo(Room room, String me) {
        JsonObject info = new JsonObject();
        info.add("liveRoom", roomView(room, me));
        info.add("livUser", card(room.owner()));
        JsonArray members = new JsonArray();
        for (String member : room.members) {
            if (!member.equals(room.owner())) {
                members.add(card(member));
            }
        }
        info.add("userList", members);
        JsonArray mics = new JsonArray();
        room.seats.values().forEach(mics::add);
        info.add("micUserList", mics);
        long total = 0;
        for (Gift g : gifts) {
            total += g.roomId.equals(room.id()) ? g.value : 0;
        }
        info.addProperty("totalMoney", String.valueOf(total));
        info.addProperty("peopleNum", room.members.size());
        info.addProperty("isAttent", server.social.follows(me, room.owner()) ? "0" : "1");
        info.addProperty("administrator", room.admins.contains(me));
        return info;
    }

    /** What others see of a user. */
    private JsonObject card(String userId) {
        JsonObject user = server.account.users.get(userId);
        JsonObject card = new JsonObject();
        card.addProperty("userId", userId);
        for (String field : new String[]{"nickName", "headPortrait", "memberLevel", "personalSignature", "roomId", "roomType", "isLiving"}) {
            if (user.has(field)) {
                card.add(field, user.get(field));
            }
        }
        return card;
    }

    private JsonObject message(Room room, String type, String user, String text) {
        JsonObject message = new JsonObject();
        message.addProperty("type", type);
        message.addProperty("text", text);
        JsonObject u = server.account.users.get(user);
        message.addProperty("userId", user);
        message.addProperty("userName", u.get("nickName").getAsString());
        message.addProperty("userImage", u.get("headPortrait").getAsString());
        message.addProperty("userLevel", u.has("memberLevel") ? u.get("memberLevel").getAsString() : "0");
        message.addProperty("isDecorate", "1");
        message.addProperty("peopleNum", String.valueOf(room.members.size()));
        return message;
    }

    private JsonObject giftMessage(Room room, String type, String user, JsonObject gift, int count) {
        JsonObject message = message(room, type, user, "送出了" + gift.get("name").getAsString());
        message.addProperty("rewardId", gift.get("id").getAsString());
        message.addProperty("rewardName", gift.get("name").getAsString());
        message.addProperty("rewardImage", gift.get("ingUrl").getAsString());
        message.addProperty("rewardDynamicImage", gift.has("dynamicImage") ? gift.get("dynamicImage").getAsString() : "");
        message.addProperty("rewardNum", String.valueOf(count));
        long total = 0;
        for (Gift g : gifts) {
            total += g.roomId.equals(room.id()) ? g.value : 0;
        }
        message.addProperty("totalMoney", String.valueOf(total));
        return message;
    }

    /** The room event to everyone in the room, as the IM service's system message. */
    private void push(Room room, JsonObject message) {
        for (String member : room.members) {
            send(member, message);
        }
    }

    private void send(String user, JsonObject message) {
        JsonObject body = new JsonObject();
        body.addProperty("content", message.toString().replace("${host}", server.url()));
        server.im.deliver(user, "SYSTEM", "liveRoom", "system", "GM:LiveChatMsg", body.toString());
    }

    private Room room(String id) throws StubServer.ApiError {
        Room room = id == null ? null : rooms.get(id);
        if (room == null) {
            throw new StubServer.ApiError(1, "房间不存在");
        }
        return room;
    }

    /** The room in roomId, which the caller must own. */
    private Room owned(StubServer.Request request) throws StubServer.ApiError {
        String me = Account.id(server.account.user(request));
        Room room = room(request.param("roomId"));
        if (!me.equals(room.owner())) {
            throw new StubServer.ApiError(1, "只有房主可以操作");
        }
        return room;
    }

    private JsonObject gift(String id) throws StubServer.ApiError {
        for (JsonElement gift : seed.getAsJsonArray("gifts")) {
            if (gift.getAsJsonObject().get("id").getAsString().equals(id)) {
                return gift.getAsJsonObject();
            }
        }
        throw new StubServer.ApiError(1, "礼物不存在");
    }

    private String user(String id) throws StubServer.ApiError {
        if (id == null || !server.account.users.containsKey(id)) {
            throw new StubServer.ApiError(1, "用户不存在");
        }
        return id;
    }

    private List<String> single(String id) {
        List<String> list = new ArrayList<>();
        if (!blank(id)) {
            list.add(id);
        }
        return list;
    }

    private List<String> receivers(StubServer.Request request) {
        List<String> list = new ArrayList<>();
        for (String id : String.valueOf(request.param("userIds")).split(",")) {
            if (!blank(id) && !"null".equals(id)) {
                list.add(id.trim());
            }
        }
        return list;
    }

    private static List<String> ranked(Map<String, Long> totals) {
        List<String> users = new ArrayList<>(totals.keySet());
        users.sort(Comparator.comparingLong(u -> -totals.get(u)));
        return users;
    }

    private static JsonObject page(List<?> all, StubServer.Request request) {
        int current = Math.max(1, (int) integer(request.param("_current")));
        JsonArray records = new JsonArray();
        for (int i = (current - 1) * 10; i < Math.min(all.size(), current * 10); i++) {
            records.add(StubServer.GSON.toJsonTree(all.get(i)));
        }
        JsonObject page = new JsonObject();
        page.add("records", records);
        page.addProperty("total", all.size());
        return page;
    }

    private static long number(JsonObject user, String field) {
        return user.has(field) ? (long) Double.parseDouble(user.get(field).getAsString()) : 0;
    }

    private static long integer(String text) {
        try {
            return Long.parseLong(text == null ? "" : text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean blank(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static long startOfDay() {
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.set(java.util.Calendar.HOUR_OF_DAY, 0);
        day.set(java.util.Calendar.MINUTE, 0);
        day.set(java.util.Calendar.SECOND, 0);
        day.set(java.util.Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }
}
