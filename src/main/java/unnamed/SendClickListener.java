/*
 * Click handler that returns the currently browsed images to the caller and closes the send
 * screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.duowan.gaga.ui.images.view.ImageBrowserSend;
import com.duowan.gaga.ui.utils.ActivityResultCode;

public class SendClickListener implements View.OnClickListener {

	final ImageBrowserSend sendActivity;
	
	public SendClickListener(ImageBrowserSend sendActivity) {
		this.sendActivity = sendActivity;
	}
	@Override
	public void onClick(View v) {
		Intent inten = new Intent() ;
		inten.putExtra("selected_images", ImageBrowserSend.getCurrBrowserInfo()) ;
		// The result is set before finish so that it is delivered with the closing activity.
		sendActivity.setResult(ActivityResultCode.RESULT_COMPLETE.getCode(), inten) ;
		sendActivity.finish() ;
	}

}
