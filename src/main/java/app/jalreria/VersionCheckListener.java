/*
 * Handles completion of a Boolean task for SplashActivity. On success it reads the long value
 * version_code from the activity's remoteConfig and passes it to checkVersion. The lookup tries
 * the handler's a source first, then b, then falls back to 0 with a warning. On failure it shows a
 * dialog that cannot be dismissed except through its one button, which finishes the activity.
 */
package app.jalreria;

import com.google.android.gms.tasks.OnCompleteListener;

import android.content.DialogInterface;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.fensatro.humorcat.R;
import com.fensatro.humorcat.main.SplashActivity;

public final class VersionCheckListener<TResult> implements OnCompleteListener<Boolean> {
    public final SplashActivity activity;

    public VersionCheckListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task<Boolean> task) {
        // A null task throws before either branch runs.
        if (task == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(task, "task");
            throw null;
        } else {
            if (task.isSuccessful()) {
                a.c.c.n.f remoteConfig = activity.remoteConfig;
                if (remoteConfig == null) {
                    // remoteConfig must be assigned before this listener completes; otherwise this
                    // throws instead of showing the failure dialog.
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("remoteConfig");
                    throw null;
                }

                a.c.c.n.p.l handler = remoteConfig.g;
                // The first source holding a non-null value wins; b is consulted only when a has
                // none.
                Long value = a.c.c.n.p.l.a(handler.a, "version_code");
                long versionCode;
                if (value != null) {
                    versionCode = value;
                } else {
                    value = a.c.c.n.p.l.a(handler.b, "version_code");
                    if (value != null) {
                        versionCode = value;
                    } else {
                        Log.w("FirebaseRemoteConfig", String.format("No value of type '%s' exists for parameter key '%s'.", "Long", "version_code"));
                        // With no value in either source, checkVersion still runs, receiving 0.
                        versionCode = 0L;
                    }
                }

                activity.checkVersion(versionCode);
            } else {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
                dialogBuilder.setTitle(R.string.title_info);
                dialogBuilder.setMessage(R.string.desc_version_failed);
                // Back presses and outside touches cannot dismiss it, so the close button is the
                // only way out.
                dialogBuilder.setCancelable(false);
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        // Closing ends the activity rather than just dismissing the dialog.
                        activity.finish();
                    }
                };
                dialogBuilder.setPositiveButton(R.string.btn_close, listener);
                dialogBuilder.create().show();
            }

        }
    }
}
