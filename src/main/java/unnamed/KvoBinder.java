/*
 * Connects a handler method to changes of a named Kvo field. create looks up the method named by
 * the key path and wraps it in a KvoValueBinding. Bind and unbind each build such a binding and
 * add it to or remove it from the object. When the field changes, onEvent calls the method with
 * the new value.
 */
package unnamed;

public class KvoBinder {
	public static void bindKvo(Kvo.KvoObject obj, String name, Object handler, KvoKeyPath keyPath) {
		try {
			Kvo.KvoBinding binding = KvoValueBinding.create(handler, keyPath);
			if (binding != null) {
				// kvoField(name) throws NoSuchFieldException when the object has no such field;
				// that exception is only printed.
				obj.addKvoBinding(obj.kvoField(name), name, handler, binding);
			} else {
				// A null binding means the handler has no method matching the key path's name and
				// parameter types.
				Logger.e(obj, "kvo binding failed: " + name + " to: " + keyPath.toString());
			}
		} catch (SecurityException e) {
	        e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
	}
	
	public static void unbindKvo(Kvo.KvoObject obj, String name, Object handler, KvoKeyPath keyPath) {
		try {
			// Unbinding builds a new binding for the same handler and key path to pass to
			// removeKvoBinding.
			Kvo.KvoBinding binding = KvoValueBinding.create(handler, keyPath);
			if (binding != null) {
				obj.removeKvoBinding(name, handler, binding);
			} else {
				Logger.e(obj, "kvo binding failed: " + name + " to: " + keyPath.toString());
			}
		} catch (SecurityException e) {
	        e.printStackTrace();
		}
	}
	
	
	public static class KvoValueBinding extends Kvo.KvoBinding {
		public KvoKeyPath keyPath;
		
		public static Kvo.KvoBinding create(Object handler, KvoKeyPath keyPath) {
			Kvo.KvoBinding binding = null;
			
			MethodDelegate method= MethodDelegate.build(handler, 
			        keyPath.getMethodName(), keyPath.getParameterTypes());
			if (method != null) {
				KvoValueBinding keyPathBinding = new KvoValueBinding();
				keyPathBinding.delegate = method;
				keyPathBinding.keyPath = keyPath;
				keyPathBinding.active = true;
				// Bindings are created active and marked for delivery on the main thread.
				keyPathBinding.mainThread = true;
				binding = keyPathBinding;
			} 
			
			return binding;
		}
		@Override
	    protected void onEvent(Object sender, MethodDelegate handler, EventCenter.EventArgs args) {
			Kvo.KvoEvent changeEvent = (Kvo.KvoEvent)args;
			// Only the event's new value is passed to the handler method; the sender and old value
			// are not.
			handler.invoke(new Object[]{changeEvent.newValue});
		}
	}

}
