// Stand-in server: the start screen's and home's data (index banners) and the agreement pages.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Home {

    private Home() {
    }

    static void register(StubServer server) {
        JsonObject index = server.seed.getAsJsonObject("indexdata");
        server.route("getindexdata", request -> {
            JsonElement banners = index.get(String.valueOf(request.param("indexType")));
            return banners != null ? banners : new JsonArray();
        });
        JsonObject agreements = server.seed.getAsJsonObject("agreements");
        server.route("sysAgreement/getAgreementHtml", request -> {
            JsonElement text = agreements.get(String.valueOf(request.param("type")));
            if (text == null) {
                throw new StubServer.ApiError(1, "没有这个协议");
            }
            return new StubServer.Page("text/html; charset=utf-8",
                    "<html><body>" + text.getAsString() + "</body></html>");
        });
    }
}
