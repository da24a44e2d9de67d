/*
 * Runs barcode decoding on its own thread. The constructor builds the decode hints, run creates a
 * DecodeHandler bound to this thread's looper, and getHandler blocks callers until that handler
 * exists.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.duowan.gaga.ui.qrcode.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPointCallback;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

public final class DecodeThread extends Thread{
    private final CaptureActivity activity;
    private final Hashtable<DecodeHintType,Object> hints;
    private Handler handler;
    private final CountDownLatch handlerLatch;

    public DecodeThread(final CaptureActivity activity, final Vector<BarcodeFormat> decodeFormats,
                        final String characterSet, final ResultPointCallback resultPointCallback){
        this.activity = activity;
        this.handlerLatch = new CountDownLatch(1);
        this.hints = new Hashtable<DecodeHintType, Object>(3);
        Vector<BarcodeFormat> decodeFormats2;
        // A null or empty format list means decoding every one-dimensional, QR code and Data
        // Matrix format.
        if(decodeFormats==null||decodeFormats.isEmpty()){
            decodeFormats2=new Vector<BarcodeFormat>();
            decodeFormats2.addAll(BarcodeFormats.ONE_D_FORMATS);
            decodeFormats2.addAll(BarcodeFormats.QR_CODE_FORMATS);
            decodeFormats2.addAll(BarcodeFormats.DATA_MATRIX_FORMATS);
        }else{
            decodeFormats2=decodeFormats;
        }
        this.hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats2);
        if(characterSet!=null){
            this.hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        // Hashtable rejects null values, so a null resultPointCallback makes the constructor
        // throw.
        this.hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);
    }

    public Handler getHandler(){
        try{
            // This blocks until run has counted the latch down. If the wait is interrupted, the
            // method returns the field as it stands, which is null before run has set it.
            this.handlerLatch.await();
        }catch(InterruptedException ex){
        }
        return this.handler;
    }

    @Override
    public void run(){
        // The looper must be prepared before the handler is created, because the handler binds to
        // this thread's looper.
        Looper.prepare();
        this.handler=new DecodeHandler(this.activity, this.hints);
        this.handlerLatch.countDown();
        Looper.loop();
    }
}
