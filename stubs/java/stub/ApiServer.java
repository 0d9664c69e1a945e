package stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the servers this app talks to and that can't be had here: the maker's video API
 * (POST /video/list, /video/ext with the request bean as JSON) and bilibili's play-address API
 * (GET /x/web-interface/view, /x/player/playurl). It answers from stubs/api-data.json on this
 * machine (localhost).
 */
public class ApiServer {
    private final HttpServer server;
    private final JsonObject data;

    private ApiServer(int port) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/api-data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/video/list", exchange -> page(exchange, "videos", "categoryId"));
        server.createContext("/video/ext", exchange -> page(exchange, "clips", "videoId"));
        server.createContext("/x/web-interface/view", exchange -> bilibili(exchange, "cid"));
        server.createContext("/x/player/playurl", exchange -> bilibili(exchange, "url"));
        server.start();
    }

    /** Starts on that port (0: any free one). */
    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The rows whose field matches the request's, paged by pageIndex (default 1) and pageSize (default all). */
    private void page(HttpExchange exchange, String table, String field) throws IOException {
        JsonObject req = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray matching = new JsonArray();
        for (JsonElement row : data.getAsJsonArray(table)) {
            if (row.getAsJsonObject().get(field).equals(req.get(field))) {
                matching.add(row);
            }
        }
        int index = number(req, "pageIndex", 1);
        int size = number(req, "pageSize", Math.max(matching.size(), 1));
        JsonArray rows = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(index * size, matching.size()); i++) {
            rows.add(matching.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", rows.size() > 0 ? "0" : "1");
        if (rows.size() > 0) {
            answer.add("rows", rows);
        } else {
            answer.addProperty("msg", "暂无数据");
        }
        send(exchange, answer);
    }

    private static int number(JsonObject req, String name, int otherwise) {
        JsonElement value = req.get(name);
        return value == null || value.getAsString().isEmpty() ? otherwise : Integer.parseInt(value.getAsString());
    }

    /** bilibili's form: code 0 with data.cid, or data.durl[0].url; another code with a message. */
    private void bilibili(HttpExchange exchange, String answerField) throws IOException {
        Map<String, String> query = new HashMap<>();
        for (String pair : exchange.getRequestURI().getQuery().split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(parts[0], parts.length > 1 ? parts[1] : "");
        }
        JsonObject video = data.getAsJsonObject("bilibili").getAsJsonObject(query.get("bvid"));
        JsonObject answer = new JsonObject();
        // The cid is checked only when the query carries one, while bilibili's playurl endpoint
        // needs a cid, so this stub also answers a playurl request that has none.
        if (video == null || (query.containsKey("cid") && !video.get("cid").getAsString().equals(query.get("cid")))) {
            answer.addProperty("code", -404);
            answer.addProperty("message", "啥都木有");
        } else {
            // The answer holds only the cid, or one durl entry with only its url, where bilibili's
            // answers carry many more fields.
            JsonObject found = new JsonObject();
            if (answerField.equals("cid")) {
                found.add("cid", video.get("cid"));
            } else {
                JsonObject durl = new JsonObject();
                durl.add("url", video.get("url"));
                JsonArray durls = new JsonArray();
                durls.add(durl);
                found.add("durl", durls);
            }
            answer.addProperty("code", 0);
            answer.add("data", found);
        }
        send(exchange, answer);
    }

    private static void send(HttpExchange exchange, JsonObject answer) throws IOException {
        byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
