/*
 * Decodes camera preview frames into barcodes on the decode thread's looper and reports each
 * outcome to the capture activity's handler. A decode message carries the frame bytes, with width
 * in arg1 and height in arg2. The frame is rotated, binarized and passed to one reused
 * MultiFormatReader configured with the constructor's hints. A quit message stops the looper of
 * the thread this handler runs on.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.duowan.gaga.ui.qrcode.CaptureActivity;
import com.duowan.gagax.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Hashtable;

public class DecodeHandler extends Handler {
    private static final String TAG=DecodeHandler.class.getSimpleName();
    private final CaptureActivity activity;
    private final MultiFormatReader reader;

    DecodeHandler(final CaptureActivity activity, final Hashtable<DecodeHintType, Object> hints){
        this.reader=new MultiFormatReader();
        this.reader.setHints(hints);
        this.activity=activity;
    }

    public void handleMessage(final Message message){
        if(message.what==R.id.decode){
            this.decodeFrame((byte[])message.obj, message.arg1, message.arg2);
        }
        if(message.what==R.id.quit){
            // Stops the current thread's looper, which ends the Looper.loop call in
            // DecodeThread.run.
            Looper.myLooper().quit();
        }
    }

    private void decodeFrame(final byte[] data, final int width, final int height){
        final long start=System.currentTimeMillis();
        Result rawResult=null;
        // Rotate the frame by 90 degrees before decoding
        byte[] rotatedData=new byte[data.length];
        for(int x=0;x<height;x++){
            for(int y=0;y<width;y++){
                // The pixel at row x, column y lands at row y, column height-1-x of a frame that
                // is height pixels wide. For example, with width 4 and height 2, the pixel at x=0,
                // y=0 goes to index 0*2+2-0-1 = 1.
                rotatedData[y*height+height-x-1] = data[x*width+y];
            }
        }
        // Width and height are passed swapped because the rotated frame is height pixels wide.
        YuvFrameSource source=BarcodeDecoderFactory.getInstance().buildSource(rotatedData, height, width);
        BinaryBitmap bitmap=new BinaryBitmap(new HybridBinarizer(source));
        try{
            rawResult=this.reader.decodeWithState(bitmap);
        }catch(ReaderException reex){
        }finally{
            // The reset runs whether decoding succeeded or threw, so reader state does not carry
            // over to the next frame.
            this.reader.reset();
        }
        if(rawResult!=null){
            final long end=System.currentTimeMillis();
            Log.d(DecodeHandler.TAG,"Found barcode ("+(end-start)+" ms):\n"+rawResult.toString());
            final Message message=Message.obtain(this.activity.getHandler(), R.id.decode_succeeded, rawResult);
            final Bundle bundle=new Bundle();
            bundle.putParcelable("barcode_bitmap", source.renderGreyscaleBitmap());
            message.setData(bundle);
            message.sendToTarget();
        }else{
            Message.obtain(this.activity.getHandler(), R.id.decode_failed).sendToTarget();
        }
    }
}
