// Stands in for the maker's framework (com.duowan.fw.FwEventAnnotation); written from this app's callers.
package com.duowan.fw;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Makes a method a handler of the named event once its object is registered with the event
 * center; with mainThread set it runs on Android's main thread.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface FwEventAnnotation {
    String event();

    boolean mainThread() default false;
}
