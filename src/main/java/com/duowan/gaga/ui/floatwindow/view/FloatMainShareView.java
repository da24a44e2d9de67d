package com.duowan.gaga.ui.floatwindow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.duowan.gagax.R;

import unnamed.FloatMainShareDiamondListener;
import unnamed.FloatMainShareExperienceListener;
import unnamed.FloatMainShareGoldcoinListener;
import unnamed.FloatMainShareHideListener;
import unnamed.ShareUtils;
import unnamed.ToastUtil;

/**
 * Share panel over the floating main view: invites to QQ friends for diamonds, experience or gold
 * coins. A tap beside the choices hides it.
 */
public class FloatMainShareView extends RelativeLayout {

    private View mDiamond;
    private View mExperience;
    private View mGoldcoin;

    public FloatMainShareView(Context context) {
        super(context);
        init();
    }

    public FloatMainShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The layout is inflated into this view, so its views become this view's children.
        LayoutInflater.from(getContext()).inflate(R.layout.float_main_share_view, this);
        mDiamond = findViewById(R.id.fmsv_diamond);
        mExperience = findViewById(R.id.fmsv_experience);
        mGoldcoin = findViewById(R.id.fmsv_goldcoin);

        // The listener is set on the panel itself, so any tap the three choices do not take hides
        // the panel.
        setOnClickListener(new FloatMainShareHideListener(this));
        mDiamond.setOnClickListener(new FloatMainShareDiamondListener(this));
        mExperience.setOnClickListener(new FloatMainShareExperienceListener(this));
        mGoldcoin.setOnClickListener(new FloatMainShareGoldcoinListener(this));
    }

    /**
     * Sends the text to QQ's share screen, or asks for QQ when it is not installed.
     */
    private void shareToQq(String text) {
        // QQ counts as installed only if its package is a key in the map of installed share apps.
        if (ShareUtils.getInstalledShareApps(getContext()).get("com.tencent.mobileqq") == null) {
            ToastUtil.showToastRes(R.string.please_install_qq);
        } else {
            // The share goes to this one QQ activity by package and class name, not through a
            // chooser.
            ShareUtils.startShareIntent(getContext(), "com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity", text);
        }
    }

    /**
     * This static bridge lets the choice listeners reach the private shareToQq.
     */
    public static void shareToQqView(FloatMainShareView v, String text) {
        v.shareToQq(text);
    }
}
