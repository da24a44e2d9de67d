package unnamed;

import java.io.IOException;

/**
 * One request sent on a connection of its own, outside the login connection, for the steps that
 * come before a login (token, activation): NetClient.send opens it, waits for the one answer and
 * closes it.
 */
public class NetCall {
    /**
     * Called on the thread that made the call: onData with the answer, or onException with
     * NetClient.serverFailed when no answer came in time, NetClient.networkFailed when the
     * connection failed.
     */
    public interface NetDataListener {
        void onException(NetCall netCall, int timeout, IOException e);

        void onData(NetCall netCall, Response response);
    }

    public final Response request;

    public NetCall(Response request) {
        this.request = request;
    }
}
