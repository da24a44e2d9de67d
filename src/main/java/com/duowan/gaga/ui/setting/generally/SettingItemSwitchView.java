/*
 * Settings row with a label and a switch, built from a layout inflated into this RelativeLayout.
 * When XML attributes are present they give a settings key and a label, and the switch starts at
 * the value stored under that key, or false. The inner button reports changes to a
 * SettingSwitchListener built with this view, which can reach the key and the externally set
 * listener through the static getters.
 */
package com.duowan.gaga.ui.setting.generally;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.gaga.ui.view.SwitchButton;
import com.duowan.gagax.R;

import unnamed.SettingSwitchListener;
import unnamed.SettingsStore;

/**
 * 全局设置项页面，带有开关的设置项
 */
public class SettingItemSwitchView extends RelativeLayout {
    
    private TextView mSettingNameView;
    private SwitchButton mSettingSwitchButton;
    /**
     * Stays "" when the view is built without attributes.
     */
    private String mSettingKey = "";
    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener;

    public static String getSettingKey(SettingItemSwitchView view) {
        return view.mSettingKey;
    }

    public static CompoundButton.OnCheckedChangeListener getOnCheckedChangeListener(SettingItemSwitchView view) {
        return view.mOnCheckedChangeListener;
    }
    
    public SettingItemSwitchView(Context context) {
        super(context);
        // Built from code with no attributes, readAttributes returns at once, so the key is "",
        // the label is blank and the switch state is not loaded.
        init(null);
    }
    
    public SettingItemSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }
    
    public SettingItemSwitchView(Context context, AttributeSet attrs,int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }
    
    private void init(AttributeSet attrs) {
        // Inflating must come first because the next two steps use the child views; binding before
        // readAttributes means SettingSwitchListener is already attached when setChecked applies
        // the stored state.
        inflateViews();
        bindSwitchListener();
        readAttributes(attrs);
    }
    
    private void inflateViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.setting_item_switch_view, this);
        mSettingNameView = (TextView)findViewById(R.id.sisv_name_text);
        mSettingSwitchButton = (SwitchButton)findViewById(R.id.sisv_switch_btn);
    }
    
    private void bindSwitchListener() {
        mSettingSwitchButton.setOnCheckedChangeListener(new SettingSwitchListener(this));
    }
    
    private void readAttributes(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SettingItemSwitchView);
        // Index 0 is the key and index 1 the label, following the attribute order in the
        // SettingItemSwitchView styleable.
        mSettingKey = typedArray.getString(0); 
        mSettingNameView.setText(typedArray.getString(1));
        mSettingSwitchButton.setChecked(SettingsStore.getValue(mSettingKey, false));
        // Recycled only after all reads, since a recycled TypedArray must not be used.
        typedArray.recycle();
    }
    
    /**
     * Only stored, not set on the inner button; it is reached through getOnCheckedChangeListener.
     */
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }
    
    public boolean isChecked() {
        return mSettingSwitchButton.isChecked();
    }
}
