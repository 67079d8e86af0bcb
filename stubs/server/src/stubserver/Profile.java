// Stand-in server: my profile and account (userCenter/editUserInfo, sysConfig/list, user/veryCode, user/changeMobile,
// user/applyauth), my skills (userSkill/add, userSkill/del, kept in Market's store so a skill shows in its category
// and on my profile), feedback (feedback/createFeedback) and the help and 我的 tab's web pages (h5/help, h5/prize/index,
// union/index). Seeded from the "profile" key of seed.json (hobby and profession choices, help topics).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Profile {

    private static final String[] EDITABLE = {"headPortrait", "imageAuthentication", "videoAuthentication",
            "voiceAuthentication", "nickName", "personalSignature", "profession", "school", "hobby", "age",
            "constellation", "areaName", "introduction", "sex"};
    private static final String[] SKILL_FIELDS = {"industryLeafId", "imgUrl", "levelDesc", "locationDesc", "labelDesc",
            "positionDesc", "areaName", "timeDesc", "voiceDesc", "introductionDesc", "price", "unit"};

    /** The old phone and its code each user proved in the first step of changing the phone. */
    private final Map<String, String[]> verifiedOldPhone = new HashMap<>();
    /** Real-name records and feedback, by userId. */
    final Map<String, JsonObject> realNames = new HashMap<>();
    public final List<JsonObject> feedback = new ArrayList<>();

    Profile(StubServer server) {
        JsonObject seed = server.seed.getAsJsonObject("profile");
        server.route("userCenter/editUserInfo", request -> {
            JsonObject me = server.account.user(request);
            if (request.param("nickName") != null && request.param("nickName").trim().isEmpty()) {
                throw new StubServer.ApiError(1, "昵称不能为空");
            }
            for (String field : EDITABLE) {
                if (request.param(field) != null) {
                    me.addProperty(field, Dynamics.served(request.param(field)));
                }
            }
            return new StubServer.Reply("修改成功", null);
        });
        server.route("sysConfig/list", request -> {
            server.account.user(request);
            JsonArray list = new JsonArray();
            JsonArray choices = seed.getAsJsonObject("configs").getAsJsonArray(String.valueOf(request.param("type")));
            for (int i = 0; choices != null && i < choices.size(); i++) {
                JsonObject config = new JsonObject();
                config.addProperty("id", String.valueOf(i + 1));
                config.addProperty("remark", choices.get(i).getAsString());
                list.add(config);
            }
            return list;
        });

        server.route("user/veryCode", request -> {
            JsonObject me = server.account.user(request);
            String phone = String.valueOf(request.param("phone")).trim();
            if (!phone.equals(Market.str(me, "phone"))) {
                throw new StubServer.ApiError(1, "请输入当前绑定的手机号");
            }
            server.account.checkCode(phone, request.param("verificationCode"));
            verifiedOldPhone.put(Account.id(me), new String[]{phone, request.param("verificationCode")});
            return new StubServer.Reply("验证成功", null);
        });
        server.route("user/changeMobile", request -> {
            JsonObject me = server.account.user(request);
            String[] old = verifiedOldPhone.get(Account.id(me));
            if (old == null || !old[0].equals(request.param("oldPhone")) || !old[1].equals(request.param("oldVerificationCode"))) {
                throw new StubServer.ApiError(1, "请先验证原手机号");
            }
            String phone = String.valueOf(request.param("phone")).trim();
            if (!phone.matches("1\\d{10}")) {
                throw new StubServer.ApiError(1, "请输入正确的手机号");
            }
            if (server.account.byPhone(phone) != null) {
                throw new StubServer.ApiError(1, "该手机号已注册");
            }
            server.account.checkCode(phone, request.param("verificationCode"));
            verifiedOldPhone.remove(Account.id(me));
            me.addProperty("phone", phone);
            return new StubServer.Reply("手机号已更换", server.account.session(me));
        });
        server.route("user/applyauth", request -> {
            JsonObject me = server.account.user(request);
            JsonObject record = new JsonObject();
            for (String field : new String[]{"realName", "idCard", "bankAddress", "cardNumber"}) {
                String value = request.param(field);
                if (value == null || value.trim().isEmpty()) {
                    throw new StubServer.ApiError(1, "请填写完整的认证信息");
                }
                record.addProperty(field, value.trim());
            }
            if (!Market.str(record, "idCard").matches("\\d{17}[\\dXx]")) {
                throw new StubServer.ApiError(1, "身份证号码格式不正确");
            }
            if (!Market.str(record, "cardNumber").matches("\\d{12,19}")) {
                throw new StubServer.ApiError(1, "银行卡号格式不正确");
            }
            realNames.put(Account.id(me), record);
            me.addProperty("isAuthCertificate", "0");
            return new StubServer.Reply("认证成功", null);
        });

        server.route("userSkill/add", request -> {
            JsonObject me = server.account.user(request);
            if (!"0".equals(Market.str(me, "isAuthCertificate"))) {
                throw new StubServer.ApiError(19, "请先完成实名认证");
            }
            Map<String, JsonObject> skills = server.market.skills;
            JsonObject skill;
            if (request.param("id") != null && !request.param("id").isEmpty()) {
                skill = skills.get(request.param("id"));
                if (skill == null || !Account.id(me).equals(Market.str(skill, "userId"))) {
                    throw new StubServer.ApiError(1, "技能不存在");
                }
            } else {
                for (JsonObject mine : skills.values()) {
                    if (Account.id(me).equals(Market.str(mine, "userId"))
                            && Market.str(mine, "industryLeafId").equals(request.param("industryLeafId"))) {
                        throw new StubServer.ApiError(1, "你已认证过该技能");
                    }
                }
                skill = new JsonObject();
                for (String field : new String[]{"industryLeafId", "imgUrl", "price", "unit"}) {
                    if (request.param(field) == null || request.param(field).trim().isEmpty()) {
                        throw new StubServer.ApiError(1, "industryLeafId".equals(field) ? "请选择技能"
                                : "imgUrl".equals(field) ? "请上传技能截图" : "请选择价格和单位");
                    }
                }
                long id = 1;
                for (String key : skills.keySet()) {
                    id = Math.max(id, Long.parseLong(key) + 1);
                }
                skill.addProperty("id", String.valueOf(id));
                skill.addProperty("userId", Account.id(me));
                skill.addProperty("orderNum", "0");
            }
            // An edit changes only the fields the form sent.
            for (String field : SKILL_FIELDS) {
                String value = request.param(field);
                if (value != null && !value.isEmpty() || !skill.has(field)) {
                    skill.addProperty(field, Dynamics.served(value == null ? "" : value.trim()));
                }
            }
            skills.put(Market.str(skill, "id"), skill);
            return new StubServer.Reply(request.param("id") == null || request.param("id").isEmpty() ? "提交成功" : "修改成功", null);
        });
        server.route("userSkill/del", request -> {
            JsonObject me = server.account.user(request);
            JsonObject skill = server.market.skills.get(String.valueOf(request.param("userSkillId")));
            if (skill == null || !Account.id(me).equals(Market.str(skill, "userId"))) {
                throw new StubServer.ApiError(1, "技能不存在");
            }
            server.market.skills.remove(Market.str(skill, "id"));
            return new StubServer.Reply("删除成功", null);
        });

        server.route("feedback/createFeedback", request -> {
            JsonObject me = server.account.user(request);
            String content = request.param("content");
            if (content == null || content.trim().isEmpty()) {
                throw new StubServer.ApiError(1, "请输入反馈内容");
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("userId", Account.id(me));
            entry.addProperty("content", content.trim());
            entry.addProperty("img", Dynamics.served(request.param("img")));
            entry.addProperty("create_time", Market.now());
            feedback.add(entry);
            return new StubServer.Reply("提交成功", null);
        });
        JsonObject pages = seed.getAsJsonObject("pages");
        server.route("h5/help", request -> page(pages.getAsJsonObject("help").get(String.valueOf(request.param("type")))));
        server.route("h5/prize/index", request -> page(pages.get("prize")));
        server.route("union/index", request -> page(pages.get("union")));
    }

    private static StubServer.Page page(JsonElement text) {
        if (text == null) {
            return new StubServer.Page("text/html; charset=utf-8", "<html><body>页面不存在</body></html>", 404);
        }
        return new StubServer.Page("text/html; charset=utf-8", "<html><body>" + text.getAsString() + "</body></html>");
    }
}
