package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method taking one Response as the handler of every message whose header carries this
 * (type, subType) pair; Response.register(owner) binds it. With mainThread the call is posted to
 * the main thread, otherwise it runs on the thread that received the message.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ProtoHandler {
    /**
     * Compared with the header's high byte read as unsigned, so only 0 to 255 can match.
     */
    int type();

    /**
     * Compared with the low byte, also read as unsigned, 0 to 255.
     */
    int subType();

    boolean mainThread() default false;
}
