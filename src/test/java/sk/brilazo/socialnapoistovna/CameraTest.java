/*
 * Tests the identity-card scanner. One test drives sign-in, opens CameraActivity from the form and
 * hands it a built preview frame. Another closes the scanner while its reading is still queued. A
 * third feeds CaptureHelper the text of both card layouts directly. scan plays the device's part,
 * and frame builds the NV21 picture the camera would give.
 */
package sk.brilazo.socialnapoistovna;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.widget.TextView;

import com.googlecode.tesseract.android.TessBaseAPI;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.Arrays;

import javax.imageio.ImageIO;

import sk.brilazo.socialnapoistovna.views.IdCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class CameraTest extends AppHarness {

    @Test
    public void scannedIdCardFillsTheForm() throws Exception {
        start();
        signIn("1234567890", "901234567", "1234");
        // Tapping the preview in the employee form starts CameraActivity for a result, which
        // Robolectric records instead of launching.
        view(R.id.preview).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CameraActivity.class.getName(), started.intent.getComponent().getClassName());

        // scan only delivers the frame. settle then runs the queued reading, whose result finishes
        // the scanner.
        CameraActivity camera = scan(started.intent).get();
        settle();

        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        // The result is handed back by hand, as Android would on return, and the form copies the
        // name, surname and birth number from it.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(camera).getResultIntent());
        assertEquals("Jan", this.<TextView>view(R.id.name).getText().toString());
        assertEquals("Novak", this.<TextView>view(R.id.surename).getText().toString());
        assertEquals("800101/1238", this.<TextView>view(R.id.socialNumber).getText().toString());
    }

    /** The device's part: the screen turns as the manifest asks, the window is drawn, the camera gives a frame. */
    private ActivityController<CameraActivity> scan(Intent intent) throws Exception {
        RuntimeEnvironment.setQualifiers("+land");
        // setup runs create, start and resume, so the camera is opened. settle then lets the
        // engine finish starting.
        ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class, intent).setup();
        settle();
        IdCard idCard = controller.get().findViewById(R.id.idCard);
        // onPreviewFrame ignores frames while getDeltaWidth() is 0, so the outline is drawn once
        // before the frame is given.
        idCard.draw(new Canvas(Bitmap.createBitmap(idCard.getWidth(), idCard.getHeight(), Bitmap.Config.ARGB_8888)));
        // camera is private, so reflection fetches the open device in order to call its shadow's
        // preview callback.
        Field device = CameraActivity.class.getDeclaredField("camera");
        device.setAccessible(true);
        shadowOf((Camera) device.get(controller.get())).invokePreviewCallback(frame(640, 480));
        return controller;
    }

    @Test
    public void closingTheScreenWhileReadingLetsTheReadingEndFirst() throws Exception {
        ActivityController<CameraActivity> camera = scan(new Intent());
        // The activity is destroyed before settle, so the reading is still queued and onDestroy
        // leaves the engine open. settle then runs the reading, which sets the result and ends the
        // engine in onEnd.
        camera.pause().stop().destroy();
        settle();
        assertEquals(Activity.RESULT_OK, shadowOf(camera.get()).getResultCode());
        Field ocr = CameraActivity.class.getDeclaredField("ocr");
        ocr.setAccessible(true);
        try {
            ((TessBaseAPI) ocr.get(camera.get())).getUTF8Text();
            fail("the OCR engine is still open");
        } catch (IllegalStateException ended) {
        }
    }

    /** An NV21 preview frame: the picture of the card's lines in the middle of a white grey image. */
    private static byte[] frame(int width, int height) throws Exception {
        BufferedImage picture = ImageIO.read(CameraTest.class.getResource("/new-id-card-lines.png"));
        // NV21 holds a full-size grey plane followed by a half-size interleaved colour plane. At
        // 640 by 480 that is 307200 grey bytes plus 153600 colour bytes, 460800 in all.
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        // 128 in the colour plane means no colour, so the image stays grey.
        Arrays.fill(frame, width * height, frame.length, (byte) 128);
        // The picture is centred, and only its first band is copied, into the grey plane.
        int left = (width - picture.getWidth()) / 2;
        int top = (height - picture.getHeight()) / 2;
        for (int y = 0; y < picture.getHeight(); y++) {
            for (int x = 0; x < picture.getWidth(); x++) {
                frame[(top + y) * width + left + x] = (byte) picture.getRaster().getSample(x, y, 0);
            }
        }
        return frame;
    }

    private static String[] read(String text) {
        // A null context is passed to handleText here. It returns null when no card is found, and
        // read passes that null on.
        Intent intent = new CaptureHelper(null).handleText(text);
        return intent == null ? null : new String[]{intent.getStringExtra(CaptureHelper.NAME),
                intent.getStringExtra(CaptureHelper.SURENAME), intent.getStringExtra(CaptureHelper.ID)};
    }

    @Test
    public void captureHelperReadsOldAndNewCardsAndMendsMixUps() {
        String[] expected = {"Jan", "Novak", "800101/1238"};
        // new card, 3 lines; noise before the lines, letters read for digits and digits for letters
        assertEquals(Arrays.asList(expected), Arrays.asList(read("SLOVENSKO\n\nIDSVKEA123456<38OO1O1I238<<<<<\n"
                + "8001014M3012315SVK<<<<<<<<<<<6\nN0VAK<<JAN<<<<<<<<<<<<<<<<<<<<\n")));
        // a birth number of 9 digits
        assertEquals("530101/123", read("IDSVKEA123456<3530101123<<<<<<\n5301014M3012315SVK<<<<<<<<<<<6\n"
                + "NOVAK<<JAN<<<<<<<<<<<<<<<<<<<<")[2]);
        // old card, 2 lines
        assertEquals(Arrays.asList(expected), Arrays.asList(read("I<SVKN0VAK<<JAN<<<<<<<<<<<<<<<<<<<<<\n"
                + "EA12345673SVK8OO1O14M3012315<<1238<0")));
        assertNull(read("no card here\nnothing to read"));
        // A second line with a country other than SVK is rejected.
        assertNull(read("I<SVKNOVAK<<JAN<<<<<<<<<<<<<<<<<<<<<\nEA12345673XYZ8001014M3012315<<1238<0"));
    }
}
