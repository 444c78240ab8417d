// Replacement for the channel API server: a stand-in for testing, not the real server.
// Starts a loopback-only HTTP server with the app's API under /api/, placeholder media under
// /media/ and small HTML pages (mobile links, EULA) under /pages/.
package com.lanlarix.stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ApiServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** One request, as the handlers see it. */
    private static final class Req {
        HttpExchange ex;
        String method;
        String path;
        Matcher m;
        Map<String, String> q;
        String body;
        String base;

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        /** The raw token: the Authorization header, or the Authorization query parameter the streaming calls carry. */
        String token() {
            String h = header("Authorization");
            if (h != null && !h.isBlank()) return h.trim();
            String p = q.get("Authorization");
            return p == null || p.isBlank() ? null : p.trim();
        }

        long id(int group) {
            try {
                return Long.parseLong(m.group(group));
            } catch (NumberFormatException e) {
                throw Store.error(400, "not a number: " + m.group(group));
            }
        }

        JsonObject json() {
            if (body == null || body.isBlank()) throw Store.error(400, "a JSON body is required");
            JsonElement e = JsonParser.parseString(body);
            if (!e.isJsonObject()) throw Store.error(400, "the body must be a JSON object");
            return e.getAsJsonObject();
        }

        JsonObject jsonOrEmpty() {
            return body == null || body.isBlank() ? new JsonObject() : json();
        }
    }

    /** A JSON reply keeps its tree until the request's base URL is filled in. */
    private record Reply(int status, String contentType, byte[] body, Map<String, String> headers, JsonElement json) {
        Reply(int status, String contentType, byte[] body, Map<String, String> headers) {
            this(status, contentType, body, headers, null);
        }
    }

    private interface Handler {
        Reply handle(Req r) throws Exception;
    }

    private record Route(String method, Pattern pattern, Handler handler) {}

    private final Store store;
    private final Media media;
    private final int port;
    private final boolean verbose;
    private final List<Route> routes = new ArrayList<>();

    private ApiServer(Store store, Media media, int port, boolean verbose) {
        this.store = store;
        this.media = media;
        this.port = port;
        this.verbose = verbose;
        routes();
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        int port = 8089;
        String data = null;
        boolean verbose = false;
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--port" -> port = Integer.parseInt(args[++i]);
                case "--data" -> data = args[++i];
                case "--verbose" -> verbose = true;
                default -> {
                    System.err.println("usage: java -jar api-server.jar [--port 8089] [--data channel.json] [--verbose]");
                    System.exit(2);
                }
            }
        }
        JsonObject json;
        if (data != null) {
            try (Reader r = Files.newBufferedReader(Path.of(data), StandardCharsets.UTF_8)) {
                json = JsonParser.parseReader(r).getAsJsonObject();
            }
        } else {
            try (InputStream in = ApiServer.class.getResourceAsStream("/channel.json")) {
                if (in == null) throw new IllegalStateException("channel.json missing from the jar");
                json = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        }
        Media media = new Media();
        Store store = new Store(json, media);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        int actual = server.getAddress().getPort();
        ApiServer api = new ApiServer(store, media, actual, verbose);
        server.createContext("/", api::handle);
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.start();
        System.out.println("listening on http://127.0.0.1:" + actual + "/api/");
        System.out.flush();
    }

    // ---------------------------------------------------------------- routes

    private void route(String method, String regex, Handler h) {
        routes.add(new Route(method, Pattern.compile(regex), h));
    }

    private static final String CH = "([^/]+)";
    private static final String ID = "(-?\\d+)";

    private void routes() {
        route("GET", "health", r -> json(200, obj("status", "ok", "channel", store.channelName)));

        // Channel data
        route("GET", "v1/channel/" + CH, r -> {
            store.requireChannel(r.m.group(1));
            return json(200, store.channelResponse());
        });
        route("GET", "v2/channel/" + CH + "/mobile-links", r -> {
            store.requireChannel(r.m.group(1));
            return json(200, store.mobileLinksResponse());
        });
        route("GET", "v2/channel/" + CH + "/content/" + ID, r -> {
            store.requireChannel(r.m.group(1));
            return json(200, store.contentResponse(r.id(2), store.userForToken(r.token())));
        });
        route("GET", "v1/artist/" + CH + "/search", r -> {
            store.requireChannel(r.m.group(1));
            return json(200, store.search(r.q.get("q"), store.userForToken(r.token())));
        });
        route("GET", "v2/channel/" + CH + "/categories/([^/]+)", r -> {
            store.requireChannel(r.m.group(1));
            return json(200, store.categoriesResponse(r.m.group(2), r.q));
        });
        route("GET", "v2/channel/" + CH + "/home", r -> {
            store.requireChannel(r.m.group(1));
            return json(200, store.homeResponse());
        });
        route("GET", "v2/channel/" + CH + "/category/([^/]+)/" + ID, r -> {
            store.requireChannel(r.m.group(1));
            return json(200, store.categoryResponse(r.m.group(2), r.id(3), r.q));
        });
        route("GET", "v2/channel/" + CH + "/collection/" + ID, r -> {
            store.requireChannel(r.m.group(1));
            return json(200, store.collectionResponse(r.id(2), r.q, store.userForToken(r.token())));
        });
        route("GET", "v2/channel/" + CH + "/bundles", r -> {
            store.requireChannel(r.m.group(1));
            return json(200, store.bundlesResponse(r.q.get("providerShortName"), r.q, store.userForToken(r.token())));
        });
        route("GET", "v2/channel/" + CH + "/bundle/" + ID, r -> {
            store.requireChannel(r.m.group(1));
            return json(200, store.bundleResponse(r.id(2), r.q.get("providerShortName"), store.userForToken(r.token())));
        });
        route("GET", "v2/channel/" + CH + "/recently-played", r -> {
            store.requireChannel(r.m.group(1));
            return json(200, store.recentlyPlayedResponse(store.userForToken(r.token())));
        });

        // Comments
        route("GET", "v1/comments/" + ID, r -> json(200, store.listComments(r.id(1), null, r.q)));
        route("GET", "v1/comments/" + ID + "/" + ID, r -> json(200, store.listComments(r.id(1), r.id(2), r.q)));
        route("POST", "v1/comments/" + ID, r ->
                json(200, store.postComment(store.requireUser(r.token()), r.id(1), null, r.json())));
        route("POST", "v1/comments/" + ID + "/" + ID, r ->
                json(200, store.postComment(store.requireUser(r.token()), r.id(1), r.id(2), r.json())));

        // Account
        route("POST", "v1/user/register", r -> {
            checkLoginChannel(r);
            return json(200, store.register(r.json()));
        });
        route("POST", "v1/user/login", r -> {
            checkLoginChannel(r);
            return json(200, store.login(r.json()));
        });
        route("GET", "v1/user/logout", r -> {
            store.logout(r.token());
            return empty();
        });
        route("GET", "v1/user", r -> json(200, store.userResponse(store.requireUser(r.token()),
                "true".equalsIgnoreCase(r.q.get("filterInactiveSubscriptions")))));
        route("PUT", "v1/user", r -> json(200, store.updateUser(store.requireUser(r.token()), r.json())));
        route("POST", "v1/user/verify-email-request", r -> {
            Store.User u = store.requireUser(r.token());
            String ch = Store.str(r.jsonOrEmpty(), "channelUniquename");
            if (ch != null) store.requireChannel(ch);
            if (!u.emailVerified) {
                String token = store.requestEmailVerification(u);
                System.out.println("verification token for " + u.email + ": " + token);
            }
            return empty();
        });
        route("POST", "v1/user/verify-email", r -> {
            store.verifyEmail(Store.str(r.json(), "token"));
            return empty();
        });
        route("POST", "v1/user/account-delete-request", r -> {
            store.requestAccountDeletion(store.requireUser(r.token()), r.json());
            return empty();
        });
        route("PUT", "v1/user/device", r -> {
            store.updateDevice(r.header("X-DEVICE-GUID"), store.userForToken(r.token()), r.json());
            return json(200, new com.google.gson.JsonPrimitive("OK"));
        });
        route("POST", "v1/user/log", r -> {
            JsonElement body = r.body == null || r.body.isBlank() ? null : JsonParser.parseString(r.body);
            if (body == null) throw Store.error(400, "a JSON body is required");
            store.addPlayLogs(store.userForToken(r.token()), body);
            return empty();
        });
        route("POST", "v1/user/iap/receipt", r ->
                json(200, store.validateReceipt(store.requireUser(r.token()), r.json())));
        route("DELETE", "v1/user/channels/" + CH + "/subscriptions/([^/]+)", r -> {
            store.cancelSubscription(store.requireUser(r.token()), r.m.group(1), r.m.group(2));
            return empty();
        });

        // Streaming and downloads
        route("GET", "v1/user/streaming/video/" + ID, r -> json(200, streaming(r, r.id(1), "videoType")));
        route("GET", "v1/user/streaming/" + ID, r -> json(200, streaming(r, r.id(1), "type")));
        route("GET", "v1/user/download/" + ID, r -> {
            String guid = r.header("X-DEVICE-GUID");
            if (guid == null || guid.isBlank()) throw Store.error(400, "the X-DEVICE-GUID header is required");
            Store.User u = store.requireUser(r.token());
            JsonObject c = playable(r.id(1));
            store.requireAccess(c, u);
            long id = r.id(1);
            boolean video = "VIDEO".equals(Store.str(c, "contentType"));
            String url = r.base + "/media/download/" + id + (video ? ".mp4" : ".wav") + "?ticket="
                    + store.ticket("download:" + id, u);
            JsonObject o = new JsonObject();
            o.addProperty("url", url);
            o.addProperty("fileSize", (video ? media.video() : media.audio(id)).length);
            return json(200, o);
        });
        route("GET", "v2/user/attachment-download/" + ID, r -> {
            long id = r.id(1);
            JsonObject a = store.attachments.get(id);
            if (a == null) throw Store.error(404, "unknown attachment: " + id);
            Store.User u = store.userForToken(r.token());
            List<JsonObject> holders = store.contentsWithAttachment(id);
            if (holders.isEmpty()) throw Store.error(404, "attachment " + id + " belongs to no content");
            if (holders.stream().noneMatch(c -> Store.mayAccess(c, u))) store.requireAccess(holders.get(0), u);
            String name = Store.str(a, "title");
            JsonObject o = new JsonObject();
            o.addProperty("url", r.base + "/media/attachment/" + id + "/" + encodePath(name) + "?ticket="
                    + store.ticket("attachment:" + id, u));
            o.addProperty("fileSize", store.attachmentBytes(id).length);
            o.addProperty("fileName", name);
            o.add("fileExtension", a.get("fileExtension"));
            return json(200, o);
        });

        // For tests: the e-mail verification token that a real server would have mailed.
        route("GET", "_stub/verification-token", r ->
                json(200, obj("token", store.verificationTokenFor(r.q.get("email")))));
        // For tests: the push token stored for a device, as the push service would read it.
        route("GET", "_stub/device", r -> {
            JsonObject device = store.device(r.q.get("guid"));
            if (device == null) throw Store.error(404, "no such device");
            return json(200, device);
        });
    }

    /** Login and register may name the channel in their query; a name that is not this channel is 404. */
    private void checkLoginChannel(Req r) {
        for (String k : new String[] {"channelId", "domain", "identifierAsLong", "uniqueName", "channel-uniqueName"}) {
            String v = r.q.get(k);
            if (v != null && !v.isBlank()) store.requireChannel(v);
        }
    }

    private JsonObject playable(long contentId) {
        JsonObject c = store.requireContent(contentId);
        String type = Store.str(c, "contentType");
        if (!"AUDIO".equals(type) && !"VIDEO".equals(type)) throw Store.error(404, "content " + contentId + " has no stream");
        return c;
    }

    /**
     * {url}: the server's own media URL with an empty Authorization parameter (the app's interceptor
     * fills the token in) and a ticket; content from an EXTERNAL source hands out its own stream URL.
     * The protocol is checked but the media is always a progressive file (WAV or MP4).
     */
    private JsonObject streaming(Req r, long contentId, String protocolParam) {
        String protocol = r.q.get(protocolParam);
        if (protocol == null || !Store.PROTOCOLS.contains(protocol)) {
            throw Store.error(400, protocolParam + " must be one of " + Store.PROTOCOLS);
        }
        Store.User u = store.userForToken(r.token());
        if (r.token() != null && u == null) throw Store.error(401, "invalid or ended session");
        JsonObject c = playable(contentId);
        store.requireAccess(c, u);
        JsonObject o = new JsonObject();
        String stream = Store.str(c, "stream");
        if (!"LANLARIX".equals(Store.str(c, "source")) && stream != null) {
            o.addProperty("url", stream.replace("{base}", r.base));
        } else {
            boolean video = "VIDEO".equals(Store.str(c, "contentType"));
            o.addProperty("url", r.base + "/media/stream/" + contentId + (video ? ".mp4" : ".wav")
                    + "?Authorization=&ticket=" + store.ticket("stream:" + contentId, u));
        }
        return o;
    }

    // ---------------------------------------------------------------- media and pages

    private static final Pattern IMAGE = Pattern.compile("/media/image/([0-9a-fA-F]{6})\\.png");
    private static final Pattern STREAM = Pattern.compile("/media/(stream|download|open)/(\\d+)\\.(wav|mp4)");
    private static final Pattern ATTACHMENT = Pattern.compile("/media/attachment/(\\d+)/([^/]+)");
    private static final Pattern PAGE = Pattern.compile("/pages/([a-z0-9-]+)\\.html");

    private Reply media(Req r) {
        Matcher m;
        if ((m = IMAGE.matcher(r.path)).matches()) {
            int w = Store.intParam(r.q, "w", 320);
            int h = Store.intParam(r.q, "h", 180);
            return new Reply(200, "image/png", media.png(m.group(1), w, h), Map.of("Cache-Control", "max-age=86400"));
        }
        if ((m = STREAM.matcher(r.path)).matches()) {
            String kind = m.group(1);
            long id = Long.parseLong(m.group(2));
            JsonObject c = playable(id);
            boolean video = "VIDEO".equals(Store.str(c, "contentType"));
            if (video != m.group(3).equals("mp4")) throw Store.error(404, "no such media");
            if (kind.equals("open")) {
                if ("LANLARIX".equals(Store.str(c, "source"))) throw Store.error(404, "no such media");
            } else if (!store.ticketValid(r.q.get("ticket"), kind + ":" + id)
                    && !Store.mayAccess(c, store.userForToken(r.token()))) {
                throw Store.error(403, "the media URL's ticket is missing, expired or for something else");
            }
            byte[] bytes = video ? media.video() : media.audio(id);
            return new Reply(200, video ? "video/mp4" : "audio/wav", bytes, Map.of());
        }
        if ((m = ATTACHMENT.matcher(r.path)).matches()) {
            long id = Long.parseLong(m.group(1));
            JsonObject a = store.attachments.get(id);
            if (a == null) throw Store.error(404, "no such attachment");
            Store.User u = store.userForToken(r.token());
            if (!store.ticketValid(r.q.get("ticket"), "attachment:" + id)
                    && store.contentsWithAttachment(id).stream().noneMatch(c -> Store.mayAccess(c, u))) {
                throw Store.error(403, "the attachment URL's ticket is missing, expired or for something else");
            }
            boolean epub = "epub".equalsIgnoreCase(Store.str(a, "fileExtension"));
            return new Reply(200, epub ? "application/epub+zip" : "application/pdf", store.attachmentBytes(id),
                    Map.of("Content-Disposition", "attachment; filename=\"" + Store.str(a, "title") + "\""));
        }
        throw Store.error(404, "no such media");
    }

    private Reply page(Req r) {
        Matcher m = PAGE.matcher(r.path);
        JsonElement p = m.matches() ? store.pages.get(m.group(1)) : null;
        if (p == null || !p.isJsonObject()) throw Store.error(404, "no such page");
        String title = Media.xmlEscape(Store.str(p.getAsJsonObject(), "title"));
        String body = Media.xmlEscape(Store.str(p.getAsJsonObject(), "body"));
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>" + body + "</p></body></html>\n";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8), Map.of());
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.ex = ex;
        r.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        String host = ex.getRequestHeaders().getFirst("Host");
        r.base = "http://" + (host == null || host.isBlank() ? "127.0.0.1:" + port : host);
        Reply reply;
        try {
            r.q = query(ex.getRequestURI().getRawQuery());
            String path = ex.getRequestURI().getPath();
            try (InputStream in = ex.getRequestBody()) {
                r.body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            boolean read = r.method.equals("GET") || r.method.equals("HEAD");
            if (path.startsWith("/api/")) {
                reply = api(r, path.substring("/api/".length()).replaceAll("/+$", ""));
            } else if (path.startsWith("/media/") && read) {
                r.path = path;
                reply = media(r);
            } else if (path.startsWith("/pages/") && read) {
                r.path = path;
                reply = page(r);
            } else {
                throw Store.error(404, "not found: " + path);
            }
        } catch (Store.ApiException e) {
            reply = new Reply(e.status, "application/json; charset=utf-8", bytes(e.body, r.base), Map.of());
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException | NumberFormatException e) {
            reply = new Reply(400, "application/json; charset=utf-8",
                    bytes(Store.error(400, "bad request: " + e.getMessage()).body, r.base), Map.of());
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, "application/json; charset=utf-8",
                    bytes(Store.error(500, "server error: " + e).body, r.base), Map.of());
        }
        if (reply.json != null) {
            reply = new Reply(reply.status, reply.contentType, bytes(reply.json, r.base), reply.headers);
        }
        send(ex, r.method, reply);
        if (verbose) System.out.println(r.method + " " + ex.getRequestURI() + " -> " + reply.status);
    }

    private Reply api(Req r, String path) throws Exception {
        boolean pathKnown = false;
        String method = r.method.equals("HEAD") ? "GET" : r.method;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(method)) continue;
            r.m = m;
            return route.handler.handle(r);
        }
        throw Store.error(pathKnown ? 405 : 404, (pathKnown ? "method not allowed: " : "not found: ") + r.method + " /api/" + path);
    }

    private static void send(HttpExchange ex, String method, Reply reply) throws IOException {
        byte[] body = reply.body;
        int status = reply.status;
        var headers = ex.getResponseHeaders();
        if (reply.contentType != null) headers.set("Content-Type", reply.contentType);
        reply.headers.forEach(headers::set);
        boolean isMedia = reply.contentType != null && !reply.contentType.startsWith("application/json")
                && !reply.contentType.startsWith("text/");
        if (isMedia) headers.set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        if (isMedia && status == 200 && range != null) {
            Matcher m = Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(range.trim());
            if (m.matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty())) {
                long len = body.length;
                long start;
                long end;
                if (m.group(1).isEmpty()) {
                    start = Math.max(0, len - Long.parseLong(m.group(2)));
                    end = len - 1;
                } else {
                    start = Long.parseLong(m.group(1));
                    end = m.group(2).isEmpty() ? len - 1 : Math.min(len - 1, Long.parseLong(m.group(2)));
                }
                if (start >= len || start > end) {
                    headers.set("Content-Range", "bytes */" + len);
                    ex.sendResponseHeaders(416, -1);
                    ex.close();
                    return;
                }
                byte[] part = java.util.Arrays.copyOfRange(body, (int) start, (int) end + 1);
                headers.set("Content-Range", "bytes " + start + "-" + end + "/" + len);
                body = part;
                status = 206;
            }
        }
        if (method.equals("HEAD")) {
            headers.set("Content-Length", Integer.toString(body.length));
            ex.sendResponseHeaders(status, -1);
        } else if (body.length == 0) {
            ex.sendResponseHeaders(status, -1);
        } else {
            ex.sendResponseHeaders(status, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    private static Reply json(int status, JsonElement body) {
        return new Reply(status, "application/json; charset=utf-8", null, Map.of(), body);
    }

    private static Reply empty() {
        return new Reply(200, null, new byte[0], Map.of());
    }

    private static byte[] bytes(JsonElement body, String base) {
        return GSON.toJson(body).replace("{base}", base).getBytes(StandardCharsets.UTF_8);
    }

    private static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? part : part.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8);
            q.putIfAbsent(k, v);
        }
        return q;
    }

    private static String encodePath(String s) {
        return java.net.URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20");
    }
}
