/*
 * Checks the humor screen's joke cycle under Robolectric by sending tail presses through the
 * window, then comparing the shown texts with the "jokes" arrays read from the bundled assets.
 * Each press and release on the tail advances one step, alternating question and answer. The test
 * also checks the saved index preference, the wrap-around toast, and that the language button
 * switches to the other asset.
 */
package app.jalreria;

import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.preference.PreferenceManager;
import com.fensatro.humorcat.R;
import com.fensatro.humorcat.main.MainActivity;
import java.io.InputStream;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HumorFragmentTest {

    private MainActivity main;

    private JSONArray jokes(String asset) throws Exception {
        try (InputStream in = main.getAssets().open(asset)) {
            // The "\\A" delimiter makes the Scanner return the whole stream as one token, which is
            // then parsed as a single JSON object.
            return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONArray("jokes");
        }
    }

    private View view(int id) {
        return main.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** A finger on the middle of the tail's touch area, through the window. */
    private void touchTail(int action) {
        View tail = view(R.id.view_tail_touch);
        int[] at = new int[2];
        tail.getLocationInWindow(at);
        // Dispatching through the decor view lets normal hit-testing deliver the event to the tail
        // area at its on-screen centre.
        main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
                at[0] + tail.getWidth() / 2f, at[1] + tail.getHeight() / 2f, 0));
    }

    private void pressAndRelease() {
        touchTail(MotionEvent.ACTION_DOWN);
        touchTail(MotionEvent.ACTION_UP);
        // Idling runs whatever the release posted before the next assertion reads the views.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void tailStepsThroughJokesAndLanguageSwitches() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The humor tab is selected through the navigation item, and 200 ms lets the screen
        // appear.
        view(R.id.navigation_humor).performClick();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(main);
        JSONArray kr = jokes("azjoke.json");

        // While the tail is held, the alarm face shows; on release the first question appears.
        touchTail(MotionEvent.ACTION_DOWN);
        assertEquals(View.VISIBLE, view(R.id.svg_cat_face_alarm).getVisibility());
        touchTail(MotionEvent.ACTION_UP);
        assertEquals(View.VISIBLE, view(R.id.textView_joke).getVisibility());
        assertEquals(kr.getJSONObject(0).getString("q"), text(R.id.textView_joke));
        pressAndRelease();
        assertEquals(View.VISIBLE, view(R.id.textView_answer).getVisibility());
        assertEquals(kr.getJSONObject(0).getString("a"), text(R.id.textView_answer));
        pressAndRelease();
        assertEquals(kr.getJSONObject(1).getString("q"), text(R.id.textView_joke));
        // After joke 0's answer, the next press shows joke 1, and the saved index becomes 1.
        assertEquals(1, prefs.getInt("key_index_humor_kr", -1));

        // Each remaining joke takes two presses, question then answer, so the loop ends on the
        // last answer with no toast yet.
        for (int i = 2; i < kr.length(); i++) {
            pressAndRelease();
            pressAndRelease();
        }
        assertEquals(0, ShadowToast.shownToastCount());
        // Two more presses wrap the list: a "read all" toast is shown, joke 0's question returns,
        // and the index is saved as 0.
        pressAndRelease();
        pressAndRelease();
        assertEquals(main.getString(R.string.msg_read_all), ShadowToast.getTextOfLatestToast());
        assertEquals(kr.getJSONObject(0).getString("q"), text(R.id.textView_joke));
        assertEquals(0, prefs.getInt("key_index_humor_kr", -1));

        // The language button sets key_kr_humor_yn to false, so the next press shows the first
        // question from the other asset.
        view(R.id.button_lang).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(prefs.getBoolean("key_kr_humor_yn", true));
        pressAndRelease();
        assertEquals(jokes("dadjoke.json").getJSONObject(0).getString("q"), text(R.id.textView_joke));
    }
}
