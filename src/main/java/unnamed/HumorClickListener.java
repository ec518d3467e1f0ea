/*
 * Handles the buttons of a HumorFragment, and the action code picks which one. Action 0 toggles
 * between Korean and English joke modes and saves the choice under key_kr_humor_yn. It then shows
 * a fixed intro line for the new mode, clears the answer, resets the face to SMILE and shows the
 * question with the answer hidden. Action 1 sends result 1004 to the fragment's callback with the
 * current mode and that mode's joke index.
 */
package unnamed;

import app.jalreria.HumorFragment;
import app.jalreria.MessageType;
import app.jalreria.ResultCallback;
import app.ViewIds;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.preference.PreferenceManager;

public final class HumorClickListener implements View.OnClickListener {

	public final int action;

	public final Object target;

	@Override
	public final void onClick(View view) {
		switch (action) {
			case 0 : {
				SharedPreferences pref = PreferenceManager
						.getDefaultSharedPreferences(((HumorFragment) target).requireContext());
				((HumorFragment) target).krMode = !((HumorFragment) target).krMode;
				// krMode was already flipped, so the stored flag is the new mode.
				SharedPreferences.Editor edit = pref.edit();
				edit.putBoolean("key_kr_humor_yn", ((HumorFragment) target).krMode);
				edit.apply();

				if (((HumorFragment) target).krMode) {
					AppCompatTextView jokeView = (AppCompatTextView) ((HumorFragment) target)
							.requireView().findViewById(ViewIds.textView_joke);
					jokeView.setText("실패해도 다시하자! \n중요한건 타이밍!");
				} else {
					AppCompatTextView jokeView = (AppCompatTextView) ((HumorFragment) target)
							.requireView().findViewById(ViewIds.textView_joke);
					jokeView.setText("영어로는 Dad Joke!\n이해하면 재미있다옹~");
				}

				AppCompatTextView answerView = (AppCompatTextView) ((HumorFragment) target)
						.requireView().findViewById(ViewIds.textView_answer);
				// Clears the previous answer so it does not carry across the mode switch. The face
				// is then reset to SMILE through setFaceState.
				answerView.setText("");

				((HumorFragment) target).faceState = MessageType.SMILE;
				((HumorFragment) target).setFaceState((((HumorFragment) target).faceState));

				((HumorFragment) target).showQuestion();
				((HumorFragment) target).hideAnswer();

				return;
			}
			case 1 : {
				Bundle arg0 = new Bundle();

				arg0.putBoolean("kr_humor_yn", ((HumorFragment) target).krMode);
				// The index sent matches the active mode: krIndex when krMode is true, otherwise
				// enIndex.
				arg0.putInt("humor_index",
						((HumorFragment) target).krMode ? ((HumorFragment) target).krIndex
								: ((HumorFragment) target).enIndex);

				ResultCallback callback = ((HumorFragment) target).getCallback();
				if (callback != null)
					callback.onResult(1004, arg0);

				return;
			}
			default : {
				// Any action code other than 0 or 1 throws a NullPointerException.
				throw null;
			}
		}
	}

	public HumorClickListener(int action, Object target) {
		super();

		this.action = action;
		this.target = target;
	}
}
