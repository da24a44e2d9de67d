package unnamed;

import android.os.Looper;

import com.duowan.fw.FwEventAnnotation;

import java.lang.annotation.Annotation;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Named events: objects register their FwEventAnnotation methods, modules send events through a
 * dispatcher, and each handler runs on the thread its annotation asks for.
 */
public class EventCenter {

    /**
     * One sent event: who sent it, its name and its arguments.
     */
    public static class EventArgs {
        public Object sender;
        public Object event;
        public Object[] args;

        public EventArgs(Object sender, Object event, Object[] args) {
            this.sender = sender;
            this.event = event;
            // A null array becomes an empty one, so getArg and handlers never meet a null array.
            this.args = args != null ? args : new Object[0];
        }

        public static EventArgs obtain(Object sender, Object event, Object... args) {
            return new EventArgs(sender, event, args);
        }

        public static Object[] argsOf(EventArgs eventArgs) {
            return eventArgs.args;
        }

        /**
         * The first argument that is of the given type, or null when none is.
         */
        public <T> T getArg(Class<T> type) {
            for (Object arg : args) {
                // Null arguments never match, so they are skipped.
                if (type.isInstance(arg)) {
                    return type.cast(arg);
                }
            }
            return null;
        }
    }

    /**
     * Delivers sent events to their handlers.
     */
    public interface Dispatcher {
        void notifyEvent(EventArgs args);
    }

    /**
     * Runs one handler method for an event.
     */
    public interface Handler {
        void handle(Object sender, MethodDelegate method, EventArgs args);
    }

    /**
     * Reads one kind of annotation and makes bindings from the methods that carry it.
     */
    public interface BindingResolver {
        Object annotationKey(Annotation annotation);

        Binding bindingFor(Object owner, Method method, Annotation annotation);

        Binding bindingForMethod(Object owner, Method method);

        Binding bindingForName(Object owner, String name);

        Annotation annotationOf(Method method);
    }

    /**
     * A handler method on a target held weakly, with the thread it runs on. Two bindings are equal
     * when they call the same method on the same target.
     */
    public static class Binding implements Handler {
        public MethodDelegate delegate;
        public boolean active;
        public boolean mainThread;
        public Object key;

        public static Binding create(Object holder, Method method, FwEventAnnotation annotation) {
            Binding binding = create(holder, method);
            // bindingsOf overwrites this key with the resolver's annotationKey.
            binding.key = annotation.event();
            binding.mainThread = annotation.mainThread();
            return binding;
        }

        public static Binding create(Object holder, Method method) {
            Binding binding = new Binding();
            binding.delegate = delegateFor(holder, method);
            binding.active = true;
            return binding;
        }

        /**
         * A binding to the holder's one-argument method of that name, or null when it has none.
         */
        public static Binding create(Object holder, String methodName) {
            Method method = findMethod(holder.getClass(), methodName);
            if (method == null) {
                return null;
            }
            FwEventAnnotation annotation = method.getAnnotation(FwEventAnnotation.class);
            // Without the annotation the key stays null and mainThread false, so the handler runs
            // on the sending thread.
            return annotation != null ? create(holder, method, annotation) : create(holder, method);
        }

        public Object target() {
            // The delegate holds the target weakly; a binding never keeps its target alive and
            // reads null once it is collected.
            return delegate != null ? delegate.targetRef.get() : null;
        }

        /**
         * Runs the handler now when its thread is the current one, else posts it to the main
         * thread. Returns false once the target is gone.
         */
        public boolean fire(Object sender, EventArgs args) {
            Object target = target();
            if (target == null) {
                return false;
            }
            if (active) {
                // Posted only when the main thread is asked for and this is another thread;
                // otherwise it runs at once on the sender's thread.
                if (mainThread && Looper.myLooper() != Looper.getMainLooper()) {
                    BaseModule.postToMain(new EventTask(this, sender, delegate, args));
                } else {
                    handle(sender, delegate, args);
                }
            }
            // An inactive binding still returns true, so it is kept rather than dropped.
            return true;
        }

        @Override
        public void handle(Object sender, MethodDelegate method, EventArgs args) {
            if (active) {
                onEvent(sender, method, args);
            }
        }

        protected void onEvent(Object sender, MethodDelegate handler, EventArgs args) {
            // The handler receives the EventArgs as its only argument.
            handler.invoke(new Object[]{args});
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Binding)) {
                return false;
            }
            Binding other = (Binding) o;
            // Two bindings of the same method whose targets are both collected also compare equal,
            // as null == null.
            return other.target() == target() && delegate != null && other.delegate != null
                    && delegate.method.equals(other.delegate.method);
        }

        @Override
        public int hashCode() {
            // Uses the method alone, so bindings that are equal always share a hash.
            return delegate != null ? delegate.method.hashCode() : 0;
        }
    }

    /**
     * A set of registered handlers keyed by event name; sending an event to it runs every handler
     * of that name.
     */
    public static class Session implements Dispatcher {
        private final HashMap<Object, ArrayList<Binding>> bindings = new HashMap<>();
        private final BindingResolver resolver;

        public Session(BindingResolver resolver) {
            this.resolver = resolver;
        }

        public void register(Object target) {
            // Reflection runs outside the lock; only the map update holds it.
            List<Binding> found = bindingsOf(target, resolver);
            synchronized (bindings) {
                for (Binding binding : found) {
                    ArrayList<Binding> list = bindings.get(binding.key);
                    if (list == null) {
                        list = new ArrayList<>();
                        bindings.put(binding.key, list);
                    }
                    // Registering the same object again adds none of its handlers twice.
                    if (!list.contains(binding)) {
                        list.add(binding);
                    }
                }
            }
        }

        public void unregister(Object target) {
            synchronized (bindings) {
                for (ArrayList<Binding> list : bindings.values()) {
                    Iterator<Binding> it = list.iterator();
                    while (it.hasNext()) {
                        Object bound = it.next().target();
                        // Also clears bindings whose targets have been collected.
                        if (bound == null || bound == target) {
                            it.remove();
                        }
                    }
                }
            }
        }

        @Override
        public void notifyEvent(EventArgs args) {
            ArrayList<Binding> copy;
            synchronized (bindings) {
                ArrayList<Binding> list = bindings.get(args.event);
                if (list == null) {
                    return;
                }
                // Handlers run on a copy and outside the lock, so they may register or unregister
                // during delivery without a ConcurrentModificationException.
                copy = new ArrayList<>(list);
            }
            for (Binding binding : copy) {
                // False means the target was collected, so the binding is dropped. Lists are never
                // removed from the map, so the lookup below finds one.
                if (!binding.fire(args.sender, args)) {
                    synchronized (bindings) {
                        bindings.get(args.event).remove(binding);
                    }
                }
            }
        }
    }

    private static final Session MAIN_SESSION = new Session(new FwEventAnnotationAdapter());

    /**
     * The same session that register() fills.
     */
    public static final Dispatcher DEFAULT_DISPATCHER = MAIN_SESSION;

    /**
     * Makes the object's FwEventAnnotation methods hear the events sent through the default
     * dispatcher.
     */
    public static void register(Object target) {
        MAIN_SESSION.register(target);
    }

    public static void unregister(Object target) {
        MAIN_SESSION.unregister(target);
    }

    /**
     * The bindings the resolver makes from the annotated methods of the target's class and its
     * superclasses; a method overridden lower down is taken once.
     */
    static List<Binding> bindingsOf(Object target, BindingResolver resolver) {
        ArrayList<Binding> result = new ArrayList<>();
        ArrayList<String> seen = new ArrayList<>();
        for (Class<?> c = target.getClass(); isAppClass(c); c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                Annotation annotation = resolver.annotationOf(method);
                // Name plus parameter types: an override met first in a subclass hides the
                // superclass copy, while overloads with other parameters are each kept.
                String signature = method.getName() + java.util.Arrays.toString(method.getParameterTypes());
                // Unannotated methods are not recorded, so a subclass override without the
                // annotation leaves the superclass's annotated one bound. Reflection still calls
                // the override on the target.
                if (annotation == null || seen.contains(signature)) {
                    continue;
                }
                seen.add(signature);
                Binding binding = resolver.bindingFor(target, method, annotation);
                if (binding != null) {
                    // The resolver's key replaces whatever bindingFor set.
                    binding.key = resolver.annotationKey(annotation);
                    result.add(binding);
                }
            }
        }
        return result;
    }

    /**
     * Handlers live in the app's own classes; the platform's superclasses are not searched.
     */
    static boolean isAppClass(Class<?> c) {
        if (c == null) {
            return false;
        }
        String name = c.getName();
        // The walk stops at the first class under java. or android.; names like androidx. do not
        // match and are searched.
        return !name.startsWith("java.") && !name.startsWith("android.");
    }

    static MethodDelegate delegateFor(Object holder, Method method) {
        // Lets private handler methods be called.
        method.setAccessible(true);
        MethodDelegate delegate = new MethodDelegate();
        delegate.targetRef = new WeakReference<Object>(holder);
        delegate.method = method;
        return delegate;
    }

    /**
     * The one-argument method of that name declared on the class or a superclass, or null.
     */
    static Method findMethod(Class<?> type, String name) {
        for (Class<?> c = type; isAppClass(c); c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                // The first match wins; declared-method order is not fixed, so among several
                // one-argument overloads the pick can vary.
                if (method.getName().equals(name) && method.getParameterTypes().length == 1) {
                    return method;
                }
            }
        }
        return null;
    }
}
