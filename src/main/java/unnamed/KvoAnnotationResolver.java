/*
 * Adapts KvoAnnotation to the event center's binding resolver. It reads the annotation from a
 * method and keys it by the annotation's name. It also creates Kvo bindings, or looks them up by
 * method or by name.
 */
package unnamed;

import com.duowan.fw.kvo.KvoAnnotation;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

final class KvoAnnotationResolver implements EventCenter.BindingResolver {

    @Override
    public Object annotationKey(final Annotation annotation) {
        // Returns null for any other annotation type, so callers can skip non-Kvo annotations.
        return annotation instanceof KvoAnnotation
               ? KvoAnnotation.class.cast(annotation).name()
               : null;
    }

    @Override
    public EventCenter.Binding bindingFor(final Object owner, final Method method, final Annotation annotation) {
        // The cast throws ClassCastException for a non-Kvo annotation, so only annotations
        // accepted by annotationKey may be passed.
        return Kvo.KvoBinding.create(owner, method, KvoAnnotation.class.cast(annotation));
    }

    @Override
    public EventCenter.Binding bindingForMethod(final Object owner, final Method method) {
        return Kvo.KvoBinding.findByMethod(owner, method);
    }

    @Override
    public EventCenter.Binding bindingForName(final Object owner, final String name) {
        return Kvo.KvoBinding.findByName(owner, name);
    }

    @Override
    public Annotation annotationOf(final Method method) {
        return method.getAnnotation(KvoAnnotation.class);
    }

}
