/*
 * Bottom dialog offering role choices for a guild member: VP, OH, EL, SM, RM and cancel buttons,
 * each wired to its own click listener built with this dialog. The constructor keeps the member's
 * current GroupMemberRoler and a GiletSelectListener. onCreateContentView wraps the buttons in
 * LazyView holders, and onBindListeners uses those holders, so it depends on content creation
 * having run first. For the member's current role it recolours the matching button and removes its
 * listener, so that role cannot be chosen again.
 */
package com.duowan.gaga.ui.guild.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import com.duowan.gaga.ui.dialog.GBottomDialog;
import com.duowan.gagax.R;

import protocol.GroupMemberRoler;

import unnamed.GiletCancelClickListener;
import unnamed.GiletElClickListener;
import unnamed.GiletOhClickListener;
import unnamed.GiletRmClickListener;
import unnamed.GiletSmClickListener;
import unnamed.GiletVpClickListener;
import unnamed.LazyView;

public class MemberGiletButtonDialog extends GBottomDialog {

    private LazyView<Button> mVPButton;
    private LazyView<Button> mOHButton;
    private LazyView<Button> mELButton;
    private LazyView<Button> mSMButton;
    private LazyView<Button> mRMButton;
    private LazyView<Button> mCancelButton;
    GroupMemberRoler mRoler;

    /**
     * Values passed to onGiletSelect, one per button choice.
     */
    public enum Roler {
        VP,
        OH,
        EL,
        SM,
        RM,
        CANCLE
    }

    public interface GiletSelectListener {
        public void onGiletSelect(MemberGiletButtonDialog.Roler roler);
    }

    /**
     * Receives the chosen Roler; set once in the constructor.
     */
    public GiletSelectListener mListener;

    /**
     * roler must be non-null, since switching on a null enum in onBindListeners throws a
     * NullPointerException.
     */
    public MemberGiletButtonDialog(Context context, GroupMemberRoler roler, GiletSelectListener listener) {
        super(context, R.style.BottomDialogTransparent);
        mListener = listener;
        mRoler = roler;
    }

    @Override
    protected void onCreateContentView(View contentView) {
        super.onCreateContentView(contentView);

        mVPButton = new LazyView<>(contentView, R.id.dmlb_vp);
        mOHButton = new LazyView<>(contentView, R.id.dmlb_oh);
        mELButton = new LazyView<>(contentView, R.id.dmlb_el);
        mSMButton = new LazyView<>(contentView, R.id.dmlb_sm);
        mRMButton = new LazyView<>(contentView, R.id.dmlb_rm);
        mCancelButton = new LazyView<>(contentView, R.id.dmlb_cancel_btn);

    }

    @Override
    protected void onBindListeners() {
        super.onBindListeners();
        mCancelButton.getView().setOnClickListener(new GiletCancelClickListener(this));
        mVPButton.getView().setOnClickListener(new GiletVpClickListener(this));
        mOHButton.getView().setOnClickListener(new GiletOhClickListener(this));
        mELButton.getView().setOnClickListener(new GiletElClickListener(this));
        mSMButton.getView().setOnClickListener(new GiletSmClickListener(this));
        mRMButton.getView().setOnClickListener(new GiletRmClickListener(this));

        // Grey out the button matching the member's current role.
        switch (mRoler) {
            // Roles without a case here, such as Owner or Guest, leave every button enabled and in
            // its normal colour.
            case GroupMemberRoler_Manager:
                mVPButton.getView().setTextColor(Color.parseColor("#b6b5b4"));
                // Setting the listener through the LazyView; the text colour is changed directly on
                // the view.
                mVPButton.setOnClickListener(null);
                break;
            case GroupMemberRoler_OldHeadMember:
                mOHButton.getView().setTextColor(Color.parseColor("#b6b5b4"));
                mOHButton.setOnClickListener(null);
                break;
            case GroupMemberRoler_EilteMember:
                mELButton.getView().setTextColor(Color.parseColor("#b6b5b4"));
                mELButton.setOnClickListener(null);
                break;
            case GroupMemberRoler_SeniorMember:
                mSMButton.getView().setTextColor(Color.parseColor("#b6b5b4"));
                mSMButton.setOnClickListener(null);
                break;
            case GroupMemberRoler_Member:
                mRMButton.getView().setTextColor(Color.parseColor("#b6b5b4"));
                mRMButton.setOnClickListener(null);
                break;
        }
    }

    /**
     * Layout id for the dialog's content; it must contain the six dmlb_ ids that
     * onCreateContentView looks up.
     */
    @Override
    public int getContentViewResource() {
        return R.layout.dialog_member_level_botton;
    }
}
