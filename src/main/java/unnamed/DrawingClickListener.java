/*
 * Handles clicks for the buttons of a CatScreen drawing view, and the action code picks which one.
 * Action 0 reports result 3008 to the screen's callback. Action 1 advances to the next level
 * pattern and loads it into the cat tower layout. Action 2 saves the layout's current code to the
 * default shared preferences, calls initLevels and shows a "saved" toast.
 */
package unnamed;

import app.jalreria.CatScreen;
import app.jalreria.ResultCallback;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.fensatro.humorcat.R;

import androidx.preference.PreferenceManager;

public final class DrawingClickListener implements View.OnClickListener {

	public final int action;

	public final Object target;

	@Override
	public final void onClick(View view) {
		switch (action) {
			case 0 : {
				ResultCallback callback = ((CatScreen) target).getCallback();
				if (callback != null)
					callback.onResult(3008, new Bundle());

				return;
			}
			// The index is incremented, then wrapped modulo the pattern count. With 4 patterns,
			// index 3 becomes 4 and then 0. An empty pattern list makes the modulo throw
			// ArithmeticException.
			case 1 : {
				((CatScreen) target).setLevelIndex(((CatScreen) target).getLevelIndex() + 1);
				((CatScreen) target).setLevelIndex(((CatScreen) target).getLevelIndex() % (((CatScreen) target).getLevelPatterns().size()));
				((CatScreen) target).getCatTowerLayout()
						.setCellsFromCode(((CatScreen) target).getLevelPatterns().get(((CatScreen) target).getLevelIndex()));

				return;
			}
			case 2 : {
				String code = ((CatScreen) target).getCatTowerLayout().getCode();
				// The code is stored under key_drawing_save before initLevels runs. apply() writes
				// in the background.
				PreferenceManager.getDefaultSharedPreferences(((CatScreen) target).getContext()).edit()
						.putString("key_drawing_save", code).apply();
				((CatScreen) target).initLevels();

				Toast.makeText(((CatScreen) target).getContext(), R.string.saved, Toast.LENGTH_SHORT).show();

				return;
			}
			default : {
				// Any action code other than 0, 1 or 2 throws a NullPointerException.
				throw null;
			}
		}
	}

	public DrawingClickListener(int action, Object target) {
		super();

		this.action = action;
		this.target = target;
	}
}
