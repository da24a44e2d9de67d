package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds at most one bound listener per channel for an owner, unbinding replaced ones.
 */
public class ListenerRegistry
{
    private HashMap<String, KvoBinder.KvoObject> listeners = new HashMap<String, KvoBinder.KvoObject>();
    private Object owner;

    public ListenerRegistry(Object owner)
    {
        this.owner = owner;
    }

    /**
     * Returns false when the same listener is already set, binding nothing; null clears the
     * channel.
     */
    public synchronized boolean setListener(String channel, KvoBinder.KvoObject listener)
    {
        KvoBinder.KvoObject l = listeners.get(channel);
        if (l != listener) {
            if (l != null) {
                // The old listener is unbound before the new one binds, so the owner never has
                // both.
                KvoBinder.unbind(l, owner);
            }
            if (listener != null) {
                KvoBinder.bind(listener, owner);
            }
            listeners.put(channel, listener);
            return true;
        }
        return false;
    }

    /**
     * Unbinds every listener from the owner, then empties the map.
     */
    public synchronized void clearListeners()
    {
        if (listeners.size() > 0) {
            for (Map.Entry<String, KvoBinder.KvoObject> entry : listeners.entrySet()) {
                KvoBinder.KvoObject l = entry.getValue();
                if (l != null) {
                    KvoBinder.unbind(l, owner);
                }
            }
            listeners.clear();
        }
    }
}
