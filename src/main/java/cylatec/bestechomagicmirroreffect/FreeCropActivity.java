/*
 * Displays whatever bitmap the static holder contains when the screen is created. Later writes to
 * the holder are not picked up, and a null holder leaves the image view empty.
 */
package cylatec.bestechomagicmirroreffect;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.BitmapHolder;

/**
 * Shows the crop that CropActivity left in BitmapHolder.bitmap.
 */
public class FreeCropActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_crop);
        ((ImageView) findViewById(R.id.imageView)).setImageBitmap(BitmapHolder.bitmap);
    }
}
