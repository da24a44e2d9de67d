package unnamed;

import com.duowan.fw.FwEventAnnotation;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

/**
 * Connects FwEventAnnotation to the event binder. It reads the event value and creates bindings
 * for annotated, method-based and named events.
 */
final class FwEventAnnotationAdapter implements EventBinder.Adapter {

    @Override
    public Annotation getAnnotation(Method m) {
        // Returns null when the method has no FwEventAnnotation.
        return m.getAnnotation(FwEventAnnotation.class);
    }

    @Override
    public Object getAnnotationValue(Annotation annotation) {
        if (annotation instanceof FwEventAnnotation) {
            // Any other annotation type gives null rather than an exception.
            return ((FwEventAnnotation) FwEventAnnotation.class.cast(annotation)).event();
        }
        return null;
    }

    @Override
    public EventBinder.Binding createEvent(Object holder, Method m, Annotation annotation) {
        // A cast of null gives null, and a wrong annotation type throws ClassCastException.
        FwEventAnnotation eventAnnotation = (FwEventAnnotation) FwEventAnnotation.class.cast(annotation);
        if (eventAnnotation == null) {
            return null;
        }
        return EventBinder.Binding.create(holder, m, eventAnnotation);
    }

    @Override
    public EventBinder.Binding createMethodEvent(Object holder, Method m) {
        return EventBinder.Binding.create(holder, m);
    }

    @Override
    public EventBinder.Binding createNamedEvent(Object holder, String eventname) {
        return EventBinder.Binding.create(holder, eventname);
    }
}
