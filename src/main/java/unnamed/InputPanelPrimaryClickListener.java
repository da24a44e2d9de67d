/*
 * Click listener for the panel's photo button. It enforces a cap on attached images.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.forum.view.ForumTopicInputBottomPanel;
import com.duowan.gagax.R;

public class InputPanelPrimaryClickListener  implements View.OnClickListener  {
    ForumTopicInputBottomPanel panel;
    public InputPanelPrimaryClickListener(ForumTopicInputBottomPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        // The cap is six: with 6 paths a toast is shown, with 5 (or a null list) the camera opens.
        if(panel.mImagePaths != null && panel.mImagePaths.size() >= 6){
            ToastUtil.showToastRes(R.string.no_more_photos);
        }else {
            panel.takePhoto();
        }
    }
}
