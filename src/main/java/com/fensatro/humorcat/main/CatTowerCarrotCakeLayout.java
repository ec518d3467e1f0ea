/*
 * Builds a three-floor tower with fifteen cake ids. Each constructor inflates the layout into
 * itself, appends the floor1 to floor3 views to the list from getListFloors, and calls
 * ViewBinder.bindView for view_cake1 through view_cake15, passing cakeViews each time.
 * onFloorsReady then pairs every floor and cake view with the one svg_ani_background vector view
 * through bindSvgView, the cakes also getting R.drawable.ic_cake. At runtime hideIntersectingCakes
 * switches overlapping visible cakes to GONE, and hasVisibleCake checks cakeViews for any entry
 * still VISIBLE, so it turns false once none remain visible.
 */
package com.fensatro.humorcat.main;

import app.ViewIds;
import app.jalreria.FloorLayout;
import app.helper.view.binding.ViewBinder;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.fensatro.humorcat.R;
import com.sdsmdg.harjot.vectormaster.VectorMasterView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class CatTowerCarrotCakeLayout extends FloorLayout {
    /**
     * Created lazily by findCachedView; a raw map from the boxed view id to the View found for it,
     * which may be null.
     */
    public HashMap viewCache;
    /**
     * Within this class it is only handed to ViewBinder.bindView in the constructors and read by
     * hasVisibleCake and hideIntersectingCakes.
     */
    public final List<View> cakeViews;

    public CatTowerCarrotCakeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must exist before the bindView calls below receive it; being final, each constructor
        // assigns it exactly once.
        this.cakeViews = new ArrayList();
        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_cat_tower_carrot_cake, this, true);
        // The floors are appended in floor1, floor2, floor3 order, after whatever the list already
        // holds.
        List<View> listFloors = getListFloors();
        View findViewById = v.findViewById(R.id.view_floor1);
        listFloors.add(findViewById);
        List<View> listFloors2 = getListFloors();
        View findViewById2 = v.findViewById(R.id.view_floor2);
        listFloors2.add(findViewById2);
        List<View> listFloors3 = getListFloors();
        View findViewById3 = v.findViewById(R.id.view_floor3);
        listFloors3.add(findViewById3);
        // These calls come after inflation because the cake views only exist in this hierarchy
        // once layout_cat_tower_carrot_cake is inflated; each call gets the id, a matching name
        // string and cakeViews.
        ViewBinder.bindView(this, ViewIds.view_cake1, "view_cake1", this.cakeViews);
        ViewBinder.bindView(this, ViewIds.view_cake2, "view_cake2", this.cakeViews);
        ViewBinder.bindView(this, ViewIds.view_cake3, "view_cake3", this.cakeViews);
        ViewBinder.bindView(this, ViewIds.view_cake4, "view_cake4", this.cakeViews);
        ViewBinder.bindView(this, ViewIds.view_cake5, "view_cake5", this.cakeViews);
        ViewBinder.bindView(this, ViewIds.view_cake6, "view_cake6", this.cakeViews);
        ViewBinder.bindView(this, ViewIds.view_cake7, "view_cake7", this.cakeViews);
        ViewBinder.bindView(this, ViewIds.view_cake8, "view_cake8", this.cakeViews);
        ViewBinder.bindView(this, ViewIds.view_cake9, "view_cake9", this.cakeViews);
        ViewBinder.bindView(this, ViewIds.view_cake10, "view_cake10", this.cakeViews);
        ViewBinder.bindView(this, ViewIds.view_cake11, "view_cake11", this.cakeViews);
        ViewBinder.bindView(this, ViewIds.view_cake12, "view_cake12", this.cakeViews);
        ViewBinder.bindView(this, ViewIds.view_cake13, "view_cake13", this.cakeViews);
        ViewBinder.bindView(this, ViewIds.view_cake14, "view_cake14", this.cakeViews);
        ViewBinder.bindView(this, ViewIds.view_cake15, "view_cake15", this.cakeViews);
    }

    public CatTowerCarrotCakeLayout(Context context, AttributeSet attrs) {
        // Delegates with a defStyleAttr of 0, so all setup happens in the three-argument
        // constructor.
        this(context, attrs, 0);
    }

    @TargetApi(21)
    public CatTowerCarrotCakeLayout(Context context, AttributeSet attrs, int defStyleAttr, int i) {
        // Repeats the three-argument body step for step, so any change to floors or cakes there
        // has to be mirrored here.
        super(context, attrs, defStyleAttr, i);
        this.cakeViews = new ArrayList();
        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_cat_tower_carrot_cake, this, true);
        List<View> listFloors = getListFloors();
        View findViewById = v.findViewById(R.id.view_floor1);
        listFloors.add(findViewById);
        List<View> listFloors2 = getListFloors();
        View findViewById2 = v.findViewById(R.id.view_floor2);
        listFloors2.add(findViewById2);
        List<View> listFloors3 = getListFloors();
        View findViewById3 = v.findViewById(R.id.view_floor3);
        listFloors3.add(findViewById3);
        ViewBinder.bindView(this, ViewIds.view_cake1, "view_cake1", this.cakeViews);
        ViewBinder.bindView(this, ViewIds.view_cake2, "view_cake2", this.cakeViews);
        ViewBinder.bindView(this, ViewIds.view_cake3, "view_cake3", this.cakeViews);
        ViewBinder.bindView(this, ViewIds.view_cake4, "view_cake4", this.cakeViews);
        ViewBinder.bindView(this, ViewIds.view_cake5, "view_cake5", this.cakeViews);
        ViewBinder.bindView(this, ViewIds.view_cake6, "view_cake6", this.cakeViews);
        ViewBinder.bindView(this, ViewIds.view_cake7, "view_cake7", this.cakeViews);
        ViewBinder.bindView(this, ViewIds.view_cake8, "view_cake8", this.cakeViews);
        ViewBinder.bindView(this, ViewIds.view_cake9, "view_cake9", this.cakeViews);
        ViewBinder.bindView(this, ViewIds.view_cake10, "view_cake10", this.cakeViews);
        ViewBinder.bindView(this, ViewIds.view_cake11, "view_cake11", this.cakeViews);
        ViewBinder.bindView(this, ViewIds.view_cake12, "view_cake12", this.cakeViews);
        ViewBinder.bindView(this, ViewIds.view_cake13, "view_cake13", this.cakeViews);
        ViewBinder.bindView(this, ViewIds.view_cake14, "view_cake14", this.cakeViews);
        ViewBinder.bindView(this, ViewIds.view_cake15, "view_cake15", this.cakeViews);
    }

    @Override
    public void onFloorsReady() {
        // svg_ani_background is requested eighteen times in this method, three floors plus fifteen
        // cakes, but only the first request searches the hierarchy if it finds the view; the rest
        // are served from viewCache.
        VectorMasterView vectorMasterView = (VectorMasterView) findCachedView(ViewIds.svg_ani_background);
        View findCachedView = findCachedView(ViewIds.view_floor1);
        bindSvgView(vectorMasterView, "floor1", findCachedView);
        VectorMasterView vectorMasterView2 = (VectorMasterView) findCachedView(ViewIds.svg_ani_background);
        View findCachedView2 = findCachedView(ViewIds.view_floor2);
        bindSvgView(vectorMasterView2, "floor2", findCachedView2);
        VectorMasterView vectorMasterView3 = (VectorMasterView) findCachedView(ViewIds.svg_ani_background);
        View findCachedView3 = findCachedView(ViewIds.view_floor3);
        bindSvgView(vectorMasterView3, "floor3", findCachedView3);
        VectorMasterView vectorMasterView4 = (VectorMasterView) findCachedView(ViewIds.svg_ani_background);
        View findCachedView4 = findCachedView(ViewIds.view_cake1);
        // Cakes pass R.drawable.ic_cake as an extra argument, floors do not; each name string
        // follows its id suffix, so view_cake7 goes with "cake7".
        bindSvgView(vectorMasterView4, "cake1", findCachedView4, R.drawable.ic_cake);
        VectorMasterView vectorMasterView5 = (VectorMasterView) findCachedView(ViewIds.svg_ani_background);
        View findCachedView5 = findCachedView(ViewIds.view_cake2);
        bindSvgView(vectorMasterView5, "cake2", findCachedView5, R.drawable.ic_cake);
        VectorMasterView vectorMasterView6 = (VectorMasterView) findCachedView(ViewIds.svg_ani_background);
        View findCachedView6 = findCachedView(ViewIds.view_cake3);
        bindSvgView(vectorMasterView6, "cake3", findCachedView6, R.drawable.ic_cake);
        VectorMasterView vectorMasterView7 = (VectorMasterView) findCachedView(ViewIds.svg_ani_background);
        View findCachedView7 = findCachedView(ViewIds.view_cake4);
        bindSvgView(vectorMasterView7, "cake4", findCachedView7, R.drawable.ic_cake);
        VectorMasterView vectorMasterView8 = (VectorMasterView) findCachedView(ViewIds.svg_ani_background);
        View findCachedView8 = findCachedView(ViewIds.view_cake5);
        bindSvgView(vectorMasterView8, "cake5", findCachedView8, R.drawable.ic_cake);
        VectorMasterView vectorMasterView9 = (VectorMasterView) findCachedView(ViewIds.svg_ani_background);
        View findCachedView9 = findCachedView(ViewIds.view_cake6);
        bindSvgView(vectorMasterView9, "cake6", findCachedView9, R.drawable.ic_cake);
        VectorMasterView vectorMasterView10 = (VectorMasterView) findCachedView(ViewIds.svg_ani_background);
        View findCachedView10 = findCachedView(ViewIds.view_cake7);
        bindSvgView(vectorMasterView10, "cake7", findCachedView10, R.drawable.ic_cake);
        VectorMasterView vectorMasterView11 = (VectorMasterView) findCachedView(ViewIds.svg_ani_background);
        View findCachedView11 = findCachedView(ViewIds.view_cake8);
        bindSvgView(vectorMasterView11, "cake8", findCachedView11, R.drawable.ic_cake);
        VectorMasterView vectorMasterView12 = (VectorMasterView) findCachedView(ViewIds.svg_ani_background);
        View findCachedView12 = findCachedView(ViewIds.view_cake9);
        bindSvgView(vectorMasterView12, "cake9", findCachedView12, R.drawable.ic_cake);
        VectorMasterView vectorMasterView13 = (VectorMasterView) findCachedView(ViewIds.svg_ani_background);
        View findCachedView13 = findCachedView(ViewIds.view_cake10);
        bindSvgView(vectorMasterView13, "cake10", findCachedView13, R.drawable.ic_cake);
        VectorMasterView vectorMasterView14 = (VectorMasterView) findCachedView(ViewIds.svg_ani_background);
        View findCachedView14 = findCachedView(ViewIds.view_cake11);
        bindSvgView(vectorMasterView14, "cake11", findCachedView14, R.drawable.ic_cake);
        VectorMasterView vectorMasterView15 = (VectorMasterView) findCachedView(ViewIds.svg_ani_background);
        View findCachedView15 = findCachedView(ViewIds.view_cake12);
        bindSvgView(vectorMasterView15, "cake12", findCachedView15, R.drawable.ic_cake);
        VectorMasterView vectorMasterView16 = (VectorMasterView) findCachedView(ViewIds.svg_ani_background);
        View findCachedView16 = findCachedView(ViewIds.view_cake13);
        bindSvgView(vectorMasterView16, "cake13", findCachedView16, R.drawable.ic_cake);
        VectorMasterView vectorMasterView17 = (VectorMasterView) findCachedView(ViewIds.svg_ani_background);
        View findCachedView17 = findCachedView(ViewIds.view_cake14);
        bindSvgView(vectorMasterView17, "cake14", findCachedView17, R.drawable.ic_cake);
        VectorMasterView vectorMasterView18 = (VectorMasterView) findCachedView(ViewIds.svg_ani_background);
        View findCachedView18 = findCachedView(ViewIds.view_cake15);
        bindSvgView(vectorMasterView18, "cake15", findCachedView18, R.drawable.ic_cake);
    }

    public final boolean hasVisibleCake() {
        // Stops at the first VISIBLE cake; INVISIBLE and GONE both count as not visible, and an
        // empty list gives false.
        Iterator<View> it = this.cakeViews.iterator();
        while (it.hasNext()) {
            if (it.next().getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    // Looks up a child view by id, caching the result
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        // A null result is stored too, so an id that is not in the hierarchy is searched again on
        // every call.
        if (view == null) {
            // findViewById searches this view and its descendants, so only ids inside the inflated
            // layout resolve.
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    // Hides every visible cake overlapping the given area; returns whether any was hidden
    public final boolean hideIntersectingCakes(int left, int top, int width, int height) {
        // Rect takes left, top, right, bottom, so right and bottom come from adding the width and
        // height: left 10, top 20, width 30, height 40 gives (10, 20, 40, 60).
        Rect rect = new Rect(left, top, width + left, height + top);
        List<View> list = this.cakeViews;
        boolean z = false;
        if (!list.isEmpty()) {
            // Cake bounds come from getLeft, getTop, getRight and getBottom, which are relative to
            // each cake's parent, so the given area must use those same coordinates.
            for (View view : list) {
                // Cakes that are INVISIBLE or already GONE are skipped, so a cake hidden by an
                // earlier call never makes a later call return true.
                if (view.getVisibility() != View.VISIBLE) {
                    continue;
                } else if (Rect.intersects(rect, new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom()))) {
                    // The loop keeps going, so every overlapping cake is hidden, not just the first.
                    view.setVisibility(View.GONE);
                    // Rect.intersects needs a real overlap: with the area (10, 20, 40, 60), a cake
                    // at (35, 50, 80, 90) is hidden, but one whose left edge is 40 only touches
                    // the area and stays visible. GONE also removes the cake from layout space.
                    z = true;
                }
            }
        }
        // False when cakeViews is empty, when no cake was visible, or when no visible cake
        // overlapped the area.
        return z;
    }
}
