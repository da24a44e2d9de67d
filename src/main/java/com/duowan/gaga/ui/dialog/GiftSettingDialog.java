/*
 * Bottom sheet for choosing which group members may fetch a gift. show(gid, giftid) records the
 * group and the gift. Each of four options sends a setGroupGiftPermission request for that pair
 * with a different member role, and the cancel option dismisses. All results go to one response
 * listener that every request shares.
 */
package com.duowan.gaga.ui.dialog;

import android.content.Context;
import android.view.View;

import com.duowan.gagax.R;

import protocol.GroupMemberRoler;

import unnamed.GiftSettingDialogResponseListener;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;
import unnamed.RequestManager;

public class GiftSettingDialog extends GBottomDialog implements View.OnClickListener{
    private long mGid;
    private long mGiftId;

    /**
     * Initialized after the GDialog constructor returns, so it is still null inside
     * onCreateContentView; only onClick reads it, and that happens after construction.
     */
    RequestManager.RequestCallback handler = new GiftSettingDialogResponseListener(this);

    // Accessors used by the listener classes.
    public static long getTargetId(GiftSettingDialog dialog) {
        return dialog.mGid;
    }

    public static long getGiftId(GiftSettingDialog dialog) {
        return dialog.mGiftId;
    }

    public GiftSettingDialog(Context context) {
        super(context, R.style.BottomDialogTransparent);
    }

    @Override
    public int getContentViewResource() {
        return R.layout.dialog_gift_setting_bottom;
    }

    @Override
    public void onCreateContentView(View contentView) {
        super.onCreateContentView(contentView);
        // The dialog itself handles all five clicks through onClick.
        contentView.findViewById(R.id.allow_el_fetch).setOnClickListener(this);
        contentView.findViewById(R.id.allow_sm_fetch).setOnClickListener(this);
        contentView.findViewById(R.id.allow_all_fetch).setOnClickListener(this);
        contentView.findViewById(R.id.allow_sign_fetch).setOnClickListener(this);
        contentView.findViewById(R.id.cancel_btn).setOnClickListener(this);
    }

    @Override
    public void onBindListeners() {
        super.onBindListeners();
    }

    public void show(long gid, long giftid) {
        // These must be set before showing; opening with plain show() leaves both ids at zero, and
        // requests would be sent for them.
        mGid = gid;
        mGiftId = giftid;
        super.show();
    }

    @Override
    public void onClick(View v) {
        // A permission option only sends the request and does not dismiss here. For example,
        // tapping allow_sm_fetch for gift 7 in group 42 asks for SeniorMember permission on that
        // pair.
        switch (v.getId()){
            case R.id.allow_el_fetch:
                LogTags.giftTag.getHandlerAs(ModuleCallbacks.GiftCallbacks.class).setGroupGiftPermission(
                        mGiftId, mGid, GroupMemberRoler.GroupMemberRoler_EilteMember, handler);
                break;
            case R.id.allow_sm_fetch:
                LogTags.giftTag.getHandlerAs(ModuleCallbacks.GiftCallbacks.class).setGroupGiftPermission(
                        mGiftId, mGid, GroupMemberRoler.GroupMemberRoler_SeniorMember, handler);
                break;
            case R.id.allow_all_fetch:
                LogTags.giftTag.getHandlerAs(ModuleCallbacks.GiftCallbacks.class).setGroupGiftPermission(
                        mGiftId, mGid, GroupMemberRoler.GroupMemberRoler_Member, handler);
                break;
            case R.id.allow_sign_fetch:
                LogTags.giftTag.getHandlerAs(ModuleCallbacks.GiftCallbacks.class).setGroupGiftPermission(
                        mGiftId, mGid, GroupMemberRoler.GroupMemberRoler_CheckinMember, handler);
                break;
            case R.id.cancel_btn:
                dismiss();
                break;

        }
    }
}
