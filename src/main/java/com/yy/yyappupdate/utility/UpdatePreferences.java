/*
 * Wraps a private SharedPreferences store with a string-only reader and a staged edit session.
 * beginEdit opens an editor, putString and clearData queue changes on it, and endEdit commits
 * synchronously and discards it. Queueing calls made outside a session throw
 * IllegalStateException.
 */
package com.yy.yyappupdate.utility;

import android.content.Context;
import android.content.SharedPreferences;

public class UpdatePreferences
{

    private static final String PREF_NAME = "YYAPPUPDATE";
    private SharedPreferences mPref;
    /**
     * Non-null only while an edit session is open; the chained calls of one session share it.
     */
    private SharedPreferences.Editor mEditor;

    public UpdatePreferences(Context context)
    {
        mPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Calling this again before endEdit replaces the editor and drops any changes queued on the
     * old one.
     */
    public UpdatePreferences beginEdit()
    {
        mEditor = mPref.edit();

        return this;
    }

    public UpdatePreferences putString(String key, String value)
    {
        if (null == mEditor)
        {
            throw new IllegalStateException("Editor is NULL, call beginEdit first!");
        }

        mEditor.putString(key, value);

        return this;
    }

    public UpdatePreferences clearData()
    {
        if (null == mEditor)
        {
            throw new IllegalStateException("Editor is NULL, call beginEdit first!");
        }

        mEditor.clear();

        return this;
    }

    public boolean endEdit()
    {
        boolean ret = false;

        if (null != mEditor)
        {
            // commit writes synchronously and reports success; endEdit without an open session
            // returns false.
            ret = mEditor.commit();
            mEditor = null;
        }

        return ret;
    }

    public String get(String key)
    {
        String ret = null;

        if (null != mPref)
        {
            ret = mPref.getString(key, null);
        }

        return ret;
    }

}
