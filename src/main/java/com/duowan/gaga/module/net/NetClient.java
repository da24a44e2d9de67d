package com.duowan.gaga.module.net;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;

import protocol.ProtoBody;
import unnamed.NetCall;
import unnamed.RequestManager;
import unnamed.Response;
import unnamed.TimedModule;

/**
 * The TCP connection to the server. Each frame is a 4-byte big-endian length of what follows, the
 * header (high byte, low byte, 4-byte flags, 4-byte sequence number an answer repeats) and the
 * ProtoBody in Wire's encoding. connect() logs in and, when that succeeds, keeps reading: each
 * arriving message goes to the RequestManager waiting for it and to the @ProtoHandler methods.
 * The server is chosen by the setting "gaga.server" (host:port) when it is set.
 */
public class NetClient {
    public static final int serverFailed = -1;
    public static final int networkFailed = -2;
    public static final int activeFailed = -3;
    /**
     * connect() returns these codes besides 0 and the login result's own value.
     */
    public static final int activeSuccessful = -4;

    public enum Server {
        Server_Official,
        Server_Test
    }

    private static final String SERVER_SETTING = "gaga.server";
    private static final String DEFAULT_SERVER = "127.0.0.1:18687";
    private static final int DEFAULT_PORT = 18687;
    private static final int HEADER_SIZE = 10;
    private static final int MAX_FRAME = 16 * 1024 * 1024;
    private static final int CONNECT_TIMEOUT = 10000;
    private static final int ANSWER_TIMEOUT = 15000;

    /**
     * Read once when the class loads; the methods below replace it.
     */
    public static volatile InetSocketAddress serverAddress = settingAddress();

    private Socket socket;
    private DataInputStream input;
    private DataOutputStream output;
    private ExecutorService writer;
    private volatile boolean closed;

    /**
     * Picks the server the next login connects to.
     */
    public static void connect(Server server) {
        serverAddress = settingAddress();
    }

    /**
     * Picks host:port (port 18687 when null) for the next login, unless the setting names the
     * server.
     */
    public static void connectHost(String host, String port) {
        if (System.getProperty(SERVER_SETTING) != null) {
            serverAddress = settingAddress();
        } else {
            // Stays unresolved here; open() resolves the name unless resolveHost already did. A
            // port that is not a number throws NumberFormatException.
            serverAddress = InetSocketAddress.createUnresolved(host, port == null ? DEFAULT_PORT : Integer.parseInt(port.trim()));
        }
    }

    /**
     * Applies the setting, when set, before a login.
     */
    public static void prepare() {
        if (System.getProperty(SERVER_SETTING) != null) {
            serverAddress = settingAddress();
        }
    }

    /**
     * The host's address, or null when it can't be resolved (connect then resolves it itself).
     */
    public static InetAddress resolveHost(String host) {
        try {
            return InetAddress.getByName(host);
        } catch (UnknownHostException e) {
            return null;
        }
    }

    private static InetSocketAddress settingAddress() {
        String value = System.getProperty(SERVER_SETTING, DEFAULT_SERVER).trim();
        int colon = value.lastIndexOf(':');
        if (colon < 0) {
            return InetSocketAddress.createUnresolved(value, DEFAULT_PORT);
        }
        return InetSocketAddress.createUnresolved(value.substring(0, colon), Integer.parseInt(value.substring(colon + 1)));
    }

    /**
     * Sends request to the server on a connection of its own and hands the one answer to listener;
     * blocks until then, so it runs off the main thread.
     */
    public static void send(NetCall.NetDataListener listener, Response request) {
        NetCall call = new NetCall(request);
        InetSocketAddress address = serverAddress;
        NetClient client = new NetClient();
        try {
            client.open(address, resolveHost(address.getHostName()));
            // Sequence 0 means unset. The request itself gets the new number, which the answer
            // must repeat.
            if (request.header.seq == 0) {
                request.header.seq = Response.nextSeq();
            }
            writeFrame(client.output, request);
            // Set after connecting and writing, so only the wait for the answer is limited to 15
            // s; running out reports serverFailed, other I/O errors networkFailed.
            client.socket.setSoTimeout(ANSWER_TIMEOUT);
            Response answer = client.readAnswer(request.header.seq);
            listener.onData(call, answer);
        } catch (SocketTimeoutException e) {
            listener.onException(call, serverFailed, e);
        } catch (IOException e) {
            listener.onException(call, networkFailed, e);
        } finally {
            client.close();
        }
    }

    /**
     * Connects and sends the login (or activation) request, then waits for its answer. Returns 0
     * when the login succeeded, and the connection then stays open; otherwise the login result's
     * value, activeSuccessful or activeFailed for an activation, serverFailed when the server gave
     * no usable answer in time, networkFailed when it could not be reached.
     */
    public int connect(InetSocketAddress address, Response request, InetAddress resolved) {
        Response answer;
        try {
            open(address, resolved);
            if (request.header.seq == 0) {
                request.header.seq = Response.nextSeq();
            }
            writeFrame(output, request);
            socket.setSoTimeout(ANSWER_TIMEOUT);
            answer = readAnswer(request.header.seq);
            // After a login, reads block without limit, since the reader waits for pushes.
            socket.setSoTimeout(0);
        } catch (SocketTimeoutException e) {
            close();
            return serverFailed;
        } catch (IOException e) {
            close();
            return networkFailed;
        }
        int result = resultOf(answer);
        if (result == 0) {
            // The writer exists before the answer is handed on, so what its handlers send goes out.
            writer = Executors.newSingleThreadExecutor(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "NetClient writer");
                    t.setDaemon(true);
                    return t;
                }
            });
        }
        // Handed on even for a failed login, and before the reader starts, so it is handled before
        // any later message.
        arrived(answer);
        if (result == 0) {
            Thread reader = new Thread(new Runnable() {
                @Override
                public void run() {
                    readLoop();
                }
            }, "NetClient reader");
            reader.setDaemon(true);
            reader.start();
        } else {
            close();
        }
        return result;
    }

    /**
     * Queues msg for sending; a failed write counts as a broken connection.
     */
    public void send(final Response msg) {
        // Before a successful login or after close, messages are dropped without notice.
        if (closed || writer == null) {
            return;
        }
        try {
            writer.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The single writer thread keeps frames in the order they were queued.
                        writeFrame(output, msg);
                    } catch (IOException e) {
                        broken();
                    }
                }
            });
        } catch (RejectedExecutionException e) {
            // closed meanwhile
        }
    }

    public void close() {
        // Set first so that the reader's and writer's resulting I/O errors find closed set and
        // send no E_NetBroken.
        closed = true;
        if (writer != null) {
            writer.shutdown();
        }
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                // already gone
            }
        }
    }

    private void open(InetSocketAddress address, InetAddress resolved) throws IOException {
        InetSocketAddress target = resolved != null
                ? new InetSocketAddress(resolved, address.getPort())
                : new InetSocketAddress(address.getHostName(), address.getPort());
        socket = new Socket();
        socket.setTcpNoDelay(true);
        socket.connect(target, CONNECT_TIMEOUT);
        input = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
        output = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
    }

    /**
     * Reads until the answer carrying seq; messages before it (pushes) go their usual way.
     */
    private Response readAnswer(int seq) throws IOException {
        while (true) {
            Response msg = readFrame(input);
            // Matched by sequence number only; pushes arriving in between are dispatched as usual.
            if (msg.header.seq == seq) {
                return msg;
            }
            arrived(msg);
        }
    }

    private void readLoop() {
        try {
            while (!closed) {
                arrived(readFrame(input));
            }
        } catch (IOException e) {
            broken();
        }
    }

    private void broken() {
        if (!closed) {
            // Closes before sending the event, so a failure seen later finds closed set and sends
            // none.
            close();
            TimedModule.sendEvent("E_NetBroken");
        }
    }

    private static void arrived(Response msg) {
        RequestManager.onArrived(msg);
        Response.dispatch(msg);
    }

    private static int resultOf(Response answer) {
        ProtoBody body = answer.body;
        if (body != null && body.userLoginRes != null && body.userLoginRes.result != null) {
            return body.userLoginRes.result.getValue();
        }
        if (body != null && body.userActivateRes != null && body.userActivateRes.result != null) {
            return Boolean.TRUE.equals(body.userActivateRes.result.success) ? activeSuccessful : activeFailed;
        }
        return serverFailed;
    }

    private static void writeFrame(DataOutputStream out, Response msg) throws IOException {
        // A message without a body is sent as a header-only frame of length 10.
        byte[] body = msg.body != null ? msg.body.toByteArray() : new byte[0];
        // The lock keeps the login writer and the writer thread from interleaving frames on one
        // stream.
        synchronized (out) {
            // The length counts header and body: a 20-byte body writes 30, and the frame takes 34
            // bytes on the wire.
            out.writeInt(HEADER_SIZE + body.length);
            out.writeByte(msg.header.high);
            out.writeByte(msg.header.low);
            out.writeInt(msg.header.flags);
            out.writeInt(msg.header.seq);
            out.write(body);
            out.flush();
        }
    }

    private static Response readFrame(DataInputStream in) throws IOException {
        int length = in.readInt();
        // Lengths outside 10 bytes to 16 MiB end the connection before any buffer is allocated.
        if (length < HEADER_SIZE || length > MAX_FRAME) {
            throw new IOException("bad frame length " + length);
        }
        Response msg = new Response();
        msg.header = new Response.Header();
        msg.header.high = in.readByte();
        msg.header.low = in.readByte();
        msg.header.flags = in.readInt();
        msg.header.seq = in.readInt();
        byte[] body = new byte[length - HEADER_SIZE];
        in.readFully(body);
        msg.body = Response.parser.parseFrom(body, ProtoBody.class);
        return msg;
    }
}
