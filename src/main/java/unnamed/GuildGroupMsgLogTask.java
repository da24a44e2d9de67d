/*
 * Background task that passes each name in FileManager.knownFiles to FileManager.processFile, in
 * iteration order and off the UI thread, then returns null.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.Iterator;

final class GuildGroupMsgLogTask extends AsyncTask
{

    GuildGroupMsgLogTask()
    {
    }

    @Override
    protected Object doInBackground(Object aobj[])
    {
        // The raw AsyncTask entry point forwards to the typed Void overload below.
        return doInBackground(new Void[0]);
    }

    private void logEntry(String s)
    {
        FileManager.processFile(s);
    }

    protected Void doInBackground(Void... avoid)
    {
        String s;
        for(Iterator iterator = FileManager.knownFiles.iterator(); iterator.hasNext(); logEntry(s))
            s = (String)iterator.next();

        return null;
    }
}
