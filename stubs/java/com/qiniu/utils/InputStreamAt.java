// Stand-in for the Qiniu Android SDK: a small working replacement that stores uploads in the server stand-in.
package com.qiniu.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * Upload data that can be read at any offset: a file, or a stream first copied to a temporary
 * file in the cache folder (removed again by {@link #close()}).
 */
public class InputStreamAt {
    private final File mFile;
    private final boolean mTemporary;
    private final IOException mError;
    private RandomAccessFile mAccess;

    private InputStreamAt(File file, boolean temporary, IOException error) {
        mFile = file;
        mTemporary = temporary;
        mError = error;
    }

    public static InputStreamAt fromFile(File file) {
        return new InputStreamAt(file, false, null);
    }

    /**
     * Copies the stream to a temporary file and closes it. If the copy fails, reading the data
     * later throws the copy's error.
     */
    public static InputStreamAt fromInputStream(Context context, InputStream is) {
        File file = null;
        try {
            file = File.createTempFile("qiniu-", ".tmp", context.getCacheDir());
            FileOutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = is.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                is.close();
            }
            return new InputStreamAt(file, true, null);
        } catch (IOException e) {
            if (file != null) {
                file.delete();
            }
            return new InputStreamAt(file, false, e);
        }
    }

    public long length() {
        return mError != null ? 0 : mFile.length();
    }

    public byte[] read(long offset, int length) throws IOException {
        if (mError != null) {
            throw mError;
        }
        if (mAccess == null) {
            mAccess = new RandomAccessFile(mFile, "r");
        }
        byte[] data = new byte[length];
        mAccess.seek(offset);
        mAccess.readFully(data);
        return data;
    }

    public void close() {
        try {
            if (mAccess != null) {
                mAccess.close();
                mAccess = null;
            }
        } catch (IOException ignored) {
            // the file is released either way
        }
        if (mTemporary) {
            mFile.delete();
        }
    }
}
