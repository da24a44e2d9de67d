/*
 * Icon button paired with one text field. It acts as a clear button while the field has text and
 * as a warning icon when a TextChecker rejects the text. bindView attaches a text watcher and a
 * focus listener: typing toggles between hidden and clear, losing focus runs the checker, and
 * gaining focus returns to the text-based state. A click clears the field in clear state, or in
 * alert state toasts the checker's message for the stored result, and then notifies the
 * AlertListener.
 */
package com.duowan.gaga.ui.login;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.duowan.gagax.R;

import unnamed.ToastUtil;

public class LoginAlertButton extends ImageButton implements View.OnClickListener, View.OnFocusChangeListener {
	
	public static final int STATE_CLEAR = 0;
	public static final int STATE_ALERT = 1;
	public static final int STATE_HIDE = 2;
	
	private TextView mBindView;
	private AlertListener mListener;
	private TextChecker mCheckor;
	private TextChangeWatcher mTextWitchar;
	
	private int mState = STATE_CLEAR;
	/**
	 * Last checker result; 0 means valid, otherwise it is the key passed to getMessage on click.
	 */
	private int mAlertId = 0;
	
	public LoginAlertButton(Context context) {
		super(context);
		setupListeners();
	}
	
	public LoginAlertButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupListeners();
	}
	
	public LoginAlertButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setupListeners();
	}
	
	private void setupListeners() {
		setOnClickListener(this);
		// Created here but attached to a field only in bindView.
		mTextWitchar = new TextChangeWatcher();
	}
	
	public void showAlert() {
		mState = STATE_ALERT;
		setVisibility(View.VISIBLE);
		setImageResource(R.drawable.icon_login_warning);
	}
	
	public void showClear() {
		setVisibility(View.VISIBLE);
		mState = STATE_CLEAR;
		setImageResource(R.drawable.icon_login_clear);
	}
	
	public void hide() {
		setVisibility(View.GONE);
		mState = STATE_HIDE;
	}
	
	public void setOnAlertButtonClickedListener(AlertListener listener) {
		mListener = listener;
	}
	
	public void setAlertCheckor(TextChecker checkor) {
		mCheckor = checkor;
	}
	
	public void bindView (TextView view) {
		// Rebinding the same view does nothing, so listeners are never added twice. The previous
		// field loses the watcher and focus listener first, and this focus listener replaces any
		// other on the new field.
		if (mBindView != view) {
			if (mBindView != null) {
				mBindView.removeTextChangedListener(mTextWitchar);
				mBindView.setOnFocusChangeListener(null);
			}
			mBindView = view;
			mBindView.addTextChangedListener(mTextWitchar);
			mBindView.setOnFocusChangeListener(this);
		}
	}
	
	public int checkText(String text) {
		return checkText(text, mCheckor);
	}
	
	public int checkText(TextView view) {
		return checkText(view, mCheckor);
	}
	
	public int checkText() {
		return checkText(mBindView);
	}
	
	public int checkText(String text, TextChecker checkor) {
		mAlertId = checkor.check(text);
		// A zero result only hides the button and leaves mState as it was.
		if (mAlertId != 0) {
			showAlert();
		} else {
			setVisibility(View.GONE);
		}
		return mAlertId;
	}
	
	public int checkText(TextView view, TextChecker checkor) {
		String text = view.getText().toString();
		// Validates with the given checkor, which must not be null.
		checkText(text, checkor);
		return mAlertId;
	}
	
	/**
	 * TextView text changed callback.
	 */
	public void onBindViewTextChanged(CharSequence text) {
		// Empty text hides the button and any character shows the clear icon, so deleting the last
		// letter hides it.
		if (TextUtils.isEmpty(text)) {
			hide();
		} else {
			showClear();
		}
	}

	@Override
	public void onClick(View v) {
		if (mState == STATE_CLEAR) {
			if (mBindView != null) {
				// Setting empty text fires the watcher, which then hides the button.
				mBindView.setText("");
			}
			if (mListener != null) {
				mListener.onClear();
			}
		} else if (mState == STATE_ALERT) {
			if (mCheckor != null) {
				ToastUtil.showToast(mCheckor.getMessage(mAlertId));
			}
			if (mListener != null) {
				mListener.onAlert();
			}
		}
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Losing focus with no checker does nothing; regaining focus replaces any warning with the
		// clear or hidden state.
		if (!hasFocus && mCheckor != null) {
			checkText((TextView)v, mCheckor);
		} else if (hasFocus) {
			onBindViewTextChanged(((TextView)v).getText());
		}
	}
	
	class TextChangeWatcher implements TextWatcher {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			onBindViewTextChanged(s);
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			
		}
	}
	
	//检测器
	public interface TextChecker {
		
		//返回0代表无错,返回值作为参数调getMessage方法.
		public int check(String text);
		
		public String getMessage(int checkValue);
	}
	
	//事件接口
	public interface AlertListener {
		
		//警告状态下点击按钮时触发
		public void onAlert();
		
		//当清除字符时触发
		public void onClear();		
	}
}
