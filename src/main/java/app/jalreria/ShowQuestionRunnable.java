package app.jalreria;

import app.ViewIds;
import app.jalreria.HumorFragment.ResetTask;

import androidx.appcompat.widget.AppCompatTextView;

import v.j.b.h;

/**
 * Resets the screen to the current joke's question, with the answer cleared and hidden.
 */
public final class ShowQuestionRunnable implements Runnable {
    public final ResetTask outer;

    public ShowQuestionRunnable(ResetTask outer) {
        this.outer = outer;
    }

    public final void run() {
        Joke joke = HumorFragment.getCurrentHumor(outer.fragment);
        AppCompatTextView textView_joke = (AppCompatTextView) outer.fragment._$_findCachedViewById(ViewIds.textView_joke);
        h.a(textView_joke, "textView_joke");
        textView_joke.setText(joke.question);
        AppCompatTextView textView_answer = (AppCompatTextView) outer.fragment._$_findCachedViewById(ViewIds.textView_answer);
        h.a(textView_answer, "textView_answer");
        textView_answer.setText("");
        // The field is set first because setFaceState is passed its value. Tail state is not
        // updated here.
        outer.fragment.faceState = MessageType.QUESTION;
        outer.fragment.setFaceState(outer.fragment.faceState);
        outer.fragment.showQuestion();
        outer.fragment.hideAnswer();
    }
}
