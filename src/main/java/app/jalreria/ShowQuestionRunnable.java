/*
 * Resets a HumorFragment to the question view of its current joke. It shows the question text,
 * empties the answer text, and sets faceState to QUESTION and redraws the face. It then calls
 * showQuestion and hideAnswer. As a Runnable it can be posted to run later, and requireView makes
 * it throw if the fragment has no view by then.
 */
package app.jalreria;

import app.ViewIds;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.internal.Intrinsics;

public final class ShowQuestionRunnable implements Runnable {
    public final HumorFragment outer;

    public ShowQuestionRunnable(HumorFragment outer) {
        this.outer = outer;
    }

    public final void run() {
        Joke joke = HumorFragment.getCurrentHumor(outer);
        AppCompatTextView textView_joke = (AppCompatTextView) outer.requireView().findViewById(ViewIds.textView_joke);
        Intrinsics.checkNotNullExpressionValue(textView_joke, "textView_joke");
        textView_joke.setText(joke.question);
        AppCompatTextView textView_answer = (AppCompatTextView) outer.requireView().findViewById(ViewIds.textView_answer);
        Intrinsics.checkNotNullExpressionValue(textView_answer, "textView_answer");
        textView_answer.setText("");
        outer.faceState = MessageType.QUESTION;
        // Only the face is redrawn here; unlike the touch release path, setTailState is not
        // called.
        outer.setFaceState(outer.faceState);
        outer.showQuestion();
        outer.hideAnswer();
    }
}
