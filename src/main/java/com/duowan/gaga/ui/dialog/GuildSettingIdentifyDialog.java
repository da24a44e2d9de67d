/*
 * Bottom sheet with three options and a cancel button, each registered through initButtons so
 * clicks go to the shared GDialog click handling. The public constants equal the button view ids,
 * so a caller can compare a reported click id against them. getTextById turns an option's id into
 * its display string.
 */
package com.duowan.gaga.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.duowan.gagax.R;

import unnamed.LazyView;

public class GuildSettingIdentifyDialog extends GBottomDialog {

    /**
     * These are aliases of layout view ids, not separate codes.
     */
    public static final int IDENTIFY_RESULR_ALL = R.id.allow_all_btn;
    public static final int IDENTIFY_RESULR_VERIFY = R.id.allow_verify_btn;
    public static final int IDENTIFY_RESULR_NONE = R.id.allow_none_btn;
    public static final int IDENTIFY_RESULR_CANCEL = R.id.cancel_btn;

    private LazyView<Button> allow_all_btn;
    private LazyView<Button> allow_verify_btn;
    private LazyView<Button> allow_none_btn;
    private LazyView<Button> cancel_btn;

    public GuildSettingIdentifyDialog(Context context) {
        super(context, R.style.BottomDialogTransparent);
    }

    @Override
    public int getContentViewResource() {
        return R.layout.dialog_guild_identify_bottom;
    }

    @Override
    public void onCreateContentView(View contentView) {
        allow_all_btn = new LazyView<Button>(contentView, R.id.allow_all_btn);
        allow_verify_btn = new LazyView<Button>(contentView, R.id.allow_verify_btn);
        allow_none_btn = new LazyView<Button>(contentView, R.id.allow_none_btn);
        cancel_btn = new LazyView<Button>(contentView, R.id.cancel_btn);
    }

    public String getTextById(int id){
        // Stays null for cancel_btn or any unknown id, so callers must handle a null result.
        String des = null;
        switch (id){
            case R.id.allow_all_btn:
                des = getContext().getResources().getString(R.string.guild_setting_identity_all);
                break;
            case R.id.allow_verify_btn:
                des = getContext().getResources().getString(R.string.guild_setting_identity_verify);
                break;
            case R.id.allow_none_btn:
                des = getContext().getResources().getString(R.string.guild_setting_identity_none);
                break;
        }

        return des;
    }

    @Override
    public void onBindListeners() {
        super.onBindListeners();
        // Runs after construction, when each LazyView is asked for its Button; bindClickListener
        // logs and skips any null result.
        initButtons(allow_all_btn.getView(),
                allow_verify_btn.getView(),
                allow_none_btn.getView(),
                cancel_btn.getView());
    }

}
