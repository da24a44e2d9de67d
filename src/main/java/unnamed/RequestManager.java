package unnamed;

import com.squareup.wire.ProtoEnum;

import java.util.concurrent.ConcurrentHashMap;

import protocol.ProtoBody;

/**
 * One request to the server: built from its (type, request code) pair and body, sent over the
 * current connection, and matched to its answer by the header's sequence number. The answer, or
 * the timeout when none comes in time, reaches the callback on the main thread.
 */
public class RequestManager {
    /**
     * Both calls run on the main thread. onTimeOut gets the request that went unanswered.
     */
    public interface RequestCallback {
        void onRespond(Response response);

        void onTimeOut(Response response);
    }

    /**
     * For requests whose answer only matters to the @ProtoHandler methods that see it.
     */
    public static final RequestCallback NO_OP_CALLBACK = new NoOpCallback();

    private static final long DEFAULT_TIMEOUT = 15000L;
    /**
     * Waiting requests by sequence number; an entry lives from send until its answer or its
     * timeout removes it.
     */
    private static final ConcurrentHashMap<Integer, RequestManager> pending = new ConcurrentHashMap<Integer, RequestManager>();

    private int type = -1;
    private int requestCode = -1;
    /**
     * -1 marks unset; onArrived checks the answer's code only while this is 0 or more.
     */
    private int responseCode = -1;
    private ProtoBody body;
    private Response message;
    private long timeout = DEFAULT_TIMEOUT;
    private RequestCallback callback;
    private Response request;
    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            // Removing only while still mapped to this request lets exactly one of answer and
            // timeout win; the other finds nothing.
            if (pending.remove(request.header.seq, RequestManager.this)) {
                callback.onTimeOut(request);
            }
        }
    };

    private RequestManager() {
    }

    public static RequestManager create() {
        return new RequestManager();
    }

    public static RequestManager create(ProtoEnum type, ProtoEnum requestCode, ProtoBody body) {
        return create().setType(type).setRequestCode(requestCode).setBody(body);
    }

    public static RequestManager create(ProtoEnum type, ProtoEnum requestCode, ProtoEnum responseCode, ProtoBody body) {
        return create(type, requestCode, body).setResponseCode(responseCode);
    }

    public static RequestManager create(int type, int requestCode, int responseCode, ProtoBody body) {
        RequestManager r = create();
        r.type = type;
        r.requestCode = requestCode;
        r.responseCode = responseCode;
        r.body = body;
        return r;
    }

    /**
     * A request that sends this message as it is, its header's sequence number included when set.
     */
    public static RequestManager create(Response message) {
        RequestManager r = create();
        r.message = message;
        // Masked with 0xff so a byte above 127 reads as 128 to 255, not as a negative number.
        r.type = message.header.high & 0xff;
        r.requestCode = message.header.low & 0xff;
        r.body = message.body;
        return r;
    }

    public RequestManager setType(ProtoEnum type) {
        this.type = type.getValue();
        return this;
    }

    public RequestManager setRequestCode(ProtoEnum requestCode) {
        this.requestCode = requestCode.getValue();
        return this;
    }

    /**
     * Only an answer with this code (and the request's type) counts as the answer; unset, any
     * answer of the request's type carrying its sequence number does.
     */
    public RequestManager setResponseCode(ProtoEnum responseCode) {
        this.responseCode = responseCode.getValue();
        return this;
    }

    public RequestManager setBody(ProtoBody body) {
        this.body = body;
        return this;
    }

    public RequestManager setTimeout(long timeout) {
        this.timeout = timeout;
        return this;
    }

    public RequestManager setCallback(RequestCallback callback) {
        this.callback = callback;
        return this;
    }

    public void send() {
        Response msg = message != null ? message : new Response();
        if (msg.header == null) {
            msg.header = new Response.Header();
        }
        // Only the low 8 bits are sent, so values above 255 wrap: 300 goes out as 44.
        msg.header.high = (byte) type;
        msg.header.low = (byte) requestCode;
        msg.body = body;
        // A sequence number already set is kept; 0 means none yet, so a fresh one is drawn.
        if (msg.header.seq == 0) {
            msg.header.seq = Response.nextSeq();
        }
        request = msg;
        // Without a callback nothing waits for the answer and no timeout is scheduled.
        if (callback != null) {
            // Registered before the message goes out, so an answer that arrives at once still
            // finds it.
            pending.put(msg.header.seq, this);
            Response.mainHandler().postDelayed(timeoutTask, timeout);
        }
        LogTags.netTag.getHandlerAs(ModuleCallbacks.NetClientHolder.class).send(msg);
    }

    /**
     * Called for every message that arrives: the one answering a waiting request goes to its
     * callback.
     */
    public static void onArrived(final Response answer) {
        final RequestManager r = pending.get(answer.header.seq);
        if (r == null) {
            return;
        }
        // An answer with this sequence number but another type, or another code while one is set,
        // is ignored here and the request keeps waiting.
        if ((answer.header.high & 0xff) != r.type || (r.responseCode >= 0 && (answer.header.low & 0xff) != r.responseCode)) {
            return;
        }
        // Removing with the value fails when the timeout took the entry after the get; then no
        // answer is delivered.
        if (pending.remove(answer.header.seq, r)) {
            Response.mainHandler().removeCallbacks(r.timeoutTask);
            Response.mainHandler().post(new Runnable() {
                @Override
                public void run() {
                    r.callback.onRespond(answer);
                }
            });
        }
    }

    private static final class NoOpCallback implements RequestCallback {
        @Override
        public void onRespond(Response response) {
        }

        @Override
        public void onTimeOut(Response response) {
        }
    }
}
