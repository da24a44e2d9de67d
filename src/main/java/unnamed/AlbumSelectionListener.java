/*
 * Mirrors grid selection into the activity's delete map, keyed by grid position.
 */
package unnamed;

import com.duowan.gaga.ui.setting.userinfo.UserAlbumActivity;

public class AlbumSelectionListener implements UserAlbumActivity.ImageSelectionListener {
    final UserAlbumActivity activity;

    public AlbumSelectionListener(UserAlbumActivity userAlbumActivity) {
        activity = userAlbumActivity;
    }

    @Override
    public void onSelected(int i) {
        // Stores the adapter item at position i; selecting the same position again overwrites the
        // entry.
        UserAlbumActivity.getDeleteMap(activity).put(i, UserAlbumActivity.getAdapter(activity).getItem(i));
    }

    @Override
    public void onDiselected(int i) {
        // Deselecting drops the key, so only the currently selected positions remain to delete.
        UserAlbumActivity.getDeleteMap(activity).remove(i);
    }
}
