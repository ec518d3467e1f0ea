package app.jalreria;

import a.c.b.a.l.c;

import android.content.DialogInterface;
import android.util.Log;

import androidx.appcompat.app.AlertController;

import com.fensatro.humorcat.R;
import com.fensatro.humorcat.main.SplashActivity;

/**
 * Handles the Boolean task result. On success it checks version_code. Otherwise a dialog offers
 * only closing the splash activity.
 */
public final class VersionCheckListener<TResult> implements c<Boolean> {
    public final SplashActivity activity;

    public VersionCheckListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(a.c.b.a.l.h<Boolean> task) {
        if (task == null) {
            v.j.b.h.a("task");
            throw null;
        } else {
            if (task.d()) {
                a.c.c.n.f remoteConfig = activity.remoteConfig;
                if (remoteConfig == null) {
                    v.j.b.h.b("remoteConfig");
                    throw null;
                }

                // version_code is read from handler.a first, then handler.b. If neither has it, a
                // warning is logged and 0 is used.
                a.c.c.n.p.l handler = remoteConfig.g;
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
                        versionCode = 0L;
                    }
                }

                // A missing key still reaches checkVersion, with the value 0.
                activity.checkVersion(versionCode);
            } else {
                // The dialog's only button finishes the activity, so the app does not move past
                // the splash from here.
                t.b.k.k.a_2 dialogBuilder = new t.b.k.k.a_2(activity);
                AlertController.b builder = dialogBuilder.a;
                builder.f = builder.a.getText(R.string.title_info);
                builder = dialogBuilder.a;
                builder.h = builder.a.getText(R.string.desc_version_failed);
                dialogBuilder.a.r = false;
                builder = dialogBuilder.a;
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                };
                builder.i = builder.a.getText(R.string.btn_close);
                dialogBuilder.a.k = listener;
                dialogBuilder.a().show();
            }

        }
    }
}
