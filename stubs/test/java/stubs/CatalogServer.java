// Stand-in for the maker's app catalog server (it can't be had here), on loopback only: answers
// /SpecialMoreapps/json.php?categoryName=X with the apps of category X listed in
// stubs/catalog/apps.tsv, and serves the logo files beside it. The JVM's http proxy setting points
// the app's catalog address at it.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CatalogServer implements AutoCloseable {
    private static final Path FOLDER = Paths.get("stubs", "catalog");

    public final HttpServer server;
    /** Every path and query asked for, in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    public CatalogServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/SpecialMoreapps/", this::handle);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        requests.add(query == null ? path : path + "?" + query);
        String name = path.substring("/SpecialMoreapps/".length());
        try {
            if (name.equals("json.php")) {
                send(exchange, 200, "application/json", catalog(category(query)).getBytes(StandardCharsets.UTF_8));
            } else if (!name.contains("/") && name.endsWith(".png") && Files.exists(FOLDER.resolve(name))) {
                send(exchange, 200, "image/png", Files.readAllBytes(FOLDER.resolve(name)));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (JSONException e) {
            send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String category(String query) {
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("categoryName=")) {
                    return URLDecoder.decode(pair.substring("categoryName=".length()), StandardCharsets.UTF_8);
                }
            }
        }
        return "";
    }

    private static String catalog(String category) throws IOException, JSONException {
        JSONArray apps = new JSONArray();
        for (String line : Files.readAllLines(FOLDER.resolve("apps.tsv"), StandardCharsets.UTF_8)) {
            String[] fields = line.split("\t");
            if (!line.startsWith("#") && fields.length == 3 && fields[0].equals(category)) {
                apps.put(new JSONObject().put("link_path", fields[1]).put("logo", fields[2]));
            }
        }
        return new JSONObject().put("frontlink", apps).toString();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Stops answering; the proxy setting stays, so the catalog is then unreachable. */
    @Override
    public void close() {
        server.stop(0);
    }
}
