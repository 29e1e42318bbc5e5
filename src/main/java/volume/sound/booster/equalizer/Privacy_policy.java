package volume.sound.booster.equalizer;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.d.myapplication.R;

/**
 * Shows the app's privacy policy, opened from the drawer's Privacy Policy item.
 */
public class Privacy_policy extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
    }
}
