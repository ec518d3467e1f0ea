/*
 * Holds two joke lists loaded from bundled JSON assets and a selected index, each as
 * MutableLiveData for observers. loadAzJokes and loadDadJokes read their asset file only while the
 * matching LiveData has no value. They parse each entry's q and a strings into a Joke, publish the
 * list and return the same LiveData, so later calls return the cached list without reading again.
 * selectIndex and resetSelection write the shared index, with -1 meaning no selection.
 */
package app.viewmodel;

import app.jalreria.Joke;

import kotlin.io.CloseableKt;

import android.app.Application;
import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

public final class JokeViewModel extends androidx.lifecycle.AndroidViewModel {
    public MutableLiveData<List<Joke>> azJokes = new MutableLiveData<>();
    public MutableLiveData<List<Joke>> dadJokes = new MutableLiveData<>();
    public MutableLiveData<Integer> selectedIndex = new MutableLiveData<>();

    public JokeViewModel(Application application) {
        super(application);
        if (application == null) {
            Intrinsics.checkNotNullParameter(application, "application");
            throw null;
        }
    }

    public final void selectIndex(int i) {
        // setValue must be called on the main thread.
        selectedIndex.setValue(Integer.valueOf(i));
    }

    public final MutableLiveData<Integer> resetSelection() {
        // -1 matches no row index, so an adapter comparing it with positions highlights nothing.
        selectedIndex.setValue(-1);
        return selectedIndex;
    }

    public final MutableLiveData<List<Joke>> loadAzJokes(Context context) {
        try {
            String json;
            if (context == null) {
                Intrinsics.checkNotNullParameter(context, "context");
                throw null;
            } else if (this.azJokes.getValue() == null) {
                List<Joke> arrayList = new ArrayList<>();
                // Opens a file from the app's assets; a missing file throws an IOException, which
                // sneakyThrow rethrows unchecked.
                InputStream stream = context.getAssets().open("azjoke.json");
                Intrinsics.checkNotNullExpressionValue(stream, "context.assets.open(\"azjoke.json\")");
                InputStreamReader inputStreamReader = new InputStreamReader(stream, kotlin.text.Charsets.UTF_8);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
                try {
                    // readText reads the whole stream into one string before any parsing.
                    json = kotlin.io.TextStreamsKt.readText(bufferedReader);
                } catch (Throwable th) {
                    // Before the failure propagates, the reader is handed to closeFinally together with it.
                    // The success path below passes null instead.
                    try {
                        throw th;
                    } finally {
                        CloseableKt.closeFinally(bufferedReader, th);
                    }
                }
                // On success the reader is closed with no cause, so a failure while closing is
                // thrown on its own.
                CloseableKt.closeFinally(bufferedReader, null);
                // Expects a top-level object whose jokes key holds an array. getJSONArray,
                // getJSONObject and getString throw JSONException when a key is missing or has the
                // wrong type, and the load then fails with nothing published.
                JSONArray jokes = new JSONObject(json).getJSONArray("jokes");
                int length = jokes.length();
                for (int i = 0; i < length; i++) {
                    JSONObject jokeObject = jokes.getJSONObject(i);
                    String question = jokeObject.getString("q");
                    String answer = jokeObject.getString("a");
                    Intrinsics.checkNotNullExpressionValue(question, "question");
                    Intrinsics.checkNotNullExpressionValue(answer, "answer");
                    arrayList.add(new Joke(question, answer));
                }
                // Published only after every entry has parsed, so a partial list is never set.
                this.azJokes.setValue(arrayList);
            }
            return this.azJokes;
        } catch (Throwable e) {
            // Rethrows any failure, including a checked IOException or JSONException, without
            // declaring it.
            throw sneakyThrow(e);
        }
    }

    public final MutableLiveData<List<Joke>> loadDadJokes(Context context) {
        try {
            String json;
            if (context == null) {
                Intrinsics.checkNotNullParameter(context, "context");
                throw null;
            } else if (this.dadJokes.getValue() == null) {
                List<Joke> arrayList = new ArrayList<>();
                // Same steps as loadAzJokes, reading dadjoke.json into the dadJokes cache.
                InputStream stream = context.getAssets().open("dadjoke.json");
                Intrinsics.checkNotNullExpressionValue(stream, "context.assets.open(\"dadjoke.json\")");
                InputStreamReader inputStreamReader = new InputStreamReader(stream, kotlin.text.Charsets.UTF_8);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
                try {
                    json = kotlin.io.TextStreamsKt.readText(bufferedReader);
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        CloseableKt.closeFinally(bufferedReader, th);
                    }
                }
                CloseableKt.closeFinally(bufferedReader, null);
                JSONArray jokes = new JSONObject(json).getJSONArray("jokes");
                int length = jokes.length();
                for (int i = 0; i < length; i++) {
                    JSONObject jokeObject = jokes.getJSONObject(i);
                    String question = jokeObject.getString("q");
                    String answer = jokeObject.getString("a");
                    Intrinsics.checkNotNullExpressionValue(question, "question");
                    Intrinsics.checkNotNullExpressionValue(answer, "answer");
                    arrayList.add(new Joke(question, answer));
                }
                this.dadJokes.setValue(arrayList);
            }
            return this.dadJokes;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original exception object is thrown unchanged; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
