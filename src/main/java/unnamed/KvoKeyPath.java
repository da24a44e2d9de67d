package unnamed;

/**
 * Names a handler method by its name and parameter types, for bindings made without an annotation.
 */
public interface KvoKeyPath {
    String getMethodName();

    Class<?>[] getParameterTypes();
}
