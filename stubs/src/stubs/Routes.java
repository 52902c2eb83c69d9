// Stand-in backend for the app's unreachable servers: test/start use only, never shipped with the app.
package stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The route table. A key is the request's path (host-independent, repeated slashes collapsed),
 * followed for calls that carry a "function" parameter by '#', the "class" parameter and a dot
 * when present, and the function: "/index.php/api/Index#Adv.checkAdv",
 * "/index.php/api/Index/index#itfstime". Lookup tries that key, then the bare path; paths
 * ending in an image extension get a generated picture; anything else is a 404 with JSON.
 * The "key" sign parameter is never checked. Add routes with {@link #add}.
 */
public final class Routes {
    /** One route: computes an answer from the request and the stand-in's stored state. */
    public interface Handler {
        Response handle(Request request, Store store) throws Exception;
    }

    private static final Map<String, Handler> TABLE = new LinkedHashMap<>();
    private static final AtomicLong COUNTER = new AtomicLong();
    public static final String INDEX = "/index.php/api/Index";

    static {
        add("/index.php/api/Index/index#itfstime", Routes::serverTime);
        add(INDEX + "#Adv.checkAdv", Routes::checkAdv);
        add(INDEX + "#Active.addfrom", Routes::activate);
        add(INDEX + "#User.loginReport", Routes::loginReport);
        add(INDEX + "/getpaystatus", Routes::payStatus);
        // one class a job area
        ShellRoutes.register();
        AccountRoutes.register();
        DrawRoutes.register();
        PickRoutes.register();
        LiveRoutes.register();
        GuessRoutes.register();
    }

    private Routes() {
    }

    public static synchronized void add(String key, Handler handler) {
        TABLE.put(key, handler);
    }

    /** The table key of a request (see the class comment). */
    public static String key(Request request) {
        String function = request.param("function");
        if (function == null) {
            return request.path;
        }
        String cls = request.param("class");
        return request.path + "#" + (cls == null || cls.isEmpty() ? "" : cls + ".") + function;
    }

    static Response handle(Request request, StandInBackend backend) throws Exception {
        Handler handler;
        synchronized (Routes.class) {
            handler = TABLE.get(key(request));
            if (handler == null) {
                handler = TABLE.get(request.path);
            }
        }
        if (handler == null) {
            String lower = request.path.toLowerCase(Locale.ROOT);
            if (lower.matches(".*\\.(png|jpe?g|gif)$")) {
                return Response.image(request.path);
            }
            return Response.notFound(request);
        }
        synchronized (backend.store()) {
            return handler.handle(request, backend.store());
        }
    }

    // ---- shell: token, start ad, activation, login report ----

    /** itfstime: a fresh token and the server time (epoch seconds); LoginReporter.fetchToken reads the same. */
    static Response serverTime(Request request, Store store) {
        long now = System.currentTimeMillis();
        String token = Long.toHexString(now) + "-" + COUNTER.incrementAndGet();
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.addProperty("time", now / 1000);
        return ok("ok", data);
    }

    /** checkAdv: the channel's ad whose from..to dates hold advtime (StartActivityRequestBean). */
    static Response checkAdv(Request request, Store store) {
        String channel = request.arg("SunChan");
        String day = request.arg("advtime");
        LocalDate date;
        try {
            date = LocalDate.parse(day == null ? "" : day.trim());
        } catch (DateTimeParseException e) {
            return status(0, "advtime must be yyyy-MM-dd");
        }
        for (JsonElement row : store.table("ads")) {
            JsonObject ad = row.getAsJsonObject();
            if (ad.get("channel").getAsString().equals(channel)
                    && !date.isBefore(LocalDate.parse(ad.get("from").getAsString()))
                    && !date.isAfter(LocalDate.parse(ad.get("to").getAsString()))) {
                JsonObject data = new JsonObject();
                data.addProperty("advimgdownloadurl", ad.get("image").getAsString());
                data.addProperty("advimg", ad.get("image").getAsString());
                return ok("ok", data);
            }
        }
        return status(0, "no advertisement for " + channel + " on " + day);
    }

    /** addfrom: records the device (platform = MAC); a repeat answers 1 too (ActivateBean). */
    static Response activate(Request request, Store store) {
        if (store.activations.add(String.valueOf(request.arg("platform")))) {
            return status(1, "activated");
        }
        return status(1, "already activated");
    }

    /** loginReport: userId, state "1" (login) or "-1" (logout), userName; as parameters or inside data. */
    static Response loginReport(Request request, Store store) {
        String userId = request.arg("userId");
        String state = request.arg("state");
        if (userId == null || !("1".equals(state) || "-1".equals(state))) {
            return status(0, "userId and state 1 or -1 required");
        }
        return status(1, "ok");
    }

    // ---- payment (billing: orders stay unpaid unless a test marks them paid) ----

    /** getpaystatus (ordernumber): 1 for an order a test marked paid, 0 for one still unpaid, -1 for none. */
    static Response payStatus(Request request, Store store) {
        String number = request.param("ordernumber");
        if (number == null || !store.orders.containsKey(number)) {
            return status(-1, "no such order: " + number);
        }
        return store.paidOrders.contains(number) ? status(1, "paid") : status(0, "unpaid");
    }

    /** The answer of a payment call (PayQRBean) for a stored order: its number and the QR code text naming it. */
    public static Response payAnswer(String orderNumber) {
        JsonObject precreate = new JsonObject();
        precreate.addProperty("out_trade_no", orderNumber);
        precreate.addProperty("qr_code", "https://qr.pay.example/order/" + orderNumber);
        JsonObject data = new JsonObject();
        data.add("alipay_trade_precreate_response", precreate);
        return ok("ok", data);
    }

    /** A refused payment call (PayQRBean with data null): msg says why. */
    public static Response payRefused(String msg) {
        return status(0, msg);
    }

    /** A whole number sent as text, or the fallback when it is absent or not a number. */
    public static int number(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    // ---- answer helpers ----

    public static Response status(int status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        return Response.json(o);
    }

    public static Response ok(String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.addProperty("msg", msg);
        o.add("data", data);
        return Response.json(o);
    }
}
