package com.evrovan.gamemall.portal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * STAND-IN for the GameMall portal server (GameApplication.webHost), which can't be had. Not part of
 * the app: a small com.sun.net.httpserver server on 127.0.0.1 that computes the portal's answers from
 * stubs/portal/catalogue.json (or the file named by -Dportal.catalogue): every UrlPaths resource the
 * app requests, the version check, the game and article web pages, the APK files and images the
 * catalogue names. Anything else is 404.
 *
 * <p>It is also the HTTP proxy of the tests (http.proxyHost), so the stats host's requests
 * (http://pb.stats.example/pv.gif?...) arrive here; each is recorded as "host query" and listed at
 * GET /__stats, one per line.
 */
public class PortalStub implements HttpHandler {

    static final int PAGE_SIZE = 20; // GameApplication.maxPageSize
    static final int APK_SIZE = 200 * 1024;
    static final byte[] GIF = {71, 73, 70, 56, 57, 97, 1, 0, 1, 0, 0, 0, 0, 59};

    private static String baseUrl;

    private final JSONObject catalogue;
    private final Map games = new LinkedHashMap(); // id -> game JSON as the catalogue has it
    private final Set files = new HashSet(); // the APK and image paths the catalogue names
    private final List stats = new ArrayList();
    private String base;

    PortalStub(JSONObject catalogue) throws JSONException {
        this.catalogue = catalogue;
        JSONArray all = catalogue.getJSONArray("games");
        for (int i = 0; i < all.length(); i++) {
            JSONObject game = all.getJSONObject(i);
            games.put(game.getString("id"), game);
            files.add(game.getString("downloadUrl"));
            files.add(game.getString("iconUrl"));
        }
        files.add(catalogue.getJSONObject("client").getString("downloadUrl"));
        for (String list : new String[] {"categories", "boards", "topics", "banners"}) {
            JSONArray items = catalogue.getJSONArray(list);
            for (int i = 0; i < items.length(); i++) {
                files.add(items.getJSONObject(i).optString("iconUrl", items.getJSONObject(i).optString("imageUrl")));
            }
        }
    }

    /** Starts the stand-in once per JVM and returns its base URL, "http://127.0.0.1:PORT". */
    public static synchronized String startOnce() {
        if (baseUrl == null) {
            try {
                String file = System.getProperty("portal.catalogue", "stubs/portal/catalogue.json");
                PortalStub stub = new PortalStub(new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)));
                HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                server.createContext("/", stub);
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "portal-stub");
                    t.setDaemon(true);
                    return t;
                }));
                server.start();
                stub.base = "http://127.0.0.1:" + server.getAddress().getPort();
                baseUrl = stub.base;
            } catch (Exception e) {
                throw new IllegalStateException("portal stand-in failed to start", e);
            }
        }
        return baseUrl;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String path = uri.getPath();
            if (uri.getHost() != null) { // a proxy request for another host: the stats host
                synchronized (stats) {
                    stats.add(ex.getRequestHeaders().getFirst("Host") + " " + uri.getRawQuery());
                }
                if (path.endsWith("/pv.gif")) send(ex, 200, "image/gif", GIF);
                else send(ex, 404, "text/plain", new byte[0]);
                return;
            }
            Map form = form(uri.getRawQuery());
            if ("POST".equals(ex.getRequestMethod())) {
                form.putAll(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            }
            if (files.contains(path) && path.endsWith(".apk")) {
                sendApk(ex, path);
                return;
            }
            if (files.contains(path) && path.endsWith(".png")) {
                send(ex, 200, "image/png", png(path));
                return;
            }
            Object answer = answer(path, form);
            if (answer == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else if (answer instanceof StringBuilder) {
                send(ex, 200, "text/html; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
            } else {
                String type = answer instanceof String ? "text/plain; charset=utf-8" : "application/json; charset=utf-8";
                send(ex, 200, type, answer.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The JSON (or text, or HTML as a StringBuilder) for a path, or null when it holds none. */
    Object answer(String path, Map form) throws JSONException {
        Matcher m;
        if (path.equals("/__stats")) {
            synchronized (stats) {
                return String.join("\n", stats);
            }
        }
        if (path.equals("/carousel/2210.json")) return absolute(catalogue.getJSONArray("banners"));
        if (path.equals("/ranking_list/2213.json")) return lists("categories");
        if (path.equals("/ranking_list/2214.json")) return lists("boards");
        if (path.equals("/zt/index.json")) {
            JSONArray topics = lists("topics");
            for (int i = 0; i < topics.length(); i++) {
                topics.getJSONObject(i).put("id", "zt_" + topics.getJSONObject(i).get("id"));
            }
            return topics;
        }
        if ((m = match("/category/(\\d+)/(\\d+)\\.json", path)) != null) {
            List all = gamesOf(m.group(1));
            if (all == null) return null;
            int offset = Integer.parseInt(m.group(2));
            List page = all.subList(Math.min(offset, all.size()), Math.min(offset + PAGE_SIZE, all.size()));
            return new JSONObject().put("remaining", Math.max(0, all.size() - offset - PAGE_SIZE)).put("games", json(page));
        }
        if ((m = match("/zt/zt_(\\d+)\\.json", path)) != null) {
            JSONObject topic = byId(catalogue.getJSONArray("topics"), m.group(1));
            if (topic == null) return null;
            return new JSONObject().put("title", topic.getString("name")).put("games", json(ids(topic.getJSONArray("games"))));
        }
        if ((m = match("/game/(\\d+)\\.json", path)) != null) {
            return games.containsKey(m.group(1)) ? game((JSONObject) games.get(m.group(1))) : null;
        }
        if ((m = match("/game/webview/(\\d+)\\.html", path)) != null) {
            return games.containsKey(m.group(1)) ? gamePage((JSONObject) games.get(m.group(1))) : null;
        }
        if (path.equals("/recommend/100000.json")) {
            JSONArray groups = catalogue.getJSONArray("recommend");
            JSONArray out = new JSONArray();
            for (int i = 0; i < groups.length(); i++) out.put(json(ids(groups.getJSONArray(i))));
            return out;
        }
        if (path.equals("/mobile/search.do")) {
            String wd = (String) form.get("wd");
            List hits = new ArrayList();
            for (Object g : games.values()) {
                if (wd != null && wd.length() > 0 && ((JSONObject) g).getString("name").contains(wd)) hits.add(g);
            }
            return new JSONObject().put("searchList", json(hits));
        }
        if (path.equals("/tags.do")) return catalogue.getJSONArray("tags");
        if (path.equals("/app/scan.do")) {
            Set packs = new HashSet(List.of(String.valueOf(form.get("packs")).split(",")));
            List hits = new ArrayList();
            for (Object g : games.values()) {
                if (packs.contains(((JSONObject) g).getString("packageName"))) hits.add(g);
            }
            return json(hits);
        }
        if (path.equals("/app/version.do")) {
            JSONObject client = catalogue.getJSONObject("client");
            int code = Integer.parseInt(String.valueOf(form.get("versionCode")));
            boolean update = code < client.getInt("versionCode");
            return new JSONObject().put("update", update)
                    .put("url", update ? base + client.getString("downloadUrl") : "")
                    .put("description", update ? "最新版本：" + client.getString("versionName") + "\n" + client.getString("description") : "")
                    .put("force", update && code < client.getInt("forceBelow"));
        }
        if ((m = match("/(news|game_guides)/app/index/(\\d+)\\.json", path)) != null) {
            JSONArray items = catalogue.getJSONArray(m.group(1).equals("news") ? "news" : "guides");
            JSONArray out = new JSONArray();
            int offset = Integer.parseInt(m.group(2));
            for (int i = offset; i < items.length() && i < offset + PAGE_SIZE; i++) out.put(items.get(i));
            return out;
        }
        if ((m = match("/(news|game_guides)/app/content/(\\d+)\\.html", path)) != null) {
            JSONObject item = byId(catalogue.getJSONArray(m.group(1).equals("news") ? "news" : "guides"), m.group(2));
            return item == null ? null : articlePage(item);
        }
        return null;
    }

    /** The games of a category or rank board, or null for an unknown id. */
    List gamesOf(String id) throws JSONException {
        JSONObject board = byId(catalogue.getJSONArray("boards"), id);
        if (board != null) return ids(board.getJSONArray("games"));
        if (byId(catalogue.getJSONArray("categories"), id) == null) return null;
        List out = new ArrayList();
        for (Object g : games.values()) {
            JSONArray cats = ((JSONObject) g).getJSONArray("categories");
            for (int i = 0; i < cats.length(); i++) {
                if (String.valueOf(cats.get(i)).equals(id)) out.add(g);
            }
        }
        return out;
    }

    StringBuilder gamePage(JSONObject g) throws JSONException {
        StringBuilder html = page(g.getString("name"));
        html.append("<img src=\"").append(base).append(g.getString("iconUrl")).append("\"/>")
                .append("<p>版本：").append(g.getString("versionName")).append(" 大小：").append(g.getString("size")).append("</p>")
                .append("<h3>猜你喜欢</h3><ul>");
        for (Object o : gamesOf(String.valueOf(g.getJSONArray("categories").get(0)))) {
            JSONObject other = (JSONObject) o;
            if (other != g) {
                html.append("<li><a href=\"").append(base).append("/game/webview/").append(other.getString("id"))
                        .append(".html\" onclick=\"window.gamemall.recommondClick()\">").append(other.getString("name")).append("</a></li>");
            }
        }
        return html.append("</ul></body></html>");
    }

    StringBuilder articlePage(JSONObject item) throws JSONException {
        StringBuilder html = page(item.getString("title"));
        html.append("<p>来源：").append(item.optString("source")).append("</p><p>").append(item.getString("title")).append("。</p>");
        if (item.has("gameName")) html.append("<p>相关游戏：").append(item.getString("gameName")).append("</p>");
        return html.append("</body></html>");
    }

    static StringBuilder page(String title) {
        return new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>").append(title)
                .append("</title></head><body><h2>").append(title).append("</h2>");
    }

    /** Deterministic bytes for an APK path; "Range: bytes=N-" gets 206 with the rest. */
    void sendApk(HttpExchange ex, String path) throws IOException {
        int from = 0;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            from = Integer.parseInt(range.substring(6, range.indexOf('-')));
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (APK_SIZE - 1) + "/" + APK_SIZE);
        }
        ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.sendResponseHeaders(range == null ? 200 : 206, APK_SIZE - from);
        int seed = path.hashCode();
        byte[] chunk = new byte[8192];
        try (OutputStream out = ex.getResponseBody()) {
            for (int pos = from; pos < APK_SIZE; pos += chunk.length) {
                int n = Math.min(chunk.length, APK_SIZE - pos);
                for (int i = 0; i < n; i++) chunk[i] = (byte) ((pos + i) * 31 + seed);
                out.write(chunk, 0, n);
                out.flush();
                Thread.sleep(20); // slow enough that progress steps (and a pause) can be seen
            }
        } catch (IOException e) {
            // the client went away, e.g. a paused download
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** A small solid PNG in a colour taken from the path. */
    static byte[] png(String path) throws IOException {
        boolean banner = path.startsWith("/banner/");
        BufferedImage img = new BufferedImage(banner ? 320 : 48, banner ? 120 : 48, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** A game as the app reads it: ids and version code as strings, URLs absolute. */
    JSONObject game(JSONObject g) throws JSONException {
        JSONObject out = new JSONObject();
        for (String key : new String[] {"id", "name", "packageName", "versionCode", "versionName", "size"}) {
            out.put(key, String.valueOf(g.get(key)));
        }
        out.put("iconUrl", base + g.getString("iconUrl"));
        out.put("downloadUrl", base + g.getString("downloadUrl"));
        return out;
    }

    JSONArray json(List list) throws JSONException {
        JSONArray out = new JSONArray();
        for (Object g : list) out.put(game((JSONObject) g));
        return out;
    }

    List ids(JSONArray ids) {
        List out = new ArrayList();
        for (int i = 0; i < ids.length(); i++) out.add(games.get(String.valueOf(ids.opt(i))));
        return out;
    }

    /** id, name and image of each item of a catalogue list, with absolute URLs. */
    JSONArray lists(String name) throws JSONException {
        JSONArray items = catalogue.getJSONArray(name);
        JSONArray out = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            JSONObject o = new JSONObject().put("id", item.get("id")).put("name", item.get("name"));
            if (item.has("iconUrl")) o.put("iconUrl", base + item.getString("iconUrl"));
            if (item.has("imageUrl")) o.put("imageUrl", base + item.getString("imageUrl"));
            out.put(o);
        }
        return out;
    }

    JSONArray absolute(JSONArray items) throws JSONException {
        JSONArray out = new JSONArray(items.toString());
        for (int i = 0; i < out.length(); i++) {
            out.getJSONObject(i).put("imageUrl", base + out.getJSONObject(i).getString("imageUrl"));
        }
        return out;
    }

    static JSONObject byId(JSONArray items, String id) throws JSONException {
        for (int i = 0; i < items.length(); i++) {
            if (String.valueOf(items.getJSONObject(i).get("id")).equals(id)) return items.getJSONObject(i);
        }
        return null;
    }

    static Matcher match(String regex, String path) {
        Matcher m = Pattern.compile(regex).matcher(path);
        return m.matches() ? m : null;
    }

    static Map form(String raw) {
        Map out = new HashMap();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                out.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return out;
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
