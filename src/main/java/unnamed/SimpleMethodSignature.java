/*
 * Holds a method name and parameter types for a KvoKeyPath; both getters return exactly the values
 * passed in.
 */
package unnamed;

public class SimpleMethodSignature implements KvoKeyPath {
    /**
     * The array is stored as given, so later changes to it show through getParameterTypes.
     */
    public SimpleMethodSignature(String name, Class<?>[] types) {
        methodName=name;
        parameterTypes=types;
    }

    @Override
    public String getMethodName() {
        return methodName;
    }

    @Override
    public Class<?>[] getParameterTypes() {
        return parameterTypes;
    }

    private String methodName;
    private Class<?>[] parameterTypes;
}
