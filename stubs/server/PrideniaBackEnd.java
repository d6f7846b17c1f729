/*
 * Stand-in for the SDK's back end (the real one can't be had here): a small HTTP server on
 * 127.0.0.1 that serves only what the SDK calls. GET /config/ answers the training setting and
 * this server's own URL as tracking host; POST /tracker/, /rating/ and /push-device/ answer 200.
 * Every request is printed with its method, path, query, the app id of its Basic auth and its
 * body; one without Basic auth gets 401.
 *
 * Run: java stubs/server/PrideniaBackEnd.java <port> [isTraining: 0 or 1, default 0]
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Set;

public class PrideniaBackEnd {

    private static final Set<String> POST_PATHS = Set.of("/tracker/", "/rating/", "/push-device/");

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        int isTraining = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        String ownUrl = "http://127.0.0.1:" + port;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String appId = appIdOf(exchange.getRequestHeaders().getFirst("Authorization"));
            System.out.println(method + " " + path + " query=" + exchange.getRequestURI().getQuery()
                    + " appId=" + appId + " body=" + body);
            if (appId == null) {
                answer(exchange, 401, "");
            } else if (method.equals("GET") && path.equals("/config/")) {
                answer(exchange, 200, "{\"isTraining\": " + isTraining + ", \"trackingHost\": \"" + ownUrl + "\"}");
            } else if (method.equals("POST") && POST_PATHS.contains(path)) {
                answer(exchange, 200, "");
            } else {
                answer(exchange, 404, "");
            }
        });
        server.start();
        System.out.println("Back-end stand-in listening on " + ownUrl);
    }

    /** The user part of a Basic auth header, or null when there is none. */
    private static String appIdOf(String authorization) {
        if (authorization == null || !authorization.startsWith("Basic ")) {
            return null;
        }
        String credentials = new String(Base64.getDecoder().decode(authorization.substring(6).trim()),
                StandardCharsets.UTF_8);
        int colon = credentials.indexOf(':');
        return colon < 0 ? null : credentials.substring(0, colon);
    }

    private static void answer(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
