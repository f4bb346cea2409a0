/*
 * Full-screen color light: horizontal swipes step the background through the color array and save
 * the chosen color as an int under "Color" in the "Settings" preferences, and vertical swipes
 * raise or lower window brightness in 0.1 steps. onCreate reads the timing and shake settings and
 * attaches a ScreenlightSensorHandler to a single ShakeDetector. onResume registers that detector
 * for the accelerometer and the proximity sensor according to the "Shake" and "Proximity"
 * switches, and onPause and back press unregister it. onStop blacks out the screen with
 * setScreenDark, and setScreenBright restores full brightness with the saved color.
 */
package telletor.colorflashlight.Activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.phototoolapp.multicolor.flashlight.ledflashlight.multicolorsflashlight.R;

import java.util.Calendar;

import unnamed.ScreenlightSensorHandler;
import unnamed.ShakeDetector;

public class ColorFlash_Screenlight extends AppCompatActivity implements View.OnClickListener
{
    public RelativeLayout screenLayout;
    public Button turnOffButton;
    /**
     * Window brightness set by vertical swipes, in the 0.0 to 1.0 range of
     * WindowManager.LayoutParams.screenBrightness.
     */
    public float brightness = 1.0f;
    public long startTimeMillis;
    public ImageView handOneView;
    public ImageView handTwoView;
    public float touchDownY;
    public float touchUpY;
    public float touchDownX;
    public float touchUpX;
    public SharedPreferences settings;
    public SharedPreferences.Editor editor;
    public int shakePauseValue;
    /**
     * Position in colorArray; it starts one past the last entry, so it names no color until the
     * first swipe.
     */
    public int colorIndex;
    public int delayValue;
    public String[] colorArray;
    public SensorManager sensorManager;
    /**
     * One detector object serves both the accelerometer and the proximity registration, so a
     * single unregisterListener call detaches both.
     */
    public ShakeDetector shakeListener;
    public Boolean screenFlag;
    public long lastShakeTime;

    public Boolean proximityEnabled;
    public Boolean shakeFlag;
    public Boolean proximityFlag;

    public Handler handler;

    @Override
    public void onBackPressed()
    {
        // Unregister before leaving so the detector gets no more sensor events for this screen.
        disableSensors();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.colorflash_activity_screenlight);
        this.settings = getSharedPreferences("Settings", MODE_PRIVATE);
        this.editor = this.settings.edit();
        this.shakeFlag = false;
        this.screenFlag = false;
        // Both values are stored as strings, so Integer.parseInt throws NumberFormatException if a
        // non-numeric string was saved; the default 2000 applies only when the key is absent.
        this.shakePauseValue = Integer.parseInt(this.settings.getString("ShakePausaValue", "2000"));
        this.delayValue = Integer.parseInt(this.settings.getString("DelayValue", "2000"));
        this.sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        this.screenLayout = (RelativeLayout) findViewById(R.id.activity_screenlight);
        this.turnOffButton = (Button) findViewById(R.id.turn_off);
        this.turnOffButton.setAlpha(0.5f);
        this.shakeListener = new ShakeDetector();
        this.shakeListener.speedThreshold = this.settings.getInt("ShakeSpeed", 30);
        this.colorArray = getResources().getStringArray(R.array.colorArray);
        // Example with five colors: the index starts at 5. A right swipe fails 5 < 4, shows entry
        // 4 and leaves the index at 5. A left swipe decrements it to 4 and also shows entry 4.
        this.colorIndex = this.colorArray.length;
        this.startTimeMillis = Calendar.getInstance().getTimeInMillis();
        this.handTwoView = (ImageView) findViewById(R.id.handtwo);
        this.handOneView = (ImageView) findViewById(R.id.handone);
        this.handOneView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.zoominout));
        this.handTwoView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.blink));
        this.turnOffButton.setOnClickListener(this);
        this.shakeListener.listener = new ScreenlightSensorHandler(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Only DOWN and UP are handled; a gesture is judged by comparing their coordinates, and
        // the moves in between are ignored.
        switch (event.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
                this.touchDownX = event.getX();
                this.touchDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                this.touchUpX = event.getX();
                this.touchUpY = event.getY();
                // Horizontal checks come first, so a diagonal swipe with more than 100 px of
                // horizontal travel changes the color even if it also moved more than 100 px
                // vertically.
                if (this.touchDownX < this.touchUpX && this.touchUpX - this.touchDownX > 100.0f)
                {
                    String color;
                    // Steps forward until the last entry and then stays there: once colorIndex
                    // reaches length - 1, further right swipes keep showing the last color.
                    if (this.colorIndex < this.colorArray.length - 1)
                    {
                        this.colorIndex++;
                        this.screenLayout.setBackgroundColor(Color.parseColor(this.colorArray[this.colorIndex]));
                        this.editor.remove("Color");
                        color = this.colorArray[this.colorIndex];
                    }
                    else
                    {
                        this.screenLayout.setBackgroundColor(Color.parseColor(this.colorArray[this.colorArray.length - 1]));
                        this.editor.remove("Color");
                        color = this.colorArray[this.colorArray.length - 1];
                    }
                    // Stores the parsed ARGB int rather than the string because setScreenBright
                    // reads it back with getInt; commit writes synchronously, before the next
                    // swipe is handled.
                    this.editor.putInt("Color", Color.parseColor(color));
                    this.editor.commit();
                }
                else if (this.touchDownX > this.touchUpX && this.touchDownX - this.touchUpX > 100.0f)
                {
                    String color;
                    // At index 0 a left swipe wraps to the last entry but leaves colorIndex at 0,
                    // so the next left swipe wraps again and a right swipe moves to entry 1.
                    if (this.colorIndex > 0)
                    {
                        this.colorIndex--;
                        this.screenLayout.setBackgroundColor(Color.parseColor(this.colorArray[this.colorIndex]));
                        this.editor.remove("Color");
                        color = this.colorArray[this.colorIndex];
                    }
                    else
                    {
                        this.screenLayout.setBackgroundColor(Color.parseColor(this.colorArray[this.colorArray.length - 1]));
                        this.editor.remove("Color");
                        color = this.colorArray[this.colorArray.length - 1];
                    }
                    this.editor.putInt("Color", Color.parseColor(color));
                    this.editor.commit();
                }
                else if (this.touchDownY < this.touchUpY && this.touchUpY - this.touchDownY > 100.0f)
                {
                    // brightness starts at 1.0, as setScreenBright sets it, so the first down swipe
                    // gives full brightness and the first up swipe 0.9.
                    if (this.brightness < 0.9d)
                    {
                        this.brightness = (float) (this.brightness + 0.1d);
                    }
                    else
                    {
                        this.brightness = 1.0f;
                    }
                    // The new brightness takes effect only once the changed attributes are set
                    // back on the window.
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.screenBrightness = this.brightness;
                    getWindow().setAttributes(params);
                }
                else if (this.touchDownY > this.touchUpY && this.touchDownY - this.touchUpY > 100.0f)
                {
                    // Steps down by 0.1, so 1.0 becomes 0.9 and so on; once brightness is at or
                    // below 0.1 it is set to 0.0 rather than going negative, because a negative
                    // screenBrightness means no override of the system setting.
                    if (this.brightness > 0.1d)
                    {
                        this.brightness = (float) (this.brightness - 0.1d);
                    }
                    else
                    {
                        this.brightness = 0.0f;
                    }
                    WindowManager.LayoutParams params2 = getWindow().getAttributes();
                    params2.screenBrightness = this.brightness;
                    getWindow().setAttributes(params2);
                }
                // Redraws the root layout after every UP, whether or not it was a swipe.
                findViewById(R.id.activity_screenlight).invalidate();
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        // Immersive sticky full screen is requested only on devices lacking a hardware back or
        // home key, and it is re-applied on each focus gain.
        if (hasFocus && (!KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK) || !KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_HOME)))
        {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.turn_off:
                finish();
            default:
        }
    }

    @Override
    public void onPause()
    {
        disableSensors();
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Turning shake off calls disableSensors, which removes every registration of the
        // detector. It runs before the proximity check, so proximity can still be registered
        // afterwards.
        if (this.settings.getBoolean("Shake", true))
        {
            enableShakeSensor();
        }
        else
        {
            disableSensors();
        }
        if (this.settings.getBoolean("Proximity", true))
        {
            enableProximitySensor();
        }
    }

    @Override
    public void onStop()
    {
        // Drops window brightness to 0 and the background to black each time the activity stops.
        setScreenDark();
        super.onStop();
    }

    public void enableProximitySensor()
    {
        // Proximity uses SENSOR_DELAY_NORMAL and the accelerometer SENSOR_DELAY_UI, and both
        // deliver to the same detector. If the device has no proximity sensor, getDefaultSensor
        // returns null and nothing is registered.
        this.sensorManager.registerListener(this.shakeListener, this.sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_NORMAL);
        this.proximityEnabled = true;
    }

    public void disableSensors()
    {
        // Removes the detector from every sensor it was registered with, accelerometer and
        // proximity alike.
        this.sensorManager.unregisterListener(this.shakeListener);
        this.proximityEnabled = false;
    }

    public void enableShakeSensor()
    {
        this.sensorManager.registerListener(this.shakeListener, this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
    }

    public void setScreenDark()
    {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.screenBrightness = 0.0f;
        getWindow().setAttributes(params);
        this.screenLayout.setBackgroundColor(Color.BLACK);
    }

    public void setScreenBright()
    {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.screenBrightness = 1.0f;
        getWindow().setAttributes(params);
        // White when no color was ever saved.
        this.screenLayout.setBackgroundColor(this.settings.getInt("Color", Color.WHITE));
    }
}
