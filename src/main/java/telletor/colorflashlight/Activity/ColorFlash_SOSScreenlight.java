/*
 * Turns the screen into an SOS light by starting a background Thread that runs SosScreenRunnable
 * with this activity. onCreate sets flashing and active, which the runnable can reach along with
 * the public pattern, index and screenLayout fields. The stop button only calls finish, and
 * onWindowFocusChanged hides the system bars on devices without hardware back and home keys.
 */
package telletor.colorflashlight.Activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.phototoolapp.multicolor.flashlight.ledflashlight.multicolorsflashlight.R;

import unnamed.SosScreenRunnable;

public class ColorFlash_SOSScreenlight extends AppCompatActivity implements View.OnClickListener {

    public RelativeLayout screenLayout;
    public Button stopButton;
    public Boolean flashing;
    public Boolean active;
    public int index;
    /**
     * 76 durations, each 300 or 900.
     */
    public int[] pattern=new int[]{900, 300, 300, 300, 300, 300, 900, 900, 900, 900, 900, 900, 900, 300, 300, 300, 300, 300, 300, 900, 300, 300, 300, 300, 300, 900, 900, 900, 900, 900, 900, 900, 300, 300, 300, 300, 300, 300, 900, 300, 300, 300, 300, 300, 900, 900, 900, 900, 900, 900, 900, 300, 300, 300, 300, 300, 300, 900, 300, 300, 300, 300, 300, 900, 900, 900, 900, 900, 900, 900, 300, 300, 300, 300, 300, 300};

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.colorflash_activity_sosscreenlight);

        this.getSharedPreferences("Settings", Context.MODE_PRIVATE);

        flashing = false;
        active = true;

        index = 0;

        screenLayout = (RelativeLayout) findViewById(R.id.activity_sosscreenlight);

        stopButton = (Button) findViewById(R.id.turn_off_sos_screenlight1);
        stopButton.setText(getResources().getString(R.string.screenlight_stop_button));
        stopButton.setOnClickListener(this);

        // Both flags are set to true after the views are found, so they are true when the thread
        // starts, whatever was set above.
        flashing = true;
        active = true;

        // A plain Thread rather than a Handler runs the runnable, and nothing in this class joins
        // or stops that thread.
        new Thread(new SosScreenRunnable(this)).start();
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        boolean immersiveModeEnabled = ((KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK)) && (KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_HOME)));
        // Hides the system bars only when the device lacks a hardware back or home key, using
        // sticky immersive mode.
        if ((hasFocus) && (!immersiveModeEnabled))
            getWindow().getDecorView().setSystemUiVisibility(android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE | android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | android.view.View.SYSTEM_UI_FLAG_FULLSCREEN | android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.turn_off_sos_screenlight1:
                // Only finishes the activity; the thread started in onCreate is not signalled
                // here.
                finish();
                break;
        }
    }

    public void onPause() {
        super.onPause();
    }

    public void onResume() {
        super.onResume();
    }

    public void onStop() {
        super.onStop();
    }
}
