/*
 * Click listener that ignores every click; it keeps the given VideoBrowserActivity but never reads
 * it, so attaching it gives a view a do-nothing handler.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.video.VideoBrowserActivity;

public class VideoBrowserNoOpClickListener implements View.OnClickListener {
    final VideoBrowserActivity activity;

    public VideoBrowserNoOpClickListener(VideoBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 不做任何处理
    }
}
