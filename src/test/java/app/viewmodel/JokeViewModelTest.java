/*
 * Checks that JokeViewModel reads the jokes asset only once and rejects a joke that lacks its
 * answer. assetsWith gives each load its own asset set. The test can therefore change the file
 * between calls and see whether the model reads it again.
 */
package app.viewmodel;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import app.jalreria.Joke;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class JokeViewModelTest {

    /** A context whose assets hold only azjoke.json with the given text. */
    private static Context assetsWith(String json) throws Exception {
        // Writes a throwaway zip laid out like an APK with a single assets/azjoke.json entry, then
        // makes it the only asset path of a new AssetManager through reflection, because that
        // constructor and addAssetPath are not public API.
        File apk = File.createTempFile("assets", ".apk");
        apk.deleteOnExit();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/azjoke.json"));
            zip.write(json.getBytes("UTF-8"));
        }
        AssetManager assets = AssetManager.class.getDeclaredConstructor().newInstance();
        AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, apk.getPath());
        // The wrapper overrides only getAssets; everything else comes from the test application.
        return new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };
    }

    @Test
    public void jokesAreReadOnceAndAMissingKeyThrows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JokeViewModel model = new JokeViewModel(app);
        List<Joke> first = model.loadAzJokes(assetsWith("{\"jokes\":[{\"q\":\"Q1\",\"a\":\"A1\"},{\"q\":\"Q2\",\"a\":\"A2\"}]}")).getValue();
        assertEquals(2, first.size());
        // Entries keep their file order, with q read into question and a into answer.
        assertEquals("Q2", first.get(1).question);
        assertEquals("A2", first.get(1).answer);
        // a second call keeps the list already read, whatever the assets hold now
        assertSame(first, model.loadAzJokes(assetsWith("{\"jokes\":[]}")).getValue());

        JokeViewModel broken = new JokeViewModel(app);
        try {
            broken.loadAzJokes(assetsWith("{\"jokes\":[{\"q\":\"Q1\"}]}"));
            fail("a joke without \"a\" must throw");
        } catch (JSONException expected) {
            // A failed parse leaves no value behind in azJokes.
            assertNull(broken.azJokes.getValue());
        }
    }
}
