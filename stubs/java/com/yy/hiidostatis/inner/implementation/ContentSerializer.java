// Stand-in for the statistics SDK (com.yy.hiidostatis): records go to the log or a store on the device; no network.
package com.yy.hiidostatis.inner.implementation;

import android.content.Context;
import android.util.Base64;

import com.yy.hiidostatis.inner.util.L;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The records kept on the device until they can be sent: a file in the app's files folder, one
 * record a line. Open it, read or change the records, and close it to write the changes back.
 */
class ContentSerializer {
    private static final String FILE_NAME = "hiidostatis_pending";
    /** Over this many records the store counts as full. */
    private static final int LIMIT = 500;
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Object LOCK = new Object();

    private File mFile;
    private boolean mReadOnly;
    private boolean mDirty;
    private IOException mReadError;
    private final Set<String> mRecords = new LinkedHashSet<String>();

    /** Loads the stored records; false when there is no context to find the file by. */
    boolean open(Context context, boolean readOnly) {
        mRecords.clear();
        mDirty = false;
        mReadError = null;
        mReadOnly = readOnly;
        if (context == null) {
            mFile = null;
            return false;
        }
        mFile = new File(context.getFilesDir(), FILE_NAME);
        synchronized (LOCK) {
            if (!mFile.exists()) {
                return true;
            }
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(mFile), UTF8));
                try {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        if (line.length() > 0) {
                            mRecords.add(new String(Base64.decode(line, Base64.NO_WRAP), UTF8));
                        }
                    }
                } finally {
                    reader.close();
                }
            } catch (IOException e) {
                mReadError = e;
            } catch (IllegalArgumentException e) {
                mReadError = new IOException("the record store is damaged", e);
            }
        }
        return true;
    }

    boolean save(String content) {
        if (mFile == null || mReadOnly) {
            return false;
        }
        mRecords.add(content);
        mDirty = true;
        return true;
    }

    /** Adds every record; those that cannot be kept go into failed (when given). */
    boolean save(List<String> contents, List<String> failed) {
        boolean all = true;
        for (String content : contents) {
            if (!save(content)) {
                all = false;
                if (failed != null) {
                    failed.add(content);
                }
            }
        }
        return all;
    }

    boolean haveUnsend() {
        return !mRecords.isEmpty();
    }

    boolean exceedsLimit() {
        return mRecords.size() > LIMIT;
    }

    void dropAll() {
        if (mFile != null && !mReadOnly) {
            mRecords.clear();
            mDirty = true;
        }
    }

    Set<String> loadAll() throws IOException {
        if (mReadError != null) {
            throw mReadError;
        }
        return new LinkedHashSet<String>(mRecords);
    }

    /** Writes the changes back to the file. */
    void close() {
        if (mFile == null || mReadOnly || !mDirty) {
            return;
        }
        synchronized (LOCK) {
            File temp = new File(mFile.getPath() + ".tmp");
            try {
                Writer writer = new OutputStreamWriter(new FileOutputStream(temp), UTF8);
                try {
                    for (String record : mRecords) {
                        writer.write(Base64.encodeToString(record.getBytes(UTF8), Base64.NO_WRAP));
                        writer.write('\n');
                    }
                } finally {
                    writer.close();
                }
                if (!temp.renameTo(mFile)) {
                    throw new IOException("cannot replace " + mFile);
                }
                mDirty = false;
            } catch (IOException e) {
                temp.delete();
                L.error(this, "Failed to write stored records: %s", e);
            }
        }
    }
}
