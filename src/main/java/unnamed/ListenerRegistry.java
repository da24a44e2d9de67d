/*
 * Keeps one Kvo object per channel name, each bound to the registry's owner. Replacing an object
 * unbinds the old one before binding the new one, and clearing unbinds every stored object. Both
 * methods are synchronized, so binding and the map update happen as one step.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ListenerRegistry
{
    private HashMap<String, Kvo.KvoObject> listeners = new HashMap<String, Kvo.KvoObject>();
    private Object owner;

    public ListenerRegistry(Object owner)
    {
        this.owner = owner;
    }

    /**
     * Returns true only when the stored object changes; setting the same object again returns
     * false and does not rebind. Passing null unbinds the current object and stores null for the
     * channel.
     */
    public synchronized boolean setListener(String channel, Kvo.KvoObject listener)
    {
        Kvo.KvoObject l = listeners.get(channel);
        if (l != listener) {
            if (l != null) {
                Kvo.unbind(l, owner);
            }
            if (listener != null) {
                Kvo.bind(listener, owner);
            }
            listeners.put(channel, listener);
            return true;
        }
        return false;
    }

    public synchronized void clearListeners()
    {
        if (listeners.size() > 0) {
            for (Map.Entry<String, Kvo.KvoObject> entry : listeners.entrySet()) {
                Kvo.KvoObject l = entry.getValue();
                if (l != null) {
                    Kvo.unbind(l, owner);
                }
            }
            listeners.clear();
        }
    }
}
