/*
 * Touch listener that shows a fixed toast on every touch and returns false, so the touch is not
 * consumed and the view still handles it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.duowan.gaga.ui.gift.view.ScratchView;

public class ScratchTouchListener implements View.OnTouchListener {
    final ScratchView view;

    public ScratchTouchListener(ScratchView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View arg0, MotionEvent arg1) {
        ToastUtil.showToast("镀了不锈钢！");
        return false;
    }

}
