package app.viewmodel;

import app.jalreria.Joke;

import a.c.b.b.x.y;

import android.app.Application;
import android.content.Context;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import t.o.q;

import v.j.b.h;

/**
 * Holds the two joke lists and the selected index. Each list is read from its asset once and then
 * reused.
 */
public final class JokeViewModel extends t.o.a_2 {
    public q<List<Joke>> azJokes = new q<>();
    public q<List<Joke>> dadJokes = new q<>();
    public q<Integer> selectedIndex = new q<>();

    public JokeViewModel(Application application) {
        super(application);
        if (application == null) {
            h.a("application");
            throw null;
        }
    }

    public final void selectIndex(int i) {
        selectedIndex.b(Integer.valueOf(i));
    }

    /**
     * Stores -1 and hands back the same holder, so an observer sees the reset value.
     */
    public final q<Integer> resetSelection() {
        selectedIndex.b(-1);
        return selectedIndex;
    }

    public final q<List<Joke>> loadAzJokes(Context context) {
        try {
            String json;
            if (context == null) {
                h.a("context");
                throw null;
            } else if (this.azJokes.a() == null) {
                List<Joke> arrayList = new ArrayList<>();
                // Reading happens on the calling thread. The asset must be a JSON object whose
                // "jokes" array holds objects with string keys "q" and "a". A missing key makes
                // getString throw, and then nothing is stored.
                InputStream stream = context.getAssets().open("azjoke.json");
                v.j.b.h.a(stream, "context.assets.open(\"azjoke.json\")");
                InputStreamReader inputStreamReader = new InputStreamReader(stream, v.o.a_2.a);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
                try {
                    json = y.a(bufferedReader);
                } catch (Throwable th) {
                    // Before the failure propagates, the reader is handed to y.a together with it.
                    // The success path below passes null instead.
                    try {
                        throw th;
                    } finally {
                        y.a(bufferedReader, th);
                    }
                }
                y.a((Closeable) bufferedReader, (Throwable) null);
                JSONArray jokes = new JSONObject(json).getJSONArray("jokes");
                int length = jokes.length();
                for (int i = 0; i < length; i++) {
                    JSONObject jokeObject = jokes.getJSONObject(i);
                    String question = jokeObject.getString("q");
                    String answer = jokeObject.getString("a");
                    h.a(question, "question");
                    h.a(answer, "answer");
                    arrayList.add(new Joke(question, answer));
                }
                this.azJokes.b(arrayList);
            }
            return this.azJokes;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Same steps as loadAzJokes, reading dadjoke.json into dadJokes.
     */
    public final q<List<Joke>> loadDadJokes(Context context) {
        try {
            String json;
            if (context == null) {
                h.a("context");
                throw null;
            } else if (this.dadJokes.a() == null) {
                List<Joke> arrayList = new ArrayList<>();
                InputStream stream = context.getAssets().open("dadjoke.json");
                v.j.b.h.a(stream, "context.assets.open(\"dadjoke.json\")");
                InputStreamReader inputStreamReader = new InputStreamReader(stream, v.o.a_2.a);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
                try {
                    json = y.a(bufferedReader);
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        y.a(bufferedReader, th);
                    }
                }
                y.a((Closeable) bufferedReader, (Throwable) null);
                JSONArray jokes = new JSONObject(json).getJSONArray("jokes");
                int length = jokes.length();
                for (int i = 0; i < length; i++) {
                    JSONObject jokeObject = jokes.getJSONObject(i);
                    String question = jokeObject.getString("q");
                    String answer = jokeObject.getString("a");
                    h.a(question, "question");
                    h.a(answer, "answer");
                    arrayList.add(new Joke(question, answer));
                }
                this.dadJokes.b(arrayList);
            }
            return this.dadJokes;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged. The return type
        // only lets callers write throw.
        throw (T) thrown;
    }
}
