/*
 * Replacement of the servers the app talks to, for this machine: the app's backend and the video
 * site with its download converters. It serves from the data folder (stubs/data, or the first
 * argument), reading the files again at each request so that a person can edit them:
 *   /init.do                      init.do (the body the app checks for "true")
 *   /newmusic/data                init-data.json (the init data, keys = AppInitData's fields)
 *   /charts/kor, /global, /uni    charts/NAME.json (lists of songName, singer, img)
 *   /images/NAME                  images/NAME
 *   /thumb/ID.png                 images/thumb.png (a video's thumbnail)
 *   /video/search?q=WORDS         first page of the catalog's videos whose titles hold every word
 *   /video/more?token=TOKEN       a later page; the token names the words and where the page starts
 *   /convert1/TYPE?v=ID           download page of a video's audio or video file (TYPE audio or
 *   /convert2/TYPE?v=ID           video); a link only where catalog.json names the file
 *   /files/NAME                   files/NAME
 * Ports 80 and 8080 on 127.0.0.1 serve the same paths.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;

public class StubServer {
    private final File data;

    private StubServer(File data) {
        this.data = data;
    }

    public static void main(String[] args) throws IOException {
        start(new File(args.length > 0 ? args[0] : "stubs/data"));
        System.out.println("Stub server on 127.0.0.1:80 and :8080");
    }

    /** Serves the data folder on 127.0.0.1, ports 80 and 8080. */
    public static void start(File data) throws IOException {
        StubServer stub = new StubServer(data);
        for (int port : new int[]{80, 8080}) {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", exchange -> {
                try {
                    stub.handle(exchange);
                } catch (Exception e) {
                    send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                }
            });
            server.start();
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        if (path.equals("/init.do")) {
            sendFile(exchange, "init.do", "text/plain");
        } else if (path.equals("/newmusic/data")) {
            sendFile(exchange, "init-data.json", "application/json");
        } else if (path.startsWith("/charts/")) {
            sendFile(exchange, "charts/" + name(path) + ".json", "application/json");
        } else if (path.startsWith("/images/")) {
            sendFile(exchange, "images/" + name(path), "image/png");
        } else if (path.startsWith("/thumb/")) {
            sendFile(exchange, "images/thumb.png", "image/png");
        } else if (path.startsWith("/files/")) {
            sendFile(exchange, "files/" + name(path), "application/octet-stream");
        } else if (path.equals("/video/search")) {
            sendText(exchange, searchPage(param(query, "q"), 0));
        } else if (path.equals("/video/more")) {
            String[] token = new String(Base64.getUrlDecoder().decode(param(query, "token")), StandardCharsets.UTF_8)
                    .split(":", 2);
            sendText(exchange, searchPage(token[1], Integer.parseInt(token[0])));
        } else if (path.startsWith("/convert1/") || path.startsWith("/convert2/")) {
            sendText(exchange, downloadPage(exchange, path.startsWith("/convert2/"), name(path), param(query, "v")));
        } else {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * A page of the videos whose titles hold every word, from the start'th on: each in a block
     * with its id and title, then the next page's token while more remain.
     */
    private String searchPage(String words, int start) throws IOException {
        JsonObject catalog = readJson("catalog.json");
        int pageSize = catalog.get("pageSize").getAsInt();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement video : catalog.getAsJsonArray("videos")) {
            String title = video.getAsJsonObject().get("title").getAsString().toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String word : words.toLowerCase(Locale.ROOT).trim().split("\\s+")) {
                all &= title.contains(word);
            }
            if (all) found.add(video.getAsJsonObject());
        }
        StringBuilder page = new StringBuilder("<html><body>\n");
        int end = Math.min(found.size(), start + pageSize);
        for (int i = start; i < end; i++) {
            JsonObject video = found.get(i);
            page.append("<div class=\"result\"><a data-id=\"").append(video.get("id").getAsString())
                    .append("\">").append(video.get("title").getAsString()).append("</a></div>\n");
        }
        String token = end < found.size()
                ? Base64.getUrlEncoder().withoutPadding().encodeToString((end + ":" + words).getBytes(StandardCharsets.UTF_8))
                : "";
        return page.append("<span class=\"next\">").append(token).append("</span>\n</body></html>\n").toString();
    }

    /**
     * A converter's page for a video's audio or video file: the file's link, url-encoded, in both
     * converters' forms. The first converter has none for a video marked secondOnly.
     */
    private String downloadPage(HttpExchange exchange, boolean second, String type, String id) throws IOException {
        String file = "";
        for (JsonElement video : readJson("catalog.json").getAsJsonArray("videos")) {
            JsonObject one = video.getAsJsonObject();
            boolean secondOnly = one.has("secondOnly") && one.get("secondOnly").getAsBoolean();
            if (one.get("id").getAsString().equals(id) && one.has(type) && (second || !secondOnly)) {
                file = one.get(type).getAsString();
            }
        }
        if (file.isEmpty()) return "<html><body>No file for " + id + "</body></html>\n";
        String link = URLEncoder.encode("http://" + exchange.getRequestHeaders().getFirst("Host") + "/files/" + file,
                "UTF-8");
        return "<html><body><a class=\"download\" href=\"" + link + "\" data-url=\"" + link + "\">Download</a></body></html>\n";
    }

    private JsonObject readJson(String name) throws IOException {
        return new Gson().fromJson(new String(Files.readAllBytes(new File(data, name).toPath()), StandardCharsets.UTF_8),
                JsonObject.class);
    }

    private static String name(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private static String param(String query, String name) throws IOException {
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(name + "=")) return URLDecoder.decode(pair.substring(name.length() + 1), "UTF-8");
            }
        }
        return "";
    }

    private void sendFile(HttpExchange exchange, String name, String type) throws IOException {
        File file = new File(data, name);
        if (!file.isFile() || name.contains("..")) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, type, Files.readAllBytes(file.toPath()));
        }
    }

    private static void sendText(HttpExchange exchange, String text) throws IOException {
        send(exchange, 200, "text/html; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
