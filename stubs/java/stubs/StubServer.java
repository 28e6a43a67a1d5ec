// Stands in for the maker's REST server (the endpoints of app/network/ApiService.kt), which can't
// be had. Tests start it on a free localhost port and point the app's base URL at baseUrl().
// It keeps accounts, sessions, test tokens, saved tests, mails and error logs in memory.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class StubServer {
    /** A mail the server would have sent; recorded instead. link is the URL it carries, or null. */
    public record Mail(String to, String subject, String body, String link) {
    }

    private static final class Account {
        int id;
        String email, password, firstName, lastName, mocaFileNumber;
        String age = "", education = "", sex = "";
        boolean confirmed;
        String confirmToken, resetToken, sessionToken, accessToken;
        Instant resetExpires;
    }

    private static final class TestToken {
        String token, instituteName, secretKey, ivKey;
        int testId, userId;
        boolean showResult, used;
        Instant expires;
    }

    /** A saved test: its history entry (TestHistoryData) and what only the server keeps. */
    private record Saved(int owner, boolean abort, String patientId, String ip, JsonObject entry) {
    }

    private record Reply(int status, String type, byte[] body) {
    }

    private static final String JSON = "application/json; charset=utf-8";
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC);
    private static final String ALNUM = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private final HttpServer http;
    private final ExecutorService pool;
    private final String base;
    private final Content content;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, TestToken> tokens = new LinkedHashMap<>();
    private final List<Saved> tests = new ArrayList<>();
    private final List<Mail> mails = new ArrayList<>();
    private final List<JsonObject> errorLogs = new ArrayList<>();
    private final Map<String, byte[]> reports = new HashMap<>();
    private int nextUserId = 1001, nextTestId = 5001, nextInstituteTestId = 801;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://localhost:" + http.getAddress().getPort() + "/";
        content = new Content(base);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        addTestToken("DEMO-TEST-RESULT", 9001, "Demo Clinic", true, Duration.ofDays(30));
        addTestToken("DEMO-TEST", 9002, "Demo Clinic", false, Duration.ofDays(30));
        addTestToken("DEMO-TEST-EXPIRED", 9003, "Demo Clinic", true, Duration.ofDays(-1));
    }

    /** Starts the stand-in on localhost; port 0 picks a free port. */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
        System.out.println("test tokens: " + String.join(", ", server.tokens.keySet()));
    }

    /** The base URL for the app, e.g. "http://localhost:40123/" (ends with "/"). */
    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ---- state for tests ----

    /** Adds an account directly, with the password as typed (as sign-up sends it); returns its user id. */
    public synchronized int addAccount(String email, String password, String firstName, String lastName, boolean confirmed) {
        Account a = newAccount(email, password, firstName, lastName);
        a.confirmed = confirmed;
        return a.id;
    }

    /** Confirms an account as its confirmation link would; false if there is no such account. */
    public synchronized boolean confirmAccount(String email) {
        Account a = accounts.get(email.toLowerCase());
        if (a == null) return false;
        a.confirmed = true;
        a.confirmToken = null;
        return true;
    }

    /** Signs the account in on another device: the session the app holds is then refused (401). */
    public synchronized void signInElsewhere(String email) {
        accounts.get(email.toLowerCase()).sessionToken = randomText(32);
    }

    public synchronized boolean isSignedIn(String email) {
        Account a = accounts.get(email.toLowerCase());
        return a != null && a.sessionToken != null;
    }

    /** Adds an institute test token for userId, valid for validFor (negative: already expired); returns its test id. */
    public synchronized int addTestToken(String token, int userId, String instituteName, boolean showResult, Duration validFor) {
        TestToken t = new TestToken();
        t.token = token;
        t.userId = userId;
        t.instituteName = instituteName;
        t.showResult = showResult;
        t.testId = nextInstituteTestId++;
        t.expires = Instant.now().plus(validFor);
        t.secretKey = randomText(32);
        t.ivKey = randomText(16);
        tokens.put(token, t);
        return t.testId;
    }

    /**
     * Keeps a finished self-test of userId as Test/Save would, dated at; tries is the request's
     * "TestData" (TestTry and QuestionData per try). Returns its test id.
     */
    public synchronized int addSavedTest(int userId, String patientId, JsonArray tries, Instant at) {
        String nick = "";
        for (Account a : accounts.values()) if (a.id == userId) nick = a.firstName;
        return Integer.parseInt(store(userId, nick, false, patientId, InetAddress.getLoopbackAddress().getHostAddress(), tries, at).get("testId").getAsString());
    }

    /** Marks a test token as taken, as saving its institute test does. */
    public synchronized void useTestToken(String token) {
        tokens.get(token).used = true;
    }

    public synchronized List<Mail> mails() {
        return new ArrayList<>(mails);
    }

    /** The latest mail to an address, or null. */
    public synchronized Mail lastMailTo(String email) {
        for (int i = mails.size() - 1; i >= 0; i--) if (mails.get(i).to().equalsIgnoreCase(email)) return mails.get(i);
        return null;
    }

    public synchronized List<JsonObject> errorLogs() {
        return new ArrayList<>(errorLogs);
    }

    /** The saved tests of a user, newest first, as the history endpoint gives them (TestHistoryData). */
    public synchronized List<JsonObject> savedTests(int userId) {
        List<JsonObject> list = new ArrayList<>();
        for (Saved t : saved(userId, true)) list.add(t.entry().deepCopy());
        return list;
    }

    /** Whether each saved test of a user, newest first, was sent as aborted (isAbort). */
    public synchronized List<Boolean> abortedTests(int userId) {
        List<Boolean> list = new ArrayList<>();
        for (Saved t : saved(userId, true)) list.add(t.abort());
        return list;
    }

    /** Gives an account the age, education and sex a saved test would have left on it. */
    public synchronized void setDetails(String email, String age, String education, String sex) {
        Account a = accounts.get(email.toLowerCase());
        a.age = age;
        a.education = education;
        a.sex = sex;
    }

    /** The age, education and sex an account holds, as the tests it saved sent them. */
    public synchronized List<String> details(String email) {
        Account a = accounts.get(email.toLowerCase());
        return a == null ? null : List.of(a.age, a.education, a.sex);
    }

    private List<Saved> saved(int userId, boolean withAborted) {
        List<Saved> list = new ArrayList<>();
        for (int i = tests.size() - 1; i >= 0; i--)
            if (tests.get(i).owner() == userId && (withAborted || !tests.get(i).abort())) list.add(tests.get(i));
        return list;
    }

    /** Changes one label of a language set and raises that set's file version. */
    public synchronized void setLabel(String lang, String key, String text) {
        content.setLabel(lang, key, text);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (this) {
                reply = route(ex, ex.getRequestMethod(), ex.getRequestURI().getPath(), body);
            }
        } catch (Exception e) {
            reply = json(500, 500, "Server error: " + e);
        }
        ex.getResponseHeaders().set("Content-Type", reply.type());
        ex.sendResponseHeaders(reply.status(), reply.body().length == 0 ? -1 : reply.body().length);
        if (reply.body().length > 0) ex.getResponseBody().write(reply.body());
        ex.close();
    }

    private Reply route(HttpExchange ex, String method, String path, String raw) throws IOException {
        String lang = content.language(ex.getRequestHeaders().getFirst("Accept-Language")).code;
        if (method.equals("GET")) {
            if (path.equals("/api/v7/PoEditor/GetVersion")) return ok(content.languageVersions());
            if (path.equals("/api/v7/QuestionSet/GetVersion")) return ok(content.questionSetVersions());
            if (path.equals("/confirm-registration")) return confirmLink(query(ex, "token"), lang);
            String[] p = path.split("/");
            if (p.length == 4 && p[1].equals("files")) {
                String name = p[3];
                if (p[2].equals("lang") && name.endsWith(".json") && content.languages.containsKey(stem(name)))
                    return new Reply(200, JSON, content.languages.get(stem(name)).labels.toString().getBytes(StandardCharsets.UTF_8));
                if (p[2].equals("questions") && name.endsWith(".json") && content.languages.containsKey(stem(name)))
                    return new Reply(200, JSON, content.questionSet(stem(name)).toString().getBytes(StandardCharsets.UTF_8));
                if (p[2].equals("audio") && name.endsWith(".zip") && content.languages.containsKey(stem(name)))
                    return new Reply(200, "application/zip", content.audioZip(stem(name)));
                if (p[2].equals("reports") && reports.containsKey(name)) return new Reply(200, "application/pdf", reports.get(name));
            }
            if (p.length == 5 && p[1].equals("files") && p[2].equals("audio") && content.audioNames(p[3]).contains(p[4]))
                return new Reply(200, "audio/wav", Content.wav(p[4]));
            return json(404, 404, "Not found: " + path);
        }
        if (!method.equals("POST")) return json(405, 405, "Method not allowed");
        JsonObject req;
        try {
            JsonElement parsed = raw.isBlank() ? new JsonObject() : JsonParser.parseString(raw);
            req = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            if (parsed.isJsonPrimitive()) req.add("value", parsed);
        } catch (RuntimeException e) {
            return json(400, 400, "The request body is not JSON.");
        }
        switch (path) {
            case "/api/v7/Account/SignUp": return signUp(req, lang);
            case "/api/v7/Account/SignIn": return signIn(req, lang);
            case "/api/v7/Account/ResendEmailConfirmation": return resendConfirmation(req, lang);
            case "/api/v7/Account/SendResetPasswordLink": return sendResetLink(req, lang);
            case "/api/v7/Account/ResetPassword": return resetPassword(req, lang);
            case "/api/v7/Account/SignOut": return signOut(ex, req, lang);
            case "/api/v7/Institute/Token/Validate": return validateToken(req, lang);
            case "/api/v7/Test/Save": return saveTest(ex, req, lang);
            case "/api/v7/Test/History": return history(ex, req, lang);
            case "/api/v2/Test/GetPatientDetailByUserId": return patientDetails(ex, req, lang);
            case "/api/v7/Report/Generate": return generateReport(ex, lang);
            case "/api/v1/Test/SelfTestSendmail": return selfTestMail(ex, req, lang);
            case "/api/v7/ErrorLog/Application": return errorLog(ex, req);
            default: return json(404, 404, "Not found: " + path);
        }
    }

    // ---- accounts ----

    private Reply signUp(JsonObject req, String lang) {
        String email = str(req, "email").trim(), password = str(req, "password");
        String first = str(req, "firstName").trim(), last = str(req, "lastName").trim();
        if (!EMAIL.matcher(email).matches()) return json(200, 400, content.label(lang, "msg_enter_email_valid_address"));
        if (password.isEmpty() || first.isEmpty() || last.isEmpty()) return json(200, 400, content.label(lang, "msg_all_field_required"));
        if (!bool(req, "userAcceptedTermsAndConditions")) return json(200, 400, content.label(lang, "msg_agree_to_terms_and_conditions"));
        if (accounts.containsKey(email.toLowerCase())) return json(200, 409, content.label(lang, "msg_email_already_exists"));
        Account a = newAccount(email, password, first, last);
        sendConfirmation(a, lang);
        JsonObject data = new JsonObject();
        data.addProperty("userEmail", a.email);
        data.addProperty("status", "Unconfirmed");
        data.addProperty("mocaFileNumber", a.mocaFileNumber);
        data.addProperty("userId", String.valueOf(a.id));
        data.addProperty("secretKey", a.mocaFileNumber.substring(0, 32));
        data.addProperty("ivKey", a.mocaFileNumber.substring(0, 16));
        return json(200, 200, tr(lang, "Account created. Please confirm your e-mail address.", "Compte créé. Veuillez confirmer votre adresse courriel."), "data", data);
    }

    private Account newAccount(String email, String password, String first, String last) {
        Account a = new Account();
        a.id = nextUserId++;
        a.email = email;
        a.password = password;
        a.firstName = first;
        a.lastName = last;
        a.mocaFileNumber = "MF" + a.id + randomText(34);
        accounts.put(email.toLowerCase(), a);
        return a;
    }

    private void sendConfirmation(Account a, String lang) {
        a.confirmToken = randomText(24);
        String link = base + "confirm-registration?token=" + a.confirmToken;
        mails.add(new Mail(a.email, tr(lang, "Confirm your account", "Confirmez votre compte"),
                tr(lang, "Hello " + a.firstName + ", open this link to confirm your account: ", "Bonjour " + a.firstName + ", ouvrez ce lien pour confirmer votre compte : ") + link, link));
    }

    private Reply confirmLink(String token, String lang) {
        for (Account a : accounts.values()) {
            if (token != null && token.equals(a.confirmToken)) {
                a.confirmed = true;
                a.confirmToken = null;
                return page(200, tr(lang, "Your account is confirmed. You can now log in in the app.", "Votre compte est confirmé. Vous pouvez vous connecter dans l'application."));
            }
        }
        return page(404, tr(lang, "This confirmation link is not valid.", "Ce lien de confirmation n'est pas valide."));
    }

    static String sha256Hex(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)))
                hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private Reply signIn(JsonObject req, String lang) {
        Account a = accounts.get(str(req, "email").trim().toLowerCase());
        // Sign-up and reset send the password as typed; sign-in sends its SHA-256 digest in hex.
        if (a == null || !sha256Hex(a.password).equals(str(req, "password")))
            return json(200, 400, tr(lang, "The e-mail address or password is wrong.", "L'adresse courriel ou le mot de passe est incorrect."));
        if (!a.confirmed) return json(200, 401, content.label(lang, "msg_account_confirmed"));
        if (a.sessionToken != null && !bool(req, "isForcedLogin")) return json(200, 300, content.label(lang, "msg_already_login"));
        a.sessionToken = randomText(32);
        a.accessToken = a.mocaFileNumber.substring(0, 32) + randomText(32);
        JsonObject data = new JsonObject();
        data.addProperty("token", a.sessionToken);
        data.addProperty("userId", a.id);
        data.addProperty("login", a.email);
        data.addProperty("userEmail", a.email);
        data.addProperty("email", a.email);
        data.addProperty("mocafilenumber", a.mocaFileNumber);
        data.addProperty("ivKey", a.mocaFileNumber.substring(0, 16));
        data.addProperty("secretKey", a.mocaFileNumber.substring(0, 32));
        data.addProperty("accessToken", a.accessToken);
        data.addProperty("firstName", a.firstName);
        data.addProperty("lastName", a.lastName);
        data.addProperty("age", a.age);
        data.addProperty("education", a.education);
        data.addProperty("sex", a.sex);
        return json(200, 200, tr(lang, "Logged in.", "Connecté."), "data", data);
    }

    private Reply resendConfirmation(JsonObject req, String lang) {
        Account a = accounts.get(str(req, "email").trim().toLowerCase());
        if (a == null) return json(200, 404, tr(lang, "There is no account with this e-mail address.", "Aucun compte n'existe avec cette adresse courriel."));
        if (a.confirmed) return json(200, 400, tr(lang, "This account is already confirmed.", "Ce compte est déjà confirmé."));
        sendConfirmation(a, lang);
        JsonObject o = body(200, content.label(lang, "msg_new_confirmation_link_send"));
        o.addProperty("data", a.email);
        return ok(o);
    }

    private Reply sendResetLink(JsonObject req, String lang) {
        Account a = accounts.get(str(req, "email").trim().toLowerCase());
        if (a == null) return json(200, 404, tr(lang, "There is no account with this e-mail address.", "Aucun compte n'existe avec cette adresse courriel."));
        a.resetToken = randomText(24);
        a.resetExpires = Instant.now().plus(Duration.ofHours(1));
        String returnUrl = str(req, "returnUrl").isEmpty() ? base : str(req, "returnUrl");
        String link = returnUrl + (returnUrl.contains("?") ? "&" : "?") + "token=" + a.resetToken;
        mails.add(new Mail(a.email, tr(lang, "Reset your password", "Changez votre mot de passe"),
                tr(lang, "Open this link in the app to choose a new password (valid for one hour): ", "Ouvrez ce lien dans l'application pour choisir un nouveau mot de passe (valable une heure) : ") + link, link));
        return json(200, 200, content.label(lang, "msg_link_send_successfully"), "Data", resetData(a, "LinkSent"));
    }

    private Reply resetPassword(JsonObject req, String lang) {
        String token = str(req, "token"), password = str(req, "password");
        for (Account a : accounts.values()) {
            if (token.isEmpty() || !token.equals(a.resetToken)) continue;
            if (Instant.now().isAfter(a.resetExpires)) return json(200, 400, tr(lang, "This link has expired.", "Ce lien a expiré."));
            if (password.isEmpty()) return json(200, 400, content.label(lang, "msg_field_required"));
            a.password = password;
            a.resetToken = null;
            a.sessionToken = null;
            return json(200, 200, content.label(lang, "msg_password_change"), "Data", resetData(a, "PasswordChanged"));
        }
        return json(200, 400, tr(lang, "This link is not valid.", "Ce lien n'est pas valide."));
    }

    private JsonObject resetData(Account a, String status) {
        JsonObject d = new JsonObject();
        d.addProperty("userId", a.id);
        d.addProperty("status", status);
        d.addProperty("mocafilenumber", a.mocaFileNumber);
        d.addProperty("keyExpireDate", DATE.format(a.resetExpires));
        d.addProperty("userEmail", a.email);
        return d;
    }

    private Reply signOut(HttpExchange ex, JsonObject req, String lang) {
        Account a = session(ex);
        if (a == null) return notSignedIn(lang);
        // The app sends the stored (encrypted) e-mail of its current admin.
        String email = str(req, "email").trim();
        if (!a.email.equalsIgnoreCase(email) && !a.email.equalsIgnoreCase(decrypt(a, email)))
            return json(200, 400, tr(lang, "This is not the signed-in account.", "Ce n'est pas le compte connecté."));
        a.sessionToken = null;
        a.accessToken = null;
        return json(200, 200, tr(lang, "Logged out.", "Déconnecté."));
    }

    /** Text the app encrypted with the key of this session (AES/CBC, slices of the access token), or null. */
    private static String decrypt(Account a, String text) {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(a.accessToken.substring(0, 32).getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(a.accessToken.substring(0, 16).getBytes(StandardCharsets.UTF_8)));
            return new String(c.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** The account whose session the headers carry (Email, AccessToken, Bearer unless isReport), or null. */
    private Account session(HttpExchange ex) {
        String token = ex.getRequestHeaders().getFirst("AccessToken"), email = ex.getRequestHeaders().getFirst("Email");
        String auth = ex.getRequestHeaders().getFirst("Authorization"), isReport = ex.getRequestHeaders().getFirst("isReport");
        if (token == null || token.isEmpty() || email == null) return null;
        for (Account a : accounts.values()) {
            if (!token.equals(a.sessionToken) || !a.email.equalsIgnoreCase(email)) continue;
            boolean bearerOk = ("Bearer " + a.accessToken).equals(auth);
            return bearerOk || (auth == null && isReport != null && !isReport.isEmpty()) ? a : null;
        }
        return null;
    }

    private Reply notSignedIn(String lang) {
        return json(200, 401, content.label(lang, "msg_logged_in_other_device"));
    }

    // ---- institute tokens and tests ----

    private Reply validateToken(JsonObject req, String lang) {
        TestToken t = tokens.get(str(req, "token").trim());
        if (t == null) return json(200, 404, content.label(lang, "msgInvalidTestToken"));
        if (t.used) return json(200, 205, content.label(lang, "msg_test_already_taken"));
        if (Instant.now().isAfter(t.expires)) return json(200, 206, content.label(lang, "msg_test_date_expire"));
        JsonObject d = new JsonObject();
        d.addProperty("userId", t.userId);
        d.addProperty("testId", t.testId);
        d.addProperty("isShowResult", t.showResult);
        d.addProperty("secretKey", t.secretKey);
        d.addProperty("ivKey", t.ivKey);
        d.addProperty("instituteName", t.instituteName);
        return json(200, 200, tr(lang, "The test link is valid.", "Le lien de test est valide."), "data", d);
    }

    private Reply saveTest(HttpExchange ex, JsonObject req, String lang) {
        int userId = Reports.number(req, "UserId"), instituteTest = Reports.number(req, "ParentTestId");
        String nick;
        if (instituteTest > 0) {
            TestToken t = null;
            for (TestToken c : tokens.values()) if (c.testId == instituteTest) t = c;
            if (t == null || t.userId != userId) return json(200, 400, tr(lang, "Unknown institute test.", "Test d'institut inconnu."));
            if (t.used) return json(200, 205, content.label(lang, "msg_test_already_taken"));
            if (Instant.now().isAfter(t.expires)) return json(200, 206, content.label(lang, "msg_test_date_expire"));
            if (!bool(req, "isAbort")) t.used = true;
            nick = str(req, "PatientId").isEmpty() || str(req, "PatientId").equals("0") ? t.instituteName : str(req, "PatientId");
        } else {
            Account a = session(ex);
            if (a == null) return notSignedIn(lang);
            if (a.id != userId) return json(200, 400, tr(lang, "UserId is not the signed-in user.", "UserId n'est pas l'utilisateur connecté."));
            if (!str(req, "age").isEmpty()) a.age = str(req, "age");
            if (!str(req, "education").isEmpty()) a.education = str(req, "education");
            if (!str(req, "sex").isEmpty()) a.sex = str(req, "sex");
            nick = a.firstName;
        }
        JsonArray tries = Reports.array(req, "TestData");
        if (tries.size() == 0) return json(200, 400, tr(lang, "The test has no data.", "Le test ne contient aucune donnée."));
        JsonObject entry = store(userId, nick, bool(req, "isAbort"), str(req, "PatientId"), ex.getRemoteAddress().getAddress().getHostAddress(), tries, Instant.now());
        JsonObject report = entry.getAsJsonObject("reportData");
        JsonObject data = new JsonObject();
        data.add("testId", entry.get("testId"));
        data.add("reportData", report);
        return json(200, 200, tr(lang, "The test was saved.", "Le test a été enregistré."), "data", data);
    }

    /** Scores the tries ("TestData" of a TestSaveRequest) and keeps the test; returns its history entry. */
    private JsonObject store(int userId, String nick, boolean abort, String patientId, String ip, JsonArray tries, Instant at) {
        JsonObject scored = Reports.score(tries);
        JsonObject report = scored.getAsJsonObject("reportData");
        String date = DATE.format(at);
        report.addProperty("nickName", nick);
        report.addProperty("testDate", date);
        JsonObject entry = new JsonObject();
        entry.addProperty("testId", String.valueOf(nextTestId++));
        entry.addProperty("interpretation", String.valueOf(report.get("totalPerformance").getAsInt()));
        entry.addProperty("date", date);
        entry.add("try_data", scored.getAsJsonArray("tries"));
        entry.add("reportData", report);
        tests.add(new Saved(userId, abort, patientId, ip, entry));
        return entry;
    }

    private Reply history(HttpExchange ex, JsonObject req, String lang) {
        Account a = session(ex);
        if (a == null) return notSignedIn(lang);
        if (Reports.number(req, "userId") != a.id) return json(200, 400, tr(lang, "userId is not the signed-in user.", "userId n'est pas l'utilisateur connecté."));
        int count = Math.max(1, Reports.number(req, "count")), page = Math.max(1, Reports.number(req, "index"));
        List<Saved> list = saved(a.id, false);
        int from = (page - 1) * count;
        if (from >= list.size()) return json(200, 204, tr(lang, "No more tests.", "Aucun autre test."));
        JsonArray data = new JsonArray();
        for (Saved t : list.subList(from, Math.min(list.size(), from + count))) data.add(t.entry());
        return json(200, 200, tr(lang, "Test history.", "Historique des tests."), "data", data);
    }

    private Reply patientDetails(HttpExchange ex, JsonObject req, String lang) {
        Account a = session(ex);
        if (a == null) return notSignedIn(lang);
        String payload = "";
        for (Map.Entry<String, JsonElement> e : req.entrySet())
            if (e.getValue().isJsonPrimitive() && e.getValue().getAsJsonPrimitive().isString()) payload = e.getValue().getAsString();
        if (!payload.isEmpty()) {
            JsonObject inner;
            try {
                Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
                c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(a.accessToken.substring(0, 32).getBytes(StandardCharsets.UTF_8), "AES"),
                        new IvParameterSpec(a.accessToken.substring(0, 16).getBytes(StandardCharsets.UTF_8)));
                String plain = new String(c.doFinal(Base64.getMimeDecoder().decode(payload)), StandardCharsets.UTF_8);
                JsonElement parsed = plain.isBlank() ? new JsonObject() : JsonParser.parseString(plain);
                inner = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            } catch (Exception e) {
                return json(200, 400, tr(lang, "The request could not be decrypted.", "La requête n'a pas pu être déchiffrée."));
            }
            if (inner.has("userId") && Reports.number(inner, "userId") != a.id)
                return json(200, 400, tr(lang, "userId is not the signed-in user.", "userId n'est pas l'utilisateur connecté."));
        }
        JsonArray patients = new JsonArray();
        for (Saved t : saved(a.id, true)) {
            JsonObject p = new JsonObject();
            p.addProperty("id", Integer.parseInt(t.entry().get("testId").getAsString()));
            p.add("testDate", t.entry().get("date"));
            p.addProperty("ipaddress", t.ip());
            p.addProperty("interpretation", Integer.parseInt(t.entry().get("interpretation").getAsString()));
            p.addProperty("user_email", a.email);
            p.addProperty("user_id", a.id);
            p.addProperty("patientId", t.patientId());
            patients.add(p);
        }
        if (patients.size() == 0) return json(200, 204, tr(lang, "No tests yet.", "Aucun test pour le moment."));
        JsonObject o = body(200, tr(lang, "Patient details.", "Détails des patients."));
        o.addProperty("data", String.valueOf(patients.size()));
        o.add("patientData", patients);
        return ok(o);
    }

    private Reply generateReport(HttpExchange ex, String lang) throws IOException {
        Account a = session(ex);
        if (a == null) return notSignedIn(lang);
        List<Saved> list = saved(a.id, false);
        if (list.isEmpty()) return json(200, 404, tr(lang, "There is no test to report on.", "Aucun test pour un rapport."));
        String name = "report-" + randomText(20) + ".pdf";
        reports.put(name, Reports.pdf(list.get(0).entry(), content, lang, a.email));
        JsonObject o = body(200, tr(lang, "The report is ready.", "Le rapport est prêt."));
        o.addProperty("data", base + "files/reports/" + name);
        return ok(o);
    }

    private Reply selfTestMail(HttpExchange ex, JsonObject req, String lang) {
        Account a = session(ex);
        if (a == null) return notSignedIn(lang);
        String to = str(req, "email").trim(), initials = str(req, "initial").trim();
        String mailLang = content.language(str(req, "language").isEmpty() ? lang : str(req, "language")).code;
        if (!EMAIL.matcher(to).matches()) return json(200, 400, content.label(lang, "msg_enter_email_valid_address"));
        if (initials.isEmpty()) return json(200, 400, content.label(lang, "msg_field_required"));
        List<Saved> list = saved(a.id, false);
        if (list.isEmpty()) return json(200, 404, tr(lang, "There is no test to send.", "Aucun test à envoyer."));
        JsonObject latest = list.get(0).entry(), r = latest.getAsJsonObject("reportData");
        boolean fr = mailLang.equals("fr");
        String text = initials + " - " + content.label(mailLang, "msg_date") + ": " + latest.get("date").getAsString() + " UTC\n"
                + content.label(mailLang, "msg_accuracy") + ": " + r.get("acuracyScore").getAsInt() + " % (" + Reports.rating(r.get("acuracyScoreValue").getAsInt(), fr) + ")\n"
                + content.label(mailLang, "msg_speed") + ": " + r.get("speedScore").getAsInt() + " s (" + Reports.rating(r.get("speedScoreValue").getAsInt(), fr) + ")\n"
                + content.label(mailLang, "msg_total_performance") + ": " + Reports.rating(r.get("totalPerformance").getAsInt(), fr);
        mails.add(new Mail(to, content.label(mailLang, "msg_test_result"), text, null));
        return json(200, 200, content.label(lang, "msg_email_sent_successfully"));
    }

    private Reply errorLog(HttpExchange ex, JsonObject req) {
        JsonObject entry = req.deepCopy();
        entry.addProperty("receivedAt", DATE.format(Instant.now()));
        entry.addProperty("headerEmail", String.valueOf(ex.getRequestHeaders().getFirst("Email")));
        errorLogs.add(entry);
        return json(200, 200, "Logged.");
    }

    // ---- helpers ----

    private static JsonObject body(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("responseCode", code);
        o.addProperty("message", message);
        return o;
    }

    private static Reply ok(JsonObject o) {
        return new Reply(200, JSON, o.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A versions reply: responseCode, message and the data list. */
    private static Reply ok(JsonArray data) {
        JsonObject o = body(200, "OK");
        o.add("data", data);
        return ok(o);
    }

    private static Reply json(int status, int code, String message) {
        return new Reply(status, JSON, body(code, message).toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Reply json(int status, int code, String message, String dataKey, JsonElement data) {
        JsonObject o = body(code, message);
        o.add(dataKey, data);
        return new Reply(status, JSON, o.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Reply page(int status, String text) {
        String html = "<!DOCTYPE html><html><body><p>" + text.replace("&", "&amp;").replace("<", "&lt;") + "</p></body></html>";
        return new Reply(status, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String tr(String lang, String en, String fr) {
        return lang.equals("fr") ? fr : en;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    private static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() && e.getAsString().equalsIgnoreCase("true");
    }

    private static String stem(String name) {
        return name.substring(0, name.lastIndexOf('.'));
    }

    private static String query(HttpExchange ex, String key) {
        String q = ex.getRequestURI().getRawQuery();
        if (q == null) return null;
        for (String part : q.split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0 && part.substring(0, eq).equals(key)) return URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8);
        }
        return null;
    }

    private String randomText(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) sb.append(ALNUM.charAt(random.nextInt(ALNUM.length())));
        return sb.toString();
    }
}
