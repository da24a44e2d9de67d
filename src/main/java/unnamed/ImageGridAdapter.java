/*
 * Grid adapter over image path strings that can add one extra "add" cell after the images. The add
 * cell shows getAddIconRes and reports clicks and long clicks through separate callbacks from the
 * image cells. notifyDataSetChanged recomputes whether the add cell appears from maxImageNumber.
 * setItemHeight rebuilds the shared layout params that each bound cell uses.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.duowan.gaga.ui.view.AsyncImageView;
import com.duowan.gagax.R;

public class ImageGridAdapter extends ItemAdapter{ 
	
	private ImageSelectedListener imageSelectedListener;
	private ImageLongClickedListener imageLongClickedListener;
	
	private int itemHeight = 0;                         // 每张图片的高度
	private int maxImageNumber = -1;                    // 允许加载的最大图片数量
	private boolean autoAddLastItem = false;            // 是否需要在图片列表后面加入可以自动添加图片的选项                             

	/**
	 * A single shared listener serves the add cell, since that cell carries no position.
	 */
	private View.OnClickListener lastItemClickListener = new LastItemClickListener();
	private View.OnLongClickListener lastItemLongClickListener = new LastItemLongClickListener();

	/**
	 * All cells share these params. Height wraps content until setItemHeight replaces them with a
	 * fixed height.
	 */
	private AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewUtils.MATCH_PARENT, ViewUtils.WRAP_CONTENT);

	public ImageGridAdapter(Context context) {
		this(context, R.layout.image_grid_item);
	}

	public ImageGridAdapter(Context context, int resId) {
		super(context, new int[]{resId});
	}

	public void setAutoAddLastItem(boolean autoAddLastItem) {
		this.autoAddLastItem = autoAddLastItem;
	}

	public void setMaxImageNumber(int maxImageNumber) {
		this.maxImageNumber = maxImageNumber;
	}

	public void setImageSelecorListener(ImageSelectedListener l) {
		this.imageSelectedListener = l;
	}

	public void setImageLongClickedListener(ImageLongClickedListener imageLongClickedListener) {
		this.imageLongClickedListener = imageLongClickedListener;
	}

	public String[] getImagePaths() {
		// The array is sized by getRealCount, the count without the add cell, so the add cell
		// never appears as an entry.
		return getItems() == null ? null : (String[]) getItems().toArray(new String[getRealCount()]);
	}

	@Override
	public int getCount() {
		// For example, 3 images with the add cell give 4 cells, and the add cell sits at index 3.
		return autoAddLastItem ? super.getCount() + 1 : super.getCount();
	}
	
	public int getRealCount() {
		return super.getCount();
	}

	public String getImagePath(int i) {
		// The add cell's index maps to null instead of reading past the items; with 3 images,
		// index 3 returns null.
		return autoAddLastItem && i == getCount() - 1 ? null : (String) super.getItem(i);
	}

	@Override
	public Object getItem(int i) {
		return getImagePath(i);
	}

	@Override
	public void bindView(View v, int i) {
		// An AsyncImageView is cleared before the add icon is set, because a reused view may last
		// have shown an image.
		if (autoAddLastItem && i == getCount() - 1) {
		    if(v instanceof AsyncImageView) {
		        ((AsyncImageView) v).clear();
		    }
			((ImageView) v).setImageResource(getAddIconRes());
			v.setOnClickListener(lastItemClickListener);
			v.setLongClickable(false);
			v.setOnLongClickListener(lastItemLongClickListener);
		} else {
		    ((AsyncImageView) v).setImageURI(getImagePath(i));
			// New listeners are made on each bind so that they capture this bind's position, even
			// when a view is recycled for another index.
			v.setOnClickListener(new ImageItemClickListener(i));
			v.setOnLongClickListener(new ImageItemLongClickListener(i));
		}
		// Params are swapped only when the view's height differs from itemHeight.
		if (v.getLayoutParams().height != itemHeight) {
			v.setLayoutParams(layoutParams);
		}
	}
	
	@Override
	public void onItemCreated(int i, View v) {
		super.onItemCreated(i, v);
		v.setClickable(true);
		// New cells become clickable and get the current shared params at once.
		v.setLayoutParams(layoutParams);
	}

	@Override
	public void notifyDataSetChanged() {
		if (maxImageNumber != -1) {
			// When a max is set (-1 means none), this overrides setAutoAddLastItem. The add cell
			// shows only below the max: for example, with max 9, eight images show it and nine
			// hide it.
			autoAddLastItem = getRealCount() < maxImageNumber;
		}
		super.notifyDataSetChanged();
	}

	public void setItemHeight(int height) {
		// Only a changed height rebuilds the params and refreshes, so repeated layout passes with
		// the same height do nothing.
		if (itemHeight != height) {
			itemHeight = height;
			layoutParams = new AbsListView.LayoutParams(ViewUtils.MATCH_PARENT, itemHeight);
			notifyDataSetChanged();
		}
	}

	/**
	 * Subclasses can override this to show a different add icon.
	 */
	public int getAddIconRes() {
		return R.drawable.icon_topic_image_add;
	}
	
	// 最后一个自动添加图片的Item被点击时调用。
	class LastItemClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (imageSelectedListener != null) {
				imageSelectedListener.onLastItemClieked(v);
			}
		}
	}
	
	// 点击Item被点击时调用。
	class ImageItemClickListener implements View.OnClickListener {
		/**
		 * The position is fixed when the cell is bound.
		 */
		private final int position;

		public ImageItemClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			if (imageSelectedListener != null) {
				imageSelectedListener.onImageSelected(position, getImagePath(position));
			}
		}
	}

	// 最后一个Item被长按时调用。
	class LastItemLongClickListener implements View.OnLongClickListener {
		@Override
		public boolean onLongClick(View v) {
			// With no long-click listener this returns false, so the long press is not consumed.
			return imageLongClickedListener != null ? imageLongClickedListener.onLastItemLongClieked(v) : false;
		}
	}
	
	// 普通Item被长按时调用。
	class ImageItemLongClickListener implements View.OnLongClickListener {
		private final int position;

		public ImageItemLongClickListener(int position) {
			this.position = position;
		}

		@Override
		public boolean onLongClick(View v) {
			// The path passed on comes from getImagePath, so it is null only for the add cell's
			// index.
			return imageLongClickedListener != null ? imageLongClickedListener.onImageLongClieked(position, getImagePath(position)) : false;
		}
	}
	

	/**
	 * Receives taps on image cells with their position and path, and taps on the add cell with its
	 * view.
	 */
	public interface ImageSelectedListener {
		
		// 选择了一张图片时的回调。
		public void onImageSelected(int position, String path);
		
		// 最后一个自动添加图片的Item被点击时调用。
		public void onLastItemClieked(View view);
	}
	
	/**
	 * Each callback's return value tells whether the long press was consumed.
	 */
	public interface ImageLongClickedListener {
		
		// 某张图片被长按时的回调。
		public boolean onImageLongClieked(int position, String path);

		// 最后一个Item被长按时调用。
		public boolean onLastItemLongClieked(View v);
	}
}
