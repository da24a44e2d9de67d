/*
 * Closes the registration recommendation dialog on click without submitting, in contrast to the
 * submit button's listener.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.dialog.RegisterRecommendDialog;

public class RegisterRecommendDismissClickListener implements View.OnClickListener {
    final RegisterRecommendDialog dialog;

	public RegisterRecommendDismissClickListener(RegisterRecommendDialog registerRecommendDialog) {
		this.dialog = registerRecommendDialog;
	}

	public void onClick(View view) {
		this.dialog.dismiss();
	}
}
