/*
 * Stand-in for the app's API server (not reachable here). A small HTTP server on 127.0.0.1 that
 * answers GET <BASE_PATH>hadith_by_category.php?chapter_id=N from the data file
 * stubs/app/server/hadiths.json (chapter id -> hadiths): {"status":"true","data":[...]} for a
 * chapter it holds, {"status":"false","data":[]} for one it doesn't.
 * The app reaches it when APP_PREFS "pref_base_url" is set to baseUrl().
 */
package app.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class ApiServer {
    public static final String BASE_PATH = "/php_projects/islamic_books_apps/malik/";
    public static final String DATA_FILE = "stubs/app/server/hadiths.json";

    public final HttpServer server;
    public final JsonObject chapters;

    public ApiServer(HttpServer server, JsonObject chapters) {
        this.server = server;
        this.chapters = chapters;
    }

    /** Starts the server on 127.0.0.1:port (0 picks a free port) serving the given data file. */
    public static ApiServer start(int port, File dataFile) throws IOException {
        String json = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8);
        JsonObject chapters = JsonParser.parseString(json).getAsJsonObject();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ApiServer apiServer = new ApiServer(server, chapters);
        server.createContext(BASE_PATH + "hadith_by_category.php", exchange -> {
            String chapterId = "";
            String query = exchange.getRequestURI().getQuery();
            if (query != null) {
                for (String pair : query.split("&")) {
                    if (pair.startsWith("chapter_id=")) {
                        chapterId = pair.substring("chapter_id=".length());
                    }
                }
            }
            JsonObject answer = new JsonObject();
            if (chapters.has(chapterId)) {
                answer.addProperty("status", "true");
                answer.add("data", chapters.get(chapterId));
            } else {
                answer.addProperty("status", "false");
                answer.add("data", new JsonArray());
            }
            byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return apiServer;
    }

    /** The base URL to store under "pref_base_url". */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + BASE_PATH;
    }

    public void stop() {
        server.stop(0);
    }
}
