/*
 * Holds two public static boolean switches: flagOn starts true and flagOff starts false.
 */
package unnamed;

// 功能开关
public final class FeatureFlags {
    public static boolean flagOn = true; // 置为true：表示开关打开
    public static boolean flagOff = false;// 置为flase：表示关闭
}
