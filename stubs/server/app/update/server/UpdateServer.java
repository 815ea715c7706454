/*
 * Stands in for the update server behind ApiClient.baseUrl (POST supdatenew/checkupdate?engv=3),
 * which cannot be reached from here. It serves on 127.0.0.1 at a free port: start(), then point
 * ApiClient.baseUrl at url() before the first call, and stop() at the end.
 *
 * It decrypts the AppListRequest payload with the app's Decryptor, looks each package of
 * app_details up in catalogue.properties (beside this file: package=latest version) and answers
 * an AppListResponse whose data is the encrypted AppVersionResponse JSON. Unknown packages are
 * left out; a malformed request gets HTTP 400.
 */
package app.update.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import app.request.AppListRequest;
import app.request.AppListResponse;
import app.request.Decryptor;

public class UpdateServer {

    /** The catalogue's place in the source tree, read from the project directory (Maven's working directory). */
    public static final String CATALOGUE = "stubs/server/app/update/server/catalogue.properties";

    private final Properties catalogue = new Properties();
    private final Gson gson = new Gson();
    private HttpServer server;

    public UpdateServer() throws IOException {
        InputStream in = UpdateServer.class.getResourceAsStream("catalogue.properties");
        if (in == null) {
            in = new FileInputStream(new File(CATALOGUE));
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            catalogue.load(reader);
        }
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/supdatenew/checkupdate", this::handle);
        server.start();
    }

    /** Base URL, with the trailing "/" that Retrofit needs. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code;
        String body;
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                throw new IllegalArgumentException("POST only");
            }
            AppListRequest request = gson.fromJson(readBody(exchange), AppListRequest.class);
            String json = new String(new Decryptor().decrypt(request.getPayload()), StandardCharsets.UTF_8);
            JsonObject appRequest = JsonParser.parseString(json).getAsJsonObject();
            Map<String, String> found = new LinkedHashMap<>();
            int asked = 0;
            for (JsonElement app : appRequest.getAsJsonArray("app_details")) {
                String packageName = app.getAsJsonObject().get("packageName").getAsString();
                asked++;
                if (catalogue.getProperty(packageName) != null) {
                    found.put(packageName, catalogue.getProperty(packageName));
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("app_details", gson.toJsonTree(found));
            reply.addProperty("status", "0");
            reply.addProperty("message", found.size() + " of " + asked + " apps found");
            AppListResponse response = new AppListResponse();
            response.data = Decryptor.encode(new Decryptor().encrypt(reply.toString()));
            code = 200;
            body = gson.toJson(response);
        } catch (Exception e) {
            code = 400;
            body = "malformed request: " + e;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", code == 200 ? "application/json" : "text/plain");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
