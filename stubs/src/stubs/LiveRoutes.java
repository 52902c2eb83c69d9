// Stand-in backend for the app's unreachable servers: test/start use only, never shipped with the app.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Routes of the football live: match list, events, text, line-up, statistics, follows.
 * Seed tables: liveTeams (name, logo, squad of "position shirt name", the first eleven the starters,
 * keeper first) and liveMatches (id, league, home, away, day: days from today, kickoff: minutes from
 * now, status, handicap, events, text: "minute line", technic: event code to [home, away]). Scores
 * and card counts are counted from the events; every answer is {"status":"200","statusMsg","data":[..]}.
 */
final class LiveRoutes {
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final String[] GOALS = {"GOAL", "PENALTY", "HEAD"};

    private LiveRoutes() {
    }

    static void register() {
        Routes.add("/app/jsbf/mlist", LiveRoutes::matchList);
        Routes.add("/app/jsbf/skill", LiveRoutes::events);
        Routes.add("/app/jsbf/message", LiveRoutes::text);
        Routes.add("/app/jsbf/line", LiveRoutes::lineup);
        Routes.add("/app/jsbf/technic", LiveRoutes::technic);
        Routes.add("/app/jsbf/collect", LiveRoutes::collect);
    }

    /** mlist (type, date yyyy-MM-dd): the matches of that day (PlayList). */
    static Response matchList(Request request, Store store) {
        JsonArray list = new JsonArray();
        for (JsonElement row : store.table("liveMatches")) {
            if (day(row.getAsJsonObject()).toString().equals(request.arg("date"))) {
                list.add(match(store, row.getAsJsonObject()));
            }
        }
        return answer(list);
    }

    /** skill (matchId, status, startTime): the match's events as stored (RedAdnYellowCardBean). */
    static Response events(Request request, Store store) {
        JsonObject match = store.find("liveMatches", "id", request.arg("matchId"));
        return answer(match == null ? new JsonArray() : match.getAsJsonArray("events").deepCopy());
    }

    /** message (matchId): the stored commentary plus a line for each event, latest minute first (TextLiveBean). */
    static Response text(Request request, Store store) {
        JsonObject match = store.find("liveMatches", "id", request.arg("matchId"));
        List<String[]> lines = new ArrayList<>();
        if (match != null) {
            for (JsonElement line : match.getAsJsonArray("text")) {
                lines.add(line.getAsString().split(" ", 2));
            }
            for (JsonElement row : match.getAsJsonArray("events")) {
                JsonObject e = row.getAsJsonObject();
                String team = match.get("1".equals(e.get("team").getAsString()) ? "home" : "away").getAsString();
                lines.add(new String[] {e.get("time").getAsString(), team + " " + e.get("player").getAsString()
                        + eventText(e.get("event").getAsString())});
            }
        }
        lines.sort((a, b) -> Integer.parseInt(b[0]) - Integer.parseInt(a[0]));
        JsonArray data = new JsonArray();
        for (String[] line : lines) {
            JsonObject o = new JsonObject();
            o.addProperty("time", line[0]);
            o.addProperty("content_zh", line[1]);
            data.add(o);
        }
        return answer(data);
    }

    /** line (matchId): both squads, home team "1" then away "2"; type "1" marks the bench (SportsmanBean). */
    static Response lineup(Request request, Store store) {
        JsonObject match = store.find("liveMatches", "id", request.arg("matchId"));
        JsonArray data = new JsonArray();
        for (int side = 1; match != null && side <= 2; side++) {
            JsonArray squad = team(store, match, side == 1 ? "home" : "away").getAsJsonArray("squad");
            for (int i = 0; i < squad.size(); i++) {
                String[] player = squad.get(i).getAsString().split(" ", 3);
                JsonObject o = new JsonObject();
                o.addProperty("playerName", player[2]);
                o.addProperty("shirtNumber", player[1]);
                o.addProperty("team", String.valueOf(side));
                o.addProperty("teamPos", player[0]);
                o.addProperty("type", i < 11 ? "0" : "1");
                data.add(o);
            }
        }
        return answer(data);
    }

    /** technic (matchId, status, startTime): the match's statistics by event code (StatisticBean). */
    static Response technic(Request request, Store store) {
        JsonObject match = store.find("liveMatches", "id", request.arg("matchId"));
        JsonArray data = new JsonArray();
        if (match != null) {
            for (Map.Entry<String, JsonElement> stat : match.getAsJsonObject("technic").entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("event", stat.getKey());
                o.addProperty("home", stat.getValue().getAsJsonArray().get(0).getAsString());
                o.addProperty("away", stat.getValue().getAsJsonArray().get(1).getAsString());
                data.add(o);
            }
        }
        return answer(data);
    }

    /** collect (data: [{id, startTime}]): the matches of the ids sent, in that order (CollectBean, MyFocusItemBean). */
    static Response collect(Request request, Store store) {
        JsonArray data = new JsonArray();
        Object sent = request.data().get("data");
        for (Object item : sent instanceof List ? (List<?>) sent : new ArrayList<>()) {
            JsonObject match = item instanceof Map ? store.find("liveMatches", "id", Request.text(((Map<?, ?>) item).get("id"))) : null;
            if (match != null) {
                data.add(match(store, match));
            }
        }
        return answer(data);
    }

    /** A match as the list shows it (PlayList.DataBean): start time, scores and cards from its seed row. */
    static JsonObject match(Store store, JsonObject row) {
        LocalDate day = day(row);
        // kickoff minutes from now, kept within the match's day
        int minute = LocalTime.now().toSecondOfDay() / 60 + row.get("kickoff").getAsInt();
        LocalDateTime start = day.atStartOfDay().plusMinutes(Math.max(0, Math.min(24 * 60 - 1, minute)));
        String status = row.get("status").getAsString();
        int[] half = new int[3];
        int[] full = new int[3];
        int[] red = new int[3];
        int[] yellow = new int[3];
        for (JsonElement e : row.getAsJsonArray("events")) {
            JsonObject event = e.getAsJsonObject();
            int side = "1".equals(event.get("team").getAsString()) ? 1 : 2;
            String kind = event.get("event").getAsString();
            if (List.of(GOALS).contains(kind)) {
                full[side]++;
                half[side] += Integer.parseInt(event.get("time").getAsString()) <= 45 ? 1 : 0;
            } else if ("YELLOW".equals(kind)) {
                yellow[side]++;
            } else {
                red[side]++;
            }
        }
        boolean started = !"0".equals(status) && !"70".equals(status);
        JsonObject home = team(store, row, "home");
        JsonObject away = team(store, row, "away");
        JsonObject o = new JsonObject();
        o.addProperty("id", row.get("id").getAsString());
        o.addProperty("tName", row.get("league").getAsString());
        o.addProperty("status", status);
        o.addProperty("startTime", start.format(MINUTE));
        o.addProperty("homeTeam", home.get("name").getAsString());
        o.addProperty("awayTeam", away.get("name").getAsString());
        o.addProperty("hLogo", home.get("logo").getAsString());
        o.addProperty("aLogo", away.get("logo").getAsString());
        o.addProperty("handicap", row.get("handicap").getAsString());
        o.addProperty("halfScore", started ? half[1] + ":" + half[2] : "");
        o.addProperty("allScore", started ? full[1] + ":" + full[2] : "");
        o.addProperty("hRed", String.valueOf(red[1]));
        o.addProperty("hYellow", String.valueOf(yellow[1]));
        o.addProperty("aRed", String.valueOf(red[2]));
        o.addProperty("aYellow", String.valueOf(yellow[2]));
        return o;
    }

    static LocalDate day(JsonObject row) {
        return LocalDate.now().plusDays(row.has("day") ? row.get("day").getAsInt() : 0);
    }

    static JsonObject team(Store store, JsonObject match, String side) {
        return store.find("liveTeams", "name", match.get(side).getAsString());
    }

    static String eventText(String event) {
        switch (event) {
            case "GOAL": return " 破门得分！";
            case "PENALTY": return " 点球命中！";
            case "HEAD": return " 头球破门！";
            case "YELLOW": return " 吃到一张黄牌。";
            case "YELLOWRED": return " 两黄变一红，被罚下场！";
            default: return " 吃到红牌，被罚下场！";
        }
    }

    static Response answer(JsonArray data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "200");
        o.addProperty("statusMsg", "ok");
        o.add("data", data);
        return Response.json(o);
    }
}
