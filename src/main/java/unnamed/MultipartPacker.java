package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Packs text fields and files into a multipart/form-data body and posts it over HTTP; used for
 * feedback and crash logs.
 */
public class MultipartPacker {

    private static final int TIMEOUT_MILLIS = 15000;

    /**
     * A new builder for one form; format 1 is multipart/form-data, the one format there is.
     */
    public MultipartBuilder createBuilder(Context context, int format) {
        return new MultipartBuilder();
    }

    /**
     * Posts the built form to url; returns the HTTP status, or 0 when there was nothing to post
     * or the post failed.
     */
    public int post(String url, MultipartBuilder builder) {
        if (builder == null) {
            return 0;
        }
        HttpURLConnection conn = null;
        try {
            byte[] body = builder.body.toByteArray();
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT_MILLIS);
            conn.setReadTimeout(TIMEOUT_MILLIS);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + builder.boundary);
            conn.setFixedLengthStreamingMode(body.length);
            OutputStream out = conn.getOutputStream();
            out.write(body);
            out.close();
            return conn.getResponseCode();
        } catch (IOException e) {
            Logger.error(this, "post to " + url + " failed: " + e);
            return 0;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Collects the parts in the order they are added; build() closes the form.
     */
    public static class MultipartBuilder {
        final String boundary = "----GagaFormBoundary" + Long.toHexString(System.nanoTime());
        final ByteArrayOutputStream body = new ByteArrayOutputStream();

        public void addField(String name, String value) {
            write("--" + boundary + "\r\n");
            write("Content-Disposition: form-data; name=\"" + name + "\"\r\n");
            write("Content-Type: text/plain; charset=UTF-8\r\n\r\n");
            write(value == null ? "" : value);
            write("\r\n");
        }

        public void addFile(String name, byte[] data, String contentType) {
            write("--" + boundary + "\r\n");
            write("Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + name + "\"\r\n");
            write("Content-Type: " + contentType + "\r\n\r\n");
            body.write(data, 0, data.length);
            write("\r\n");
        }

        public void build() {
            write("--" + boundary + "--\r\n");
        }

        private void write(String text) {
            byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
            body.write(bytes, 0, bytes.length);
        }
    }
}
