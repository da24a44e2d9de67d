package unnamed;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.IllegalFormatException;
import java.util.Locale;

/**
 * App-wide log entry points. The first argument names the sender: a String is the tag itself, a
 * Class gives its simple name, any other object its class's simple name, null the app tag. A
 * message with arguments is a String.format pattern. Warnings, errors and exceptions are also
 * appended to a log file under the app's files dir, which getLogPath names.
 */
public class Logger {
    private static final String APP_TAG = "gaga";
    private static final String LOG_DIR = "logs";
    private static final String LOG_FILE = "gaga.log";

    public static void verbose(Object sender, String format, Object... args) {
        Log.v(tagOf(sender), message(format, args));
    }

    public static void debug(Object sender, String format, Object... args) {
        Log.d(tagOf(sender), message(format, args));
    }

    public static void info(Object sender, String format, Object... args) {
        Log.i(tagOf(sender), message(format, args));
    }

    public static void warn(Object sender, String format, Object... args) {
        String tag = tagOf(sender);
        String msg = message(format, args);
        Log.w(tag, msg);
        writeToFile("W", tag, msg, null);
    }

    public static void error(Object sender, String format, Object... args) {
        String tag = tagOf(sender);
        String msg = message(format, args);
        Log.e(tag, msg);
        writeToFile("E", tag, msg, null);
    }

    public static void e(Object sender, String format, Object... args) {
        error(sender, format, args);
    }

    public static void logException(Object sender, Throwable t) {
        String tag = tagOf(sender);
        Log.e(tag, String.valueOf(t), t);
        writeToFile("E", tag, String.valueOf(t), t);
    }

    /**
     * Path of the log file, or null before the application is known.
     */
    public static String getLogPath() {
        File file = logFile();
        return file == null ? null : file.getAbsolutePath();
    }

    static String tagOf(Object sender) {
        if (sender == null) {
            return APP_TAG;
        }
        if (sender instanceof String) {
            return (String) sender;
        }
        if (sender instanceof Class) {
            return ((Class<?>) sender).getSimpleName();
        }
        return sender.getClass().getSimpleName();
    }

    /**
     * A message without arguments is taken as it is, so a literal '%' in it stays. A pattern
     * that does not fit its arguments is logged unformatted, with the arguments after it.
     */
    static String message(String format, Object... args) {
        if (args == null || args.length == 0) {
            return String.valueOf(format);
        }
        try {
            return String.format(format, args);
        } catch (IllegalFormatException e) {
            return format + " " + Arrays.toString(args);
        }
    }

    private static File logFile() {
        if (BaseModule.application == null) {
            return null;
        }
        return new File(new File(BaseModule.application.getFilesDir(), LOG_DIR), LOG_FILE);
    }

    private static synchronized void writeToFile(String level, String tag, String msg, Throwable t) {
        File file = logFile();
        if (file == null) {
            return;
        }
        file.getParentFile().mkdirs();
        PrintWriter out = null;
        try {
            out = new PrintWriter(new FileWriter(file, true));
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
            out.println(time + " " + level + "/" + tag + ": " + msg);
            if (t != null) {
                t.printStackTrace(out);
            }
        } catch (IOException e) {
            Log.w(APP_TAG, "cannot write log file " + file, e);
        } finally {
            if (out != null) {
                out.close();
            }
        }
    }
}
