/*
 * Hosts the app's fragments in one container and routes between them. Two bottom-navigation items
 * replace the container with TreeCatFragment or HumorFragment, and the initial selection shows
 * TreeCatFragment at launch. Each listed fragment type gets this activity as its ResultCallback
 * when it attaches, then reports back through onResult with a code and a Bundle. Depending on the
 * code, onResult swaps in another fragment (2001–2008), adds FindHumorFragment on top (1004), or
 * starts a service (3001–3008), first routing through the overlay-permission screen when that
 * permission is missing.
 */
package com.fensatro.humorcat.main;

import app.ViewIds;
import app.jalreria.VibrationFragment;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class MainActivity extends AppCompatActivity implements ResultCallback {

    /**
     * Created lazily by findCachedViewById; maps Integer view ids to the views found in the
     * content layout.
     */
    public HashMap viewCache;
    public final BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        public final boolean onNavigationItemSelected(MenuItem item) {
            // A null item fails the parameter check with a NullPointerException, so the throw
            // after it is never reached.
            if (item == null) {
                Intrinsics.checkNotNullParameter(item, "menuItem");
                throw null;
            }
            int itemId = item.getItemId();
            VibrationFragment fragment;
            FragmentTransaction transaction;
            Class fragmentClass;
            if (itemId != R.id.navigation_ani_cat) {
                if (itemId != R.id.navigation_humor) {
                    // Returning false leaves the item unselected and the container unchanged.
                    return false;
                }
                fragment = HumorFragment.factory.create();
                transaction = MainActivity.this.getSupportFragmentManager().beginTransaction();
                fragmentClass = HumorFragment.class;
            } else {
                // Gets an empty Bundle, whereas the TreeCatFragment built in onResult for code
                // 2001 gets the caller's arguments.
                fragment = TreeCatFragment.Factory.newInstance(new Bundle());
                transaction = MainActivity.this.getSupportFragmentManager().beginTransaction();
                fragmentClass = TreeCatFragment.class;
            }
            // Replace removes whatever the container holds. The tag is the simple class name, for
            // example "HumorFragment", and the transaction is not added to the back stack.
            transaction.replace(R.id.layout_main_container, fragment, fragmentClass.getSimpleName());
            transaction.commit();
            return true;
        }
    };

    @Override
    public void onAttachFragment(Fragment fragment) {
        if (fragment == null) {
            Intrinsics.checkNotNullParameter(fragment, "fragment");
            throw null;
        }
        VibrationFragment callbackFragment;

        // Each matched type is assigned to a VibrationFragment, the type that provides
        // setResultCallback.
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
            // Any other fragment type returns here and gets no callback.
            return;
        }

        callbackFragment.setResultCallback(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        ((BottomNavigationView) findCachedViewById(ViewIds.bottom_navigation_view)).setOnNavigationItemSelectedListener(
                navigationListener);
        BottomNavigationView bottomNavigationView = (BottomNavigationView) findCachedViewById(
                ViewIds.bottom_navigation_view);
        Intrinsics.checkNotNullExpressionValue(bottomNavigationView, "bottom_navigation_view");
        // Selecting the item fires the listener installed just above, which commits the first
        // TreeCatFragment, so the listener must be set before this call.
        bottomNavigationView.setSelectedItemId(R.id.navigation_ani_cat);

        // Look up the view model in this activity's store, creating it through the application factory if absent
        Application application = getApplication();
        if (application == null) {
            throw new IllegalStateException("Your activity/fragment is not yet attached to Application. You can't request ViewModel before onCreate call.");
        }
        ViewModelProvider.Factory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application);
        String canonicalName = JokeViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // Uses the same key that ViewModelProvider.get(Class) builds, so later lookups by class
        // from this activity get this instance.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        // The instance is kept in this activity's ViewModelStore across configuration changes.
        new ViewModelProvider(this, factory).get(key, JokeViewModel.class);
    }

    @Override
    public void onResult(int i, Bundle bundle) {
        // Null args fail the parameter check with a NullPointerException.
        if (bundle == null) {
            Intrinsics.checkNotNullParameter(bundle, "args");
            throw null;
        }
        FragmentTransaction transaction;
        if (i != 1004) {
            VibrationFragment fragment;
            // For example, onResult(2003, args) builds CatSkyFragment from args, and after the
            // switch that fragment replaces the container's contents.
            switch (i) {
                case 2001:
                    transaction = getSupportFragmentManager().beginTransaction();
                    fragment = TreeCatFragment.Factory.newInstance(bundle);
                    break;
                case 2002:
                    transaction = getSupportFragmentManager().beginTransaction();
                    // Code 2002 ignores the Bundle it was given.
                    fragment = MoonCatFragment.Factory.create();
                    break;
                case 2003:
                    transaction = getSupportFragmentManager().beginTransaction();
                    fragment = CatSkyFragment.FACTORY.newInstance(bundle);
                    break;
                case 2004:
                    transaction = getSupportFragmentManager().beginTransaction();
                    fragment = CatPageFragment.newInstance(bundle);
                    break;
                case 2005:
                    transaction = getSupportFragmentManager().beginTransaction();
                    fragment = CarrotJuiceCatFragment.Factory.newInstance(bundle);
                    break;
                case 2006:
                    transaction = getSupportFragmentManager().beginTransaction();
                    fragment = CarrotCakeFragment.Companion.newInstance(bundle);
                    break;
                case 2007:
                    transaction = getSupportFragmentManager().beginTransaction();
                    fragment = BeeFragment.Companion.newInstance(bundle);
                    break;
                case 2008:
                    transaction = getSupportFragmentManager().beginTransaction();
                    fragment = CatScreen.newInstance(bundle);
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
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
                                // The request code is the service code itself, so onActivityResult
                                // knows which service to start once the user comes back.
                                startActivityForResult(
                                        new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                                Uri.parse("package:" + getPackageName())), i);
                                // Nothing starts yet; onActivityResult continues the flow.
                                return;
                            }
                            startCatService(i);
                            return;
                        // Unknown codes return before any transaction begins, so nothing is
                        // committed.
                        default:
                            return;
                    }
            }
            // No tag and no back stack entry, so Back does not return to the replaced fragment.
            transaction.replace(R.id.layout_main_container, fragment, null);
        } else {
            transaction = getSupportFragmentManager().beginTransaction();
            // add keeps the current fragment underneath, so popping this back stack entry removes
            // FindHumorFragment and shows that fragment again.
            transaction.add(R.id.layout_main_container, FindHumorFragment.Companion.newInstance(bundle));
            // Add the transaction to the back stack under the name "FindHumor"
            transaction.addToBackStack("FindHumor");
        }
        // Reached only by 1004 and 2001–2008; the service codes and unknown codes have already
        // returned.
        transaction.commit();
    }


    /**
     * The first call for an id looks it up with findViewById and stores the view; later calls
     * return the stored view without searching. A null result is stored too, but because get then
     * returns null, the lookup repeats on the next call.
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
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(new Intent(this, JalreRiaService.class));
            } else {
                startService(new Intent(this, JalreRiaService.class));
            }
        } else if (i == 3002 || i == 3004 || i == 3007 || i == 3003 || i == 3008 || i == 3005
                || i == 3006) {
            // One Intent serves both stop and start, so the type extra, for example 3005, goes
            // along with the start.
            Intent intent = new Intent(this, FloatingCatService.class);
            intent.putExtra("type", i);
            // Any running FloatingCatService is stopped before it is started again with the new
            // type.
            stopService(intent);
            // A service started with startForegroundService must call startForeground soon after
            // it starts, or the system stops it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent);
            } else {
                startService(intent);
            }
        }
    }


    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // The result code is ignored and the permission is checked again instead, so declining
        // leaves the service unstarted. The request code picks the service, and request codes
        // outside 3001–3008 start nothing.
        if (Settings.canDrawOverlays(this)) {
            startCatService(i);
        }
    }
}
