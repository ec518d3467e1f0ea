/*
 * Inflates a tower layout into itself, adds its single floor view to the list from getListFloors,
 * and, when onFloorsReady runs, passes that floor view and the svg_ani_background vector view to
 * bindSvgView under the name "floor1". Child views are fetched through findCachedView, which keeps
 * lookups in viewCache.
 */
package com.fensatro.humorcat.main;

import app.ViewIds;
import app.jalreria.FloorLayout;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.fensatro.humorcat.R;
import com.sdsmdg.harjot.vectormaster.VectorMasterView;

import java.util.HashMap;
import java.util.List;

public final class CatTowerBeeLayout extends FloorLayout {
    public HashMap viewCache;

    public CatTowerBeeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With a non-null root and attachToRoot true, inflate adds the layout's views to this and
        // returns this, so v.findViewById searches this same view.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_cat_tower_bee, this, true);
        List<View> listFloors = getListFloors();
        View findViewById = v.findViewById(R.id.view_floor1);
        listFloors.add(findViewById);
    }

    public CatTowerBeeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @TargetApi(21)
    public CatTowerBeeLayout(Context context, AttributeSet attrs, int defStyleAttr, int i) {
        super(context, attrs, defStyleAttr, i);
        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_cat_tower_bee, this, true);
        List<View> listFloors = getListFloors();
        View findViewById = v.findViewById(R.id.view_floor1);
        listFloors.add(findViewById);
    }

    @Override
    public void onFloorsReady() {
        // The cast throws ClassCastException if the view under svg_ani_background is not a
        // VectorMasterView; a null result passes through it unchanged.
        VectorMasterView vectorMasterView = (VectorMasterView) findCachedView(ViewIds.svg_ani_background);
        View findCachedView = findCachedView(ViewIds.view_floor1);
        bindSvgView(vectorMasterView, "floor1", findCachedView);
    }

    // Looks up a child view by id, caching the result
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        // A missing id is stored as null, so get returns null again and the hierarchy is searched
        // on every later call for that id.
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
