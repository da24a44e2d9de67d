// Stands in for the app's server: the TCP endpoint the app's NetClient logs in to and sends its requests to.
package server;

import com.squareup.wire.ProtoEnum;
import com.squareup.wire.Wire;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import protocol.ProtoBody;

/**
 * Listens on a loopback port and speaks the app's frames: a 4-byte big-endian length of what
 * follows, then high byte, low byte, 4-byte flags, 4-byte sequence number, then the ProtoBody in
 * Wire's encoding. Each request goes to the handler registered for its (high, low) pair, on the
 * connection's own thread; a request nobody handles gets no answer. Areas add their handlers with
 * handle(); push() sends a message to every connection a user is logged in on.
 */
public class StandInServer {
    /**
     * Handles one request; answers with ex.reply(...), or not at all.
     */
    public interface Handler {
        void handle(Exchange ex) throws IOException;
    }

    /**
     * One request as it arrived, with the connection to answer on.
     */
    public static final class Exchange {
        public final StandInServer server;
        public final Connection connection;
        public final int high;
        public final int low;
        public final int seq;
        public final ProtoBody body;

        Exchange(StandInServer server, Connection connection, int high, int low, int seq, ProtoBody body) {
            this.server = server;
            this.connection = connection;
            this.high = high;
            this.low = low;
            this.seq = seq;
            this.body = body;
        }

        /**
         * Answers with the request's high byte and sequence number and the given low code.
         */
        public void reply(ProtoEnum low, ProtoBody body) throws IOException {
            try {
                Thread.sleep(server.replyDelayMillis);
            } catch (InterruptedException e) {
                throw new InterruptedIOException();
            }
            connection.send(high, low.getValue(), seq, body);
        }
    }

    /**
     * One client connection; uid is the user logged in on it, 0 before a login.
     */
    public final class Connection {
        final Socket socket;
        private final DataOutputStream out;
        public volatile long uid;

        Connection(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
        }

        public void send(int high, int low, int seq, ProtoBody body) throws IOException {
            byte[] bytes = body != null ? body.toByteArray() : new byte[0];
            synchronized (out) {
                out.writeInt(HEADER_SIZE + bytes.length);
                out.writeByte(high);
                out.writeByte(low);
                out.writeInt(0);
                out.writeInt(seq);
                out.write(bytes);
                out.flush();
            }
        }

        void serve() {
            try {
                DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
                while (true) {
                    int length = in.readInt();
                    if (length < HEADER_SIZE || length > MAX_FRAME) {
                        throw new IOException("bad frame length " + length);
                    }
                    int high = in.readUnsignedByte();
                    int low = in.readUnsignedByte();
                    in.readInt();
                    int seq = in.readInt();
                    byte[] bytes = new byte[length - HEADER_SIZE];
                    in.readFully(bytes);
                    ProtoBody body = wire.parseFrom(bytes, ProtoBody.class);
                    Handler handler = handlers.get(key(high, low));
                    if (handler == null) {
                        System.err.println("[server] no handler for (" + high + ", " + low + ")");
                        continue;
                    }
                    try {
                        handler.handle(new Exchange(StandInServer.this, this, high, low, seq, body));
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
            } catch (EOFException e) {
                // client closed
            } catch (IOException e) {
                if (!closed) {
                    System.err.println("[server] connection dropped: " + e);
                }
            } finally {
                connections.remove(this);
                try {
                    socket.close();
                } catch (IOException e) {
                    // gone already
                }
            }
        }
    }

    static final int HEADER_SIZE = 10;
    static final int MAX_FRAME = 16 * 1024 * 1024;

    private final Wire wire = new Wire();
    private final Map<Integer, Handler> handlers = new ConcurrentHashMap<Integer, Handler>();
    private final Set<Connection> connections = ConcurrentHashMap.newKeySet();
    private final Map<Long, AtomicInteger> pushSeqs = new ConcurrentHashMap<Long, AtomicInteger>();
    private final ServerSocket serverSocket;
    private volatile boolean closed;

    /**
     * How long each answer waits before it is sent, as from a slow network; 0 by default.
     */
    public volatile long replyDelayMillis;

    /**
     * Users, verify codes, logins and sessions.
     */
    public final Accounts accounts;

    /**
     * Games, players' installed games, game gifts and bookings, guilds by game, banners, packages.
     */
    public final Games games;

    /**
     * Friends, contact applies and guild join requests.
     */
    public final Contacts contacts;

    /**
     * One-to-one messages and their history.
     */
    public final UserMessages userMessages;

    /**
     * Guilds, members and roles, group messages, check-ins and gold coins.
     */
    public final Guilds guilds;

    /**
     * Gifts and their codes, guilds' gift holdings, lottery tries, upcoming games and props.
     */
    public final Gifts gifts;

    /**
     * Forums and their topics: replies, comments, consents and dissents, hits, managers' marks.
     */
    public final Topics topics;

    /**
     * How far each user has read each chat.
     */
    public final ReadRevisions readRevisions;

    /**
     * Profiles, albums, levels and scores, gold-coin histories; watches the other areas' requests.
     */
    public final Profiles profiles;

    /**
     * Binds 127.0.0.1:port (0 for a free port) with the account handlers installed.
     */
    public StandInServer(int port) throws IOException {
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        accounts = new Accounts(this);
        readRevisions = new ReadRevisions(this);
        games = new Games(this);
        contacts = new Contacts(this);
        userMessages = new UserMessages(this);
        guilds = new Guilds(this);
        gifts = new Gifts(this);
        topics = new Topics(this);
        profiles = new Profiles(this);
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    public StandInServer start() {
        Thread acceptor = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!closed) {
                    try {
                        final Connection c = new Connection(serverSocket.accept());
                        connections.add(c);
                        Thread t = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                c.serve();
                            }
                        }, "stand-in connection");
                        t.setDaemon(true);
                        t.start();
                    } catch (IOException e) {
                        if (!closed) {
                            System.err.println("[server] accept failed: " + e);
                        }
                    }
                }
            }
        }, "stand-in acceptor");
        acceptor.setDaemon(true);
        acceptor.start();
        return this;
    }

    public void close() throws IOException {
        closed = true;
        serverSocket.close();
        games.close();
        for (Connection c : connections) {
            c.socket.close();
        }
    }

    /**
     * Registers (replacing any earlier one) the handler of requests of this (type, code) pair.
     */
    public void handle(ProtoEnum type, ProtoEnum code, Handler handler) {
        handlers.put(key(type.getValue(), code.getValue()), handler);
    }

    /**
     * The handler registered for this (type, code) pair, or null; an area that shares a request
     * with another wraps it and passes on what is not its own.
     */
    public Handler handler(ProtoEnum type, ProtoEnum code) {
        return handlers.get(key(type.getValue(), code.getValue()));
    }

    /**
     * Sends a message to every connection uid is logged in on, numbered by the user's push
     * sequence; returns how many got it.
     */
    public int push(long uid, int high, int low, ProtoBody body) {
        int seq = pushSeqs.computeIfAbsent(uid, k -> new AtomicInteger()).incrementAndGet();
        int sent = 0;
        for (Connection c : connections) {
            if (c.uid == uid) {
                try {
                    c.send(high, low, seq, body);
                    sent++;
                } catch (IOException e) {
                    System.err.println("[server] push to " + uid + " failed: " + e);
                }
            }
        }
        return sent;
    }

    /**
     * The last push sequence number sent to uid (0 before any).
     */
    public int pushSeq(long uid) {
        AtomicInteger seq = pushSeqs.get(uid);
        return seq != null ? seq.get() : 0;
    }

    /**
     * Starts the TCP stand-in and the upload endpoint on 127.0.0.1: args are the TCP port (default
     * 18687) and the HTTP port (default 18688).
     */
    public static void main(String[] args) throws Exception {
        int tcpPort = args.length > 0 ? Integer.parseInt(args[0]) : 18687;
        int httpPort = args.length > 1 ? Integer.parseInt(args[1]) : 18688;
        StandInServer server = new StandInServer(tcpPort).start();
        UploadServer upload = new UploadServer(httpPort).start();
        System.out.println("[server] listening on 127.0.0.1:" + server.port() + ", uploads on http://127.0.0.1:" + upload.port());
        Thread.currentThread().join();
    }

    private static int key(int high, int low) {
        return ((high & 0xff) << 8) | (low & 0xff);
    }
}
