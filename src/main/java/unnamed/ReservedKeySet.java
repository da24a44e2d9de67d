/*
 * Sorted set of the app's storage directory paths from FileManager, filled once at construction; a
 * path returned twice is stored only once.
 */
package unnamed;

import java.util.TreeSet;

final class ReservedKeySet extends TreeSet<String> {
    ReservedKeySet() {
        add(FileManager.getTempDir());
        add(FileManager.getImageDir());
        add(FileManager.getYYDir());
        add(FileManager.getVoiceDir());
        add(FileManager.getStarCardDir());
        add(FileManager.getRecordDir());
        add(FileManager.getKtvDir());
    }
}
