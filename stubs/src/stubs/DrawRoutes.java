// Stand-in backend for the app's unreachable servers: test/start use only, never shipped with the app.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Routes of the draws: the current issue, trend charts, draw detail and football results. */
final class DrawRoutes {
    private DrawRoutes() {
    }

    static void register() {
        Routes.add("/gjdigit/lotteryissue!getCurrentLottery.shtml", DrawRoutes::currentLottery);
        Routes.add("/h5client!trendChart.shtml", DrawRoutes::trendChart);
        Routes.add("/html5/todayIssue.shtml", DrawRoutes::todayIssue);
        Routes.add("/html5/kjinfoByIssue.shtml", DrawRoutes::kjinfoByIssue);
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
        if (draws == null || draws.size() == 0) {
            return noData("unknown lotteryType " + type);
        }
        JsonObject answer = new JsonObject();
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

    /**
     * trendChart (lotteryId, issueCount): the newest issueCount stored issues, each with its miss counts ("0" where
     * the number was drawn in that issue, else the issues since it was last drawn, counted within the stored draws):
     * redball (33 or 35) and blueball (16 or 12) for 11 and 13 (ZouShiTuBean), hundreds, tens and units (10 each)
     * for the digit lotteries (PaiLieSanBean).
     */
    static Response trendChart(Request request, Store store) {
        String type = request.arg("lotteryId");
        JsonArray draws = draws(store, type);
        if (draws == null || draws.size() == 0) {
            return noData("unknown lotteryId " + type);
        }
        JsonObject answer = new JsonObject();
        boolean balls = "11".equals(type.trim()) || "13".equals(type.trim());
        int reds = "11".equals(type.trim()) ? 6 : 5;
        String[] fields = balls ? new String[] {"redball", "blueball"} : new String[] {"hundreds", "tens", "units"};
        int[][] misses = balls ? new int[][] {new int[reds == 6 ? 33 : 35], new int[reds == 6 ? 16 : 12]}
                : new int[][] {new int[10], new int[10], new int[10]};
        JsonObject[] chart = new JsonObject[draws.size()];
        for (int i = draws.size() - 1; i >= 0; i--) {
            JsonObject draw = draws.get(i).getAsJsonObject();
            List<String> won = Arrays.asList(draw.get("winNumber").getAsString().split(","));
            chart[i] = new JsonObject();
            chart[i].addProperty("issueNo", draw.get("issueNo").getAsString());
            for (int c = 0; c < fields.length; c++) {
                List<String> part = !balls ? won.subList(c, c + 1) : c == 0 ? won.subList(0, reds) : won.subList(reds, won.size());
                List<String> cells = new ArrayList<>();
                for (int n = 0; n < misses[c].length; n++) {
                    boolean drawn = false;
                    for (String w : part) {
                        drawn |= Integer.parseInt(w.trim()) == (balls ? n + 1 : n);
                    }
                    misses[c][n] = drawn ? 0 : misses[c][n] + 1;
                    cells.add(String.valueOf(misses[c][n]));
                }
                chart[i].addProperty(fields[c], String.join(",", cells));
            }
        }
        String count = request.arg("issueCount");
        JsonArray chartlist = new JsonArray();
        for (int i = 0; i < chart.length && (count == null || i < Integer.parseInt(count.trim())); i++) {
            chartlist.add(chart[i]);
        }
        JsonObject datas = new JsonObject();
        datas.add("chartlist", chartlist);
        JsonArray list = new JsonArray();
        list.add(datas);
        answer.addProperty("statusCode", "0");
        answer.add("datas", list);
        return Response.json(answer);
    }

    /** todayIssue (lotteryId, issueNo): that stored draw as data[0] (ConfigKaiJiangVo); no data for one not held. */
    static Response todayIssue(Request request, Store store) {
        JsonArray draws = draws(store, request.arg("lotteryId"));
        String issueNo = request.arg("issueNo");
        for (JsonElement draw : draws == null ? new JsonArray() : draws) {
            if (draw.getAsJsonObject().get("issueNo").getAsString().equals(issueNo)) {
                JsonObject answer = new JsonObject();
                JsonArray data = new JsonArray();
                data.add(draw);
                answer.addProperty("statusCode", "0");
                answer.add("data", data);
                return Response.json(answer);
            }
        }
        return noData("no draw " + issueNo + " of lotteryId " + request.arg("lotteryId"));
    }

    /**
     * kjinfoByIssue (lotteryId 1): the stored football results (table "footballResults") of the latest issue held,
     * play time as epoch milliseconds of its Beijing time (MatchVo).
     */
    static Response kjinfoByIssue(Request request, Store store) {
        if (!"1".equals(request.arg("lotteryId"))) {
            return noData("no results of lotteryId " + request.arg("lotteryId"));
        }
        JsonObject answer = new JsonObject();
        String latest = "";
        for (JsonElement row : store.table("footballResults")) {
            String issue = row.getAsJsonObject().get("issueno").getAsString();
            latest = issue.compareTo(latest) > 0 ? issue : latest;
        }
        JsonArray matches = new JsonArray();
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
        for (JsonElement row : store.table("footballResults")) {
            JsonObject match = row.getAsJsonObject().deepCopy();
            if (match.get("issueno").getAsString().equals(latest)) {
                LocalDateTime time = LocalDateTime.parse(match.remove("playtime").getAsString(), format);
                match.addProperty("playtime", String.valueOf(time.atZone(ZoneId.of("Asia/Shanghai")).toInstant().toEpochMilli()));
                match.addProperty("lotteryid", "1");
                matches.add(match);
            }
        }
        answer.addProperty("statusCode", "0");
        answer.addProperty("issueList", latest);
        answer.add("matchList", matches);
        return Response.json(answer);
    }

    /** An answer without data: statusCode "1" and why (errorMsg). */
    static Response noData(String why) {
        JsonObject answer = new JsonObject();
        answer.addProperty("statusCode", "1");
        answer.addProperty("errorMsg", why);
        return Response.json(answer);
    }
}
