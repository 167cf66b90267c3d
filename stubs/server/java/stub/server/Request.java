// Part of the replacement server (stubs/server): one HTTP request as the handlers see it. The
// parameters are gathered from the query string and from the body, whichever way the app sends
// them (GET query, POST application/x-www-form-urlencoded, POST multipart/form-data with text
// fields and files). The backend's "Attribute" parameter, an <attributes><Tag>value</Tag>...
// </attributes> text, is split into its tags, text values read back from XML escapes.
package stub.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Request {

    /** A file part of a multipart body. */
    public static final class FilePart {
        public final String field;
        public final String fileName;
        public final byte[] content;

        FilePart(String field, String fileName, byte[] content) {
            this.field = field;
            this.fileName = fileName;
            this.content = content;
        }
    }

    private static final Pattern TAG = Pattern.compile("<(\\w+)>(.*?)</\\1>", Pattern.DOTALL);

    public final String method;
    public final String path;
    public final String contentType;
    public final byte[] body;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final List<FilePart> files = new ArrayList<>();
    private Map<String, String> attributes;

    Request(String method, String path, String query, String contentType, byte[] body) {
        this.method = method;
        this.path = path;
        this.contentType = contentType == null ? "" : contentType;
        this.body = body;
        parseForm(query);
        String type = this.contentType.toLowerCase();
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        } else if (type.startsWith("multipart/")) {
            parseMultipart(body, boundaryOf(this.contentType));
        }
    }

    static Request read(HttpExchange exchange) throws IOException {
        return new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                exchange.getRequestURI().getRawQuery(),
                exchange.getRequestHeaders().getFirst("Content-Type"),
                readAll(exchange.getRequestBody()));
    }

    /** A parameter of the query or form; null when absent. */
    public String param(String name) {
        return params.get(name);
    }

    public Map<String, String> params() {
        return Collections.unmodifiableMap(params);
    }

    public List<FilePart> files() {
        return Collections.unmodifiableList(files);
    }

    /** The body as UTF-8 text. */
    public String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** The tags of the Attribute parameter (empty when there is none). */
    public Map<String, String> attributes() {
        if (attributes == null) {
            attributes = parseAttributes(param("Attribute"));
        }
        return attributes;
    }

    /** One tag of the Attribute parameter, trimmed; "" when absent. */
    public String attr(String name) {
        String value = attributes().get(name);
        return value == null ? "" : value.trim();
    }

    /** True when the Attribute parameter holds the tag (even empty). */
    public boolean hasAttr(String name) {
        return attributes().containsKey(name);
    }

    static Map<String, String> parseAttributes(String xml) {
        Map<String, String> map = new LinkedHashMap<>();
        if (xml == null) {
            return map;
        }
        String inner = xml.trim();
        Matcher root = Pattern.compile("^<attributes>(.*)</attributes>$", Pattern.DOTALL).matcher(inner);
        if (root.matches()) {
            inner = root.group(1);
        }
        Matcher m = TAG.matcher(inner);
        while (m.find()) {
            if (!map.containsKey(m.group(1))) {
                map.put(m.group(1), unescape(m.group(2)));
            }
        }
        return map;
    }

    /** A text value as an XML reader reads it (&amp; decoded last); a value holding child tags
     *  stays as sent. */
    static String unescape(String v) {
        if (v.indexOf('&') < 0 || v.indexOf('<') >= 0) {
            return v;
        }
        return v.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&#39;", "'").replace("&apos;", "'").replace("&amp;", "&");
    }

    private void parseForm(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(key), decode(value));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static String boundaryOf(String contentType) {
        for (String piece : contentType.split(";")) {
            String p = piece.trim();
            if (p.toLowerCase().startsWith("boundary=")) {
                String b = p.substring("boundary=".length());
                if (b.startsWith("\"") && b.endsWith("\"") && b.length() >= 2) {
                    b = b.substring(1, b.length() - 1);
                }
                return b;
            }
        }
        return null;
    }

    private void parseMultipart(byte[] data, String boundary) {
        if (boundary == null) {
            return;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(data, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length;
            if (partStart + 1 < data.length && data[partStart] == '-' && data[partStart + 1] == '-') {
                return;
            }
            partStart = skipLineBreak(data, partStart);
            int next = indexOf(data, delimiter, partStart);
            if (next < 0) {
                return;
            }
            int partEnd = next;
            if (partEnd >= 2 && data[partEnd - 2] == '\r' && data[partEnd - 1] == '\n') {
                partEnd -= 2;
            } else if (partEnd >= 1 && data[partEnd - 1] == '\n') {
                partEnd -= 1;
            }
            readPart(data, partStart, partEnd);
            start = next;
        }
    }

    private void readPart(byte[] data, int from, int to) {
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int split = indexOf(data, headerEnd, from);
        int contentStart;
        if (split < 0 || split > to) {
            split = indexOf(data, "\n\n".getBytes(StandardCharsets.ISO_8859_1), from);
            if (split < 0 || split > to) {
                return;
            }
            contentStart = split + 2;
        } else {
            contentStart = split + 4;
        }
        String headers = new String(data, from, split - from, StandardCharsets.UTF_8);
        String name = null;
        String fileName = null;
        for (String line : headers.split("\r?\n")) {
            if (line.toLowerCase().startsWith("content-disposition")) {
                name = headerParam(line, "name");
                fileName = headerParam(line, "filename");
            }
        }
        if (name == null) {
            return;
        }
        byte[] content = new byte[Math.max(0, to - contentStart)];
        System.arraycopy(data, contentStart, content, 0, content.length);
        if (fileName != null) {
            files.add(new FilePart(name, fileName, content));
        } else {
            params.put(name, new String(content, StandardCharsets.UTF_8));
        }
    }

    private static String headerParam(String line, String key) {
        Matcher m = Pattern.compile("(?:^|[;\\s])" + key + "=\"([^\"]*)\"").matcher(line);
        if (m.find()) {
            return m.group(1);
        }
        m = Pattern.compile("(?:^|[;\\s])" + key + "=([^;\\s]*)").matcher(line);
        return m.find() ? m.group(1) : null;
    }

    private static int skipLineBreak(byte[] data, int i) {
        if (i < data.length && data[i] == '\r') {
            i++;
        }
        if (i < data.length && data[i] == '\n') {
            i++;
        }
        return i;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
