/*
 * A custom title bar built from the title_bar layout. It offers setters for a back button, a
 * centered title (plain text or a caller-supplied view), an image right button and a text right
 * button, plus a left view animator that shows one child per connection state. The view references
 * are LazyView wrappers assigned in onCreateContentView, and every setter and loadAttributes uses
 * them, so loadAttributes in the two-argument constructor depends on that callback having already
 * run. bindingNetState hooks the bar to the login state, and onNetStateChanged then drives
 * setState.
 */
package com.duowan.gaga.ui.titlebar;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.login.LoginModuleData;
import com.duowan.gaga.ui.base.GFrameLayout;
import com.duowan.gagax.R;

import unnamed.Kvo;
import unnamed.LazyView;
import unnamed.ModuleHolders;
import unnamed.TitleBarActionClickListener;
import unnamed.TitleBarBackClickListener;
import unnamed.ViewUtils;

/**
 * 用户处理所有的Title的消息，包括最左边的返回按钮，最右边的设置按钮，中间的标题，以及网络链接状态的显示。
 */
public class TitleBar extends GFrameLayout {

    /**
     * The state values double as child indexes of the left ViewAnimator in setState, so the
     * children in title_bar must be ordered normal (0), offline (1), connecting (2).
     */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_OFFLINE = 1;
    public static final int STATE_CONNECTING = 2;

    /**
     * Child views of the inflated layout, looked up by id; each is null until onCreateContentView
     * assigns it.
     */
    private LazyView<ViewAnimator> mLeftLayout;
    private LazyView<ImageButton> mBackBtn;
    private LazyView<TextView> mTitleTextView;
    private LazyView<ImageButton> mRightBtn;
    private LazyView<TextView> mRightTextBtn;


    /**
     * Only stored by setLeftBtnClickListener and never attached to a view in this class; it is
     * read through getBackBtnClickListener.
     */
    private OnClickListener mBackBtnClickListener;
    /**
     * Caller-supplied title view added as a direct child by setTitleView; null while the text
     * title is in use.
     */
    private View mTitleView;

    /**
     * Starts at STATE_NORMAL, so an early setState(STATE_NORMAL) leaves the animator untouched.
     */
    private int mCurrentState = STATE_NORMAL;

    // Accessor used by the listener classes.
    public static OnClickListener getBackBtnClickListener(TitleBar bar) {
        return bar.mBackBtnClickListener;
    }

    /**
     * Reads no XML attributes, so the back button image, title and right buttons keep whatever the
     * layout defines.
     */
    public TitleBar(Context context) {
        super(context);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        // R.attr.TitleBarStyle is the default style attribute, so a theme can style every bar
        // before the XML attributes are applied.
        super(context, attrs, R.attr.TitleBarStyle);
        loadAttributes(attrs);
    }

    @Override
    public int getContentViewId() {
        return R.layout.title_bar;
    }

    @Override
    public void onViewReady() {
        // Back button clicks go to TitleBarBackClickListener, which is given this bar.
        mBackBtn.setOnClickListener(new TitleBarBackClickListener(this));
    }

    @Override
    public void onCreateContentView(View view) {
        mBackBtn = new LazyView<ImageButton>(this, R.id.back_btn);
        mRightBtn = new LazyView<ImageButton>(this, R.id.title_right_btn);
        mTitleTextView = new LazyView<TextView>(this, R.id.title_text);
        mLeftLayout = new LazyView<ViewAnimator>(this, R.id.title_left_layout);
        mRightTextBtn = new LazyView<TextView>(this, R.id.title_right_text_btn);
        // The left layout is resolved at once to attach the action listener, so a click anywhere
        // on the animator, whichever state child it shows, reaches TitleBarActionClickListener.
        mLeftLayout.getView().setOnClickListener(new TitleBarActionClickListener(this));
    }

    /**
     * 获得对象的上下文容器--Activity对象。
     */
    public Activity getActivity() {
        // A plain cast: it throws ClassCastException when the bar was created with a context that
        // is not an Activity, such as a ContextThemeWrapper.
        return (Activity) getContext();
    }

    /**
     * 设置最左边的返回按钮是否可见。
     */
    public void setBackButtonVisible(boolean visible) {
        mBackBtn.setVisibility(ViewUtils.toVisibility(visible));
    }

    /**
     * 控制是左侧布局是否可见
     */
    public void setLeftLayoutVisible(boolean visible) {
        mLeftLayout.setVisibility(ViewUtils.toVisibility(visible));
    }

    /**
     * 设置网络状态，主要用于控制动画的播放。
     */
    public void setState(int newState) {
        // A repeated state is ignored; otherwise the state value goes straight to
        // setDisplayedChild, e.g. STATE_OFFLINE shows child 1.
        if (mCurrentState != newState) {
            mCurrentState = newState;
            mLeftLayout.getView().setDisplayedChild(mCurrentState);
        }
    }

    /**
     * Binding delivers the current login state at once, so the bar is correct right
     * after bindingNetState.
     */
    @KvoAnnotation(name = "loginState", mainThread = true)
    public void onNetStateChanged(Kvo.KvoEvent e) {
        LoginModuleData.LoginState login = (LoginModuleData.LoginState) e.newValue;
        // Online maps to normal, offline to offline and in progress to connecting; any other
        // value, null included, falls through to normal.
        if (login == LoginModuleData.LoginState.Login_Online) {
            setState(TitleBar.STATE_NORMAL);
        } else if (login == LoginModuleData.LoginState.Login_Offline) {
            setState(TitleBar.STATE_OFFLINE);
        } else if (login == LoginModuleData.LoginState.Login_Ing) {
            setState(TitleBar.STATE_CONNECTING);
        } else {
            setState(TitleBar.STATE_NORMAL);
        }
    }

    public void bindingNetState() {
        // Binds this bar to the login holder's value; onNetStateChanged is the callback tagged
        // with the loginState key.
        Kvo.bind(ModuleHolders.loginHolder.getValue(), this);
    }

    public void setRightBtnDrawable(Drawable drawable) {
        // The image is replaced even with null, and the button is shown only for a non-null
        // drawable, so null both clears and hides it.
        mRightBtn.getView().setImageDrawable(drawable);
        mRightBtn.setVisibility(ViewUtils.toVisibility(drawable != null));
    }

    public void setRightBtnDrawable(int drawableRes) {
        // The resource is resolved first; an unknown id makes getDrawable throw
        // Resources.NotFoundException before any view is touched.
        Drawable drawable = getResources().getDrawable(drawableRes);
        mRightBtn.getView().setImageDrawable(drawable);
        mRightBtn.setVisibility(ViewUtils.toVisibility(drawable != null));
    }

    public void setRightBtnClickListener(OnClickListener listener) {
        mRightBtn.getView().setOnClickListener(listener);
    }

    public void setLeftBtnClickListener(OnClickListener clickListener) {
        mBackBtnClickListener = clickListener;
    }

    /**
     * 去掉自定义标题view
     */
    public void removeTitleView() {
        // No-op when no custom view is set; clearing the field lets setTitleView add the same view
        // again later.
        if (mTitleView != null) {
            removeView(mTitleView);
            mTitleView = null;
        }
    }

    /**
     * 设置TitleBar的标题，
     */
    public void setTitle(String title) {
        // Any custom view goes first so text and view never show together, and the text is made
        // visible again because setTitleView may have hidden it.
        removeTitleView();
        mTitleTextView.getView().setVisibility(View.VISIBLE);
        mTitleTextView.getView().setText(title);
    }

    /**
     * 设置TitleBar的标题，
     */
    public void setTitle(int resId) {
        removeTitleView();
        mTitleTextView.getView().setVisibility(View.VISIBLE);
        mTitleTextView.getView().setText(resId);
    }

    public void setTitleView(View view) {
        // The text is hidden with INVISIBLE rather than GONE, and only if its view was already
        // looked up; passing the view already shown still hides the text but skips re-adding.
        if (mTitleTextView.isFound()) {
            mTitleTextView.setVisibility(View.INVISIBLE);
        }
        if (mTitleView != view) {
            if (mTitleView != null) {
                removeView(mTitleView);
            }
            // Existing params are cast to FrameLayout.LayoutParams, so params of another type
            // throw ClassCastException; a view with no params gets WRAP_CONTENT in both
            // directions, and gravity is always forced to CENTER.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
            if (lp == null) {
                lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                                      FrameLayout.LayoutParams.WRAP_CONTENT);
            }
            lp.gravity = Gravity.CENTER;

            // addView throws IllegalStateException if the view still has another parent.
            addView(view, lp);
            mTitleView = view;
        }
    }

    public void setRightBtnText(String rightText, int textColor, float textSize) {
        // Color and size apply even when the text is empty; TextView.setTextSize(float) reads the
        // size as scaled pixels (sp).
        mRightTextBtn.getView().setTextColor(textColor);
        mRightTextBtn.getView().setTextSize(textSize);
        mRightTextBtn.getView().setText(rightText);
        // Shown only for non-null, non-empty text, so null or "" hides the button.
        mRightTextBtn.setVisibility(ViewUtils.toVisibility((rightText != null && !rightText.isEmpty())));
    }

    public void setRightTextBtnClickListener(OnClickListener listener) {
        mRightTextBtn.getView().setOnClickListener(listener);
    }

    private void loadAttributes(AttributeSet attrs) {
        // Attributes are read by position, so indexes 1 to 8 must follow the declaration order of
        // the TitleBar styleable; index 0 is not read. Defaults: back button hidden, text size 12.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TitleBar);
        boolean backVisible = typedArray.getBoolean(1, false);
        String title = typedArray.getString(2);
        Drawable rightDrawable = typedArray.getDrawable(4);
        Drawable titleRightDrawable = typedArray.getDrawable(5);
        Drawable backDrawable = typedArray.getDrawable(3);
        float textSize = typedArray.getFloat(8, 12);
        String colorString = typedArray.getString(7);
        String rightText = typedArray.getString(6);
        typedArray.recycle();

        setBackButtonVisible(backVisible);
        mTitleTextView.getView().setText(title);
        // This image is replaced by setRightBtnDrawable below.
        mRightBtn.getView().setImageDrawable(titleRightDrawable);
        // Without a back drawable attribute the back button falls back to selector_title_btn_back.
        if (backDrawable == null) {
            mBackBtn.getView().setImageResource(R.drawable.selector_title_btn_back);
        } else {
            mBackBtn.getView().setImageDrawable(backDrawable);
        }
        setRightBtnDrawable(rightDrawable);
        // Screens that only set a click listener act through this button, so it is shown even
        // without an icon.
        mRightBtn.setVisibility(View.VISIBLE);

        // An absent or empty color falls back to opaque white (#ffffffff, ARGB); a malformed
        // string makes Color.parseColor throw IllegalArgumentException during inflation.
        colorString = (colorString == null || colorString.isEmpty()) ? new String("#ffffffff") : colorString;
        // A missing right text attribute leaves the text button hidden while its color and size
        // are still set.
        setRightBtnText(rightText, Color.parseColor(colorString), textSize);


    }
}
