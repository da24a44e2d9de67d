package unnamed;

import java.lang.ref.WeakReference;

/**
 * A Kvo object with a name and a weak link to its owning module, so this object never keeps the
 * module alive.
 */
public class NamedModule extends Kvo.KvoObject {
    protected String name = "data";         // module name, default is data
    protected WeakReference<BaseModule> module = new WeakReference<BaseModule>(null);   // the Module the named module belongs to

    public String getName()
    {
        return name;
    }

    public void setName(String moduleName) {
        this.name = moduleName;
    }

    public void setModule(BaseModule module)
    {
        this.module = new WeakReference<BaseModule>(module);
    }
}
