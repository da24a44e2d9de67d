/*
 * Adapter for a grid of String[] items built from one layout. onItemCreated finds the thumbnail
 * and gif views once and stores them in a ViewHolder as the view's tag, and bindView reads that
 * tag back to fill them for each position.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.duowan.gaga.ui.view.AsyncImageView;
import com.duowan.gaga.ui.view.ThumbnailView;
import com.duowan.gagax.R;

public class ForumImageGridAdapter extends ItemAdapter<String[]>{

	public ForumImageGridAdapter(Context context) {
		super(context, new int[]{R.layout.image_forum_grid_item});
	}

	@Override
	public void onItemCreated(int position, View itemview) {
		ViewHolder holder = new ViewHolder();
    	holder.thumbnail = (ThumbnailView) itemview.findViewById(R.id.image);
    	holder.gifView = (AsyncImageView) itemview.findViewById(R.id.fourm_topic_header_gif);
    	itemview.setTag(holder);
	}

	@Override
	public void bindView(View itemView, int position) {
		// str[0] is the image key, str[1] is "1" for a gif
		String[] str = getItem(position);
		// The tag was set in onItemCreated, so bindView relies on that call having run for this
		// view.
		ViewHolder holder = (ViewHolder) itemView.getTag();
        // The key is turned into a full image URL by the upload handler before being loaded.
        holder.thumbnail.setImageURI(LogTags.httpTag.getHandlerAs(ModuleCallbacks.UploadCallbacks.class).buildImageUrl(str[0]));
        // str must hold at least two elements and str[1] must be non-null; any value other than
        // "1" hides the gif view.
        holder.gifView.setVisibility(str[1].equals("1")?View.VISIBLE:View.GONE);
	}

	class ViewHolder {
        public ThumbnailView thumbnail;
        public AsyncImageView gifView;
    }
	
}
