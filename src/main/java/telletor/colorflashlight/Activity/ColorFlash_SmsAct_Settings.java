/*
 * Settings screen for SMS flash alerts: three switches choose whether to flash in ring, vibrate
 * and silent mode, and two seek bars set the blink time and the blink count. Every value is read
 * from and written to the default shared preferences under a base key plus keySuffix. Each change
 * is committed at once, so there is no separate save step. Seek bar positions are offsets from the
 * stored values: blink time is progress + 100 ms and blink count is progress + 1.
 */
package telletor.colorflashlight.Activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.internal.ads.zzacp;
import com.google.android.gms.internal.ads.zzacq;
import com.phototoolapp.multicolor.flashlight.ledflashlight.multicolorsflashlight.R;

public class ColorFlash_SmsAct_Settings extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener {
    public int blinkCount = 3;
    public SeekBar blinkCountSeekBar;
    public TextView blinkCountText;
    public int blinkTime = 300;
    public SeekBar blinkTimeSeekBar;
    public SharedPreferences.Editor editor;
    public SharedPreferences preferences;
    public Boolean ringEnabled;
    public Switch ringModeSwitch;
    public Boolean silentEnabled;
    public Switch silentModeSwitch;
    public TextView timeText;
    public Boolean vibrateEnabled;
    public Switch vibrateModeSwitch;
    /**
     * Appended to each preference key: "s" gives the SMS keys that Sms_Receiver reads.
     */
    public String keySuffix = "s";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flash_sms_alert);

        /////////////////////////// ads code ///////////////////////////////
        BaseAdView mAdView = findViewById(R.id.adView);
        zzacp adRequestBuilder = new zzacp();
        adRequestBuilder.zze("YOUR_TEST_DEVICE_ID");
        zzacq adRequest = new zzacq(adRequestBuilder, null);
        mAdView.b.zzg(adRequest);
        /////////////////////////// ads code ///////////////////////////////

        findViewById(R.id.icback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // getSupportActionBar returns null when the theme provides no action bar; the resulting
        // exception is swallowed so the screen still opens.
        try {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#2B2A29")));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
        }
        // Uses the default shared preferences, not the "Settings" file that the light activities
        // use.
        this.preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        this.editor = this.preferences.edit();
        this.blinkTimeSeekBar = findViewById(R.id.seekBar_timeoblink);
        this.blinkTimeSeekBar.setOnSeekBarChangeListener(this);
        this.blinkCountSeekBar = findViewById(R.id.seekBar_numofblinks);
        this.blinkCountSeekBar.setOnSeekBarChangeListener(this);
        this.ringModeSwitch = findViewById(R.id.ringmode);
        this.vibrateModeSwitch = findViewById(R.id.vibratemode);
        this.silentModeSwitch = findViewById(R.id.silentemode);
        this.blinkCountText = findViewById(R.id.num_blinks);
        this.timeText = findViewById(R.id.time);
        // All three switches default to on when nothing has been saved.
        this.ringEnabled = this.preferences.getBoolean("ring" + keySuffix, true);
        this.vibrateEnabled = this.preferences.getBoolean("vibrate" + keySuffix, true);
        this.silentEnabled = this.preferences.getBoolean("silent" + keySuffix, true);
        this.blinkTime = this.preferences.getInt("blinktime" + keySuffix, 300);
        this.blinkCount = this.preferences.getInt("noofblinks" + keySuffix, 3);
        // Inverse of the mapping in onProgressChanged: the default 300 ms puts the bar at 200 and
        // the default 3 blinks at 2. setProgress notifies onProgressChanged when the position
        // changes, which fills the labels and writes the same values back.
        this.blinkTimeSeekBar.setProgress(this.blinkTime - 100);
        this.blinkCountSeekBar.setProgress(this.blinkCount - 1);
        this.ringModeSwitch.setChecked(this.ringEnabled);
        this.vibrateModeSwitch.setChecked(this.vibrateEnabled);
        this.silentModeSwitch.setChecked(this.silentEnabled);
        // Each switch writes its checked state under its own key on click and commits
        // synchronously; the three listeners differ only in the key.
        this.ringModeSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ringModeSwitch.isChecked()) {
                    editor.putBoolean("ring" + keySuffix, true);
                } else {
                    editor.putBoolean("ring" + keySuffix, false);
                }
                editor.commit();
            }
        });
        this.vibrateModeSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vibrateModeSwitch.isChecked()) {
                    editor.putBoolean("vibrate" + keySuffix, true);
                } else {
                    editor.putBoolean("vibrate" + keySuffix, false);
                }
                editor.commit();
            }
        });
        this.silentModeSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (silentModeSwitch.isChecked()) {
                    editor.putBoolean("silent" + keySuffix, true);
                } else {
                    editor.putBoolean("silent" + keySuffix, false);
                }
                editor.commit();
            }
        });
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Both bars share this listener, so the view id picks which value to update.
        switch (seekBar.getId()) {
            case R.id.seekBar_numofblinks:
                // Example: progress 0 gives 1 blink, and progress 4 gives 5.
                this.blinkCount = progress + 1;
                this.blinkCountText.setText(this.blinkCount + " Blinks");
                this.editor.putInt("noofblinks" + keySuffix, this.blinkCount);
                break;
            case R.id.seekBar_timeoblink:
                // Example: progress 0 gives 100 ms, and progress 200 gives the default 300 ms.
                this.blinkTime = progress + 100;
                this.timeText.setText(this.blinkTime + "ms");
                this.editor.putInt("blinktime" + keySuffix, this.blinkTime);
                break;
        }
        // Commits on every progress step while dragging, not only when the thumb is released,
        // since the tracking callbacks below are empty.
        this.editor.commit();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
