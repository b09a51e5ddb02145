// Stand-in for the app's two outside servers, on one HTTPS host:port: the OpenID Connect sign-in
// provider (discovery document, token endpoint with the password and refresh_token grants,
// sign-up / password-reset pages) and the REST backend under /api/v1, plus the legal pages. It
// keeps users, patients, anamneses, stethoscopes, WAV files, auscultations and recordings in
// memory and answers from what the app sends. See main() for how a run starts it.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;

/**
 * In a test: before the application is created and before any TLS connection of the JVM (e.g. in
 * a @BeforeClass), {@code s = new StandInServer(0, dir); s.addUser(...); s.start();
 * System.getProperties().putAll(s.clientProperties());} - the app then takes its server from
 * solveza.server, its session-check key from solveza.apiKey, and trusts the stand-in through the
 * trust store javax.net.ssl.trustStore names.
 */
public final class StandInServer {
    static final String ZERO_GUID = "00000000-0000-0000-0000-000000000000";
    // Role codes (com.solveza.connect.data.enums.Role)
    static final int ROLE_EXPIRED_LICENSE = 6, ROLE_ENTERPRISE_LICENSE = 16;
    static final Gson GSON = new GsonBuilder().create();
    static final DateTimeFormatter APP_TIME = DateTimeFormatter.ofPattern("MMM, dd, yyyy, HH:mm:ss", Locale.US);

    /** A user the sign-in provider knows. roles are Role codes; backendId is extension_idbackend. */
    public static final class User {
        public final String sub = UUID.randomUUID().toString();
        public final String email;
        public volatile String password;
        public final List<Integer> roles = new ArrayList<>();
        public int backendId;
        public String firstName = "", lastName = "", enterpriseId = "";
        JsonObject stethoscope;

        public User(String email, String password, int backendId, int... roles) {
            this.email = email.trim().toLowerCase(Locale.ROOT);
            this.password = password;
            this.backendId = backendId;
            for (int r : roles) this.roles.add(r);
        }
    }

    static final class Token {
        final User user;
        final long expiresAt;

        Token(User user, long expiresAt) {
            this.user = user;
            this.expiresAt = expiresAt;
        }
    }

    static final class Patient {
        final String id = UUID.randomUUID().toString();
        final String owner;
        String usersPatientId;
        JsonObject person;
        boolean ageMismatch;
        JsonObject anamnesis;

        Patient(String owner) {
            this.owner = owner;
        }
    }

    static final class Auscultation {
        final String id = UUID.randomUUID().toString();
        final String owner;
        String patientId;
        String note;
        boolean hasAgeMismatch;
        final List<String> recordings = new ArrayList<>();

        Auscultation(String owner, String patientId) {
            this.owner = owner;
            this.patientId = patientId;
        }
    }

    static final class Recording {
        final String id = UUID.randomUUID().toString();
        final String auscultationId;
        JsonObject body;
        final JsonObject result;
        final String wavName;

        Recording(String auscultationId, JsonObject body, JsonObject result, String wavName) {
            this.auscultationId = auscultationId;
            this.body = body;
            this.result = result;
            this.wavName = wavName;
        }
    }

    static final class Wav {
        final String owner, name;
        final byte[] bytes;
        boolean used;

        Wav(String owner, String name, byte[] bytes) {
            this.owner = owner;
            this.name = name;
            this.bytes = bytes;
        }
    }

    // settings
    public String clientId = "YOUR_CLIENT_ID";
    public String apiKey = "";
    public int minAppVersion = 1;
    public int androidMaxApiVersion = 35;
    public long tokenLifetimeSeconds = 3600;

    // state
    final Map<String, User> usersByEmail = new ConcurrentHashMap<>();
    final Map<String, Token> accessTokens = new ConcurrentHashMap<>();
    final Map<String, User> refreshTokens = new ConcurrentHashMap<>();
    final Map<String, Patient> patients = new LinkedHashMap<>();
    final Map<String, Auscultation> auscultations = new LinkedHashMap<>();
    final Map<String, Recording> recordings = new LinkedHashMap<>();
    final List<Wav> wavs = new ArrayList<>();
    final List<JsonObject> auditTrail = new ArrayList<>();
    final Set<String> liveSessions = ConcurrentHashMap.newKeySet();

    private final int requestedPort;
    private final File dir;
    private final SecureRandom random = new SecureRandom();
    private HttpsServer server;
    private ExecutorService executor;
    private File trustStore;

    /** port 0 takes a free port; dir receives the trust store and the outbox of mailed reports. */
    public StandInServer(int port, File dir) {
        this.requestedPort = port;
        this.dir = dir;
    }

    public User addUser(User user) {
        usersByEmail.put(user.email, user);
        return user;
    }

    /** The audit entries received (PUT AuditTrail), oldest first. */
    public synchronized List<JsonObject> auditTrail() {
        return new ArrayList<>(auditTrail);
    }

    /** The recordings stored, oldest first: auscultationId, id, body (as last sent), result and wav (file name). */
    public synchronized List<JsonObject> recordings() {
        List<JsonObject> list = new ArrayList<>();
        for (Recording rec : recordings.values()) {
            JsonObject o = new JsonObject();
            o.addProperty("auscultationId", rec.auscultationId);
            o.addProperty("id", rec.id);
            o.add("body", rec.body);
            o.add("result", rec.result);
            o.addProperty("wav", rec.wavName);
            list.add(o);
        }
        return list;
    }

    /** A patient of owner as POST Patient stores it (gender: Gender code); returns its id. */
    public synchronized String addPatient(User owner, String usersPatientId, String firstName, String lastName,
                                          String dateOfBirth, int gender) {
        Patient p = new Patient(owner.sub);
        p.usersPatientId = usersPatientId;
        p.person = new JsonObject();
        p.person.addProperty("firstName", firstName);
        p.person.addProperty("lastName", lastName);
        p.person.addProperty("dateOfBirth", dateOfBirth);
        p.person.addProperty("gender", gender);
        patients.put(p.id, p);
        return p.id;
    }

    /**
     * An auscultation of owner for patientId (ZERO_GUID: recorded before a patient was chosen)
     * holding one recording made at createdLocalTime ("MMM, dd, yyyy, HH:mm:ss"); returns its id.
     */
    public synchronized String addAuscultation(User owner, String patientId, String createdLocalTime) {
        Auscultation a = new Auscultation(owner.sub, patientId);
        JsonObject body = new JsonObject();
        body.addProperty("createdLocalTime", createdLocalTime);
        Recording rec = new Recording(a.id, body, new JsonObject(), null);
        recordings.put(rec.id, rec);
        a.recordings.add(rec.id);
        auscultations.put(a.id, a);
        return a.id;
    }

    /** The patient id an auscultation belongs to, with " mismatch" when that patient is marked outside its age group. */
    public synchronized String patientOf(String auscultationId) {
        Auscultation a = auscultations.get(auscultationId);
        Patient p = patients.get(a.patientId);
        return a.patientId + (p != null && p.ageMismatch ? " mismatch" : "");
    }

    /** A live-stream session id (6 digits) that GET /api/v1/session/{id} reports as existing. */
    public void openSession(String sessionId) {
        liveSessions.add(sessionId);
    }

    public StandInServer start() throws Exception {
        Files.createDirectories(dir.toPath());
        SelfSignedCertificate certificate = certificate();
        trustStore = new File(dir, "standin-truststore.jks");
        certificate.writeTrustStore(trustStore);
        server = HttpsServer.create(new InetSocketAddress("localhost", requestedPort), 0);
        javax.net.ssl.SSLContext context = certificate.serverContext();
        // sets up the JDK's TLS engine now, before a test environment may put another security
        // provider first (one that cannot describe every curve the engine lists)
        context.createSSLEngine().getSupportedCipherSuites();
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        server.createContext("/", this::handle);
        executor = Executors.newFixedThreadPool(8);
        server.setExecutor(executor);
        server.start();
        return this;
    }

    private static SelfSignedCertificate jvmCertificate;

    /**
     * One certificate for every stand-in of this process: a JVM reads its trust store once, so
     * later stand-ins (e.g. of later test classes) must present the certificate it already trusts.
     */
    private static synchronized SelfSignedCertificate certificate() throws Exception {
        if (jvmCertificate == null) jvmCertificate = new SelfSignedCertificate();
        return jvmCertificate;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** "https://localhost:PORT": the value of the app's solveza.server setting. */
    public String baseUrl() {
        return "https://localhost:" + server.getAddress().getPort();
    }

    /** The HTTPS server, for a stand-in that shares its host and certificate (the signalling hub). */
    public HttpsServer httpsServer() {
        return server;
    }

    /** The trust store a run points javax.net.ssl.trustStore at. */
    public File trustStore() {
        return trustStore;
    }

    public File outbox() {
        return new File(dir, "outbox");
    }

    /** The system properties a run of the app sets to use this server. */
    public Properties clientProperties() {
        Properties p = new Properties();
        p.setProperty("solveza.server", baseUrl());
        p.setProperty("solveza.apiKey", apiKey);
        p.setProperty("javax.net.ssl.trustStore", trustStore.getAbsolutePath());
        p.setProperty("javax.net.ssl.trustStorePassword", new String(SelfSignedCertificate.PASSWORD));
        return p;
    }

    // ------------------------------------------------------------------------------------------
    // HTTP plumbing

    static final class Reply extends Exception {
        final int status;
        final JsonElement body;

        Reply(int status, JsonElement body) {
            super(null, null, false, false);
            this.status = status;
            this.body = body;
        }
    }

    static Reply fail(int status, int applicationReturnCode) {
        JsonObject body = new JsonObject();
        body.addProperty("applicationReturnCode", applicationReturnCode);
        return new Reply(status, body);
    }

    static final class Request {
        final HttpExchange exchange;
        final String method, path;
        final Map<String, String> query;
        final byte[] body;

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            query = form(exchange.getRequestURI().getRawQuery());
            body = exchange.getRequestBody().readAllBytes();
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        String query(String name) {
            return query.get(name);
        }

        String requiredQuery(String name, int code) throws Reply {
            String v = query.get(name);
            if (v == null || v.isEmpty()) throw fail(400, code);
            return v;
        }

        JsonObject json() throws Reply {
            try {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (e.isJsonObject()) return e.getAsJsonObject();
            } catch (RuntimeException ignored) {
            }
            throw fail(400, 1000);
        }
    }

    static Map<String, String> form(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Request r = new Request(exchange);
            Object answer;
            try {
                answer = route(r);
            } catch (Reply reply) {
                send(exchange, reply.status, reply.body == null ? null : GSON.toJson(reply.body), "application/json");
                return;
            }
            if (answer instanceof Reply) {
                Reply reply = (Reply) answer;
                send(exchange, reply.status, reply.body == null ? null : GSON.toJson(reply.body), "application/json");
            } else if (answer instanceof String) {
                send(exchange, 200, (String) answer, "text/html; charset=utf-8");
            } else {
                send(exchange, 200, GSON.toJson((JsonElement) answer), "application/json");
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "{\"applicationReturnCode\":1003}", "application/json");
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String body, String type) throws IOException {
        byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    static Reply status(int status) {
        return new Reply(status, null);
    }

    static Reply created(JsonElement body) {
        return new Reply(201, body);
    }

    private Object route(Request r) throws Reply, IOException {
        String p = r.path, m = r.method;
        if (p.startsWith("/api/v1/")) return rest(r, p.substring("/api/v1/".length()), m);
        if (p.startsWith("/uploads/legal/") && LEGAL_PAGES.containsKey(p.substring("/uploads/legal/".length()))) {
            String title = LEGAL_PAGES.get(p.substring("/uploads/legal/".length()));
            return page(title, "<p>" + title + " of this stand-in server, which keeps all data in memory only.</p>");
        }
        String[] seg = p.split("/");
        // /{tenant}/v2.0/.well-known/openid-configuration, /{tenant}/oauth2/v2.0/{token,authorize,logout}, /{tenant}/discovery/v2.0/keys
        if (seg.length >= 5 && p.endsWith("/v2.0/.well-known/openid-configuration") && m.equals("GET")) return discovery(seg[1], r.query("p"));
        if (seg.length == 5 && seg[2].equals("oauth2") && seg[4].equals("token") && m.equals("POST")) return token(r);
        if (seg.length == 5 && seg[2].equals("oauth2") && seg[4].equals("authorize")) return authorizePage(r);
        if (seg.length == 5 && seg[2].equals("discovery") && seg[4].equals("keys")) return JsonParser.parseString("{\"keys\":[]}");
        if (seg.length == 5 && seg[2].equals("oauth2") && seg[4].equals("logout")) return page("Signed out", "<p>Signed out.</p>");
        throw status(404);
    }

    static final Map<String, String> LEGAL_PAGES = Map.of("tou.html", "Terms of use", "privacy_policy.html", "Privacy policy",
            "licenses.html", "Licenses", "regulatory.html", "Regulatory information");

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1>" + body + "</body></html>";
    }

    // ------------------------------------------------------------------------------------------
    // Sign-in provider

    private String issuer(String tenant) {
        return baseUrl() + "/" + tenant + "/v2.0/";
    }

    private JsonObject discovery(String tenant, String policy) {
        String q = policy == null ? "" : "?p=" + policy;
        String oauth = baseUrl() + "/" + tenant + "/oauth2/v2.0/";
        JsonObject d = new JsonObject();
        d.addProperty("issuer", issuer(tenant));
        d.addProperty("authorization_endpoint", oauth + "authorize" + q);
        d.addProperty("token_endpoint", oauth + "token" + q);
        d.addProperty("end_session_endpoint", oauth + "logout" + q);
        d.addProperty("jwks_uri", baseUrl() + "/" + tenant + "/discovery/v2.0/keys" + q);
        d.add("response_types_supported", GSON.toJsonTree(new String[]{"code", "id_token", "code id_token", "token id_token"}));
        d.add("response_modes_supported", GSON.toJsonTree(new String[]{"query", "fragment", "form_post"}));
        d.add("grant_types_supported", GSON.toJsonTree(new String[]{"password", "refresh_token"}));
        d.add("scopes_supported", GSON.toJsonTree(new String[]{"openid", "offline_access"}));
        d.add("subject_types_supported", GSON.toJsonTree(new String[]{"pairwise"}));
        d.add("id_token_signing_alg_values_supported", GSON.toJsonTree(new String[]{"none"}));
        d.add("token_endpoint_auth_methods_supported", GSON.toJsonTree(new String[]{"none", "client_secret_post"}));
        return d;
    }

    private static Reply oauthError(String error, String description) {
        JsonObject body = new JsonObject();
        body.addProperty("error", error);
        body.addProperty("error_description", description);
        return new Reply(400, body);
    }

    private JsonObject token(Request r) throws Reply {
        Map<String, String> f = form(new String(r.body, StandardCharsets.UTF_8));
        if (!clientId.equals(f.get("client_id"))) throw oauthError("invalid_client", "Unknown client_id.");
        String tenant = r.path.split("/")[1];
        User user;
        String grant = String.valueOf(f.get("grant_type"));
        if (grant.equals("password")) {
            String email = f.getOrDefault("username", "").trim().toLowerCase(Locale.ROOT);
            user = usersByEmail.get(email);
            if (user == null || !user.password.equals(f.get("password"))) {
                throw oauthError("invalid_grant", "Invalid Username or Password.");
            }
        } else if (grant.equals("refresh_token")) {
            user = refreshTokens.remove(String.valueOf(f.get("refresh_token")));
            if (user == null) throw oauthError("invalid_grant", "The refresh token is invalid or has expired.");
        } else {
            throw oauthError("unsupported_grant_type", "Grant type " + grant + " is not supported.");
        }
        long now = System.currentTimeMillis() / 1000;
        String access = randomToken(), refresh = randomToken();
        accessTokens.put(access, new Token(user, now + tokenLifetimeSeconds));
        refreshTokens.put(refresh, user);

        JsonObject claims = new JsonObject();
        claims.addProperty("iss", issuer(tenant));
        claims.addProperty("sub", user.sub);
        claims.addProperty("aud", clientId);
        claims.addProperty("iat", now);
        claims.addProperty("nbf", now);
        claims.addProperty("exp", now + tokenLifetimeSeconds);
        claims.addProperty("extension_idbackend", user.backendId);
        claims.addProperty("given_name", user.firstName);
        claims.addProperty("family_name", user.lastName);
        claims.add("emails", GSON.toJsonTree(new String[]{user.email}));
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        // The id token is an unsigned JWT, with header alg "none", the claims, and an empty third
        // part after the last dot. The keys endpoint answers an empty key set, so there is no key
        // to check it against. A real OpenID Connect provider signs its id tokens and publishes
        // the signing keys at jwks_uri.
        String idToken = b64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(GSON.toJson(claims).getBytes(StandardCharsets.UTF_8)) + ".";

        JsonObject t = new JsonObject();
        t.addProperty("access_token", access);
        t.addProperty("token_type", "Bearer");
        t.addProperty("expires_in", tokenLifetimeSeconds);
        t.addProperty("refresh_token", refresh);
        t.addProperty("id_token", idToken);
        if (f.get("scope") != null) t.addProperty("scope", f.get("scope"));
        return t;
    }

    private String randomToken() {
        byte[] bytes = new byte[32];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    /** Sign-up (policy containing "signup") and password-reset pages: a form that changes the user store. */
    private String authorizePage(Request r) {
        String policy = String.valueOf(r.query("p")).toLowerCase(Locale.ROOT);
        boolean signUp = policy.contains("signup");
        String title = signUp ? "Sign up" : "Reset password";
        if (r.method.equals("POST")) {
            Map<String, String> f = form(new String(r.body, StandardCharsets.UTF_8));
            String email = f.getOrDefault("email", "").trim().toLowerCase(Locale.ROOT);
            String password = f.getOrDefault("password", "");
            if (email.isEmpty() || password.isEmpty()) return page(title, "<p>Email and password are required.</p>");
            User existing = usersByEmail.get(email);
            if (signUp) {
                if (existing != null) return page(title, "<p>An account for " + escape(email) + " exists already.</p>");
                User user = addUser(new User(email, password, 0, 0));
                user.firstName = f.getOrDefault("firstName", "");
                user.lastName = f.getOrDefault("lastName", "");
                return page(title, "<p>Account created for " + escape(email) + ".</p>");
            }
            if (existing == null) return page(title, "<p>No account for " + escape(email) + ".</p>");
            existing.password = password;
            return page(title, "<p>Password changed for " + escape(email) + ".</p>");
        }
        String names = signUp ? "<p>First name <input name=\"firstName\"></p><p>Last name <input name=\"lastName\"></p>" : "";
        return page(title, "<form method=\"post\"><p>Email <input name=\"email\" type=\"email\"></p>" + names
                + "<p>" + (signUp ? "Password" : "New password") + " <input name=\"password\" type=\"password\"></p>"
                + "<p><button type=\"submit\">" + title + "</button></p></form>");
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ------------------------------------------------------------------------------------------
    // REST backend

    /** The signed-in user of a bearer token: 401 with 1006 for none or an unknown one, 1002 once expired. */
    private User authenticate(Request r) throws Reply {
        String header = r.header("Authorization");
        if (header == null || !header.regionMatches(true, 0, "bearer ", 0, 7)) throw fail(401, 1006);
        Token token = accessTokens.get(header.substring(7).trim());
        if (token == null) throw fail(401, 1006);
        if (System.currentTimeMillis() / 1000 >= token.expiresAt) throw fail(401, 1002);
        return token.user;
    }

    /** 403 with 1010 unless the user holds a role other than expiredLicense / enterpriseLicense. */
    private static void requireWorkingRole(User user) throws Reply {
        for (int role : user.roles) if (role != ROLE_EXPIRED_LICENSE && role != ROLE_ENTERPRISE_LICENSE) return;
        throw fail(403, 1010);
    }

    private User userById(String sub) {
        for (User u : usersByEmail.values()) if (u.sub.equals(sub)) return u;
        return null;
    }

    private boolean mayAccess(User user, String owner) {
        if (user.sub.equals(owner)) return true;
        User o = userById(owner);
        return o != null && user.roles.contains(ROLE_ENTERPRISE_LICENSE) && !user.enterpriseId.isEmpty()
                && user.enterpriseId.equals(o.enterpriseId);
    }

    private Patient patient(User user, String id) throws Reply {
        Patient p = patients.get(id);
        if (p == null) throw fail(404, 3006);
        if (!mayAccess(user, p.owner)) throw fail(403, 1012);
        return p;
    }

    private Auscultation auscultation(User user, String id, int notFound) throws Reply {
        Auscultation a = auscultations.get(id);
        if (a == null) throw fail(404, notFound);
        if (!mayAccess(user, a.owner)) throw fail(403, 1012);
        return a;
    }

    private Object rest(Request r, String path, String m) throws Reply, IOException {
        String key = m + " " + path.toLowerCase(Locale.ROOT);
        if (path.toLowerCase(Locale.ROOT).startsWith("session/") && m.equals("GET")) {
            if (apiKey.isEmpty() || !apiKey.equals(r.header("x-api-key"))) throw fail(401, 1006);
            return liveSessions.contains(path.substring("session/".length())) ? status(200) : fail(404, 1001);
        }
        if (key.equals("GET version")) {
            if (r.header("Authorization") != null) authenticate(r);
            int major;
            try {
                major = Integer.parseInt(r.requiredQuery("appversion", 1001));
            } catch (NumberFormatException e) {
                throw status(404);
            }
            JsonObject v = new JsonObject();
            v.addProperty("validAppVersion", major >= minAppVersion);
            v.addProperty("androidMaxApiVersion", androidMaxApiVersion);
            return v;
        }
        User user = authenticate(r);
        synchronized (this) {
            switch (key) {
                case "GET time": {
                    JsonObject t = new JsonObject();
                    t.addProperty("currentServerTime", java.time.OffsetDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")));
                    return t;
                }
                case "GET user":
                    return userJson(ownUser(user, r.requiredQuery("userId", 5002)), false);
                case "PUT audittrail": {
                    ownUser(user, r.requiredQuery("userId", 7000));
                    JsonObject entry = r.json();
                    if (!entry.has("action")) throw fail(400, 1000);
                    entry.addProperty("userId", user.sub);
                    entry.addProperty("time", LocalDateTime.now().toString());
                    auditTrail.add(entry);
                    return status(200);
                }
                case "GET pcp":
                    return userJson(ownUser(user, r.requiredQuery("userId", 5002)), true);
                case "GET enterprise/patients": {
                    if (!user.roles.contains(ROLE_ENTERPRISE_LICENSE)) throw fail(403, 1010);
                    if (!user.enterpriseId.equals(r.requiredQuery("enterpriseId", 1001))) throw fail(403, 1012);
                    JsonObject u = userJson(user, false);
                    JsonArray list = new JsonArray();
                    for (Patient p : patients.values()) {
                        User owner = userById(p.owner);
                        if (owner != null && user.enterpriseId.equals(owner.enterpriseId)) list.add(patientJson(p));
                    }
                    u.add("patients", list);
                    return u;
                }
                case "POST patient":
                    return createPatient(user, r);
                case "PUT patient":
                    return updatePatient(user, r.json());
                case "GET anamnesticinformation": {
                    Patient p = patient(user, r.requiredQuery("patientId", 3005));
                    if (p.anamnesis == null) throw fail(404, 6001);
                    return p.anamnesis;
                }
                case "POST anamnesticinformation": {
                    requireWorkingRole(user);
                    Patient p = patient(user, r.requiredQuery("patientId", 3005));
                    if (p.anamnesis != null) throw fail(409, 6002);
                    p.anamnesis = r.json();
                    p.anamnesis.addProperty("id", p.id);
                    return created(null);
                }
                case "PUT anamnesticinformation": {
                    requireWorkingRole(user);
                    JsonObject body = r.json();
                    Patient p = patient(user, string(body, "id", 6000));
                    if (p.anamnesis == null) throw fail(404, 6001);
                    p.anamnesis = body;
                    return status(200);
                }
                case "POST stethoscope": {
                    User u = ownUser(user, r.requiredQuery("userId", 5002));
                    JsonObject body = r.json();
                    if (!body.has("stethoscopeType")) throw fail(400, 1000);
                    boolean first = u.stethoscope == null;
                    u.stethoscope = body;
                    return first ? created(null) : status(200);
                }
                case "POST wavefile":
                    return uploadWave(user, r);
                case "POST auscultation": {
                    requireWorkingRole(user);
                    String patientId = r.requiredQuery("patientId", 2101);
                    if (!patientId.equals(ZERO_GUID)) patient(user, patientId);
                    JsonObject body = r.json();
                    Auscultation a = new Auscultation(user.sub, patientId);
                    JsonObject answer = addRecording(user, a, body);
                    auscultations.put(a.id, a);
                    return answer;
                }
                case "POST recording": {
                    requireWorkingRole(user);
                    Auscultation a = auscultation(user, r.requiredQuery("auscultationId", 2107), 2108);
                    return addRecording(user, a, r.json());
                }
                case "PUT recording": {
                    requireWorkingRole(user);
                    JsonObject body = r.json();
                    Recording rec = recordings.get(string(body, "id", 2109));
                    if (rec == null) throw fail(404, 2002);
                    auscultation(user, rec.auscultationId, 2103);
                    rec.body = body;
                    return status(200);
                }
                case "DELETE recording": {
                    requireWorkingRole(user);
                    Recording rec = recordings.get(r.requiredQuery("recordingId", 2109));
                    if (rec == null) throw fail(404, 2002);
                    Auscultation a = auscultation(user, rec.auscultationId, 2103);
                    recordings.remove(rec.id);
                    a.recordings.remove(rec.id);
                    return status(200);
                }
                case "PUT auscultation": {
                    requireWorkingRole(user);
                    JsonObject body = r.json();
                    Auscultation a = auscultation(user, string(body, "id", 2102), 2103);
                    a.note = body.has("note") && !body.get("note").isJsonNull() ? body.get("note").getAsString() : null;
                    return status(200);
                }
                case "PUT auscultation/attach": {
                    requireWorkingRole(user);
                    JsonObject body = r.json();
                    Auscultation a = auscultation(user, string(body, "id", 2102), 2103);
                    Patient p = patient(user, string(body, "patientId", 3005));
                    a.patientId = p.id;
                    a.hasAgeMismatch = body.has("hasAgeMismatch") && body.get("hasAgeMismatch").getAsBoolean();
                    if (a.hasAgeMismatch) p.ageMismatch = true;
                    return status(200);
                }
                case "GET pdf/email":
                    return mailReport(user, patient(user, r.requiredQuery("patientId", 3005)));
                default:
                    throw status(404);
            }
        }
    }

    private static String string(JsonObject o, String name, int missing) throws Reply {
        JsonElement e = o.get(name);
        if (e == null || e.isJsonNull() || e.getAsString().isEmpty()) throw fail(400, missing);
        return e.getAsString();
    }

    private User ownUser(User user, String userId) throws Reply {
        if (userById(userId) == null) throw fail(404, 5001);
        if (!user.sub.equals(userId)) throw fail(403, 1012);
        return user;
    }

    private JsonObject userJson(User u, boolean withPatients) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.sub);
        o.addProperty("email", u.email);
        JsonObject person = new JsonObject();
        person.addProperty("firstName", u.firstName);
        person.addProperty("lastName", u.lastName);
        o.add("person", person);
        o.add("roles", GSON.toJsonTree(u.roles));
        o.addProperty("enterpriseId", u.enterpriseId);
        if (u.stethoscope != null) o.add("stethoscope", u.stethoscope);
        if (withPatients) {
            JsonArray list = new JsonArray();
            for (Patient p : patients.values()) if (p.owner.equals(u.sub)) list.add(patientJson(p));
            o.add("patients", list);
        }
        return o;
    }

    private JsonObject patientJson(Patient p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("usersPatientId", p.usersPatientId);
        o.add("person", p.person);
        if (p.anamnesis != null) o.add("anamnesticInformation", p.anamnesis);
        o.addProperty("patientAgeMissmatch", p.ageMismatch);
        LocalDateTime last = null;
        for (Auscultation a : auscultations.values()) {
            if (!p.id.equals(a.patientId)) continue;
            for (String id : a.recordings) {
                LocalDateTime t = appTime(recordings.get(id).body);
                if (t != null && (last == null || t.isAfter(last))) last = t;
            }
        }
        if (last != null) o.addProperty("lastAuscultationLocalTime", last.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
        User owner = userById(p.owner);
        if (owner != null) {
            JsonObject u = new JsonObject();
            u.addProperty("firstName", owner.firstName);
            u.addProperty("lastName", owner.lastName);
            u.addProperty("email", owner.email);
            o.add("user", u);
        }
        return o;
    }

    private static LocalDateTime appTime(JsonObject recording) {
        try {
            return LocalDateTime.parse(recording.get("createdLocalTime").getAsString(), APP_TIME);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Checks a patient body; returns its usersPatientId. */
    private String checkPatient(User user, JsonObject body, Patient self) throws Reply {
        if (!body.has("person") || !body.get("person").isJsonObject()) throw fail(400, 3004);
        JsonObject person = body.getAsJsonObject("person");
        if (text(person, "firstName").isEmpty() || text(person, "lastName").isEmpty()) throw fail(400, 3000);
        String dob = text(person, "dateOfBirth");
        if (!dob.isEmpty()) {
            try {
                LocalDate.parse(dob);
            } catch (RuntimeException e) {
                throw fail(400, 3009);
            }
        }
        String usersPatientId = text(body, "usersPatientId").trim();
        if (usersPatientId.isEmpty()) throw fail(400, 3008);
        String owner = self == null ? user.sub : self.owner;
        for (Patient p : patients.values()) {
            if (p != self && p.owner.equals(owner) && p.usersPatientId.equalsIgnoreCase(usersPatientId)) throw fail(409, 3003);
        }
        return usersPatientId;
    }

    private static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private Object createPatient(User user, Request r) throws Reply {
        requireWorkingRole(user);
        ownUser(user, r.requiredQuery("userId", 5002));
        JsonObject body = r.json();
        String usersPatientId = checkPatient(user, body, null);
        Patient p = new Patient(user.sub);
        p.usersPatientId = usersPatientId;
        p.person = body.getAsJsonObject("person").deepCopy();
        p.person.remove("email");
        p.ageMismatch = body.has("patientAgeMissmatch") && body.get("patientAgeMissmatch").getAsBoolean();
        patients.put(p.id, p);
        // auscultations named in the body (the session recorded before the patient existed) move to it
        if (body.has("auscultations") && body.get("auscultations").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("auscultations")) {
                Auscultation a = e.isJsonObject() && e.getAsJsonObject().has("id")
                        ? auscultations.get(e.getAsJsonObject().get("id").getAsString()) : null;
                if (a != null && a.owner.equals(user.sub)) a.patientId = p.id;
            }
        }
        return created(patientJson(p));
    }

    private Object updatePatient(User user, JsonObject body) throws Reply {
        requireWorkingRole(user);
        Patient p = patient(user, string(body, "id", 3005));
        p.usersPatientId = checkPatient(user, body, p);
        p.person = body.getAsJsonObject("person").deepCopy();
        p.person.remove("email");
        if (body.has("patientAgeMissmatch")) p.ageMismatch = body.get("patientAgeMissmatch").getAsBoolean();
        return status(200);
    }

    private Object uploadWave(User user, Request r) throws Reply {
        requireWorkingRole(user);
        String container = r.header("Container-Name"), name = r.header("File-Name");
        if (container == null || container.isEmpty() || name == null || name.isEmpty()) throw fail(400, 2006);
        try {
            HeartSoundAnalysis.decode(r.body);
        } catch (IllegalArgumentException e) {
            throw fail(400, 2005);
        }
        String fullName = container + "/" + name;
        for (Wav w : wavs) if (w.owner.equals(user.sub) && w.name.equals(fullName)) return status(409);
        wavs.add(new Wav(user.sub, fullName, r.body));
        return status(201);
    }

    /** Stores the recording on the auscultation and answers ServerResult with its analysis. */
    private JsonObject addRecording(User user, Auscultation a, JsonObject body) throws Reply {
        if (text(body, "createdLocalTime").isEmpty()) throw fail(400, 1100);
        int sound = code(body.get("soundContent"), new String[]{"notSelected", "garnoBex", "lungSound", "bowelSound"});
        if (sound < 1 || sound > 3) throw fail(400, 2001);
        // the WAV named in the body, else the newest one this user uploaded and no recording used yet
        Wav wav = null;
        String named = text(body, "fileName");
        for (int i = wavs.size() - 1; i >= 0 && wav == null; i--) {
            Wav w = wavs.get(i);
            if (!w.owner.equals(user.sub)) continue;
            if (named.isEmpty() ? !w.used : w.name.endsWith("/" + named)) wav = w;
        }
        if (wav == null) throw fail(400, 2003);
        wav.used = true;
        double age = body.has("patientAge") ? body.get("patientAge").getAsDouble() : 0;
        boolean excluded = body.has("excludedByLiveQualityCheck") && body.get("excludedByLiveQualityCheck").getAsBoolean();
        int rate = body.has("dsSamplingFrequency") ? body.get("dsSamplingFrequency").getAsInt() : 0;
        JsonObject result = HeartSoundAnalysis.analyse(wav.bytes, sound == 1, excluded, age, rate);
        Recording rec = new Recording(a.id, body, result, wav.name);
        recordings.put(rec.id, rec);
        a.recordings.add(rec.id);
        JsonObject answer = new JsonObject();
        answer.addProperty("auscultationId", a.id);
        answer.addProperty("recordingId", rec.id);
        answer.add("result", result);
        return answer;
    }

    /** An enum value as its code, whether sent as a number or by name. */
    static int code(JsonElement e, String[] names) {
        if (e == null || e.isJsonNull()) return 0;
        try {
            return e.getAsInt();
        } catch (RuntimeException notANumber) {
            for (int i = 0; i < names.length; i++) if (names[i].equalsIgnoreCase(e.getAsString())) return i;
            return -1;
        }
    }

    private Object mailReport(User user, Patient p) throws Reply, IOException {
        List<String> lines = new ArrayList<>();
        JsonObject person = p.person;
        lines.add("Patient: " + text(person, "firstName") + " " + text(person, "lastName") + "   ID: " + p.usersPatientId);
        lines.add("Date of birth: " + text(person, "dateOfBirth") + "   Gender: "
                + name(person.get("gender"), new String[]{"not selected", "female", "male", "other"}));
        if (p.ageMismatch) lines.add("Note: patient age mismatch confirmed by the clinician.");
        lines.add("");
        lines.add("Anamnesis");
        if (p.anamnesis == null) {
            lines.add("  none recorded");
        } else {
            lines.add("  History: " + codes(p.anamnesis.get("history"), new String[]{"congenital heart disease", "family history of sudden cardiac death", "other"})
                    + noteOf(p.anamnesis, "historyNote"));
            lines.add("  Operations: " + codes(p.anamnesis.get("operations"), new String[]{"operated congenital heart disease", "operated heart disease", "heart bypass", "heart surgery", "other"})
                    + noteOf(p.anamnesis, "operationsNote"));
            lines.add("  General: " + codes(p.anamnesis.get("data"), new String[]{"cardiomyopathy", "syncope", "myocardial infarction", "heart infection"})
                    + noteOf(p.anamnesis, "anamnesisNote"));
        }
        String[] sounds = {"not selected", "heart", "lung", "bowel"};
        String[] murmurs = {"no murmur", "likely innocent murmur", "likely pathologic murmur"};
        for (Auscultation a : auscultations.values()) {
            if (!p.id.equals(a.patientId)) continue;
            lines.add("");
            lines.add("Auscultation " + a.id + (a.note == null || a.note.isEmpty() ? "" : ": " + a.note));
            for (String id : a.recordings) {
                Recording rec = recordings.get(id);
                JsonObject b = rec.body, res = rec.result;
                lines.add("  " + text(b, "createdLocalTime") + "  " + name(b.get("soundContent"), sounds)
                        + " sound, location " + name(b.get("location"), LOCATIONS) + ", posture " + name(b.get("posture"), POSTURES)
                        + ", " + text(b, "recordingLength") + " s at " + text(b, "dsSamplingFrequency") + " Hz");
                int error = res.get("errorFlag").getAsInt();
                if (error == HeartSoundAnalysis.NO_ANALYSIS_PERFORMED) continue;
                if (error != 0) {
                    lines.add("    Analysis: insufficient signal quality (code " + error + ")");
                } else {
                    int murmur = res.get("murmur").getAsInt();
                    lines.add(String.format(Locale.US, "    Analysis: HR %d bpm, %s, %d beats classified, %.0f%% agreement (%.0f-%.0f%%)",
                            (int) res.get("heartRate").getAsDouble(), murmur >= 0 && murmur < 3 ? murmurs[murmur] : "error",
                            res.get("beatsClassified").getAsInt(), 100 * res.get("proportionAgreement").getAsDouble(),
                            100 * res.get("proportionLower").getAsDouble(), 100 * res.get("proportionUpper").getAsDouble()));
                }
                JsonObject doc = b.has("documentation") && b.get("documentation").isJsonObject() ? b.getAsJsonObject("documentation") : null;
                if (doc != null && !text(doc, "otherFinding").isEmpty()) lines.add("    Finding: " + text(doc, "otherFinding"));
            }
        }
        String date = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd-HHmmss"));
        byte[] pdf = PdfReport.render("Auscultation report", lines);
        PdfReport.mail(outbox(), date + "-" + p.usersPatientId.replaceAll("[^A-Za-z0-9_-]", "_"), user.email,
                "Auscultation report of patient " + p.usersPatientId, pdf);
        return status(200);
    }

    // Location and Posture names by code (com.solveza.connect.data.enums.recording)
    static final String[] LOCATIONS = {"not selected", "aortic", "pulmonic", "tricuspid", "LMSB", "mitral", "upper left",
            "upper right", "middle left", "middle right", "lower left", "lower right", "base left", "base right", "other",
            "trachea", "RUQ", "LUQ", "RLQ", "LLQ"};
    static final String[] POSTURES = {"not selected", "standing", "sitting", "supine", "squatting", "other",
            "left lateral recumbent", "tripod"};

    private static String noteOf(JsonObject o, String field) {
        String note = text(o, field);
        return note.isEmpty() ? "" : " (" + note + ")";
    }

    private static String name(JsonElement e, String[] names) {
        int c = code(e, names);
        return c >= 0 && c < names.length ? names[c] : String.valueOf(e);
    }

    private static String codes(JsonElement e, String[] names) {
        if (e == null || !e.isJsonArray() || e.getAsJsonArray().size() == 0) return "none";
        List<String> out = new ArrayList<>();
        for (JsonElement x : e.getAsJsonArray()) out.add(name(x, names));
        return String.join(", ", out);
    }

    // ------------------------------------------------------------------------------------------

    /**
     * Starts the stand-in until the process ends:
     *   java -cp CLASSPATH server.StandInServer [--port 8443] [--dir DIR] [--api-key KEY]
     *        [--user EMAIL:PASSWORD[:ROLES[:BACKEND[:FIRST:LAST[:ENTERPRISE]]]]]... [--session 123456]...
     *        [--min-app-version N] [--max-api N] [--token-lifetime SECONDS]
     * ROLES are Role codes joined by '+', e.g. 0+1. It writes DIR/standin.properties with the
     * system properties a run of the app sets (solveza.server, solveza.apiKey,
     * javax.net.ssl.trustStore, javax.net.ssl.trustStorePassword) and prints them.
     */
    public static void main(String[] args) throws Exception {
        int port = 8443;
        File dir = new File("standin");
        List<String[]> users = new ArrayList<>();
        List<String> sessions = new ArrayList<>();
        Map<String, String> opts = new LinkedHashMap<>();
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--user": users.add(args[i + 1].split(":", -1)); break;
                case "--session": sessions.add(args[i + 1]); break;
                default: opts.put(args[i], args[i + 1]);
            }
        }
        if (opts.containsKey("--port")) port = Integer.parseInt(opts.get("--port"));
        if (opts.containsKey("--dir")) dir = new File(opts.get("--dir"));
        StandInServer s = new StandInServer(port, dir);
        if (opts.containsKey("--api-key")) s.apiKey = opts.get("--api-key");
        if (opts.containsKey("--min-app-version")) s.minAppVersion = Integer.parseInt(opts.get("--min-app-version"));
        if (opts.containsKey("--max-api")) s.androidMaxApiVersion = Integer.parseInt(opts.get("--max-api"));
        if (opts.containsKey("--token-lifetime")) s.tokenLifetimeSeconds = Long.parseLong(opts.get("--token-lifetime"));
        for (String[] u : users) {
            User user = new User(u[0], u.length > 1 ? u[1] : "", u.length > 3 && !u[3].isEmpty() ? Integer.parseInt(u[3]) : 0);
            if (u.length > 2 && !u[2].isEmpty()) for (String role : u[2].split("\\+")) user.roles.add(Integer.parseInt(role));
            else user.roles.add(0);
            if (u.length > 5) {
                user.firstName = u[4];
                user.lastName = u[5];
            }
            if (u.length > 6) user.enterpriseId = u[6];
            s.addUser(user);
        }
        for (String id : sessions) s.openSession(id);
        s.start();
        Properties p = s.clientProperties();
        try (OutputStream out = new FileOutputStream(new File(dir, "standin.properties"))) {
            p.store(out, "system properties for a run of the app against this stand-in");
        }
        Set<String> names = new TreeSet<>(p.stringPropertyNames());
        for (String n : names) System.out.println("-D" + n + "=" + p.getProperty(n));
        System.out.println("stand-in listening on " + s.baseUrl() + " (users: " + s.usersByEmail.keySet() + ")");
    }
}
