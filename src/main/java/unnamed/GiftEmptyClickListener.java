/*
 * Click handler for the gift list's empty view; onClick has no body, so a tap on the empty view
 * has no effect.
 */
package unnamed;

import android.view.View;

class GiftEmptyClickListener implements View.OnClickListener {

    final UserGiftFragment fragment;

    GiftEmptyClickListener(UserGiftFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    public void onClick(View view)
    {
    }
}
