/*
 * Routes each touch in the image browser to the tap gesture detector, the scale detector and the
 * pager. The choice depends on the browser's scale and pager-scroll flags and on whether the
 * current image overflows its view. Every event is consumed.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.duowan.gaga.ui.images.ImageBrowser;
import com.duowan.gaga.ui.images.view.ScaledImageView;

public class ImageBrowserTouchListener implements View.OnTouchListener {
    
    final ImageBrowser imageBrowser;

    public ImageBrowserTouchListener(ImageBrowser imageBrowser) {
        super();
        this.imageBrowser = imageBrowser;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The gesture detector sees events only while neither a scale nor a pager scroll is
        // active.
        if(!ImageBrowser.isOnScale(imageBrowser) && !ImageBrowser.isOnPagerScroll(imageBrowser)) {
            ImageBrowser.getGestureDetector(imageBrowser).onTouchEvent(event);
        }

        // The scale detector is fed only events with two or more pointers, and never during a
        // pager scroll.
        if(!ImageBrowser.isOnPagerScroll(imageBrowser) && event.getPointerCount() >= 2) {
            ImageBrowser.getScaleGestureDetector(imageBrowser).onTouchEvent(event);
        }

        ScaledImageView scaledImageView = ImageBrowser.getAdapter(imageBrowser).getCachedView(ImageBrowser.getViewPager(imageBrowser).getCurrentItem());
        // With no cached view for the current page, the pager gets the event unless a scale is
        // active.
        if(scaledImageView == null) {
            if(!ImageBrowser.isOnScale(imageBrowser)) {
                try {
                    // An ArrayIndexOutOfBoundsException from the pager is caught and printed, so
                    // the listener still returns true.
                    ImageBrowser.getViewPager(imageBrowser).onTouchEvent(event);
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
         } else { 
             if(!ImageBrowser.isOnScale(imageBrowser)) {
                 Matrix matrix = scaledImageView.getImageViewMatrix();
                 // Mapping the bitmap bounds through the image matrix gives the image's displayed
                 // bounds. For example, a 1000px-wide bitmap at 2x with left at -500 in a 720px
                 // view gives right 1500 > 720.1 and left -500 < -0.1, so the pager gets nothing.
                 RectF rect = new RectF(0, 0, scaledImageView.getRotateBitmapWidth(), scaledImageView.getRotateBitmapHeight());
                 matrix.mapRect(rect);
                 // the pager only gets the touch unless the image overflows the view on both sides
                 if (!(rect.right > scaledImageView.getWidth()+0.1 && rect.left < -0.1)) {
                     try {
                         ImageBrowser.getViewPager(imageBrowser).onTouchEvent(event);
                     } catch (ArrayIndexOutOfBoundsException e) {
                         e.printStackTrace();
                     }
                 }
             }
         }
         // Returning true consumes every event, whichever handlers received it.
         return true;
    }

}
