package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.squareup.wire.Wire;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import protocol.ProtoBody;

/**
 * One protocol message as it goes over the wire: a header naming the message by its (high, low)
 * pair, with flags and a sequence number that an answer repeats, then the ProtoBody. Also keeps
 * the handlers that objects bind with register(), and hands each arriving message to them.
 */
public class Response {
    /**
     * Decodes ProtoBody and the other Wire messages.
     */
    public static final Wire parser = new Wire();

    /**
     * Starts at 0, so the first sequence number is 1.
     */
    private static final AtomicInteger sequence = new AtomicInteger();
    /**
     * Copy-on-write so dispatch can loop over it while register and unregister run on other
     * threads.
     */
    private static final List<Binding> bindings = new CopyOnWriteArrayList<Binding>();
    private static Handler mainHandler;

    /**
     * high is the PType value, low the value of the sub-type enum of that PType.
     */
    public static class Header {
        public byte high;
        public byte low;
        public int flags;
        public int seq;

        @Override
        public String toString() {
            return "Header{high=" + (high & 0xff) + ", low=" + (low & 0xff) + ", flags=" + flags + ", seq=" + seq + "}";
        }
    }

    public Header header;
    public ProtoBody body;

    public Header getHeader() {
        return header;
    }

    public ProtoBody getBody() {
        return body;
    }

    @Override
    public String toString() {
        return "Response{" + header + ", " + body + "}";
    }

    /**
     * A new sequence number, never 0 (0 marks a message that expects no answer).
     */
    public static int nextSeq() {
        int seq;
        // Past Integer.MAX_VALUE the counter wraps through the negatives to 0, which is skipped.
        do {
            seq = sequence.incrementAndGet();
        } while (seq == 0);
        return seq;
    }

    /**
     * Binds every @ProtoHandler method of target, its superclasses' included.
     */
    public static void register(Object target) {
        // Stops at Object; getDeclaredMethods includes private methods, which setAccessible then
        // lets invoke call.
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                ProtoHandler h = m.getAnnotation(ProtoHandler.class);
                // The parameter must be Response or a supertype of it; annotated methods of any
                // other shape are passed over.
                if (h != null && m.getParameterTypes().length == 1
                        && m.getParameterTypes()[0].isAssignableFrom(Response.class)) {
                    m.setAccessible(true);
                    // Registering the same target twice binds each method twice, and it is then
                    // called twice per message.
                    bindings.add(new Binding(target, m, h.type(), h.subType(), h.mainThread()));
                }
            }
        }
    }

    public static void unregister(Object target) {
        List<Binding> gone = new ArrayList<Binding>();
        for (Binding b : bindings) {
            // Matched by identity, not by equals.
            if (b.target == target) {
                gone.add(b);
            }
        }
        bindings.removeAll(gone);
    }

    /**
     * Calls each handler bound to the message's (high, low) pair.
     */
    public static void dispatch(final Response message) {
        if (message == null || message.header == null) {
            return;
        }
        // Read unsigned to match the 0 to 255 values given in @ProtoHandler.
        int type = message.header.high & 0xff;
        int subType = message.header.low & 0xff;
        for (final Binding b : bindings) {
            if (b.type != type || b.subType != subType) {
                continue;
            }
            if (b.mainThread) {
                mainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        b.invoke(message);
                    }
                });
            } else {
                // Runs on the calling thread and finishes before the next binding is tried.
                b.invoke(message);
            }
        }
    }

    /**
     * Synchronized so only one Handler is ever created.
     */
    static synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    private static final class Binding {
        final Object target;
        final Method method;
        final int type;
        final int subType;
        final boolean mainThread;

        Binding(Object target, Method method, int type, int subType, boolean mainThread) {
            this.target = target;
            this.method = method;
            this.type = type;
            this.subType = subType;
            this.mainThread = mainThread;
        }

        void invoke(Response message) {
            try {
                method.invoke(target, message);
            } catch (InvocationTargetException e) {
                // A handler's exception is printed and does not stop the remaining handlers.
                e.getCause().printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }
}
