package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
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
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend (the HTTP API behind app.config.AuthClient / Endpoint, the
 * uploader's form and profile upload, the QR look-up and the price book REST API). A small HTTP
 * server on 127.0.0.1 and a free port, answering from what it is sent and from its data file
 * (system property {@code backend.data.file}, default {@code stubs/data/backend.json}).
 * {@link #start()} points the app at it: it sets the system property
 * {@code firebase.remoteconfig.BaseUrl}, which the Remote Config stand-in serves as {@code BaseUrl}.
 *
 * <pre>
 * POST /cohorts            {cohorts:[{cardId,cohort}], tags:[..]} -> {cardId: in cohort?}
 * POST /verify             {firebasePath, email} (kept under "verify") -> {valid: well-formed address?}
 * POST /forms/{TYPE}       any JSON -> stored under "forms/TYPE"   -> {status:"ok"}
 * POST /profile            any JSON -> stored under "profile"      -> {status:"ok"}
 * GET  /qrcodes/{id}       the data file's qrCodes[id], or 404
 * GET  /pricebook/accounts                  (Authorization header required) -> {accounts:[..]},
 *                                           reply header x-en-user-token
 * GET  /pricebook/accounts/products?account={id}  (x-en-user-token) -> {pricebookProducts:[..]}
 * GET  /pricebook/products/{sku}/details    -> that product's details, or 404
 * GET  /files/{name}       the data file's files[name] (text) as the file's bytes, or 404
 * GET  /krux/consent?..    Krux's consent set (URL kept under "krux/consent") -> {status: its dc, source:"api"}
 * GET  /krux/pixel?..      Krux's pixel (URL kept under "krux/pixel") -> {}
 * </pre>
 * It also points the Remote Config values {@code KruxRegion} and {@code KruxPixel} at those two.
 */
public final class BackendServer {
    private static final Pattern EMAIL = Pattern.compile(
            "^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    private final HttpServer server;
    private final JsonObject data;
    private final Map<String, List<JsonElement>> received = new HashMap<>();

    private BackendServer(HttpServer server, JsonObject data) {
        this.server = server;
        this.data = data;
    }

    /** Starts a server on 127.0.0.1 and a free port and makes it the app's {@code BaseUrl}. */
    public static BackendServer start() throws IOException {
        String file = System.getProperty("backend.data.file", "stubs/data/backend.json");
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        HttpServer http = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        BackendServer backend = new BackendServer(http, data);
        http.createContext("/", backend::handle);
        http.start();
        System.setProperty("firebase.remoteconfig.BaseUrl", backend.baseUrl());
        System.setProperty("firebase.remoteconfig.KruxRegion", backend.baseUrl() + "krux/consent");
        System.setProperty("firebase.remoteconfig.KruxPixel", backend.baseUrl() + "krux/pixel");
        return backend;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** What was posted under {@code kind} ("profile", "forms/CONTACT_FORM", ...), oldest first. */
    public synchronized List<JsonElement> received(String kind) {
        List<JsonElement> list = received.get(kind);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    private synchronized void store(String kind, JsonElement body) {
        received.computeIfAbsent(kind, k -> new ArrayList<>()).add(body);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            String[] parts = path.split("/");
            if ("POST".equals(method)) {
                JsonElement body = readBody(exchange);
                if (path.equals("cohorts")) {
                    answer(exchange, 200, cohorts(body.getAsJsonObject()));
                } else if (path.equals("verify")) {
                    store(path, body);
                    JsonElement email = body.getAsJsonObject().get("email");
                    JsonObject result = new JsonObject();
                    result.addProperty("valid", email != null && !email.isJsonNull()
                            && EMAIL.matcher(email.getAsString()).matches());
                    answer(exchange, 200, result);
                } else if (path.equals("profile") || (parts.length == 2 && parts[0].equals("forms"))) {
                    store(path, body);
                    JsonObject ok = new JsonObject();
                    ok.addProperty("status", "ok");
                    answer(exchange, 200, ok);
                } else {
                    answer(exchange, 404, error("no such endpoint: " + path));
                }
            } else if ("GET".equals(method)) {
                if (parts.length == 2 && parts[0].equals("qrcodes")) {
                    JsonElement code = section("qrCodes").get(parts[1]);
                    answer(exchange, code == null ? 404 : 200,
                            code == null ? error("unknown QR code " + parts[1]) : code);
                } else if (parts.length == 2 && parts[0].equals("files")) {
                    file(exchange, parts[1]);
                } else if (parts.length == 2 && parts[0].equals("krux")) {
                    store(path, new JsonPrimitive(exchange.getRequestURI().toString()));
                    JsonObject consent = new JsonObject();
                    if (parts[1].equals("consent")) {
                        consent.addProperty("status", Integer.parseInt(query(exchange, "dc")));
                        consent.addProperty("source", "api");
                    }
                    answer(exchange, 200, consent);
                } else if (parts.length >= 2 && parts[0].equals("pricebook")) {
                    String auth = exchange.getRequestHeaders().getFirst("Authorization");
                    if (auth == null || auth.trim().isEmpty()) {
                        answer(exchange, 401, error("not signed in"));
                    } else {
                        priceBook(exchange, parts);
                    }
                } else {
                    answer(exchange, 404, error("no such endpoint: " + path));
                }
            } else {
                answer(exchange, 405, error("method not allowed"));
            }
        } catch (RuntimeException e) {
            answer(exchange, 400, error(String.valueOf(e.getMessage())));
        } finally {
            exchange.close();
        }
    }

    /** A card is in when one of the tags sent belongs to its cohort (the data file's cohorts[name], else the name itself). */
    private JsonObject cohorts(JsonObject request) {
        List<String> tags = new ArrayList<>();
        if (request.has("tags")) {
            for (JsonElement tag : request.getAsJsonArray("tags")) {
                tags.add(tag.getAsString().toLowerCase(Locale.US));
            }
        }
        JsonObject defined = section("cohorts");
        JsonObject result = new JsonObject();
        if (request.has("cohorts")) {
            for (JsonElement element : request.getAsJsonArray("cohorts")) {
                JsonObject card = element.getAsJsonObject();
                String cohort = card.has("cohort") ? card.get("cohort").getAsString() : "";
                List<String> members = new ArrayList<>();
                if (defined.has(cohort)) {
                    for (JsonElement member : defined.getAsJsonArray(cohort)) {
                        members.add(member.getAsString().toLowerCase(Locale.US));
                    }
                } else {
                    members.add(cohort.toLowerCase(Locale.US));
                }
                boolean in = false;
                for (String member : members) {
                    in |= tags.contains(member);
                }
                String cardId = card.has("cardId") ? card.get("cardId").getAsString() : cohort;
                result.addProperty(cardId, in || (result.has(cardId) && result.get(cardId).getAsBoolean()));
            }
        }
        return result;
    }

    // ---- price book REST API (PriceBookClient / PriceBookApi; data: the data file's "pricebook") ----

    /**
     * GET pricebook/accounts -> {accounts:[{accountID, accountName}]} with the user token in the
     * {@code x-en-user-token} reply header; GET pricebook/accounts/products?account=ID (header
     * x-en-user-token) -> {pricebookProducts:[..]} of that account; GET pricebook/products/SKU/details
     * -> that product's details, or 404.
     */
    private void priceBook(HttpExchange exchange, String[] parts) throws IOException {
        JsonObject book = section("pricebook");
        String userToken = book.has("userToken") ? book.get("userToken").getAsString() : "user-token";
        if (parts.length == 2 && parts[1].equals("accounts")) {
            JsonObject result = new JsonObject();
            result.add("accounts", book.has("accounts") ? book.get("accounts") : new JsonArray());
            exchange.getResponseHeaders().set("x-en-user-token", userToken);
            answer(exchange, 200, result);
        } else if (parts.length == 3 && parts[1].equals("accounts") && parts[2].equals("products")) {
            if (!userToken.equals(exchange.getRequestHeaders().getFirst("x-en-user-token"))) {
                answer(exchange, 401, error("unknown user token"));
                return;
            }
            String account = query(exchange, "account");
            JsonObject products = book.has("products") ? book.getAsJsonObject("products") : new JsonObject();
            JsonObject result = new JsonObject();
            result.add("pricebookProducts", account != null && products.has(account)
                    ? products.get(account) : new JsonArray());
            answer(exchange, 200, result);
        } else if (parts.length == 4 && parts[1].equals("products") && parts[3].equals("details")) {
            JsonObject details = book.has("details") ? book.getAsJsonObject("details") : new JsonObject();
            JsonElement product = details.get(parts[2]);
            answer(exchange, product == null ? 404 : 200,
                    product == null ? error("unknown product " + parts[2]) : product);
        } else {
            answer(exchange, 404, error("no such price book endpoint"));
        }
    }

    // ---- end of the price book API ----

    /** A media file (the AR markers and videos the download manager fetches), or 404. */
    private void file(HttpExchange exchange, String name) throws IOException {
        JsonElement text = section("files").get(name);
        if (text == null) {
            answer(exchange, 404, error("no such file " + name));
            return;
        }
        byte[] bytes = text.getAsString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject section(String name) {
        return data.has(name) ? data.getAsJsonObject(name) : new JsonObject();
    }

    private static String query(HttpExchange exchange, String key) {
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) {
            return null;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(key)) {
                try {
                    return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return null;
    }

    private static JsonElement readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            byte[] bytes = readAll(in);
            String text = new String(bytes, StandardCharsets.UTF_8).trim();
            return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return error;
    }

    private static void answer(HttpExchange exchange, int status, JsonElement body) throws IOException {
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
