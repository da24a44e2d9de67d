/*
 * Dismisses the dialog, then casts the dialog's context to RegisterRecommendActivity and calls
 * submit, so the dialog has to be created with that activity as its context.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.dialog.RegisterRecommendDialog;
import com.duowan.gaga.ui.register.RegisterRecommendActivity;

public class RegisterRecommendSubmitClickListener implements View.OnClickListener {
    final RegisterRecommendDialog dialog;

	public RegisterRecommendSubmitClickListener(RegisterRecommendDialog registerRecommendDialog) {
		this.dialog = registerRecommendDialog;
	}

	public void onClick(View view) {
        this.dialog.dismiss();
        ((RegisterRecommendActivity) RegisterRecommendDialog.getDialogContext(this.dialog)).submit();
	}
}
