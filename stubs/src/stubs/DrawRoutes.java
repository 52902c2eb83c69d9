// Stand-in backend for the app's unreachable servers: test/start use only, never shipped with the app.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.LocalDate;

/** Routes of the draws: the current issue, trend charts, draw detail and football results (J4, J14-J16). */
final class DrawRoutes {
    private DrawRoutes() {
    }

    static void register() {
        Routes.add("/gjdigit/lotteryissue!getCurrentLottery.shtml", DrawRoutes::currentLottery);
    }

    /** The stored draws of a lottery type, newest first, or null for a type the stand-in doesn't hold. */
    static JsonArray draws(Store store, String lotteryType) {
        JsonObject all = store.data.getAsJsonObject("draws");
        return lotteryType == null || !all.has(lotteryType.trim()) ? null : all.getAsJsonArray(lotteryType.trim());
    }

    /**
     * getCurrentLottery (lotteryType): the issue on sale (the latest drawn one plus one), its sale end (19:30 of the
     * type's next draw day from today on), and the latest drawn numbers (KaiJiangNumberVo, CurrentNo).
     */
    static Response currentLottery(Request request, Store store) {
        String type = request.arg("lotteryType");
        JsonArray draws = draws(store, type);
        JsonObject answer = new JsonObject();
        if (draws == null || draws.size() == 0) {
            answer.addProperty("statusCode", "1");
            answer.addProperty("errorMsg", "unknown lotteryType " + type);
            return Response.json(answer);
        }
        JsonObject latest = draws.get(0).getAsJsonObject();
        JsonArray days = store.data.getAsJsonObject("drawDays").getAsJsonArray(type.trim());
        LocalDate end = LocalDate.now();
        while (!days.contains(new com.google.gson.JsonPrimitive(end.getDayOfWeek().getValue()))) {
            end = end.plusDays(1);
        }
        answer.addProperty("statusCode", "0");
        answer.addProperty("lotteryType", type.trim());
        answer.addProperty("issueNo", String.valueOf(Long.parseLong(latest.get("issueNo").getAsString()) + 1));
        answer.addProperty("endTime", end + " 19:30:00");
        answer.addProperty("preKjNum", latest.get("winNumber").getAsString());
        answer.addProperty("serverTime", String.valueOf(System.currentTimeMillis()));
        return Response.json(answer);
    }
}
