/*
 * Launch screen that holds back MainActivity until the required version number has been checked.
 * onCreate sets up the object in remoteConfig and shows a "version checking" message. It then
 * starts an asynchronous fetch chain whose outcome goes to a VersionCheckListener bound to this
 * activity. checkVersion compares the built-in version code 17 with the required value: a
 * requirement of 17 or lower opens MainActivity, and a higher one shows a blocking update dialog.
 */
package com.fensatro.humorcat.main;

import app.jalreria.VersionCheckListener;
import com.google.android.gms.tasks.Tasks;
import a.c.c.c;
import a.c.c.n.d;
import a.c.c.n.e;
import a.c.c.n.f;
import a.c.c.n.n;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;

import app.ViewIds;
import com.fensatro.humorcat.R;

import java.util.HashMap;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SplashActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate before any use; reading it while null leads to Kotlin's
     * uninitialized-property exception.
     */
    public f remoteConfig;
    public HashMap viewCache;



    /**
     * version is the minimum the app must have. With 17 or less, MainActivity opens and the splash
     * finishes, so Back does not return to it; with 18, the update dialog appears.
     */
    public final void checkVersion(long version) {
        long versionCode = 17L;
        if (versionCode >= version) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.title_update);
        builder.setMessage(R.string.desc_update_required);
        // Not cancelable, so Back or an outside tap cannot dismiss the dialog; its single button
        // is the only way out.
        builder.setCancelable(false);

        // Update
        DialogInterface.OnClickListener updateClickListener = new DialogInterface.OnClickListener() {


            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent("android.intent.action.VIEW");
                // Points at the store page for this app's own package, so the link follows the
                // application id.
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + SplashActivity.this.getPackageName()));
                // Restricts the intent to the com.android.vending package, so only that app
                // handles it.
                intent.setPackage("com.android.vending");
                SplashActivity.this.startActivity(intent);
                // The splash finishes after opening the store, so the check runs again on the next
                // launch.
                SplashActivity.this.finish();


            }
        };
        builder.setPositiveButton(R.string.btn_move_to_update, updateClickListener);
        builder.create().show();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);


        // Firebase Remote Config Setup
        f instance = c.c().a(n.class).a();
        Intrinsics.checkNotNullExpressionValue(instance, "FirebaseRemoteConfig.getInstance()");
        this.remoteConfig = instance;
        a.c.c.n.k.b settingsBuilder = new a.c.c.n.k.b();
        a.c.c.n.k settings = new a.c.c.n.k(settingsBuilder, null);
        Intrinsics.checkNotNullExpressionValue(settings, "builder.build()");
        f config = this.remoteConfig;
        if (config != null) {
            // Applies the settings on the instance's executor b; this task is started but not
            // chained into the fetch below.
            Tasks.call(config.b, new e(config, settings));

            // Version check
            AppCompatTextView appCompatTextView = (AppCompatTextView) findCachedViewById(ViewIds.textview_splash);
            Intrinsics.checkNotNullExpressionValue(appCompatTextView, "textview_splash");
            // Tells the user the check is under way while the fetch runs.
            appCompatTextView.setText(getString(R.string.desc_version_checking));
            f remoteConfig1 = this.remoteConfig;
            if (remoteConfig1 != null) {
                a.c.c.n.p.k fetchHandler = remoteConfig1.f;
                long minimumInterval = fetchHandler.h.a.getLong("minimum_fetch_interval_in_seconds", a.c.c.n.p.k.j);
                // When the stored is_developer_mode_enabled flag is true, the interval is forced
                // to 0. Otherwise the stored minimum_fetch_interval_in_seconds is used, or k.j
                // when none is stored.
                long fetchInterval = fetchHandler.h.a.getBoolean("is_developer_mode_enabled", false) ? 0L : minimumInterval;
                // Runs the fetch with that interval, then two success steps, and hands the final
                // outcome to VersionCheckListener. Registering the listener with this activity
                // removes it when the activity stops.
                fetchHandler.f.b().continueWithTask(fetchHandler.c, task -> a.c.c.n.p.k.a(fetchHandler, fetchInterval, task)).onSuccessTask(d.a_5).onSuccessTask(remoteConfig1.b, new a.c.c.n.b(remoteConfig1)).addOnCompleteListener(this,
                        new VersionCheckListener(this));
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("remoteConfig");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("remoteConfig");
        throw null;
    }

    /**
     * Same lazy per-id view cache as MainActivity's: the first lookup of an id searches the
     * layout, and later lookups reuse the stored view.
     */
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
