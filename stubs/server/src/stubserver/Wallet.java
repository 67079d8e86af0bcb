// Stand-in server: the wallet. Recharge options (/recharges/getList), recharge orders (/recharges/save), pay ways
// (pay/payway), pre-payment (pay/prepay: WeChat Pay, UnionPay through the pay SDK, the web page), the balance log
// (userCenter/pageBalanceLog) and withdrawal of income (/userWithdraw/apply, code 19 without real-name
// authentication). A recharge is credited once, when the pay gateway (PayGateway) confirms its payment.
// Balances are the user records' currentMoney/currentCoin/currentIntegral, incomes the same names with a 1.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Wallet {

    private final StubServer server;
    private final Map<String, JsonObject> orders = new HashMap<>();
    private final List<JsonObject> log = new ArrayList<>();
    public final PayGateway gateway;

    Wallet(StubServer server) {
        this.server = server;
        JsonObject seed = server.seed.getAsJsonObject("wallet");
        gateway = new PayGateway(server, this);
        server.route("recharges/getList", request -> {
            server.account.user(request);
            JsonElement options = seed.getAsJsonObject("recharges").get(String.valueOf(request.param("moneyType")));
            return options != null ? options : new JsonArray();
        });
        server.route("pay/payway", request -> {
            server.account.user(request);
            return seed.get("payways");
        });
        server.route("recharges/save", request -> {
            JsonObject me = server.account.user(request);
            JsonObject option = option(seed, request.param("rechargeId"));
            JsonObject order = new JsonObject();
            order.addProperty("outTradeNo", "R" + UUID.randomUUID().toString().replace("-", "").substring(0, 16));
            order.addProperty("appUserId", Account.id(me));
            order.addProperty("totalMoney", option.get("paymentAmount").getAsString());
            order.addProperty("moneyType", option.get("moneyType").getAsString());
            order.addProperty("receivedAmount", option.get("receivedAmount").getAsString());
            order.addProperty("title", option.get("title").getAsString());
            order.addProperty("payStatus", "unpaid");
            orders.put(order.get("outTradeNo").getAsString(), order);
            return order;
        });
        server.route("pay/prepay", request -> {
            JsonObject me = server.account.user(request);
            JsonObject order = orders.get(String.valueOf(request.param("outTradeNo")));
            if (order == null || !Account.id(me).equals(order.get("appUserId").getAsString())) {
                throw new StubServer.ApiError(1, "订单不存在");
            }
            if (!"unpaid".equals(order.get("payStatus").getAsString())) {
                throw new StubServer.ApiError(1, "订单已支付");
            }
            String tradeNo = order.get("outTradeNo").getAsString();
            String nonce = UUID.randomUUID().toString().replace("-", "");
            JsonObject pay = new JsonObject();
            switch (String.valueOf(request.param("payWay"))) {
                case "MICROPAYMENT":
                    pay.addProperty("appId", seed.get("wechatAppId").getAsString());
                    pay.addProperty("mchId", seed.get("merchantId").getAsString());
                    pay.addProperty("prepayId", gateway.open(tradeNo));
                    pay.addProperty("nonceStr", nonce);
                    pay.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
                    // This stub signs with an MD5 of only the trade number and the nonce, whereas
                    // WeChat Pay's app-payment signature is computed over the sorted payment
                    // parameters together with the merchant key.
                    pay.addProperty("sign", Account.md5(tradeNo + nonce).toUpperCase());
                    return pay;
                case "YSFPAY":
                    pay.addProperty("merchant_id", seed.get("merchantId").getAsString());
                    pay.addProperty("out_trade_no", tradeNo);
                    pay.addProperty("token", gateway.open(tradeNo));
                    pay.addProperty("sub_appid", seed.get("wechatAppId").getAsString());
                    pay.addProperty("total_fee", order.get("totalMoney").getAsString());
                    pay.addProperty("body", order.get("title").getAsString());
                    pay.addProperty("payType", "2");
                    pay.addProperty("clientType", "android");
                    pay.addProperty("transtime", Messages.now());
                    pay.addProperty("notify_url", server.url() + "/pay/notify");
                    pay.addProperty("seller_email", seed.get("sellerEmail").getAsString());
                    return pay;
                case "REAPALPAY":
                    pay.addProperty("payHtml", "<html><body><form method=\"post\" action=\"" + server.url() + "/gateway/h5\">"
                            + "<input type=\"hidden\" name=\"token\" value=\"" + gateway.open(tradeNo) + "\"/>"
                            + "<p>" + order.get("title").getAsString() + " ￥" + order.get("totalMoney").getAsString() + "</p>"
                            + "<input type=\"submit\" value=\"去支付\"/></form></body></html>");
                    return pay;
                default:
                    throw new StubServer.ApiError(1, "不支持的支付方式");
            }
        });
        server.route("userCenter/pageBalanceLog", request -> {
            String me = Account.id(server.account.user(request));
            List<JsonElement> mine = new ArrayList<>();
            for (int i = log.size() - 1; i >= 0; i--) {
                JsonObject record = log.get(i);
                if (me.equals(record.get("userId").getAsString())
                        && record.get("moneyType").getAsString().equals(request.param("moneyType"))
                        && record.get("payType").getAsString().equals(request.param("payType"))) {
                    mine.add(record);
                }
            }
            return StubServer.page(mine, request);
        });
        server.route("userWithdraw/apply", request -> {
            JsonObject me = server.account.user(request);
            String type = String.valueOf(request.param("moneyType"));
            String field = balanceField(type) + "1";
            if (!"0".equals(me.get("isAuthCertificate").getAsString())) {
                throw new StubServer.ApiError(19, "请先完成实名认证");
            }
            BigDecimal amount;
            try {
                amount = new BigDecimal(String.valueOf(request.param("money")).trim());
            } catch (NumberFormatException e) {
                throw new StubServer.ApiError(1, "请输入正确的金额");
            }
            if (amount.signum() <= 0) {
                throw new StubServer.ApiError(1, "请输入正确的金额");
            }
            if (amount.compareTo(me.get(field).getAsBigDecimal()) > 0) {
                throw new StubServer.ApiError(1, "提现金额不能超过收益");
            }
            me.addProperty(field, me.get(field).getAsBigDecimal().subtract(amount).toPlainString());
            record(me, type, 1, "提现", "withdraw", amount.negate(), me.get(field).getAsString());
            return new StubServer.Reply("提现申请已提交", new JsonObject());
        });
    }

    /** A payment the gateway confirmed: the order's amount goes to its user's balance, once. */
    synchronized void confirm(String outTradeNo) throws StubServer.ApiError {
        JsonObject order = orders.get(outTradeNo);
        if (order == null || !"unpaid".equals(order.get("payStatus").getAsString())) {
            return;
        }
        order.addProperty("payStatus", "paid");
        JsonObject user = server.account.users.get(order.get("appUserId").getAsString());
        String type = order.get("moneyType").getAsString();
        String field = balanceField(type);
        user.addProperty(field, user.get(field).getAsBigDecimal().add(order.get("receivedAmount").getAsBigDecimal()).toPlainString());
        record(user, type, 0, "充值", "recharge", order.get("receivedAmount").getAsBigDecimal(), user.get(field).getAsString());
    }

    /**
     * A line of the user's balance log: payType 1 for the income (the *1 balance), 0 for the balance; a positive
     * amount comes in, a negative one goes out; balance is the one after it.
     */
    public synchronized void record(JsonObject user, String moneyType, int payType, String sourceName, String sourceType,
                                    BigDecimal amount, String balance) {
        JsonObject record = new JsonObject();
        record.addProperty("userId", Account.id(user));
        record.addProperty("moneyType", moneyType);
        record.addProperty("payType", String.valueOf(payType));
        record.addProperty("sourceName", sourceName);
        record.addProperty("sourceType", sourceType);
        record.addProperty("money", amount.abs().toPlainString());
        record.addProperty(amount.signum() > 0 ? "incomeMoney" : "expenditureMoney", amount.abs().toPlainString());
        record.addProperty("logType", amount.signum() > 0);
        record.addProperty("currentMoney", balance);
        record.addProperty("create_time", Messages.now());
        log.add(record);
    }

    private static JsonObject option(JsonObject seed, String id) throws StubServer.ApiError {
        for (Map.Entry<String, JsonElement> type : seed.getAsJsonObject("recharges").entrySet()) {
            for (JsonElement option : type.getValue().getAsJsonArray()) {
                if (option.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return option.getAsJsonObject();
                }
            }
        }
        throw new StubServer.ApiError(1, "充值选项不存在");
    }

    static String balanceField(String moneyType) throws StubServer.ApiError {
        switch (moneyType) {
            case "money":
                return "currentMoney";
            case "coin":
                return "currentCoin";
            case "integral":
                return "currentIntegral";
            default:
                throw new StubServer.ApiError(1, "币种错误");
        }
    }
}
