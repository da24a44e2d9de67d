/*
 * Lets the user enter the numeric ID of the person who invited them and submit it, and offers
 * buttons to copy a share text and to open a recommendation list. bindViews wires the three
 * buttons to listener classes that each receive this activity. submit, CopyText and the static
 * getUid and getShareText accessors are the entry points offered to them.
 */
package com.duowan.gaga.ui.register;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.base.GFragmentActivity;
import com.duowan.gagax.R;

import java.util.Locale;

import unnamed.CopyRecommendCodeListener;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;
import unnamed.OpenMyRecommendListListener;
import unnamed.RecommendDialogClickListener;
import unnamed.RecommendRegisterResponseListener;
import unnamed.ToastUtil;

public class RegisterRecommendActivity extends GFragmentActivity {

    private EditText mUid;
    private Button mBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupViews();
	}

	private void setupViews() {
		bindViews();
	}

	private void bindViews() {
		setContentView(R.layout.activity_register_inviter);
		mBtn = (Button) findViewById(R.id.register_recommend_button);
		mUid = (EditText) findViewById(R.id.register_recommend_EditText);
		mBtn.setOnClickListener(new RecommendDialogClickListener(this));
		findViewById(R.id.share_button).setOnClickListener(new CopyRecommendCodeListener(this));
		findViewById(R.id.check_my_recommand).setOnClickListener(new OpenMyRecommendListListener(this));
	}

	public void submit() {
        long recommendUid;
		try {
			// Long.valueOf throws for empty text, non-digits or values beyond the long range (for
			// example 20 digits); each such case shows the user-not-exist message and sends
			// nothing.
			recommendUid = Long.valueOf(mUid.getText().toString().trim());
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.showToastRes(R.string.recommend_register_fail_user_not_exist);
			return;
		}
		
		// The progress dialog appears only after parsing succeeds;
		// RecommendRegisterResponseListener is handed the server's answer.
		getDialogManager().showCancelableProgressDialog(R.string.summitting, null, false);
        LogTags.usrTag.getHandlerAs(ModuleCallbacks.UserCallbacks.class).registerRecommender(recommendUid, new RecommendRegisterResponseListener(this));
	}

    public static EditText getUid(RegisterRecommendActivity activity) {
        return activity.mUid;
    }

    public static String getShareText(RegisterRecommendActivity activity) {
        return activity.buildShareString();
    }

    public void CopyText(String code) {
        Ln.copyToClipboard(code, this);
        ToastUtil.showToastRes(R.string.copy_success);
    }

    /**
     * Fills the share_string_uid resource with the logged-in user's uid through String.format in
     * the default locale, so the resource needs a format slot that accepts a long.
     */
    private String buildShareString() {
        long uid = Ln.getLoginUid();
        String shareStr = getString(R.string.share_string_uid);
        return String.format(Locale.getDefault(), shareStr, uid);
    }

}
