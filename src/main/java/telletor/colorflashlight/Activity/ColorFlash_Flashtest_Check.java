/*
 * Lets the user pick a blink interval and a blink count on two seek bars, then blinks the camera
 * torch that many times. onProgressChanged writes blinkDelay and blinkCount. The submit button
 * opens the camera, resets tickCount and calls turnOnFlash, which checks for a flash, sets
 * blinking and posts blinkTask on the handler. blinkTask flips torchOn on each run and reposts
 * itself until it has made blinkCount * 2 toggles, then stops and releases the camera. onCreate
 * also builds and sends a native ad request, and back press and onDestroy release the camera.
 */
package telletor.colorflashlight.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.internal.ads.zzaaq;
import com.google.android.gms.internal.ads.zzacp;
import com.google.android.gms.internal.ads.zzacq;
import com.google.android.gms.internal.ads.zzadh;
import com.google.android.gms.internal.ads.zzapy;
import com.google.android.gms.internal.ads.zzatv;
import com.google.android.gms.internal.ads.zzbbk;
import com.google.android.gms.internal.ads.zzyo;
import com.google.android.gms.internal.ads.zzyw;
import com.google.android.gms.internal.ads.zzzy;
import com.phototoolapp.multicolor.flashlight.ledflashlight.multicolorsflashlight.R;

import unnamed.AdHandle;
import unnamed.AdLoader;
import unnamed.NativeAdEventListener;
import unnamed.NativeAdLoadedListener;
import unnamed.NoFlashDialogListener;
import unnamed.Preconditions;

public class ColorFlash_Flashtest_Check extends AppCompatActivity
        implements SeekBar.OnSeekBarChangeListener {


    public AdHandle adSlot;

    public TextView timeText;
    public TextView blinksText;
    public SeekBar timeSeekBar;
    public SeekBar blinksSeekBar;
    public Button submitButton;

    public Camera camera;
    public Camera.Parameters cameraParameters;
    public boolean hasFlash;
    /**
     * Four blinks until the blinks seek bar reports progress; each blink costs blinkTask two runs,
     * one on and one off.
     */
    public long blinkCount = 4;
    /**
     * Milliseconds between torch toggles, passed to postDelayed; stays 300 until the time seek bar
     * moves.
     */
    public long blinkDelay = 300;
    public String blinkMode = "1";

    /**
     * Gates blinkTask: while false, a run does nothing and does not repost itself.
     */
    public boolean blinking = false;

    /**
     * Toggles done in the current sequence; the submit handler resets it to 0 so each press starts
     * a full sequence.
     */
    public long tickCount = 0;

    public Handler handler = new Handler();
    public final Runnable blinkTask = new Runnable() {
        @Override
        public void run() {
            if (blinking) {
                // With blinkCount 4 the limit is 8: runs one to eight toggle on, off, on, off and
                // so on, and the ninth run sees tickCount 8 and ends with the torch off.
                if (tickCount >= (blinkCount * 2)) {
                    try {
                        handler.removeCallbacks(blinkTask);
                        camera.stopPreview();
                        camera.release();
                    } catch (Exception e) {
                    }
                    // the blink sequence is finished, so it is not rescheduled
                    return;
                } else {
                    tickCount++;
                }
                // torchOn holds the last state this task set, so successive runs alternate between
                // the two branches.
                if (torchOn) {
                    try {
                        if (torchOn) {
                            // If the camera failed to open, nothing is toggled, but the tick still
                            // counts and the task still reposts.
                            if ((camera != null) && (cameraParameters != null)) {
                                // Parameters are read fresh from the camera before each change
                                // rather than reused from the last run.
                                cameraParameters = camera.getParameters();
                                cameraParameters.setFlashMode("off");
                                camera.setParameters(cameraParameters);
                                camera.stopPreview();
                                torchOn = false;
                            }
                        }
                    } catch (Exception e) {
                    }

                } else {
                    try {
                        if (!torchOn) {
                            if ((camera != null) && (cameraParameters != null)) {
                                cameraParameters = camera.getParameters();
                                // the blink mode does not change the flash setting
                                if (!blinkMode.equals("2")) {
                                    blinkMode.equals("3");
                                }
                                cameraParameters.setFlashMode("torch");
                                camera.setParameters(cameraParameters);
                                camera.startPreview();
                                torchOn = true;
                            }
                        }
                    } catch (Exception e) {
                    }
                }
                // blinkDelay is read on every run, so moving the time seek bar changes the pace of
                // a sequence already running.
                try {
                    handler.postDelayed(blinkTask, blinkDelay);
                } catch (Exception e) {
                }
            }
        }
    };

    /**
     * Starts false, so the first run of a fresh sequence turns the torch on.
     */
    public boolean torchOn;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Any exception is swallowed, including the NullPointerException thrown when no camera was
        // ever opened.
        try {
            camera.stopPreview();
            camera.release();
        } catch (Exception e) {

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.colorflash_check_flash);

        /** Ads **/
        //Google Ad
        String base_ad_id=(getResources().getString(R.string.ADMOB_NATIVE));
        Preconditions.checkNotNull(this, "context cannot be null");
        // The native ad unit id comes from resources, and both listeners are attached to this
        // builder before zze builds the loader.
        zzaaq builder = zzzy.zzb().zzc(this, base_ad_id, new zzapy());
        NativeAdLoadedListener nativeAdListener = new NativeAdLoadedListener(this);
        try {
            builder.zzm(new zzatv(nativeAdListener));
        } catch (RemoteException e) {
            zzbbk.zzj("Failed to add google native ad listener", e);
        }
        NativeAdEventListener layout = new NativeAdEventListener(this);

        try {
            builder.zzf(new zzyo(layout));
        } catch (RemoteException e2) {
            zzbbk.zzj("Failed to set AdListener.", e2);
        }
        AdLoader adLoader;
        try {
            // If building throws, a loader built from zzadh is used instead, so the load call
            // below always has an object to call.
            adLoader=new AdLoader(this, builder.zze(),zzyw.zza);
        } catch (RemoteException e3) {
            zzbbk.zzg("Failed to build AdLoader.", e3);
            adLoader=new AdLoader(this, new zzadh().zzb(), zzyw.zza);
        }
        zzacp requestBuilder = new zzacp();
        requestBuilder.zze("YOUR_TEST_DEVICE_ID");
        zzacq adRequest = new zzacq(requestBuilder, null);
        // A failed load is only logged, and screen setup continues below.
        try {
            adLoader.loader.zze(adLoader.requestFactory.zza(adLoader.context, adRequest));
        } catch (RemoteException e4) {
            zzbbk.zzg("Failed to load ad.", e4);
        }


        tickCount = 0L;

        // Both seek bars share this activity as their listener, and onProgressChanged tells them
        // apart by view id.
        this.timeSeekBar = findViewById(R.id.seekBar_timeoblink);
        this.timeSeekBar.setOnSeekBarChangeListener(this);

        this.blinksSeekBar = findViewById(R.id.seekBar_numofblinks);
        this.blinksSeekBar.setOnSeekBarChangeListener(this);

        blinksText = findViewById(R.id.num_blinks);
        timeText = findViewById(R.id.time);
        submitButton = findViewById(R.id.btnSubmit1);
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo[] netInfo = connectivityManager.getAllNetworkInfo();
            if (netInfo != null) {
                int length = netInfo.length;
                int i = 0;
                while (i < length && netInfo[i].getState() != android.net.NetworkInfo.State.CONNECTED) {
                    i++;
                }
            }
        }

        // getSupportActionBar returns null when the theme has no action bar; the resulting
        // exception is swallowed and the default bar is left as is.
        try {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#2B2A29")));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception localException) {
        }

        submitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                try {
                    // This check only shows a dialog: the camera is still opened and turnOnFlash
                    // still runs, and turnOnFlash checks the feature again.
                    hasFlash = getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.camera.flash");
                    if (!hasFlash) {
                        AlertDialog alert = new AlertDialog.Builder(ColorFlash_Flashtest_Check.this).create();
                        alert.setTitle("ALert-Message");
                        alert.setMessage("Sorry, your device doesn't support flash light!");
                        alert.setButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        alert.show();
                    }
                } catch (Exception ex) {
                }
                try {
                    // Camera.open opens the first back-facing camera; if it throws, camera and
                    // cameraParameters keep their earlier values.
                    camera = Camera.open();
                    cameraParameters = camera.getParameters();
                } catch (Exception ex) {
                }

                // Reset before turnOnFlash so blinkTask counts this press's ticks from zero.
                tickCount = 0;
                turnOnFlash();
            }
        });


    }

    protected void turnOnFlash() {
        try {
            hasFlash = getApplicationContext().getPackageManager().
                    hasSystemFeature("android.hardware.camera.flash");
            if (hasFlash) {
                // The camera is opened here only when the submit handler left the field null.
                if (camera == null) {
                    try {
                        camera = Camera.open();
                        cameraParameters = camera.getParameters();
                    } catch (Exception ex) {
                    }
                }
                blinking = true;
                // A sequence still running is dropped, so one task toggles the torch. Posts the
                // first toggle immediately; later toggles follow at blinkDelay.
                handler.removeCallbacks(blinkTask);
                handler.post(blinkTask);
            } else {
                // Without a flash no task is posted, and the dialog's button is handled by
                // NoFlashDialogListener.
                AlertDialog alert = new AlertDialog.Builder(ColorFlash_Flashtest_Check.this).create();
                alert.setTitle("Message");
                alert.setMessage("Sorry, your device doesn't support flash light!");
                alert.setButton("OK", new NoFlashDialogListener(ColorFlash_Flashtest_Check.this));
                alert.show();
            }
        } catch (Exception ex) {

        }
    }

    public void onDestroy() {
        super.onDestroy();
        try {
            // Same release as on back press; exceptions from a missing or already released camera
            // are swallowed.
            camera.stopPreview();
            camera.release();
        } catch (Exception e) {

        }
    }

    /**
     * Both bars map progress with an offset so neither value reaches zero: time progress 0 gives
     * 10 ms and 290 gives 300 ms; blinks progress 0 gives 1 blink and 3 gives 4.
     */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.seekBar_timeoblink:
                timeText.setText("" + (10 + progress) + "ms");
                blinkDelay = (10 + progress);
                break;
            case R.id.seekBar_numofblinks:
                blinksText.setText("" + (progress + 1) + "blinks");
                blinkCount = (1 + progress);
                break;
        }

    }

    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
