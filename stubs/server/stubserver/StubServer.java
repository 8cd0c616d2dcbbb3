package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend, which can't be had: a small working server (plain Java,
 * com.sun.net.httpserver) on this machine. It keeps real state ({@link State}), parses the app's
 * requests ({@link Request}) and answers JSON in the shapes the app's parsers read. The app's hosts
 * are pointed at it by the system property {@code numero.api.base}.
 *
 * Each part of the app serves its paths from its own {@link Endpoints} class, listed in {@link #PARTS}.
 * Start it in-process with {@link #start()} (a free port), or from {@link #main} for the start command.
 */
public final class StubServer {
    /** One class a part; each registers the paths its screens call. */
    static final List<Endpoints> PARTS = Arrays.asList(
            new FoundEndpoints(),
            new CallsEndpoints(),
            new SignupEndpoints(),
            new CoinsEndpoints(),
            new BaseEndpoints(),
            new NumbersEndpoints(),
            new RechargeEndpoints(),
            new AccountEndpoints(),
            new OffersEndpoints(),
            new BundleEndpoints(),
            new EsimEndpoints());

    /** A part's paths. */
    public interface Endpoints {
        void register(StubServer server);
    }

    /** Serves one path; the account is the one the request's token names, or null. */
    public interface Handler {
        Response handle(Request request, State state) throws Exception;
    }

    public final State state = new State();
    private final Map<String, Handler> routes = new HashMap<>();
    private final HttpServer http;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        for (Endpoints part : PARTS) {
            part.register(this);
        }
    }

    /** Starts a server on a free port and points the app at it. */
    public static StubServer start() throws IOException {
        return start(0);
    }

    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        server.http.start();
        System.setProperty("numero.api.base", server.baseUrl());
        // The outside hosts that libraries name themselves (Stripe's API and analytics, image hosts) get this server
        // as their proxy, which serves none of them: their calls fail here and no run or test leaves this machine.
        Proxy toServer = new Proxy(Proxy.Type.HTTP, server.http.getAddress());
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                String host = uri.getHost();
                boolean local = host != null && (host.equals("localhost") || host.startsWith("127.") || host.equals("[::1]"));
                return List.of(local ? Proxy.NO_PROXY : toServer);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        return server;
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stub backend at " + server.baseUrl());
    }

    /** Serves the path (e.g. "/api/v2/wallet/get-balance") with the handler, for every method. */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Response response;
        try {
            Request request = new Request(exchange, state);
            Handler handler = routes.get(request.path);
            if (handler == null) {
                response = Response.status(404, "Not found: " + request.path);
            } else {
                synchronized (state) {
                    response = handler.handle(request, state);
                }
            }
        } catch (Exception e) {
            response = Response.status(500, String.valueOf(e));
        }
        byte[] body = response.png != null ? response.png : response.body.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", response.png != null ? "image/png" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(response.status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
