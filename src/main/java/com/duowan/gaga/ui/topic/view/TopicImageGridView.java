/*
 * Shows a topic comment's pictures in an image grid and opens an image browser when one is tapped.
 * Both constructors build an ImageGridAdapter on the topic_comment_image layout and register this
 * view as its selection listener. setMsgDetail turns a picture string into URLs that setImages
 * passes to the adapter.
 */
package com.duowan.gaga.ui.topic.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.duowan.gaga.ui.images.ImageBrowser;
import com.duowan.gaga.ui.images.ImageGridView;
import com.duowan.gagax.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageGridAdapter;
import unnamed.ImageInfo;
import unnamed.LogTags;
import unnamed.ModuleCallbacks;

public class TopicImageGridView extends ImageGridView implements ImageGridAdapter.ImageSelectedListener{
    ImageGridAdapter mAdapter;

    public TopicImageGridView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mAdapter = new ImageGridAdapter(context, R.layout.topic_comment_image);
        mAdapter.setImageSelecorListener(this);
        setAdapter(mAdapter);
    }

    public TopicImageGridView(Context context) {
        super(context);

        mAdapter = new ImageGridAdapter(context, R.layout.topic_comment_image);
        mAdapter.setImageSelecorListener(this);
        setAdapter(mAdapter);
    }

    /**
     * The string is split on literal dots, so "a.b" yields two names, each turned into a URL by
     * the upload handler's buildImageUrl. A null or empty string clears the grid.
     */
    public void setMsgDetail(String pictures) {
        if (TextUtils.isEmpty(pictures)) {
            setImages(new ArrayList<String>());

        } else {
            String [] pics = pictures.split("\\.");
            List<String> images = new ArrayList<String>(pics.length);
            for (String pic : pics) {
                images.add(LogTags.httpTag.getHandlerAs(ModuleCallbacks.UploadCallbacks.class).buildImageUrl(pic));
            }
            setImages(images);
        }
    }

    public void setImages(List<String> images) {
        mAdapter.setDatas(images);
    }

    /**
     * Taps on the last item are ignored.
     */
    @Override
    public void onLastItemClieked(View view) {
    }

    @Override
    public void onImageSelected(int position, String imagePath) {
        // Opens the browser on every adapter item, starting at the tapped position; the context
        // must be an Activity for the cast to succeed.
        ImageBrowser.showImageBrowser((Activity)(getContext()), ImageInfo.fromPaths(mAdapter.getItems()), position);
    }
}
