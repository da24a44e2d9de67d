/*
 * Binds a named method of a target for later reflective calls. The target is held only through a
 * WeakReference, so a stored delegate does not keep it alive.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

public class MethodDelegate {
	public static final String TAG = MethodDelegate.class.getName();
	
	public WeakReference<Object> targetRef;
	public Method method;

	/**
	 * getDeclaredMethod misses inherited methods, so a NoSuchMethodException leads to a retry with
	 * getMethod, which also finds inherited public ones. Any other lookup failure, or a failed
	 * retry, returns null.
	 */
	public static MethodDelegate build(Object target, String funcName,
			Class<?>[] args) {
		DebugAssert.check(target != null);
		MethodDelegate delegate = new MethodDelegate();
		try {
			delegate.targetRef = new WeakReference<Object>(target);
			delegate.method = target.getClass().getDeclaredMethod(funcName, args);
		} catch (Exception ex) {
			if (ex instanceof NoSuchMethodException) {
				try {
					delegate.method = target.getClass().getMethod(funcName, args);
					return delegate;
				} catch (Exception ex2) {
					ex2.printStackTrace();
					Logger.e(null, String.format(
							"Error_Module: buildDelegate failed, %s , %s, %s",
							target.toString(), funcName, ex.toString()));
					DebugAssert.check(false);
				}
			}
			return null;
		}
		return delegate;
	}

	/**
	 * Returns false only when the target has been collected; a call that throws is logged and
	 * still returns true. In debug builds, calls over 500 ms are logged as errors and calls over
	 * 200 ms as debug.
	 */
	public boolean invoke(Object[] args) {
		Object target = this.targetRef.get();
		if (target != null) {
			try {
				long startTime = System.currentTimeMillis();
				
				this.method.invoke(target, args);
				
				if (DebugFlags.isDebug()) {
					long use = System.currentTimeMillis() - startTime;
					if (use > 500) {
						Logger.e(this, "[PROFILE]" + target.getClass().getSimpleName() + ":" + this.method.getName() + ":" + use);
					} else if(use > 200){
						Logger.debug(this, "[PROFILE]" + target.getClass().getSimpleName() + ":" + this.method.getName() + ":" + use);
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				Logger.e(null, String.format(
						"Error_Module: invoke failed, %s , %s, %s", target
								.toString(), this.method.toString(), ex
								.toString()));
				DebugAssert.check(false);
			}
			return true;
		}
		return false;
	}
}
