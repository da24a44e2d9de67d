/*
 * A string list pre-filled with the image, YY and star card directories.
 */
package unnamed;

import java.util.ArrayList;

final class DefaultKeyList extends ArrayList<String> {
    DefaultKeyList() {
        add(FileManager.getImageDir());
        add(FileManager.getYYDir());
        add(FileManager.getStarCardDir());
    }
}
