// The replacement server (stubs/server) that stands in for the app's backend (SERVICE_URL +
// "Service.ashx" / "Files.ashx", answered by Class + Command) and for the lock cloud (its paths,
// e.g. /v0/Auth/CheckAuth), which can't be had. JDK only (com.sun.net.httpserver), on 127.0.0.1.
// Every answer is computed from the request and the in-memory State seeded from the data file
// (default stubs/server/data.json, or the system property "stub.server.data"). A backend command
// no handler knows gets {"Result": false, "data": message}; an unknown path gets 404.
//
// Run: java -cp <classes> stub.server.StubServer [port [dataFile]]   (port default 18080)
// Tests: StubServer server = StubServer.start(18080); ... server.verifyCode(mobile) ...
//        server.stop();
package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

    public static final int DEFAULT_PORT = 18080;
    public static final String DATA_PROPERTY = "stub.server.data";
    public static final String DEFAULT_DATA_FILE = "stubs/server/data.json";

    /** Every area's handlers: add a module here to register its commands. */
    private static final List<Registry.Module> MODULES = Arrays.<Registry.Module>asList(
            new LocationCommands(),
            new AccountCommands(),
            new RoomCommands(),
            new CommunityCommands(),
            new VersionCommands(),
            new LockCloud(),
            new FeesCommands(), new PayCommands(), new InvoiceCommands(), new PropertyNoticeCommands(),
            new HouseCommands(), new ServiceCommands(),
            new ShopCommands(),
            new BoardCommands(),
            new LeaseCommands(),
            new WebPages());

    private final int port;
    private final State state;
    private final Registry registry = new Registry();
    private HttpServer server;
    private ExecutorService executor;

    public StubServer(int port, Path dataFile) throws IOException {
        this.port = port;
        this.state = State.load(dataFile, "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port);
        for (Registry.Module module : MODULES) {
            module.register(registry);
        }
    }

    public StubServer(int port) throws IOException {
        this(port, defaultDataFile());
    }

    /** Makes and starts a server on the port, with the default data file. */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        server.start();
        return server;
    }

    public static Path defaultDataFile() {
        return Paths.get(System.getProperty(DATA_PROPERTY, DEFAULT_DATA_FILE));
    }

    public synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** The port the server listens on. */
    public int port() {
        return server != null ? server.getAddress().getPort() : port;
    }

    /** The server's state, for tests that check what the app changed. */
    public State state() {
        return state;
    }

    /** The last verify code sent to the mobile (the app gets it too), or null. */
    public String verifyCode(String mobile) {
        return state.verifyCode(mobile);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = Request.read(exchange);
            reply = dispatch(request);
        } catch (Exception e) {
            StringWriter trace = new StringWriter();
            e.printStackTrace(new PrintWriter(trace));
            reply = Reply.text(500, "text/plain; charset=utf-8", trace.toString());
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    Reply dispatch(Request request) throws Exception {
        String path = request.path;
        if (path.endsWith("/Service.ashx") || path.endsWith("/Files.ashx")) {
            String className = request.param("Class");
            String command = request.param("Command");
            Registry.Handler handler = registry.command(className, command);
            if (handler == null) {
                return Reply.fail("Unknown command: " + className + "/" + command);
            }
            synchronized (state) {
                return handler.handle(request, state);
            }
        }
        Registry.Handler handler = registry.path(path);
        if (handler == null) {
            return Reply.text(404, "text/plain; charset=utf-8", "Not found: " + path);
        }
        synchronized (state) {
            return handler.handle(request, state);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path data = args.length > 1 ? Paths.get(args[1]) : defaultDataFile();
        StubServer server = new StubServer(port, data);
        server.start();
        System.out.println("stub server on http://127.0.0.1:" + server.port() + "/ (data " + data + ")");
    }
}
