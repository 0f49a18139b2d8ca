// Stand-in for the app's backend, which can't be had here: a local HTTP server for the app's /api/ calls and its blob storage.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class StandInServer {
    public final Store store;
    final Map<String, Endpoint> routes = new HashMap<>();
    private final HttpServer http;
    private final AtomicInteger inFlight = new AtomicInteger();
    private volatile long lastDone;

    private StandInServer(Store store) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", ex -> {
            inFlight.incrementAndGet();
            try {
                serve(ex);
            } finally {
                inFlight.decrementAndGet();
                lastDone = System.currentTimeMillis();
            }
        });
    }

    public static StandInServer start(String seedPath) {
        String p = seedPath != null ? seedPath
                : System.getProperty("standin.seed", new File(System.getProperty("user.dir"), "stubs/seed.json").getPath());
        try {
            StandInServer s = new StandInServer(new Store(JsonParser.parseString(Files.readString(Path.of(p))).getAsJsonObject()));
            LoginEndpoints.register(s.routes, s.store);
            VehicleEndpoints.register(s.routes, s.store);
            PlanEndpoints.register(s.routes, s.store);
            LoadEndpoints.register(s.routes, s.store);
            DeliveryEndpoints.register(s.routes, s.store);
            RouteEndpoints.register(s.routes, s.store);
            s.http.start();
            String base = "http://127.0.0.1:" + s.port() + "/api/";
            System.setProperty("dispatcher.baseUrl", base);
            System.setProperty("dispatcher.timestampUrl", base + "mobilelogin/getServerTimeStamp");
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** True while a request is served or was answered a moment ago: the host runs the app's looper until it is quiet. */
    public boolean busy() {
        return inFlight.get() > 0 || System.currentTimeMillis() - lastDone < 200;
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        String p = ex.getRequestURI().getPath();
        int cut = p.startsWith("/api/") ? 5 : p.startsWith("/blob/") ? 6 : -1;
        Endpoint e = cut < 0 ? null : routes.get(cut == 5 ? p.substring(5) : "/blob");
        Call c = new Call(store, ex.getRequestMethod(), cut < 0 ? p : p.substring(cut), ex.getRequestURI().getRawQuery(),
                ex.getRequestHeaders(), ex.getRequestBody().readAllBytes());
        Object r;
        String type = "application/json; charset=utf-8";
        try {
            synchronized (store) {
                r = e == null ? null : e.handle(c);
            }
            if (e == null) c.status = 404;
        } catch (Refused x) {
            c.status = 400;
            r = Store.obj("hasErrors", true, "errors", Store.obj("message", x.getMessage()));
        } catch (Exception x) {
            x.printStackTrace();
            c.status = 500;
            r = Store.fail(String.valueOf(x));
        }
        byte[] out = r instanceof byte[] ? (byte[]) r : r == null ? new byte[0] : r.toString().getBytes(StandardCharsets.UTF_8);
        if (r instanceof String) type = "text/plain; charset=utf-8";
        else if (!(r instanceof JsonElement)) type = "application/octet-stream";
        System.out.println("[standin] " + c.method + " " + p + " -> " + c.status);
        ex.getResponseHeaders().set("Content-Type", type);
        c.reply.forEach(ex.getResponseHeaders()::set);
        boolean none = out.length == 0 || c.method.equals("HEAD");
        ex.sendResponseHeaders(c.status, none ? -1 : out.length);
        try (OutputStream o = ex.getResponseBody()) {
            if (!none) o.write(out);
        }
    }
}
