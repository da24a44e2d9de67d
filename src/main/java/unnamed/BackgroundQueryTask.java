/*
 * Posts feedback off the main thread through the host and hands the returned code back to the host
 * on the UI thread.
 */
package unnamed;

import android.os.AsyncTask;

class BackgroundQueryTask extends AsyncTask
    {
        final FeedbackSender host;

        BackgroundQueryTask(FeedbackSender feedbacksender)
        {
            host = feedbacksender;
        }

        protected Object doInBackground(Object aobj[])
        {
            // Every argument must be a String, or the copy throws ArrayStoreException.
            return runQuery(java.util.Arrays.copyOf(aobj, aobj.length, String[].class));
        }

        protected void onPostExecute(Object obj)
        {
            applyResult((Integer)obj);
        }

        protected Integer runQuery(String... as)
        {
            // Expects at least two arguments; only the first two are passed on.
            return host.postFeedback(as[0], as[1]);
        }

        protected void applyResult(Integer integer)
        {
            host.notifySendFinished(integer);
        }
    }
