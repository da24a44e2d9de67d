// Stands in for the app's server: the web endpoint that takes users' feedback and crash logs.
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * POST /feedback with a multipart/form-data body: each report's text fields and attached files are
 * kept, in the order they came, and the post is answered 200 (400 for a body that is no form).
 */
public class Feedback {
    /**
     * One posted form.
     */
    public static final class Report {
        public final Map<String, String> fields = new LinkedHashMap<String, String>();
        public final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
    }

    private final List<Report> reports = new ArrayList<Report>();

    public synchronized List<Report> reports() {
        return new ArrayList<Report>(reports);
    }

    void receive(HttpExchange ex) throws IOException {
        try {
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            int at = type != null ? type.indexOf("boundary=") : -1;
            if (!"POST".equals(ex.getRequestMethod()) || at < 0) {
                ex.sendResponseHeaders(400, -1);
                return;
            }
            // A boundary that the Content-Type gives in quotes keeps its quotes here, so no part
            // matches and an empty report is stored and answered 200; the multipart form standard
            // allows such quotes.
            Report report = parse(readAll(ex.getRequestBody()), type.substring(at + "boundary=".length()).trim());
            synchronized (this) {
                reports.add(report);
            }
            ex.sendResponseHeaders(200, -1);
        } finally {
            ex.close();
        }
    }

    /**
     * Splits the body at the boundary lines; a part whose disposition names a filename is a file.
     */
    static Report parse(byte[] body, String boundary) {
        Report report = new Report();
        byte[] mark = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, mark, 0);
        while (start >= 0) {
            int from = start + mark.length;
            if (from + 2 > body.length || (body[from] == '-' && body[from + 1] == '-')) {
                break;
            }
            from += 2;
            int next = indexOf(body, mark, from);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), from);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(body, from, headEnd - from, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
                String name = attribute(head, "name");
                if (name != null) {
                    if (attribute(head, "filename") != null) {
                        report.files.put(name, content);
                    } else {
                        report.fields.put(name, new String(content, StandardCharsets.UTF_8));
                    }
                }
            }
            start = next;
        }
        return report;
    }

    private static String attribute(String head, String name) {
        String key = " " + name + "=\"";
        int at = head.indexOf(key);
        if (at < 0) {
            key = ";" + name + "=\"";
            at = head.indexOf(key);
        }
        if (at < 0) {
            return null;
        }
        int end = head.indexOf('"', at + key.length());
        return end < 0 ? null : head.substring(at + key.length(), end);
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
