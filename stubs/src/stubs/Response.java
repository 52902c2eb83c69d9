// Stand-in backend for the app's unreachable servers: test/start use only, never shipped with the app.
package stubs;

import com.google.gson.Gson;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import javax.imageio.ImageIO;

/** A status, a content type and the body bytes. JSON always says charset=utf-8 (Volley reads ISO-8859-1 otherwise). */
public final class Response {
    public static final String JSON = "application/json; charset=utf-8";
    private static final Gson GSON = new Gson();

    public final int status;
    public final String contentType;
    public final byte[] body;

    public Response(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    public static Response json(int status, String json) {
        return new Response(status, JSON, json.getBytes(StandardCharsets.UTF_8));
    }

    /** 200 with the object (maps, lists, JsonElements, beans) as JSON. */
    public static Response json(Object value) {
        return json(200, GSON.toJson(value));
    }

    public static Response notFound(Request request) {
        return json(404, "{\"status\":0,\"msg\":\"no such route\",\"path\":" + quote(request.path) + "}");
    }

    public static String quote(String s) {
        return GSON.toJson(s);
    }

    /** A small picture of one colour derived from the path, in the format its extension names. */
    public static Response image(String path) throws IOException {
        String lower = path.toLowerCase(Locale.ROOT);
        String format = lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "jpeg" : lower.endsWith(".gif") ? "gif" : "png";
        BufferedImage image = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        int rgb = path.hashCode() & 0xFFFFFF;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, format, out);
        return new Response(200, "image/" + format, out.toByteArray());
    }
}
