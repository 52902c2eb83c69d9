// Stand-in backend for the app's unreachable servers: test/start use only, never shipped with the app.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes of the guess arena, points bets, my quizzes, expert picks and their payment.
 * Seed tables in data.json: "guessMatches" (day = days from today, time, matchno, teams, handicap
 * "wlhandicap", odds; finished ones carry totalScore), "guessBets" (userId, userName, day and matchno
 * of the match, cg 3 home wins / 0 home loses, ordmoney; gobuy appends) and "expertPicks" (created and
 * playDay = days from today, the expert's result 3/1/0, money; finished ones carry totalScore). A
 * match's issueno is its date (yyyyMMdd); a seed bet was placed 5 hours before kick-off, on a match from
 * today on yesterday at that hour. Results, awards, shares and hits are computed from these.
 */
final class GuessRoutes {
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter ISSUE = DateTimeFormatter.BASIC_ISO_DATE;

    private GuessRoutes() {
    }

    static void register() {
        Routes.add("/caibisai/countScoreOrder.shtml", GuessRoutes::ranking);
        Routes.add("/caibisai/matchList.shtml", GuessRoutes::matchList);
        Routes.add("/caibisai/gobuy.shtml", GuessRoutes::bet);
        Routes.add("/caibisai/jinCaiLists.shtml", GuessRoutes::myBets);
        Routes.add("/app/part2/expert/charge", GuessRoutes::expertPicks);
        Routes.add(Routes.INDEX + "#Paymoney.expertsrec", GuessRoutes::payForPick);
    }

    // ---- guess matches and bets ----

    static LocalDateTime kickOff(JsonObject match) {
        return LocalDate.now().plusDays(match.get("day").getAsInt()).atTime(LocalTime.parse(match.get("time").getAsString()));
    }

    static String issueOf(JsonObject row) {
        return row.has("issueno") ? row.get("issueno").getAsString()
                : LocalDate.now().plusDays(row.get("day").getAsInt()).format(ISSUE);
    }

    static JsonObject match(Store store, String issueno, String matchno) {
        for (JsonElement e : store.table("guessMatches")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("matchno").getAsString().equals(matchno) && issueOf(m).equals(issueno)) {
                return m;
            }
        }
        return null;
    }

    /** 0 open; else 1 when the home side wins with its handicap (wlhandicap, half goals), 2 when it loses. */
    static int outcome(JsonObject match) {
        if (!match.has("totalScore")) {
            return 0;
        }
        String[] goals = match.get("totalScore").getAsString().split(":");
        double home = Integer.parseInt(goals[0]) + Double.parseDouble(match.get("wlhandicap").getAsString());
        return home > Integer.parseInt(goals[1]) ? 1 : 2;
    }

    /** The award of a bet: 0 while open or lost, else the points times the odds of the chosen side. */
    static int award(JsonObject bet, JsonObject match) {
        int outcome = outcome(match);
        boolean home = bet.get("cg").getAsInt() == 3;
        if (outcome == 0 || (outcome == 1) != home) {
            return 0;
        }
        double odds = Double.parseDouble(match.get(home ? "hometeamsp" : "awayteamsp").getAsString());
        return (int) Math.round(bet.get("ordmoney").getAsInt() * odds);
    }

    /** countScoreOrder (days, nums): users by the points won on bets settled in the last days, top nums. */
    static Response ranking(Request request, Store store) {
        LocalDate since = LocalDate.now().minusDays(Routes.number(request.arg("days"), 10));
        Map<String, JsonObject> byUser = new LinkedHashMap<>();
        for (JsonElement e : store.table("guessBets")) {
            JsonObject bet = e.getAsJsonObject();
            JsonObject m = match(store, issueOf(bet), bet.get("matchno").getAsString());
            if (m == null || outcome(m) == 0 || kickOff(m).toLocalDate().isBefore(since)) {
                continue;
            }
            JsonObject row = byUser.computeIfAbsent(bet.get("userId").getAsString(), id -> {
                JsonObject r = new JsonObject();
                r.addProperty("userid", id);
                r.addProperty("username", bet.get("userName").getAsString());
                r.addProperty("ordmoney", 0);
                r.addProperty("award", 0);
                return r;
            });
            row.addProperty("ordmoney", row.get("ordmoney").getAsInt() + bet.get("ordmoney").getAsInt());
            row.addProperty("award", row.get("award").getAsInt() + award(bet, m));
        }
        List<JsonObject> rows = new ArrayList<>(byUser.values());
        rows.sort(Comparator.comparingInt((JsonObject r) -> -r.get("award").getAsInt()));
        JsonArray data = new JsonArray();
        for (JsonObject r : rows.subList(0, Math.min(rows.size(), Routes.number(request.arg("nums"), 10)))) {
            r.addProperty("awardmoney", String.valueOf(r.remove("award").getAsInt()));
            data.add(r);
        }
        return coded("0", "ok", data);
    }

    /** matchList (startTime yyyy-MM-dd): that day's matches by kick-off, with the shares of the bets on each side. */
    static Response matchList(Request request, Store store) {
        LocalDate day;
        try {
            day = LocalDate.parse(String.valueOf(request.arg("startTime")).trim());
        } catch (RuntimeException e) {
            return coded("1", "startTime must be yyyy-MM-dd", null);
        }
        List<JsonObject> matches = new ArrayList<>();
        for (JsonElement e : store.table("guessMatches")) {
            if (kickOff(e.getAsJsonObject()).toLocalDate().equals(day)) {
                matches.add(e.getAsJsonObject());
            }
        }
        matches.sort(Comparator.comparing(GuessRoutes::kickOff));
        JsonArray data = new JsonArray();
        for (JsonObject m : matches) {
            int home = 0;
            int all = 0;
            for (JsonElement e : store.table("guessBets")) {
                JsonObject bet = e.getAsJsonObject();
                if (issueOf(bet).equals(issueOf(m)) && bet.get("matchno").getAsString().equals(m.get("matchno").getAsString())) {
                    all++;
                    home += bet.get("cg").getAsInt() == 3 ? 1 : 0;
                }
            }
            int homeShare = all == 0 ? 0 : Math.round(100f * home / all);
            JsonObject row = new JsonObject();
            for (String field : new String[] {"leaguename", "hometeamname", "awayteamname", "wlhandicap", "hometeamsp",
                    "awayteamsp", "matchno"}) {
                row.add(field, m.get(field));
            }
            row.addProperty("issueno", issueOf(m));
            row.addProperty("playTime", kickOff(m).format(MINUTE));
            row.addProperty("multiendtime", kickOff(m).minusMinutes(5).format(MINUTE));
            row.addProperty("cg", outcome(m));
            row.addProperty("totalScore", m.has("totalScore") ? m.get("totalScore").getAsString() : "");
            row.addProperty("hometeamChoice", String.valueOf(homeShare));
            row.addProperty("awayteamChoice", String.valueOf(all == 0 ? 0 : 100 - homeShare));
            row.addProperty("totalChoice", all);
            data.add(row);
        }
        return coded("0", "ok", data);
    }

    /**
     * gobuy (userId, userKey, issueno, matchno, cg 3/0, ordmoney): code "1" when the key is not that user's
     * login, other codes for an unknown or finished match, a bad side or amount, too few points; else the
     * bet is stored, the user's score goes down by ordmoney and the code is "1111".
     */
    static Response bet(Request request, Store store) {
        JsonObject user = store.signedIn(request.arg("userId"), request.arg("userKey"));
        if (user == null) {
            return coded("1", "登录已过期", null);
        }
        JsonObject m = match(store, request.arg("issueno"), request.arg("matchno"));
        if (m == null) {
            return coded("2", "没有这场比赛", null);
        }
        if (outcome(m) != 0) {
            return coded("3", "比赛已结束，不能投注", null);
        }
        int points = Routes.number(request.arg("ordmoney"), 0);
        String side = request.arg("cg");
        if (points <= 0 || !("3".equals(side) || "0".equals(side))) {
            return coded("4", "投注内容有误", null);
        }
        int score = user.get("score").getAsInt();
        if (points > score) {
            return coded("5", "积分不足，当前积分" + score, null);
        }
        JsonObject bet = new JsonObject();
        bet.addProperty("userId", user.get("userId").getAsString());
        bet.addProperty("userName", user.get("userName").getAsString());
        bet.addProperty("issueno", issueOf(m));
        bet.addProperty("matchno", m.get("matchno").getAsString());
        bet.addProperty("cg", Integer.parseInt(side));
        bet.addProperty("ordmoney", points);
        bet.addProperty("createtime", System.currentTimeMillis());
        store.table("guessBets").add(bet);
        user.addProperty("score", score - points);
        return coded("1111", "投注成功，使用" + points + "积分", null);
    }

    /** jinCaiLists (userId, userKey, startTime, page, pageSize): the user's bets since startTime, newest first, one page. */
    static Response myBets(Request request, Store store) {
        JsonObject user = store.signedIn(request.arg("userId"), request.arg("userKey"));
        if (user == null) {
            return coded("1", "登录已过期", null);
        }
        long since = 0;
        try {
            since = LocalDate.parse(String.valueOf(request.arg("startTime")).trim()).atStartOfDay(ZoneId.systemDefault())
                    .toInstant().toEpochMilli();
        } catch (RuntimeException ignored) {
            // no lower bound
        }
        List<JsonObject> rows = new ArrayList<>();
        int sumOrder = 0;
        int sumAward = 0;
        for (JsonElement e : store.table("guessBets")) {
            JsonObject bet = e.getAsJsonObject();
            JsonObject m = match(store, issueOf(bet), bet.get("matchno").getAsString());
            long created = bet.has("createtime") ? bet.get("createtime").getAsLong()
                    : kickOff(m).minusDays(Math.max(0, m.get("day").getAsInt() + 1)).minusHours(5)
                            .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
            if (!bet.get("userId").getAsString().equals(user.get("userId").getAsString()) || created < since) {
                continue;
            }
            boolean home = bet.get("cg").getAsInt() == 3;
            int outcome = outcome(m);
            int award = award(bet, m);
            JsonObject row = new JsonObject();
            row.addProperty("ordno", "JC" + created);
            row.addProperty("createtime", String.valueOf(created));
            row.addProperty("lotteryid", 94);
            row.addProperty("userid", bet.get("userId").getAsString());
            row.addProperty("choosematch", m.get("matchno").getAsString());
            row.add("leaguename", m.get("leaguename"));
            row.add("hometeamname", m.get("hometeamname"));
            row.add("awayteamname", m.get("awayteamname"));
            row.add("wlhandicap", m.get("wlhandicap"));
            row.addProperty("buyStr", home ? "主胜" : "主负");
            row.addProperty("ordmoney", bet.get("ordmoney").getAsInt());
            row.addProperty("cresult", outcome == 0 ? "待开奖" : award > 0 ? "猜中" : "未猜中");
            row.addProperty("totalScore", outcome == 0 ? "" : m.get("totalScore").getAsString());
            row.addProperty("awardmoney", outcome == 0 ? "----" : String.valueOf(award));
            rows.add(row);
            sumOrder += bet.get("ordmoney").getAsInt();
            sumAward += award;
        }
        rows.sort(Comparator.comparingLong((JsonObject r) -> -Long.parseLong(r.get("createtime").getAsString())));
        int size = Math.max(1, Routes.number(request.arg("pageSize"), 8));
        int page = Math.max(1, Routes.number(request.arg("page"), 1));
        JsonArray list = new JsonArray();
        for (JsonObject r : rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size))) {
            list.add(r);
        }
        JsonObject data = new JsonObject();
        data.addProperty("currentPageNo", String.valueOf(page));
        data.addProperty("pageSize", String.valueOf(size));
        data.addProperty("totalCount", String.valueOf(rows.size()));
        data.addProperty("totalPageCount", String.valueOf((rows.size() + size - 1) / size));
        data.addProperty("sumOrderMoney", sumOrder);
        data.addProperty("sumAwardMoney", String.valueOf(sumAward));
        data.add("list", list);
        return coded("0", "ok", data);
    }

    // ---- expert picks and their payment ----

    static LocalDateTime created(JsonObject pick) {
        return LocalDate.now().plusDays(pick.get("created").getAsInt()).atTime(LocalTime.parse(pick.get("createdTime").getAsString()));
    }

    /**
     * expert/charge (data {"dayNum"}): the picks created in the last dayNum days, newest first; finished
     * ones (with totalScore) get status "100" and resultStatus "1" when the pick (with the handicap for
     * gameType 2) came true, else "2"; open ones status "0" and no resultStatus.
     */
    static Response expertPicks(Request request, Store store) {
        LocalDateTime since = LocalDate.now().minusDays(Routes.number(request.arg("dayNum"), 10)).atStartOfDay();
        List<JsonObject> picks = new ArrayList<>();
        for (JsonElement e : store.table("expertPicks")) {
            if (!created(e.getAsJsonObject()).isBefore(since)) {
                picks.add(e.getAsJsonObject());
            }
        }
        picks.sort(Comparator.comparing(GuessRoutes::created).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject p : picks) {
            JsonObject row = p.deepCopy();
            for (String seedOnly : new String[] {"created", "createdTime", "playDay", "time"}) {
                row.remove(seedOnly);
            }
            LocalDateTime play = LocalDate.now().plusDays(p.get("playDay").getAsInt()).atTime(LocalTime.parse(p.get("time").getAsString()));
            row.addProperty("matchId", "m-" + p.get("id").getAsString());
            row.addProperty("playTime", play.format(DateTimeFormatter.ofPattern("MM-dd HH:mm")));
            row.addProperty("createTime", created(p).format(MINUTE));
            row.addProperty("status", p.has("totalScore") ? "100" : "0");
            if (p.has("totalScore")) {
                String[] goals = p.get("totalScore").getAsString().split(":");
                int diff = Integer.parseInt(goals[0]) - Integer.parseInt(goals[1])
                        + ("2".equals(p.get("gameType").getAsString()) ? Integer.parseInt(p.get("handicap").getAsString()) : 0);
                String result = diff > 0 ? "3" : diff == 0 ? "1" : "0";
                row.addProperty("resultStatus", result.equals(p.get("result").getAsString()) ? "1" : "2");
            }
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("expertMatchVo", list);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "200");
        answer.addProperty("statusMsg", "0");
        answer.add("data", data);
        return Response.json(answer);
    }

    /** expertsrec (data: lotteryid = the pick's id, userid): a new unpaid order for that pick's money (PayQRBean). */
    static Response payForPick(Request request, Store store) {
        JsonObject pick = store.find("expertPicks", "id", request.arg("lotteryid"));
        if (pick == null) {
            return Routes.payRefused("没有这条专家推荐");
        }
        JsonObject user = store.user(request.arg("userid"));
        if (user == null) {
            return Routes.payRefused("没有这个用户");
        }
        JsonObject order = new JsonObject();
        order.addProperty("kind", "expert");
        order.addProperty("userId", user.get("userId").getAsString());
        order.addProperty("amount", pick.get("money").getAsString());
        order.addProperty("pickId", pick.get("id").getAsString());
        order.addProperty("content", request.arg("contentname"));
        return Routes.payAnswer(store.newOrder(order));
    }

    // ---- answer helpers ----

    /** The guess servers' answer shape: code, msg and data (left out when null). */
    static Response coded(String code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) {
            o.add("data", data);
        }
        return Response.json(o);
    }
}
