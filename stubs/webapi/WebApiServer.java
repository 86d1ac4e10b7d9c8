/*
 * Stand-in for the app's web API (the remote service behind core.SearchApi: POST info, formats,
 * check). A small working replacement: it fetches the given page itself and reports the media the
 * page links. These machines reach no outside host, so it fetches pages on this machine only
 * (127.0.0.1, localhost, ::1) and answers an error for any other host.
 * Run: java -cp <classes>:<gson.jar> webapi.WebApiServer [port]   (default port 8089)
 */
package webapi;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves POST /info, /formats and /check; each body is {"q": "<page address>"}.
 */
public class WebApiServer {
    private static final List<String> MEDIA_EXTENSIONS =
            Arrays.asList("mp4", "webm", "3gp", "mkv", "flv", "mp3", "m4a", "wav", "ogg", "aac");
    private static final List<String> LOCAL_HOSTS = Arrays.asList("127.0.0.1", "localhost", "::1", "[::1]");
    private static final Pattern TITLE = Pattern.compile("<title[^>]*>(.*?)</title>",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final Pattern TAG = Pattern.compile("<([a-zA-Z][a-zA-Z0-9]*)\\b([^>]*)>");
    private static final Pattern ATTRIBUTE = Pattern.compile(
            "([a-zA-Z_:][-a-zA-Z0-9_:.]*)\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s\"'>]+))");

    private final HttpServer server;

    private WebApiServer(HttpServer server) {
        this.server = server;
    }

    /** Starts the server on 127.0.0.1 and the given port (0 picks a free one). */
    public static WebApiServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/info", exchange -> handle(exchange, false));
        server.createContext("/formats", exchange -> handle(exchange, false));
        server.createContext("/check", exchange -> handle(exchange, true));
        server.start();
        return new WebApiServer(server);
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        WebApiServer webApi = start(port);
        System.out.println("Web API listening on http://127.0.0.1:" + webApi.port() + "/");
    }

    private static void handle(HttpExchange exchange, boolean check) throws IOException {
        JsonObject answer = "POST".equalsIgnoreCase(exchange.getRequestMethod())
                ? answer(readAll(exchange.getRequestBody()), check) : error("only POST is served");
        byte[] bytes = new GsonBuilder().disableHtmlEscaping().create().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // Errors travel in the body with status 200, as the app reads the body of every answer.
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject answer(byte[] body, boolean check) {
        URI page;
        try {
            JsonObject request = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            page = new URI(request.get("q").getAsString().trim());
        } catch (Exception e) {
            return error("bad request body: expected {\"q\": \"<page address>\"}");
        }
        String scheme = page.getScheme() == null ? "" : page.getScheme().toLowerCase();
        if (!(scheme.equals("http") || scheme.equals("https")) || page.getHost() == null
                || !LOCAL_HOSTS.contains(page.getHost().toLowerCase())) {
            return error("only pages on this machine can be fetched");
        }
        String html;
        try {
            html = fetch(page);
        } catch (Exception e) {
            return error("fetch failed: " + e.getMessage());
        }
        Matcher title = TITLE.matcher(html);
        String titleText = title.find() ? unescape(title.group(1)).replaceAll("\\s+", " ").trim() : "";
        JsonArray formats = findFormats(page, html);
        if (check && formats.size() == 0) return error("no media found");
        JsonObject result = new JsonObject();
        result.addProperty("title", titleText);
        if (!check) result.add("formats", formats);
        return result;
    }

    /** The media of the page in document order, without duplicates. */
    private static JsonArray findFormats(URI page, String html) {
        Map<String, JsonObject> found = new LinkedHashMap<>();
        Matcher tag = TAG.matcher(html);
        while (tag.find()) {
            String name = tag.group(1).toLowerCase();
            Map<String, String> attributes = new LinkedHashMap<>();
            Matcher attribute = ATTRIBUTE.matcher(tag.group(2));
            while (attribute.find()) {
                String value = attribute.group(2) != null ? attribute.group(2)
                        : attribute.group(3) != null ? attribute.group(3) : attribute.group(4);
                attributes.putIfAbsent(attribute.group(1).toLowerCase(), unescape(value));
            }
            boolean mediaTag = name.equals("video") || name.equals("audio") || name.equals("source");
            for (String key : new String[]{"src", "href"}) {
                String raw = attributes.get(key);
                if (raw == null || raw.trim().isEmpty()) continue;
                URI url;
                try {
                    url = page.resolve(raw.trim().replace(" ", "%20"));
                } catch (Exception e) {
                    continue;
                }
                if (url.getScheme() == null || !url.getScheme().toLowerCase().startsWith("http")) continue;
                String extension = extensionOf(url.getPath());
                if (extension == null && mediaTag) {
                    String type = attributes.getOrDefault("type", "");
                    extension = type.contains("/") ? type.substring(type.indexOf('/') + 1).replaceAll("[;\\s].*", "")
                            : name.equals("audio") ? "mp3" : "mp4";
                }
                if (extension == null || found.containsKey(url.toString())) continue;
                String quality = extension.toUpperCase();
                for (String label : mediaTag ? new String[]{"title", "res", "label"} : new String[0]) {
                    if (!attributes.getOrDefault(label, "").trim().isEmpty()) quality = attributes.get(label).trim();
                }
                JsonObject format = new JsonObject();
                format.addProperty("url", url.toString());
                format.addProperty("extension", extension);
                format.addProperty("quality", quality);
                found.put(url.toString(), format);
            }
        }
        JsonArray formats = new JsonArray();
        found.values().forEach(formats::add);
        return formats;
    }

    /** The media extension the path ends in, or null. */
    private static String extensionOf(String path) {
        if (path == null || path.lastIndexOf('.') < 0) return null;
        String extension = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        return MEDIA_EXTENSIONS.contains(extension) ? extension : null;
    }

    private static String fetch(URI page) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) page.toURL().openConnection();
        connection.setConnectTimeout(3000);
        connection.setReadTimeout(5000);
        // Redirects are not followed: they could lead off this machine.
        connection.setInstanceFollowRedirects(false);
        try {
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) throw new IOException("HTTP " + status);
            return new String(readAll(connection.getInputStream()), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static String unescape(String text) {
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&#39;", "'").replace("&amp;", "&");
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return error;
    }
}
