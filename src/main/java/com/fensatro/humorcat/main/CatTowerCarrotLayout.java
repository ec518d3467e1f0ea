/*
 * Inflates layout_cat_tower_carrot into this FloorLayout and appends its single floor view to the
 * inherited floor list. In the onFloorsReady override it binds that floor to the floor1 element of
 * the svg_ani_background VectorMasterView through bindSvgView, fetching views via findCachedView.
 */
package com.fensatro.humorcat.main;

import app.jalreria.FloorLayout;
import app.ViewIds;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.fensatro.humorcat.R;
import com.sdsmdg.harjot.vectormaster.VectorMasterView;

import java.util.HashMap;
import java.util.List;

import androidx.preference.PreferenceManager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CatTowerCarrotLayout extends FloorLayout {
   /**
    * Raw map from view ids to views; it stays null until findCachedView first runs.
    */
   public HashMap viewCache;

   /**
    * Throws on a null context or attrs after super has run. The two-argument constructor ends up
    * here too.
    */
   public CatTowerCarrotLayout(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      if (context == null) {
         Intrinsics.checkNotNullParameter(context, "context");
      }

      if (attrs == null) {
         Intrinsics.checkNotNullParameter(attrs, "attrs");
      }

      // attachToRoot true adds the children to this view and returns this, so view_floor1 is
      // searched within this layout. A missing id throws IllegalStateException at the check below.
      View root = LayoutInflater.from(this.getContext()).inflate(R.layout.layout_cat_tower_carrot, this, true);
      List listFloors = this.getListFloors();
      View floorView = root.findViewById(R.id.view_floor1);
      Intrinsics.checkExpressionValueIsNotNull(floorView, "v.findViewById(R.id.view_floor1)");
      listFloors.add(floorView);
      PreferenceManager.getDefaultSharedPreferences(this.getContext()).getInt("key_cat_color", 0);
   }

   @TargetApi(21)
   public CatTowerCarrotLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      // Only context is checked on this path. The setup below repeats the three-argument
      // constructor's, so a change must be made in both.
      super(context, attrs, defStyleAttr, defStyleRes);
      if (context == null) {
         Intrinsics.checkNotNullParameter(context, "context");
      }

      View root = LayoutInflater.from(this.getContext()).inflate(R.layout.layout_cat_tower_carrot, this, true);
      List listFloors = this.getListFloors();
      View floorView = root.findViewById(R.id.view_floor1);
      Intrinsics.checkExpressionValueIsNotNull(floorView, "v.findViewById(R.id.view_floor1)");
      listFloors.add(floorView);
      PreferenceManager.getDefaultSharedPreferences(this.getContext()).getInt("key_cat_color", 0);
   }

   public CatTowerCarrotLayout(Context context, AttributeSet attrs) {
      // Traced: 4 & 4 is nonzero, so the three-argument constructor gets defStyleAttr 0.
      this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
   }

   // Falls back to a default style attribute of 0 when bit 4 of the mask is set.
   public CatTowerCarrotLayout(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
      this(context, attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
   }

   @Override
   public void onFloorsReady() {
      // The cast throws ClassCastException if the view under this id is not a VectorMasterView.
      VectorMasterView background = (VectorMasterView)this.findCachedView(ViewIds.svg_ani_background);
      Intrinsics.checkExpressionValueIsNotNull(background, "svg_ani_background");
      View target = this.findCachedView(ViewIds.view_floor1);
      Intrinsics.checkExpressionValueIsNotNull(target, "view_floor1");
      this.bindSvgView(background, "floor1", target);
   }

   public View findCachedView(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View cached = (View)this.viewCache.get(id);
      View result = cached;
      // A null lookup result is cached as null, so an absent id is searched again on every call. A
      // found view is returned from the cache from then on.
      if (cached == null) {
         result = this.findViewById(id);
         this.viewCache.put(id, result);
      }

      return result;
   }
}
