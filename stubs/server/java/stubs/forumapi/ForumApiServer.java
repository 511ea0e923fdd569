/*
 * Stand-in for the forum's backend, for tests and tries on this machine: the REST API that the app's
 * Retrofit clients call at fws.example and api.example, and the OpenID Connect sign-in issuer at
 * login.example/authentication/v1/sso. It binds to 127.0.0.1 on a free port, loads the seed JSON files
 * (stubs/server/seed, on the test class path as forumapi/seed/), keeps them in memory, computes each
 * reply from that data and the request (filters, paging headers, per-user state) and applies writes.
 * Tokens are HS256 JWTs signed with a key made at start. Start: ForumApiServer.start(); base URL:
 * baseUrl(), also put in the system property forum.api.url.
 */
package stubs.forumapi;

import static java.nio.charset.StandardCharsets.UTF_8;
import static java.util.stream.Collectors.joining;
import static java.util.stream.Collectors.toList;

import com.google.gson.*;
import com.sendbird.android.internal.LocalChatServer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.*;
import java.security.*;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.Predicate;
import java.util.regex.*;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class ForumApiServer {
    public static final String ISSUER = "https://login.example/authentication/v1/sso";
    public static final String URL_PROPERTY = "forum.api.url";
    static final String[] SEEDS = {"users", "organizations", "events", "registrations", "sessions", "agenda", "flags",
        "business_cards", "card_backgrounds", "notifications", "bilaterals", "personal_entries", "documents", "articles", "settings"};
    static final List<String> FACETS = List.of("formattedDates", "tracks", "programmes", "formats", "types", "rooms",
        "organizations", "countries", "industries");
    static final DateTimeFormatter DAY_KEY = DateTimeFormatter.ofPattern("dd MMM yy", Locale.US);
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX");
    static final Set<String> OPEN_STATES = Set.of("pending", "confirmed");
    /** The profile update's keys (my details' phone save) that name other fields of a user's record. */
    static final Map<String, String> PROFILE_FIELDS = Map.of("mobile_phone", "mobilePhone", "show_mobile_phone", "showMobilePhoneNumber",
        "show_phone", "showFixedPhoneNumber");
    static final Gson GSON = new Gson();

    private final Map<String, Map<String, JsonObject>> db = new HashMap<>();
    private final List<Route> routes = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private final byte[] key = new byte[32];
    private HttpServer http;
    private int seq;
    /** Lifetime of issued access and ID tokens in seconds; a test may shorten it to make the app refresh. */
    public volatile long tokenSeconds = 3600;
    public volatile Clock clock = Clock.systemUTC();

    public static ForumApiServer start() throws IOException { return start(0); }

    public static ForumApiServer start(int port) throws IOException {
        ForumApiServer s = new ForumApiServer();
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.http.createContext("/", s::serve);
        s.http.start();
        System.setProperty(URL_PROPERTY, s.baseUrl());
        return s;
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).baseUrl());
    }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }
    public void stop() { http.stop(0); }

    /** A copy of one stored record (collections are named as the seed files), or null. */
    public synchronized JsonObject record(String collection, String id) {
        JsonObject o = find(collection, id);
        return o == null ? null : o.deepCopy();
    }

    /**
     * Stores a copy of a record (replacing the one with its id), for a test's own call that changes
     * what the API answers, e.g. the app-versions setting the update check reads; returns the record
     * it replaced, or null.
     */
    public synchronized JsonObject store(String collection, JsonObject record) {
        JsonObject old = record(collection, record.has("id") ? s(record, "id") : null);
        put(collection, record.deepCopy());
        return old;
    }

    /** An access token for a user, as the token endpoint issues it, for tests that skip the sign-in pages. */
    public synchronized String accessToken(String userId) { return jwt(claims(one("users", userId), "test")); }

    /** Which user the authorization endpoint signs in when the request carries no login_hint. */
    public synchronized void signInAs(String userId) { one("settings", "sign-in").addProperty("userId", s(one("users", userId), "id")); }

    private ForumApiServer() throws IOException {
        random.nextBytes(key);
        for (String name : SEEDS) {
            try (InputStream in = ForumApiServer.class.getResourceAsStream("/forumapi/seed/" + name + ".json")) {
                if (in == null) throw new FileNotFoundException("forumapi/seed/" + name + ".json");
                JsonParser.parseReader(new InputStreamReader(in, UTF_8)).getAsJsonArray().forEach(e -> put(name, e.getAsJsonObject()));
            }
        }
        signIn();
        events();
        sessions();
        people();
        search();
        cardsAndNotifications();
        bilaterals();
    }

    // ---- HTTP, routing, paging ----

    private interface Handler { Object on(Req r) throws Exception; }
    private record Route(String method, Pattern pattern, List<String> names, boolean open, Handler handler) {}
    private record Reply(int status, Object body, Map<String, String> headers) {}
    private record Hit(String type, JsonObject doc) {}

    static final class HttpError extends RuntimeException {
        final int status;
        HttpError(int status, String message) { super(message); this.status = status; }
    }

    static final class Req {
        final HttpExchange ex;
        final String method, path, body;
        final Map<String, List<String>> query, form;
        final Map<String, String> p = new HashMap<>();
        JsonObject user;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            body = new String(ex.getRequestBody().readAllBytes(), UTF_8).trim();
            query = params(ex.getRequestURI().getRawQuery());
            form = body.startsWith("{") || body.startsWith("[") ? Map.of() : params(body);
        }
        String q(String k) { List<String> v = query.get(k); return v == null || v.get(0).isEmpty() ? null : v.get(0); }
        int qi(String k, int def) { String v = q(k); return v == null ? def : Integer.parseInt(v); }
        String f(String k) { List<String> v = form.get(k); return v == null ? null : v.get(0); }
        String p(String k) { return p.get(k); }
        JsonObject json() { return body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject(); }
        String me() { return s(user, "id"); }
        String header(String k) { return ex.getRequestHeaders().getFirst(k); }
        String base() { return "http://" + header("Host") + "/"; }
    }

    private void on(String method, String path, Handler h) { route(method, path, false, h); }
    private void open(String method, String path, Handler h) { route(method, path, true, h); }

    private void route(String method, String path, boolean open, Handler h) {
        List<String> names = new ArrayList<>();
        for (Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path); m.find(); ) names.add(m.group(1));
        routes.add(new Route(method, Pattern.compile(path.replaceAll("\\{\\w+}", "([^/]+)")), names, open, h));
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = dispatch(new Req(ex));
        } catch (HttpError e) {
            reply = new Reply(e.status, obj("error", e.getMessage()), Map.of());
        } catch (Exception e) {
            reply = new Reply(400, obj("error", "bad request: " + e), Map.of());
        }
        byte[] out = reply.body == null ? new byte[0] : (reply.body instanceof String t ? t : GSON.toJson(reply.body)).getBytes(UTF_8);
        reply.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        if (out.length > 0) ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply.status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private synchronized Reply dispatch(Req r) throws Exception {
        boolean pathKnown = false;
        for (Route rt : routes) {
            Matcher m = rt.pattern.matcher(r.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!rt.method.equals(r.method)) continue;
            for (int i = 0; i < rt.names.size(); i++) r.p.put(rt.names.get(i), m.group(i + 1));
            if (!rt.open) r.user = caller(r);
            Object o = rt.handler.on(r);
            return o instanceof Reply rep ? rep : new Reply(o == null ? 204 : 200, o, Map.of());
        }
        throw err(pathKnown ? 405 : 404, "no route for " + r.method + " " + r.path);
    }

    private JsonObject caller(Req r) {
        String h = r.header("Authorization");
        JsonObject c = h != null && h.startsWith("Bearer ") ? verify(h.substring(7), true) : null;
        // A caller with no usable token gets only a 401 status and a JSON error body, with no
        // WWW-Authenticate header. This is unlike a bearer-token resource server under RFC 6750,
        // which must send that header with a Bearer challenge when the token is missing, invalid
        // or expired.
        if (c == null) throw err(401, "missing, invalid or expired token");
        return one("users", s(c, "sub"));
    }

    static HttpError err(int status, String message) { return new HttpError(status, message); }
    static Reply redirect(String location) { return new Reply(302, null, Map.of("Location", location)); }
    static JsonObject ok() { return obj("success", true); }

    /** A slice of a list with the X-Count/X-Total headers and, when more follow, a Link to the next slice. */
    private static Reply slice(Req r, List<? extends JsonElement> items, int from, int size, String pageParam, Object nextValue) {
        int n = items.size();
        Map<String, String> h = new HashMap<>(Map.of("X-Total", "" + n, "X-Count", "" + n));
        if (from + size < n) h.put("Link", "<" + withParam(r, pageParam, nextValue) + ">; rel=\"next\"");
        return new Reply(200, arr(items.subList(Math.min(from, n), Math.min(from + size, n))), h);
    }

    /** One page of a REST list (page, per_page). */
    private static Reply page(Req r, List<? extends JsonElement> items) {
        int per = r.qi("per_page", 20), page = Math.max(1, r.qi("page", 1));
        return slice(r, items, (page - 1) * per, per, "page", page + 1);
    }

    private static String withParam(Req r, String k, Object v) {
        Map<String, List<String>> q = new LinkedHashMap<>(r.query);
        q.put(k, List.of(String.valueOf(v)));
        return r.base() + r.path.substring(1) + "?" + q.entrySet().stream()
            .flatMap(e -> e.getValue().stream().map(x -> enc(e.getKey()) + "=" + enc(x))).collect(joining("&"));
    }

    // ---- store and JSON helpers ----

    private Map<String, JsonObject> table(String c) { return db.computeIfAbsent(c, k -> new LinkedHashMap<>()); }
    private List<JsonObject> all(String c) { return new ArrayList<>(table(c).values()); }
    private List<JsonObject> where(String c, Predicate<JsonObject> p) { return all(c).stream().filter(p).collect(toList()); }
    private JsonObject find(String c, String id) { return id == null ? null : table(c).get(id); }

    private JsonObject one(String c, String id) {
        JsonObject o = find(c, id);
        if (o == null) throw err(404, c + " " + id + " not found");
        return o;
    }

    private JsonObject put(String c, JsonObject o) {
        if (!o.has("id")) o.addProperty("id", newId(c));
        table(c).put(s(o, "id"), o);
        return o;
    }

    private String newId(String prefix) { return prefix + "-" + String.format("%06d", ++seq); }
    private String token() { byte[] b = new byte[24]; random.nextBytes(b); return b64(b); }
    private Instant now() { return clock.instant(); }

    static JsonObject obj(Object... kv) { return with(new JsonObject(), kv); }

    static JsonObject with(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], kv[i + 1] instanceof JsonElement e ? e : GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static JsonArray arr(List<? extends JsonElement> l) { JsonArray a = new JsonArray(); l.forEach(a::add); return a; }

    static String s(JsonObject o, String... path) {
        JsonElement e = o;
        for (String k : path) e = e != null && e.isJsonObject() ? e.getAsJsonObject().get(k) : null;
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean b(JsonObject o, String k) { JsonElement e = o == null ? null : o.get(k); return e != null && e.isJsonPrimitive() && e.getAsBoolean(); }

    static List<JsonObject> objs(JsonElement a) {
        List<JsonObject> l = new ArrayList<>();
        if (a != null && a.isJsonArray()) a.getAsJsonArray().forEach(e -> l.add(e.getAsJsonObject()));
        return l;
    }

    static List<String> strs(JsonElement a) {
        List<String> l = new ArrayList<>();
        if (a != null && a.isJsonArray()) a.getAsJsonArray().forEach(e -> l.add(e.getAsString()));
        return l;
    }

    static List<String> names(JsonElement a) { return objs(a).stream().map(x -> s(x, "name")).collect(toList()); }
    /** A list parameter's values: comma-separated, or "|"-joined as the map's POI asks for a room's sessions (rooms=keywords|id). */
    static List<String> csv(String v) { return v == null ? List.of() : Arrays.asList(v.split("[,|]")); }
    static String enc(String v) { return URLEncoder.encode(v, UTF_8); }
    static String b64(byte[] b) { return Base64.getUrlEncoder().withoutPadding().encodeToString(b); }
    static String iso(OffsetDateTime t) { return ISO.format(t); }

    static Map<String, List<String>> params(String raw) {
        Map<String, List<String>> m = new LinkedHashMap<>();
        if (raw != null && !raw.isEmpty()) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), v = i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8);
            m.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return m;
    }

    /** A time from a request or record; a '+' that arrived unencoded in a query reads as a space. */
    static OffsetDateTime at(String text, ZoneId zone) {
        // "2027-01-19 10:00" (a date and time as the app's room check sends them) is a local time; any
        // other space is a "+" of an offset that the query decoding turned into a space.
        String t = text.trim().replaceFirst("^(\\d{4}-\\d{2}-\\d{2}) (\\d{2}:\\d{2})", "$1T$2").replace(' ', '+');
        try {
            return OffsetDateTime.parse(t);
        } catch (RuntimeException e) {
            return LocalDateTime.parse(t).atZone(zone).toOffsetDateTime();
        }
    }

    static OffsetDateTime start(JsonObject o) { return OffsetDateTime.parse(s(o, "startDatetime")); }
    static OffsetDateTime end(JsonObject o) { return OffsetDateTime.parse(s(o, "endDatetime")); }
    static LocalDate day(JsonObject o, String tz) {
        return start(o).atZoneSameInstant(tz == null || tz.isBlank() ? start(o).getOffset() : ZoneId.of(tz)).toLocalDate();
    }
    static Comparator<JsonObject> byTime(String field) { return Comparator.comparing(o -> OffsetDateTime.parse(s(o, field)).toInstant()); }

    static boolean matches(String query, JsonObject o, String... fields) {
        if (query == null) return true;
        String q = query.toLowerCase(Locale.ROOT);
        return Arrays.stream(fields).anyMatch(f -> s(o, f) != null && s(o, f).toLowerCase(Locale.ROOT).contains(q));
    }

    // ---- tokens and sign-in (OIDC issuer) ----

    private byte[] hmac(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return mac.doFinal(data.getBytes(UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Every token is an HMAC-SHA256 JWT keyed with the random 32 bytes made when this server
     * started, and that key never leaves the process, so only verify() can check these signatures.
     * OpenID Connect keys HS256 ID tokens with the client's secret so the client can check them
     * itself; a client here cannot.
     */
    private String jwt(JsonObject claims) {
        String head = b64(obj("alg", "HS256", "typ", "JWT").toString().getBytes(UTF_8)) + "." + b64(GSON.toJson(claims).getBytes(UTF_8));
        return head + "." + b64(hmac(head));
    }

    /** The claims of a token this server signed; null when forged, revoked or (with checkExpiry) expired. */
    private JsonObject verify(String token, boolean checkExpiry) {
        try {
            String[] p = token.split("\\.");
            if (p.length != 3 || !MessageDigest.isEqual(hmac(p[0] + "." + p[1]), Base64.getUrlDecoder().decode(p[2]))) return null;
            JsonObject c = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(p[1]), UTF_8)).getAsJsonObject();
            boolean live = !checkExpiry || c.get("exp").getAsLong() > now().getEpochSecond();
            return live && find("revoked", s(c, "jti")) == null ? c : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The claims AuthStateManager.parseUser reads (user, permissions, picture) plus the OIDC ones. */
    private JsonObject claims(JsonObject u, String audience) {
        JsonObject a = u.getAsJsonObject("account");
        long t = now().getEpochSecond();
        JsonObject user = obj("id", s(u, "id"), "salesforce_id", s(u, "id"), "full_name", s(u, "fullName"),
            "first_name", s(u, "firstName"), "last_name", s(u, "lastName"), "email", s(u, "email"), "username", s(a, "username"),
            "roles", a.get("roles"), "forum_staff", b(a, "forum_staff"), "super_admin", b(a, "super_admin"),
            "messaging_blocked", b(a, "messaging_blocked"), "top_level_organization_id", s(u, "topLevelOrganizationId"),
            "primary_organization", s(u, "organizationId"), "organization_name", s(u, "organizationName"));
        return obj("iss", ISSUER, "sub", s(u, "id"), "aud", audience, "iat", t, "exp", t + tokenSeconds, "jti", newId("jti"),
            "user", user, "permissions", a.get("permissions"), "picture", s(u, "photoUrl"));
    }

    private JsonObject tokens(String userId, String client, String scope, String nonce) {
        JsonObject u = one("users", userId), id = claims(u, client);
        if (nonce != null) id.addProperty("nonce", nonce);
        String refresh = s(put("refresh_tokens", obj("id", token(), "userId", userId, "clientId", client, "scope", scope)), "id");
        return obj("access_token", jwt(claims(u, client)), "token_type", "Bearer", "expires_in", tokenSeconds,
            "id_token", jwt(id), "refresh_token", refresh, "scope", scope);
    }

    private void signIn() {
        Handler discovery = r -> {
            String b = r.base() + "authentication/v1/sso/";
            // The issuer named here is always the fixed login.example address, while every
            // endpoint is built from the Host the request used, and HS256 is the only signing
            // algorithm listed. OpenID Connect Discovery wants the issuer to equal the URL the
            // document was fetched from, and RS256 in that list. A client that checks either of
            // these turns this document down.
            return obj("issuer", ISSUER, "authorization_endpoint", b + "authorize", "token_endpoint", b + "token",
                "revocation_endpoint", b + "revoke", "end_session_endpoint", b + "logout", "userinfo_endpoint", b + "userinfo",
                "jwks_uri", b + "jwks", "response_types_supported", List.of("code"), "subject_types_supported", List.of("public"),
                "id_token_signing_alg_values_supported", List.of("HS256"), "grant_types_supported", List.of("authorization_code", "refresh_token"),
                "scopes_supported", List.of("openid", "email", "profile", "api"), "code_challenge_methods_supported", List.of("S256", "plain"),
                "token_endpoint_auth_methods_supported", List.of("client_secret_basic", "client_secret_post"));
        };
        open("GET", "/.well-known/openid-configuration", discovery);
        open("GET", "/authentication/v1/sso/.well-known/openid-configuration", discovery);
        // The key set is always empty. A real issuer publishes here the public keys it signs with;
        // these tokens are signed with a symmetric key kept inside this server, so no key is
        // listed.
        open("GET", "/authentication/v1/sso/jwks", r -> obj("keys", new JsonArray()));
        // The reply is the nested user object built by claims(), which names the person under "id"
        // and has no "sub" member. An OpenID Connect UserInfo reply must always carry the subject
        // as "sub".
        on("GET", "/authentication/v1/sso/userinfo", r -> claims(r.user, "userinfo").getAsJsonObject("user"));
        // Signs in the login_hint user (id, e-mail or username) or the configured one, as a login page would.
        open("GET", "/authentication/v1/sso/authorize", r -> {
            String redirect = r.q("redirect_uri"), state = r.q("state"), hint = r.q("login_hint");
            // The redirect_uri is accepted as sent and is not compared with any list of addresses
            // for the client. Under OAuth 2.0 the authorization server makes public clients
            // register their redirect URIs and checks the request's value against them.
            if (redirect == null || r.q("client_id") == null) throw err(400, "invalid_request");
            String tail = state == null ? "" : "&state=" + enc(state), sep = redirect.contains("?") ? "&" : "?";
            if (!"code".equals(r.q("response_type"))) return redirect(redirect + sep + "error=unsupported_response_type" + tail);
            JsonObject u = hint == null ? one("users", s(one("settings", "sign-in"), "userId")) : all("users").stream()
                .filter(x -> hint.equals(s(x, "id")) || hint.equalsIgnoreCase(s(x, "email")) || hint.equalsIgnoreCase(s(x, "account", "username")))
                .findFirst().orElseThrow(() -> err(404, "no user " + hint));
            JsonObject grant = put("grants", obj("id", token(), "userId", s(u, "id"), "clientId", r.q("client_id"), "redirectUri", redirect,
                "nonce", r.q("nonce"), "challenge", r.q("code_challenge"), "method", r.q("code_challenge_method"), "scope", r.q("scope"),
                "exp", now().getEpochSecond() + 300));
            return redirect(redirect + sep + "code=" + enc(s(grant, "id")) + tail);
        });
        open("POST", "/authentication/v1/sso/token", r -> {
            String client = r.f("client_id"), basic = r.header("Authorization"), grantType = String.valueOf(r.f("grant_type"));
            // The Basic header gives only the client id, the part before the colon. Neither the
            // secret after it nor a client_secret form field is ever compared, although discovery
            // lists client_secret_basic and client_secret_post. Any id that equals the one the
            // grant or refresh token was issued to is therefore accepted.
            if (client == null && basic != null && basic.startsWith("Basic ")) {
                client = URLDecoder.decode(new String(Base64.getDecoder().decode(basic.substring(6)), UTF_8).split(":")[0], UTF_8);
            }
            if (client == null) throw err(401, "invalid_client");
            if (grantType.equals("authorization_code")) {
                JsonObject g = table("grants").remove(String.valueOf(r.f("code")));
                String challenge = g == null ? null : s(g, "challenge"), verifier = r.f("code_verifier");
                if (g == null || g.get("exp").getAsLong() < now().getEpochSecond() || !client.equals(s(g, "clientId"))
                    || !Objects.equals(s(g, "redirectUri"), r.f("redirect_uri"))) throw err(400, "invalid_grant");
                if (challenge != null && (verifier == null || !challenge.equals("S256".equals(s(g, "method"))
                    ? b64(MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(UTF_8))) : verifier))) throw err(400, "invalid_grant");
                return tokens(s(g, "userId"), client, s(g, "scope"), s(g, "nonce"));
            }
            if (!grantType.equals("refresh_token")) throw err(400, "unsupported_grant_type");
            JsonObject t = table("refresh_tokens").remove(String.valueOf(r.f("refresh_token")));
            if (t == null || !client.equals(s(t, "clientId"))) throw err(400, "invalid_grant");
            return tokens(s(t, "userId"), client, s(t, "scope"), null);
        });
        // Revocation endpoint, also ApiInterface.revokeToken: a refresh token is dropped, an access token blocked.
        open("POST", "/authentication/v1/sso/revoke", r -> {
            // The revocation endpoint reads no client credentials, ignores token_type_hint and
            // answers the same empty object whether or not the token was known. RFC 7009 has a
            // confidential client authenticate before the server revokes anything for it.
            String t = String.valueOf(r.f("token"));
            JsonObject c = table("refresh_tokens").remove(t) == null ? verify(t, false) : null;
            if (c != null) put("revoked", obj("id", s(c, "jti")));
            return obj();
        });
        open("GET", "/authentication/v1/sso/logout", r -> {
            JsonObject c = r.q("id_token_hint") == null ? null : verify(r.q("id_token_hint"), false);
            if (c != null) table("refresh_tokens").values().removeIf(t -> s(c, "sub").equals(s(t, "userId")));
            // Any post_logout_redirect_uri is followed as sent, with the state appended. OpenID
            // Connect RP-Initiated Logout only redirects to an address registered for the client.
            // The id_token_hint is checked for signature and revocation only, not for expiry, so
            // an expired ID token still ends that user's refresh tokens.
            String back = r.q("post_logout_redirect_uri");
            return back == null ? obj() : redirect(back + (r.q("state") == null ? "" : (back.contains("?") ? "&" : "?") + "state=" + enc(r.q("state"))));
        });
        on("POST", "/authentication/v1/sso/masquerade", r -> {
            JsonObject a = r.user.getAsJsonObject("account"), in = r.json();
            if (!b(a, "forum_staff") && !b(a, "super_admin")) throw err(403, "masquerade is for staff");
            return obj("id_token", jwt(with(claims(one("users", s(in, "masquerade_as")), s(in, "client_id")), "act", r.me())));
        });
        on("GET", "/authentication/v1/salesforce_id_token", r -> obj("salesforceIdToken", jwt(claims(r.user, "salesforce"))).toString());
        on("GET", "/authentication/v1/single_sign_on", r -> obj("token", jwt(claims(r.user, String.valueOf(r.q("ssoRedirectionUrl"))))));
        open("GET", "/feature-flags/v1/app-versions", r -> one("settings", "app-versions"));
        open("GET", "/feature-flags/v1/help-agent", r -> one("settings", "help-agent"));
        open("GET", "/livestream-selection", r -> {
            JsonObject l = one("settings", "livestream");
            return obj("eligibility", obj("dacast", b(l, "dacast"), "country_code", s(l, "country_code"),
                "ip", r.ex.getRemoteAddress().getAddress().getHostAddress(), "load_testing", b(l, "load_testing")));
        });
        open("GET", "/v1/{lang}/events/{e}/articles", r -> obj("data", arr(where("articles", a -> r.p("e").equals(s(a, "eventId"))))));
    }

    // ---- views of stored records ----

    /** A user as others see it (Participant/Member fields); contact details only where shared or own. */
    private JsonObject pub(JsonObject u, boolean contact) {
        JsonObject o = u.deepCopy(), org = find("organizations", s(u, "organizationId"));
        o.remove("account");
        o.remove("privacy");
        if (!contact && !b(u, "showEmail")) o.remove("email");
        if (!contact && !b(u, "showMobilePhoneNumber")) o.remove("mobilePhone");
        if (!contact && !b(u, "showFixedPhoneNumber")) o.remove("phone");
        with(o, "name", s(u, "fullName"), "primaryOrganization", s(u, "organizationName"));
        if (org != null) with(o, "organizationThumbnailUrl", s(org, "thumbnailUrl"),
            "organization", obj("id", s(org, "id"), "name", s(org, "name"), "thumbnailUrl", s(org, "thumbnailUrl")));
        return o;
    }

    private JsonObject pub(String userId) { return pub(one("users", userId), false); }

    private JsonObject reg(String userId, String eventId) {
        return where("registrations", g -> Objects.equals(userId, s(g, "userId")) && Objects.equals(eventId, s(g, "eventId")))
            .stream().findFirst().orElse(null);
    }

    private boolean registered(String userId, String eventId) { return "registered".equals(s(reg(userId, eventId), "status")); }
    private List<String> permissions(String userId, String eventId) { JsonObject g = reg(userId, eventId); return strs(g == null ? null : g.get("permissions")); }
    private boolean listed(JsonObject g) { return !"false".equals(s(g, "opportunity", "displayInParticipantListFinalValue")); }

    private JsonObject myReg(Req r) {
        JsonObject g = reg(r.me(), r.p("e"));
        if (g == null) throw err(404, "not registered for event " + r.p("e"));
        return g;
    }

    private JsonObject eventOut(JsonObject e, String me) {
        JsonObject g = reg(me, s(e, "id")), u = find("users", me);
        return with(e.deepCopy(), "opportunities", g == null || u == null ? List.of() : List.of(obj("id", s(g, "opportunity", "id"),
            "status", s(g, "opportunityStatus"), "user", me, "userFullName", s(u, "fullName"), "userThumbnailUrl", s(u, "thumbnailUrl"),
            "userPrimaryPosition", s(u, "positionTitle"))));
    }

    private boolean live(JsonObject s) {
        return s.has("webcastUrl") && !b(s, "cancelled") && !start(s).toInstant().isAfter(now()) && end(s).toInstant().isAfter(now());
    }

    private JsonObject sessionOut(JsonObject s) {
        List<JsonObject> speakers = new ArrayList<>();
        for (JsonObject x : objs(s.get("speakers"))) {
            JsonObject u = find("users", s(x, "id"));
            if (u != null) speakers.add(with(pub(u, false), "type", s(x, "type"), "photoURL", s(u, "photoUrl"), "participantSortByName", s(u, "lastName")));
        }
        JsonObject e = find("events", s(s, "event", "id"));
        return with(s.deepCopy(), "event", e == null ? s.get("event") : e, "speakers", speakers, "roomId", s(s, "room", "id"),
            "roomName", s(s, "room", "name"), "isLive", live(s));
    }

    private List<JsonObject> eventSessions(String eventId) { return where("sessions", x -> eventId.equals(s(x, "event", "id"))); }
    private JsonArray sessionsOut(List<JsonObject> l) { return arr(l.stream().limit(10).map(this::sessionOut).collect(toList())); }

    private JsonObject sessionIn(String eventId, String id) {
        JsonObject s = one("sessions", id);
        if (eventId != null && !eventId.equals(s(s, "event", "id"))) throw err(404, "session " + id + " is not in event " + eventId);
        return s;
    }

    private void notify(String to, String from, String type, String resourceId, String resourceName, String text, List<String> actions) {
        put("notifications", obj("id", newId("n"), "userId", to, "from", from, "resourceType", type, "resource", obj("id", resourceId, "englishName", resourceName),
            "text", text, "creationDate", now().toString(), "seen", false, "acknowledged", false, "source", "fws", "actions", actions));
    }

    // ---- events, registrations, event profile ----

    private void events() {
        on("GET", "/events/v1/events/{e}", r -> eventOut(one("events", r.p("e")), r.me()));
        // scope personal|all, status registered|all, timeperiod upcoming|past
        on("GET", "/events/v1/events_sessions", r -> {
            boolean past = "past".equals(r.q("timeperiod")), personal = "personal".equals(r.q("scope")), regOnly = "registered".equals(r.q("status"));
            Comparator<JsonObject> order = Comparator.comparing(e -> s(e, "startDate"));
            return page(r, all("events").stream().filter(e -> LocalDate.parse(s(e, "endDate")).isBefore(LocalDate.now(clock)) == past)
                .filter(e -> !regOnly || registered(r.me(), s(e, "id")))
                .filter(e -> !personal || registered(r.me(), s(e, "id")) || !where("agenda", a -> r.me().equals(s(a, "userId")) && s(e, "id").equals(s(a, "eventId"))).isEmpty())
                .sorted(past ? order.reversed() : order).map(e -> obj("type", "event", "data", eventOut(e, r.me()))).collect(toList()));
        });
        on("GET", "/events/v1/events/{e}/statistics", r -> obj(
            "numberOfParticipants", where("registrations", g -> r.p("e").equals(s(g, "eventId")) && "registered".equals(s(g, "status"))).size(),
            "numberOfSessions", eventSessions(s(one("events", r.p("e")), "id")).stream().filter(x -> !b(x, "cancelled")).count(),
            "numberOfProjects", one("events", r.p("e")).get("numberOfProjects")));
        on("GET", "/events/v1/events/{e}/logistics", r -> one("events", r.p("e")).get("logistics"));
        on("GET", "/events/v1/events/{e}/my_profile/logistics", r -> myReg(r).has("logistics") ? myReg(r).get("logistics") : obj());
        on("GET", "/events/v1/events/{e}/cochairs", r -> arr(where("registrations", g -> r.p("e").equals(s(g, "eventId")) && b(g, "cochair"))
            .stream().map(g -> pub(s(g, "userId"))).collect(toList())));
        on("GET", "/events/v1/events/{e}/participants/{p}", r -> {
            JsonObject g = reg(r.p("p"), r.p("e"));
            if (!registered(r.p("p"), r.p("e")) || !listed(g)) throw err(404, "not a listed participant of this event");
            return GSON.toJson(pub(r.p("p")));
        });
        on("GET", "/events/v1/events/{e}/my_profile", r -> profileInfo(myReg(r)));
        on("GET", "/events/v1/events/{e}/profiles/{u}", r -> profileInfo(Optional.ofNullable(reg(r.p("u"), r.p("e"))).orElseThrow(() -> err(404, "not registered"))));
        on("PATCH", "/events/v1/events/{e}/my_profile", r -> {
            JsonObject g = myReg(r);
            for (Map.Entry<String, JsonElement> x : r.json().entrySet()) {
                if (x.getKey().equals("displayInParticipantListOverride")) {
                    boolean listed = Set.of("listed", "true").contains(x.getValue().getAsString().toLowerCase(Locale.ROOT));
                    with(g.getAsJsonObject("opportunity"), "displayInParticipantListOverride", listed, "displayInParticipantListFinalValue", listed);
                } else if (!Set.of("id", "userId", "eventId", "permissions", "status", "badge").contains(x.getKey())) {
                    g.add(x.getKey(), x.getValue());
                }
            }
            return ok().toString();
        });
        on("GET", "/events/v1/events/{e}/my_profile/delegates", r -> arr(strs(myReg(r).get("delegates")).stream().map(this::pub).collect(toList())));
        on("GET", "/events/v1/events/{e}/my_roles", r -> arr(eventSessions(r.p("e")).stream().filter(s -> myRole(s, r.me()) != null).map(s -> {
            JsonObject ro = myRole(s, r.me());
            return obj("id", s(s, "id"), "roles", List.of(obj("id", s(ro, "id"), "badge", s(myReg(r), "badge", "badgeId"), "message", s(ro, "message"),
                "agendaStatus", s(ro, "status"), "color", s(ro, "color"), "status", s(ro, "status"), "source", "session", "type", s(ro, "type"),
                "constituentId", r.me(), "constituentName", s(r.user, "fullName"), "photoUrl", s(r.user, "photoUrl"))));
        }).collect(toList())));
        on("GET", "/library/v1/{id}/list", r -> arr(where("documents", d -> r.p("id").equals(s(d, "parentId")))));
        on("GET", "/registrations/api/V1/open-reg/whichreg/{e}", r ->
            List.of(obj("id", r.p("e"), "suggested_registration", s(one("events", r.p("e")), "registrationType"))));
        on("GET", "/registrations/api/V1/open-reg/action/{e}", r -> {
            String status = Objects.requireNonNullElse(s(reg(r.me(), r.p("e")), "status"), "not_registered_yet");
            boolean open = "open".equals(s(one("events", r.p("e")), "registrationType"));
            return obj("id", r.p("e"), "status", status, "action", !open ? "none" : "registered".equals(status) ? "cancel" : "register");
        });
        on("POST", "/registrations/api/V1/open-reg/registration/{e}", r -> {
            if (!"open".equals(s(one("events", r.p("e")), "registrationType"))) throw err(403, "registration is by invitation");
            JsonObject g = Optional.ofNullable(reg(r.me(), r.p("e"))).orElseGet(() -> put("registrations", obj("eventId", r.p("e"), "userId", r.me(),
                "class", "participant", "tier", "Participant", "participant", true, "permissions", List.of("event:participants_list"),
                "opportunity", obj("displayInParticipantListFinalValue", true))));
            with(g, "status", "registered", "opportunityStatus", "Closed/Registered");
            return ok().toString();
        });
        on("DELETE", "/registrations/api/V1/open-reg/registration/{e}", r -> {
            with(myReg(r), "status", "cancelled", "opportunityStatus", "Closed/Cancelled");
            return ok().toString();
        });
    }

    private JsonObject profileInfo(JsonObject g) {
        return obj("registration", obj("id", s(g, "id"), "badge", g.get("badge"), "withSpouse", b(g, "withSpouse"), "partner", b(g, "partner"),
                "participant", b(g, "participant"), "status", s(g, "status"), "class", s(g, "class"), "primaryEngagementManager", g.get("primaryEngagementManager")),
            "permissions", g.get("permissions"), "displayAccreditedProgrammeTab", b(g, "displayAccreditedProgrammeTab"), "opportunity", g.get("opportunity"));
    }

    // ---- sessions: lists, status, agenda writes, invitations, my agenda by day ----

    private JsonObject myRole(JsonObject s, String me) {
        return objs(s.get("roles")).stream().filter(ro -> Objects.equals(me, s(ro, "constituentId"))).findFirst().orElse(null);
    }

    private static String agendaId(String kind, String user, String session) { return kind + ":" + user + ":" + session; }
    private boolean has(String kind, String user, String session) { return find("agenda", agendaId(kind, user, session)) != null; }
    private long count(String kind, String session) { return where("agenda", a -> kind.equals(s(a, "kind")) && session.equals(s(a, "sessionId"))).size(); }

    /** The viewer's status and the actions the session screen offers (SessionStatus). */
    private JsonObject status(JsonObject s, String me) {
        String id = s(s, "id"), rs = s(myRole(s, me), "status"), note = null;
        boolean sel = has("selection", me, id), signed = has("signup", me, id), watching = has("watchlist", me, id);
        boolean ended = end(s).toInstant().isBefore(now()), cancelled = b(s, "cancelled");
        List<String> actions = new ArrayList<>();
        if (cancelled) note = "This session has been cancelled";
        else if (rs != null && !ended) {
            // A session that takes spouses, for a user registered with one: accept with the spouse, add or withdraw them.
            boolean spouse = spouse(s, me), withSpouse = b(myRole(s, me), "withSpouse");
            if ("Invited".equals(rs)) actions.addAll(spouse ? List.of("accept", "accept_with_spouse", "decline", "delegate") : List.of("accept", "decline", "delegate"));
            else if ("Accepted".equals(rs)) actions.addAll(spouse ? List.of("cancel", withSpouse ? "cancel_my_spouse_participation" : "add_my_spouse") : List.of("cancel"));
        }
        else if (!ended && b(s, "signupRequired")) {
            if (signed) actions.add("unsignup");
            else if (count("signup", id) < s.get("capacity").getAsLong()) actions.add("signup");
            else note = "This session is fully booked";
        } else if (!ended) actions.add(sel ? "remove_from_agenda" : "add_to_agenda");
        if (s.has("webcastUrl") && !cancelled) {
            if (!ended) actions.add(watching ? "remove_from_watchlist" : "add_to_watchlist");
            if (live(s)) actions.add("watch_livestream");
            else if (ended) actions.add("watch_replay");
        }
        JsonObject role = myRole(s, me);
        String agenda = rs != null ? rs : signed ? "Signed up" : sel ? "In my agenda" : null;
        boolean attending = sel || signed || "Accepted".equals(rs);
        return obj("shortMessage", note != null ? note : agenda, "longMessage", note, "agendaMessage", agenda, "agendaStatus", agenda,
            "agendaColor", s(role, "color"), "alertLevel", cancelled ? "error" : "info", "actions", actions, "actionsEnabled", !actions.isEmpty(),
            "invitationMessage", s(role, "message"), "role", obj("id", role != null ? s(role, "id") : agendaId("selection", me, id), "participant", pub(me),
                "status", agenda, "type", role != null ? s(role, "type") : "Participant", "watching", watching, "withSpouse", b(role, "withSpouse")),
            "virtualSessionButton", obj("displayJoinOnlineMeeting", attending && s.has("zoomUrl") && !ended, "textJoinOnlineMeeting", "Join online meeting"),
            "virtualClientType", s.has("zoomUrl") ? List.of("zoom") : List.of());
    }

    /** Whether the session takes spouses and the user's registration at its event comes with one. */
    private boolean spouse(JsonObject s, String me) { return b(s, "spouseAllowed") && b(reg(me, s(s, "event", "id")), "withSpouse"); }

    private JsonObject agendaWrite(Req r, String kind, String sessionId, boolean add) {
        JsonObject s = sessionIn(r.p("e"), sessionId);
        String id = agendaId(kind, r.me(), s(s, "id"));
        if (!add && table("agenda").remove(id) == null) throw err(404, "session " + sessionId + " is not in your " + kind);
        if (!add) return ok();
        if (b(s, "cancelled")) throw err(409, "session is cancelled");
        if (kind.equals("signup") && !b(s, "signupRequired")) throw err(400, "this session needs no sign-up");
        if (kind.equals("signup") && !has(kind, r.me(), s(s, "id")) && count("signup", s(s, "id")) >= s.get("capacity").getAsLong()) throw err(409, "session is full");
        // The agenda (not the watchlist) takes no session that overlaps an item already in it.
        if (!kind.equals("watchlist")) agendaItems(r.me(), s(s, "event", "id")).stream()
            .filter(i -> !s(i, "id").equals(s(s, "id")) && !b(i, "cancelled") && start(i).isBefore(end(s)) && end(i).isAfter(start(s))).findFirst()
            .ifPresent(i -> { throw err(409, "This session overlaps " + s(i, "name") + " in your agenda"); });
        put("agenda", obj("id", id, "kind", kind, "userId", r.me(), "eventId", s(s, "event", "id"), "sessionId", s(s, "id")));
        return ok();
    }

    private JsonArray byOverlap(List<JsonObject> pool, Set<String> topics, String except) {
        return sessionsOut(pool.stream().filter(x -> !s(x, "id").equals(except) && !b(x, "cancelled"))
            .filter(x -> names(x.get("topics")).stream().anyMatch(topics::contains))
            .sorted(Comparator.comparingLong((JsonObject x) -> -names(x.get("topics")).stream().filter(topics::contains).count())
                .thenComparing(byTime("startDatetime"))).collect(toList()));
    }

    private List<JsonObject> agendaItems(String user, String eventId) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject s : eventSessions(eventId)) {
            String rs = s(myRole(s, user), "status"), id = s(s, "id");
            String status = rs != null && !"Declined".equals(rs) ? ("Accepted".equals(rs) ? "confirmed" : "pending")
                : has("selection", user, id) || has("signup", user, id) ? "confirmed" : null;
            if (status == null) continue;
            JsonObject o = with(sessionOut(s), "status", status, "entityType", "session", "actions", status(s, user).get("actions"));
            List.of("speakers", "topics", "programmes", "organizers", "streams", "teamMembers", "webcastUrl", "zoomUrl").forEach(o::remove);
            items.add(o);
        }
        where("bilaterals", b -> eventId.equals(s(b, "event", "id")) && OPEN_STATES.contains(s(b, "status"))
            && (user.equals(s(b, "hostId")) || user.equals(s(b, "guestId")))).forEach(b -> items.add(bilateralOut(b, user)));
        where("personal_entries", p -> user.equals(s(p, "userId")) && eventId.equals(s(p, "eventId"))).forEach(p -> items.add(obj("id", s(p, "id"),
            "name", s(p, "subject"), "description", s(p, "body"), "startDatetime", s(p, "startDatetime"), "endDatetime", s(p, "endDatetime"),
            "fullLocation", s(p, "fullLocation"), "status", "confirmed", "entityType", "personal_entry", "recordType", "Personal_Entry", "event", obj("id", eventId),
            "actions", List.of("edit", "delete"))));
        items.sort(byTime("startDatetime"));
        return items;
    }

    /** Whose agenda a request reads: the caller's, or (delegates=) that of someone who made the caller a delegate. */
    private String agendaOwner(Req r) {
        String owner = Objects.requireNonNullElse(r.q("delegates"), r.me());
        JsonObject g = reg(owner, r.p("e"));
        if (!owner.equals(r.me()) && (g == null || !strs(g.get("delegates")).contains(r.me()))) throw err(403, "you are not a delegate of " + owner);
        return owner;
    }

    private JsonObject entry(Req r, String id) {
        JsonObject in = r.json(), p = id == null ? new JsonObject() : one("personal_entries", id);
        ZoneId z = ZoneId.of(s(one("events", r.p("e")), "timezone"));
        if (id != null && !r.me().equals(s(p, "userId"))) throw err(404, "personal entry " + id + " not found");
        if (s(in, "subject") == null || s(in, "subject").isBlank()) throw err(400, "subject is required");
        OffsetDateTime from = at(s(in, "startDatetime"), z), to = at(s(in, "endDatetime"), z);
        if (!to.isAfter(from)) throw err(400, "the entry must end after it starts");
        for (String k : List.of("subject", "body", "fullLocation")) p.addProperty(k, Objects.requireNonNullElse(s(in, k), ""));
        put("personal_entries", with(p, "startDatetime", iso(from), "endDatetime", iso(to), "userId", r.me(), "eventId", r.p("e")));
        return obj("id", s(p, "id"), "subject", s(p, "subject"), "startDatetime", iso(from), "endDatetime", iso(to),
            "body", s(p, "body"), "fullLocation", s(p, "fullLocation"), "event", r.p("e"));
    }

    private void sessions() {
        on("GET", "/events/v1/calendar/sessions/{id}", r -> sessionOut(one("sessions", r.p("id"))));
        on("GET", "/events/v1/events/{e}/sessions/most_popular", r -> sessionsOut(eventSessions(r.p("e")).stream()
            .sorted(Comparator.comparingLong((JsonObject x) -> -count("selection", s(x, "id")) - count("signup", s(x, "id")))).collect(toList())));
        on("GET", "/events/v1/events/{e}/sessions/recent", r -> sessionsOut(eventSessions(r.p("e")).stream()
            .sorted(Comparator.comparing((JsonObject x) -> Instant.parse(s(x, "createdDate"))).reversed()).collect(toList())));
        on("GET", "/events/v1/events/{e}/sessions/featured", r -> sessionsOut(eventSessions(r.p("e")).stream()
            .filter(x -> b(x, "featured")).sorted(byTime("startDatetime")).collect(toList())));
        on("GET", "/events/v1/events/{e}/sessions/{s}/recommended", r ->
            byOverlap(eventSessions(r.p("e")), new HashSet<>(names(sessionIn(r.p("e"), r.p("s")).get("topics"))), r.p("s")));
        // method=cb: sessions on the user's insight topics; method=cf: what people with overlapping agendas chose.
        on("GET", "/recommendation-engine/v1/recommendation/events/{e}/users/{u}", r -> {
            String u = s(one("users", r.p("u")), "id");
            Set<String> mine = new HashSet<>(), peers = new HashSet<>();
            where("agenda", a -> u.equals(s(a, "userId"))).forEach(a -> mine.add(s(a, "sessionId")));
            List<JsonObject> pool = eventSessions(r.p("e")).stream()
                .filter(x -> !mine.contains(s(x, "id")) && myRole(x, u) == null && end(x).toInstant().isAfter(now())).collect(toList());
            if ("cb".equals(r.q("method"))) return byOverlap(pool, new HashSet<>(names(one("users", u).get("insights"))), null);
            where("agenda", a -> mine.contains(s(a, "sessionId")) && !u.equals(s(a, "userId"))).forEach(a -> peers.add(s(a, "userId")));
            Map<String, Long> votes = new HashMap<>();
            where("agenda", a -> peers.contains(s(a, "userId"))).forEach(a -> votes.merge(s(a, "sessionId"), 1L, Long::sum));
            return sessionsOut(pool.stream().filter(x -> votes.containsKey(s(x, "id")))
                .sorted(Comparator.comparingLong((JsonObject x) -> -votes.get(s(x, "id")))).collect(toList()));
        });
        on("GET", "/events/v1/events/{e}/sessions/{s}/status", r -> status(sessionIn(r.p("e"), r.p("s")), r.me()));
        on("GET", "/events/v1/calendar/sessions/{s}/status", r -> status(one("sessions", r.p("s")), r.me()));
        on("GET", "/events/v1/calendar/sessions/{s}/my_profile", r -> {
            JsonObject s = one("sessions", r.p("s"));
            boolean member = myRole(s, r.me()) != null || has("selection", r.me(), r.p("s")) || has("signup", r.me(), r.p("s"));
            boolean team = objs(s.get("teamMembers")).stream().anyMatch(t -> r.me().equals(s(t, "userId")));
            return obj("member", member, "teamMember", team, "canEdit", team, "isOwner", team, "isCreator", false, "showAttendees", b(s, "showAttendees"));
        });
        on("GET", "/events/v1/calendar/sessions/{s}/streams", r -> Optional.ofNullable(one("sessions", r.p("s")).get("streams"))
            .orElseThrow(() -> err(404, "no streams for this session")));
        on("GET", "/events/v1/calendar/sessions/{s}/organisers", r -> arr(objs(one("sessions", r.p("s")).get("organizers")).stream()
            .map(o -> find("organizations", s(o, "organizationId"))).filter(Objects::nonNull).collect(toList())));
        on("GET", "/events/v1/calendar/sessions/{s}/team_members", r -> arr(objs(one("sessions", r.p("s")).get("teamMembers")).stream()
            .map(t -> obj("role", s(t, "role"), "user", pub(s(t, "userId")))).collect(toList())));
        on("GET", "/events/v1/user/{u}/events/{e}/sessions/speakers", r -> arr(eventSessions(r.p("e")).stream()
            .filter(x -> objs(x.get("speakers")).stream().anyMatch(sp -> r.p("u").equals(s(sp, "id"))))
            .sorted(byTime("startDatetime")).map(this::sessionOut).collect(toList())));
        on("GET", "/zoom/session/{s}/link", r -> {
            JsonObject s = one("sessions", r.p("s"));
            if (!b(status(s, r.me()).getAsJsonObject("virtualSessionButton"), "displayJoinOnlineMeeting")) throw err(403, "not attending an online session");
            return obj("url", s(s, "zoomUrl"));
        });
        on("POST", "/events/v1/events/{e}/my_agenda/selections", r -> agendaWrite(r, "selection", s(r.json(), "session_id"), true));
        on("DELETE", "/events/v1/events/{e}/my_agenda/selections/{s}", r -> agendaWrite(r, "selection", r.p("s"), false));
        on("POST", "/events/v1/events/{e}/my_watchlist", r -> agendaWrite(r, "watchlist", s(r.json(), "session_id"), true));
        on("DELETE", "/events/v1/events/{e}/my_watchlist/{s}", r -> agendaWrite(r, "watchlist", r.p("s"), false));
        on("POST", "/events/v1/events/{e}/my_agenda/signups", r -> agendaWrite(r, "signup", s(r.json(), "sessionId"), true));
        on("DELETE", "/events/v1/events/{e}/my_agenda/signups/{s}", r -> agendaWrite(r, "signup", r.p("s"), false));
        on("PATCH", "/events/v1/community-sessions/{s}/invitations", r -> {
            JsonObject role = Optional.ofNullable(myRole(one("sessions", r.p("s")), r.me())).orElseThrow(() -> err(403, "you are not invited to this session"));
            role.addProperty("status", String.valueOf(s(r.json(), "status")));
            return ok();
        });
        // Answers an invitation: a session role, or the guest/host role of a meeting request (id "<bilateral>-guest").
        on("PATCH", "/events/v1/events/{e}/my_agenda/invitations/{role}", r -> {
            String roleId = r.p("role"), action = String.valueOf(s(r.json(), "action"));
            if (roleId.endsWith("-guest") || roleId.endsWith("-host")) return answer(r, one("bilaterals", roleId.substring(0, roleId.lastIndexOf('-'))), action, null);
            JsonObject ses = all("sessions").stream().filter(s -> objs(s.get("roles")).stream().anyMatch(x -> roleId.equals(s(x, "id"))))
                .findFirst().orElseThrow(() -> err(404, "role " + roleId + " not found"));
            JsonObject ro = objs(ses.get("roles")).stream().filter(x -> roleId.equals(s(x, "id"))).findFirst().get();
            if (!r.me().equals(s(ro, "constituentId"))) throw err(403, "not your invitation");
            if (action.equals("delegate")) {
                JsonObject d = one("users", s(r.json(), "delegateTo"));
                with(ro, "constituentId", s(d, "id"), "constituentName", s(d, "fullName"), "status", "Invited");
                return ok();
            }
            if (Set.of("accept_with_spouse", "add_my_spouse", "cancel_my_spouse_participation").contains(action)) {
                if (!spouse(ses, r.me())) throw err(409, "this session takes no spouse of yours");
                if (!action.equals("accept_with_spouse") && !"Accepted".equals(s(ro, "status"))) throw err(409, "you have not accepted this session");
                with(ro, "status", "Accepted", "withSpouse", !action.equals("cancel_my_spouse_participation"));
                return ok();
            }
            if (!Set.of("accept", "decline", "cancel").contains(action)) throw err(400, "unknown action " + action);
            with(ro, "status", action.equals("accept") ? "Accepted" : "Declined", "withSpouse", false);
            return ok();
        });
        on("GET", "/events/v1/events/{e}/my_agenda", r -> arr(agendaItems(agendaOwner(r), r.p("e")).stream()
            .filter(i -> r.q("date") == null || day(i, r.q("timezone")).equals(LocalDate.parse(r.q("date")))).collect(toList())));
        on("GET", "/events/v1/events/{e}/my_agenda/filters", r -> obj("dates", agendaItems(agendaOwner(r), r.p("e")).stream()
            .map(i -> day(i, r.q("timezone"))).distinct().sorted().map(d -> d.format(DateTimeFormatter.ofPattern("dd-MM-yyyy"))).collect(toList())));
        on("POST", "/events/v1/events/{e}/my_agenda/personal_entries", r -> entry(r, null));
        on("PUT", "/events/v1/events/{e}/my_agenda/personal_entries/{id}", r -> entry(r, r.p("id")));
        on("DELETE", "/events/v1/events/{e}/my_agenda/personal_entries/{id}", r -> {
            JsonObject p = find("personal_entries", r.p("id"));
            if (p == null || !r.me().equals(s(p, "userId"))) throw err(404, "personal entry " + r.p("id") + " not found");
            table("personal_entries").remove(r.p("id"));
            return ok();
        });
    }

    // ---- people: profiles, follows, privacy, organisations, chat provisioning ----

    private List<JsonObject> myFlags(String me) { return where("flags", f -> me.equals(s(f, "userId"))); }
    private Set<String> followed(String me) { Set<String> t = new HashSet<>(); myFlags(me).stream().filter(f -> !"event".equals(s(f, "objectType"))).forEach(f -> t.add(s(f, "targetId"))); return t; }

    private List<JsonObject> cardsWith(String me, String other) {
        return where("business_cards", c -> Set.of(me, other).equals(Set.of(s(c, "from"), s(c, "to")))).stream()
            .sorted(byTime("lastModifiedDate").reversed()).collect(toList());
    }

    private boolean contact(String me, String other) { return me.equals(other) || !cardsWith(me, other).isEmpty(); }

    private JsonObject flag(Req r, String idOrTarget) {
        return myFlags(r.me()).stream().filter(f -> idOrTarget.equals(s(f, "id")) || idOrTarget.equals(s(f, "targetId")))
            .findFirst().orElseThrow(() -> err(404, "flag " + idOrTarget + " not found"));
    }

    /** The caller's social media entry {m}, or with m null a new one from the body; only on the caller's own profile. */
    private JsonObject social(Req r, String m) {
        if (!r.me().equals(r.p("u"))) throw err(403, "you can only edit your own profile");
        if (m != null) return objs(r.user.get("socialMedias")).stream().filter(x -> m.equals(s(x, "id"))).findFirst()
            .orElseThrow(() -> err(404, "social media " + m + " not found"));
        JsonObject in = r.json();
        if (s(in, "socialMedia") == null || s(in, "socialAccount") == null) throw err(400, "socialMedia and socialAccount are required");
        return obj("id", newId("a0M"), "socialMedia", s(in, "socialMedia"), "socialAccount", s(in, "socialAccount"));
    }

    private void people() {
        on("GET", "/users/v1/user/me", r -> obj("uuid", r.me()));
        on("GET", "/users/v1/user/{u}/profile", r -> pub(one("users", r.p("u")), contact(r.me(), r.p("u"))));
        on("PATCH", "/users/v1/user/{u}/profile", r -> {
            if (!r.me().equals(r.p("u"))) throw err(403, "you can only edit your own profile");
            for (Map.Entry<String, JsonElement> x : r.json().entrySet()) {
                if (x.getKey().equals("business_card_background_id")) r.user.addProperty("businessCardBackgroundId", s(one("card_backgrounds", x.getValue().getAsString()), "id"));
                else if (!Set.of("id", "account", "privacy", "organizationId", "socialMedias").contains(x.getKey())) r.user.add(PROFILE_FIELDS.getOrDefault(x.getKey(), x.getKey()), x.getValue());
            }
            r.user.addProperty("fullName", s(r.user, "firstName") + " " + s(r.user, "lastName"));
            return ok().toString();
        });
        on("GET", "/users/v1/user", r -> arr(csv(r.q("ids")).stream().map(id -> find("users", id)).filter(Objects::nonNull).map(u -> pub(u, false)).collect(toList())));
        on("GET", "/users/v1/user/search", r -> arr(all("users").stream().filter(u -> matches(r.q("query"), u, "fullName", "email", "id", "organizationName"))
            .limit(20).map(u -> pub(u, false)).collect(toList())));
        on("GET", "/users/v1/recipients/search", r -> arr(all("users").stream().filter(u -> !s(u, "id").equals(r.me()))
            .filter(u -> matches(r.q("query"), u, "fullName", "organizationName")).map(u -> pub(u, false)).collect(toList())));
        on("GET", "/users/v1/recipients/{id}", r -> {
            JsonObject u = one("users", r.p("id"));
            return obj("id", s(u, "id"), "firstName", s(u, "firstName"), "lastName", s(u, "lastName"), "fullName", s(u, "fullName"),
                "messagingBlocked", b(u.getAsJsonObject("account"), "messaging_blocked"), "photoUrl", s(u, "photoUrl"), "thumbnailUrl", s(u, "thumbnailUrl"));
        });
        on("POST", "/users/v1/user/{u}/social_medias", r -> {
            JsonObject m = social(r, null);
            r.user.getAsJsonArray("socialMedias").add(m);
            return GSON.toJson(m);
        });
        on("PUT", "/users/v1/user/{u}/social_medias/{m}", r -> {
            JsonObject in = social(r, null);
            return GSON.toJson(with(social(r, r.p("m")), "socialMedia", in.get("socialMedia"), "socialAccount", in.get("socialAccount")));
        });
        on("DELETE", "/users/v1/user/{u}/social_medias/{m}", r -> {
            r.user.getAsJsonArray("socialMedias").remove(social(r, r.p("m")));
            return ok().toString();
        });
        on("GET", "/users/v1/picklists/socialmedia", r -> one("settings", "socialmedia").get("values"));
        on("GET", "/users/v1/privacy_settings", r -> r.user.getAsJsonObject("privacy"));
        on("PUT", "/users/v1/privacy_settings", r -> {
            r.json().entrySet().forEach(x -> r.user.getAsJsonObject("privacy").addProperty(x.getKey(), x.getValue().getAsBoolean()));
            return GSON.toJson(r.user.getAsJsonObject("privacy"));
        });
        on("GET", "/users/v1/user/me/flags", r -> arr(myFlags(r.me()).stream()
            .filter(f -> r.q("targetIds") == null || csv(r.q("targetIds")).contains(s(f, "targetId")))
            .filter(f -> r.q("objectType") == null || r.q("objectType").equals(s(f, "objectType"))).collect(toList())));
        on("POST", "/users/v1/user/me/flags", r -> {
            // The target is a member, or an event the user follows (the event details' follow).
            boolean event = find("users", r.f("targetId")) == null && find("events", r.f("targetId")) != null;
            JsonObject target = one(event ? "events" : "users", r.f("targetId"));
            if (myFlags(r.me()).stream().anyMatch(f -> s(target, "id").equals(s(f, "targetId")))) throw err(409, "already followed");
            String id = newId("a0F");
            JsonObject f = put("flags", obj("id", id, "sfid", id, "userId", r.me(), "targetId", s(target, "id"), "objectType", event ? "event" : "account",
                "flagType", "follow", "shortlist", Boolean.parseBoolean(r.f("shortlist"))));
            if (!event) notify(s(target, "id"), r.me(), "User", r.me(), s(r.user, "fullName"), s(r.user, "fullName") + " started following you", List.of());
            return GSON.toJson(f);
        });
        on("PUT", "/users/v1/user/me/flags/{f}", r -> with(flag(r, r.p("f")), "shortlist", Boolean.parseBoolean(r.f("shortlist"))));
        // The app passes a participant id here; a flag id works too.
        on("DELETE", "/users/v1/user/me/flags/{f}", r -> {
            table("flags").remove(s(flag(r, r.p("f")), "id"));
            return ok().toString();
        });
        on("GET", "/users/v1/relationships/following", r -> {
            String q = r.q("searchUser") != null ? r.q("searchUser") : r.q("query");
            return page(r, followed(r.me()).stream().map(id -> find("users", id)).filter(u -> u != null && matches(q, u, "fullName", "organizationName"))
                .sorted(Comparator.comparing((JsonObject u) -> s(u, "lastName"))).map(u -> pub(u, false)).collect(toList()));
        });
        on("GET", "/users/v1/user/{u}/mutual_follows", r -> {
            Set<String> theirs = followed(s(one("users", r.p("u")), "id"));
            return arr(followed(r.me()).stream().filter(theirs::contains).sorted().map(this::pub).collect(toList()));
        });
        on("GET", "/engagements/v1/users/{u}/engagements", r -> obj("insight_areas", one("users", r.p("u")).get("insights")));
        on("GET", "/communities/v1/users/shared_insights", r -> {
            Set<String> theirs = new HashSet<>(names(one("users", r.q("mutual_user_id")).get("insights")));
            return arr(objs(r.user.get("insights")).stream().filter(t -> theirs.contains(s(t, "name"))).collect(toList()));
        });
        on("GET", "/users/v1/organizations/{id}/profile", r -> {
            JsonObject org = with(one("organizations", r.p("id")).deepCopy(),
                "members", where("users", u -> r.p("id").equals(s(u, "organizationId"))).stream().map(u -> pub(u, false)).collect(toList()));
            // the forum's engagement managers of the organisation, stored by user id, as the users they are
            for (String role : List.of("primaryEngagementManager", "secondaryEngagementManager")) {
                String managerId = s(org, role + "Id");
                org.remove(role + "Id");
                if (managerId != null && find("users", managerId) != null) with(org, role, pub(managerId));
            }
            return org;
        });
        on("GET", "/users/v1/organizations/{id}/contacts", r -> {
            List<JsonObject> events = where("events", e -> r.q("event_name") == null || r.q("event_name").equals(s(e, "name")));
            return arr(where("users", u -> s(one("organizations", r.p("id")), "id").equals(s(u, "organizationId"))
                && events.stream().anyMatch(e -> registered(s(u, "id"), s(e, "id")))).stream().map(u -> pub(u, false)).collect(toList()));
        });
        on("POST", "/notifications/v1/device_registrations", r -> {
            if (s(r.json(), "token") == null) throw err(400, "token is required");
            put("devices", obj("id", s(r.json(), "token"), "userId", r.me()));
            return ok();
        });
        on("GET", "/users/v1/sendbird/token", r -> {
            JsonObject t = put("chat_tokens", obj("id", token(), "userId", r.me(), "expires_at", now().plusSeconds(tokenSeconds).toEpochMilli()));
            // the chat server stand-in (LocalChatServer) takes this token as the user's session token
            LocalChatServer.INSTANCE.issueSessionToken(r.me(), s(t, "id"));
            return obj("token", s(t, "id"), "expires_at", t.get("expires_at"));
        });
        on("POST", "/users/v1/sendbird/users", r -> {
            List<String> done = new ArrayList<>(), failed = new ArrayList<>();
            for (String id : strs(r.json().get("users"))) {
                if (find("users", id) == null) failed.add(id);
                else done.add(s(put("chat_users", obj("id", id)), "id"));
            }
            return obj("success", done, "failure", failed);
        });
    }

    // ---- search: sessions, members, organisations, events; facets and from/size paging ----

    /** The values a document has for a facet, or null when the facet does not apply to its type. */
    private List<String> facet(String key, Hit h, Req r) {
        JsonObject d = h.doc;
        return switch (h.type + "/" + key) {
            case "session/formattedDates" -> List.of(DAY_KEY.format(day(d, r.q("timezone"))));
            case "session/tracks" -> names(d.get("topics"));
            case "session/programmes" -> names(d.get("programmes"));
            case "session/formats" -> List.of(String.valueOf(s(d, "format")));
            case "session/types" -> List.of(String.valueOf(s(d, "type")));
            case "session/rooms" -> d.has("room") ? List.of(s(d, "room", "id")) : List.of();
            case "member/organizations" -> List.of(String.valueOf(s(d, "organizationName")));
            case "member/countries" -> List.of(String.valueOf(s(d, "primaryPositionCountry")));
            case "organization/countries" -> List.of(String.valueOf(s(d, "country")));
            case "organization/industries" -> List.of(String.valueOf(s(d, "mainIndustrySector", "name")));
            default -> null;
        };
    }

    /**
     * Requested values of a facet; days (the formattedDates filter, or "date", the day a list shows) as
     * "dd MMM yy" or yyyy-MM-dd.
     */
    private List<String> wanted(Req r, String key) {
        if (!key.equals("formattedDates") && !key.equals("date")) return csv(r.q(key));
        return csv(r.q(key)).stream()
            .map(d -> d.matches("\\d{4}-\\d\\d-\\d\\d") ? DAY_KEY.format(LocalDate.parse(d)) : d).collect(toList());
    }

    /** Whether a hit is on the day a list shows ("date"): that day narrows the documents, not the facets. */
    private boolean onDay(Hit h, Req r) {
        List<String> want = wanted(r, "date"), have = want.isEmpty() ? null : facet("formattedDates", h, r);
        return have == null || have.stream().anyMatch(want::contains);
    }

    private boolean facetsMatch(Hit h, Req r, String except) {
        for (String k : FACETS) {
            List<String> want = wanted(r, k), have = k.equals(except) || want.isEmpty() ? null : facet(k, h, r);
            if (have != null && have.stream().noneMatch(want::contains)) return false;
        }
        return true;
    }

    private Reply searchReply(Req r, List<Hit> hits) {
        String fromTime = r.q("fromDateTime"), endsBefore = r.q("endsBefore");
        List<Hit> base = hits.stream()
            .filter(h -> matches(r.q("query"), h.doc, "name", "fullName", "description", "organizationName", "positionTitle", "profile"))
            .filter(h -> fromTime == null || !h.type.equals("session") || !start(h.doc).isBefore(at(fromTime, ZoneOffset.UTC)))
            .filter(h -> endsBefore == null || !h.type.equals("session") || !end(h.doc).isAfter(at(endsBefore, ZoneOffset.UTC)))
            .collect(toList());
        Comparator<Hit> order = (a, b) -> 0;
        for (Matcher m = Pattern.compile("(asc|desc)\\((\\w+)\\)").matcher(Objects.requireNonNullElse(r.q("sort"), "asc(startDatetime),asc(name)")); m.find(); ) {
            String field = m.group(2);
            Comparator<Hit> c = Comparator.comparing(h -> field.endsWith("Datetime") && s(h.doc, field) != null
                ? OffsetDateTime.parse(s(h.doc, field)).toInstant().toString() : String.valueOf(s(h.doc, field)));
            order = order.thenComparing(m.group(1).equals("desc") ? c.reversed() : c);
        }
        base.sort(order);
        JsonObject out = new JsonObject();
        if (!"false".equals(r.q("displayFilters"))) {
            JsonObject filters = new JsonObject();
            for (String k : FACETS) {
                Map<String, Integer> counts = new TreeMap<>(Comparator.comparing((String v) -> k.equals("formattedDates") ? LocalDate.parse(v, DAY_KEY).toString() : v));
                for (Hit h : base) {
                    List<String> values = facet(k, h, r);
                    if (values != null && facetsMatch(h, r, k)) values.forEach(v -> counts.merge(v, 1, Integer::sum));
                }
                if (!counts.isEmpty()) filters.add(k, arr(counts.entrySet().stream().map(e -> obj("key", e.getKey(), "doc_count", "" + e.getValue())).collect(toList())));
            }
            out.add("filters", filters);
        }
        List<JsonObject> found = base.stream().filter(h -> facetsMatch(h, r, null) && onDay(h, r)).map(h -> obj("metadata", obj("type", h.type), "document", h.doc)).collect(toList());
        int from = r.qi("from", 0);
        Reply page = slice(r, found, from, r.qi("size", 20), "from", from + r.qi("size", 20));
        out.add("data", (JsonElement) page.body);
        return new Reply(200, out, page.headers);
    }

    /** Listed members of an event as the caller may see them, narrowed by tier, contributors, follows and organisation. */
    private List<Hit> members(Req r, String e) {
        Set<String> follows = followed(r.me()), speakers = new HashSet<>();
        eventSessions(e).forEach(x -> objs(x.get("speakers")).forEach(sp -> speakers.add(s(sp, "id"))));
        List<Hit> out = new ArrayList<>();
        for (JsonObject g : where("registrations", g -> e.equals(s(g, "eventId")) && "registered".equals(s(g, "status")))) {
            String u = s(g, "userId");
            JsonObject f = follows.contains(u) ? flag(r, u) : null;
            if (!listed(g) && !u.equals(r.me()) || r.q("tier") != null && !r.q("tier").equals(s(g, "tier"))
                || "true".equals(r.q("onlyContributors")) && !speakers.contains(u)
                || "true".equals(r.q("followed")) && f == null || "true".equals(r.q("shortlisted")) && !b(f, "shortlist")
                || r.q("organization") != null && !r.q("organization").equals(s(one("users", u), "organizationId"))) continue;
            out.add(new Hit("member", pub(u)));
        }
        return out;
    }

    private List<Hit> organizations(Req r, String e) {
        Set<String> ids = new HashSet<>();
        members(r, e).forEach(h -> ids.add(s(h.doc, "organizationId")));
        return where("organizations", o -> ids.contains(s(o, "id"))).stream().map(o -> new Hit("organization", o)).collect(toList());
    }

    private List<Hit> sessionHits(String e) { return eventSessions(e).stream().map(x -> new Hit("session", sessionOut(x))).collect(toList()); }

    private void search() {
        on("GET", "/search/v1/search", r -> searchReply(r, "event".equals(r.q("objectType"))
            ? all("events").stream().map(e -> new Hit("event", eventOut(e, r.me()))).collect(toList()) : List.of()));
        on("GET", "/search/v1/search/people", r -> searchReply(r, where("users", u -> Objects.equals(r.q("orgId"), s(u, "organizationId")))
            .stream().map(u -> new Hit("member", pub(u, false))).collect(toList())));
        on("GET", "/search/v1/search/events/{e}", r -> {
            String e = s(one("events", r.p("e")), "id");
            return searchReply(r, "member".equals(r.q("objectType")) ? members(r, e) : sessionHits(e));
        });
        on("GET", "/search/v1/search/events/{e}/participants", r -> {
            String e = s(one("events", r.p("e")), "id");
            return searchReply(r, "organization".equals(r.q("objectType")) ? organizations(r, e) : members(r, e));
        });
        on("GET", "/search/v1/search/events/{e}/suggestions", r -> {
            String e = s(one("events", r.p("e")), "id");
            List<Hit> hits = sessionHits(e);
            hits.addAll(members(r, e));
            hits.addAll(organizations(r, e));
            return searchReply(r, hits);
        });
        // Attendees of a session: users with it in their agenda who let their attendance be seen.
        on("GET", "/search/v1/search/sessions/{s}", r -> {
            String id = s(one("sessions", r.p("s")), "id");
            return searchReply(r, where("agenda", a -> id.equals(s(a, "sessionId")) && !"watchlist".equals(s(a, "kind"))).stream()
                .map(a -> one("users", s(a, "userId"))).filter(u -> !"false".equals(s(u, "privacy", "sessionAttendanceVisible")))
                .map(u -> new Hit("member", pub(u, false))).collect(toList()));
        });
    }

    // ---- business cards and notifications ----

    /** A card's person (BusinessCard.Participant), with the background and artist the user chose. */
    private JsonObject cardParticipant(JsonObject u, boolean contact) {
        JsonObject org = find("organizations", s(u, "organizationId")), bg = find("card_backgrounds", s(u, "businessCardBackgroundId"));
        return with(pub(u, contact), "primaryPosition", obj("title", s(u, "positionTitle"), "organization", obj("id", s(org, "id"),
            "name", s(u, "organizationName"), "thumbnailUrl", s(org, "thumbnailUrl"))), "businessCardBackgroundUrl", s(bg, "imageUrl"),
            "artist", bg == null ? null : bg.get("artist"));
    }

    private JsonObject cardOut(JsonObject c, String me) {
        JsonObject p = cardParticipant(one("users", me.equals(s(c, "from")) ? s(c, "to") : s(c, "from")), true);
        return obj("id", s(c, "id"), "eventId", s(c, "eventId"), "event", find("events", s(c, "eventId")), "from", s(c, "from"), "to", s(c, "to"), "lastModifiedDate", s(c, "lastModifiedDate"),
            "notes", s(c, "notes", me), "participant", p, "socialMedias", p.get("socialMedias"), "artist", p.get("artist"));
    }

    private List<JsonObject> inbox(String me) { return where("notifications", n -> me.equals(s(n, "userId"))); }
    /** The badge counts the unseen notifications that came after the user last reset it (opened the inbox). */
    private JsonObject unseen(String me) {
        JsonObject reset = find("settings", "badge-reset-" + me);
        Instant since = reset == null ? Instant.MIN : Instant.parse(s(reset, "at"));
        return obj("count", inbox(me).stream().filter(n -> !b(n, "seen") && Instant.parse(s(n, "creationDate")).isAfter(since)).count());
    }

    private void cardsAndNotifications() {
        on("GET", "/events/v1/business_cards/backgrounds", r -> arr(where("card_backgrounds", g -> Objects.equals(r.q("event_id"), s(g, "eventId")))));
        on("GET", "/events/v1/business_cards", r -> arr(where("business_cards", c -> (r.me().equals(s(c, "from")) || r.me().equals(s(c, "to")))
                && (r.q("event_ids") == null || csv(r.q("event_ids")).contains(s(c, "eventId"))))
            .stream().sorted(byTime("lastModifiedDate").reversed()).map(c -> cardOut(c, r.me())).collect(toList())));
        on("GET", "/events/v1/business_cards/{a}", r -> obj("id", r.p("a"), "participant", cardParticipant(one("users", r.p("a")), contact(r.me(), r.p("a")))));
        on("GET", "/events/v1/business_cards/requests/{a}", r -> arr(cardsWith(r.me(), s(one("users", r.p("a")), "id")).stream()
            .map(c -> cardOut(c, r.me())).collect(toList())));
        on("PATCH", "/events/v1/business_cards/requests/{a}", r -> {
            JsonObject c = cardsWith(r.me(), r.p("a")).stream().findFirst().orElseThrow(() -> err(404, "no business card exchanged with " + r.p("a")));
            if (!c.has("notes")) c.add("notes", new JsonObject());
            c.getAsJsonObject("notes").addProperty(r.me(), String.valueOf(r.f("notes")));
            return ok().toString();
        });
        // Badge scan: exchanges cards with the holder of that badge at the event.
        on("POST", "/events/v1/business_cards", r -> {
            String e = s(one("events", r.q("eventId")), "id"), badge = String.valueOf(r.f("badgeNumber"));
            if (!permissions(r.me(), e).contains("event:business_card_scan")) throw err(403, "badge scanning is not enabled for you");
            JsonObject g = where("registrations", x -> e.equals(s(x, "eventId")) && badge.equalsIgnoreCase(s(x, "badge", "badgeId")) && "registered".equals(s(x, "status")))
                .stream().findFirst().orElseThrow(() -> err(404, "unknown badge " + badge));
            String other = s(g, "userId");
            if (other.equals(r.me())) throw err(400, "this is your own badge");
            JsonObject c = cardsWith(r.me(), other).stream().filter(x -> e.equals(s(x, "eventId"))).findFirst()
                .orElseGet(() -> put("business_cards", obj("eventId", e, "from", r.me(), "to", other, "notes", obj())));
            c.addProperty("lastModifiedDate", iso(OffsetDateTime.now(clock)));
            notify(other, r.me(), "User", r.me(), s(r.user, "fullName"), s(r.user, "fullName") + " exchanged business cards with you", List.of());
            return cardOut(c, r.me());
        });
        on("GET", "/notifications/v1/notification", r -> page(r, inbox(r.me()).stream()
            .sorted(Comparator.comparing((JsonObject n) -> Instant.parse(s(n, "creationDate"))).reversed()).map(n -> {
                JsonObject o = n.deepCopy();
                o.remove("userId");
                return n.has("from") ? with(o, "from", pub(s(n, "from"))) : o;
            }).collect(toList())));
        // A notification of the user's inbox marked seen (an inbox row's tap).
        on("PATCH", "/notifications/v1/notification/{n}", r -> {
            JsonObject n = inbox(r.me()).stream().filter(x -> r.p("n").equals(s(x, "id"))).findFirst().orElseThrow(() -> err(404, "no notification " + r.p("n")));
            if (r.json().has("seen")) n.addProperty("seen", r.json().get("seen").getAsBoolean());
            JsonObject o = n.deepCopy();
            o.remove("userId");
            return o;
        });
        on("GET", "/notifications/v1/notification/badge-count", r -> unseen(r.me()));
        on("POST", "/notifications/v1/notification/badge-count", r -> {
            if ("true".equals(r.q("reset"))) put("settings", obj("id", "badge-reset-" + r.me(), "at", now().toString()));
            return unseen(r.me());
        });
    }

    // ---- meeting requests and bilaterals ----

    /** A meeting as the viewer's agenda item (AgendaItem): who hosts, who is asked, what the viewer may do. */
    private JsonObject bilateralOut(JsonObject b, String me) {
        JsonObject host = one("users", s(b, "hostId")), guest = one("users", s(b, "guestId")), e = one("events", s(b, "event", "id"));
        String status = s(b, "status"), awaiting = s(b, "awaiting");
        boolean pending = "pending".equals(status);
        List<JsonObject> roles = new ArrayList<>();
        for (JsonObject u : List.of(host, guest)) {
            boolean isHost = u == host;
            roles.add(obj("id", s(b, "id") + (isHost ? "-host" : "-guest"), "type", isHost ? "Hosted by" : "With", "constituentId", s(u, "id"),
                "constituentName", s(u, "fullName"), "photoUrl", s(u, "photoUrl"), "organizationName", s(u, "organizationName"),
                "positionName", s(u, "positionTitle"), "status", s(u, "id").equals(awaiting) ? "Pending" : isHost || OPEN_STATES.contains(status) ? "Accepted" : "Declined"));
        }
        return with(b.deepCopy(), "name", me.equals(s(host, "id")) ? "Meeting with " + s(guest, "fullName") : s(b, "type") + " from " + s(host, "fullName"),
            "description", s(b, "message"), "entityType", "Bilateral", "timezone", s(e, "timezone"), "timezoneOffset", s(e, "timezoneOffset"),
            "roomId", s(b, "room", "id"), "roomName", s(b, "room", "name"), "fullLocation", b.has("room") ? s(b, "room", "name") : s(b, "fullLocation"),
            "event", obj("id", s(e, "id"), "name", s(e, "name"), "timezone", s(e, "timezone")), "roles", roles,
            "actions", pending && me.equals(awaiting) ? List.of("accept", "decline", "propose_new_time") : OPEN_STATES.contains(status) ? List.of("cancel", "propose_new_time") : List.of());
    }

    private boolean busy(String user, String eventId, OffsetDateTime from, OffsetDateTime to, String except) {
        return agendaItems(user, eventId).stream().filter(i -> !s(i, "id").equals(except) && !b(i, "cancelled"))
            .anyMatch(i -> start(i).isBefore(to) && end(i).isAfter(from));
    }

    private JsonObject freeRoom(JsonObject event, String roomId, OffsetDateTime from, OffsetDateTime to, String except) {
        JsonObject room = objs(event.get("bilateralRooms")).stream().filter(x -> roomId.equals(s(x, "id"))).findFirst()
            .orElseThrow(() -> err(404, "room " + roomId + " not found"));
        if (where("bilaterals", b -> roomId.equals(s(b, "room", "id")) && !s(b, "id").equals(except) && OPEN_STATES.contains(s(b, "status"))
            && start(b).isBefore(to) && end(b).isAfter(from)).size() > 0) throw err(409, "room " + s(room, "name") + " is taken at that time");
        return obj("id", s(room, "id"), "name", s(room, "name"));
    }

    private JsonObject party(Req r, String id) {
        JsonObject b = one("bilaterals", id);
        if (!r.me().equals(s(b, "hostId")) && !r.me().equals(s(b, "guestId"))) throw err(403, "not your meeting");
        return b;
    }

    private String other(JsonObject b, String me) { return me.equals(s(b, "hostId")) ? s(b, "guestId") : s(b, "hostId"); }

    /** Accept or decline by the party the request waits for; a request without a room needs one to be accepted. */
    private JsonObject answer(Req r, JsonObject b, String action, String roomId) {
        if (!r.me().equals(s(b, "awaiting")) || !"pending".equals(s(b, "status"))) throw err(409, "this request is not waiting for you");
        if (!Set.of("accept", "decline").contains(action)) throw err(400, "unknown action " + action);
        if (action.equals("accept") && roomId != null) b.add("room", freeRoom(one("events", s(b, "event", "id")), roomId, start(b), end(b), s(b, "id")));
        if (action.equals("accept") && !"Meeting Request".equals(s(b, "type")) && !b.has("room")) throw err(409, "choose a room to accept this request");
        if (action.equals("accept") && b.has("room")) b.addProperty("type", "Bilateral Meeting");
        b.addProperty("status", action.equals("accept") ? "confirmed" : "declined");
        b.remove("awaiting");
        notify(other(b, r.me()), r.me(), "Bilateral", s(b, "id"), s(b, "type"), s(r.user, "fullName") + " " + s(b, "status") + " your meeting", List.of());
        return ok();
    }

    /** New times for a request (create or propose_new_time): both sides must be free; the other side must then answer. */
    private OffsetDateTime[] slot(Req r, JsonObject in, JsonObject e, String otherId, String duration, String except) {
        OffsetDateTime from = at(String.valueOf(s(in, "sessionStart")), ZoneId.of(s(e, "timezone"))), to = from.plusMinutes(Long.parseLong(duration));
        if (busy(r.me(), s(e, "id"), from, to, except) || busy(otherId, s(e, "id"), from, to, except)) throw err(409, "that time is not free");
        return new OffsetDateTime[] {from, to};
    }

    private Object create(Req r, String type) {
        JsonObject in = r.json(), e = one("events", r.p("e") != null ? r.p("e") : s(in, "eventSfid")), guest = one("users", s(in, "guestSfid"));
        if (!r.me().equals(s(in, "hostSfid"))) throw err(403, "you can only request meetings as yourself");
        if (r.me().equals(s(guest, "id")) || !registered(s(guest, "id"), s(e, "id"))) throw err(400, "the guest must be another participant of this event");
        String duration = Objects.requireNonNullElse(s(in, "duration"), s(e, "meetingRequests", "bilateralMeetingDuration"));
        OffsetDateTime[] t = slot(r, in, e, s(guest, "id"), duration, null);
        JsonObject b = put("bilaterals", obj("id", newId("a0L"), "type", type, "recordType", "Bilateral", "event", obj("id", s(e, "id")),
            "hostId", r.me(), "guestId", s(guest, "id"), "awaiting", s(guest, "id"), "status", "pending", "startDatetime", iso(t[0]), "endDatetime", iso(t[1]),
            "duration", duration, "message", s(in, "message"), "fullLocation", s(in, "locationDetails"), "participants", s(in, "participants")));
        if (s(in, "roomSfid") != null) b.add("room", freeRoom(e, s(in, "roomSfid"), t[0], t[1], s(b, "id")));
        notify(s(guest, "id"), r.me(), "Bilateral", s(b, "id"), type, s(r.user, "fullName") + " sent you a " + type.toLowerCase(Locale.ROOT), List.of("accept", "decline"));
        return obj("sessionSfid", s(b, "id"));
    }

    private void bilaterals() {
        on("POST", "/bilaterals/v1/events/{e}/meeting_request", r -> create(r, "Meeting Request"));
        on("POST", "/bilaterals/v1/events/{e}/bilateral_request", r -> create(r, "Bilateral Request"));
        on("POST", "/bilaterals/v1/sessions", r -> create(r, "Bilateral Meeting"));
        on("GET", "/bilaterals/v1/sessions/{id}", r -> bilateralOut(party(r, r.p("id")), r.me()));
        on("DELETE", "/bilaterals/v1/sessions/{id}", r -> {
            JsonObject b = party(r, r.p("id"));
            if (!OPEN_STATES.contains(s(b, "status"))) throw err(409, "this meeting is already " + s(b, "status"));
            with(b, "status", "cancelled").remove("awaiting");
            notify(other(b, r.me()), r.me(), "Bilateral", s(b, "id"), s(b, "type"), s(r.user, "fullName") + " cancelled your meeting", List.of());
            return ok();
        });
        on("POST", "/bilaterals/v1/sessions/{id}/book", r -> answer(r, party(r, r.p("id")), "accept", r.f("roomSfid")));
        on("POST", "/bilaterals/v1/sessions/{id}/propose_new_time", r -> {
            JsonObject b = party(r, r.p("id")), in = r.json(), e = one("events", s(b, "event", "id"));
            if (!OPEN_STATES.contains(s(b, "status"))) throw err(409, "this meeting is " + s(b, "status"));
            String duration = Objects.requireNonNullElse(s(in, "duration"), s(b, "duration"));
            OffsetDateTime[] t = slot(r, in, e, other(b, r.me()), duration, s(b, "id"));
            if (b.has("room")) b.add("room", freeRoom(e, s(b, "room", "id"), t[0], t[1], s(b, "id")));
            with(b, "startDatetime", iso(t[0]), "endDatetime", iso(t[1]), "duration", duration, "status", "pending", "awaiting", other(b, r.me()));
            notify(other(b, r.me()), r.me(), "Bilateral", s(b, "id"), s(b, "type"), s(r.user, "fullName") + " proposed a new time", List.of("accept", "decline"));
            return ok();
        });
        // Free slots of the event days (08:00-18:00 local) when neither side has anything in the agenda.
        on("GET", "/bilaterals/v1/events/{e}/booking_info", r -> {
            JsonObject e = one("events", r.p("e"));
            String host = s(one("users", r.q("hostSfid")), "id"), guest = s(one("users", r.q("guestSfid")), "id");
            if (!registered(guest, s(e, "id"))) throw err(404, "guest is not registered for this event");
            long minutes = Long.parseLong(r.q("duration"));
            ZoneId z = ZoneId.of(s(e, "timezone"));
            List<JsonObject> slots = new ArrayList<>();
            for (LocalDate d = LocalDate.parse(s(e, "startDate")); !d.isAfter(LocalDate.parse(s(e, "endDate"))); d = d.plusDays(1)) {
                OffsetDateTime close = d.atTime(18, 0).atZone(z).toOffsetDateTime();
                for (OffsetDateTime t = d.atTime(8, 0).atZone(z).toOffsetDateTime(); !t.plusMinutes(minutes).isAfter(close); t = t.plusMinutes(minutes)) {
                    OffsetDateTime to = t.plusMinutes(minutes);
                    if (t.toInstant().isAfter(now()) && !busy(host, s(e, "id"), t, to, null) && !busy(guest, s(e, "id"), t, to, null)) slots.add(obj("start", iso(t), "end", iso(to)));
                }
            }
            return obj("type", permissions(host, s(e, "id")).contains("event:bilateral_requests") ? "bilateral" : "meeting_request",
                "actions", List.of("request"), "timeslots", slots);
        });
        on("GET", "/bilaterals/v1/events/{e}/rooms", r -> {
            JsonObject e = one("events", r.p("e"));
            OffsetDateTime from = at(r.q("sessionStart"), ZoneId.of(s(e, "timezone"))), to = from.plusMinutes(Long.parseLong(r.q("duration")));
            return arr(objs(e.get("bilateralRooms")).stream().filter(room -> {
                try {
                    return freeRoom(e, s(room, "id"), from, to, null) != null;
                } catch (HttpError taken) {
                    return false;
                }
            }).collect(toList()));
        });
        on("GET", "/events/v1/events/{e}/bilateral/verify_host", r -> {
            List<String> skip = new ArrayList<>(r.query.getOrDefault("guest_ids", List.of()));
            skip.add(r.q("host_id"));
            return slice(r, members(r, s(one("events", r.p("e")), "id")).stream().map(Hit::doc)
                .filter(u -> !skip.contains(s(u, "id")) && matches(r.q("search"), u, "fullName", "organizationName"))
                .filter(u -> permissions(s(u, "id"), r.p("e")).contains("event:meeting_requests")).collect(toList()),
                r.qi("from", 0), r.qi("size", 20), "from", r.qi("from", 0) + r.qi("size", 20));
        });
    }
}
