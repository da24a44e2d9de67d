package unnamed;

import android.app.Application;

/**
 * Process-wide mutable settings; fields are static and shared by every caller.
 */
public class AppConfig {

    static public Application application = null;

    static public String company = "examplecorp";

    static public String appName = "gaga";

    static public String versionName = "3.0.0";

    static public String buildNumber = "0";

    static public String platform = "android_gaga";

    static public long userId = 0;

    /**
     * The logged-in user's number as text, set with userId; empty before a login.
     */
    static public String yyNumber = "";
}
