// Stand-in backend for the app's unreachable servers: test/start use only, never shipped with the app.
package stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Routes of the home, lottery hall, entertainment and user-centre tabs; update check and download. */
final class ShellRoutes {
    static final String DOWNLOAD = "/apk/download";

    private ShellRoutes() {
    }

    static void register() {
        Routes.add(Routes.INDEX + "#Apk.checkApkUpate", ShellRoutes::checkApkUpdate);
        Routes.add(DOWNLOAD, ShellRoutes::download);
    }

    /** The release of the "releases" table with the highest versionnumber for that package, or null. */
    static JsonObject latest(Store store, String packageName) {
        JsonObject latest = null;
        for (JsonElement row : store.table("releases")) {
            JsonObject release = row.getAsJsonObject();
            if (release.get("packagename").getAsString().equals(packageName) && (latest == null
                    || release.get("versionnumber").getAsInt() > latest.get("versionnumber").getAsInt())) {
                latest = release;
            }
        }
        return latest;
    }

    /**
     * checkApkUpate (packagename, versionnumber inside data): status 1 with the download URL, versionname and info of
     * the package's latest release when it is newer than the version sent (UpdateVersionBean), else status -1.
     */
    static Response checkApkUpdate(Request request, Store store) {
        String packageName = request.arg("packagename");
        String installed = request.arg("versionnumber");
        JsonObject latest = latest(store, packageName);
        if (latest == null || installed == null
                || latest.get("versionnumber").getAsInt() <= Integer.parseInt(installed.trim())) {
            return Routes.status(-1, "already the latest version");
        }
        JsonObject data = new JsonObject();
        data.addProperty("apkdownloadurl", "http://api.example" + DOWNLOAD + "?packagename=" + packageName
                + "&versionnumber=" + latest.get("versionnumber").getAsInt());
        data.addProperty("versionname", latest.get("versionname").getAsString());
        data.addProperty("info", latest.get("info").getAsString());
        return Routes.ok("ok", data);
    }

    /** The package file of the release named by packagename and versionnumber: a zip holding the release row. */
    static Response download(Request request, Store store) throws IOException {
        for (JsonElement row : store.table("releases")) {
            JsonObject release = row.getAsJsonObject();
            if (release.get("packagename").getAsString().equals(request.param("packagename"))
                    && release.get("versionnumber").getAsString().equals(request.param("versionnumber"))) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                    ZipEntry entry = new ZipEntry("release.json");
                    entry.setTime(0);
                    zip.putNextEntry(entry);
                    zip.write(release.toString().getBytes(StandardCharsets.UTF_8));
                }
                return new Response(200, "application/vnd.android.package-archive", bytes.toByteArray());
            }
        }
        return Response.notFound(request);
    }
}
