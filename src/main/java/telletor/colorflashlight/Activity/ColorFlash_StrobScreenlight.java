/*
 * Strobe screen light: onCreate builds a StrobeBlinkRunnable around this activity and posts it to
 * a new main-thread Handler. The off time comes from offTimeValueScreenlight in the "Settings"
 * preferences and defaults to 4. The turn-off button removes the runnable's pending posts from the
 * handler before finishing.
 */
package telletor.colorflashlight.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.phototoolapp.multicolor.flashlight.ledflashlight.multicolorsflashlight.R;

import unnamed.StrobeBlinkRunnable;

public class ColorFlash_StrobScreenlight extends AppCompatActivity implements View.OnClickListener {
    public static final int flagOff = 0;
    public RelativeLayout screenLayout;
    public SharedPreferences settings;
    public Boolean strobing;
    public Button turnOffButton;

    public Handler handler;
    public Runnable blinkRunnable;
    public int offTime = 50;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.colorflash_activity_strob_screenlight);
        this.settings = getSharedPreferences("Settings", MODE_PRIVATE);

        if (this.handler != null) {
            this.handler.removeCallbacks(this.blinkRunnable);
        }
        this.blinkRunnable = new StrobeBlinkRunnable(this);
        this.handler = new Handler();
        // post only queues the runnable, so it first runs after onCreate returns, by which time
        // offTime, strobing and screenLayout below are assigned.
        this.handler.post(this.blinkRunnable);

        this.settings.getInt("onTimeValueScreenlight", 3);
        // Replaces the initial 50 with the stored value, or with 4 when none is stored.
        this.offTime = this.settings.getInt("offTimeValueScreenlight", 4);
        this.strobing = false;
        this.screenLayout = (RelativeLayout) findViewById(R.id.activity_strobscreenlight);
        this.turnOffButton = (Button) findViewById(R.id.turn_off_strob_screenlight1);
        this.turnOffButton.setOnClickListener(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Same rule as the steady screen light: immersive sticky full screen is applied on focus
        // gain only when the device lacks a hardware back or home key.
        if (hasFocus && (!KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK) || !KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_HOME))) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.turn_off_strob_screenlight1:
                // Removes any pending post of blinkRunnable on this handler so that it does not
                // run after finish.
                if (this.handler != null) {
                    this.handler.removeCallbacks(this.blinkRunnable);
                }
                finish();
            default:
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
