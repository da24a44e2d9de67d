/*
 * Recomputes the displayed cost each time the quantity text changes: the entered number times the
 * gift's gold coin price.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.duowan.gaga.ui.gift.ApplyGiftActivity;
import com.duowan.gagax.R;

public class GiftCostTextWatcher implements TextWatcher {
    final ApplyGiftActivity activity;
    public GiftCostTextWatcher(ApplyGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int total = 0;
        try {
            // Any exception, such as empty or non-numeric text or a number too large for an int,
            // leaves total at 0. Example: "3" with a price of 50 coins shows 150.
            total = (s != null ? Integer.parseInt(s.toString()) : 0) * activity.mGiftInfo.goldCoins;
        } catch (Exception e) {
        }
        activity.mCostMoney.setText(String.format(activity.getString(R.string.apply_gift_cost_money), total));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
