// Stands in for the maker's framework (com.duowan.fw.kvo.KvoAnnotation); written from this app's callers.
package com.duowan.fw.kvo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * On a field of a Kvo object: names the observable property. On a method: makes it a listener of
 * the named property, on sources of targetClass only when that is given, run on Android's main
 * thread when mainThread is set.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.TYPE})
public @interface KvoAnnotation {
    String name();

    Class<?> targetClass() default Void.class;

    boolean mainThread() default false;
}
