/*
 * Stand-in for the app's web API, which is not served here: a plain JDK HTTP server on this machine.
 * It reads the reciters and nohay from stubs/api/nohay.tsv, answers GET /api?action=... by filtering
 * them, as JSON arrays with the keys the app reads, and serves the audio and banner files that the
 * links name from stubs/api/files/.
 * Start it from the project's root: java stubs/api/nohayapi/NohayApiServer.java
 */
package nohayapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NohayApiServer {
    /** The port that the app's string resources readNohayKhanLink, readNohayLink and readNohayByYear name. */
    public static final int PORT = 8765;

    public static void main(String[] args) throws IOException {
        start(PORT, Paths.get("stubs/api"));
        System.out.println("API replacement on http://localhost:" + PORT + "/api?");
    }

    public static HttpServer start(int port, Path folder) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(folder.resolve("nohay.tsv"), StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                rows.add(line.split("\t", -1));
            }
        }
        Path files = folder.resolve("files").toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api", exchange -> {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String action = query.getOrDefault("action", "");
            String links = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/files/";
            List<String> answer = new ArrayList<>();
            for (String[] row : rows) {
                if (action.equals("read_noha_khan") && row[0].equals("khan")) {
                    answer.add(object("noha_khan_name", row[1], "noha_khan_banner", links + row[2]));
                } else if (row[0].equals("noha") && row[2].equals(query.get("noha_khuwan"))
                        && (action.equals("read_nohay")
                        || action.equals("read_nohay_by_year") && row[3].equals(query.get("noha_year")))) {
                    answer.add(object("noha_title", row[1], "noha_khuwan", row[2], "noha_year", row[3],
                            "noha_audio_link", links + row[4], "noha_video_link", row[5]));
                }
            }
            respond(exchange, 200, "application/json", ("[" + String.join(",", answer) + "]").getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/files/", exchange -> {
            Path file = files.resolve(exchange.getRequestURI().getPath().substring("/files/".length())).normalize();
            if (file.startsWith(files) && Files.isRegularFile(file)) {
                respond(exchange, 200, Files.probeContentType(file), Files.readAllBytes(file));
            } else {
                respond(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        return server;
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        for (String pair : (rawQuery == null ? "" : rawQuery).split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2) {
                try {
                    query.put(keyValue[0], URLDecoder.decode(keyValue[1], "UTF-8"));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return query;
    }

    /** A JSON object of the given keys and string values. */
    private static String object(String... keysAndValues) {
        StringBuilder json = new StringBuilder("{");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            json.append(i == 0 ? "" : ",").append(string(keysAndValues[i])).append(':').append(string(keysAndValues[i + 1]));
        }
        return json.append('}').toString();
    }

    private static String string(String text) {
        StringBuilder json = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                json.append('\\').append(c);
            } else if (c < 0x20) {
                json.append(String.format("\\u%04x", (int) c));
            } else {
                json.append(c);
            }
        }
        return json.append('"').toString();
    }

    private static void respond(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType == null ? "application/octet-stream" : contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
