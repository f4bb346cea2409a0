/*
 * Checks the app's launcher wiring and its JSON config parsing under Robolectric. The first test
 * asks the package manager for the app's launcher activities. It then starts each one and looks up
 * its views. The second test builds SignalConfig objects from JSON strings and reads back their
 * fields.
 */
package telletor.colorflashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.util.JsonReader;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.phototoolapp.multicolor.flashlight.ledflashlight.multicolorsflashlight.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import unnamed.SignalConfig;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    @Test
    @SuppressWarnings("unchecked")
    public void launcherEntriesStartResumedWithTheirViews() throws Exception {
        // The query is limited to this app's own package, so launcher entries of other installed
        // packages cannot appear in the list.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<String> names = new ArrayList<>();
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0)) {
            names.add(info.activityInfo.name);
        }
        // This expects exactly two launcher activities, and in this order, because the view ids
        // below are matched to them by position.
        assertEquals(List.of("telletor.colorflashlight.Activity.ColorFlash_Flashlight",
                "telletor.colorflashlight.Activity.ColorFlash_flash_options"), names);
        // views[i] is the view that must exist in the activity named by names.get(i). The array
        // has to keep the same length and order as the expected list above.
        int[] views = {R.id.turn_on_off_flashlight_button, R.id.seekBar_battery};
        for (int i = 0; i < names.size(); i++) {
            // Class.forName returns Class<?>, so this cast is unchecked and needs the annotation
            // on the method. A name that is not an Activity subclass would only fail when the
            // class is built.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(names.get(i));
            // setup() drives the activity through create, start, resume and visible, so the next
            // line can expect RESUMED.
            AppCompatActivity activity = (AppCompatActivity) Robolectric.buildActivity(type).setup().get();
            assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
            assertNotNull(activity.findViewById(views[i]));
            // Every launcher activity is expected to inflate a view with the icback id as well as
            // its own view.
            assertNotNull(activity.findViewById(R.id.icback));
        }
    }

    @Test
    public void signalConfigKeepsParamsAndDictionaryAndSkipsUnknownKeys() throws Exception {
        // The "extra" key holds a nested object and array. Parsing must step over the whole value
        // for signal_dictionary to be read after it.
        SignalConfig config = new SignalConfig(new JsonReader(new StringReader(
                "{\"params\":\"abc\",\"extra\":{\"x\":[1,2]},\"signal_dictionary\":{\"a\":\"1\",\"b\":\"2\"}}")));
        assertEquals("abc", config.requestId);
        assertEquals("1", config.signalDictionary.getString("a"));
        assertEquals("2", config.signalDictionary.getString("b"));
        // A size of 2 shows that nothing from "extra" was added to the dictionary.
        assertEquals(2, config.signalDictionary.size());
        // An empty JSON object is expected to leave requestId as an empty string, not null.
        assertTrue(new SignalConfig(new JsonReader(new StringReader("{}"))).requestId.isEmpty());
    }
}
