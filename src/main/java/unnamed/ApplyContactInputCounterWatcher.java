/*
 * Text watcher that keeps the dialog's counter label showing the typed length over the
 * max_apply_input_count integer resource, for example 12/ followed by that value.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.duowan.gaga.ui.dialog.ApplyContactDialog;
import com.duowan.gagax.R;

public class ApplyContactInputCounterWatcher implements TextWatcher {
    final ApplyContactDialog dialog;
    private CharSequence text;

    public ApplyContactInputCounterWatcher(ApplyContactDialog dialog) {
        this.dialog = dialog;
    }

    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // TextWatcher calls onTextChanged before afterTextChanged for each edit, so text holds the
        // current content by the time the label is rebuilt.
        this.text = charSequence;
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public void afterTextChanged(Editable editable) {
        ApplyContactDialog.getInputCountView(this.dialog).setText(this.text.length() + "/" + this.dialog.getContext().getResources().getInteger(R.integer.max_apply_input_count));
    }
}
