// Stand-in server: the skill market. Skill categories and their filters (sysIndustry/*), the skills users offer
// (userSkill/*, userCenter/myInfo type=skill), coupons (coupon/mylist, orderInfo/couponList) and skill orders
// (orderInfo/*, pay/balancepay) with their states, paid from and refunded to currentMoney on the user records.
// Seeded from the "market" key of seed.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Market {

    private final StubServer server;
    private final JsonArray industries;
    private final JsonObject attributes;
    final Map<String, JsonObject> skills = new LinkedHashMap<>();
    private final Map<String, JsonObject> coupons = new LinkedHashMap<>();
    public final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final List<JsonObject> reviews = new ArrayList<>();
    private long nextOrderId = 1;

    /** What an order's new state means to its buyer and to its seller, in their order messages. */
    private static final Map<String, String[]> NEWS = Map.of(
            "paying", new String[]{"订单已提交，待付款", "对方已下单，待付款"},
            "toReceive", new String[]{"订单已支付，等待大神接单", "你有一个新订单，待接单"},
            "toServer", new String[]{"订单待服务，大神将按时服务", "订单待服务，请按时提供服务"},
            "going", new String[]{"大神已开始服务", "你已开始服务"},
            "sevaluate", new String[]{"服务已完成，去评价吧", "对方已确认完成，收入已到账"},
            "completed", new String[]{"评价成功，订单已完成", "对方已评价，订单已完成"},
            "canceled", new String[]{"订单已取消", "对方已取消订单"},
            "applyRefund", new String[]{"已申请退款，等待大神处理", "对方申请退款，请处理"},
            "refundSucess", new String[]{"退款成功，已退回余额", "订单已退款"});

    Market(StubServer server) {
        this.server = server;
        JsonObject market = server.seed.getAsJsonObject("market");
        industries = market.getAsJsonArray("industries");
        attributes = market.getAsJsonObject("attributes");
        for (JsonElement e : market.getAsJsonArray("skills")) {
            skills.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject().deepCopy());
        }
        for (JsonElement e : market.getAsJsonArray("coupons")) {
            coupons.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject().deepCopy());
        }
        for (JsonElement e : market.getAsJsonArray("reviews")) {
            reviews.add(e.getAsJsonObject().deepCopy());
        }
        // Seeded orders: already paid unless still paying, in the state the seed gives.
        for (JsonElement e : market.getAsJsonArray("orders")) {
            JsonObject seeded = e.getAsJsonObject();
            JsonObject order = create(server.account.users.get(str(seeded, "buyerId")), skills.get(str(seeded, "skillId")),
                    seeded.get("skillNum").getAsInt(), "0", BigDecimal.ZERO, str(seeded, "reserveTime"));
            order.addProperty("orderStatus", str(seeded, "orderStatus"));
            order.addProperty("payStatus", "paying".equals(str(seeded, "orderStatus")) ? "0" : "1");
        }

        server.route("sysIndustry/list", request -> industries);
        server.route("sysIndustry/attributeByIndustry", request -> {
            leaf(request.param("industryLeafId"));
            JsonElement groups = attributes.get(request.param("industryLeafId"));
            return groups != null ? groups : attributes.get("default");
        });
        server.route("userSkill/pageData", this::pageData);
        server.route("userSkill/detail", request -> view(skill(request.param("userSkillId"))));
        server.route("userSkill/pageComment", request -> {
            String skillId = skill(request.param("userSkillId")).get("id").getAsString();
            List<JsonObject> list = new ArrayList<>();
            for (int i = reviews.size() - 1; i >= 0; i--) {
                if (skillId.equals(str(reviews.get(i), "userSkillId"))) {
                    list.add(comment(reviews.get(i)));
                }
            }
            return StubServer.page(list, request);
        });
        StubServer.Handler myInfo = server.handler("userCenter/myInfo");
        server.route("userCenter/myInfo", request -> {
            if (!"skill".equals(request.param("type"))) {
                if (myInfo == null) {
                    throw new StubServer.ApiError(1, "没有这个类型: " + request.param("type"));
                }
                return myInfo.handle(request);
            }
            server.account.user(request);
            JsonArray list = new JsonArray();
            for (JsonObject skill : skills.values()) {
                if (skill.get("userId").getAsString().equals(request.param("outUserId"))) {
                    list.add(view(skill));
                }
            }
            return list;
        });

        server.route("coupon/mylist", request -> {
            String me = Account.id(server.account.user(request));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject coupon : coupons.values()) {
                if (me.equals(str(coupon, "ownerId")) && !used(coupon)
                        && coupon.get("couponProperty").getAsString().equals(request.param("couponProperty"))) {
                    list.add(coupon);
                }
            }
            return StubServer.page(list, request);
        });
        server.route("orderInfo/couponList", request -> {
            String me = Account.id(server.account.user(request));
            boolean wanted = "1".equals(request.param("isUseAble"));
            BigDecimal price = money(request.param("price"));
            JsonArray list = new JsonArray();
            for (JsonObject coupon : coupons.values()) {
                if (me.equals(str(coupon, "ownerId")) && !used(coupon)
                        && usable(coupon, price, request.param("userId")) == null == wanted) {
                    list.add(coupon);
                }
            }
            return list;
        });
        server.route("orderInfo/tempOrder", request -> {
            server.account.user(request);
            JsonObject skill = skill(request.param("userSkillId"));
            BigDecimal total = money(str(skill, "price")).multiply(BigDecimal.valueOf(quantity(request)));
            BigDecimal pay = total.subtract(discount(request.param("userCouponId"), total, skill));
            JsonObject price = new JsonObject();
            price.addProperty("totalPrice", text(total));
            price.addProperty("tempPayMoney", text(pay));
            return price;
        });
        server.route("orderInfo/formalOrder", this::formalOrder);
        server.route("pay/balancepay", request -> {
            JsonObject buyer = server.account.user(request);
            JsonObject order = null;
            for (JsonObject o : orders.values()) {
                if (o.get("outTradeNum").getAsString().equals(request.param("outTradeNo"))) {
                    order = o;
                }
            }
            if (order == null || !Account.id(buyer).equals(str(order, "buyerId"))) {
                throw new StubServer.ApiError(1, "订单不存在");
            }
            if (!"paying".equals(str(order, "orderStatus"))) {
                throw new StubServer.ApiError(1, "该订单不能支付");
            }
            BigDecimal pay = money(str(order, "tempPayMoney"));
            BigDecimal balance = money(str(buyer, "currentMoney"));
            if (balance.compareTo(pay) < 0) {
                throw new StubServer.ApiError(1, "余额不足，请先充值");
            }
            JsonObject coupon = coupons.get(str(order, "userCouponId"));
            if (coupon != null) {
                if (used(coupon)) {
                    throw new StubServer.ApiError(1, "优惠券已使用");
                }
                coupon.addProperty("couponStatus", 1);
            }
            buyer.addProperty("currentMoney", balance(balance.subtract(pay)));
            server.wallet.record(buyer, "money", 0, "订单支付", "order", pay.negate(), str(buyer, "currentMoney"));
            order.addProperty("balanceDeduction", text(pay));
            order.addProperty("realPay", text(pay));
            order.addProperty("payStatus", "1");
            order.addProperty("payTime", now());
            return move(order, "toReceive", "支付成功");
        });
        server.route("orderInfo/orderList", request -> {
            String me = Account.id(server.account.user(request));
            String side = "seller".equals(request.param("userType")) ? "sellerId" : "buyerId";
            String status = request.param("orderStatus") == null ? "" : request.param("orderStatus");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject order : orders.values()) {
                String state = str(order, "orderStatus");
                boolean inTab = status.isEmpty() || status.equals(state) || "afterSale".equals(status)
                        && ("applyRefund".equals(state) || "refundSucess".equals(state));
                if (me.equals(str(order, side)) && inTab) {
                    list.add(0, order);
                }
            }
            return StubServer.page(list, request);
        });
        registerOrderActions();
    }

    /** The order's state machine: who may act from which states, and what each action does. */
    private void registerOrderActions() {
        server.route("orderInfo/orderDetail", request -> order(request, null));
        server.route("orderInfo/cancelOrder", request -> {
            JsonObject order = order(request, "buyerId");
            switch (String.valueOf(str(order, "orderStatus"))) {
                case "paying":
                    return move(order, "canceled", "订单已取消");
                case "toReceive":
                    refund(order);
                    return move(order, "refundSucess", "退款成功");
                case "toServer":
                    return move(order, "applyRefund", "已申请退款，等待大神处理");
                default:
                    throw new StubServer.ApiError(1, "当前订单状态不能取消");
            }
        });
        server.route("orderInfo/receiveOrder", request -> move(from(order(request, "sellerId"), "toReceive"), "toServer", "接单成功"));
        server.route("orderInfo/startOrder", request -> move(from(order(request, "sellerId"), "toServer"), "going", "服务已开始"));
        server.route("orderInfo/endOrder", request -> {
            JsonObject order = from(order(request, "buyerId"), "going");
            JsonObject seller = server.account.users.get(str(order, "sellerId"));
            seller.addProperty("currentMoney1", balance(money(str(seller, "currentMoney1")).add(money(str(order, "balanceDeduction")))));
            server.wallet.record(seller, "money", 1, "订单收入", "order", money(str(order, "balanceDeduction")), str(seller, "currentMoney1"));
            JsonObject skill = skills.get(str(order, "skillId"));
            skill.addProperty("orderNum", String.valueOf(Integer.parseInt(str(skill, "orderNum")) + 1));
            return move(order, "sevaluate", "服务已完成");
        });
        server.route("orderInfo/acceptApplyRefund", request -> {
            JsonObject order = from(order(request, "sellerId"), "applyRefund");
            refund(order);
            return move(order, "refundSucess", "已同意退款");
        });
        server.route("orderInfo/refuseRefund", request -> move(from(order(request, "sellerId"), "applyRefund"), "toServer", "已拒绝退款"));
        server.route("orderInfo/commentOrder", request -> {
            JsonObject order = from(order(request, "buyerId"), "sevaluate");
            String content = request.param("content");
            if (content == null || content.trim().isEmpty()) {
                throw new StubServer.ApiError(1, "请输入评价内容");
            }
            JsonObject review = new JsonObject();
            review.addProperty("id", String.valueOf(reviews.size() + 1));
            review.addProperty("userSkillId", str(order, "skillId"));
            review.addProperty("userId", str(order, "buyerId"));
            review.addProperty("orderInfoId", str(order, "id"));
            review.addProperty("rank", text(money(request.param("rank")).max(BigDecimal.ONE).min(BigDecimal.valueOf(5))));
            review.addProperty("content", content.trim());
            review.addProperty("isAnonym", request.param("isAnonym"));
            review.addProperty("create_time", now());
            reviews.add(review);
            return move(order, "completed", "评价成功");
        });
        server.route("orderInfo/orderComment", request -> {
            JsonObject order = order(request, null);
            for (JsonObject review : reviews) {
                if (str(order, "id").equals(str(review, "orderInfoId"))) {
                    return comment(review);
                }
            }
            throw new StubServer.ApiError(1, "该订单还没有评价");
        });
    }

    /** The order named by orderInfoId, if the caller is its buyer or seller (or the given side only). */
    private JsonObject order(StubServer.Request request, String side) throws StubServer.ApiError {
        String me = Account.id(server.account.user(request));
        JsonObject order = orders.get(String.valueOf(request.param("orderInfoId")));
        if (order == null || !(side == null ? me.equals(str(order, "buyerId")) || me.equals(str(order, "sellerId")) : me.equals(str(order, side)))) {
            throw new StubServer.ApiError(1, "订单不存在");
        }
        return order;
    }

    private static JsonObject from(JsonObject order, String state) throws StubServer.ApiError {
        if (!state.equals(str(order, "orderStatus"))) {
            throw new StubServer.ApiError(1, "当前订单状态不能进行此操作");
        }
        return order;
    }

    private StubServer.Reply move(JsonObject order, String state, String msg) {
        order.addProperty("orderStatus", state);
        order.addProperty("update_time", now());
        report(order);
        return new StubServer.Reply(msg, null);
    }

    /** Both sides hear of the order's state in their order messages, each in their own words. */
    private void report(JsonObject order) {
        String about = str(order, "industryLeafName") + " " + str(order, "reserveTime") + "：";
        String[] news = NEWS.get(str(order, "orderStatus"));
        server.messages.orderChanged(order, about + news[0], about + news[1]);
    }

    /** Gives the buyer back what the order took from the balance. */
    private void refund(JsonObject order) {
        JsonObject buyer = server.account.users.get(str(order, "buyerId"));
        buyer.addProperty("currentMoney", balance(money(str(buyer, "currentMoney")).add(money(str(order, "balanceDeduction")))));
        server.wallet.record(buyer, "money", 0, "订单退款", "order", money(str(order, "balanceDeduction")), str(buyer, "currentMoney"));
        order.addProperty("refundMoney", str(order, "balanceDeduction"));
    }

    private Object pageData(StubServer.Request request) throws StubServer.ApiError {
        JsonObject me = server.account.user(request);
        leaf(request.param("industryLeafId"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject skill : skills.values()) {
            JsonObject owner = server.account.users.get(str(skill, "userId"));
            if (skill.get("industryLeafId").getAsString().equals(request.param("industryLeafId"))
                    && matches(request.param("sex"), str(owner, "sex"), true)
                    && matches(request.param("areaName"), str(owner, "areaName"), true)
                    && matches(request.param("levelDesc"), str(skill, "levelDesc"), true)
                    && matches(request.param("positionDesc"), str(skill, "positionDesc"), false)
                    && matches(request.param("locationDesc"), str(skill, "locationDesc"), false)
                    && matches(request.param("labelDesc"), str(skill, "labelDesc"), false)
                    && inRange(request.param("price"), money(str(skill, "price")))) {
                list.add(skill);
            }
        }
        Comparator<JsonObject> nearest = Comparator.comparingDouble(s -> distance(me, server.account.users.get(str(s, "userId"))));
        list.sort("2".equals(request.param("sortNum")) ? nearest.reversed() : nearest);
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject skill : list) {
            views.add(view(skill));
        }
        return StubServer.page(views, request);
    }

    private Object formalOrder(StubServer.Request request) throws StubServer.ApiError {
        JsonObject buyer = server.account.user(request);
        JsonObject skill = skill(request.param("userSkillId"));
        JsonObject seller = server.account.users.get(str(skill, "userId"));
        if (!str(skill, "userId").equals(request.param("userId"))) {
            throw new StubServer.ApiError(1, "技能不属于该用户");
        }
        if (Account.id(buyer).equals(Account.id(seller))) {
            throw new StubServer.ApiError(1, "不能给自己下单");
        }
        String time = request.param("time");
        if (time == null || time.isEmpty()) {
            throw new StubServer.ApiError(1, "请选择服务时间");
        }
        int num = quantity(request);
        BigDecimal total = money(str(skill, "price")).multiply(BigDecimal.valueOf(num));
        BigDecimal discount = discount(request.param("userCouponId"), total, skill);
        JsonObject order = create(buyer, skill, num, discount.signum() > 0 ? request.param("userCouponId") : "0", discount, time);
        order.addProperty("message", request.param("message"));
        report(order);
        String tradeNo = str(order, "outTradeNum");

        JsonObject created = new JsonObject();
        created.addProperty("outTradeNo", tradeNo);
        created.addProperty("totalMoney", text(total.subtract(discount)));
        created.addProperty("couponMoney", text(discount));
        created.addProperty("userCurrentMoney", str(buyer, "currentMoney"));
        return new StubServer.Reply("下单成功", created);
    }

    /** A new order in state paying for num units of the skill, less the coupon's discount. */
    private JsonObject create(JsonObject buyer, JsonObject skill, int num, String couponId, BigDecimal discount, String time) {
        BigDecimal total = money(str(skill, "price")).multiply(BigDecimal.valueOf(num));
        JsonObject view = view(skill);
        JsonObject order = new JsonObject();
        String id = String.valueOf(nextOrderId++);
        String tradeNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id;
        order.addProperty("id", id);
        order.addProperty("orderNum", tradeNo);
        order.addProperty("outTradeNum", tradeNo);
        order.addProperty("orderStatus", "paying");
        order.addProperty("payStatus", "0");
        party(order, "buyer", buyer);
        party(order, "seller", server.account.users.get(str(skill, "userId")));
        order.addProperty("skillId", str(skill, "id"));
        order.addProperty("industryLeafId", str(skill, "industryLeafId"));
        order.addProperty("industryLeafName", str(view, "industryLeafName"));
        order.addProperty("industryLeafPic", str(view, "industryLeafPic"));
        order.addProperty("skillPrice", str(skill, "price"));
        order.addProperty("skillUnit", str(skill, "unit"));
        order.addProperty("skillNum", num);
        order.addProperty("totalPrice", text(total));
        order.addProperty("couponMoney", text(discount));
        order.addProperty("tempPayMoney", text(total.subtract(discount)));
        order.addProperty("balanceDeduction", text(total.subtract(discount)));
        order.addProperty("userCouponId", Integer.parseInt(couponId));
        order.addProperty("reserveTime", time);
        order.addProperty("create_time", now());
        orders.put(id, order);
        return order;
    }

    private static void party(JsonObject order, String side, JsonObject user) {
        order.addProperty(side + "Id", Account.id(user));
        order.addProperty(side + "NickName", str(user, "nickName"));
        order.addProperty(side + "HeadPortrait", str(user, "headPortrait"));
        order.addProperty(side + "RongyunId", Account.id(user));
    }

    /** The discount of the chosen coupon on this total; refuses a coupon the order can't use. */
    private BigDecimal discount(String couponId, BigDecimal total, JsonObject skill) throws StubServer.ApiError {
        if (couponId == null || couponId.isEmpty() || "0".equals(couponId)) {
            return BigDecimal.ZERO;
        }
        JsonObject coupon = coupons.get(couponId);
        String why = coupon == null || used(coupon) ? "优惠券不可用" : usable(coupon, total, str(skill, "userId"));
        if (why != null) {
            throw new StubServer.ApiError(1, why);
        }
        return money(str(coupon, "couponMoney")).min(total);
    }

    /** Null when the coupon can pay for an order of this total from this seller, else why not. */
    private static String usable(JsonObject coupon, BigDecimal total, String sellerId) {
        if (now().compareTo(str(coupon, "effectiveEndTime")) > 0) {
            return "优惠券已过期";
        }
        if (total.compareTo(money(str(coupon, "fullMoney"))) < 0) {
            return "订单未满" + str(coupon, "fullMoney") + "元，不能使用该优惠券";
        }
        if ("exclusive".equals(str(coupon, "couponProperty")) && !str(coupon, "sellerId").equals(sellerId)) {
            return "该优惠券只能用于指定大神";
        }
        return null;
    }

    private static boolean used(JsonObject coupon) {
        return coupon.get("couponStatus").getAsInt() != 0;
    }

    /** The user's first skill as the chat's order bar shows it (price and unit as skillPrice, skillUnit), or null. */
    JsonObject skillOf(String userId) {
        for (JsonObject skill : skills.values()) {
            if (userId.equals(str(skill, "userId"))) {
                JsonObject view = view(skill);
                view.addProperty("skillPrice", str(skill, "price"));
                view.addProperty("skillUnit", str(skill, "unit"));
                return view;
            }
        }
        return null;
    }

    /** A skill as the app reads it: the record with its owner's name, picture and area and its reviews' rating. */
    private JsonObject view(JsonObject skill) {
        JsonObject view = skill.deepCopy();
        JsonObject owner = server.account.users.get(str(skill, "userId"));
        for (String field : new String[]{"nickName", "headPortrait", "personalSignature", "areaName"}) {
            view.addProperty(field, str(owner, field));
        }
        JsonObject leaf = leafOrNull(str(skill, "industryLeafId"));
        view.addProperty("industryLeafName", str(leaf, "alias"));
        view.addProperty("industryLeafPic", str(leaf, "imgUrl"));
        int count = 0;
        BigDecimal stars = BigDecimal.ZERO;
        for (JsonObject review : reviews) {
            if (str(skill, "id").equals(str(review, "userSkillId"))) {
                count++;
                stars = stars.add(money(str(review, "rank")));
            }
        }
        view.addProperty("commentNum", String.valueOf(count));
        view.addProperty("rank", count == 0 ? "5" : text(stars.divide(BigDecimal.valueOf(count), 1, BigDecimal.ROUND_HALF_UP)));
        return view;
    }

    private JsonObject comment(JsonObject review) {
        JsonObject author = server.account.users.get(str(review, "userId"));
        boolean anonymous = "0".equals(str(review, "isAnonym"));
        JsonObject item = new JsonObject();
        item.addProperty("id", str(review, "id"));
        item.addProperty("userId", anonymous ? "" : str(author, "userId"));
        item.addProperty("nickName", anonymous ? "匿名用户" : str(author, "nickName"));
        item.addProperty("headPortrait", anonymous ? "${host}/files/avatar.png" : str(author, "headPortrait"));
        item.addProperty("content", str(review, "content"));
        item.addProperty("thumbNum", str(review, "rank"));
        item.addProperty("create_time", str(review, "create_time"));
        return item;
    }

    private JsonObject skill(String id) throws StubServer.ApiError {
        JsonObject skill = id == null ? null : skills.get(id);
        if (skill == null) {
            throw new StubServer.ApiError(1, "技能不存在");
        }
        return skill;
    }

    private JsonObject leaf(String id) throws StubServer.ApiError {
        JsonObject leaf = leafOrNull(id);
        if (leaf == null) {
            throw new StubServer.ApiError(1, "分类不存在");
        }
        return leaf;
    }

    private JsonObject leafOrNull(String id) {
        for (JsonElement group : industries) {
            for (JsonElement leaf : group.getAsJsonObject().getAsJsonArray("leafList")) {
                if (leaf.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return leaf.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** A filter left empty matches everything; otherwise the value is the field or, for lists, one of its parts. */
    private static boolean matches(String wanted, String field, boolean whole) {
        if (wanted == null || wanted.isEmpty()) {
            return true;
        }
        return whole ? wanted.equals(field) : field != null && field.contains(wanted);
    }

    /** Price filters read as "20以下", "20-50" or "50以上". */
    private static boolean inRange(String range, BigDecimal price) {
        if (range == null || range.isEmpty()) {
            return true;
        }
        Matcher m = Pattern.compile("\\d+(\\.\\d+)?").matcher(range);
        List<BigDecimal> bounds = new ArrayList<>();
        while (m.find()) {
            bounds.add(new BigDecimal(m.group()));
        }
        if (bounds.isEmpty()) {
            return true;
        }
        if (range.contains("以下")) {
            return price.compareTo(bounds.get(0)) <= 0;
        }
        boolean aboveLow = price.compareTo(bounds.get(0)) >= 0;
        return bounds.size() < 2 ? aboveLow : aboveLow && price.compareTo(bounds.get(1)) <= 0;
    }

    /** Degrees apart on the users' stored positions; a user without one counts as far away. */
    private static double distance(JsonObject a, JsonObject b) {
        if (a == null || b == null || !a.has("lat") || !b.has("lat")) {
            return Double.MAX_VALUE;
        }
        return Math.hypot(a.get("lat").getAsDouble() - b.get("lat").getAsDouble(),
                a.get("lng").getAsDouble() - b.get("lng").getAsDouble());
    }

    private static int quantity(StubServer.Request request) throws StubServer.ApiError {
        try {
            int num = Integer.parseInt(String.valueOf(request.param("num")));
            if (num >= 1) {
                return num;
            }
        } catch (NumberFormatException ignored) {
            // falls through to the error
        }
        throw new StubServer.ApiError(1, "数量不正确");
    }


    static String str(JsonObject o, String field) {
        return o == null || !o.has(field) || o.get(field).isJsonNull() ? null : o.get(field).getAsString();
    }

    static BigDecimal money(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    static String text(BigDecimal amount) {
        return amount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** A balance on a user record, as the other areas keep it: plain, with no trailing zeros ("460", not "460.00"). */
    static String balance(BigDecimal amount) {
        return amount.stripTrailingZeros().toPlainString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
