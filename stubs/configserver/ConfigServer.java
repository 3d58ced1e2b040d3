// Stand-in for the app's remote ad-config server (the server behind SplashActivity's base URL).
package configserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * A local HTTP server answering GET /ads.php?pkg=P with the JSON stored for package P in
 * P.json of its data folder (by default stubs/configserver, relative to the project folder), and
 * 404 for a package it has no file for. Point SplashActivity.retrofit at {@link #baseUrl()}.
 */
public final class ConfigServer {
    public static final File DEFAULT_DATA_DIR = new File("stubs/configserver");

    private final File dataDir;
    private HttpServer server;

    public ConfigServer() {
        this(DEFAULT_DATA_DIR);
    }

    public ConfigServer(File dataDir) {
        this.dataDir = dataDir;
    }

    /** Starts serving on 127.0.0.1 at the given port, or at a free one for 0. */
    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/ads.php", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL for Retrofit, e.g. http://127.0.0.1:8080/ . */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    private void answer(HttpExchange exchange) throws IOException {
        File file = null;
        String pkg = queryValue(exchange.getRequestURI().getRawQuery(), "pkg");
        // A package name is letters, digits, '_' and '.', so it can't name a file outside dataDir.
        if ("GET".equals(exchange.getRequestMethod()) && pkg != null && pkg.matches("[A-Za-z0-9_.]+")) {
            file = new File(dataDir, pkg + ".json");
        }
        byte[] body;
        int status;
        if (file != null && file.isFile()) {
            body = Files.readAllBytes(file.toPath());
            status = 200;
        } else {
            body = "{\"error\":\"unknown package\"}".getBytes("UTF-8");
            status = 404;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String queryValue(String query, String name) {
        if (query == null) {
            return null;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return pair.substring(eq + 1);
            }
        }
        return null;
    }
}
