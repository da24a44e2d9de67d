/*
 * Handles the server's reply to picking a gift code in a guild. On success it marks the gift as
 * picked for mGid in the local gift record, refreshes the gift's user list, shows the received
 * code in a GetGuildGiftDialog and asks the activity to reload guild data. On failure it maps the
 * error code to a toast, and on timeout it shows a retry toast.
 */
package unnamed;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.dialog.GetGuildGiftDialog;
import com.duowan.gaga.ui.gift.GiftInfoUserListActivity;
import com.duowan.gagax.R;
import com.squareup.wire.Wire;

import protocol.ErrCode;
import protocol.GiftStateType;
import protocol.GiftUserAddRes;
import protocol.Result;

public class GiftPickResultCallback implements RequestManager.RequestCallback
{
    public GiftPickResultCallback(GiftInfoUserListActivity activity)
    {
        this.activity = activity;
    }

    @Override
	public void onTimeOut(Response response) {
        ToastUtil.showToastRes(R.string.net_problem_please_retry);
	}
	
	@Override
	public void onRespond(Response response) {
		GiftUserAddRes giftUserAddRes = response.getBody().giftUserAddRes;
		if (giftUserAddRes.result.success) {
            JDb.JGiftInfo giftInfo = Ln.getLocalDb().queryGiftInfo(activity.mGiftId);
            giftInfo.stateInGroup.put(activity.mGid, GiftStateType.GiftState_Picked.getValue());
            // The map is edited in place, so a notifyKvoEvent for the field name "stateInGroup"
            // follows to announce the change.
            giftInfo.notifyKvoEvent("stateInGroup");

            // With a null callback, no reply is handled here; only the refresh request is sent.
            GiftApi.requestGiftsInGroup(activity.mGid,activity.mGiftId,null);
            new GetGuildGiftDialog(activity, giftUserAddRes.code,activity.mGiftId).show();

            activity.requestGuildData();
		} else {
            ErrCode errorCode = Wire.get(giftUserAddRes.result.code, Result.DEFAULT_CODE);
            switch (errorCode) {
                case GiftDistributionError:
                    ToastUtil.showToastRes(R.string.get_gift_fail_distribution);
                    break;
                case GiftExpired:
                    ToastUtil.showToastRes(R.string.get_gift_fail_expird);
                    break;
                case GiftRepeatPick:
                    ToastUtil.showToastRes(R.string.get_gift_fail_repeat_pick);
                    break;
                case GoldCoinNotEnough:
                    ToastUtil.showToastRes(R.string.get_gift_fail_no_money);
                    break;
                case GiftPickPermissionError:
                    ToastUtil.showToastRes(R.string.get_gift_fail_no_permission);
                    break;
                case GiftPickPermissionCheckinError:
                    ToastUtil.showToastRes(R.string.get_gift_fail_no_check);
                    break;
                // Any code not listed gets the generic failure toast and is also passed, as the
                // defaulted ErrCode, to Ln.handleErrorCode.
                default:
                    ToastUtil.showToastRes(R.string.get_gift_fail);
                    Ln.handleErrorCode(activity, errorCode);
                    break;
            }
        }
	}

	final GiftInfoUserListActivity activity;
}
