// Stand-in for the pay gateway that the pay SDK com.melrafen.mobile calls (the addresses MelrafenPay.pay gives
// HttpUtils; the setting garmerio.paygateway points them here) and with which the stand-in server's pay/prepay opens
// each payment. No money moves: it answers every payment unpaid. Only code among the tests may switch it to paid
// (setPaid); it then confirms the payments it takes to the wallet, which credits each order once.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class PayGateway {

    private final Map<String, String> tradeByToken = new HashMap<>();
    /** The payments opened, latest last: the SDK's envelope is sealed for the real gateway, so the latest is taken. */
    private final Deque<String> opened = new ArrayDeque<>();
    private volatile boolean paid;

    PayGateway(StubServer server, Wallet wallet) {
        server.route("mobile/reapalsdk/validatepayapp", request -> json("0000", "校验通过"));
        StubServer.Handler preOrder = request -> {
            String trade = opened.pollLast();
            if (trade == null) {
                return json("1000", "订单不存在");
            }
            return pay(wallet, trade);
        };
        server.route("qrcode/scan/encryptapp", preOrder);
        server.route("fast/cloudPay", preOrder);
        server.route("gateway/h5", request -> {
            String trade = tradeByToken.get(String.valueOf(request.param("token")));
            String result = trade == null ? "订单不存在" : pay(wallet, trade).body.contains("\"0000\"") ? "支付成功" : "订单未支付";
            return new StubServer.Page("text/html; charset=utf-8", "<html><body><p>" + result + "</p></body></html>");
        });
    }

    /** For code among the tests only: from now on payments are paid (true) or, as always here, unpaid (false). */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    /** Opens a payment for the merchant's order; returns the gateway's token for it. */
    synchronized String open(String outTradeNo) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tradeByToken.put(token, outTradeNo);
        opened.remove(outTradeNo);
        opened.add(outTradeNo);
        return token;
    }

    private StubServer.Page pay(Wallet wallet, String trade) throws StubServer.ApiError {
        if (!paid) {
            return json("2001", "订单未支付");
        }
        wallet.confirm(trade);
        return json("0000", "支付成功");
    }

    private static StubServer.Page json(String code, String msg) {
        JsonObject result = new JsonObject();
        result.addProperty("result_code", code);
        result.addProperty("result_msg", msg);
        return new StubServer.Page("application/json; charset=utf-8", result.toString());
    }
}
