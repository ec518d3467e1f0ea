package com.fensatro.humorcat.main;

import app.ViewIds;
import app.jalreria.BaseFragment;
import app.jalreria.BeeFragment;
import app.jalreria.CarrotCakeFragment;
import app.jalreria.CarrotJuiceCatFragment;
import app.jalreria.CatPageFragment;
import app.jalreria.CatScreen;
import app.jalreria.CatSkyFragment;
import app.jalreria.HumorFragment;
import app.jalreria.MoonCatFragment;
import app.jalreria.ResultCallback;
import app.jalreria.TreeCatFragment;
import app.list.FindHumorFragment;
import app.viewmodel.JokeViewModel;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.fensatro.humorcat.R;
import com.fensatro.humorcat.main.service.JalreRiaService;
import com.fensatro.humorcat.main.service.FloatingCatService;

import java.util.HashMap;

import t.b.k.l;
import t.l.d.y;
import t.o.z;

import v.j.b.h;

/**
 * Hosts the bottom navigation and a single content container. Fragments report back through
 * onResult with numeric codes.
 */
public final class MainActivity extends l implements ResultCallback {

    public HashMap viewCache;
    /**
     * Handles only the two menu ids; any other id returns false. Each selection builds a fresh
     * fragment instance.
     */
    public final BottomNavigationView.c navigationListener = new BottomNavigationView.c() {
        public final boolean a(MenuItem item) {
            // A null item always ends in a throw, so the dispatch below never sees null.
            if (item == null) {
                h.a("menuItem");
                throw null;
            }
            int itemId = item.getItemId();
            BaseFragment fragment;
            y transaction;
            Class fragmentClass;
            if (itemId != R.id.navigation_ani_cat) {
                if (itemId != R.id.navigation_humor) {
                    return false;
                }
                fragment = HumorFragment.Companion.newInstance();
                transaction = MainActivity.this.h().a();
                fragmentClass = HumorFragment.class;
            } else {
                fragment = TreeCatFragment.Companion.newInstance(new Bundle());
                transaction = MainActivity.this.h().a();
                fragmentClass = TreeCatFragment.class;
            }
            // The tag is the fragment's simple class name, for example "HumorFragment". Fragments
            // added from onResult get no tag.
            transaction.a(R.id.layout_main_container, fragment, fragmentClass.getSimpleName());
            transaction.a();
            return true;
        }
    };

    /**
     * Makes this activity the callback for the listed fragment types. Any other fragment is
     * returned from untouched and gets no callback.
     */
    @Override
    public void a(Fragment fragment) {
        if (fragment == null) {
            h.a("fragment");
            throw null;
        }
        BaseFragment callbackFragment;

        if (fragment instanceof HumorFragment) {
            callbackFragment = (HumorFragment) fragment;
        } else if (fragment instanceof TreeCatFragment) {
            callbackFragment = (TreeCatFragment) fragment;
        } else if (fragment instanceof CatSkyFragment) {
            callbackFragment = (CatSkyFragment) fragment;
        } else if (fragment instanceof MoonCatFragment) {
            callbackFragment = (MoonCatFragment) fragment;
        } else if (fragment instanceof BeeFragment) {
            callbackFragment = (BeeFragment) fragment;
        } else if (fragment instanceof CatScreen) {
            callbackFragment = (CatScreen) fragment;
        } else if (fragment instanceof CatPageFragment) {
            callbackFragment = (CatPageFragment) fragment;
        } else if (fragment instanceof CarrotJuiceCatFragment) {
            callbackFragment = (CarrotJuiceCatFragment) fragment;
        } else if (fragment instanceof CarrotCakeFragment) {
            callbackFragment = (CarrotCakeFragment) fragment;
        } else {
            return;
        }

        // Every wired fragment shares this one activity as its callback, so all their results
        // arrive in onResult here.
        callbackFragment.setCallback((ResultCallback) this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        ((BottomNavigationView) findCachedViewById(ViewIds.bottom_navigation_view)).setOnNavigationItemSelectedListener(
                navigationListener);
        // This is the same cached view as above, so the listener is already attached when the item
        // is selected.
        BottomNavigationView bottomNavigationView = (BottomNavigationView) findCachedViewById(
                ViewIds.bottom_navigation_view);
        h.a(bottomNavigationView, "bottom_navigation_view");
        // The listener was attached first so that this initial selection goes through it and
        // places the first fragment.
        bottomNavigationView.setSelectedItemId(R.id.navigation_ani_cat);

        // Look up the view model in this activity's store, creating it through the application factory if absent
        Application application = getApplication();
        if (application == null) {
            throw new IllegalStateException("Your activity/fragment is not yet attached to Application. You can't request ViewModel before onCreate call.");
        }
        t.o.y.b factory = t.o.y.a_2.a(application);
        z store = d();
        String canonicalName = JokeViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        Class<JokeViewModel> viewModelClass = JokeViewModel.class;
        // Gives a fixed key, e.g.
        // "androidx.lifecycle.ViewModelProvider.DefaultKey:app.viewmodel.JokeViewModel". A
        // recreated activity therefore finds the stored instance instead of building a new one.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        t.o.x viewModel = store.a(key);
        // An existing instance is reused. Only a factory of type e is handed it again.
        if (viewModelClass.isInstance(viewModel)) {
            if (factory instanceof t.o.y.e) {
                ((t.o.y.e) factory).a(viewModel);
            }
        } else {
            viewModel = factory instanceof t.o.y.c ? ((t.o.y.c) factory).a(key, JokeViewModel.class) : factory.a(JokeViewModel.class);
            // Any instance displaced under the same key gets b() called on it.
            t.o.x previous = store.a.put(key, viewModel);
            if (previous != null) {
                previous.b();
            }
        }
        JokeViewModel jokeViewModel = (JokeViewModel) viewModel;
    }

    /**
     * Codes 2001–2008 place a fragment in the container. 1004 places FindHumorFragment on the back
     * stack. 3001–3008 start a service, possibly after asking for the overlay permission. Any
     * other code is ignored. Null args always end in a throw.
     */
    @Override
    public void onResult(int i, Bundle bundle) {
        if (bundle == null) {
            h.a("args");
            throw null;
        }
        y transaction;
        if (i != 1004) {
            BaseFragment fragment;
            switch (i) {
                case 2001:
                    transaction = h().a();
                    fragment = TreeCatFragment.Companion.newInstance(bundle);
                    break;
                case 2002:
                    transaction = h().a();
                    fragment = MoonCatFragment.Companion.newInstance();
                    break;
                case 2003:
                    transaction = h().a();
                    fragment = CatSkyFragment.FACTORY.newInstance(bundle);
                    break;
                case 2004:
                    transaction = h().a();
                    fragment = CatPageFragment.Companion.newInstance(bundle);
                    break;
                case 2005:
                    transaction = h().a();
                    fragment = CarrotJuiceCatFragment.Companion.newInstance(bundle);
                    break;
                case 2006:
                    transaction = h().a();
                    fragment = CarrotCakeFragment.Companion.newInstance(bundle);
                    break;
                case 2007:
                    transaction = h().a();
                    fragment = BeeFragment.Companion.newInstance(bundle);
                    break;
                case 2008:
                    transaction = h().a();
                    fragment = CatScreen.Companion.newInstance(bundle);
                    break;
                default:
                    switch (i) {
                        case 3001:
                        case 3002:
                        case 3003:
                        case 3004:
                        case 3005:
                        case 3006:
                        case 3007:
                        case 3008:
                            // Ask for the overlay permission first; the service starts in onActivityResult
                            if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(this)) {
                                // The result code is reused as the request code, so
                                // onActivityResult knows which service to start.
                                startActivityForResult(
                                        new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                                Uri.parse("package:" + getPackageName())), i);
                                return;
                            }
                            startCatService(i);
                            return;
                        default:
                            return;
                    }
            }
            transaction.a(R.id.layout_main_container, fragment, null);
        } else {
            transaction = h().a();
            transaction.a(R.id.layout_main_container, FindHumorFragment.Companion.newInstance(bundle), null, 1);
            // Add the transaction to the back stack under the name "FindHumor"
            if (!transaction.h_2) {
                throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
            }
            transaction.g = true;
            transaction.i = "FindHumor";
        }
        // Only the fragment branches reach this commit; the service branches have already
        // returned.
        transaction.a();
    }


    /**
     * The map is created lazily. A view that is not found is stored as null, and get() returns
     * null for it, so the lookup repeats on every call.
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

    /**
     * 3001 starts JalreRiaService. 3002–3008 start FloatingCatService with the code in the "type"
     * extra. Other codes do nothing. On API 26 and later the start is a foreground start.
     */
    public final void startCatService(int i) {
        if (i == 3001) {
            if (Build.VERSION.SDK_INT >= 26) {
                startForegroundService(new Intent(this, JalreRiaService.class));
            } else {
                startService(new Intent(this, JalreRiaService.class));
            }
        } else if (i == 3002 || i == 3004 || i == 3007 || i == 3003 || i == 3008 || i == 3005
                || i == 3006) {
            Intent intent = new Intent(this, FloatingCatService.class);
            intent.putExtra("type", i);
            // Stopping first means a running instance is torn down before it is started again with
            // the new type.
            stopService(intent);
            if (Build.VERSION.SDK_INT >= 26) {
                startForegroundService(intent);
            } else {
                startService(intent);
            }
        }
    }


    /**
     * Runs for any request code; startCatService ignores codes outside 3001–3008. Only the current
     * overlay permission is checked, not the result code i2.
     */
    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (Settings.canDrawOverlays(this)) {
            startCatService(i);
        }
    }
}
