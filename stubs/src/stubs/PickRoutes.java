// Stand-in backend for the app's unreachable servers: test/start use only, never shipped with the app.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Routes of the number picking and payment, purchase records, order detail. Purchase records come from
 * the seed table "purchaseRecords" (projectId, userId, lotteryType, issueNo, time, shop, bonus, bets "reds|blues");
 * their draw, stages and poster follow from the draws table.
 */
final class PickRoutes {
    /** Per lottery type: highest red, reds a bet, highest blue, blues a bet. */
    static final Map<String, int[]> RULES = Map.of("11", new int[]{33, 6, 16, 1}, "13", new int[]{35, 5, 12, 2});

    private PickRoutes() {
    }

    static void register() {
        Routes.add(Routes.INDEX + "#Paymoney.getpayinfo", PickRoutes::payInfo);
        Routes.add("/gjdigit/user/buyaward!index.shtml", PickRoutes::buyAward);
        Routes.add("/app/shop/orderProgress", PickRoutes::orderProgress);
        Routes.add("/gjdigit/partner/api/subscribeorder.shtml", PickRoutes::subscribeOrder);
    }

    /**
     * getpayinfo (data: lotterytype, userid, issue, contentdata "01^reds|blues" joined by '#'): checks each bet
     * against the type's rules and the issue against the one on sale, then stores an unpaid order of 2 yuan a bet.
     */
    static Response payInfo(Request request, Store store) {
        String type = request.arg("lotterytype");
        String userId = request.arg("userid");
        String issue = request.arg("issue");
        String content = request.arg("contentdata");
        int[] rule = type == null ? null : RULES.get(type);
        if (rule == null) {
            return Routes.payRefused("不支持的彩种：" + type);
        }
        if (store.user(userId) == null) {
            return Routes.payRefused("用户不存在：" + userId);
        }
        String onSale = String.valueOf(Long.parseLong(DrawRoutes.draws(store, type).get(0).getAsJsonObject()
                .get("issueNo").getAsString()) + 1);
        if (!onSale.equals(issue)) {
            return Routes.payRefused("第" + issue + "期不在销售中，当前销售第" + onSale + "期");
        }
        if (content == null || content.trim().isEmpty()) {
            return Routes.payRefused("投注内容为空");
        }
        JsonArray bets = new JsonArray();
        for (String bet : content.split("#")) {
            String numbers = bet.substring(bet.indexOf('^') + 1);
            if (!valid(numbers, rule)) {
                return Routes.payRefused("投注号码不符合规则：" + bet);
            }
            bets.add(numbers);
        }
        JsonObject order = new JsonObject();
        order.addProperty("kind", "pick");
        order.addProperty("userId", userId);
        order.addProperty("lotteryType", type);
        order.addProperty("issueNo", issue);
        order.add("bets", bets);
        order.addProperty("amount", bets.size() * 2);
        return Routes.payAnswer(store.newOrder(order));
    }

    /** "r,r,..|b,.." with the rule's count of distinct reds and blues, each within its range. */
    static boolean valid(String numbers, int[] rule) {
        String[] parts = numbers.split("\\|", -1);
        return parts.length == 2 && valid(parts[0], rule[0], rule[1]) && valid(parts[1], rule[2], rule[3]);
    }

    private static boolean valid(String balls, int max, int count) {
        Set<Integer> seen = new HashSet<>();
        for (String ball : balls.split(",")) {
            int n;
            try {
                n = Integer.parseInt(ball.trim());
            } catch (NumberFormatException e) {
                return false;
            }
            if (n < 1 || n > max || !seen.add(n)) {
                return false;
            }
        }
        return seen.size() == count;
    }

    /**
     * buyaward (userKey, userId, lotteryTypeArray, pagesize, requestPage): that user's records of the type, newest
     * first, pagesize a page (MyColorItemBean). A page past the last (so any page of a user with none) has no
     * recordArray; an unknown user gets statusCode 1 and no pages.
     */
    static Response buyAward(Request request, Store store) {
        JsonObject answer = new JsonObject();
        if (store.signedIn(request.arg("userId"), request.arg("userKey")) == null) {
            answer.addProperty("statusCode", "1");
            answer.addProperty("errorMsg", "请重新登录");
            return Response.json(answer);
        }
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement row : store.table("purchaseRecords")) {
            JsonObject record = row.getAsJsonObject();
            if (field(record, "userId").equals(request.arg("userId"))
                    && field(record, "lotteryType").equals(request.arg("lotteryTypeArray"))) {
                mine.add(record);
            }
        }
        int size = Routes.number(request.arg("pagesize"), 9);
        int page = Routes.number(request.arg("requestPage"), 1);
        int pages = (mine.size() + size - 1) / size;
        answer.addProperty("statusCode", "0");
        answer.addProperty("pages", String.valueOf(pages));
        if (page >= 1 && page <= pages) {
            JsonArray records = new JsonArray();
            for (JsonObject record : mine.subList((page - 1) * size, Math.min(mine.size(), page * size))) {
                JsonObject row = new JsonObject();
                row.addProperty("projectId", field(record, "projectId"));
                row.addProperty("lotteryType", field(record, "lotteryType"));
                row.addProperty("time", field(record, "time"));
                row.addProperty("projectBets", String.valueOf(record.getAsJsonArray("bets").size()));
                row.addProperty("payment", String.valueOf(record.getAsJsonArray("bets").size() * 2));
                row.addProperty("incomeDetail", income(store, record));
                records.add(row);
            }
            answer.add("recordArray", records);
        }
        return Response.json(answer);
    }

    /**
     * orderProgress (userId, userKey, orderNo): the record's stages, oldest first (ColorDetailOneBean): submitted,
     * ticketed, and drawn once its issue is; the last one's description ends with "|" and the ticket's poster URL.
     */
    static Response orderProgress(Request request, Store store) {
        JsonObject record = ownRecord(store, request, "orderNo");
        if (record == null) {
            return Routes.status(0, "没有这个订单");
        }
        String[][] stages = {{"0", "下单成功，订单派送中"}, {"4", "投注站已出票"}, {"5", "本期已开奖"}};
        int count = draw(store, record) == null ? 2 : 3;
        JsonArray data = new JsonArray();
        for (int i = 0; i < count; i++) {
            JsonObject stage = new JsonObject();
            stage.addProperty("shopaddress", field(record, "shop"));
            stage.addProperty("operationtype", stages[i][0]);
            stage.addProperty("description", stages[i][1] + (i == count - 1
                    ? "|http://info.lottery.example/ticket/" + field(record, "projectId") + ".jpg" : ""));
            data.add(stage);
        }
        return Routes.ok("ok", data);
    }

    /**
     * subscribeorder (userId, userKey, lotteryType, projectId): the record's bets joined by '#', and its draw's time
     * and numbers once drawn, and what it won (ColorDetailTwoBean); another user's record is not found.
     */
    static Response subscribeOrder(Request request, Store store) {
        JsonObject record = ownRecord(store, request, "projectId");
        JsonObject answer = new JsonObject();
        if (record == null || !field(record, "lotteryType").equals(request.arg("lotteryType"))) {
            answer.addProperty("statusCode", "1");
            answer.addProperty("errorMsg", "没有这个订单");
            return Response.json(answer);
        }
        List<String> bets = new ArrayList<>();
        record.getAsJsonArray("bets").forEach(bet -> bets.add(bet.getAsString()));
        JsonObject draw = draw(store, record);
        answer.addProperty("statusCode", "0");
        answer.addProperty("detail", String.join("#", bets));
        answer.addProperty("lotteryTime", draw == null ? "" : field(draw, "openDate"));
        answer.addProperty("openNumber", draw == null ? "" : field(draw, "winNumber"));
        answer.addProperty("bonus", income(store, record));
        return Response.json(answer);
    }

    /** What a record won: "等待开奖" until its issue is drawn, then "未中奖" or the bonus in yuan. */
    static String income(Store store, JsonObject record) {
        return draw(store, record) == null ? "等待开奖" : "0".equals(field(record, "bonus")) ? "未中奖" : field(record, "bonus");
    }

    /** The purchase record named by that parameter when it belongs to the signed-in user, or null. */
    static JsonObject ownRecord(Store store, Request request, String idParam) {
        JsonObject record = store.find("purchaseRecords", "projectId", request.arg(idParam));
        return record != null && store.signedIn(request.arg("userId"), request.arg("userKey")) != null
                && field(record, "userId").equals(request.arg("userId")) ? record : null;
    }

    /** The stored draw of the record's issue, or null while it is not drawn. */
    static JsonObject draw(Store store, JsonObject record) {
        JsonArray draws = DrawRoutes.draws(store, field(record, "lotteryType"));
        for (int i = 0; draws != null && i < draws.size(); i++) {
            if (field(draws.get(i).getAsJsonObject(), "issueNo").equals(field(record, "issueNo"))) {
                return draws.get(i).getAsJsonObject();
            }
        }
        return null;
    }

    static String field(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }
}
