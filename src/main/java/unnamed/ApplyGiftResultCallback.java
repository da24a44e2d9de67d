/*
 * Handles the server's reply to a gift application sent by ApplyGiftSubmitListener. A timeout
 * shows a timeout toast. A success shows a long "wait for result" toast and closes the activity. A
 * failure maps the error code to a specific toast, and any code not listed goes to
 * Ln.handleErrorCode with the activity.
 */
package unnamed;

import android.widget.Toast;

import com.duowan.gaga.module.Ln;
import com.duowan.gagax.R;
import com.squareup.wire.Wire;

import protocol.ErrCode;
import protocol.Result;
import protocol.UserApplyGiftRes;

class ApplyGiftResultCallback implements RequestManager.RequestCallback
{
    ApplyGiftResultCallback(ApplyGiftSubmitListener submitter)
    {
        this.submitter = submitter;
    }

    @Override
    public void onTimeOut(Response response)
    {
        // Only a toast is shown; the activity is not finished, so the form stays on screen for
        // another submit.
        ToastUtil.showToastRes(R.string.register_send_request_timeout);
    }

    @Override
    public void onRespond(Response response)
    {
        // Only the userApplyGiftRes part of the response body is read; no other body field is
        // consulted here.
        UserApplyGiftRes applyGiftRes = response.getBody().userApplyGiftRes;
        if (applyGiftRes.result.success)
        {
            ToastUtil.showToastResWithDuration(R.string.submit_success_wait_result, Toast.LENGTH_LONG);
            // The activity is reached through the submitter that created this callback, so
            // finishing here closes the screen the request came from.
            submitter.activity.finish();
        }
        else
        {
            // Wire.get substitutes Result.DEFAULT_CODE when the code field is null, so the switch
            // below never unboxes a null enum.
            ErrCode errCode = Wire.get(applyGiftRes.result.code, Result.DEFAULT_CODE);
            switch (errCode)
            {
                case GroupTooManyGift:
                    ToastUtil.showToastRes(R.string.apply_gift_error_too_many_gift);
                    break;
                case GroupNoGiftGame:
                    ToastUtil.showToastRes(R.string.apply_gift_error_g_not_game);
                    break;
                case GroupNoLevel:
                    ToastUtil.showToastRes(R.string.apply_gift_error_level_0);
                    break;
                case NoGiftLeft:
                    ToastUtil.showToastRes(R.string.no_gift_to_apply);
                    break;
                case GiftExpired:
                    ToastUtil.showToastRes(R.string.apply_gift_error_expired);
                    break;
                case GiftRepeatApply:
                    ToastUtil.showToastRes(R.string.apply_gift_error_repeat);
                    break;
                case GroupNotExist:
                    ToastUtil.showToastRes(R.string.apply_gift_error_g_no_exist);
                    break;
                case GroupNotOwner:
                    ToastUtil.showToastRes(R.string.apply_gift_error_no_owner);
                    break;
                case GroupNotEnoughGoldCoin:
                    ToastUtil.showToastRes(R.string.apply_gift_error_no_coin);
                    break;
                case GroupNotEnoughGift:
                    ToastUtil.showToastRes(R.string.apply_gift_error_not_enough_gift);
                    break;
                case GroupTooLowGiftDelivery:
                    ToastUtil.showToastRes(R.string.apply_gift_error_low_delivery);
                    break;
                case GroupNotEnoughMember:
                    ToastUtil.showToastRes(R.string.apply_gift_error_not_enough_member);
                    break;
                case GiftNotAppliable:
                    ToastUtil.showToastRes(R.string.apply_gift_error_no_this_type);
                    break;
                case GroupApplyGiftGreaterMember:
                    ToastUtil.showToastRes(R.string.apply_gift_error_greater_member);
                    break;
                case GroupAlreadyExist:
                    ToastUtil.showToastRes(R.string.apply_good_g_error_g_exist);
                    break;
                case GroupApplyIdsNotAvailable:
                    ToastUtil.showToastRes(R.string.apply_good_g_error_gid_wrong);
                    break;
                default:
                    // Codes not listed go to Ln.handleErrorCode as the raw code field rather than
                    // the defaulted errCode, together with the activity.
                    Ln.handleErrorCode(submitter.activity, response.getBody().userApplyGiftRes.result.code);
                    break;
            }
        }
    }

    /**
     * The submitter whose activity field gives this callback the screen to finish or to pass to
     * error handling.
     */
    final ApplyGiftSubmitListener submitter;
}
