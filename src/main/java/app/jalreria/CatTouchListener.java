/*
 * Drives a HumorFragment through its joke cycle from touches on the cat. A press only calls the
 * fragment's alarm trigger. A release moves faceState on: SMILE becomes QUESTION and shows the
 * current question. QUESTION becomes ANSWER and reveals the answer views and text. ANSWER goes
 * back to QUESTION after stepping to the next joke in the active language's list. That step wraps
 * to the first joke with a toast and saves the new index to the default shared preferences. Every
 * release ends by redrawing face and tail from the resulting faceState.
 */
package app.jalreria;

import app.ViewIds;

import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.fensatro.humorcat.R;
import com.sdsmdg.harjot.vectormaster.VectorMasterView;

import kotlin.jvm.internal.Intrinsics;

public final class CatTouchListener implements View.OnTouchListener {
    /**
     * Shared with the fragment: this listener reads and writes its faceState, krMode, krIndex and
     * enIndex directly.
     */
    public final HumorFragment fragment;

    public CatTouchListener(HumorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The view argument may be null, but a null event throws here before any state changes.
        Intrinsics.checkNotNullParameter(motionEvent, "motionEvent");
        Joke joke;

        // Other actions, such as move or cancel, do nothing but are still consumed.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press never advances the cycle; only the matching release does.
                HumorFragment.triggerAlarm(fragment);
                break;
            case MotionEvent.ACTION_UP:
                // ALARM matches no case, so a release in that state leaves faceState unchanged and
                // only redraws face and tail below.
                switch (fragment.faceState) {
                    case SMILE:
                        fragment.faceState = MessageType.QUESTION;
                        fragment.showQuestion();

                        // The question shown is whatever currentHumor returns at release time, so
                        // it follows the active language and index.
                        joke = fragment.currentHumor();
                        AppCompatTextView textView_joke = (AppCompatTextView) fragment.requireView().findViewById(ViewIds.textView_joke);
                        Intrinsics.checkNotNullExpressionValue(textView_joke, "textView_joke");
                        textView_joke.setText(joke.question);

                        break;
                    case QUESTION:
                        fragment.faceState = MessageType.ANSWER;
                        fragment.showQuestion();

                        VectorMasterView svg_cat_answer = (VectorMasterView) fragment.requireView().findViewById(ViewIds.svg_cat_answer);
                        Intrinsics.checkNotNullExpressionValue(svg_cat_answer, "svg_cat_answer");
                        // Only this branch makes the answer balloon and text visible. The ANSWER
                        // branch below clears the answer text but does not hide these views.
                        svg_cat_answer.setVisibility(View.VISIBLE);
                        AppCompatTextView textView_answer = (AppCompatTextView) fragment.requireView().findViewById(ViewIds.textView_answer);
                        Intrinsics.checkNotNullExpressionValue(textView_answer, "textView_answer");
                        textView_answer.setVisibility(View.VISIBLE);

                        joke = fragment.currentHumor();
                        textView_answer = (AppCompatTextView) fragment.requireView().findViewById(ViewIds.textView_answer);
                        Intrinsics.checkNotNullExpressionValue(textView_answer, "textView_answer");
                        textView_answer.setText(joke.answer);

                        break;
                    case ANSWER:
                        fragment.faceState = MessageType.QUESTION;
                        fragment.showQuestion();

                        // Only the active language's index advances; the other list keeps its
                        // position. Example: with three Korean-mode jokes and krIndex 2, the
                        // increment gives 3, which is above 2, so the toast shows and krIndex
                        // resets to 0.
                        if (fragment.krMode) {
                            fragment.krIndex++;
                            if (fragment.krIndex > fragment.krHumors.size() - 1) {
                                Toast.makeText(fragment.requireContext(), this.fragment.getString(R.string.msg_read_all), Toast.LENGTH_LONG).show();
                                fragment.krIndex = 0;
                            }
                        } else {
                            fragment.enIndex++;
                            if (fragment.enIndex > fragment.enHumors.size() - 1) {
                                Toast.makeText(fragment.requireContext(), this.fragment.getString(R.string.msg_read_all), Toast.LENGTH_LONG).show();
                                fragment.enIndex = 0;
                            }
                        }

                        // Read after the wrap, so the question comes from the already corrected
                        // index.
                        joke = fragment.currentHumor();
                        textView_joke = (AppCompatTextView) fragment.requireView().findViewById(ViewIds.textView_joke);
                        Intrinsics.checkNotNullExpressionValue(textView_joke, "textView_joke");
                        textView_joke.setText(joke.question);
                        textView_answer = (AppCompatTextView) fragment.requireView().findViewById(ViewIds.textView_answer);
                        Intrinsics.checkNotNullExpressionValue(textView_answer, "textView_answer");
                        // Clearing the text keeps the previous answer from showing next to the new
                        // question.
                        textView_answer.setText("");

                        // The saved value is the index after wrapping, stored under the key of the
                        // active language. apply writes in the background without blocking the
                        // touch callback.
                        SharedPreferences.Editor editor = androidx.preference.PreferenceManager.getDefaultSharedPreferences(fragment.requireContext()).edit();
                        int index = fragment.krMode ? fragment.krIndex : fragment.enIndex;
                        String id = fragment.krMode ? "key_index_humor_kr" : "key_index_humor_en";
                        editor.putInt(id, index);
                        editor.apply();
                }
                // Runs after every release branch, including the unmatched ALARM case, and passes
                // the same state to both face and tail.
                fragment.setFaceState(fragment.faceState);
                fragment.setTailState(fragment.faceState);

        }
        // Returning true for every action, ACTION_DOWN included, keeps the view receiving the rest
        // of the gesture. The ACTION_UP case depends on this.
        return true;
    }

}
