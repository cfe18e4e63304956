/*
 * Drives the app's screens under Robolectric and checks the crop flow end to end: picking an
 * image, opening it in CropActivity, choosing a shape or rotation, and pressing Done. Done leaves
 * the result in BitmapHolder.bitmap and starts FreeCropActivity. The helpers write a two-colour
 * PNG to disk, open it by file URI, click buttons in order and read back the shared bitmap.
 */
package cylatec.bestechomagicmirroreffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.BitmapHolder;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    // a w x h PNG, left half red and right half blue, opened in the crop screen
    static CropActivity open(int w, int h) throws Exception {
        // The red left half lets the rotation tests tell which way the image turned. Blue fills
        // the rest, including the middle column when w is odd, since x stops below w / 2.
        Bitmap image = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.BLUE);
        for (int x = 0; x < w / 2; x++) for (int y = 0; y < h; y++) image.setPixel(x, y, Color.RED);
        // Every call rewrites the same cache file, so each crop screen must have read its image
        // during setup before the next call.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "in.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG keeps the exact red and blue values that the pixel assertions compare.
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return open(Uri.fromFile(file).toString());
    }

    static CropActivity open(String uri) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropActivity.class).putExtra("image_Uri", uri);
        // setup() carries the activity through create, start and resume, so its views and loaded
        // image are ready when it returns.
        return Robolectric.buildActivity(CropActivity.class, intent).setup().get();
    }

    static Bitmap done(CropActivity crop, int... buttons) {
        // Clicks happen in the given order, so a shape button followed by a rotate button checks
        // that rotating keeps the chosen shape.
        for (int id : buttons) crop.findViewById(id).performClick();
        crop.findViewById(R.id.buttonDone).performClick();
        // This reads the static holder, so the value means something only if Done stored a new
        // bitmap in this call.
        return BitmapHolder.bitmap;
    }

    static Bitmap shown(ImageView view) {
        // The cast relies on setImageBitmap wrapping the bitmap in a BitmapDrawable.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    static void assertStarted(Activity from, Class<?> expected) {
        // getNextStartedActivity removes the intent it returns from Robolectric's queue, so each
        // call checks the next start.
        assertEquals(expected.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickedImageOpensInCropScreen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.buttonPick).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // Passing back the same intent lets Robolectric match the result to the PICK_IMAGE request
        // code.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://x/1")));
        assertEquals("content://x/1", shadowOf(main).getNextStartedActivity().getStringExtra("image_Uri"));

        CropActivity crop = open(40, 20);
        assertEquals(40, shown(crop.cropImageView).getWidth());
        // A file URI with no file behind it must make the crop screen finish and show the error
        // toast.
        CropActivity missing = open(Uri.fromFile(new File("/no/such.png")).toString());
        assertTrue(missing.isFinishing());
        assertEquals("Cannot open this image", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachShapeCropsItsRatio() throws Exception {
        // Each row gives button, expected width and expected height for a 200 x 100 source. For
        // 3:4, 200*4 = 800 exceeds 100*3 = 300, so the width shrinks to 100*3/4 = 75. For 16:9,
        // integer division gives 100*16/9 = 177.
        int[][] shapes = {
                {R.id.buttonFree, 200, 100}, {R.id.buttonFitImage, 200, 100}, {R.id.button1_1, 100, 100},
                {R.id.button3_4, 75, 100}, {R.id.button4_3, 133, 100}, {R.id.button9_16, 56, 100},
                {R.id.button16_9, 177, 100}, {R.id.buttonCustom, 140, 100}, {R.id.buttonCircle, 100, 100},
                {R.id.buttonShowCircleButCropAsSquare, 100, 100}};
        for (int[] shape : shapes) {
            Bitmap out = done(open(200, 100), shape[0]);
            assertEquals(shape[1], out.getWidth());
            assertEquals(shape[2], out.getHeight());
            // Only the circle leaves the corner pixel transparent; the square crop behind a circle
            // outline keeps the corner opaque.
            int corner = shape[0] == R.id.buttonCircle ? 0 : 255;
            assertEquals(corner, Color.alpha(out.getPixel(0, 0)));
        }
    }

    @Test
    public void rotateTurnsImageAndKeepsMode() throws Exception {
        // Turning 200 x 100 right gives 100 x 200 with the red left half on top, so (50, 10) is
        // red. Turning left puts the red half at the bottom, at (50, 190).
        Bitmap right = done(open(200, 100), R.id.buttonFree, R.id.buttonRotateRight);
        assertEquals(100, right.getWidth());
        assertEquals(200, right.getHeight());
        assertEquals(Color.RED, right.getPixel(50, 10));
        Bitmap left = done(open(200, 100), R.id.buttonFree, R.id.buttonRotateLeft);
        assertEquals(Color.RED, left.getPixel(50, 190));
        // With no shape clicked, the activity's starting mode applies. The test expects a crop 100
        // pixels high from the 100 x 200 turned image rather than the full 200.
        Bitmap square = done(open(200, 100), R.id.buttonRotateLeft);
        assertEquals(100, square.getHeight());
    }

    @Test
    public void doneScalesCropToScreenAndShowsIt() throws Exception {
        // the screen is 320 x 470
        int[][] cases = {{900, 1200, 320, 427}, {1000, 600, 320, 192}};
        // Both sources are scaled to the 320-pixel screen width, keeping their ratio. 1200*320/900
        // = 426.67 is expected as 427, so the height is rounded, and 600*320/1000 = 192.
        for (int[] c : cases) {
            CropActivity crop = open(c[0], c[1]);
            Bitmap out = done(crop, R.id.buttonFree);
            assertEquals(c[2], out.getWidth());
            assertEquals(c[3], out.getHeight());
            assertTrue(crop.isFinishing());
            Intent started = shadowOf(crop).getNextStartedActivity();
            // Building FreeCropActivity from the captured intent checks that it shows the very
            // same bitmap object that Done stored.
            FreeCropActivity next = Robolectric.buildActivity(FreeCropActivity.class, started).setup().get();
            assertSame(out, shown((ImageView) next.findViewById(R.id.imageView)));
        }
    }

    @Test
    public void backIconAndBackKeyOpenMainScreen() throws Exception {
        CropActivity crop = open(20, 20);
        // Both the back icon and the back key must start MainActivity and finish the crop screen.
        crop.findViewById(R.id.Iv_back_crop).performClick();
        assertStarted(crop, MainActivity.class);
        assertTrue(crop.isFinishing());
        crop = open(20, 20);
        crop.onBackPressed();
        assertStarted(crop, MainActivity.class);
        assertTrue(crop.isFinishing());
    }

    @Test
    public void interstitialIsShownOnceOnDone() throws Exception {
        CropActivity crop = open(20, 20);
        // The stub's load succeeds at once, so the ad exists right after setup. Its show reports
        // dismissal at once, and the test expects Done to leave the field null.
        assertNotNull(crop.mInterstitialAd);
        done(crop);
        assertNull(crop.mInterstitialAd);
    }

    @Test
    public void dialogHandlersCloseTheirDialog() throws Exception {
        CropActivity crop = open(20, 20);
        DismissDialogListener close = new DismissDialogListener();
        close.dialog = new Dialog(crop);
        close.dialog.show();
        close.onClick(null);
        assertTrue(!close.dialog.isShowing());

        SubmitFeedbackListener thank = new SubmitFeedbackListener();
        thank.activity = crop;
        thank.dialog = new Dialog(crop);
        thank.dialog.show();
        thank.onClick(null);
        assertTrue(!thank.dialog.isShowing());
        // The expected text matches the toast string exactly, spelling included.
        assertEquals("Thnank For Submit Feedback", ShadowToast.getTextOfLatestToast());
    }
}
