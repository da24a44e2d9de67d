/*
 * Implements the event center's binding lookups for FwEventAnnotation, each lookup delegating to a
 * Binding.create overload chosen by what the caller has: an annotation, only a method, or an event
 * name.
 */
package unnamed;

import com.duowan.fw.FwEventAnnotation;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

/**
 * Connects FwEventAnnotation to the event center. It reads the event value and creates bindings
 * for annotated, method-based and named events.
 */
final class FwEventAnnotationAdapter implements EventCenter.BindingResolver {

    @Override
    public Annotation annotationOf(Method m) {
        return m.getAnnotation(FwEventAnnotation.class);
    }

    @Override
    public Object annotationKey(Annotation annotation) {
        // An annotation of any other type has no key and yields null.
        if (annotation instanceof FwEventAnnotation) {
            return FwEventAnnotation.class.cast(annotation).event();
        }
        return null;
    }

    @Override
    public EventCenter.Binding bindingFor(Object holder, Method m, Annotation annotation) {
        // Class.cast returns null for a null annotation but throws ClassCastException for an
        // annotation of another type, so the check below catches only the null case.
        FwEventAnnotation eventAnnotation = FwEventAnnotation.class.cast(annotation);
        if (eventAnnotation == null) {
            return null;
        }
        return EventCenter.Binding.create(holder, m, eventAnnotation);
    }

    @Override
    public EventCenter.Binding bindingForMethod(Object holder, Method m) {
        return EventCenter.Binding.create(holder, m);
    }

    @Override
    public EventCenter.Binding bindingForName(Object holder, String eventname) {
        return EventCenter.Binding.create(holder, eventname);
    }
}
