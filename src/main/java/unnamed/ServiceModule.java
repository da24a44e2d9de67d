package unnamed;

import com.duowan.fw.FwEventAnnotation;
import com.duowan.gaga.module.net.NetClient;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The network module (LogTags.netTag): owns the current NetClient and sends messages over it, and
 * hands messages made on this device (E_ProtoArrivedLocalClient) to the @ProtoHandler methods as
 * if they had come from the server. Its data is the NetworkStatus (ModuleHolders.netHolder).
 * Events it sends go through its own session, where Ln.addCallback binds handlers by event id,
 * and on to the default dispatcher.
 */
public class ServiceModule extends BaseModule implements ModuleCallbacks.NetClientHolder {
    /**
     * Volatile so send reads the latest client without the lock that setClient and disconnect
     * hold.
     */
    private volatile NetClient client;
    private NetworkStatus networkStatus = new NetworkStatus();
    /**
     * Event id to bindings, guarded by its own lock; notifyEvent copies a list before firing, so a
     * callback may add or remove bindings.
     */
    private final HashMap<Object, ArrayList<EventCenter.Binding>> callbacks = new HashMap<>();
    private final EventCenter.Session session = new EventCenter.Session(new FwEventAnnotationAdapter()) {
        @Override
        public void notifyEvent(EventCenter.EventArgs args) {
            ArrayList<EventCenter.Binding> named;
            synchronized (callbacks) {
                ArrayList<EventCenter.Binding> list = callbacks.get(args.event);
                named = list != null ? new ArrayList<>(list) : new ArrayList<EventCenter.Binding>();
            }
            for (EventCenter.Binding binding : named) {
                binding.fire(args.sender, args);
            }
            // Named bindings fire first, then the session's own handlers, then the default
            // dispatcher.
            super.notifyEvent(args);
            EventCenter.DEFAULT_DISPATCHER.notifyEvent(args);
        }
    };

    public ServiceModule() {
        ModuleHolders.netHolder.attach(this, networkStatus);
        setEventDispatcher(session);
        EventCenter.register(this);
    }

    @Override
    public EventCenter.Session getSession() {
        return session;
    }

    /**
     * Binds the module's one-argument method of that name to the event id; a module without such
     * a method is ignored.
     */
    @Override
    public void addCallback(Integer eventId, Object module, String actionName) {
        EventCenter.Binding binding = EventCenter.Binding.create(module, actionName);
        if (binding == null) {
            return;
        }
        synchronized (callbacks) {
            ArrayList<EventCenter.Binding> list = callbacks.get(eventId);
            if (list == null) {
                list = new ArrayList<>();
                callbacks.put(eventId, list);
            }
            // A binding equal to one already listed is not added again.
            if (!list.contains(binding)) {
                list.add(binding);
            }
        }
    }

    @Override
    public void removeCallback(Integer eventId, Object module, String actionName) {
        EventCenter.Binding binding = EventCenter.Binding.create(module, actionName);
        synchronized (callbacks) {
            ArrayList<EventCenter.Binding> list = callbacks.get(eventId);
            if (binding != null && list != null) {
                list.remove(binding);
            }
        }
    }

    @Override
    public NetClient createClient() {
        return new NetClient();
    }

    /**
     * Replaces the current client; the one it replaces is closed.
     */
    @Override
    public synchronized void setClient(NetClient client) {
        NetClient old = this.client;
        this.client = client;
        // Setting the same client again does not close it.
        if (old != null && old != client) {
            old.close();
        }
    }

    @Override
    public synchronized void disconnect() {
        if (client != null) {
            client.close();
            client = null;
        }
    }

    /**
     * Without a connection the message is dropped; a request sent then ends in its timeout.
     */
    @Override
    public void send(Response message) {
        // Read once into a local, so a disconnect between the null check and the send cannot leave
        // it null.
        NetClient c = client;
        if (c != null) {
            c.send(message);
        }
    }

    @FwEventAnnotation(event = "E_ProtoArrivedLocalClient")
    public void onProtoArrivedLocalClient(EventCenter.EventArgs args) {
        Response.dispatch(args.getArg(Response.class));
    }
}
