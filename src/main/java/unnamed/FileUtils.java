package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Text files under the app's files dir.
 */
public class FileUtils {

    /**
     * Writes the text as UTF-8 to dir/name inside the app's files dir, making the folders it
     * needs and replacing an earlier file of that name.
     *
     * @param dir a path relative to the files dir; a leading "/" is allowed
     */
    public static void writeText(String dir, String name, String text) throws IOException {
        // A child path starting with "/" is still resolved under the files dir.
        File folder = new File(BaseModule.application.getFilesDir(), dir);
        // mkdirs returns false for a folder that already exists, so that case is tested first.
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("cannot create " + folder);
        }
        File file = new File(folder, name);
        // Opening the stream truncates any earlier file of that name.
        Writer out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
        try {
            out.write(text);
        } finally {
            // Closing in finally frees the file even when the write fails; closing also flushes
            // the writer.
            out.close();
        }
    }
}
