package unnamed;

import com.duowan.fw.kvo.KvoAnnotation;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Key-value observing: a Kvo object's annotated fields are properties; listeners bound to a
 * property hear its current value when bound and every change made through setValue, with the old
 * and the new value, on the thread their annotation asks for.
 */
public class Kvo {

    private static final KvoAnnotationResolver RESOLVER = new KvoAnnotationResolver();

    /**
     * One change of a property: the object, the property name, the old and the new value.
     */
    public static class KvoEvent extends EventCenter.EventArgs {
        public KvoObject source;
        public String name;
        public Object oldValue;
        public Object newValue;
        /** Further details a sender adds for its listeners, or null. */
        public Map<String, Object> extras;

        public KvoEvent(KvoObject source, String name, Object oldValue, Object newValue) {
            super(source, name, new Object[]{oldValue, newValue});
            this.source = source;
            this.name = name;
            this.oldValue = oldValue;
            this.newValue = newValue;
        }

        /**
         * The new value as the given type, or the default when it is null or of another type.
         */
        public <T> T getValue(Class<T> type, T defaultValue) {
            return type.isInstance(newValue) ? type.cast(newValue) : defaultValue;
        }
    }

    /**
     * Hears bindings being added to and removed from a Kvo object.
     */
    public interface KvoListener {
        void onAddBinding(KvoObject source, String key, Object target, KvoBinding binding);

        void onRemoveBinding(KvoObject source, String key, Object target, KvoBinding binding);
    }

    /**
     * A listener method bound to one property; targetClass limits it to sources of that class.
     */
    public static class KvoBinding extends EventCenter.Binding {
        public String name;
        public Class<?> targetClass = Void.class;

        public static KvoBinding create(Object owner, Method method, KvoAnnotation annotation) {
            KvoBinding binding = findByMethod(owner, method);
            binding.name = annotation.name();
            binding.key = annotation.name();
            binding.targetClass = annotation.targetClass();
            binding.mainThread = annotation.mainThread();
            return binding;
        }

        public static KvoBinding findByMethod(Object owner, Method method) {
            KvoBinding binding = new KvoBinding();
            binding.delegate = EventCenter.delegateFor(owner, method);
            binding.active = true;
            KvoAnnotation annotation = method.getAnnotation(KvoAnnotation.class);
            if (annotation != null) {
                binding.name = annotation.name();
                binding.key = annotation.name();
                binding.targetClass = annotation.targetClass();
                binding.mainThread = annotation.mainThread();
            }
            return binding;
        }

        /**
         * A binding to the owner's one-argument method of that name, or null when it has none.
         */
        public static KvoBinding findByName(Object owner, String methodName) {
            Method method = EventCenter.findMethod(owner.getClass(), methodName);
            return method != null ? findByMethod(owner, method) : null;
        }

        boolean accepts(KvoObject source) {
            return targetClass == Void.class || targetClass.isInstance(source);
        }
    }

    /**
     * Base of observable objects: holds the bindings of each property and sends the changes made
     * through setValue and notifyKvoEvent.
     */
    public static class KvoObject {
        private final HashMap<String, ArrayList<KvoBinding>> kvoBindings = new HashMap<>();
        private final ArrayList<KvoListener> sourceChanges = new ArrayList<>();

        /**
         * The field holding the property: the one whose KvoAnnotation has that name, else the field
         * of that name.
         */
        public Field kvoField(String name) throws NoSuchFieldException {
            Field found = null;
            for (Class<?> c = getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    KvoAnnotation annotation = field.getAnnotation(KvoAnnotation.class);
                    if (annotation != null && annotation.name().equals(name)) {
                        field.setAccessible(true);
                        return field;
                    }
                    if (found == null && field.getName().equals(name)) {
                        found = field;
                    }
                }
            }
            if (found == null) {
                throw new NoSuchFieldException(getClass().getName() + "." + name);
            }
            found.setAccessible(true);
            return found;
        }

        public void addSourceChange(KvoListener listener) {
            synchronized (sourceChanges) {
                if (!sourceChanges.contains(listener)) {
                    sourceChanges.add(listener);
                }
            }
        }

        /**
         * Adds the binding unless an equal one is there, then gives it the field's current value as
         * the new value, with no old value.
         */
        public void addKvoBinding(Field field, String name, Object target, KvoBinding binding) {
            synchronized (kvoBindings) {
                ArrayList<KvoBinding> list = kvoBindings.get(name);
                if (list == null) {
                    list = new ArrayList<>();
                    kvoBindings.put(name, list);
                }
                if (list.contains(binding)) {
                    return;
                }
                list.add(binding);
            }
            for (KvoListener listener : listeners()) {
                listener.onAddBinding(this, name, target, binding);
            }
            if (field != null) {
                binding.fire(this, new KvoEvent(this, name, null, snapshot(readField(field))));
            }
        }

        public void removeKvoBinding(String name, Object target, KvoBinding binding) {
            boolean removed;
            synchronized (kvoBindings) {
                ArrayList<KvoBinding> list = kvoBindings.get(name);
                removed = list != null && list.remove(binding);
            }
            if (removed) {
                for (KvoListener listener : listeners()) {
                    listener.onRemoveBinding(this, name, target, binding);
                }
            }
        }

        /**
         * Sets the property and tells its listeners, unless it already held an equal plain value; a
         * collection or map is always told, since it may have changed in place. Returns whether
         * listeners were told.
         */
        public boolean setValue(String name, Object value) {
            Field field;
            try {
                field = kvoField(name);
            } catch (NoSuchFieldException e) {
                throw new IllegalArgumentException("no kvo property " + name + " in " + getClass().getName(), e);
            }
            Object oldValue;
            synchronized (this) {
                oldValue = readField(field);
                boolean container = value instanceof java.util.Collection || value instanceof java.util.Map;
                if (!container && (oldValue == value
                        || (oldValue != null && oldValue.equals(convert(field.getType(), value))))) {
                    return false;
                }
                try {
                    field.set(this, convert(field.getType(), value));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            notifyKvoEvent(new KvoEvent(this, name, oldValue, readField(field)));
            return true;
        }

        /**
         * Tells the listeners of the property that it changed in place; old and new value are both
         * the current one.
         */
        public void notifyKvoEvent(String name) {
            notifyKvoEvent(buildKvoEventAbout(name));
        }

        /**
         * An in-place change event for the property, with its current value as old and new value;
         * a key with no field of its own carries no value.
         */
        public KvoEvent buildKvoEventAbout(String name) {
            Object value = null;
            try {
                value = readField(kvoField(name));
            } catch (NoSuchFieldException e) {
                value = null;
            }
            return new KvoEvent(this, name, value, snapshot(value));
        }

        public void notifyKvoEvent(KvoEvent event) {
            ArrayList<KvoBinding> copy;
            synchronized (kvoBindings) {
                ArrayList<KvoBinding> list = kvoBindings.get(event.name);
                if (list == null || list.isEmpty()) {
                    return;
                }
                copy = new ArrayList<>(list);
            }
            for (KvoBinding binding : copy) {
                if (!binding.fire(this, event)) {
                    synchronized (kvoBindings) {
                        kvoBindings.get(event.name).remove(binding);
                    }
                }
            }
        }

        private List<KvoListener> listeners() {
            synchronized (sourceChanges) {
                return new ArrayList<>(sourceChanges);
            }
        }

        private Object readField(Field field) {
            try {
                return field.get(this);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        /**
         * Numbers are stored in the field's own numeric type, so an int may be set into a long
         * property and a long into an int one.
         */
        private static Object convert(Class<?> type, Object value) {
            if (!(value instanceof Number)) {
                return value;
            }
            Number number = (Number) value;
            if (type == int.class || type == Integer.class) {
                return number.intValue();
            } else if (type == long.class || type == Long.class) {
                return number.longValue();
            } else if (type == float.class || type == Float.class) {
                return number.floatValue();
            } else if (type == double.class || type == Double.class) {
                return number.doubleValue();
            } else if (type == short.class || type == Short.class) {
                return number.shortValue();
            } else if (type == byte.class || type == Byte.class) {
                return number.byteValue();
            }
            return value;
        }
    }

    /**
     * Binds every KvoAnnotation method of the target that fits the source: same property and, when
     * the annotation names one, the source's class.
     */
    public static void bind(KvoObject source, Object target) {
        if (source == null || target == null) {
            return;
        }
        for (EventCenter.Binding found : EventCenter.bindingsOf(target, RESOLVER)) {
            KvoBinding binding = (KvoBinding) found;
            if (binding.accepts(source)) {
                source.addKvoBinding(fieldOrNull(source, binding.name), binding.name, target, binding);
            }
        }
    }

    /**
     * Undoes bind(source, target): unbinds the target's KvoAnnotation methods that fit the source.
     */
    public static void unbind(KvoObject source, Object target) {
        if (source == null || target == null) {
            return;
        }
        for (EventCenter.Binding found : EventCenter.bindingsOf(target, RESOLVER)) {
            KvoBinding binding = (KvoBinding) found;
            if (binding.accepts(source)) {
                source.removeKvoBinding(binding.name, target, binding);
            }
        }
    }

    /**
     * Binds the target's method of that name to one property of the source.
     */
    public static void bind(KvoObject source, String name, Object target, String method) {
        if (source == null || target == null) {
            return;
        }
        KvoBinding binding = (KvoBinding) RESOLVER.bindingForName(target, method);
        if (binding == null) {
            throw new IllegalArgumentException("no method " + method + " in " + target.getClass().getName());
        }
        binding.name = name;
        binding.key = name;
        source.addKvoBinding(fieldOrNull(source, name), name, target, binding);
    }

    public static void unbind(KvoObject source, String name, Object target, String method) {
        if (source == null || target == null) {
            return;
        }
        KvoBinding binding = (KvoBinding) RESOLVER.bindingForName(target, method);
        if (binding != null) {
            source.removeKvoBinding(name, target, binding);
        }
    }

    /**
     * A list value as a copy of its own class, so a listener on another thread is not handed a
     * list that goes on changing; other values as they are.
     */
    public static Object snapshot(Object value) {
        return value instanceof ArrayList ? ((ArrayList<?>) value).clone() : value;
    }

    private static Field fieldOrNull(KvoObject source, String name) {
        try {
            return source.kvoField(name);
        } catch (NoSuchFieldException e) {
            return null;
        }
    }
}
