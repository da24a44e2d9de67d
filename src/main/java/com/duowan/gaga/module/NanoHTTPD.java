package com.duowan.gaga.module;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import unnamed.ConnectionAcceptor;

/**
 * A small embedded HTTP/1.1 server. start() listens on the port and runs a ConnectionAcceptor,
 * which hands each connection to a ClientSession; that one runs an {@link HTTPSession} per socket,
 * which reads requests one after another and answers each with {@link #serve}.
 */
public abstract class NanoHTTPD {

    public static final String HTTP_OK = "200 OK";
    public static final String HTTP_BAD_REQUEST = "400 Bad Request";
    public static final String HTTP_FORBIDDEN = "403 Forbidden";
    public static final String HTTP_NOT_FOUND = "404 Not Found";
    public static final String HTTP_METHOD_NOT_ALLOWED = "405 Method Not Allowed";
    public static final String HTTP_INTERNAL_ERROR = "500 Internal Server Error";

    public static final String MIME_PLAINTEXT = "text/plain";
    public static final String MIME_HTML = "text/html";

    private final int port;
    private ServerSocket serverSocket;
    private Thread listenThread;
    private final Set<Socket> openConnections = new HashSet<Socket>();
    private final AsyncRunner asyncRunner = new DefaultAsyncRunner();
    private final TempFileManagerFactory tempFileManagerFactory = new DefaultTempFileManagerFactory();

    public NanoHTTPD(int port) {
        this.port = port;
    }

    /**
     * Answers one request.
     *
     * @param uri     the decoded path, without the query
     * @param method  GET, POST, HEAD...
     * @param headers the request headers, names in lower case
     * @param parms   the query's and a form body's parameters
     * @param files   "content": the path of a temp file holding any other body
     */
    public abstract Response serve(String uri, String method, Map<String, String> headers,
                                   Map<String, String> parms, Map<String, String> files);

    /**
     * Binds the port (all interfaces) and starts accepting connections on a daemon thread.
     */
    public void start() throws IOException {
        serverSocket = new ServerSocket();
        // Lets a restart bind the port at once while connections of an earlier socket are still in
        // TIME_WAIT.
        serverSocket.setReuseAddress(true);
        // The wildcard address: every interface. With port 0 the system picks a free port.
        serverSocket.bind(new InetSocketAddress(port));
        listenThread = new Thread(new ConnectionAcceptor(this), "NanoHttpd Main Listener");
        // A daemon thread, so the server never keeps the process alive.
        listenThread.setDaemon(true);
        listenThread.start();
    }

    /**
     * Closes the server socket and every open connection.
     */
    public void stop() {
        // Closed first: a blocked accept() then throws.
        safeClose(serverSocket);
        // Holding the lock keeps registerConnection and unRegisterConnection out while the sockets
        // are closed.
        synchronized (this) {
            for (Socket socket : new ArrayList<Socket>(openConnections)) {
                safeClose(socket);
            }
        }
        if (listenThread != null) {
            try {
                listenThread.join();
            } catch (InterruptedException e) {
                // Restores the interrupt flag that the caught exception cleared, so the caller
                // still sees it.
                Thread.currentThread().interrupt();
            }
        }
    }

    public static ServerSocket serverSocketOf(NanoHTTPD server) {
        return server.serverSocket;
    }

    public static TempFileManagerFactory tempFileManagerFactoryOf(NanoHTTPD server) {
        return server.tempFileManagerFactory;
    }

    public static AsyncRunner asyncRunnerOf(NanoHTTPD server) {
        return server.asyncRunner;
    }

    /**
     * Keeps track of an accepted connection, so that stop() can close it.
     */
    public synchronized void registerConnection(Socket socket) {
        openConnections.add(socket);
    }

    public synchronized void unRegisterConnection(Socket socket) {
        openConnections.remove(socket);
    }

    public static void safeClose(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // closing quietly
            }
        }
    }

    public static void safeClose(Socket socket) {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                // closing quietly
            }
        }
    }

    /**
     * Runs a connection's session.
     */
    public interface AsyncRunner {
        void exec(Runnable code);
    }

    /**
     * Makes the temp file manager of a connection.
     */
    public interface TempFileManagerFactory {
        TempFileManager create();
    }

    /**
     * Temp files of one connection: createTempFile() makes one for a request body, clear() deletes
     * those made for the last request.
     */
    public interface TempFileManager {
        File createTempFile() throws IOException;

        void clear();
    }

    static class DefaultAsyncRunner implements AsyncRunner {
        private long requestCount;

        @Override
        public void exec(Runnable code) {
            // The count only labels threads; every connection gets a new daemon thread.
            ++requestCount;
            Thread t = new Thread(code, "NanoHttpd Request Processor (#" + requestCount + ")");
            t.setDaemon(true);
            t.start();
        }
    }

    static class DefaultTempFileManagerFactory implements TempFileManagerFactory {
        @Override
        public TempFileManager create() {
            return new DefaultTempFileManager();
        }
    }

    static class DefaultTempFileManager implements TempFileManager {
        private final File tmpdir = new File(System.getProperty("java.io.tmpdir"));
        private final List<File> tempFiles = new ArrayList<File>();

        @Override
        public File createTempFile() throws IOException {
            // An empty suffix means the name has no extension, e.g. "NanoHTTPD-12345".
            File file = File.createTempFile("NanoHTTPD-", "", tmpdir);
            tempFiles.add(file);
            return file;
        }

        @Override
        public void clear() {
            // Runs after every request (execute's finally), so a temp file lives for one request
            // only; a failed delete is ignored.
            for (File file : tempFiles) {
                file.delete();
            }
            tempFiles.clear();
        }
    }

    /**
     * An answer: a status line such as HTTP_OK, a MIME type and a body of known length.
     */
    public static class Response {
        final String status;
        final String mimeType;
        final InputStream data;
        final long length;

        public Response(String status, String mimeType, InputStream data, long length) {
            this.status = status;
            this.mimeType = mimeType;
            this.data = data;
            this.length = length;
        }

        public Response(String status, String mimeType, String text) {
            this(status, mimeType, toBytes(text));
        }

        private Response(String status, String mimeType, byte[] bytes) {
            // The length is the byte count, not the character count: "é" gives length 2 in UTF-8.
            this(status, mimeType, new ByteArrayInputStream(bytes), bytes.length);
        }

        private static byte[] toBytes(String text) {
            try {
                return text.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                // Every Java platform supports UTF-8, so this fallback to the default charset is
                // not reached in practice.
                return text.getBytes();
            }
        }
    }

    /**
     * One connection's requests, read and answered one at a time by execute().
     */
    public class HTTPSession {
        private final TempFileManager tempFileManager;
        private final InputStream inputStream;
        private final OutputStream outputStream;
        private final String remoteIp;

        public HTTPSession(TempFileManager tempFileManager, InputStream inputStream, OutputStream outputStream, InetAddress inetAddress) {
            this.tempFileManager = tempFileManager;
            // readLine reads byte by byte and readBody reads from this same stream, so body bytes
            // already buffered behind the head are not lost.
            this.inputStream = new BufferedInputStream(inputStream, 8192);
            this.outputStream = outputStream;
            this.remoteIp = inetAddress != null ? inetAddress.getHostAddress() : "127.0.0.1";
        }

        /**
         * Reads one request and writes its answer. Ends with SocketException("NanoHttpd Shutdown")
         * when the client has closed the connection or left it idle past the socket's timeout;
         * the socket is closed after an answer that does not keep the connection alive.
         */
        public void execute() throws IOException {
            try {
                String requestLine = readLine();
                // The stream ended before a single byte of a new request.
                if (requestLine == null) {
                    throw new SocketException("NanoHttpd Shutdown");
                }
                String[] parts = requestLine.trim().split(" ");
                if (parts.length < 2 || parts[0].length() == 0) {
                    // Answered as GET so that the message body is sent, and the connection is
                    // closed afterwards.
                    send(new Response(HTTP_BAD_REQUEST, MIME_PLAINTEXT, "BAD REQUEST: Syntax error."), "GET", false);
                    NanoHTTPD.safeClose(outputStream);
                    return;
                }
                String method = parts[0].toUpperCase(Locale.US);
                String target = parts[1];
                // A request line without a version is taken as HTTP/1.0, which never keeps the
                // connection alive.
                String version = parts.length > 2 ? parts[2] : "HTTP/1.0";

                Map<String, String> headers = new HashMap<String, String>();
                String line;
                // The head ends at the first empty line or at the stream's end. A line without a
                // name before ':' is skipped, and a repeated header keeps its last value.
                while ((line = readLine()) != null && line.length() > 0) {
                    int colon = line.indexOf(':');
                    if (colon > 0) {
                        headers.put(line.substring(0, colon).trim().toLowerCase(Locale.US), line.substring(colon + 1).trim());
                    }
                }
                // Put after the client's headers, so a client header named remote-addr is
                // overwritten.
                headers.put("remote-addr", remoteIp);

                Map<String, String> parms = new HashMap<String, String>();
                String uri = target;
                // Split at the first '?' before decoding, so "%3F" in the path stays part of the
                // path.
                int query = target.indexOf('?');
                if (query >= 0) {
                    decodeParms(target.substring(query + 1), parms);
                    uri = target.substring(0, query);
                }
                uri = decodePercent(uri);

                Map<String, String> files = new HashMap<String, String>();
                // Form fields are put into the same map after the query's parameters and win over
                // a query parameter of the same name.
                readBody(headers, parms, files);

                Response response = serve(uri, method, headers, parms, files);
                if (response == null) {
                    response = new Response(HTTP_INTERNAL_ERROR, MIME_PLAINTEXT, "SERVER INTERNAL ERROR: Serve() returned a null response.");
                }
                // Keep-alive only for exactly "HTTP/1.1" without "Connection: close"; an HTTP/1.0
                // keep-alive header is ignored.
                boolean keepAlive = "HTTP/1.1".equals(version) && !"close".equalsIgnoreCase(headers.get("connection"));
                send(response, method, keepAlive);
                if (!keepAlive) {
                    NanoHTTPD.safeClose(outputStream);
                }
            } catch (SocketTimeoutException e) {
                // A read timeout is treated like the client closing the connection.
                NanoHTTPD.safeClose(outputStream);
                throw new SocketException("NanoHttpd Shutdown");
            } catch (SocketException e) {
                NanoHTTPD.safeClose(outputStream);
                throw e;
            } catch (IOException e) {
                // Any other I/O error gets a 500 answer, and the connection is closed.
                send(new Response(HTTP_INTERNAL_ERROR, MIME_PLAINTEXT, "SERVER INTERNAL ERROR: IOException: " + e.getMessage()), "GET", false);
                NanoHTTPD.safeClose(outputStream);
            } finally {
                // Runs after send, so a response read from the body's temp file is fully written
                // before the file is deleted.
                tempFileManager.clear();
            }
        }

        /**
         * Reads the body that Content-Length announces: a form's fields go to parms, anything
         * else to a temp file named in files under "content".
         */
        private void readBody(Map<String, String> headers, Map<String, String> parms, Map<String, String> files) throws IOException {
            String lengthHeader = headers.get("content-length");
            long length = 0;
            if (lengthHeader != null) {
                try {
                    length = Long.parseLong(lengthHeader);
                } catch (NumberFormatException e) {
                    // A length that does not parse counts as no body.
                    length = 0;
                }
            }
            if (length <= 0) {
                return;
            }
            File file = tempFileManager.createTempFile();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buf = new byte[4096];
                long left = length;
                while (left > 0) {
                    // Never reads past the announced length, so a following request on the same
                    // connection stays in the stream.
                    int n = inputStream.read(buf, 0, (int) Math.min(buf.length, left));
                    if (n == -1) {
                        // The stream ended before the announced length arrived.
                        throw new SocketException("NanoHttpd Shutdown");
                    }
                    out.write(buf, 0, n);
                    left -= n;
                }
            } finally {
                out.close();
            }
            String contentType = headers.get("content-type");
            // A prefix match, so "application/x-www-form-urlencoded; charset=..." also counts; the
            // body is decoded as UTF-8 in any case.
            if (contentType != null && contentType.toLowerCase(Locale.US).startsWith("application/x-www-form-urlencoded")) {
                byte[] body = new byte[(int) file.length()];
                InputStream in = new FileInputStream(file);
                try {
                    int off = 0;
                    int n;
                    while (off < body.length && (n = in.read(body, off, body.length - off)) != -1) {
                        off += n;
                    }
                } finally {
                    in.close();
                }
                decodeParms(new String(body, "UTF-8").trim(), parms);
            } else {
                // The file is deleted by tempFileManager.clear() once the answer has been sent.
                files.put("content", file.getAbsolutePath());
            }
        }

        private void send(Response response, String method, boolean keepAlive) throws IOException {
            // A new formatter per call, as SimpleDateFormat must not be shared between threads.
            SimpleDateFormat gmt = new SimpleDateFormat("E, d MMM yyyy HH:mm:ss 'GMT'", Locale.US);
            gmt.setTimeZone(TimeZone.getTimeZone("GMT"));
            StringBuilder head = new StringBuilder();
            // The status line is always HTTP/1.1, whatever version the request named.
            head.append("HTTP/1.1 ").append(response.status).append("\r\n");
            if (response.mimeType != null) {
                head.append("Content-Type: ").append(response.mimeType).append("\r\n");
            }
            head.append("Date: ").append(gmt.format(new Date())).append("\r\n");
            head.append("Connection: ").append(keepAlive ? "keep-alive" : "close").append("\r\n");
            // Also sent for HEAD, which gets the length a GET body would have.
            head.append("Content-Length: ").append(response.length).append("\r\n");
            head.append("\r\n");
            try {
                // ISO-8859-1 maps each header character to exactly one byte.
                outputStream.write(head.toString().getBytes("ISO-8859-1"));
                if (!"HEAD".equals(method) && response.data != null) {
                    byte[] buf = new byte[16384];
                    long left = response.length;
                    // Copies at most length bytes and stops at the stream's end, so a shorter
                    // stream sends fewer bytes than Content-Length announced.
                    while (left > 0) {
                        int n = response.data.read(buf, 0, (int) Math.min(buf.length, left));
                        if (n == -1) {
                            break;
                        }
                        outputStream.write(buf, 0, n);
                        left -= n;
                    }
                }
                outputStream.flush();
            } finally {
                // The body stream is closed even when writing fails.
                NanoHTTPD.safeClose(response.data);
            }
        }

        /**
         * One line of the request head, without its CR LF; null at the end of the stream.
         */
        private String readLine() throws IOException {
            StringBuilder sb = new StringBuilder();
            int c;
            while ((c = inputStream.read()) != -1) {
                // LF ends a line and a preceding CR is dropped, so both CR LF and a bare LF work.
                if (c == '\n') {
                    int end = sb.length();
                    if (end > 0 && sb.charAt(end - 1) == '\r') {
                        sb.setLength(end - 1);
                    }
                    return sb.toString();
                }
                // Each byte becomes one char, so the head is read as ISO-8859-1.
                sb.append((char) c);
            }
            // A last line without LF is still returned.
            return sb.length() > 0 ? sb.toString() : null;
        }
    }

    static void decodeParms(String query, Map<String, String> parms) {
        for (String pair : query.split("&")) {
            // Empty pairs, as in "a=1&&b=2", are skipped.
            if (pair.length() == 0) {
                continue;
            }
            int eq = pair.indexOf('=');
            if (eq >= 0) {
                // Split at the first '=': "a=b=c" gives a -> "b=c". Names are trimmed, values are
                // not, and a later duplicate replaces an earlier one.
                parms.put(decodePercent(pair.substring(0, eq)).trim(), decodePercent(pair.substring(eq + 1)));
            } else {
                // A name without '=', such as "flag", maps to "".
                parms.put(decodePercent(pair).trim(), "");
            }
        }
    }

    static String decodePercent(String str) {
        try {
            // URLDecoder also turns '+' into a space.
            return URLDecoder.decode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return str;
        } catch (IllegalArgumentException e) {
            // A malformed escape such as "%zz" leaves the whole string undecoded.
            return str;
        }
    }
}
