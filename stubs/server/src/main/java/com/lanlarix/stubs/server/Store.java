// Replacement for the channel API server: a stand-in for testing, not the real server.
// Holds the shipped channel data and the in-memory state (users, sessions, comments, play logs,
// device tokens, purchases, media tickets), applies the rules, and builds the JSON the app's DTOs read.
package com.lanlarix.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.security.SecureRandom;
import java.security.spec.KeySpec;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

final class Store {

    /** An HTTP error with its JSON body. */
    static final class ApiException extends RuntimeException {
        final int status;
        final JsonElement body;

        ApiException(int status, JsonElement body, String message) {
            super(message);
            this.status = status;
            this.body = body;
        }
    }

    static ApiException error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return new ApiException(status, o, message);
    }

    /** Errors of login and register carry a LoginResponse body, as the app decodes a 400's body as one. */
    static ApiException loginError(int status, boolean agreementsRequired, String message) {
        JsonObject o = new JsonObject();
        o.add("authKey", JsonNull.INSTANCE);
        o.addProperty("userAgreementsRequired", agreementsRequired);
        o.add("user", JsonNull.INSTANCE);
        o.addProperty("message", message);
        return new ApiException(status, o, message);
    }

    static final String[] NOTIF_MAPS = {
        "notifChannelCommentReplyByChannelUniqueName",
        "notifChannelNewsByChannelUniqueName",
        "notifByPushArtistNewsByChannelUniqueName",
        "notifByPushNewAvUploadsByChannelUniqueName",
        "notifFanCommentReplyByChannelUniqueName",
        "notifNewAvUploadsByChannelUniqueName",
        "profileDataCapturedByChannelUniqueName",
    };
    static final String[] AGREEMENTS = {
        "messagingAgreed", "emailMarketingAgreed", "smsMarketingAgreed", "pushMarketingAgreed", "paperlessMarketingAgreed",
    };
    static final Set<String> PROTOCOLS = Set.of("all", "dash", "hls", "http");
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    static final int MIN_PASSWORD = 8;
    static final int SEARCH_MAX_RESULTS = 50;
    private static final long TICKET_SECONDS = 6 * 3600;

    static final class User {
        String uid;
        String email;
        byte[] salt;
        byte[] hash;
        boolean emailVerified;
        boolean deletionRequested;
        String imageUrl;
        String telephone;
        final Map<String, String> firstNames = new LinkedHashMap<>();
        final Map<String, String> lastNames = new LinkedHashMap<>();
        final Map<String, String> usernames = new LinkedHashMap<>();
        final Map<String, Map<String, Boolean>> notif = new LinkedHashMap<>();
        final Map<String, Map<String, Boolean>> agreements = new LinkedHashMap<>();
        final List<String> registrations = new ArrayList<>();
        final List<Subscription> subscriptions = new ArrayList<>();
    }

    static final class Subscription {
        long id;
        long bundleId;
        String bundleUniqueName;
        String endDate;
        String paymentProviderCode;
        String status;
        String purchaseToken;
        String merchantId;
    }

    static final class Comment {
        long id;
        long contentId;
        Long parentId;
        String uid;
        String text;
        long createdAt;
    }

    private record Ticket(String resource, String uid, long expiresAt) {}

    // Shipped data
    final JsonObject channel;
    final String channelName;
    final long channelId;
    final String domain;
    final JsonObject pages;
    final JsonArray mobileLinks;
    final Map<Long, JsonObject> bundles = new LinkedHashMap<>();
    final List<JsonObject> categories = new ArrayList<>();
    final Map<Long, JsonObject> collections = new LinkedHashMap<>();
    final Map<Long, JsonObject> contents = new LinkedHashMap<>();
    final Map<Long, JsonObject> attachments = new LinkedHashMap<>();
    final Map<Long, List<Long>> collectionsOfContent = new HashMap<>();
    final JsonArray home;
    final JsonArray recentlyPlayed;
    final Media media;

    // State
    private final Map<String, User> usersByUid = new LinkedHashMap<>();
    private final Map<String, User> usersByEmail = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final List<Comment> comments = new ArrayList<>();
    private final List<JsonObject> playLogs = new ArrayList<>();
    private final Map<String, JsonObject> devices = new LinkedHashMap<>();
    private final Map<String, String> purchaseTokens = new HashMap<>();
    private final Map<String, String> verifyTokens = new HashMap<>();
    private final Map<String, Ticket> tickets = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextUid = 100001;
    private long nextCommentId = 7001;
    private long nextSubscriptionId = 9001;

    Store(JsonObject data, Media media) {
        this.media = media;
        channel = data.getAsJsonObject("channel");
        channelName = channel.get("cleanname").getAsString();
        channelId = channel.get("artistId").getAsLong();
        domain = channel.get("domain").getAsString();
        pages = data.has("pages") ? data.getAsJsonObject("pages") : new JsonObject();
        mobileLinks = data.getAsJsonArray("mobileLinks");
        home = data.getAsJsonArray("home");
        recentlyPlayed = data.getAsJsonArray("recentlyPlayed");
        for (JsonElement e : data.getAsJsonArray("bundles")) bundles.put(id(e), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("categories")) categories.add(e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("attachments")) attachments.put(id(e), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("contents")) contents.put(id(e), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("collections")) {
            JsonObject c = e.getAsJsonObject();
            collections.put(id(c), c);
            for (JsonElement cid : c.getAsJsonArray("contentIds")) {
                if (!contents.containsKey(cid.getAsLong())) {
                    throw new IllegalArgumentException("collection " + id(c) + " names unknown content " + cid);
                }
                collectionsOfContent.computeIfAbsent(cid.getAsLong(), k -> new ArrayList<>()).add(id(c));
            }
        }
    }

    private static long id(JsonElement e) {
        return e.getAsJsonObject().get("id").getAsLong();
    }

    // ---------------------------------------------------------------- channel and catalogue

    /** Accepts the channel's unique name, its numeric id or its domain. */
    void requireChannel(String identifier) {
        if (!matchesChannel(identifier)) throw error(404, "unknown channel: " + identifier);
    }

    boolean matchesChannel(String identifier) {
        return identifier != null && (identifier.equalsIgnoreCase(channelName)
                || identifier.equals(Long.toString(channelId)) || identifier.equalsIgnoreCase(domain));
    }

    JsonObject channelResponse() {
        return channel.deepCopy();
    }

    JsonObject mobileLinksResponse() {
        JsonObject o = new JsonObject();
        o.add("mobileLinks", mobileLinks.deepCopy());
        return o;
    }

    static String contentType(String segment) {
        String t = segment == null ? "" : segment.toUpperCase(Locale.ROOT);
        if (!t.equals("ARTICLE") && !t.equals("AUDIO") && !t.equals("VIDEO")) {
            throw error(400, "unknown content type: " + segment);
        }
        return t;
    }

    /** since is a cursor: a negative or missing one starts at the beginning; page.since is the next cursor. */
    static int[] window(Map<String, String> q, int size, int defaultLimit, int maxLimit) {
        int since = intParam(q, "since", -1);
        int limit = intParam(q, "limit", defaultLimit);
        if (limit <= 0) limit = defaultLimit;
        limit = Math.min(limit, maxLimit);
        int start = Math.max(0, Math.min(since, size));
        int end = Math.min(size, start + limit);
        return new int[] {start, end, limit};
    }

    static JsonObject page(int[] w) {
        JsonObject p = new JsonObject();
        p.addProperty("limit", w[2]);
        p.addProperty("since", w[1]);
        return p;
    }

    static int intParam(Map<String, String> q, String name, int fallback) {
        String v = q.get(name);
        if (v == null || v.isBlank()) return fallback;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw error(400, "bad number for " + name + ": " + v);
        }
    }

    synchronized JsonObject categoriesResponse(String type, Map<String, String> q) {
        String t = contentType(type);
        List<JsonObject> ofType = categories.stream()
                .filter(c -> c.get("contentType").getAsString().equals(t)).toList();
        int[] w = window(q, ofType.size(), 10, 100);
        JsonArray arr = new JsonArray();
        for (JsonObject c : ofType.subList(w[0], w[1])) {
            JsonArray cols = new JsonArray();
            for (JsonElement id : c.getAsJsonArray("collectionIds")) cols.add(collectionDto(collections.get(id.getAsLong())));
            arr.add(categoryDto(c, cols));
        }
        JsonObject o = new JsonObject();
        o.add("categories", arr);
        o.add("page", page(w));
        return o;
    }

    synchronized JsonObject categoryResponse(String type, long categoryId, Map<String, String> q) {
        String t = contentType(type);
        JsonObject c = categories.stream().filter(x -> x.get("id").getAsLong() == categoryId).findFirst()
                .orElseThrow(() -> error(404, "unknown category: " + categoryId));
        if (!c.get("contentType").getAsString().equals(t)) throw error(404, "category " + categoryId + " is not of type " + t);
        JsonArray ids = c.getAsJsonArray("collectionIds");
        int[] w = window(q, ids.size(), 10, 100);
        JsonArray cols = new JsonArray();
        for (int i = w[0]; i < w[1]; i++) cols.add(collectionDto(collections.get(ids.get(i).getAsLong())));
        JsonObject o = new JsonObject();
        o.add("category", categoryDto(c, cols));
        o.add("page", page(w));
        return o;
    }

    private static JsonObject categoryDto(JsonObject c, JsonArray cols) {
        JsonObject o = new JsonObject();
        o.add("id", c.get("id"));
        o.add("title", c.get("title"));
        o.add("contentType", c.get("contentType"));
        o.add("collections", cols);
        return o;
    }

    /** A collection as listed in a category (and, with extras, in search results). */
    JsonObject collectionDto(JsonObject c) {
        JsonObject o = new JsonObject();
        o.add("id", c.get("id"));
        o.add("title", c.get("title"));
        o.add("description", c.get("description"));
        o.add("contentType", c.get("contentType"));
        o.add("collectionImage", cover(c.get("collectionImage")));
        o.add("performers", c.get("performers"));
        // Aliases some of the app's screens read (CategoryRowContent reads name and poster.url).
        o.add("name", c.get("title"));
        o.add("poster", cover(c.get("collectionImage")));
        return o;
    }

    synchronized JsonObject collectionResponse(long collectionId, Map<String, String> q, User user) {
        JsonObject c = collections.get(collectionId);
        if (c == null) throw error(404, "unknown collection: " + collectionId);
        JsonArray ids = c.getAsJsonArray("contentIds");
        int[] w = window(q, ids.size(), 100, 100);
        JsonObject o = new JsonObject();
        o.add("id", c.get("id"));
        o.add("title", c.get("title"));
        o.add("description", c.get("description"));
        o.add("collectionImage", cover(c.get("collectionImage")));
        o.add("isNews", c.get("isNews"));
        o.add("contentType", c.get("contentType"));
        JsonObject type = new JsonObject();
        type.add("contentType", c.get("contentType"));
        o.add("collectionType", type);
        o.add("performers", c.get("performers"));
        JsonArray list = new JsonArray();
        for (int i = w[0]; i < w[1]; i++) list.add(contentDto(contents.get(ids.get(i).getAsLong()), user, collectionId));
        o.add("contents", list);
        JsonObject r = new JsonObject();
        r.add("collection", o);
        r.add("page", page(w));
        return r;
    }

    synchronized JsonObject contentResponse(long contentId, User user) {
        JsonObject o = new JsonObject();
        o.add("content", contentDto(requireContent(contentId), user, null));
        return o;
    }

    JsonObject requireContent(long contentId) {
        JsonObject c = contents.get(contentId);
        if (c == null) throw error(404, "unknown content: " + contentId);
        return c;
    }

    /** Every field of the app's ContentDto, with isAccessible decided for this caller. */
    JsonObject contentDto(JsonObject c, User user, Long inCollection) {
        long id = c.get("id").getAsLong();
        List<Long> cols = collectionsOfContent.getOrDefault(id, List.of());
        JsonObject o = new JsonObject();
        o.add("bodyHtml", opt(c, "bodyHtml"));
        o.add("bundleIds", opt(c, "bundleIds"));
        o.add("campaignIds", opt(c, "campaignIds"));
        JsonArray colArr = new JsonArray();
        for (Long cid : cols) {
            JsonObject col = collections.get(cid);
            JsonObject cc = new JsonObject();
            cc.add("collectionImage", cover(col.get("collectionImage")));
            cc.add("id", col.get("id"));
            cc.add("title", col.get("title"));
            colArr.add(cc);
        }
        o.add("collections", colArr);
        o.add("contentType", c.get("contentType"));
        o.add("coverImage", cover(c.get("coverImage")));
        o.add("duration", opt(c, "duration"));
        o.add("hasCommentsEnabled", opt(c, "hasCommentsEnabled"));
        o.addProperty("id", id);
        o.addProperty("isAccessible", mayAccess(c, user));
        o.add("performerNames", opt(c, "performerNames"));
        o.add("plainTextSummary", opt(c, "plainTextSummary"));
        Long positionIn = inCollection != null ? inCollection : (cols.isEmpty() ? null : cols.get(0));
        if (positionIn != null) {
            JsonArray ids = collections.get(positionIn).getAsJsonArray("contentIds");
            o.addProperty("position", ids.asList().indexOf(new JsonPrimitive(id)));
        } else {
            o.add("position", JsonNull.INSTANCE);
        }
        o.add("releaseDate", opt(c, "releaseDate"));
        o.add("showDate", opt(c, "showDate"));
        o.add("source", opt(c, "source"));
        o.add("stream", opt(c, "stream"));
        o.add("subtitle", opt(c, "subtitle"));
        o.add("title", c.get("title"));
        o.add("viewType", opt(c, "viewType"));
        JsonElement readable = opt(c, "readableAttachmentId");
        o.add("readableAttachment", readable.isJsonNull() ? JsonNull.INSTANCE : attachmentDto(readable.getAsLong()));
        JsonArray downloads = new JsonArray();
        JsonElement dl = opt(c, "downloadableAttachmentIds");
        if (dl.isJsonArray()) for (JsonElement a : dl.getAsJsonArray()) downloads.add(attachmentDto(a.getAsLong()));
        o.add("downloadableAttachments", downloads);
        return o;
    }

    private static JsonElement opt(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null ? JsonNull.INSTANCE : e.deepCopy();
    }

    /** CoverImageDto: caption, height, url, width; imageUrl repeats url because some callers read that name. */
    static JsonElement cover(JsonElement image) {
        if (image == null || image.isJsonNull()) return JsonNull.INSTANCE;
        JsonObject i = image.getAsJsonObject();
        JsonObject o = new JsonObject();
        o.add("caption", opt(i, "caption"));
        o.add("height", opt(i, "height"));
        o.add("url", opt(i, "url"));
        o.add("width", opt(i, "width"));
        o.add("imageUrl", opt(i, "url"));
        return o;
    }

    JsonObject attachmentDto(long attachmentId) {
        JsonObject a = attachments.get(attachmentId);
        if (a == null) throw new IllegalStateException("content names unknown attachment " + attachmentId);
        JsonObject o = new JsonObject();
        o.addProperty("id", attachmentId);
        o.add("title", a.get("title"));
        o.addProperty("fileSize", attachmentBytes(attachmentId).length);
        o.add("fileExtension", a.get("fileExtension"));
        return o;
    }

    byte[] attachmentBytes(long attachmentId) {
        JsonObject a = attachments.get(attachmentId);
        return media.attachment(attachmentId, a.get("fileExtension").getAsString(),
                a.has("heading") ? a.get("heading").getAsString() : a.get("title").getAsString());
    }

    synchronized JsonObject homeResponse() {
        JsonArray sections = new JsonArray();
        for (JsonElement e : home) {
            JsonObject s = e.getAsJsonObject();
            JsonArray items = new JsonArray();
            for (JsonElement ie : s.getAsJsonArray("items")) {
                JsonObject ref = ie.getAsJsonObject();
                String type = ref.get("type").getAsString();
                long id = ref.get("id").getAsLong();
                JsonObject data = new JsonObject();
                if (type.equals("COLLECTION")) {
                    JsonObject col = collections.get(id);
                    data.add("collectionId", JsonNull.INSTANCE);
                    data.add("contentType", col.get("contentType"));
                    data.add("coverImage", cover(col.get("collectionImage")));
                    data.addProperty("id", id);
                    long newest = 0;
                    for (JsonElement cid : col.getAsJsonArray("contentIds")) {
                        JsonElement rd = contents.get(cid.getAsLong()).get("releaseDate");
                        if (rd != null && !rd.isJsonNull()) newest = Math.max(newest, rd.getAsLong());
                    }
                    data.addProperty("publishDate", newest);
                    data.add("subtitle", col.get("description"));
                    data.add("title", col.get("title"));
                } else {
                    JsonObject c = contents.get(id);
                    List<Long> cols = collectionsOfContent.getOrDefault(id, List.of());
                    data.add("collectionId", cols.isEmpty() ? JsonNull.INSTANCE : new JsonPrimitive(cols.get(0)));
                    data.add("contentType", c.get("contentType"));
                    data.add("coverImage", cover(c.get("coverImage")));
                    data.addProperty("id", id);
                    data.add("publishDate", c.get("releaseDate"));
                    data.add("subtitle", opt(c, "subtitle"));
                    data.add("title", c.get("title"));
                }
                JsonObject item = new JsonObject();
                item.addProperty("type", type);
                item.add("data", data);
                items.add(item);
            }
            JsonObject section = new JsonObject();
            section.add("id", s.get("id"));
            section.add("title", s.get("title"));
            section.add("items", items);
            sections.add(section);
        }
        JsonObject o = new JsonObject();
        o.add("sections", sections);
        return o;
    }

    /** The caller's own plays (from POST v1/user/log) when there are any, otherwise the shipped sample. */
    synchronized JsonObject recentlyPlayedResponse(User user) {
        LinkedHashMap<Long, Long> played = new LinkedHashMap<>();
        if (user != null) {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject log : playLogs) if (user.uid.equals(str(log, "_uid"))) mine.add(log);
            mine.sort((a, b) -> Long.compare(num(b, "timeStamp"), num(a, "timeStamp")));
            for (JsonObject log : mine) {
                long cid = num(log, "trackId");
                if (contents.containsKey(cid) && !played.containsKey(cid)) played.put(cid, num(log, "timeStamp"));
            }
        }
        if (played.isEmpty()) {
            for (JsonElement e : recentlyPlayed) {
                JsonObject r = e.getAsJsonObject();
                played.put(r.get("contentId").getAsLong(), r.get("lastPlayedAt").getAsLong());
            }
        }
        JsonArray items = new JsonArray();
        played.entrySet().stream().limit(20).forEach(en -> {
            JsonObject c = contents.get(en.getKey());
            List<Long> cols = collectionsOfContent.getOrDefault(en.getKey(), List.of());
            JsonObject data = new JsonObject();
            data.add("collectionId", cols.isEmpty() ? JsonNull.INSTANCE : new JsonPrimitive(cols.get(0)));
            data.add("contentType", c.get("contentType"));
            data.add("coverImage", cover(c.get("coverImage")));
            data.addProperty("id", en.getKey());
            data.addProperty("lastPlayedAt", en.getValue());
            data.add("subtitle", opt(c, "subtitle"));
            data.add("title", c.get("title"));
            JsonObject item = new JsonObject();
            item.addProperty("type", "CONTENT");
            item.add("data", data);
            items.add(item);
        });
        JsonObject o = new JsonObject();
        o.add("items", items);
        return o;
    }

    /** Case-insensitive match on titles; 3 to 30 characters, as the app's search field allows. */
    synchronized JsonObject search(String query, User user) {
        String q = query == null ? "" : query.trim();
        if (q.length() < 3 || q.length() > 30) throw error(400, "the query must have 3 to 30 characters");
        String needle = q.toLowerCase(Locale.ROOT);
        JsonArray cols = new JsonArray();
        for (JsonObject c : collections.values()) {
            if (c.get("title").getAsString().toLowerCase(Locale.ROOT).contains(needle)) {
                JsonObject dto = collectionDto(c);
                dto.add("image", cover(c.get("collectionImage")));
                cols.add(dto);
            }
        }
        JsonArray conts = new JsonArray();
        for (JsonObject c : contents.values()) {
            if (c.get("title").getAsString().toLowerCase(Locale.ROOT).contains(needle)) {
                JsonObject dto = contentDto(c, user, null);
                dto.add("name", c.get("title"));
                dto.add("image", cover(c.get("coverImage")));
                dto.add("performers", opt(c, "performerNames"));
                conts.add(dto);
            }
        }
        JsonObject errors = new JsonObject();
        JsonArray colErrors = new JsonArray();
        JsonArray contErrors = new JsonArray();
        errors.add("collection", colErrors);
        errors.add("content", contErrors);
        JsonObject o = new JsonObject();
        if (cols.size() > SEARCH_MAX_RESULTS) {
            colErrors.add("TOO_MANY_RESULTS");
            o.add("collections", JsonNull.INSTANCE);
        } else {
            o.add("collections", cols);
        }
        if (conts.size() > SEARCH_MAX_RESULTS) {
            contErrors.add("TOO_MANY_RESULTS");
            o.add("contents", JsonNull.INSTANCE);
        } else {
            o.add("contents", conts);
        }
        o.add("errors", errors);
        return o;
    }

    // ---------------------------------------------------------------- bundles and purchases

    synchronized JsonObject bundlesResponse(String provider, Map<String, String> q, User user) {
        List<JsonObject> listed = new ArrayList<>();
        for (JsonObject b : bundles.values()) {
            if (!"ACTIVE".equals(b.get("status").getAsString())) continue;
            JsonObject dto = bundleDto(b, provider, user);
            // With a provider, only bundles that can be bought through it are listed.
            if (provider != null && !provider.isBlank() && dto.getAsJsonArray("plans").isEmpty()) continue;
            listed.add(dto);
        }
        int[] w = window(q, listed.size(), 10, 100);
        JsonArray arr = new JsonArray();
        listed.subList(w[0], w[1]).forEach(arr::add);
        JsonObject o = new JsonObject();
        o.add("products", arr);
        o.add("page", page(w));
        return o;
    }

    synchronized JsonObject bundleResponse(long bundleId, String provider, User user) {
        JsonObject b = bundles.get(bundleId);
        if (b == null) throw error(404, "unknown bundle: " + bundleId);
        JsonObject o = new JsonObject();
        o.add("bundle", bundleDto(b, provider, user));
        return o;
    }

    /** ProductDetailsDto / ProductDto: plans narrowed to the provider when one is named. */
    private JsonObject bundleDto(JsonObject b, String provider, User user) {
        JsonObject o = new JsonObject();
        for (String f : new String[] {"id", "uniqueName", "title", "description", "shortDescription", "customCtaText",
                "accessTypeCode", "displayMessageAtCheckout"}) {
            o.add(f, opt(b, f));
        }
        JsonArray plans = new JsonArray();
        for (JsonElement p : b.getAsJsonArray("plans")) {
            JsonObject plan = p.getAsJsonObject();
            if (provider == null || provider.isBlank() || provider.equalsIgnoreCase(str(plan, "providerShortName"))) {
                JsonObject pd = new JsonObject();
                for (String f : new String[] {"id", "merchantId", "interval", "providerShortName", "title", "price", "currency"}) {
                    pd.add(f, opt(plan, f));
                }
                plans.add(pd);
            }
        }
        o.add("plans", plans);
        o.add("sortOrder", opt(b, "sortOrder"));
        o.add("status", opt(b, "status"));
        o.add("bundleImage", opt(b, "bundleImage"));
        o.addProperty("currentUserIsSubscribed", user != null && isSubscribed(user, b.get("id").getAsLong()));
        return o;
    }

    static boolean isActive(Subscription s) {
        return "ACTIVE".equals(s.status) && (s.endDate == null || Instant.parse(s.endDate).isAfter(Instant.now()));
    }

    static boolean isSubscribed(User u, long bundleId) {
        return u.subscriptions.stream().anyMatch(s -> s.bundleId == bundleId && isActive(s));
    }

    /**
     * Records the purchase named by the receipt as a subscription of the caller. The body is read
     * leniently: a purchase token under purchaseToken/token/receipt/sdkKey, product ids (plan
     * merchant ids, bundle unique names or bundle ids) as a string list under productIds/products,
     * or purchase objects under purchases/productIds/products with their own productId(s)/skus and
     * purchaseToken.
     */
    synchronized JsonObject validateReceipt(User user, JsonObject body) {
        String token = firstString(body, "purchaseToken", "token", "receipt", "sdkKey");
        List<String[]> items = new ArrayList<>();
        for (String key : new String[] {"productIds", "products", "purchases", "skus"}) {
            JsonElement e = body.get(key);
            if (e == null || !e.isJsonArray()) continue;
            for (JsonElement item : e.getAsJsonArray()) {
                if (item.isJsonPrimitive()) {
                    items.add(new String[] {item.getAsString(), token});
                } else if (item.isJsonObject()) {
                    JsonObject p = item.getAsJsonObject();
                    String t = firstString(p, "purchaseToken", "token");
                    for (String k : new String[] {"productId", "productIds", "skus", "products", "sku"}) {
                        JsonElement v = p.get(k);
                        if (v == null) continue;
                        if (v.isJsonArray()) for (JsonElement s : v.getAsJsonArray()) items.add(new String[] {s.getAsString(), t != null ? t : token});
                        else if (v.isJsonPrimitive()) items.add(new String[] {v.getAsString(), t != null ? t : token});
                    }
                }
            }
        }
        if (items.isEmpty()) throw error(400, "the receipt names no product");
        JsonArray accepted = new JsonArray();
        for (String[] item : items) {
            String productId = item[0];
            String purchaseToken = item[1];
            if (purchaseToken == null || purchaseToken.isBlank()) throw error(400, "the receipt has no purchase token");
            String owner = purchaseTokens.get(purchaseToken);
            if (owner != null && !owner.equals(user.uid)) throw error(409, "this purchase belongs to another account");
            JsonObject bundle = null;
            JsonObject plan = null;
            for (JsonObject b : bundles.values()) {
                if (productId.equals(str(b, "uniqueName")) || productId.equals(b.get("id").getAsString())) bundle = b;
                for (JsonElement p : b.getAsJsonArray("plans")) {
                    if (productId.equals(str(p.getAsJsonObject(), "merchantId"))) {
                        bundle = b;
                        plan = p.getAsJsonObject();
                    }
                }
            }
            if (bundle == null) throw error(400, "unknown product: " + productId);
            if ("FREE".equals(str(bundle, "accessTypeCode"))) throw error(400, "a free bundle cannot be bought: " + productId);
            String interval = plan == null ? "M" : str(plan, "interval");
            String endDate = switch (interval == null ? "" : interval) {
                case "O" -> null;
                case "Y" -> Instant.now().plus(366, ChronoUnit.DAYS).truncatedTo(ChronoUnit.SECONDS).toString();
                default -> Instant.now().plus(31, ChronoUnit.DAYS).truncatedTo(ChronoUnit.SECONDS).toString();
            };
            long bundleId = bundle.get("id").getAsLong();
            Subscription sub = user.subscriptions.stream()
                    .filter(s -> s.bundleId == bundleId && purchaseToken.equals(s.purchaseToken)).findFirst().orElse(null);
            if (sub == null) {
                sub = new Subscription();
                sub.id = nextSubscriptionId++;
                sub.bundleId = bundleId;
                sub.bundleUniqueName = str(bundle, "uniqueName");
                user.subscriptions.add(sub);
            }
            sub.endDate = endDate;
            sub.paymentProviderCode = "GOOGLE";
            sub.status = "ACTIVE";
            sub.purchaseToken = purchaseToken;
            sub.merchantId = plan == null ? null : str(plan, "merchantId");
            purchaseTokens.put(purchaseToken, user.uid);
            accepted.add(productId);
        }
        JsonObject o = new JsonObject();
        o.addProperty("valid", true);
        o.addProperty("message", "receipt accepted");
        o.addProperty("purchaseToken", token);
        o.add("productIds", accepted);
        o.add("bundleSubscriptions", subscriptionsJson(user, false));
        return o;
    }

    synchronized void cancelSubscription(User user, String channel, String subscriptionId) {
        requireChannel(channel);
        Subscription sub = user.subscriptions.stream().filter(s -> Long.toString(s.id).equals(subscriptionId))
                .findFirst().orElseThrow(() -> error(404, "unknown subscription: " + subscriptionId));
        sub.status = "CANCELLED";
    }

    // ---------------------------------------------------------------- users and sessions

    synchronized User userForToken(String token) {
        if (token == null || token.isBlank()) return null;
        String uid = sessions.get(token);
        return uid == null ? null : usersByUid.get(uid);
    }

    /** The caller, or 401. */
    synchronized User requireUser(String token) {
        User u = userForToken(token);
        if (u == null) throw error(401, token == null || token.isBlank() ? "authorization required" : "invalid or ended session");
        return u;
    }

    synchronized JsonObject register(JsonObject body) {
        String email = lower(firstString(body, "username", "email"));
        String password = firstString(body, "password");
        if (email == null || !EMAIL.matcher(email).matches()) throw loginError(400, false, "a valid e-mail address is required");
        if (password == null || password.length() < MIN_PASSWORD) {
            throw loginError(400, false, "the password needs at least " + MIN_PASSWORD + " characters");
        }
        if (usersByEmail.containsKey(email)) throw loginError(409, false, "a user with this e-mail exists");
        JsonObject tick = body.has("tickboxes") && body.get("tickboxes").isJsonObject() ? body.getAsJsonObject("tickboxes") : null;
        if (tick == null || !bool(tick, "messagingAgreed")) throw loginError(400, true, "the channel's user agreements must be accepted");
        User u = new User();
        u.uid = Long.toString(nextUid++);
        u.email = email;
        u.salt = new byte[16];
        random.nextBytes(u.salt);
        u.hash = hash(password, u.salt);
        u.registrations.add(channelName);
        boolean optIn = bool(body, "optIn");
        Map<String, Boolean> agreements = new LinkedHashMap<>();
        for (String a : AGREEMENTS) agreements.put(a, bool(tick, a));
        u.agreements.put(channelName, agreements);
        for (String m : NOTIF_MAPS) {
            boolean on = !m.startsWith("profileDataCaptured");
            if (m.equals("notifChannelNewsByChannelUniqueName")) on = optIn;
            u.notif.computeIfAbsent(m, k -> new LinkedHashMap<>()).put(channelName, on);
        }
        // Every account gets the channel's free bundles.
        for (JsonObject b : bundles.values()) {
            if ("FREE".equals(str(b, "accessTypeCode"))) {
                Subscription s = new Subscription();
                s.id = nextSubscriptionId++;
                s.bundleId = b.get("id").getAsLong();
                s.bundleUniqueName = str(b, "uniqueName");
                s.paymentProviderCode = "FREE";
                s.status = "ACTIVE";
                u.subscriptions.add(s);
            }
        }
        usersByUid.put(u.uid, u);
        usersByEmail.put(email, u);
        return loginResponse(newSession(u), u);
    }

    synchronized JsonObject login(JsonObject body) {
        String email = lower(firstString(body, "username", "email"));
        String password = firstString(body, "password");
        if (email == null || email.isBlank() || password == null || password.isEmpty()) {
            throw loginError(400, false, "username and password are required");
        }
        User u = usersByEmail.get(email);
        if (u == null || !java.security.MessageDigest.isEqual(u.hash, hash(password, u.salt))) {
            throw loginError(401, false, "wrong e-mail or password");
        }
        if (u.deletionRequested) throw loginError(403, false, "this account is closed (deletion requested)");
        JsonElement tickEl = body.get("tickboxes");
        if (tickEl != null && tickEl.isJsonObject() && bool(tickEl.getAsJsonObject(), "messagingAgreed")) {
            Map<String, Boolean> agreements = new LinkedHashMap<>();
            for (String a : AGREEMENTS) agreements.put(a, bool(tickEl.getAsJsonObject(), a));
            u.agreements.put(channelName, agreements);
        }
        Map<String, Boolean> agreed = u.agreements.get(channelName);
        if (agreed == null || !Boolean.TRUE.equals(agreed.get("messagingAgreed"))) {
            throw loginError(400, true, "the channel's user agreements must be accepted");
        }
        if (!u.registrations.contains(channelName)) u.registrations.add(channelName);
        return loginResponse(newSession(u), u);
    }

    synchronized void logout(String token) {
        requireUser(token);
        sessions.remove(token);
    }

    private String newSession(User u) {
        byte[] b = new byte[24];
        random.nextBytes(b);
        String token = HexFormat.of().formatHex(b);
        sessions.put(token, u.uid);
        return token;
    }

    private JsonObject loginResponse(String token, User u) {
        JsonObject o = new JsonObject();
        o.addProperty("authKey", token);
        o.addProperty("userAgreementsRequired", false);
        o.add("user", userDto(u, false));
        return o;
    }

    synchronized JsonObject userResponse(User u, boolean filterInactive) {
        JsonObject o = new JsonObject();
        o.add("user", userDto(u, filterInactive));
        return o;
    }

    /** Every field of the app's UserDto. */
    private JsonObject userDto(User u, boolean filterInactive) {
        JsonObject o = new JsonObject();
        JsonObject agreements = new JsonObject();
        u.agreements.forEach((ch, m) -> agreements.add(ch, booleanMap(m)));
        o.add("agreementsByChannelUniqueName", agreements);
        o.add("bundleSubscriptions", subscriptionsJson(u, filterInactive));
        JsonArray regs = new JsonArray();
        u.registrations.forEach(regs::add);
        o.add("channelRegistrations", regs);
        JsonArray roles = new JsonArray();
        JsonObject role = new JsonObject();
        role.addProperty("channelId", channelId);
        JsonArray names = new JsonArray();
        names.add("FAN");
        role.add("roles", names);
        roles.add(role);
        o.add("channelRoles", roles);
        JsonArray channelSubs = new JsonArray();
        boolean paid = u.subscriptions.stream().anyMatch(s -> isActive(s) && !"FREE".equals(s.paymentProviderCode));
        if (paid) channelSubs.add(channelId);
        o.add("channelSubscriptions", channelSubs);
        o.addProperty("email", u.email);
        o.addProperty("emailVerified", u.emailVerified);
        o.add("firstNamesByChannelUniqueName", stringMap(u.firstNames));
        o.add("imageUrl", u.imageUrl == null ? JsonNull.INSTANCE : new JsonPrimitive(u.imageUrl));
        o.add("lastNamesByChannelUniqueName", stringMap(u.lastNames));
        for (String m : NOTIF_MAPS) o.add(m, booleanMap(u.notif.getOrDefault(m, Map.of())));
        o.addProperty("uid", u.uid);
        o.add("usernamesByChannelUniqueName", stringMap(u.usernames));
        return o;
    }

    private JsonArray subscriptionsJson(User u, boolean onlyActive) {
        JsonArray arr = new JsonArray();
        for (Subscription s : u.subscriptions) {
            if (onlyActive && !isActive(s)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("bundleId", s.bundleId);
            o.addProperty("bundleUniqueName", s.bundleUniqueName);
            o.addProperty("channelId", channelId);
            o.addProperty("channelUniqueName", channelName);
            o.add("endDate", s.endDate == null ? JsonNull.INSTANCE : new JsonPrimitive(s.endDate));
            o.addProperty("id", s.id);
            o.add("paymentProviderCode", s.paymentProviderCode == null ? JsonNull.INSTANCE : new JsonPrimitive(s.paymentProviderCode));
            o.addProperty("status", s.status);
            arr.add(o);
        }
        return arr;
    }

    private static JsonObject stringMap(Map<String, String> m) {
        JsonObject o = new JsonObject();
        m.forEach(o::addProperty);
        return o;
    }

    private static JsonObject booleanMap(Map<String, Boolean> m) {
        JsonObject o = new JsonObject();
        m.forEach(o::addProperty);
        return o;
    }

    /** UpdateUserRequest: every field optional; name becomes the channel username. */
    synchronized JsonObject updateUser(User u, JsonObject body) {
        String email = lower(firstString(body, "email"));
        if (email != null && !email.isBlank() && !email.equals(u.email)) {
            if (!EMAIL.matcher(email).matches()) throw error(400, "a valid e-mail address is required");
            if (usersByEmail.containsKey(email)) throw error(409, "a user with this e-mail exists");
            usersByEmail.remove(u.email);
            u.email = email;
            u.emailVerified = false;
            usersByEmail.put(email, u);
        }
        String name = firstString(body, "name");
        if (name != null && !name.isBlank()) {
            String n = name.trim();
            u.usernames.put(channelName, n);
            int sp = n.indexOf(' ');
            u.firstNames.put(channelName, sp < 0 ? n : n.substring(0, sp));
            if (sp > 0) u.lastNames.put(channelName, n.substring(sp + 1).trim());
            else u.lastNames.remove(channelName);
        }
        String phone = firstString(body, "telephone");
        if (phone != null) u.telephone = phone;
        if (body.has("notificationsOn") && !body.get("notificationsOn").isJsonNull()) {
            boolean on = bool(body, "notificationsOn");
            for (String m : NOTIF_MAPS) {
                if (m.startsWith("notif")) u.notif.computeIfAbsent(m, k -> new LinkedHashMap<>()).put(channelName, on);
            }
        }
        Map<String, Boolean> agreements = u.agreements.computeIfAbsent(channelName, k -> new LinkedHashMap<>());
        setIfPresent(body, "emailMarketingOptIn", agreements, "emailMarketingAgreed");
        setIfPresent(body, "smsMarketingOptIn", agreements, "smsMarketingAgreed");
        setIfPresent(body, "push", agreements, "pushMarketingAgreed");
        setIfPresent(body, "paperless", agreements, "paperlessMarketingAgreed");
        String avatar = firstString(body, "avatarId");
        if (avatar != null && !avatar.isBlank()) {
            String hex = String.format("%06x", avatar.hashCode() & 0xffffff);
            u.imageUrl = "{base}/media/image/" + hex + ".png?w=256&h=256";
        }
        u.notif.computeIfAbsent("profileDataCapturedByChannelUniqueName", k -> new LinkedHashMap<>())
                .put(channelName, u.usernames.containsKey(channelName));
        return userResponse(u, false);
    }

    private static void setIfPresent(JsonObject body, String field, Map<String, Boolean> target, String key) {
        JsonElement e = body.get(field);
        if (e != null && e.isJsonPrimitive()) target.put(key, e.getAsBoolean());
    }

    synchronized String requestEmailVerification(User u) {
        byte[] b = new byte[12];
        random.nextBytes(b);
        String token = HexFormat.of().formatHex(b);
        verifyTokens.values().removeIf(uid -> uid.equals(u.uid));
        verifyTokens.put(token, u.uid);
        return token;
    }

    synchronized String verificationTokenFor(String email) {
        User u = usersByEmail.get(lower(email));
        if (u == null) throw error(404, "unknown user");
        return verifyTokens.entrySet().stream().filter(e -> e.getValue().equals(u.uid)).map(Map.Entry::getKey)
                .findFirst().orElseThrow(() -> error(404, "no verification was requested for this user"));
    }

    synchronized void verifyEmail(String token) {
        String uid = token == null ? null : verifyTokens.remove(token);
        if (uid == null) throw error(400, "invalid or used verification token");
        usersByUid.get(uid).emailVerified = true;
    }

    /** Closes the account: its sessions end and later logins get 403. */
    synchronized void requestAccountDeletion(User u, JsonObject body) {
        String userId = firstString(body, "userId");
        if (userId == null || userId.isBlank()) throw error(400, "userId is required");
        if (!userId.equals(u.uid)) throw error(403, "an account can only ask for its own deletion");
        u.deletionRequested = true;
        sessions.values().removeIf(uid -> uid.equals(u.uid));
    }

    synchronized void updateDevice(String guid, User user, JsonObject body) {
        if (guid == null || guid.isBlank()) throw error(400, "the X-DEVICE-GUID header is required");
        String pushToken = firstString(body, "pushNotificationToken", "token");
        if (pushToken == null || pushToken.isBlank()) throw error(400, "pushNotificationToken is required");
        JsonElement ci = body.get("channelIdentifier");
        if (ci != null && ci.isJsonObject()) {
            String un = str(ci.getAsJsonObject(), "uniqueName");
            if (un != null && !matchesChannel(un)) throw error(404, "unknown channel: " + un);
        }
        JsonObject d = new JsonObject();
        d.addProperty("guid", guid);
        d.addProperty("pushNotificationToken", pushToken);
        d.add("uid", user == null ? JsonNull.INSTANCE : new JsonPrimitive(user.uid));
        d.addProperty("updatedAt", Instant.now().getEpochSecond());
        devices.put(guid, d);
    }

    synchronized JsonObject device(String guid) {
        return devices.get(guid);
    }

    /** PostListOfLogsRequestBody: a list of ContentPlaybackEvent, bare or under logs/events/items. */
    synchronized int addPlayLogs(User user, JsonElement body) {
        JsonArray events = new JsonArray();
        if (body.isJsonArray()) {
            events = body.getAsJsonArray();
        } else if (body.isJsonObject()) {
            JsonObject o = body.getAsJsonObject();
            boolean found = false;
            for (String k : new String[] {"logs", "events", "items", "playbackEvents", "list"}) {
                if (o.has(k) && o.get(k).isJsonArray()) {
                    events = o.getAsJsonArray(k);
                    found = true;
                    break;
                }
            }
            if (!found) events.add(o);
        }
        int stored = 0;
        for (JsonElement e : events) {
            if (!e.isJsonObject()) continue;
            JsonObject ev = e.getAsJsonObject().deepCopy();
            JsonElement track = ev.get("trackId");
            if (track == null || !track.isJsonPrimitive()) continue;
            if (!ev.has("timeStamp") || ev.get("timeStamp").isJsonNull()) ev.addProperty("timeStamp", Instant.now().getEpochSecond());
            ev.add("_uid", user == null ? JsonNull.INSTANCE : new JsonPrimitive(user.uid));
            playLogs.add(ev);
            stored++;
        }
        if (stored == 0) throw error(400, "no playback event with a trackId");
        return stored;
    }

    synchronized int playLogCount() {
        return playLogs.size();
    }

    // ---------------------------------------------------------------- access and media

    /** The app's own rule (resolveActionState): FULL is open, *_LOGIN/LEAD_MAGNET need a user, RESTRICTED/PRIVATE a bundle. */
    static boolean mayAccess(JsonObject content, User user) {
        JsonElement vt = content.get("viewType");
        String viewType = vt == null || vt.isJsonNull() ? "FULL" : vt.getAsString();
        return switch (viewType) {
            case "RESTRICTED_LOGIN", "RESTRICTED_LEAD_MAGNET" -> user != null;
            case "RESTRICTED", "PRIVATE" -> {
                if (user == null) yield false;
                JsonElement ids = content.get("bundleIds");
                if (ids == null || !ids.isJsonArray()) yield false;
                for (JsonElement id : ids.getAsJsonArray()) if (isSubscribed(user, id.getAsLong())) yield true;
                yield false;
            }
            default -> true;
        };
    }

    /** 401 when a login would help, 403 when the logged-in caller lacks the bundle. */
    void requireAccess(JsonObject content, User user) {
        if (mayAccess(content, user)) return;
        if (user == null) throw error(401, "log in to access this content");
        throw error(403, "this content needs a subscription to one of its bundles");
    }

    synchronized String ticket(String resource, User user) {
        long now = Instant.now().getEpochSecond();
        tickets.values().removeIf(t -> t.expiresAt < now);
        byte[] b = new byte[12];
        random.nextBytes(b);
        String t = HexFormat.of().formatHex(b);
        tickets.put(t, new Ticket(resource, user == null ? null : user.uid, now + TICKET_SECONDS));
        return t;
    }

    synchronized boolean ticketValid(String ticket, String resource) {
        Ticket t = ticket == null ? null : tickets.get(ticket);
        return t != null && t.resource.equals(resource) && t.expiresAt >= Instant.now().getEpochSecond();
    }

    /** The contents that offer this attachment (as readable or downloadable). */
    List<JsonObject> contentsWithAttachment(long attachmentId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : contents.values()) {
            Set<Long> ids = new LinkedHashSet<>();
            JsonElement r = c.get("readableAttachmentId");
            if (r != null && !r.isJsonNull()) ids.add(r.getAsLong());
            JsonElement d = c.get("downloadableAttachmentIds");
            if (d != null && d.isJsonArray()) d.getAsJsonArray().forEach(x -> ids.add(x.getAsLong()));
            if (ids.contains(attachmentId)) out.add(c);
        }
        return out;
    }

    // ---------------------------------------------------------------- comments

    synchronized JsonObject listComments(long contentId, Long parentId, Map<String, String> q) {
        requireContent(contentId);
        if (parentId != null) requireComment(contentId, parentId);
        List<Comment> list = new ArrayList<>();
        for (Comment c : comments) {
            if (c.contentId == contentId && java.util.Objects.equals(c.parentId, parentId)) list.add(c);
        }
        // Threads newest first; replies in the order they were written.
        if (parentId == null) java.util.Collections.reverse(list);
        int offset = Math.max(0, intParam(q, "offset", 0));
        int limit = intParam(q, "limit", 50);
        if (limit <= 0) limit = 50;
        limit = Math.min(limit, 100);
        int start = Math.min(offset, list.size());
        int end = Math.min(list.size(), start + limit);
        JsonArray arr = new JsonArray();
        for (Comment c : list.subList(start, end)) arr.add(commentDto(c));
        JsonObject pagination = new JsonObject();
        pagination.addProperty("offset", start);
        pagination.addProperty("limit", limit);
        pagination.addProperty("total", list.size());
        if (end < list.size()) {
            JsonObject next = new JsonObject();
            next.addProperty("offset", end);
            next.addProperty("limit", limit);
            pagination.add("next", next);
        } else {
            pagination.add("next", JsonNull.INSTANCE);
        }
        JsonObject o = new JsonObject();
        o.add("comments", arr);
        o.add("pagination", pagination);
        return o;
    }

    private Comment requireComment(long contentId, long commentId) {
        return comments.stream().filter(c -> c.id == commentId && c.contentId == contentId).findFirst()
                .orElseThrow(() -> error(404, "unknown comment " + commentId + " on content " + contentId));
    }

    /** Needs a user with a verified e-mail and a channel username, access to the content, and comments enabled. */
    synchronized JsonObject postComment(User user, long contentId, Long parentId, JsonObject body) {
        JsonObject content = requireContent(contentId);
        JsonElement enabled = content.get("hasCommentsEnabled");
        if (enabled == null || enabled.isJsonNull() || !enabled.getAsBoolean()) throw error(403, "comments are disabled on this content");
        requireAccess(content, user);
        if (!user.emailVerified) throw error(403, "verify your e-mail address before commenting");
        String username = user.usernames.get(channelName);
        if (username == null || username.isBlank()) throw error(403, "set a channel username before commenting");
        JsonElement ci = body.get("channelIdentifier");
        if (ci != null && ci.isJsonObject()) {
            String un = str(ci.getAsJsonObject(), "uniqueName");
            if (un != null && !matchesChannel(un)) throw error(400, "the comment names another channel: " + un);
        }
        String text = firstString(body, "comment");
        if (text == null || text.isBlank()) throw error(400, "the comment is empty");
        if (text.length() > 2000) throw error(400, "the comment is longer than 2000 characters");
        Long parent = null;
        if (parentId != null) {
            Comment p = requireComment(contentId, parentId);
            // Replies stay one level deep: a reply to a reply joins the top-level thread.
            parent = p.parentId != null ? p.parentId : p.id;
        }
        Comment c = new Comment();
        c.id = nextCommentId++;
        c.contentId = contentId;
        c.parentId = parent;
        c.uid = user.uid;
        c.text = text.trim();
        c.createdAt = Instant.now().getEpochSecond();
        comments.add(c);
        JsonObject data = new JsonObject();
        data.add("comment", commentDto(c));
        JsonObject o = new JsonObject();
        o.add("data", data);
        o.addProperty("message", parent == null ? "comment posted" : "reply posted");
        return o;
    }

    /** The fields of CommentPost.Comment plus the comment count of a thread (children). */
    private JsonObject commentDto(Comment c) {
        JsonObject o = new JsonObject();
        o.addProperty("body", c.text);
        o.addProperty("commentId", c.id);
        o.addProperty("content", c.text);
        o.addProperty("createdAt", c.createdAt);
        o.addProperty("id", c.id);
        o.add("parentId", c.parentId == null ? JsonNull.INSTANCE : new JsonPrimitive(c.parentId));
        o.addProperty("children", comments.stream().filter(x -> java.util.Objects.equals(x.parentId, c.id)).count());
        User u = usersByUid.get(c.uid);
        JsonObject user = new JsonObject();
        user.add("imageUrl", u.imageUrl == null ? JsonNull.INSTANCE : new JsonPrimitive(u.imageUrl));
        String username = u.usernames.getOrDefault(channelName, u.email.substring(0, u.email.indexOf('@')));
        user.addProperty("name", username);
        user.addProperty("uid", Long.parseLong(u.uid));
        user.addProperty("username", username);
        o.add("user", user);
        return o;
    }

    // ---------------------------------------------------------------- helpers

    static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    private static long num(JsonObject o, String name) {
        JsonElement e = o.get(name);
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsLong();
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    static String firstString(JsonObject o, String... names) {
        for (String n : names) {
            String v = str(o, n);
            if (v != null) return v;
        }
        return null;
    }

    private static boolean bool(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e != null && e.isJsonPrimitive() && e.getAsBoolean();
    }

    private static String lower(String s) {
        return s == null ? null : s.trim().toLowerCase(Locale.ROOT);
    }

    private static byte[] hash(String password, byte[] salt) {
        try {
            KeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 20000, 256);
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
