/*
 * Forwards emoji grid events to the owning board. Clicking the last grid cell removes an emoji,
 * and selecting an image with a code sends that code; a null code is ignored.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.common.EmojiBoard;

public class EmojiBoardListener implements ImageGridAdapter.ImageSelectedListener {
	final EmojiBoard.EmojiPageFragment board;

	public EmojiBoardListener(EmojiBoard.EmojiPageFragment board) {
		this.board = board;
	}

	@Override
	public void onLastItemClieked(View v) {
		EmojiBoard.EmojiPageFragment.getBoard(this.board).removeEmoji();
	}

	@Override
	public void onImageSelected(int index, String code) {
		if (code != null) {
			EmojiBoard.EmojiPageFragment.getBoard(this.board).sendEmoji(code);
		}
	}
}
