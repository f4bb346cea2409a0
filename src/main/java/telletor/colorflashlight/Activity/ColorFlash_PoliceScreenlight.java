/*
 * Plays a siren sound and keeps a PoliceLightRunnable, built with this activity, posted on a
 * Handler while the activity is in the foreground. onCreate loads and starts the siren and finds
 * the two layouts, and onResume posts the runnable 125 ms later. onPause removes the pending post.
 * The stop button or back press stops the siren, and onDestroy releases the player.
 */
package telletor.colorflashlight.Activity;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.phototoolapp.multicolor.flashlight.ledflashlight.multicolorsflashlight.R;

import unnamed.PoliceLightRunnable;

public class ColorFlash_PoliceScreenlight extends AppCompatActivity implements View.OnClickListener {
    public Button stopButton;
    public RelativeLayout firstScreen;
    public RelativeLayout secondScreen;
    public Boolean flashing;
    public MediaPlayer sirenPlayer=new MediaPlayer();
    public int index;
    public Handler handler;
    public Runnable flashTask;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        sirenPlayer.stop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.colorflash_activity_police_screenlight);

        this.getSharedPreferences("Settings",
                Context.MODE_PRIVATE);

        // Releases the player created at field initialisation and replaces it with one loaded
        // from the siren resource.
        sirenPlayer.release();
        // MediaPlayer.create returns a player already prepared, so start can follow at once.
        sirenPlayer = MediaPlayer.create(this, R.raw.policesiren);
        sirenPlayer.start();
        flashing = false;

        index = 0;
        firstScreen = ((RelativeLayout) findViewById(R.id.firstscreen1));
        secondScreen = ((RelativeLayout) findViewById(R.id.secondscreen));

        stopButton = ((Button) findViewById(R.id.turn_off_police_screenlight));
        stopButton.setText(this.getResources().getString(R.string.screenlight_stop_button));
        stopButton.setOnClickListener(this);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.turn_off_police_screenlight:
                // The siren is stopped before finish so it does not keep playing while the
                // activity closes.
                sirenPlayer.stop();
                finish();
                break;
        }

    }

    public void onPause() {
        // Guards the case where onResume has not yet created the handler or runnable, so there is
        // nothing to remove.
        if ((this.handler != null) && (this.flashTask != null)) {
            this.handler.removeCallbacks(this.flashTask);
        }

        super.onPause();

    }

    public void onResume() {
        super.onResume();
        // The handler and runnable are created once and reused across resumes.
        if (handler == null) {
            handler = new Handler();
        }
        if (flashTask == null) {
            flashTask = new PoliceLightRunnable(ColorFlash_PoliceScreenlight.this);
        }
        // Removing first leaves at most one pending post of the runnable after repeated resumes.
        handler.removeCallbacks(flashTask);
        handler.postDelayed(flashTask, 125L);
    }

    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player created in onCreate; after this the object must not be used again.
        sirenPlayer.release();
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Despite its name, the flag is true when the device has both hardware back and home keys,
        // and the bars are hidden only when it is false.
        boolean immersiveModeEnabled = ((KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK)) && (KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_HOME)));
        if ((hasFocus) && (!immersiveModeEnabled))
            getWindow().getDecorView().setSystemUiVisibility(android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE | android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | android.view.View.SYSTEM_UI_FLAG_FULLSCREEN | android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
