// Stand-in backend for the app's unreachable servers: test/start use only, never shipped with the app.
package stubs;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * One in-process HTTP/1.1 server and proxy answering every host the app names. start() binds
 * 127.0.0.1 on a free port and points this JVM's HttpURLConnection at it (proxy and trust store
 * System properties), so the app's URLs stay as written. Plain requests come in absolute form
 * (GET http://host/path HTTP/1.1); https ones as CONNECT host:443, after which the socket is
 * wrapped in server-mode TLS with the build's stand-in certificate (standin.p12).
 */
public final class StandInBackend {
    public static final String PASSWORD = "changeit";
    private static StandInBackend running;

    private final ServerSocket server;
    private final ExecutorService pool;
    private final SSLSocketFactory tls;
    private final Store store;
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());

    private StandInBackend(File keyStoreFile, Store store) throws IOException {
        this.store = store;
        SSLContext context;
        try (InputStream in = new FileInputStream(keyStoreFile)) {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(in, PASSWORD.toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore, PASSWORD.toCharArray());
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keyStore);
            context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("stand-in key store " + keyStoreFile + " unusable", e);
        }
        tls = context.getSocketFactory();
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-backend");
            t.setDaemon(true);
            return t;
        });
        int port = server.getLocalPort();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(port));
        System.setProperty("javax.net.ssl.trustStore", keyStoreFile.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        // The JVM's default SSLContext reads the trust store properties only once: if something
        // made it before start(), https would still not trust the stand-in. Set the factory too.
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        pool.execute(this::acceptLoop);
    }

    /**
     * Starts the stand-in (or returns the one already running in this JVM). Each Robolectric sandbox (a test class
     * with another graphics mode, say) loads these classes anew and runs its own: the proxy is pointed at the one
     * returned.
     */
    public static synchronized StandInBackend start() throws IOException {
        if (running == null) {
            running = new StandInBackend(keyStoreFile(), Store.load(dataFile()));
        }
        System.setProperty("http.proxyPort", String.valueOf(running.port()));
        System.setProperty("https.proxyPort", String.valueOf(running.port()));
        return running;
    }

    public int port() {
        return server.getLocalPort();
    }

    public Store store() {
        return store;
    }

    /** Every request served so far, oldest first (a copy). */
    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public void clearRequests() {
        requests.clear();
    }

    /** Billing: orders are created unpaid; only a test marks one paid. */
    public void markPaid(String orderNumber) {
        store.paidOrders.add(orderNumber);
    }

    public boolean isPaid(String orderNumber) {
        return store.paidOrders.contains(orderNumber);
    }

    /** System property standin.keystore, else standin.p12 in the build folder these classes came from, else target/. */
    static File keyStoreFile() throws IOException {
        String property = System.getProperty("standin.keystore");
        File file = null;
        if (property != null) {
            file = new File(property);
        } else {
            try {
                File classes = new File(StandInBackend.class.getProtectionDomain().getCodeSource().getLocation().toURI());
                File candidate = new File(classes.getParentFile(), "standin.p12");
                if (candidate.isFile()) {
                    file = candidate;
                }
            } catch (Exception ignored) {
                // fall back to target/
            }
            if (file == null) {
                file = new File("target/standin.p12");
            }
        }
        if (!file.isFile()) {
            throw new IOException(file + " is missing: run mvn generate-test-resources (or set -Dstandin.keystore)");
        }
        return file;
    }

    /** System property standin.data, else stubs/data.json under the working folder. */
    static File dataFile() {
        return new File(System.getProperty("standin.data", "stubs/data.json"));
    }

    private void acceptLoop() {
        while (true) {
            try {
                Socket socket = server.accept();
                pool.execute(() -> serve(socket));
            } catch (IOException e) {
                System.err.println("stand-in backend: accept failed: " + e);
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            s.setSoTimeout(120_000);
            serveRequests(s, new HeadReader(s.getInputStream()), s.getOutputStream());
        } catch (SocketTimeoutException | SocketException e) {
            // idle keep-alive connection or client went away
        } catch (IOException e) {
            System.err.println("stand-in backend: " + e);
        }
    }

    /** Serves requests on one connection until it closes; CONNECT switches it to TLS. */
    private void serveRequests(Socket socket, HeadReader in, OutputStream out) throws IOException {
        while (true) {
            String requestLine = in.readLine();
            while (requestLine != null && requestLine.isEmpty()) {
                requestLine = in.readLine();
            }
            if (requestLine == null) {
                return;
            }
            Map<String, String> headers = new LinkedHashMap<>();
            for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
                }
            }
            int first = requestLine.indexOf(' ');
            int last = requestLine.lastIndexOf(' ');
            if (first < 0 || last <= first) {
                write(out, Response.json(400, "{\"status\":0,\"msg\":\"bad request line\"}"), false);
                return;
            }
            String method = requestLine.substring(0, first);
            String target = requestLine.substring(first + 1, last);
            if (method.equalsIgnoreCase("CONNECT")) {
                String host = target.contains(":") ? target.substring(0, target.lastIndexOf(':')) : target;
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                byte[] early = in.drainBuffer();
                SSLSocket ssl = early.length == 0
                        ? (SSLSocket) tls.createSocket(socket, host, socket.getPort(), true)
                        : (SSLSocket) tls.createSocket(socket, new ByteArrayInputStream(early), true);
                ssl.setUseClientMode(false);
                serveRequests(ssl, new HeadReader(ssl.getInputStream()), ssl.getOutputStream());
                return;
            }
            int length = 0;
            try {
                length = Integer.parseInt(headers.getOrDefault("content-length", "0").trim());
            } catch (NumberFormatException ignored) {
                // treated as no body
            }
            byte[] body = in.readBytes(length);
            String pathAndQuery = target;
            if (target.contains("://")) {
                // absolute form (plain http through the proxy): drop the scheme and host
                String rest = target.substring(target.indexOf("://") + 3);
                int slash = rest.length();
                for (int i = 0; i < rest.length(); i++) {
                    if (rest.charAt(i) == '/' || rest.charAt(i) == '?') {
                        slash = i;
                        break;
                    }
                }
                pathAndQuery = rest.substring(slash);
            }
            Request request = new Request(pathAndQuery, headers, body);
            requests.add(request);
            Response response;
            try {
                response = Routes.handle(request, this);
            } catch (Exception e) {
                e.printStackTrace();
                response = Response.json(500, "{\"status\":0,\"msg\":" + Response.quote(String.valueOf(e)) + "}");
            }
            boolean close = "close".equalsIgnoreCase(headers.get("connection"))
                    || "close".equalsIgnoreCase(headers.get("proxy-connection"));
            write(out, response, !close);
            if (close) {
                return;
            }
        }
    }

    private static void write(OutputStream out, Response response, boolean keepAlive) throws IOException {
        String head = "HTTP/1.1 " + response.status + " " + reason(response.status) + "\r\n"
                + "Content-Type: " + response.contentType + "\r\n"
                + "Content-Length: " + response.body.length + "\r\n"
                + "Connection: " + (keepAlive ? "keep-alive" : "close") + "\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        out.write(response.body);
        out.flush();
    }

    private static String reason(int status) {
        switch (status) {
            case 200: return "OK";
            case 400: return "Bad Request";
            case 404: return "Not Found";
            default: return status >= 500 ? "Internal Server Error" : "Status";
        }
    }

    /** Reads CRLF-terminated head lines and Content-Length bodies over its own buffer. */
    private static final class HeadReader {
        private final InputStream in;
        private final byte[] buffer = new byte[8192];
        private int pos;
        private int end;

        HeadReader(InputStream in) {
            this.in = in;
        }

        private boolean fill() throws IOException {
            if (pos < end) {
                return true;
            }
            int n = in.read(buffer);
            if (n <= 0) {
                return false;
            }
            pos = 0;
            end = n;
            return true;
        }

        /** One line without its CR LF, decoded as UTF-8 (the app may send raw non-ASCII); null at end of stream. */
        String readLine() throws IOException {
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            while (true) {
                if (!fill()) {
                    return line.size() == 0 ? null : line.toString(StandardCharsets.UTF_8);
                }
                byte b = buffer[pos++];
                if (b == '\n') {
                    String s = line.toString(StandardCharsets.UTF_8);
                    return s.endsWith("\r") ? s.substring(0, s.length() - 1) : s;
                }
                line.write(b);
            }
        }

        byte[] readBytes(int length) throws IOException {
            byte[] bytes = new byte[Math.max(0, length)];
            int done = 0;
            while (done < bytes.length && fill()) {
                int n = Math.min(bytes.length - done, end - pos);
                System.arraycopy(buffer, pos, bytes, done, n);
                pos += n;
                done += n;
            }
            return done == bytes.length ? bytes : java.util.Arrays.copyOf(bytes, done);
        }

        byte[] drainBuffer() {
            byte[] rest = java.util.Arrays.copyOfRange(buffer, pos, end);
            pos = end;
            return rest;
        }
    }
}
