package unnamed;

import android.view.View;

import com.duowan.gaga.ui.images.view.ImageBrowserSend;

/**
 * Click handler that closes the send screen without setting a result, so the caller receives
 * whatever result was set earlier.
 */
public class SendCloseClickListener implements View.OnClickListener {

	final ImageBrowserSend sendActivity;
	
	public SendCloseClickListener(ImageBrowserSend sendActivity) {
		this.sendActivity = sendActivity;		
	}

	@Override
	public void onClick(View v) {
		sendActivity.finish() ;
	}

}
