package unnamed;

import com.duowan.gagax.R;

class SignSuccessListener implements GuildDetailFragment.SignListener {
    final ShowSignDialogTask owner;

    SignSuccessListener(ShowSignDialogTask owner) {
        this.owner = owner;
    }

    @Override
    public void onSign() {
        owner.owner.holder.fragment.signButton.setText(owner.owner.holder.fragment.getActivity().getResources().getString(R.string.already_sign));
        owner.owner.holder.fragment.signed = true;
    }
}
