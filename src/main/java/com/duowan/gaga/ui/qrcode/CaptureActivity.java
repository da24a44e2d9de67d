package com.duowan.gaga.ui.qrcode;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceView;

import com.duowan.gaga.module.Ln;
import com.duowan.gaga.ui.base.GFragmentActivity;
import com.duowan.gaga.ui.notification.SoundNotification;
import com.duowan.gagax.R;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

import java.io.IOException;

import unnamed.AsyncInitRunnable;
import unnamed.DecodeThread;
import unnamed.Logger;

/**
 * Scans a barcode with the camera: preview frames go one at a time to a DecodeThread, and the
 * first decoded text is handed back to the caller as the "result" extra.
 */
public class CaptureActivity extends GFragmentActivity implements Camera.PreviewCallback, ResultPointCallback {
    private SurfaceView mPreview;
    private Camera mCamera;
    private DecodeThread mDecodeThread;
    /**
     * The handler is tied to the main looper, so decode answers run on the UI thread whichever
     * thread sends them.
     */
    private final Handler mHandler = new ResultHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        mPreview = (SurfaceView) findViewById(R.id.capture_preview);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera is opened after the window is up, from the main queue.
        Ln.runOnMainThread(new AsyncInitRunnable(this));
    }

    @Override
    protected void onPause() {
        // The camera is given up on every pause. onResume posts asyncInit again, which reopens it.
        releaseCamera();
        super.onPause();
    }

    /**
     * The handler DecodeHandler answers to with decode_succeeded or decode_failed.
     */
    public Handler getHandler() {
        return mHandler;
    }

    /**
     * Opens the camera, starts its preview and the decode thread, and asks for the first frame. A
     * camera that cannot be opened closes the screen without a result.
     */
    public void asyncInit() {
        // asyncInit is posted on every resume. This guard makes a second run, or a run after
        // finish, do nothing.
        if (mCamera != null || isFinishing()) {
            return;
        }
        try {
            // Camera.open returns null when there is no back-facing camera and throws when the
            // camera cannot be opened. Both cases end in finish below.
            mCamera = Camera.open();
        } catch (RuntimeException e) {
            Logger.error(this, "camera open failed: %s", e);
        }
        if (mCamera == null) {
            finish();
            return;
        }
        try {
            mCamera.setPreviewDisplay(mPreview.getHolder());
        } catch (IOException e) {
            Logger.error(this, "camera preview display failed: %s", e);
        }
        // Frames are decoded after a quarter turn, matching this portrait display.
        mCamera.setDisplayOrientation(90);
        mCamera.startPreview();
        mDecodeThread = new DecodeThread(this, null, null, this);
        mDecodeThread.start();
        // The callback is one-shot, so one frame is delivered per request. The next frame is
        // requested only on decode_failed, which keeps at most one frame with the decoder.
        requestFrame();
    }

    private void requestFrame() {
        if (mCamera != null) {
            mCamera.setOneShotPreviewCallback(this);
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames that arrive after releaseCamera has cleared the decode thread are dropped.
        if (mDecodeThread == null || data == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        // arg1 and arg2 carry the frame's width and height, and obj carries the raw bytes.
        Message.obtain(mDecodeThread.getHandler(), R.id.decode, size.width, size.height, data).sendToTarget();
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        Logger.debug(this, "possible result point %s", point);
    }

    private void onDecoded(Result result) {
        SoundNotification.play(this, SoundNotification.SoundNotifyStyle.HANDLE_QRCODE);
        Intent data = new Intent();
        data.putExtra("result", result.getText());
        // The "result" extra carries the decoded text. The pause that follows finish releases the
        // camera.
        setResult(RESULT_OK, data);
        finish();
    }

    private void releaseCamera() {
        if (mDecodeThread != null) {
            Message.obtain(mDecodeThread.getHandler(), R.id.quit).sendToTarget();
            // Clearing the field makes onPreviewFrame drop any frame still on its way.
            mDecodeThread = null;
        }
        // Answers already queued are removed, so they cannot finish the screen or request a frame
        // after a pause.
        mHandler.removeMessages(R.id.decode_succeeded);
        mHandler.removeMessages(R.id.decode_failed);
        if (mCamera != null) {
            // The callback is cleared before the preview stops and the camera is released.
            mCamera.setOneShotPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * Takes the decode thread's answers on the main thread: a hit ends the scan, a miss asks for
     * the next frame.
     */
    private static class ResultHandler extends Handler {
        private final CaptureActivity activity;

        ResultHandler(CaptureActivity activity) {
            super(Looper.getMainLooper());
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message message) {
            if (message.what == R.id.decode_succeeded) {
                activity.onDecoded((Result) message.obj);
            } else if (message.what == R.id.decode_failed) {
                // requestFrame does nothing once the camera has been released.
                activity.requestFrame();
            }
        }
    }
}
