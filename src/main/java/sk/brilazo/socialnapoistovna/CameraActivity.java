/*
 * Reads an identity card from the camera preview with the Tesseract engine and returns what it
 * finds as the activity result. onCreate prepares the engine in the background. onResume and
 * surfaceCreated together start the preview once both the camera and the surface exist. Each
 * preview frame may start one background reading of a strip cut out by the IdCard outline. The
 * reading flag is shared by frame handling, the reading's end and onDestroy, so one reading at a
 * time uses the engine and whichever of the reading and the activity finishes last ends it.
 */
package sk.brilazo.socialnapoistovna;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.googlecode.tesseract.android.TessBaseAPI;

import java.io.IOException;

import sk.brilazo.socialnapoistovna.managers.OcrInit;
import sk.brilazo.socialnapoistovna.views.IdCard;
import sk.ixbevel.framework.helpers.Async;
import sk.ixbevel.framework.helpers.Log;

public class CameraActivity extends Activity implements Camera.PreviewCallback, SurfaceHolder.Callback {

    private IdCard idCard;
    private SurfaceHolder holder;
    private boolean hasSurface = false;
    private Camera camera;
    private TessBaseAPI ocr;
    /**
     * Set while a reading runs. Further frames are dropped until the reading's onEnd clears it,
     * and onDestroy leaves ending the engine to that onEnd.
     */
    private boolean reading = false;
    private CaptureHelper captureHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        idCard = (IdCard) findViewById(R.id.idCard);
        holder = ((SurfaceView) findViewById(R.id.surface)).getHolder();
        holder.addCallback(this);
        captureHelper = new CaptureHelper(this);
        // ocr stays null until the engine is ready, and onPreviewFrame ignores frames until then.
        // A failed start shows the error and closes the screen.
        new OcrInit(this, new Listener<TessBaseAPI>() {
            @Override
            public void onSuccess(TessBaseAPI result) {
                ocr = result;
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                Toast.makeText(CameraActivity.this, "Chyba: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                finish();
            }
        }).run();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera is opened on every resume and released in onPause. The preview starts here
        // only if the surface already exists; otherwise surfaceCreated starts it.
        camera = Camera.open();
        camera.setPreviewCallback(this);
        if (hasSurface) {
            startPreview();
        }
    }

    @Override
    protected void onPause() {
        // The callback is removed before release so that no frame is delivered for a released
        // camera.
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // a reading still running ends the engine itself
        if (ocr != null && !reading) {
            ocr.end();
        }
        super.onDestroy();
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            Log.err(this, "Camera preview: " + e.getMessage());
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        // Frames are dropped until the engine is ready, while a reading runs, and while the
        // outline reports a zero width.
        if (ocr == null || reading || idCard.getDeltaWidth() == 0) {
            return;
        }
        reading = true;
        Camera.Size size = camera.getParameters().getPreviewSize();
        final int width = size.width;
        final int height = size.height;
        // The outline's values scale the preview size. For a 640 by 480 preview, a width value of
        // 0.5 gives a 320-pixel strip, and a left value of 0.25 starts it at pixel 160.
        final int stripWidth = (int) (idCard.getDeltaWidth() * width);
        final int stripHeight = (int) (idCard.getDeltaHeight() * height);
        final int left = (int) (idCard.getDeltaLeft() * width);
        new Async<Intent>(new Listener<Intent>() {
            @Override
            public void onSuccess(Intent result) {
                // A null result means the text held no card, so the screen stays open and a later
                // frame is read.
                if (result != null) {
                    setResult(RESULT_OK, result);
                    finish();
                }
            }

            @Override
            public void onEnd() {
                reading = false;
                // If the activity was destroyed during the reading, onDestroy skipped ending the
                // engine, so it is ended here.
                if (isDestroyed()) {
                    ocr.end();
                }
            }
        }) {
            @Override
            public Intent call() throws Throwable {
                // the NV21 frame starts with its grey image
                ocr.setImage(data, width, height, 1, width);
                // The strip is centred vertically: a 240-pixel strip in a 480-pixel frame starts
                // at row (480 - 240) / 2 = 120.
                ocr.setRectangle(left, (height - stripHeight) / 2, stripWidth, stripHeight);
                return captureHelper.handleText(ocr.getUTF8Text());
            }
        }.run();
    }

    /**
     * Listener base with an empty start and end and a logging onError, so callers override only
     * what they need.
     */
    private abstract class Listener<T> implements Async.AsyncListener<T> {
        @Override
        public void onStart() {
        }

        @Override
        public void onError(Throwable error) {
            Log.err(CameraActivity.this, error.getMessage());
        }

        @Override
        public void onEnd() {
        }
    }
}
