// Stand-in server: decorations (avatar frames, entrance effects, home pages, chat bubbles and backgrounds) and the VIP
// privileges. It keeps what each user owns and wears; buying takes the price from currentMoney once, and a worn item
// shows on the user's record as decorateMap.<type>, one item of a type at a time. VIP experience per currency grows
// with what the user spends here.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Decorate {

    private static final String YES = "0";
    private static final String NO = "1";

    private final StubServer server;
    private final JsonObject seed;
    private final Map<String, JsonObject> items = new LinkedHashMap<>();
    /** Owned instances by userDecorateInfoId: {userDecorateInfoId, userId, decorateId, worn}. */
    private final Map<String, JsonObject> owned = new LinkedHashMap<>();
    /** VIP experience by user and currency. */
    private final Map<String, Map<String, BigDecimal>> experience = new HashMap<>();
    private long nextOwnedId = 1;

    private Decorate(StubServer server) {
        this.server = server;
        seed = server.seed.getAsJsonObject("decorate");
        for (JsonElement item : seed.getAsJsonArray("items")) {
            items.put(item.getAsJsonObject().get("id").getAsString(), item.getAsJsonObject());
        }
        for (Map.Entry<String, JsonElement> user : seed.getAsJsonObject("vipExperience").entrySet()) {
            for (Map.Entry<String, JsonElement> currency : user.getValue().getAsJsonObject().entrySet()) {
                experience.computeIfAbsent(user.getKey(), k -> new HashMap<>())
                        .put(currency.getKey(), currency.getValue().getAsBigDecimal());
            }
        }
    }

    static void register(StubServer server) {
        Decorate decorate = new Decorate(server);
        server.route("decorateInfo/pageData", decorate::home);
        server.route("decorateInfo/typeList", request -> decorate.list(request, false));
        server.route("userDecorateInfo/myList", request -> decorate.list(request, true));
        server.route("userDecorateInfo/buy", decorate::buy);
        server.route("userDecorateInfo/select", request -> decorate.wear(request, true));
        server.route("userDecorateInfo/cancel", request -> decorate.wear(request, false));
        server.route("userCenter/vipPrivilege", decorate::privileges);
    }

    private Object home(StubServer.Request request) throws StubServer.ApiError {
        String userId = Account.id(server.account.user(request));
        JsonArray groups = new JsonArray();
        for (JsonElement type : seed.getAsJsonArray("classList")) {
            String name = type.getAsJsonObject().get("type").getAsString();
            groups.add(group(type.getAsJsonObject().get("className").getAsString(), itemsOf(userId, name, false)));
        }
        JsonObject home = new JsonObject();
        home.add("bannerList", seed.get("bannerList"));
        home.add("classList", seed.get("classList"));
        home.add("list", groups);
        return home;
    }

    /** One untitled group with the items of a type: all of them, or those the user owns. */
    private Object list(StubServer.Request request, boolean mine) throws StubServer.ApiError {
        String userId = Account.id(server.account.user(request));
        String type = request.param("type");
        if (type == null || type.isEmpty()) {
            throw new StubServer.ApiError(1, "请选择装扮类型");
        }
        JsonArray groups = new JsonArray();
        groups.add(group(null, itemsOf(userId, type, mine)));
        return groups;
    }

    private Object buy(StubServer.Request request) throws StubServer.ApiError {
        JsonObject user = server.account.user(request);
        JsonObject item = items.get(String.valueOf(request.param("id")));
        if (item == null) {
            throw new StubServer.ApiError(1, "装扮不存在");
        }
        if (instanceOf(Account.id(user), item.get("id").getAsString()) != null) {
            throw new StubServer.ApiError(1, "您已拥有该装扮");
        }
        if (!YES.equals(item.get("isBuy").getAsString())) {
            throw new StubServer.ApiError(1, "该装扮仅限会员获取");
        }
        BigDecimal price = item.get("price").getAsBigDecimal();
        BigDecimal balance = new BigDecimal(user.get("currentMoney").getAsString());
        if (balance.compareTo(price) < 0) {
            throw new StubServer.ApiError(1, "余额不足，请先充值");
        }
        user.addProperty("currentMoney", balance.subtract(price).toPlainString());
        experience.computeIfAbsent(Account.id(user), k -> new HashMap<>()).merge("money", price, BigDecimal::add);
        JsonObject instance = new JsonObject();
        String id = String.valueOf(nextOwnedId++);
        instance.addProperty("userDecorateInfoId", id);
        instance.addProperty("userId", Account.id(user));
        instance.addProperty("decorateId", item.get("id").getAsString());
        instance.addProperty("worn", false);
        owned.put(id, instance);
        return new StubServer.Reply("购买成功", id);
    }

    private Object wear(StubServer.Request request, boolean wear) throws StubServer.ApiError {
        JsonObject user = server.account.user(request);
        JsonObject instance = owned.get(String.valueOf(request.param("userDecorateInfoId")));
        if (instance == null || !Account.id(user).equals(instance.get("userId").getAsString())) {
            throw new StubServer.ApiError(1, "您还没有这个装扮");
        }
        JsonObject item = items.get(instance.get("decorateId").getAsString());
        String type = item.get("type").getAsString();
        for (JsonObject other : owned.values()) {
            if (other.get("userId").equals(instance.get("userId"))
                    && items.get(other.get("decorateId").getAsString()).get("type").getAsString().equals(type)) {
                other.addProperty("worn", false);
            }
        }
        instance.addProperty("worn", wear);
        JsonObject worn = user.has("decorateMap") ? user.getAsJsonObject("decorateMap") : new JsonObject();
        if (wear) {
            JsonObject info = new JsonObject();
            info.add("imgUrl", item.get("imgUrl"));
            worn.add(type, info);
        } else {
            worn.remove(type);
        }
        user.add("decorateMap", worn);
        return new StubServer.Reply(wear ? "设置成功" : "已取消设置", null);
    }

    private Object privileges(StubServer.Request request) throws StubServer.ApiError {
        JsonObject user = server.account.user(request);
        String type = request.param("type");
        JsonObject vip = seed.getAsJsonObject("vip");
        if (type == null || !vip.has(type)) {
            throw new StubServer.ApiError(1, "没有这个会员类型");
        }
        BigDecimal score = experience.getOrDefault(Account.id(user), new HashMap<>()).getOrDefault(type, BigDecimal.ZERO);
        JsonArray levels = vip.getAsJsonObject(type).getAsJsonArray("levels");
        int level = 0;
        for (int i = 0; i < levels.size(); i++) {
            if (score.compareTo(levels.get(i).getAsBigDecimal()) >= 0) {
                level = i;
            }
        }
        BigDecimal base = levels.get(level).getAsBigDecimal();
        JsonObject out = new JsonObject();
        out.addProperty("level", String.valueOf(level));
        out.addProperty("levelName", "VIP" + level);
        out.addProperty("nickName", user.get("nickName").getAsString());
        out.add("headPortrait", user.get("headPortrait"));
        out.addProperty("subScore", score.subtract(base).toPlainString());
        if (level + 1 < levels.size()) {
            BigDecimal next = levels.get(level + 1).getAsBigDecimal();
            out.addProperty("scoreRate", score.subtract(base).divide(next.subtract(base), 2, BigDecimal.ROUND_DOWN).toPlainString());
            out.addProperty("scoreDesc", "经验 " + score.toPlainString() + "/" + next.toPlainString() + "，距VIP" + (level + 1) + "还差 " + next.subtract(score).toPlainString());
        } else {
            out.addProperty("scoreRate", "1");
            out.addProperty("scoreDesc", "经验 " + score.toPlainString() + "，已是最高等级");
        }
        JsonArray privileges = new JsonArray();
        for (JsonElement privilege : vip.getAsJsonObject(type).getAsJsonArray("privilegeList")) {
            JsonObject p = privilege.getAsJsonObject().deepCopy();
            int needs = p.get("level").getAsInt();
            p.addProperty("condition", "VIP" + needs + (level >= needs ? " 已解锁" : " 解锁"));
            p.add("describe", p.get("brief"));
            privileges.add(p);
        }
        out.add("privilegeList", privileges);
        return out;
    }

    private List<JsonObject> itemsOf(String userId, String type, boolean mine) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : items.values()) {
            if (!item.get("type").getAsString().equals(type)) {
                continue;
            }
            JsonObject instance = instanceOf(userId, item.get("id").getAsString());
            if (mine && instance == null) {
                continue;
            }
            JsonObject shown = item.deepCopy();
            shown.addProperty("isHave", instance != null ? YES : NO);
            shown.addProperty("isDefault", instance != null && instance.get("worn").getAsBoolean() ? YES : NO);
            shown.addProperty("userDecorateInfoId", instance != null ? instance.get("userDecorateInfoId").getAsString() : null);
            out.add(shown);
        }
        return out;
    }

    private JsonObject instanceOf(String userId, String decorateId) {
        for (JsonObject instance : owned.values()) {
            if (instance.get("userId").getAsString().equals(userId) && instance.get("decorateId").getAsString().equals(decorateId)) {
                return instance;
            }
        }
        return null;
    }

    private static JsonObject group(String title, List<JsonObject> list) {
        JsonObject group = new JsonObject();
        group.addProperty("title", title);
        JsonArray items = new JsonArray();
        list.forEach(items::add);
        group.add("list", items);
        return group;
    }
}
