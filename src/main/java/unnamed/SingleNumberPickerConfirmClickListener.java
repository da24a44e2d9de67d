/*
 * On confirm, dismisses the dialog first and then, if a listener is set, passes it the number
 * picker's current value, which is read after the dismiss call; with no listener the tap only
 * closes the dialog.
 */
package unnamed;

import android.view.View;

import com.duowan.gaga.ui.dialog.SingleNumberPickerDialog;

public class SingleNumberPickerConfirmClickListener implements View.OnClickListener {
    final SingleNumberPickerDialog dialog;

	public SingleNumberPickerConfirmClickListener(SingleNumberPickerDialog singleNumberPickerDialog) {
		this.dialog = singleNumberPickerDialog;
	}

	public void onClick(View view) {
        this.dialog.dismiss();
        if (SingleNumberPickerDialog.getListener(this.dialog) != null) {
            SingleNumberPickerDialog.getListener(this.dialog).onNumberSet(SingleNumberPickerDialog.getNumberPicker(this.dialog).getCurrent());
        }
	}
}
