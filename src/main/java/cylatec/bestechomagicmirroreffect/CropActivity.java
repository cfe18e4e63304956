/*
 * Lets the user crop an image whose content URI arrives as the "image_Uri" intent extra, then
 * hands the result on to FreeCropActivity. onCreate decodes the URI into a bitmap and shows it in
 * the crop view. It then looks up every control and wires them all to one shared click listener,
 * and starts loading a full-screen ad in the background. The listener switches crop modes or
 * rotates the image; the Done button crops, shrinks the result to fit the screen, leaves it in the
 * static BitmapHolder.bitmap field and opens the next screen. Both back paths open MainActivity
 * and close this screen.
 */
package cylatec.bestechomagicmirroreffect;

import static android.content.ContentValues.TAG;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.isseiaoki.simplecropview.CropImageView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import unnamed.BitmapHolder;

public class CropActivity extends AppCompatActivity {

    /**
     * Crop widget that holds the decoded image, the current crop mode and rotation; assigned in
     * initViews, so it is null until that runs.
     */
    public CropImageView cropImageView;
    /**
     * Full decoded image read from imageUri in onCreate; it is handed to the crop view once and
     * not touched again here.
     */
    public Bitmap bitmap;
    public Uri imageUri;
    /**
     * Labels paired one to one with the icons below; the listener and resetControlColors tint each
     * pair together.
     */
    public TextView freeText, oneToOneText, ratio34Text, ratio43Text, customText, circleText, circleSquareText,
            ratio916Text, ratio169Text, fitImageText;
    public ImageView freeIcon, oneToOneIcon, ratio34Icon, ratio43Icon, customIcon, circleIcon, circleSquareIcon,
            ratio169Icon, ratio916Icon, fitImageIcon;

    /**
     * Null until onAdLoaded fires, and set back to null once the ad is shown or fails to show, so
     * each loaded ad can be shown at most once and no new one is requested afterwards.
     */
    public InterstitialAd mInterstitialAd;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initViews, because every findViewById call below reads
        // from it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // The ad load requested on the next line does not wait for this initialization; the
        // completion callback is left empty.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        loadInterstitialAd();
        // Must run before setCropMode and before any click, since the listener and the line below
        // use the fields it assigns.
        initViews();
        // Starts in square mode, the same mode the 1:1 button selects.
        cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
        imageUri = Uri.parse(getIntent().getStringExtra("image_Uri"));
        InputStream imageStream = null;
        try {
            // If opening fails, the exception is printed and the stream stays null;
            // BitmapFactory then returns null and the screen closes below.
            imageStream = getContentResolver().openInputStream(imageUri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // Decodes the whole image at full size with no sampling.
        bitmap = BitmapFactory.decodeStream(imageStream);
        // The stream is closed whether or not decoding worked; a failed close is only printed.
        if (imageStream != null) {
            try {
                imageStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (bitmap == null) {
            // Nothing to crop: say so and go back to the picker.
            Toast.makeText(this, "Cannot open this image", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // Only reached with a non-null bitmap, so the crop view always gets a real image.
        cropImageView.setImageBitmap(bitmap);
    }

    /**
     * Resolves the crop view and the ten label/icon pairs and points every button at
     * clickListener; some buttons are registered twice, and the later call just sets the same
     * listener again.
     */
    public final void initViews() {
        cropImageView = (CropImageView) findViewById(R.id.cropImageView);


        findViewById(R.id.buttonDone).setOnClickListener(clickListener);
        findViewById(R.id.Iv_back_crop).setOnClickListener(clickListener);
        findViewById(R.id.buttonRotateLeft).setOnClickListener(clickListener);
        findViewById(R.id.buttonRotateRight).setOnClickListener(clickListener);
        findViewById(R.id.buttonDone).setOnClickListener(clickListener);
        findViewById(R.id.buttonFitImage).setOnClickListener(clickListener);
        findViewById(R.id.button1_1).setOnClickListener(clickListener);
        findViewById(R.id.button3_4).setOnClickListener(clickListener);
        findViewById(R.id.button4_3).setOnClickListener(clickListener);
        findViewById(R.id.button9_16).setOnClickListener(clickListener);
        findViewById(R.id.button16_9).setOnClickListener(clickListener);
        findViewById(R.id.buttonFree).setOnClickListener(clickListener);
        findViewById(R.id.buttonRotateLeft).setOnClickListener(clickListener);
        findViewById(R.id.buttonRotateRight).setOnClickListener(clickListener);
        findViewById(R.id.buttonCustom).setOnClickListener(clickListener);
        findViewById(R.id.buttonCircle).setOnClickListener(clickListener);
        findViewById(R.id.buttonShowCircleButCropAsSquare).setOnClickListener(clickListener);
        // Each label/icon pair here must match a button above, because the listener tints the pair
        // belonging to the button that was clicked.
        freeText = ((TextView) findViewById(R.id.tv_free));
        freeIcon = ((ImageView) findViewById(R.id.iv_free));
        oneToOneText = ((TextView) findViewById(R.id.tv_one11));
        oneToOneIcon = ((ImageView) findViewById(R.id.iv_one11));
        fitImageText = ((TextView) findViewById(R.id.tv_fitImage));
        fitImageIcon = ((ImageView) findViewById(R.id.iv_fitImage));
        ratio34Text = ((TextView) findViewById(R.id.tv_34));
        ratio34Icon = ((ImageView) findViewById(R.id.iv_34));
        ratio43Text = ((TextView) findViewById(R.id.tv_43));
        ratio43Icon = ((ImageView) findViewById(R.id.iv_43));
        ratio916Text = ((TextView) findViewById(R.id.tv_916));
        ratio916Icon = ((ImageView) findViewById(R.id.iv_916));
        ratio169Text = ((TextView) findViewById(R.id.tv_169));
        ratio169Icon = ((ImageView) findViewById(R.id.iv_169));
        customText = ((TextView) findViewById(R.id.tv_custom));
        customIcon = ((ImageView) findViewById(R.id.iv_custom));
        circleText = ((TextView) findViewById(R.id.tv_circle));
        circleIcon = ((ImageView) findViewById(R.id.iv_circle));
        circleSquareText = ((TextView) findViewById(R.id.tv_squrecircle));
        circleSquareIcon = ((ImageView) findViewById(R.id.iv_squrecircle));


    }


    /**
     * Asynchronous: the ad is stored only when onAdLoaded fires, so a Done press before then shows
     * no ad.
     */
    public void loadInterstitialAd() {


        AdRequest adRequest = new AdRequest.Builder().build();

        // The ad unit id comes from a string resource, and the callbacks below run later on the
        // main thread.
        InterstitialAd.load(CropActivity.this, getString(R.string.AdMob_InterstitialAd), adRequest, new
                InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {

                        // Handle the error

                        Log.i(TAG, loadAdError.getMessage());
                        // Keeps showInterstitialAd a no-op after a failed load.
                        mInterstitialAd = null;

                        String error =
                                String.format("domain: %s, code: %d, message: %s",
                                        loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());

                    }

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // Stores the ad first so the content callbacks below can clear the same
                        // field.
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                mInterstitialAd = null;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Cleared as soon as the ad appears, so a second call to
                                // showInterstitialAd finds null and shows nothing.
                                mInterstitialAd = null;

                            }

                            // Dismissal does nothing; no new ad is loaded here.
                            @Override
                            public void onAdDismissedFullScreenContent() {
                            }

                        });

                    }

                });

    }


    /**
     * One listener for every control, dispatching on the clicked view's id. Each crop-mode case
     * first resets all label/icon tints, then tints its own pair, then changes the mode on the
     * crop view.
     */
    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // top layout back and start activity forward
                case R.id.Iv_back_crop:
                    // Opens a new MainActivity rather than returning to an earlier one, then
                    // closes this screen; onBackPressed does the same.
                    startActivity(new Intent(CropActivity.this, MainActivity.class));
                    finish();
                    break;
                // crop type Free select
                case R.id.buttonFree:
                    resetControlColors();
                    freeIcon.setColorFilter(getResources().getColor(R.color.white));
                    freeText.setTextColor(getResources().getColor(R.color.white));
                    cropImageView.setCropMode(CropImageView.CropMode.FREE);
                    break;
                // crop type Fit image Select
                case R.id.buttonFitImage:
                    resetControlColors();
                    fitImageIcon.setColorFilter(getResources().getColor(R.color.white));
                    fitImageText.setTextColor(getResources().getColor(R.color.white));
                    cropImageView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                    break;
                // crop type 1:1 select
                case R.id.button1_1:
                    resetControlColors();
                    oneToOneIcon.setColorFilter(getResources().getColor(R.color.white));
                    oneToOneText.setTextColor(getResources().getColor(R.color.white));
                    cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
                    break;
                // crop type 3:4 select
                case R.id.button3_4:
                    resetControlColors();
                    ratio34Icon.setColorFilter(getResources().getColor(R.color.white));
                    ratio34Text.setTextColor(getResources().getColor(R.color.white));
                    cropImageView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                    break;
                // crop type 4:3 select
                case R.id.button4_3:
                    resetControlColors();
                    ratio43Icon.setColorFilter(getResources().getColor(R.color.white));
                    ratio43Text.setTextColor(getResources().getColor(R.color.white));
                    cropImageView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                    break;
                // crop type 9:16 select
                case R.id.button9_16:
                    resetControlColors();
                    ratio916Icon.setColorFilter(getResources().getColor(R.color.white));
                    ratio916Text.setTextColor(getResources().getColor(R.color.white));
                    cropImageView.setCropMode(CropImageView.CropMode.RATIO_9_16);
                    break;
                // crop type 16:9 select
                case R.id.button16_9:
                    resetControlColors();
                    ratio169Icon.setColorFilter(getResources().getColor(R.color.white));
                    ratio169Text.setTextColor(getResources().getColor(R.color.white));
                    cropImageView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                    break;
                // crop type custom type select
                case R.id.buttonCustom:
                    resetControlColors();
                    customIcon.setColorFilter(getResources().getColor(R.color.white));
                    customText.setTextColor(getResources().getColor(R.color.white));
                    // Custom uses a fixed 7:5 ratio set through setCustomRatio instead of a
                    // CropMode constant.
                    cropImageView.setCustomRatio(7, 5);
                    break;
                // crop type Circle type select
                case R.id.buttonCircle:
                    resetControlColors();
                    circleIcon.setColorFilter(getResources().getColor(R.color.white));
                    circleText.setTextColor(getResources().getColor(R.color.white));
                    cropImageView.setCropMode(CropImageView.CropMode.CIRCLE);
                    break;
                // crop type Circle Square type select
                case R.id.buttonShowCircleButCropAsSquare:
                    resetControlColors();
                    circleSquareIcon.setColorFilter(getResources().getColor(R.color.white));
                    circleSquareText.setTextColor(getResources().getColor(R.color.white));
                    cropImageView.setCropMode(CropImageView.CropMode.CIRCLE_SQUARE);
                    break;
                // Image Rotate 90 left degree position
                case R.id.buttonRotateLeft:
                    // Rotation also resets every tint, but it leaves the current crop mode
                    // unchanged.
                    resetControlColors();
                    cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                    break;
                // Image Rotate 90 right degree position
                case R.id.buttonRotateRight:
                    resetControlColors();
                    cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                    break;
                // finish crop image operation
                case R.id.buttonDone:
                    // Tints are reset before cropping, and the crop itself runs on this same
                    // thread.
                    resetControlColors();
                    cropAndFinish();
                    break;
            }
        }
    };

    // reset all icons and texts to white
    public final void resetControlColors() {
        freeIcon.setColorFilter(getResources().getColor(R.color.white));
        oneToOneIcon.setColorFilter(getResources().getColor(R.color.white));
        fitImageIcon.setColorFilter(getResources().getColor(R.color.white));
        ratio34Icon.setColorFilter(getResources().getColor(R.color.white));
        ratio43Icon.setColorFilter(getResources().getColor(R.color.white));
        ratio916Icon.setColorFilter(getResources().getColor(R.color.white));
        ratio169Icon.setColorFilter(getResources().getColor(R.color.white));
        customIcon.setColorFilter(getResources().getColor(R.color.white));
        circleIcon.setColorFilter(getResources().getColor(R.color.white));
        circleSquareIcon.setColorFilter(getResources().getColor(R.color.white));
        freeText.setTextColor(getResources().getColor(R.color.white));
        oneToOneText.setTextColor(getResources().getColor(R.color.white));
        fitImageText.setTextColor(getResources().getColor(R.color.white));
        ratio43Text.setTextColor(getResources().getColor(R.color.white));
        ratio34Text.setTextColor(getResources().getColor(R.color.white));
        customText.setTextColor(getResources().getColor(R.color.white));
        circleText.setTextColor(getResources().getColor(R.color.white));
        circleSquareText.setTextColor(getResources().getColor(R.color.white));
        ratio916Text.setTextColor(getResources().getColor(R.color.white));
        ratio169Text.setTextColor(getResources().getColor(R.color.white));

    }

    // crop picture, scale it to fit the screen and call activity
    public void cropAndFinish() {
        // The cropped bitmap goes straight into the shared static field and is replaced there by
        // each scaling step below.
        BitmapHolder.bitmap = cropImageView.getCroppedBitmap();


        // Screen size in pixels from the default display; both limits below are compared against
        // these values.
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();

        // Taller images are capped by height first and wider or square ones by width first; the
        // second check in each branch catches what the first leaves too large. Example on a
        // 1080x1920 screen: a 2000x2100 crop becomes 1828x1920 (2000*1920/2100 rounded down), then
        // 1080x1134 (1920*1080/1828 rounded down).
        if (BitmapHolder.bitmap.getHeight() > BitmapHolder.bitmap.getWidth()) {
            if (BitmapHolder.bitmap.getHeight() > height) {
                // Integer division rounds the new width down; the last argument false turns off
                // filtering while scaling.
                BitmapHolder.bitmap = Bitmap.createScaledBitmap(BitmapHolder.bitmap, (BitmapHolder.bitmap.getWidth() * height) / BitmapHolder.bitmap.getHeight(), height, false);
            }
            if (BitmapHolder.bitmap.getWidth() > width) {
                BitmapHolder.bitmap = Bitmap.createScaledBitmap(BitmapHolder.bitmap, width, (BitmapHolder.bitmap.getHeight() * width) / BitmapHolder.bitmap.getWidth(), false);
            }


        } else {
            // Example: a 4000x3000 crop on a 1080x1920 screen becomes 1080x810 here, and the
            // height check below leaves it as it is.
            if (BitmapHolder.bitmap.getWidth() > width) {
                BitmapHolder.bitmap = Bitmap.createScaledBitmap(BitmapHolder.bitmap, width, (BitmapHolder.bitmap.getHeight() * width) / BitmapHolder.bitmap.getWidth(), false);
            }

            // A bitmap that already fits on both sides is left as it is, with no copy made.
            if (BitmapHolder.bitmap.getHeight() > height) {
                BitmapHolder.bitmap = Bitmap.createScaledBitmap(BitmapHolder.bitmap, (BitmapHolder.bitmap.getWidth() * height) / BitmapHolder.bitmap.getHeight(), height, false);
            }
        }

        // The scaled result is already in BitmapHolder.bitmap before the next screen starts.
        startActivity(new Intent(CropActivity.this, FreeCropActivity.class));

        // The ad is shown after the next activity has been started and before this one finishes;
        // if no ad is ready, nothing is shown.
        showInterstitialAd();

        finish();
    }

    /**
     * Replaces the default back behaviour: it opens MainActivity and closes this screen, as the
     * on-screen back icon does.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(CropActivity.this, MainActivity.class));
        finish();

    }

    /**
     * Does nothing while no ad has loaded or after the loaded one has been shown or has failed to
     * show.
     */
    public final void showInterstitialAd() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(CropActivity.this);
        }
    }

}
