/*
 * Settings screen for the alert features. It loads the stored call and SMS switches and the
 * battery threshold from default shared preferences into the views, and writes each change
 * straight back under the keys the two receivers read on their next broadcast. onCreate also asks
 * for the contact, SMS, phone-state and camera permissions when any is missing, starts a banner
 * and an interstitial ad load, and registers a battery monitor that onDestroy unregisters. The
 * three image buttons open the call-settings, SMS-settings and flash-test screens, and the call
 * button also shows the interstitial once one has loaded.
 */
package telletor.colorflashlight.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.ads.zzacp;
import com.google.android.gms.internal.ads.zzacq;
import com.phototoolapp.multicolor.flashlight.ledflashlight.multicolorsflashlight.R;

import unnamed.BatteryMonitor;
import unnamed.FullScreenCallback;
import unnamed.InterstitialAd;
import unnamed.InterstitialAdLoadCallback;
import unnamed.AdRequest;
import unnamed.AdError;

public class ColorFlash_flash_options extends AppCompatActivity implements
        SeekBar.OnSeekBarChangeListener  {
    public TextView tv_progressLabel, battery_set;
    public SeekBar battery_seekBar;
    public Switch callswitch, smsswitch;
    public ImageButton callalert, smsalert, flashtest;
    /**
     * Default preferences shared with both receivers; the single editor below is created once and
     * every listener on this screen writes through it and commits at once.
     */
    public SharedPreferences pref;
    public SharedPreferences.Editor editor;
    /**
     * Alert threshold in percent, read from "battery" with 15 when unset; both receivers flash
     * only when the stored battery level is strictly above it.
     */
    public int batterylevel;
    /**
     * Stored switch states, read once in onCreate to set the switches, each defaulting to true
     * when the key is absent.
     */
    public Boolean sms, call;
    /**
     * Loaded full-screen ad: null until a load succeeds, and set back to null when a load fails.
     */
    public InterstitialAd mInterstitialAd;
    public BatteryMonitor batteryMonitor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flashoptions);
        AdView adView = findViewById(R.id.adView);
        // banner request with a registered test device
        zzacp requestBuilder = new zzacp();
        requestBuilder.zze("B3EEABB8EE11C2BE770B684D95219ECB");
        zzacq adRequest = new zzacq(requestBuilder, null);
        adView.b.zzg(adRequest);
        // Starts the first interstitial load; until its callback runs, mInterstitialAd stays null,
        // so a tap on the call button starts another load instead of showing an ad.
        loadInterstitialAd();
        ImageView icback = findViewById(R.id.icback);
        icback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();

            }
        });
        try {
            batteryMonitor = new BatteryMonitor(this);
            // The receiver is unregistered in onDestroy; a failure to register is swallowed so the
            // screen still opens.
            registerReceiver(batteryMonitor, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        } catch (Exception wtf) {
        }
        String[] appPremissions = {
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.RECEIVE_SMS,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_SMS,
                Manifest.permission.CAMERA,
        };
        // Stays true below API 23, where no runtime check is made, so no request is issued there.
        boolean flag = true;
        if (Build.VERSION.SDK_INT >= 23) {
            for (int i = 0; i < appPremissions.length; i++) {
                // Any permission not granted is enough to request the whole list again.
                if (ContextCompat.checkSelfPermission(this, appPremissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    flag = false;
                    break;
                }
            }

        }
        if (!flag) {
            ActivityCompat.requestPermissions(this, appPremissions, 1);
        }
        tv_progressLabel = findViewById(R.id.tv_percentage);
        battery_set = findViewById(R.id.set_battery);
        battery_seekBar = findViewById(R.id.seekBar_battery);
        // The listener is attached here, but the editor it writes through is only created further
        // down, so the setProgress call must stay after the preferences block.
        battery_seekBar.setOnSeekBarChangeListener(this);
        callswitch = findViewById(R.id.simpleSwitch1);
        smsswitch = findViewById(R.id.simpleSwitch2);
        callalert = findViewById(R.id.callalert);
        smsalert = findViewById(R.id.smsalert);
        flashtest = findViewById(R.id.flashtest);
        try {
            pref = PreferenceManager.getDefaultSharedPreferences(
                    getApplicationContext());
            editor = pref.edit();

        } catch (Exception wtf) {
        }
        sms = pref.getBoolean("sms", true);
        call = pref.getBoolean("call", true);

        batterylevel = pref.getInt("battery", 15);
        // When the stored value differs from the bar's current progress, this reaches
        // onProgressChanged, which fills the percentage label and writes the value back; a stored
        // 15 shows "15%" and commits 15 again.
        battery_seekBar.setProgress(batterylevel);
        callswitch.setChecked(call);
        smsswitch.setChecked(sms);
        // Each switch stores its own checked state, "call" here and "sms" below; commit writes
        // synchronously, so a broadcast right after the tap reads the new value.
        callswitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callswitch.isChecked()) {
                    editor.putBoolean("call", true);

                } else {
                    editor.putBoolean("call", false);
                }
                editor.commit();
            }
        });
        smsswitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (smsswitch.isChecked()) {
                    editor.putBoolean("sms", true);

                } else {
                    editor.putBoolean("sms", false);
                }
                editor.commit();
            }
        });

        callalert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ColorFlash_flash_options.this, ColorFlash_CallActvity_Settings.class);
                startActivity(i);

                // The settings screen is started first and the ad is shown after it; with no ad
                // loaded the tap only starts a fresh load, so a later tap can show one.
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(ColorFlash_flash_options.this);
                } else {
                    loadInterstitialAd();
                }

            }
        });
        smsalert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ColorFlash_flash_options.this, ColorFlash_SmsAct_Settings.class);
                startActivity(i);
            }
        });
        flashtest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ColorFlash_flash_options.this, ColorFlash_Flashtest_Check.class);
                startActivity(i);


            }

        });

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(batteryMonitor);
    }


    /**
     * Runs for user drags and for setProgress alike, since fromUser is not checked; every reported
     * step rewrites "battery" and commits, so a drag from 15 to 20 can cause up to five commits.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        battery_set.setText(progress + "%");
        editor.putInt("battery", progress);
        editor.commit();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Builds a default request and loads the interstitial whose unit id is the string resource;
     * the result arrives later through the callback, which stores the ad or clears the field.
     */
    public void loadInterstitialAd() {
        AdRequest.AdRequestBuilder builder = new AdRequest.AdRequestBuilder();
        AdRequest advertRequest = new AdRequest(builder);
        InterstitialAd.load(this, this.getResources().getString(R.string.interstitial_full_screen2), advertRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(Object loadedAd) {
                InterstitialAd interstitialAd = (InterstitialAd) loadedAd;
                // The mInterstitialAd reference will be null until an ad is loaded
                ColorFlash_flash_options.this.mInterstitialAd = interstitialAd;
                // Inside this anonymous callback "this" is the load callback itself, not the
                // activity, so that is what the full-screen callback receives.
                interstitialAd.setFullScreenContentCallback(new FullScreenCallback(this));
            }
            @Override
            public void onAdFailedToLoad(AdError adError) {
                ColorFlash_flash_options.this.mInterstitialAd = null;
                String.format("domain: %s, code: %d, message: %s", adError.domain, adError.code, adError.message);
            }


        });

    }
}
