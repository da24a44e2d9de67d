/*
 * Adapter for the toolbar's strip of picked images. Each real path is shown as a plain image cell,
 * and one trailing "more" cell follows them. Image deletions come back through
 * ImageAdapterItemCallback, which also reads selectedImages when it opens the picker.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.duowan.gaga.ui.forum.view.ForumToolbarImageMoreView;
import com.duowan.gaga.ui.forum.view.ForumToolbarImageView;

import java.util.ArrayList;
import java.util.List;

public class ForumToolbarImageAdapter extends ItemAdapter<String>{
    /**
     * Sentinel appended after the real paths. getItemViewType matches it by reference, not by
     * string content.
     */
    public static String lastItemTag = "LAST_ITEM_TAG";

    private ArrayList<String> items = new ArrayList<String>();
    /**
     * The caller's own list from setDatas. Removals are applied to it directly, so the caller sees
     * them too. It stays null until setDatas runs.
     */
    ArrayList<String> selectedImages;

    public interface ImageItemCallback {
        void onItemDelete(String path);

        void onMore();
    }

    public interface ImageItemBinder {
        void update(String path, ImageItemCallback callback);
    }


    public ForumToolbarImageAdapter(Context context) {
        super(context, new Class[]{ForumToolbarImageView.class, ForumToolbarImageMoreView.class});
    }

    @Override
    public int getItemViewType(int position) {
        if (getItem(position) == lastItemTag) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void setDatas(List<String> list) {
        // The list must really be an ArrayList, or this cast throws ClassCastException.
        selectedImages = (ArrayList<String>) list;
        items.clear();
        items.addAll(list);
        // With [a, b] the adapter holds [a, b, TAG], so positions 0..1 line up with selectedImages
        // indexes and position 2 is the "more" cell.
        items.add(lastItemTag);
        TimedModule.sendEvent("E_ForumSelectedImageNumberUpdate");
        super.setDatas(items);

    }

    @Override
    public void removeItem(int position) {
        // The position must point at a real image, not the trailing tag, because it indexes
        // selectedImages directly.
        selectedImages.remove(position);
        TimedModule.sendEvent("E_ForumSelectedImageNumberUpdate");
        super.removeItem(position);
    }

    @Override
    public void bindView(View view, int position) {
        ((ImageItemBinder) view).update(getItem(position), new ImageAdapterItemCallback(this, position));
    }
}
