// Stand-in for the sign-in SDK (com.yy.udbsdk): signs in only accounts that UICalls.verifier accepts; no network.
package com.yy.udbsdk;

import android.widget.BaseAdapter;

/** Choosing or deleting a row of the saved-account list. */
interface ItemListener {
    void onItemSelected(BaseAdapter adapter, int position);

    void onItemRemoved(BaseAdapter adapter, int position);
}
