package com.fensatro.humorcat.main;

import app.jalreria.VersionCheckListener;
import a.c.b.a.d.n.s_2;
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

import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.AppCompatTextView;

import app.ViewIds;
import com.fensatro.humorcat.R;

import java.util.HashMap;

import t.b.k.k;
import t.b.k.l;

import v.j.b.h;

/**
 * Checks a fetched version before opening MainActivity; otherwise shows an update dialog.
 */
public final class SplashActivity extends l {

    public f remoteConfig;
    public HashMap viewCache;



    /**
     * The local code is 17. A fetched version of 17 or lower opens MainActivity. A fetched 18
     * shows the update dialog.
     */
    public final void checkVersion(long version) {
        long versionCode = (long) 17;
        if (versionCode >= version) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }
        k.a_2 builder = new k.a_2(this);
        AlertController.b titleParams = builder.a;
        titleParams.f = titleParams.a.getText(R.string.title_update);
        AlertController.b messageParams = builder.a;
        messageParams.h = messageParams.a.getText(R.string.desc_update_required);
        builder.a.r = false;

        // Update
        DialogInterface.OnClickListener updateClickListener = new DialogInterface.OnClickListener() {


            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                // setPackage limits the VIEW intent to the Play Store app. The splash is finished
                // right after launching it.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=org.example.sampleapp"));
                intent.setPackage("com.android.vending");
                SplashActivity.this.startActivity(intent);
                SplashActivity.this.finish();


            }
        };
        AlertController.b buttonParams = builder.a;
        buttonParams.i = buttonParams.a.getText(R.string.btn_move_to_update);
        builder.a.k = updateClickListener;
        builder.a().show();
    }

    /**
     * Both null checks below end in a throw, so remoteConfig is always set once the fetch chain is
     * built.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);


        // Firebase Remote Config Setup
        f instance = c.c().a(n.class).a();
        h.a(instance, "FirebaseRemoteConfig.getInstance()");
        this.remoteConfig = instance;
        a.c.c.n.k.b settingsBuilder = new a.c.c.n.k.b();
        a.c.c.n.k settings = new a.c.c.n.k(settingsBuilder, null);
        h.a(settings, "builder.build()");
        f config = this.remoteConfig;
        if (config != null) {
            s_2.a(config.b, new e(config, settings));

            // Version check
            AppCompatTextView appCompatTextView = (AppCompatTextView) findCachedViewById(ViewIds.textview_splash);
            h.a(appCompatTextView, "textview_splash");
            appCompatTextView.setText(getString(R.string.desc_version_checking));
            f remoteConfig1 = this.remoteConfig;
            if (remoteConfig1 != null) {
                a.c.c.n.p.k fetchHandler = remoteConfig1.f;
                long minimumInterval = fetchHandler.h.a.getLong("minimum_fetch_interval_in_seconds", a.c.c.n.p.k.j);
                // Developer mode forces a fetch interval of 0. Otherwise the stored minimum is
                // used, defaulting to k.j.
                long fetchInterval = fetchHandler.h.a.getBoolean("is_developer_mode_enabled", false) ? 0L : minimumInterval;
                // The chained result is finally handed to a VersionCheckListener built with this
                // activity.
                fetchHandler.f.b().b(fetchHandler.c, task -> a.c.c.n.p.k.a(fetchHandler, fetchInterval, task)).a(d.a_5).a(remoteConfig1.b, new a.c.c.n.b(remoteConfig1)).a(this,
                        new VersionCheckListener(this));
                return;
            }
            h.b("remoteConfig");
            throw null;
        }
        h.b("remoteConfig");
        throw null;
    }

    /**
     * A view that is not found is stored as null and is looked up again on every call.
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
