/*
 * Opens VolumeActivity at once and finishes, so this activity shows nothing of its own and does
 * not stay on the back stack.
 */
package eu.galrarix.gamify;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class SplashScreenActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, VolumeActivity.class));
        finish();
    }
}
