// Stand-in for the app maker's ad service (the getad.php / updatecount.php / updatedownloadcount.php web API).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Local HTTP server answering the app's ad requests: the ad list from a data file, click and
 * download counters, and generated PNG icons. Binds 127.0.0.1 on an ephemeral port.
 */
public class AdService {

    private static final String OK = "{\"success\":1}";
    private static final String FAILED = "{\"success\":0}";

    private final Path dataFile;
    private final Map<String, Integer> clicks = new ConcurrentHashMap<>();
    private final Map<String, Integer> downloads = new ConcurrentHashMap<>();
    private final Map<String, List<Map<String, String>>> requests = new ConcurrentHashMap<>();
    private HttpServer server;
    private ExecutorService executor;
    private String baseUrl;

    /** @param dataFile JSON answered to getad.php; "${BASE}" in it becomes the base URL */
    public AdService(Path dataFile) {
        this.dataFile = dataFile;
    }

    /** Starts the server and returns its base URL, "http://127.0.0.1:PORT/". */
    public synchronized String start() {
        if (server != null) {
            return baseUrl;
        }
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return baseUrl;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
        }
    }

    /** Clicks recorded so far for {@code packageName}. */
    public int clicks(String packageName) {
        return clicks.getOrDefault(packageName, 0);
    }

    /** Downloads recorded so far for {@code packageName}. */
    public int downloads(String packageName) {
        return downloads.getOrDefault(packageName, 0);
    }

    /** The decoded form fields of every POST to {@code file} (e.g. "getad.php"), in order. */
    public List<Map<String, String>> requests(String file) {
        List<Map<String, String>> list = requests.get(file);
        return list == null ? Collections.emptyList() : new ArrayList<>(list);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            if ("GET".equals(method) && path.startsWith("/icon/") && path.endsWith(".png")) {
                send(exchange, 200, "image/png", icon(path));
                return;
            }
            if (!"POST".equals(method)) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String file = path.substring(path.lastIndexOf('/') + 1);
            Map<String, String> form = parseForm(readBody(exchange.getRequestBody()));
            requests.computeIfAbsent(file, k -> new CopyOnWriteArrayList<>()).add(form);
            switch (file) {
                case "getad.php":
                    String ads = Files.readString(dataFile, StandardCharsets.UTF_8).replace("${BASE}", baseUrl);
                    sendJson(exchange, ads);
                    break;
                case "updatecount.php":
                    sendJson(exchange, count(clicks, form.get("clickedpackagename")));
                    break;
                case "updatedownloadcount.php":
                    sendJson(exchange, count(downloads, form.get("packagename")));
                    break;
                default:
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    private static String count(Map<String, Integer> counter, String packageName) {
        if (packageName == null || packageName.isEmpty()) {
            return FAILED;
        }
        counter.merge(packageName, 1, Integer::sum);
        return OK;
    }

    private static String readBody(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Decodes an application/x-www-form-urlencoded body. */
    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    /** A 48x48 PNG in a solid colour derived from the icon's path. */
    private static byte[] icon(String path) throws IOException {
        Color color = Color.getHSBColor((path.hashCode() & 0xffff) / 65536f, 0.6f, 0.9f);
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private static void sendJson(HttpExchange exchange, String json) throws IOException {
        send(exchange, 200, "application/json; charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
