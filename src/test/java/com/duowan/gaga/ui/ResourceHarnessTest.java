package com.duowan.gaga.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.duowan.gaga.ui.gift.view.MainGiftListEmptyView;
import com.duowan.gagax.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The build's harness: a layout from src/main/res, reached through the generated R, shows its text. */
@RunWith(RobolectricTestRunner.class)
public class ResourceHarnessTest {
    @Test
    public void emptyViewInflatesItsLayoutAndShowsText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MainGiftListEmptyView view = new MainGiftListEmptyView(activity);
        activity.setContentView(view);
        // The text is checked against getString, so the test does not depend on the string's
        // wording or the locale.
        view.setEmptyText(R.string.iq_camera);
        TextView text = (TextView) view.findViewById(R.id.mtlev_text);
        assertEquals(activity.getString(R.string.iq_camera), text.getText().toString());
    }
}
