/*
 * Uncaught-exception handler that turns a throwable's stack trace into text, writes it to a log
 * file on external storage when storage is mounted, and then hands the text, thread and throwable
 * to CrashLogRunnable. When the crash arrives on the main thread, that runnable runs on a fresh
 * thread; otherwise it runs on the crashing thread.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashLogHandler implements Thread.UncaughtExceptionHandler
{
    Context context;
    Thread.UncaughtExceptionHandler previousHandler;

    public CrashLogHandler(Context context, Thread.UncaughtExceptionHandler previousHandler)
    {
        this.context = context;
        this.previousHandler = previousHandler;
    }

    @Override
    public void uncaughtException(final Thread thread, final Throwable ex)
    {
        // A null throwable is ignored: nothing is logged or forwarded.
        if (null != ex)
        {
            StringWriter writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            ex.printStackTrace(printWriter);
            final String log = writer.toString();
            
            // Write failures are logged and do not stop the runnable below.
            if (FileManager.isSdCardMounted())
            {
                try
                {
                    FileUtils.writeText("/acmesoft/chatapp/logs", "uncaught_exception.txt", log);
                }
                catch (IOException e)
                {
                    Logger.logException(this, e);
                }
            }
            
            Runnable action = new CrashLogRunnable(this, log, thread, ex);
            
            if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId())
            {
                new Thread(action).start();
            }
            else
            {
                action.run();
            }
        }
    }
}
