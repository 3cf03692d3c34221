/*
 * Stand-in for the app's backend, which cannot be had here: a small HTTP server on loopback
 * (JDK com.sun.net.httpserver) at the address the app reads from its SERVER_URL setting. It
 * answers the Retrofit ChatApi calls and the UserSession URLs, the geocode lookup and the file,
 * invoice, payment, logs and rating pages, in the shapes the app parses. Every answer is computed
 * from the request and from the state kept here: threads and message ids per user and tab, messages,
 * profiles, uploaded files, tiles, action payloads and their status posts, error reports,
 * registered devices, the server address (Wi-Fi SSID) list and known places. Nothing is preset:
 * tests and the start command add what the backend would hold through the plain methods below.
 *
 * Start: BackendServer.start(port) (0 = any free port), then getUrl().
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {

    /** A chat thread: one conversation of a user in one tab ("1".."5"). */
    static class ChatThread {
        long id;
        String userId;
        String tabId;
        long conversationId;
        /** "O" open, "C" closed. */
        String status = "O";
        /** Ended by the user's session message: no longer one of the user's tabs. */
        boolean ended;
        String eventId = "false";
        int rating;
        final List<JsonObject> messages = new ArrayList<>();
    }

    static class Tile {
        String userId, date, city;
        JsonObject json;
    }

    static class Place {
        double lat, lng;
        String address;
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private long nextMsgId = 10001;
    private long nextThreadId = 501;
    private long nextClientId = 1;
    private final Map<Long, ChatThread> threads = new LinkedHashMap<>();
    private final Map<String, Long> clients = new HashMap<>();
    private final Map<String, String> deviceUsers = new HashMap<>();
    private final Map<String, Integer> conversations = new HashMap<>();
    private final Map<String, String> profiles = new HashMap<>();
    private final List<Tile> tiles = new ArrayList<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final Map<Long, String> actionPayloads = new HashMap<>();
    private final Map<String, List<String>> statusPosts = new HashMap<>();
    private final List<String> errorReports = new ArrayList<>();
    private final Map<String, String> devices = new LinkedHashMap<>();
    private final List<String> serverAddresses = new ArrayList<>();
    private final List<Place> places = new ArrayList<>();

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    /** Starts the server on loopback; port 0 takes any free port. */
    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer(port);
        backend.server.start();
        return backend;
    }

    /** The base URL to put in the app's SERVER_URL setting. */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    // ---- state for tests and the start command ----

    /** The thread the user has open in a tab ("1".."5"), or 0. */
    public synchronized long getThreadId(String userId, String tabId) {
        ChatThread t = currentThread(userId, tabId);
        return t == null ? 0L : t.id;
    }

    /** The texts of a thread's messages, in order. */
    public synchronized List<String> getMessages(long threadId) {
        List<String> texts = new ArrayList<>();
        ChatThread t = threads.get(threadId);
        if (t != null)
            for (JsonObject m : t.messages)
                texts.add(str(m, "message"));
        return texts;
    }

    /** The ids of a thread's messages, in order. */
    public synchronized List<Long> getMessageIds(long threadId) {
        List<Long> ids = new ArrayList<>();
        ChatThread t = threads.get(threadId);
        if (t != null)
            for (JsonObject m : t.messages)
                ids.add(m.get("msgId").getAsLong());
        return ids;
    }

    public synchronized boolean isThreadEnded(long threadId) {
        ChatThread t = threads.get(threadId);
        return t != null && t.ended;
    }

    /** The profile JSON last stored for a user by updateProfile, or null. */
    public synchronized String getProfile(String userId) {
        return profiles.get(userId);
    }

    /** A daily tile (TilesResponse JSON); a null user, date ("yyyy-MM-dd") or city matches any. */
    public synchronized void addTile(String userId, String date, String city, String tileJson) {
        Tile tile = new Tile();
        tile.userId = userId;
        tile.date = date;
        tile.city = city;
        tile.json = new JsonParser().parse(tileJson).getAsJsonObject();
        tiles.add(tile);
    }

    /** A stored file (uploads are kept under "{threadid}/{file name}"), or null. */
    public synchronized byte[] getFile(String key) {
        return files.get(key);
    }

    /** The payload (JSON) the action fetch of this action id answers, e.g. {"to":..,"subject":..,"message":..}. */
    public synchronized void putAction(long actionId, String payloadJson) {
        actionPayloads.put(actionId, payloadJson);
    }

    /** The status posts received for a kind: "" (action-status), "notes", "sms" or "contact". */
    public synchronized List<String> getStatusPosts(String kind) {
        List<String> posts = statusPosts.get(kind);
        return posts == null ? new ArrayList<>() : new ArrayList<>(posts);
    }

    public synchronized List<String> getErrorReports() {
        return new ArrayList<>(errorReports);
    }

    /** The registration body last received from a device, or null. */
    public synchronized String getRegisteredDevice(String deviceId) {
        return devices.get(deviceId);
    }

    /** One entry of the server address list (Wi-Fi SSIDs and addresses the location check matches). */
    public synchronized void addServerAddress(String address) {
        serverAddresses.add(address);
    }

    /** A known place; the geocode lookup answers the places nearest the position asked. */
    public synchronized void addPlace(double lat, double lng, String address) {
        Place p = new Place();
        p.lat = lat;
        p.lng = lng;
        p.address = address;
        places.add(p);
    }

    // ---- HTTP ----

    private static class Reply {
        final int code;
        final String type;
        final byte[] body;
        String disposition;

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }
    }

    private static Reply json(int code, JsonElement body) {
        return new Reply(code, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Reply text(int code, String type, String body) {
        return new Reply(code, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static Reply error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return json(code, o);
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            synchronized (this) {
                reply = route(ex.getRequestURI().getPath(), query, body, ex.getRequestHeaders().getFirst("Content-Type"));
            }
        } catch (RuntimeException e) {
            reply = error(400, String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        if (reply.disposition != null)
            ex.getResponseHeaders().set("Content-Disposition", reply.disposition);
        ex.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply route(String path, Map<String, String> query, byte[] body, String contentType) {
        switch (path) {
            case "/agent-app/message":
            case "/agent-app/send-message":
                return json(200, chatMessage(object(body), false));
            case "/agent-app/session-message":
                return json(200, chatMessage(object(body), true));
            case "/agent-app/active-tabs":
                return json(200, activeTabs(query.get("userId")));
            case "/agent-app/tiles":
                return json(200, tiles(query.get("userId"), query.get("date"), query.get("city")));
            case "/agent-app/profile/update":
                return updateProfile(body);
            case "/agent-app/profile/get":
                return getProfile(object(body));
            case "/agent-app/upload":
                return upload(body, contentType);
            case "/agent-app/register-device":
                return registerDevice(object(body));
            case "/agent-app/error-report":
                return errorReport(body);
            case "/agent-app/server-address":
                return text(200, "text/plain", String.join(",", serverAddresses));
            case "/agent-app/action-status":
                return statusPost("", object(body));
            case "/agent-app/invoices":
                return invoicesPage("Invoices", query.get("userId"));
            case "/agent-app/payment":
                return invoicesPage("Payment", query.get("userId"));
            case "/agent-app/logs":
                return logsPage(query.get("userId"));
            case "/agent-app/rating":
                return ratingPage(query);
            case "/maps/api/geocode/json":
                return geocode(query.get("latlng"));
        }
        if (path.startsWith("/agent-app/action/"))
            return actionFetch(object(body));
        if (path.startsWith("/agent-app/action-status/"))
            return statusPost(path.substring("/agent-app/action-status/".length()), object(body));
        int at = path.indexOf("/downloadfile/");
        if (at >= 0)
            return download(path.substring(at + "/downloadfile/".length()), query);
        return error(404, "no such path: " + path);
    }

    /**
     * A chat message, as ChatApi's MessageRequest/SendMessageRequest (camelCase) or as the
     * Apache-HttpClient JSON (snake_case). It goes to the thread it names; without a known one, to
     * the user's open thread of its tab, or a new thread. A session message ends the thread.
     */
    private JsonObject chatMessage(JsonObject req, boolean endSession) {
        String deviceId = str(req, "deviceId", "device_id");
        String userId = str(req, "userId");
        if (userId == null || userId.isEmpty())
            userId = deviceUsers.getOrDefault(deviceId, "");
        else if (deviceId != null)
            deviceUsers.put(deviceId, userId);
        String tabId = str(req, "tabId", "tab");
        ChatThread t = threads.get(num(req, "threadRefId", "thread_ref_id"));
        if (t == null || t.ended) {
            if (tabId == null || tabId.isEmpty())
                tabId = "1";
            t = currentThread(userId, tabId);
            if (t == null && !endSession)
                t = newThread(userId, tabId);
        }
        String eventId = str(req, "eventId", "event_id");
        JsonObject reply = new JsonObject();
        String requestType = str(req, "requestType");
        String text = str(req, "message", "msg_content");
        long msgId;
        if (t != null) {
            if (eventId != null && !eventId.isEmpty() && !eventId.equals("false"))
                t.eventId = eventId;
            long buttonId = num(req, "buttonId");
            String direction = str(req, "direction");
            JsonObject m = addMessage(t, requestType == null ? "T" : requestType, text, direction == null ? "I" : direction,
                    (int) num(req, "templateType"), buttonId == 0L ? null : String.valueOf(buttonId),
                    num(req, "parentMsgId", "parent_id"));
            msgId = m.get("msgId").getAsLong();
            if (endSession) {
                t.ended = true;
                t.status = "C";
            }
        } else {
            msgId = nextMsgId++;
        }
        reply.addProperty("msg_id", String.valueOf(msgId));
        reply.addProperty("thread_ref_id", String.valueOf(t == null ? 0L : t.id));
        reply.addProperty("event_id", t == null ? (eventId == null ? "false" : eventId) : t.eventId);
        reply.addProperty("conversation_id", String.valueOf(t == null ? conversations.getOrDefault(userId, 0) : t.conversationId));
        reply.addProperty("client_id", String.valueOf(clientId(deviceId)));
        reply.addProperty("tab", t == null ? tabId : t.tabId);
        reply.addProperty("popOverURL", getUrl() + "/agent-app/rating?threadId=" + (t == null ? 0L : t.id));
        reply.addProperty("popOverHeader", "Rate conversation " + (t == null ? 0L : t.conversationId));
        reply.addProperty("popOverTitleColor", "#1565C0");
        return reply;
    }

    private ChatThread currentThread(String userId, String tabId) {
        ChatThread found = null;
        for (ChatThread t : threads.values())
            if (!t.ended && t.tabId.equals(tabId) && t.userId.equals(userId))
                found = t;
        return found;
    }

    private ChatThread newThread(String userId, String tabId) {
        ChatThread t = new ChatThread();
        t.id = nextThreadId++;
        t.userId = userId;
        t.tabId = tabId;
        t.conversationId = conversations.merge(userId, 1, Integer::sum);
        threads.put(t.id, t);
        return t;
    }

    private long clientId(String deviceId) {
        String key = deviceId == null ? "" : deviceId;
        Long id = clients.get(key);
        if (id == null) {
            id = nextClientId++;
            clients.put(key, id);
        }
        return id;
    }

    /** A message in the MessageResponse shape (model/MessageResponse field names). */
    private JsonObject addMessage(ChatThread t, String msgType, String text, String senderType,
                                  int state, String sentValue, Long parentMsgId) {
        JsonObject m = new JsonObject();
        m.addProperty("msgId", nextMsgId++);
        m.addProperty("threadId", t.id);
        m.addProperty("seq", t.messages.size() + 1);
        m.addProperty("action", 0);
        m.addProperty("state", state);
        m.addProperty("msgType", msgType);
        m.addProperty("senderType", senderType);
        m.addProperty("message", text);
        m.addProperty("date", new SimpleDateFormat("EEE MMM dd HH:mm:ss ZZZ yyyy", Locale.US).format(new Date()));
        m.addProperty("sentValue", sentValue);
        if ("C".equals(msgType) || "F".equals(msgType))
            m.addProperty("mediaSource", msgType);
        if (parentMsgId != null && parentMsgId != 0L)
            m.addProperty("parentMsgId", parentMsgId);
        t.messages.add(m);
        return m;
    }

    /** The user's threads of tabs 2 to 5 with their messages (model/ActiveTabs). */
    private JsonObject activeTabs(String userId) {
        JsonObject tabs = new JsonObject();
        for (int tab = 2; tab <= 5; tab++) {
            ChatThread t = currentThread(userId == null ? "" : userId, String.valueOf(tab));
            if (t == null || t.messages.isEmpty())
                continue;
            JsonArray list = new JsonArray();
            for (JsonObject m : t.messages) {
                JsonObject copy = m.deepCopy();
                copy.addProperty("status", t.status);
                list.add(copy);
            }
            tabs.add("tab" + tab, list);
        }
        return tabs;
    }

    private JsonArray tiles(String userId, String date, String city) {
        JsonArray list = new JsonArray();
        for (Tile tile : tiles)
            if (matches(tile.userId, userId) && matches(tile.date, date) && matches(tile.city, city))
                list.add(tile.json);
        return list;
    }

    private static boolean matches(String held, String asked) {
        return held == null || held.equalsIgnoreCase(asked);
    }

    /** The profile body is stored as it came, keyed by its user id. */
    private Reply updateProfile(byte[] body) {
        String profile = new String(body, StandardCharsets.UTF_8);
        String userId = str(object(body), "userId", "user_id");
        if (userId == null)
            return error(400, "profile without a user id");
        profiles.put(userId, profile);
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "saved");
        reply.addProperty("userId", userId);
        return json(200, reply);
    }

    private Reply getProfile(JsonObject req) {
        String profile = profiles.get(str(req, "userId", "user_id"));
        if (profile == null)
            return error(404, "no profile for this user");
        return text(200, "application/json", profile);
    }

    /** Multipart: the part "file" is kept under "{threadid}/{file name}". */
    private Reply upload(byte[] body, String contentType) {
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0)
            return error(400, "not multipart");
        String boundary = "--" + contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String fileName = null, threadId = "0";
        byte[] data = null;
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0)
                continue;
            String headers = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n"))
                content = content.substring(0, content.length() - 2);
            String name = headerParam(headers, "name");
            if ("file".equals(name)) {
                fileName = headerParam(headers, "filename");
                data = content.getBytes(StandardCharsets.ISO_8859_1);
            } else if ("threadid".equals(name)) {
                threadId = new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8).trim();
            }
        }
        if (fileName == null || data == null)
            return error(400, "no file part");
        String key = threadId + "/" + fileName;
        files.put(key, data);
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "uploaded");
        reply.addProperty("fileName", fileName);
        reply.addProperty("threadid", threadId);
        reply.addProperty("size", data.length);
        reply.addProperty("url", getUrl() + "/agent-app/downloadfile/" + key);
        return json(200, reply);
    }

    private static String headerParam(String headers, String param) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + param + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    /** A stored file by key, or else the latest one with the same file name. */
    private Reply download(String key, Map<String, String> query) {
        byte[] data = files.get(key);
        String name = key.substring(key.lastIndexOf('/') + 1);
        if (data == null)
            for (Map.Entry<String, byte[]> e : files.entrySet())
                if (e.getKey().endsWith("/" + name) || e.getKey().equals(name))
                    data = e.getValue();
        if (data == null)
            return error(404, "no such file: " + key);
        String type = URLConnection.guessContentTypeFromName(name);
        Reply reply = new Reply(200, type == null ? "application/octet-stream" : type, data);
        reply.disposition = ("true".equals(query.get("web")) ? "inline" : "attachment") + "; filename=\"" + name + "\"";
        return reply;
    }

    /** The invoices and payment pages: the user's invoices, each a download link. */
    private Reply invoicesPage(String title, String userId) {
        StringBuilder html = new StringBuilder("<html><body><h3>" + title + "</h3><ul>");
        String folder = "invoices/" + userId + "/";
        for (String key : files.keySet())
            if (key.startsWith(folder))
                html.append("<li><a href=\"/agent-app/downloadfile/").append(key).append("\">")
                        .append(key.substring(folder.length())).append("</a></li>");
        return text(200, "text/html", html.append("</ul></body></html>").toString());
    }

    /** The user's conversations with their messages. */
    private Reply logsPage(String userId) {
        StringBuilder html = new StringBuilder("<html><body><h3>Logs</h3>");
        for (ChatThread t : threads.values()) {
            if (!t.userId.equals(userId))
                continue;
            html.append("<h4>Conversation ").append(t.conversationId).append(", tab ").append(t.tabId)
                    .append(t.ended ? ", ended" : "C".equals(t.status) ? ", closed" : "").append("</h4><ul>");
            for (JsonObject m : t.messages)
                html.append("<li>").append(str(m, "date")).append(" ").append(str(m, "senderType")).append(": ")
                        .append(escape(str(m, "message"))).append("</li>");
            html.append("</ul>");
        }
        return text(200, "text/html", html.append("</body></html>").toString());
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** The page popOverURL names: a thread's rating; "stars" records one. */
    private Reply ratingPage(Map<String, String> query) {
        ChatThread t = threads.get(parseLong(query.get("threadId")));
        if (t == null)
            return text(404, "text/html", "<html><body>No such conversation.</body></html>");
        if (query.containsKey("stars"))
            t.rating = (int) parseLong(query.get("stars"));
        StringBuilder html = new StringBuilder("<html><body><h3>Conversation " + t.conversationId + "</h3>");
        if (t.rating > 0) {
            html.append("<p>Rated ").append(t.rating).append(" of 5. Thank you.</p>");
        } else {
            for (int i = 1; i <= 5; i++)
                html.append("<a href=\"/agent-app/rating?threadId=").append(t.id).append("&stars=").append(i).append("\">")
                        .append(i).append("</a> ");
        }
        return text(200, "text/html", html.append("</body></html>").toString());
    }

    private Reply registerDevice(JsonObject req) {
        String deviceId = str(req, "device_id");
        if (deviceId == null)
            return error(400, "no device_id");
        devices.put(deviceId, req.toString());
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "registered");
        reply.addProperty("device_id", deviceId);
        reply.addProperty("client_id", clientId(deviceId));
        return json(200, reply);
    }

    private Reply errorReport(byte[] body) {
        errorReports.add(new String(body, StandardCharsets.UTF_8));
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "received");
        reply.addProperty("report_id", errorReports.size());
        return json(200, reply);
    }

    /** An action fetch {actionid, tab}: answers the payload held for that action id. */
    private Reply actionFetch(JsonObject req) {
        String payload = actionPayloads.get(num(req, "actionid", "action_id"));
        if (payload == null)
            return error(404, "no such action");
        return text(200, "application/json", payload);
    }

    private Reply statusPost(String kind, JsonObject req) {
        statusPosts.computeIfAbsent(kind, k -> new ArrayList<>()).add(req.toString());
        JsonObject reply = new JsonObject();
        reply.addProperty("action_id", num(req, "action_id", "actionid"));
        reply.addProperty("status", str(req, "status"));
        return json(200, reply);
    }

    /** Reverse geocode: the known places nearest the position, or the position itself. */
    private Reply geocode(String latlng) {
        String[] parts = latlng == null ? new String[0] : latlng.split(",");
        if (parts.length != 2)
            return error(400, "latlng expected");
        final double lat = Double.parseDouble(parts[0].trim()), lng = Double.parseDouble(parts[1].trim());
        List<Place> nearest = new ArrayList<>(places);
        nearest.sort((a, b) -> Double.compare(distance(a, lat, lng), distance(b, lat, lng)));
        JsonArray results = new JsonArray();
        for (Place p : nearest) {
            results.add(geocodeResult(p.address, p.lat, p.lng));
        }
        // With no known place, this answers the position itself as the address with status "OK".
        // The service instead answers "ZERO_RESULTS" with an empty list when it finds nothing.
        if (results.size() == 0)
            results.add(geocodeResult(String.format(Locale.US, "%.6f,%.6f", lat, lng), lat, lng));
        JsonObject reply = new JsonObject();
        reply.add("results", results);
        reply.addProperty("status", "OK");
        return json(200, reply);
    }

    private static JsonObject geocodeResult(String address, double lat, double lng) {
        JsonObject location = new JsonObject();
        location.addProperty("lat", lat);
        location.addProperty("lng", lng);
        JsonObject geometry = new JsonObject();
        geometry.add("location", location);
        JsonObject result = new JsonObject();
        result.addProperty("formatted_address", address);
        result.add("geometry", geometry);
        return result;
    }

    private static double distance(Place p, double lat, double lng) {
        double dLat = Math.toRadians(p.lat - lat), dLng = Math.toRadians(p.lng - lng);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(p.lat)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * Math.asin(Math.sqrt(a));
    }

    // ---- helpers ----

    private static JsonObject object(byte[] body) {
        String s = new String(body, StandardCharsets.UTF_8).trim();
        if (s.isEmpty())
            return new JsonObject();
        return new JsonParser().parse(s).getAsJsonObject();
    }

    /** The first of the named fields present, as text. */
    private static String str(JsonObject o, String... names) {
        for (String name : names) {
            JsonElement e = o.get(name);
            if (e != null && !e.isJsonNull())
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        return null;
    }

    private static long num(JsonObject o, String... names) {
        return parseLong(str(o, names));
    }

    private static long parseLong(String s) {
        try {
            return s == null ? 0L : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null)
            return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }
}
