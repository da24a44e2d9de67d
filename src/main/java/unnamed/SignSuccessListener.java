/*
 * After signing succeeds, sets the detail fragment's sign button to the already-signed text and
 * sets its signed flag, so later dialogs receive true.
 */
package unnamed;

import com.duowan.gagax.R;

class SignSuccessListener implements GuildDetailFragment.SignListener {
    final ShowSignDialogTask owner;

    SignSuccessListener(ShowSignDialogTask owner) {
        this.owner = owner;
    }

    @Override
    public void onSign() {
        owner.owner.owner.owner.signButton.setText(owner.owner.owner.owner.getActivity().getResources().getString(R.string.already_sign));
        owner.owner.owner.owner.signed = true;
    }
}
