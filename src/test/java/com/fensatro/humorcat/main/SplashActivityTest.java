/*
 * Checks how SplashActivity reacts to the version_code it fetches. A value that is not newer opens
 * MainActivity. A newer one shows an update dialog that opens the store listing, and a failed
 * fetch shows a dialog that only closes the splash. The file served is named by the
 * remote.config.file system property; launch() sets it for each test and restoreServedFile() puts
 * it back afterwards.
 */
package com.fensatro.humorcat.main;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import app.jalreria.VersionCheckListener;
import com.fensatro.humorcat.R;
import com.google.android.gms.tasks.Tasks;
import java.io.File;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Captured before any test changes it, so the property returns to the value the run started
     * with.
     */
    private final String servedBefore = System.getProperty("remote.config.file");

    @After
    public void restoreServedFile() {
        if (servedBefore == null) {
            System.clearProperty("remote.config.file");
        } else {
            System.setProperty("remote.config.file", servedBefore);
        }
    }

    /** Serves the given properties text (null: no file) and launches the splash, letting the fetch finish. */
    private SplashActivity launch(String served) throws Exception {
        File file = File.createTempFile("served", ".properties");
        file.deleteOnExit();
        if (served == null) {
            // Deleting the new file leaves a path that does not exist, which makes the fetch fail.
            file.delete();
        } else {
            Files.write(file.toPath(), served.getBytes("UTF-8"));
        }
        System.setProperty("remote.config.file", file.getPath());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idling lets the fetch's completion run, so the splash has already reacted when it is
        // returned.
        ShadowLooper.idleMainLooper();
        return splash;
    }

    private static Intent nextStarted() {
        // Each call consumes the recorded intent, so later calls see only activities started after
        // it.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Shows the dialog's message and clicks its only button. */
    private static String clickDialog() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // Clicking the positive button runs the dialog's action, and idling then processes
        // whatever that action posts.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return message;
    }

    @Test
    public void servedCurrentVersionOpensMain() throws Exception {
        // 17 is not newer, so the splash goes straight to MainActivity and finishes.
        SplashActivity splash = launch("version_code=17\n");
        assertEquals(splash.getString(R.string.desc_version_checking),
                ((TextView) splash.findViewById(R.id.textview_splash)).getText().toString());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void servedNewerVersionAsksForUpdate() throws Exception {
        // 18 is newer, so the splash stays open until the dialog is answered.
        SplashActivity splash = launch("version_code=18\n");
        assertFalse(splash.isFinishing());
        assertEquals(splash.getString(R.string.desc_update_required), clickDialog());
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link ends with this package's id, so the intent opens the app's own listing.
        assertTrue(store.getDataString().endsWith("id=" + splash.getPackageName()));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void failedFetchOffersOnlyClose() throws Exception {
        SplashActivity splash = launch(null);
        assertEquals(splash.getString(R.string.desc_version_failed), clickDialog());
        // On failure nothing is started; the button only finishes the splash.
        assertNull(nextStarted());
        assertTrue(splash.isFinishing());
    }

    /** VersionCheckListener's lookup: the activated value wins, then the defaults, else 0. */
    @Test
    public void versionLookupPrefersActivatedThenDefaultsElseZero() throws Exception {
        SplashActivity splash = launch(null);
        // Clears the failure dialog left by launch, so getLatestDialog below returns the one the
        // listener shows.
        ShadowDialog.reset();
        a.c.c.n.p.l lookup = splash.remoteConfig.g;
        // A listener built directly on the splash lets onComplete run repeatedly with a successful
        // task, and it reads the version afresh each time.
        VersionCheckListener<Boolean> listener = new VersionCheckListener<>(splash);

        lookup.a.put(null);                                           // only the defaults hold it
        lookup.b.put(java.util.Collections.singletonMap("version_code", "18"));
        listener.onComplete(Tasks.forResult(true));
        // 18 is newer, so the update dialog appears and no activity is started.
        assertEquals(splash.getString(R.string.desc_update_required),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertNull(nextStarted());

        lookup.a.put(java.util.Collections.singletonMap("version_code", "17")); // activated wins over defaults
        listener.onComplete(Tasks.forResult(true));
        // With both 17 and 18 held, 17 is used; it is not newer, so MainActivity is started.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        lookup.a.put(null);                                           // neither: 0, which is not newer
        lookup.b.put(null);
        listener.onComplete(Tasks.forResult(true));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
