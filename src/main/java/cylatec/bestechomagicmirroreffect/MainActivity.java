/*
 * Opens the system content picker for any image type. When a pick comes back, it forwards the
 * chosen URI to CropActivity as a string extra under the key image_Uri. The request code links the
 * returned result to this pick, and any other result is ignored.
 */
package cylatec.bestechomagicmirroreffect;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    public static final int PICK_IMAGE = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.buttonPick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
            }
        });
    }

    // the picked image opens in the crop screen
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns RESULT_CANCELED and usually no data. Each of these guards keeps
        // the crop screen from opening without an image URI.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The URI travels as text, so the crop screen has to parse it back under the same key.
            startActivity(new Intent(MainActivity.this, CropActivity.class)
                    .putExtra("image_Uri", data.getData().toString()));
        }
    }
}
