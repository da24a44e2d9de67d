package unnamed;

/**
 * Holds no members or overrides; it only inherits from ModuleBase.
 */
public class GroupDataModule extends ModuleBase {
}
