/*
 * Recomputes the buy-prop dialog's total price label after each edit of the amount field, as the
 * typed amount times the prop's goldcoin price.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.duowan.gaga.ui.dialog.BuyPropDialog;

public class BuyPropAmountWatcher implements TextWatcher {
    final BuyPropDialog dialog;

    public BuyPropAmountWatcher(BuyPropDialog dialog) {
        this.dialog = dialog;
    }

    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public void afterTextChanged(Editable editable) {
        String obj = editable.toString();
        // An empty field shows 0 without parsing anything.
        if (TextUtils.isEmpty(obj)) {
            BuyPropDialog.getTotalPriceView(this.dialog).setText("0");
            return;
        }
        // For an amount of 3 and a goldcoin price of 50, the label reads 150.
        int intValue = Integer.valueOf(obj).intValue() * BuyPropDialog.getPropInfo(this.dialog).goldcoin;
        // A product below zero is shown as 0.
        BuyPropDialog.getTotalPriceView(this.dialog).setText(new StringBuilder().append(intValue < 0 ? 0 : intValue).append("").toString());
    }
}
