// Stand-in for the app's server: the HTTP front (API calls, uploads, chat image audit, uploaded files) on the JDK HTTP server.
package dmgstub.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The app's three server hosts (API, upload, audit) all map to this one server. */
public final class DmgStubServer {
    private static final Pattern NAME = Pattern.compile("(?i)(?:^|[;\\s])name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("(?i)filename=\"([^\"]*)\"");
    private static final Pattern TYPE = Pattern.compile("(?im)^content-type:\\s*(\\S+)");

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final String base;
    private final DmgStubApi api;
    private final Gson gson = new Gson();

    private DmgStubServer(int port) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        String host = loopback.getHostAddress();
        base = "http://" + (host.contains(":") ? "[" + host + "]" : host) + ":" + http.getAddress().getPort();
        api = new DmgStubApi(base);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts on the loopback interface; port 0 picks a free port. */
    public static DmgStubServer start(int port) {
        try {
            return new DmgStubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last verification code "sent by SMS" to this mobile, or null. */
    public String lastCode(String mobile) {
        return api.lastCode(mobile);
    }

    /** Sets one value of the app's configuration as an operator would; returns the old one. */
    public String setConfig(String key, String value) {
        return api.setConfig(key, value);
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8089).baseUrl());
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            byte[] body = ex.getRequestBody().readAllBytes();
            String token = ex.getRequestHeaders().getFirst("Access-Token");
            if ("GET".equals(method) && path.startsWith(DmgStubApi.FILES)) {
                DmgStubApi.Stored f = api.file(path.substring(DmgStubApi.FILES.length()));
                if (f == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, f.type, f.bytes);
                return;
            }
            JsonObject reply;
            if (!"POST".equals(method)) reply = null;
            else if (path.equals("/dmg/interface/release1")) {
                reply = api.call(body, token, ex.getRequestHeaders().getFirst("LOCATION-LATITUDE"),
                        ex.getRequestHeaders().getFirst("LOCATION-LONGITUDE"));
            } else if (path.equals("/dmg/interface/imageSource") || path.equals("/dmg/interface/videoSource")) {
                reply = api.upload(parts(ex.getRequestHeaders().getFirst("Content-Type"), body), token,
                        path.endsWith("videoSource"));
            } else reply = null;
            if (reply == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    /** Splits a multipart/form-data body into its parts. */
    static List<DmgStubApi.Part> parts(String contentType, byte[] body) {
        List<DmgStubApi.Part> out = new ArrayList<>();
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) return out;
        String boundary = "--" + contentType.substring(at + 9).split(";")[0].replace("\"", "").trim();
        for (String chunk : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int end = chunk.indexOf("\r\n\r\n");
            if (end < 0) continue;
            String head = chunk.substring(0, end);
            String data = chunk.substring(end + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            out.add(new DmgStubApi.Part(find(NAME, head), find(FILENAME, head), find(TYPE, head),
                    data.getBytes(StandardCharsets.ISO_8859_1)));
        }
        return out;
    }

    private static String find(Pattern p, String s) {
        Matcher m = p.matcher(s);
        return m.find() ? m.group(1) : null;
    }
}
