/*
 * Click listener for the panel's image button. With no picked images, it opens the multi-image
 * picker and hides the panel shortly afterwards. Otherwise it shows the images already picked. The
 * picker launch goes through the hosting fragment when one is set, or through the panel's Activity
 * when none is.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.forum.view.ForumTopicInputBottomPanel;
import com.duowan.gaga.ui.images.ImageMultiSelector;
import com.duowan.gaga.ui.utils.ActivityRequestCode;

public class InputImagePickListener  implements View.OnClickListener {
    ForumTopicInputBottomPanel  panel;
    public InputImagePickListener(ForumTopicInputBottomPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        // A null list counts the same as an empty one.
        if(panel.mImagePaths == null || panel.mImagePaths.isEmpty()){
            // Launching from the fragment sends the picker result to that fragment rather than to
            // the Activity.
            if(panel.mFragment != null){
                Intent intent = new Intent(panel.mFragment.getActivity(), ImageMultiSelector.class);
                intent.putExtra("bucket_display_name", "recent_image");
                intent.putExtra("all_image", true);
                // In this branch the list is null or empty, so at most an empty selection is
                // passed.
                if(panel.mImagePaths != null)
                    intent.putExtra("selected_images",panel.mImagePaths.toArray(new String[panel.mImagePaths.size()]));
                panel.mFragment.startActivityForResult(intent,ActivityRequestCode.PS_REQUEST_GALLERY.getCode());
            }else {
                // Without a fragment, the panel's context must be an Activity.
                Intent intent = new Intent((Activity) panel.getContext(), ImageMultiSelector.class);
                intent.putExtra("bucket_display_name", "recent_image");
                intent.putExtra("all_image", true);
                if(panel.mImagePaths != null)
                    intent.putExtra("selected_images",panel.mImagePaths.toArray(new String[panel.mImagePaths.size()]));
                ((Activity) panel.getContext()).startActivityForResult(intent,ActivityRequestCode.PS_REQUEST_GALLERY.getCode());
            }
            // Hides the panel 800 ms later on the main thread, after the picker has been started.
            Ln.postDelayedOnThread(Ln.RunnbaleThread.MainThread, new InputImagePickHideTask(this), 800);
        }else {
            panel.showImages(panel.mImagePaths);
        }
    }
}
