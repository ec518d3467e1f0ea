package com.fensatro.humorcat.main;

import app.jalreria.FloorLayout;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.fensatro.humorcat.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Tower layout that only inflates its content. It adds nothing to the floor list kept by
 * FloorLayout.
 */
public final class CatTowerMoonLayout extends FloorLayout {
   /**
    * Throws on a null context or attrs after super has run. The two-argument constructor ends up
    * here as well.
    */
   public CatTowerMoonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      if (context == null) {
         Intrinsics.checkNotNullParameter(context, "context");
      }

      if (attrs == null) {
         Intrinsics.checkNotNullParameter(attrs, "attrs");
      }

      LayoutInflater.from(this.getContext()).inflate(R.layout.layout_cat_tower_moon, this, true);
   }

   /**
    * Only context is checked here, so attrs may be null.
    */
   @TargetApi(21)
   public CatTowerMoonLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      super(context, attrs, defStyleAttr, defStyleRes);
      if (context == null) {
         Intrinsics.checkNotNullParameter(context, "context");
      }

      LayoutInflater.from(this.getContext()).inflate(R.layout.layout_cat_tower_moon, this, true);
   }

   public CatTowerMoonLayout(Context context, AttributeSet attrs) {
      this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
   }

   // Falls back to a default style attribute of 0 when bit 4 of the mask is set.
   public CatTowerMoonLayout(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
      this(context, attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
   }

   /**
    * Does nothing, since this layout registers no floor or bottle views to bind.
    */
   @Override
   public void onFloorsReady() {
   }
}
