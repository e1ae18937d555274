/*
 * The school-API stand-in: a small HTTP server for the app's tests and tries, not the school's
 * server. Users and classes start from stubs/school-data.json and live in memory. Alone: see the
 * README.
 */
package stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SchoolApiServer {
    private final List<JsonObject> users = new ArrayList<>();
    private final JsonElement classes;
    private final HttpServer server;

    public SchoolApiServer(int port) throws IOException {
        JsonObject data = new Gson().fromJson(Files.readString(Path.of("stubs/school-data.json")), JsonObject.class);
        data.getAsJsonArray("users").forEach(user -> users.add(user.getAsJsonObject()));
        classes = data.get("classes");
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle); // one thread: requests are handled in turn
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        JsonObject user = authorization != null && authorization.startsWith("Bearer ")
                ? find("token", new JsonPrimitive(authorization.substring("Bearer ".length()))) : null;
        if (path.equals("/signup")) {
            JsonObject body = body(exchange);
            if (find("phoneNumber", body.get("phoneNumber")) != null) {
                send(exchange, 400, error("A user with this phone number already exists"));
                return;
            }
            body.addProperty("username", body.get("phoneNumber").getAsString());
            body.addProperty("token", UUID.randomUUID().toString());
            body.addProperty("isEmailVerified", false);
            users.add(body);
            send(exchange, 200, withoutPassword(body));
        } else if (path.equals("/login")) {
            JsonObject body = body(exchange);
            JsonObject found = find("username", body.get("username"));
            if (found == null || !found.get("password").equals(body.get("password")))
                send(exchange, 400, error("Wrong phone number or password"));
            else
                send(exchange, 200, withoutPassword(found));
        } else if (path.equals("/account") || path.equals("/classes")) {
            if (user == null)
                send(exchange, 401, error("Invalid token"));
            else
                send(exchange, 200, path.equals("/account") ? withoutPassword(user) : classes);
        } else {
            send(exchange, 404, error("Not found"));
        }
    }

    private JsonObject find(String field, JsonElement value) {
        for (JsonObject u : users)
            if (u.get(field).equals(value))
                return u;
        return null;
    }

    private static JsonObject body(HttpExchange exchange) {
        return new Gson().fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
    }

    private static JsonObject withoutPassword(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        return copy;
    }

    private static JsonObject error(String detail) {
        JsonObject error = new JsonObject();
        error.addProperty("success", false);
        error.addProperty("detail", detail);
        return error;
    }

    private static void send(HttpExchange exchange, int status, JsonElement json) throws IOException {
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        new SchoolApiServer(Integer.getInteger("port"));
        System.out.println("School API stand-in on port " + System.getProperty("port"));
    }
}
