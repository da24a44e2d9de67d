/*
 * An empty named module that GroupAppManager attaches itself to at construction.
 */
package unnamed;

public class GroupAppEventHandler extends NamedModule {

}
