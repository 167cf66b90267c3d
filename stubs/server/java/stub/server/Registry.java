// Part of the replacement server (stubs/server): where the handlers are registered. A backend
// command (sent to Service.ashx or Files.ashx) is found by its Class and Command parameters; any
// other request (the lock cloud's paths, the e-invoice endpoints, web pages ...) by its path (or
// the longest registered prefix of it). Each area
// writes a Module that registers its commands, and StubServer.MODULES lists the modules.
package stub.server;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Registry {

    /** Answers one request from the state. */
    public interface Handler {
        Reply handle(Request request, State state) throws Exception;
    }

    /** A group of handlers of one area. */
    public interface Module {
        void register(Registry registry);
    }

    private final Map<String, Handler> commands = new HashMap<>();
    private final Map<String, Handler> paths = new HashMap<>();
    private final Map<String, Handler> prefixes = new LinkedHashMap<>();

    /** Registers the handler of a backend command (Class + Command). */
    public void command(String className, String command, Handler handler) {
        String key = className + "/" + command;
        if (commands.put(key, handler) != null) {
            throw new IllegalStateException("command registered twice: " + key);
        }
    }

    /** Registers the handler of a path (e.g. "/v0/Auth/CheckAuth"), whatever the method. */
    public void path(String path, Handler handler) {
        if (paths.put(path, handler) != null) {
            throw new IllegalStateException("path registered twice: " + path);
        }
    }

    /** Registers the handler of every path that starts with the prefix (e.g. "/web/Notice/"). */
    public void prefix(String prefix, Handler handler) {
        if (prefixes.put(prefix, handler) != null) {
            throw new IllegalStateException("prefix registered twice: " + prefix);
        }
    }

    Handler command(String className, String command) {
        return commands.get(className + "/" + command);
    }

    Handler path(String path) {
        Handler handler = paths.get(path);
        if (handler != null) {
            return handler;
        }
        String best = null;
        for (String prefix : prefixes.keySet()) {
            if (path.startsWith(prefix) && (best == null || prefix.length() > best.length())) {
                best = prefix;
            }
        }
        return best == null ? null : prefixes.get(best);
    }
}
