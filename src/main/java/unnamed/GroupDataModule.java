package unnamed;

/**
 * Holds no members or overrides; it only inherits from NamedModule.
 */
public class GroupDataModule extends NamedModule {
}
