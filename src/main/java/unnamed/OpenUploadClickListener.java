/*
 * Opens WebBrowserActivity on a fixed upload-guide page, passing the page address under
 * "web_browser_url" in the launch Bundle.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.duowan.gaga.ui.browser.WebBrowserActivity;

class OpenUploadClickListener implements View.OnClickListener {

    final MyCardGiftFragment fragment;

    OpenUploadClickListener(MyCardGiftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle args = new Bundle();
        args.putString("web_browser_url", "http://card-upload-guide.example/how-to-upload");
        // The activity is started from the fragment itself rather than from its Activity.
        Navigator.startActivity(fragment, WebBrowserActivity.class, args);
    }
}
