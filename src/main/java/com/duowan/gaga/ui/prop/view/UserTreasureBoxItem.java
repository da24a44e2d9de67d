/*
 * Shows up to two owned virtual items side by side, each as an image and an xN count. update
 * rebinds the num and image properties of the given items to setters for each slot. A null second
 * item hides its count and image. A null first item is left unbound, so its slot keeps its
 * previous content. Detaching from the window drops all bindings.
 */
package com.duowan.gaga.ui.prop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.gaga.module.datacenter.JDb;
import com.duowan.gaga.ui.view.AsyncImageView;
import com.duowan.gagax.R;

import unnamed.Kvo;

/**
 * 我的道具最小单元.
 * */
public class UserTreasureBoxItem extends RelativeLayout {
    
    /// count of owned item 1
    private TextView mNum1;
    
    /// count of owned item 2
    private TextView mNum2;
    
    /// owned item image 1
    private AsyncImageView mImage1;
    
    /// owned item image 2
    private AsyncImageView mImage2;
    
    /// item1
    private JDb.JVirtualItem mItem1;
    
    /// item2
    private JDb.JVirtualItem mItem2;

    public UserTreasureBoxItem(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public UserTreasureBoxItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UserTreasureBoxItem(Context context) {
        super(context);
        initViews();
    }
    
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.user_treasure_box_item, this);
        mNum1 = (TextView)findViewById(R.id.utbi_num1);
        mNum2 = (TextView)findViewById(R.id.utbi_num2);
        mImage1 = (AsyncImageView)findViewById(R.id.utbi_logo1);
        mImage2 = (AsyncImageView)findViewById(R.id.utbi_logo2);
        
    }
    
    /**
     * The old pair must be unbound before the fields that unbindKvo reads are overwritten, or the
     * old items would stay bound to this cell.
     */
    public void update(JDb.JVirtualItem item1, JDb.JVirtualItem item2) {
        unbindKvo();
        mItem1 = item1;
        mItem2 = item2;
        // Visibility is set before binding, so a present second item is already shown when its
        // setters fill it.
        mNum2.setVisibility(mItem2 == null ? View.GONE : View.VISIBLE);
        mImage2.setVisibility(mItem2 == null ? View.GONE : View.VISIBLE);
        bindKvo();
    }
    
    
    /**
     * Both slots use the same property names, num and image, so the slots are told apart by the
     * setter names given here, not by the annotation names.
     */
    private void bindKvo() {
        if (mItem1 != null) {
            Kvo.bind(mItem1, "num", this, "setItem1Num");
            Kvo.bind(mItem1, "image", this, "setItem1Image");
        }
        if (mItem2 != null) {
            Kvo.bind(mItem2, "num", this, "setItem2Num");
            Kvo.bind(mItem2, "image", this, "setItem2Image");
        }
        
    }
    
    /**
     * Null checks let update accept a missing item in either slot without failing on unbind.
     */
    private void unbindKvo() {
        if (mItem1 != null) {
            Kvo.unbind(mItem1, "num", this, "setItem1Num");
            Kvo.unbind(mItem1, "image", this, "setItem1Image");
        }
        
        if (mItem2 != null) {
            Kvo.unbind(mItem2, "num", this, "setItem2Num");
            Kvo.unbind(mItem2, "image", this, "setItem2Image");
        }
    }
    
    @KvoAnnotation(name="num", mainThread = true)
    public void setItem1Num(Kvo.KvoEvent data) {
        int num = data.getValue(Integer.class, 0);
        // A num of 3 shows x3. With the fallback 0, a missing value shows x0.
        mNum1.setText("x" + num);
    }
    
    @KvoAnnotation(name="image", mainThread = true)
    public void setItem1Image(Kvo.KvoEvent data) {
        String url = data.getValue(String.class, "");
        mImage1.setImageURI(url);

    }
    
    @KvoAnnotation(name="num", mainThread = true)
    public void setItem2Num(Kvo.KvoEvent data) {
        int num = data.getValue(Integer.class, 0);
        mNum2.setText("x" + num);
    }
    
    @KvoAnnotation(name="image", mainThread = true)
    public void setItem2Image(Kvo.KvoEvent data) {
        String url = data.getValue(String.class, "");
        mImage2.setImageURI(url);
    }
    
    
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping the bindings here keeps the items from updating a detached cell. A later update
        // rebinds them.
        unbindKvo();
    }
}
