/*
 * Text watcher that rewrites the apply-guild dialog's counter label after each edit as typed
 * length, a slash and the max_apply_input_count integer resource, for example 5/ followed by that
 * value.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.duowan.gaga.ui.dialog.ApplyGuildDialog;
import com.duowan.gagax.R;

public class ApplyGuildInputCounterWatcher implements TextWatcher {
    final ApplyGuildDialog dialog;
    private CharSequence text;

    public ApplyGuildInputCounterWatcher(ApplyGuildDialog dialog) {
        this.dialog = dialog;
    }

    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // onTextChanged runs before afterTextChanged for each edit, so text is already set when
        // the label is rebuilt.
        this.text = charSequence;
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public void afterTextChanged(Editable editable) {
        ApplyGuildDialog.getInputCountView(this.dialog).setText(this.text.length() + "/" + this.dialog.getContext().getResources().getInteger(R.integer.max_apply_input_count));
    }
}
