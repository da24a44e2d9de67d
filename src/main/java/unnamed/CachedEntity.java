package unnamed;

/**
 * Holds a lazily loaded module value keyed by the factory's label.
 */
public class CachedEntity {
	public NamedModule value;
	public Labeled factory;
	public String name;
	
	public CachedEntity (Labeled factory) {
		this.factory = factory;
		// The name is taken once at construction, so later label changes are not seen.
		this.name = factory.getLabel();
	}
	
	// Loads the value by name on first access.
	public synchronized NamedModule getValue () {
		if (value == null)
			value = factory.getHandler().getData(name);
		return value;
	}
	
	public <T extends NamedModule> T getAs (Class<T> type) {
		// Throws ClassCastException if the loaded value is not of the requested type.
		return type.cast(getValue());
	}
	
	// Only takes the given value if none has been loaded yet.
	public synchronized void attach (BaseModule module, NamedModule namedModule) {
		if (value == null) {
			value = namedModule;
			// The attached value is renamed to this entry's name before it is registered with the
			// module.
			value.setName(name);
			module.addData(namedModule);
		}
	}
}
