package unnamed;

import android.os.Environment;

import com.duowan.gaga.module.NanoHTTPD;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.Map;

/**
 * The debug command's HTTP server: lists and serves the files under the app's folder on the
 * external storage (logs, images, voice, downloads), read only.
 */
public class HttpServer extends NanoHTTPD {
    private final File root;

    public HttpServer(int port) {
        super(port);
        // The two paths are joined as plain strings; no separator is put between them.
        root = new File(Environment.getExternalStorageDirectory().getPath() + FileManager.getBaseDir());
    }

    @Override
    public Response serve(String uri, String method, Map<String, String> headers,
                          Map<String, String> parms, Map<String, String> files) {
        // Every other method gets 405.
        if (!"GET".equals(method) && !"HEAD".equals(method)) {
            return new Response(HTTP_METHOD_NOT_ALLOWED, MIME_PLAINTEXT, "Only GET and HEAD are served.");
        }
        try {
            String rootPath = root.getCanonicalPath();
            // Canonical form resolves ".." and links before the check below.
            File file = new File(root, uri).getCanonicalFile();
            // The separator is appended so a sibling such as "logs2" does not pass as under
            // "logs"; anything outside the root gets 403.
            if (!file.getPath().equals(rootPath) && !file.getPath().startsWith(rootPath + File.separator)) {
                return new Response(HTTP_FORBIDDEN, MIME_PLAINTEXT, "Forbidden: " + uri);
            }
            if (file.isDirectory()) {
                return new Response(HTTP_OK, MIME_HTML + "; charset=UTF-8", listing(uri, file));
            }
            // A path that is neither file nor folder, including one that does not exist, gets 404.
            if (!file.isFile()) {
                return new Response(HTTP_NOT_FOUND, MIME_PLAINTEXT, "Not found: " + uri);
            }
            String mime = URLConnection.guessContentTypeFromName(file.getName());
            // Types the name does not reveal are sent as octet-stream.
            return new Response(HTTP_OK, mime != null ? mime : "application/octet-stream",
                    new FileInputStream(file), file.length());
        } catch (IOException e) {
            return new Response(HTTP_INTERNAL_ERROR, MIME_PLAINTEXT, "Cannot read " + uri + ": " + e.getMessage());
        }
    }

    private static String listing(String uri, File dir) {
        // A trailing "/" makes the links below resolve inside this folder; ".." is left out at the
        // root.
        String base = uri.endsWith("/") ? uri : uri + "/";
        StringBuilder sb = new StringBuilder();
        sb.append("<html><body><h3>").append(escape(base)).append("</h3><ul>");
        if (!"/".equals(base)) {
            sb.append("<li><a href=\"../\">..</a></li>");
        }
        // list() gives null for an unreadable folder, which then shows empty.
        String[] names = dir.list();
        if (names != null) {
            // Plain String order, so upper case sorts before lower case.
            Arrays.sort(names);
            for (String name : names) {
                String shown = new File(dir, name).isDirectory() ? name + "/" : name;
                sb.append("<li><a href=\"").append(escape(base + shown)).append("\">")
                        .append(escape(shown)).append("</a></li>");
            }
        }
        sb.append("</ul></body></html>");
        return sb.toString();
    }

    private static String escape(String text) {
        // "&" goes first so the entities added after it are not escaped again.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
