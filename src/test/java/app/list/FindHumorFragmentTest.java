/*
 * Checks the find-joke list opened from the humor tab. The list marks the saved joke; picking a
 * row stores that choice, shows it on the main screen and closes the list; cancel closes it with
 * nothing changed. The saved position lives in default shared preferences under key_index_humor_kr
 * and is written before the activity starts, so the list can read it.
 */
package app.list;

import android.widget.TextView;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import com.fensatro.humorcat.R;
import com.fensatro.humorcat.main.MainActivity;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FindHumorFragmentTest {

    private MainActivity main;

    /**
     * Runs 200 ms of main-looper time after the click, so the fragment transactions the click
     * posts have run before anything is asserted.
     */
    private void click(int id) {
        main.findViewById(id).performClick();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    }

    private RecyclerView.ViewHolder row(int position) {
        return ((RecyclerView) main.findViewById(R.id.recycler_view_find_humor)).findViewHolderForAdapterPosition(position);
    }

    @Test
    public void findListSelectsJokeAndCloses() {
        // commit() writes synchronously, so index 2 is stored before the activity is built and the
        // list marks row 2.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("key_index_humor_kr", 2).commit();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager fragments = main.getSupportFragmentManager();
        click(R.id.navigation_humor);

        click(R.id.button_find);
        assertEquals(1, fragments.getBackStackEntryCount());
        assertTrue(fragments.findFragmentById(R.id.layout_main_container) instanceof FindHumorFragment);
        assertTrue(row(2).itemView.isSelected());
        assertFalse(row(0).itemView.isSelected());
        // Row 4's question is read before the click, so it can be compared with the main screen's
        // joke text once the list has closed.
        String picked = ((TextView) row(4).itemView.findViewById(R.id.textview_question)).getText().toString();

        row(4).itemView.performClick();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(0, fragments.getBackStackEntryCount());
        assertNull(main.findViewById(R.id.recycler_view_find_humor));
        assertEquals(picked, ((TextView) main.findViewById(R.id.textView_joke)).getText().toString());
        // The picked position is persisted, which is why reopening the list below marks row 4.
        assertEquals(4, PreferenceManager.getDefaultSharedPreferences(main).getInt("key_index_humor_kr", -1));

        click(R.id.button_find);
        assertTrue(row(4).itemView.isSelected());
        // Cancel pops the back stack as well, but it keeps the joke and the index set by the
        // earlier pick.
        click(R.id.button_cancel);
        assertEquals(0, fragments.getBackStackEntryCount());
        assertNull(main.findViewById(R.id.recycler_view_find_humor));
        assertEquals(picked, ((TextView) main.findViewById(R.id.textView_joke)).getText().toString());
    }
}
