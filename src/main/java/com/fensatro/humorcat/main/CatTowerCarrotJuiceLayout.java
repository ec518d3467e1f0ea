/*
 * Inflates layout_cat_tower_carrot_juice into this FloorLayout, appends its four floor views to
 * the inherited floor list, and passes eighteen bottle ids, together with the allViews list, to
 * ViewBinder.bindView. The onFloorsReady override pairs each floor and bottle view with a named
 * element of the svg_ani_background VectorMasterView through bindSvgView. It fetches those views
 * through findCachedView, so repeated lookups of one id reuse the first result. hasVisibleView and
 * hideOverlappingViews read only allViews: the first reports whether any entry is VISIBLE, and the
 * second sets to GONE every visible entry whose bounds intersect a rectangle the caller gives. The
 * two-argument and five-argument constructors lead into the three-argument one with a resolved
 * default style attribute.
 */
package com.fensatro.humorcat.main;

import app.jalreria.FloorLayout;
import app.ViewIds;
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

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CatTowerCarrotJuiceLayout extends FloorLayout {
   /**
    * Created as soon as the super constructor returns, before the bind calls use it. In this class
    * it is only handed to ViewBinder.bindView and iterated by hasVisibleView and
    * hideOverlappingViews, so its entries are whatever those bind calls put there.
    */
   public final List<View> allViews = new ArrayList<>();
   /**
    * Raw map from boxed view ids to views; it stays null until findCachedView first runs, and only
    * that method fills it.
    */
   public HashMap viewCache;

   /**
    * Throws through Intrinsics on a null context or attrs after super has run. The two-argument
    * constructor also ends up here.
    */
   public CatTowerCarrotJuiceLayout(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      if (context == null) {
         Intrinsics.checkNotNullParameter(context, "context");
      }

      if (attrs == null) {
         Intrinsics.checkNotNullParameter(attrs, "attrs");
      }

      // With attachToRoot true, the layout's children are added to this view and the returned root
      // is this, so the findViewById calls below search this layout's own children. The inflation
      // must therefore come before them.
      View root = LayoutInflater.from(this.getContext()).inflate(R.layout.layout_cat_tower_carrot_juice, this, true);
      // The floor list is fetched again before each add, and the floors are appended in order 1 to
      // 4, so they keep that order after any entries the list already holds.
      List listFloors = this.getListFloors();
      View floorView = root.findViewById(R.id.view_floor1);
      // checkExpressionValueIsNotNull throws IllegalStateException with this message when the id
      // is absent, so a layout missing any of the four floor ids fails here in the constructor.
      Intrinsics.checkExpressionValueIsNotNull(floorView, "v.findViewById(R.id.view_floor1)");
      listFloors.add(floorView);
      listFloors = this.getListFloors();
      floorView = root.findViewById(R.id.view_floor2);
      Intrinsics.checkExpressionValueIsNotNull(floorView, "v.findViewById(R.id.view_floor2)");
      listFloors.add(floorView);
      listFloors = this.getListFloors();
      floorView = root.findViewById(R.id.view_floor3);
      Intrinsics.checkExpressionValueIsNotNull(floorView, "v.findViewById(R.id.view_floor3)");
      listFloors.add(floorView);
      listFloors = this.getListFloors();
      floorView = root.findViewById(R.id.view_floor4);
      Intrinsics.checkExpressionValueIsNotNull(floorView, "v.findViewById(R.id.view_floor4)");
      listFloors.add(floorView);

      // The eighteen bottle ids come from ViewIds rather than R.id and are bound in order 1 to 18,
      // with every call getting the same allViews list.
      ViewBinder.bindView(this, ViewIds.view_bottle1, "view_bottle1", allViews);
      ViewBinder.bindView(this, ViewIds.view_bottle2, "view_bottle2", allViews);
      ViewBinder.bindView(this, ViewIds.view_bottle3, "view_bottle3", allViews);
      ViewBinder.bindView(this, ViewIds.view_bottle4, "view_bottle4", allViews);
      ViewBinder.bindView(this, ViewIds.view_bottle5, "view_bottle5", allViews);
      ViewBinder.bindView(this, ViewIds.view_bottle6, "view_bottle6", allViews);
      ViewBinder.bindView(this, ViewIds.view_bottle7, "view_bottle7", allViews);
      ViewBinder.bindView(this, ViewIds.view_bottle8, "view_bottle8", allViews);
      ViewBinder.bindView(this, ViewIds.view_bottle9, "view_bottle9", allViews);
      ViewBinder.bindView(this, ViewIds.view_bottle10, "view_bottle10", allViews);
      ViewBinder.bindView(this, ViewIds.view_bottle11, "view_bottle11", allViews);
      ViewBinder.bindView(this, ViewIds.view_bottle12, "view_bottle12", allViews);
      ViewBinder.bindView(this, ViewIds.view_bottle13, "view_bottle13", allViews);
      ViewBinder.bindView(this, ViewIds.view_bottle14, "view_bottle14", allViews);
      ViewBinder.bindView(this, ViewIds.view_bottle15, "view_bottle15", allViews);
      ViewBinder.bindView(this, ViewIds.view_bottle16, "view_bottle16", allViews);
      ViewBinder.bindView(this, ViewIds.view_bottle17, "view_bottle17", allViews);
      ViewBinder.bindView(this, ViewIds.view_bottle18, "view_bottle18", allViews);
   }

   @TargetApi(21)
   public CatTowerCarrotJuiceLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      // Only context is checked here, so attrs may be null on this path. The inflation, floor and
      // bottle steps repeat those of the three-argument constructor, so a change to either set of
      // steps has to be made in both.
      super(context, attrs, defStyleAttr, defStyleRes);
      if (context == null) {
         Intrinsics.checkNotNullParameter(context, "context");
      }

      View root = LayoutInflater.from(this.getContext()).inflate(R.layout.layout_cat_tower_carrot_juice, this, true);
      List listFloors = this.getListFloors();
      View floorView = root.findViewById(R.id.view_floor1);
      Intrinsics.checkExpressionValueIsNotNull(floorView, "v.findViewById(R.id.view_floor1)");
      listFloors.add(floorView);
      listFloors = this.getListFloors();
      floorView = root.findViewById(R.id.view_floor2);
      Intrinsics.checkExpressionValueIsNotNull(floorView, "v.findViewById(R.id.view_floor2)");
      listFloors.add(floorView);
      listFloors = this.getListFloors();
      floorView = root.findViewById(R.id.view_floor3);
      Intrinsics.checkExpressionValueIsNotNull(floorView, "v.findViewById(R.id.view_floor3)");
      listFloors.add(floorView);
      listFloors = this.getListFloors();
      floorView = root.findViewById(R.id.view_floor4);
      Intrinsics.checkExpressionValueIsNotNull(floorView, "v.findViewById(R.id.view_floor4)");
      listFloors.add(floorView);

      ViewBinder.bindView(this, ViewIds.view_bottle1, "view_bottle1", allViews);
      ViewBinder.bindView(this, ViewIds.view_bottle2, "view_bottle2", allViews);
      ViewBinder.bindView(this, ViewIds.view_bottle3, "view_bottle3", allViews);
      ViewBinder.bindView(this, ViewIds.view_bottle4, "view_bottle4", allViews);
      ViewBinder.bindView(this, ViewIds.view_bottle5, "view_bottle5", allViews);
      ViewBinder.bindView(this, ViewIds.view_bottle6, "view_bottle6", allViews);
      ViewBinder.bindView(this, ViewIds.view_bottle7, "view_bottle7", allViews);
      ViewBinder.bindView(this, ViewIds.view_bottle8, "view_bottle8", allViews);
      ViewBinder.bindView(this, ViewIds.view_bottle9, "view_bottle9", allViews);
      ViewBinder.bindView(this, ViewIds.view_bottle10, "view_bottle10", allViews);
      ViewBinder.bindView(this, ViewIds.view_bottle11, "view_bottle11", allViews);
      ViewBinder.bindView(this, ViewIds.view_bottle12, "view_bottle12", allViews);
      ViewBinder.bindView(this, ViewIds.view_bottle13, "view_bottle13", allViews);
      ViewBinder.bindView(this, ViewIds.view_bottle14, "view_bottle14", allViews);
      ViewBinder.bindView(this, ViewIds.view_bottle15, "view_bottle15", allViews);
      ViewBinder.bindView(this, ViewIds.view_bottle16, "view_bottle16", allViews);
      ViewBinder.bindView(this, ViewIds.view_bottle17, "view_bottle17", allViews);
      ViewBinder.bindView(this, ViewIds.view_bottle18, "view_bottle18", allViews);
   }

   public CatTowerCarrotJuiceLayout(Context context, AttributeSet attrs) {
      // Traced: (context, attrs) goes to (context, attrs, 0, 4, null); 4 & 4 is 4, not 0, so the
      // three-argument constructor runs with defStyleAttr 0.
      this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
   }

   // Falls back to a default style attribute of 0 when bit 4 of the mask is set.
   public CatTowerCarrotJuiceLayout(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
      // With mask 0 the caller's value passes through, so a defStyleAttr of 7 stays 7; with mask 4
      // any value becomes 0.
      this(context, attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
   }

   @Override
   public void onFloorsReady() {
      // The cast throws ClassCastException if the view under svg_ani_background is not a
      // VectorMasterView. Of the 22 background lookups in this method, at most the first reaches
      // findViewById; the rest are served from viewCache.
      VectorMasterView background = (VectorMasterView)this.findCachedView(ViewIds.svg_ani_background);
      Intrinsics.checkExpressionValueIsNotNull(background, "svg_ani_background");
      View target = this.findCachedView(ViewIds.view_floor1);
      Intrinsics.checkExpressionValueIsNotNull(target, "view_floor1");
      // The three-argument call leaves the last bindSvgView argument at its default.
      this.bindSvgView(background, "floor1", target);
      background = (VectorMasterView)this.findCachedView(ViewIds.svg_ani_background);
      Intrinsics.checkExpressionValueIsNotNull(background, "svg_ani_background");
      target = this.findCachedView(ViewIds.view_floor2);
      Intrinsics.checkExpressionValueIsNotNull(target, "view_floor2");
      this.bindSvgView(background, "floor2", target);
      background = (VectorMasterView)this.findCachedView(ViewIds.svg_ani_background);
      Intrinsics.checkExpressionValueIsNotNull(background, "svg_ani_background");
      target = this.findCachedView(ViewIds.view_floor3);
      Intrinsics.checkExpressionValueIsNotNull(target, "view_floor3");
      this.bindSvgView(background, "floor3", target);
      background = (VectorMasterView)this.findCachedView(ViewIds.svg_ani_background);
      Intrinsics.checkExpressionValueIsNotNull(background, "svg_ani_background");
      target = this.findCachedView(ViewIds.view_floor4);
      Intrinsics.checkExpressionValueIsNotNull(target, "view_floor4");
      this.bindSvgView(background, "floor4", target);
      background = (VectorMasterView)this.findCachedView(ViewIds.svg_ani_background);
      Intrinsics.checkExpressionValueIsNotNull(background, "svg_ani_background");
      target = this.findCachedView(ViewIds.view_bottle1);
      Intrinsics.checkExpressionValueIsNotNull(target, "view_bottle1");
      // Each bottle passes R.drawable.ic_bottle as a fourth bindSvgView argument, unlike the four
      // floors above. The element names bottle1 to bottle18 match view_bottle1 to view_bottle18
      // one to one.
      this.bindSvgView(background, "bottle1", target, R.drawable.ic_bottle);
      background = (VectorMasterView)this.findCachedView(ViewIds.svg_ani_background);
      Intrinsics.checkExpressionValueIsNotNull(background, "svg_ani_background");
      target = this.findCachedView(ViewIds.view_bottle2);
      Intrinsics.checkExpressionValueIsNotNull(target, "view_bottle2");
      this.bindSvgView(background, "bottle2", target, R.drawable.ic_bottle);
      background = (VectorMasterView)this.findCachedView(ViewIds.svg_ani_background);
      Intrinsics.checkExpressionValueIsNotNull(background, "svg_ani_background");
      target = this.findCachedView(ViewIds.view_bottle3);
      Intrinsics.checkExpressionValueIsNotNull(target, "view_bottle3");
      this.bindSvgView(background, "bottle3", target, R.drawable.ic_bottle);
      background = (VectorMasterView)this.findCachedView(ViewIds.svg_ani_background);
      Intrinsics.checkExpressionValueIsNotNull(background, "svg_ani_background");
      target = this.findCachedView(ViewIds.view_bottle4);
      Intrinsics.checkExpressionValueIsNotNull(target, "view_bottle4");
      this.bindSvgView(background, "bottle4", target, R.drawable.ic_bottle);
      background = (VectorMasterView)this.findCachedView(ViewIds.svg_ani_background);
      Intrinsics.checkExpressionValueIsNotNull(background, "svg_ani_background");
      target = this.findCachedView(ViewIds.view_bottle5);
      Intrinsics.checkExpressionValueIsNotNull(target, "view_bottle5");
      this.bindSvgView(background, "bottle5", target, R.drawable.ic_bottle);
      background = (VectorMasterView)this.findCachedView(ViewIds.svg_ani_background);
      Intrinsics.checkExpressionValueIsNotNull(background, "svg_ani_background");
      target = this.findCachedView(ViewIds.view_bottle6);
      Intrinsics.checkExpressionValueIsNotNull(target, "view_bottle6");
      this.bindSvgView(background, "bottle6", target, R.drawable.ic_bottle);
      background = (VectorMasterView)this.findCachedView(ViewIds.svg_ani_background);
      Intrinsics.checkExpressionValueIsNotNull(background, "svg_ani_background");
      target = this.findCachedView(ViewIds.view_bottle7);
      Intrinsics.checkExpressionValueIsNotNull(target, "view_bottle7");
      this.bindSvgView(background, "bottle7", target, R.drawable.ic_bottle);
      background = (VectorMasterView)this.findCachedView(ViewIds.svg_ani_background);
      Intrinsics.checkExpressionValueIsNotNull(background, "svg_ani_background");
      target = this.findCachedView(ViewIds.view_bottle8);
      Intrinsics.checkExpressionValueIsNotNull(target, "view_bottle8");
      this.bindSvgView(background, "bottle8", target, R.drawable.ic_bottle);
      background = (VectorMasterView)this.findCachedView(ViewIds.svg_ani_background);
      Intrinsics.checkExpressionValueIsNotNull(background, "svg_ani_background");
      target = this.findCachedView(ViewIds.view_bottle9);
      Intrinsics.checkExpressionValueIsNotNull(target, "view_bottle9");
      this.bindSvgView(background, "bottle9", target, R.drawable.ic_bottle);
      background = (VectorMasterView)this.findCachedView(ViewIds.svg_ani_background);
      Intrinsics.checkExpressionValueIsNotNull(background, "svg_ani_background");
      target = this.findCachedView(ViewIds.view_bottle10);
      Intrinsics.checkExpressionValueIsNotNull(target, "view_bottle10");
      this.bindSvgView(background, "bottle10", target, R.drawable.ic_bottle);
      background = (VectorMasterView)this.findCachedView(ViewIds.svg_ani_background);
      Intrinsics.checkExpressionValueIsNotNull(background, "svg_ani_background");
      target = this.findCachedView(ViewIds.view_bottle11);
      Intrinsics.checkExpressionValueIsNotNull(target, "view_bottle11");
      this.bindSvgView(background, "bottle11", target, R.drawable.ic_bottle);
      background = (VectorMasterView)this.findCachedView(ViewIds.svg_ani_background);
      Intrinsics.checkExpressionValueIsNotNull(background, "svg_ani_background");
      target = this.findCachedView(ViewIds.view_bottle12);
      Intrinsics.checkExpressionValueIsNotNull(target, "view_bottle12");
      this.bindSvgView(background, "bottle12", target, R.drawable.ic_bottle);
      background = (VectorMasterView)this.findCachedView(ViewIds.svg_ani_background);
      Intrinsics.checkExpressionValueIsNotNull(background, "svg_ani_background");
      target = this.findCachedView(ViewIds.view_bottle13);
      Intrinsics.checkExpressionValueIsNotNull(target, "view_bottle13");
      this.bindSvgView(background, "bottle13", target, R.drawable.ic_bottle);
      background = (VectorMasterView)this.findCachedView(ViewIds.svg_ani_background);
      Intrinsics.checkExpressionValueIsNotNull(background, "svg_ani_background");
      target = this.findCachedView(ViewIds.view_bottle14);
      Intrinsics.checkExpressionValueIsNotNull(target, "view_bottle14");
      this.bindSvgView(background, "bottle14", target, R.drawable.ic_bottle);
      background = (VectorMasterView)this.findCachedView(ViewIds.svg_ani_background);
      Intrinsics.checkExpressionValueIsNotNull(background, "svg_ani_background");
      target = this.findCachedView(ViewIds.view_bottle15);
      Intrinsics.checkExpressionValueIsNotNull(target, "view_bottle15");
      this.bindSvgView(background, "bottle15", target, R.drawable.ic_bottle);
      background = (VectorMasterView)this.findCachedView(ViewIds.svg_ani_background);
      Intrinsics.checkExpressionValueIsNotNull(background, "svg_ani_background");
      target = this.findCachedView(ViewIds.view_bottle16);
      Intrinsics.checkExpressionValueIsNotNull(target, "view_bottle16");
      this.bindSvgView(background, "bottle16", target, R.drawable.ic_bottle);
      background = (VectorMasterView)this.findCachedView(ViewIds.svg_ani_background);
      Intrinsics.checkExpressionValueIsNotNull(background, "svg_ani_background");
      target = this.findCachedView(ViewIds.view_bottle17);
      Intrinsics.checkExpressionValueIsNotNull(target, "view_bottle17");
      this.bindSvgView(background, "bottle17", target, R.drawable.ic_bottle);
      background = (VectorMasterView)this.findCachedView(ViewIds.svg_ani_background);
      Intrinsics.checkExpressionValueIsNotNull(background, "svg_ani_background");
      target = this.findCachedView(ViewIds.view_bottle18);
      Intrinsics.checkExpressionValueIsNotNull(target, "view_bottle18");
      this.bindSvgView(background, "bottle18", target, R.drawable.ic_bottle);
   }

   /**
    * Stops at the first VISIBLE entry. An empty list, or one holding only INVISIBLE or GONE views,
    * gives false.
    */
   public final boolean hasVisibleView() {
      boolean visible = false;
      Iterator iterator = this.allViews.iterator();

      while(iterator.hasNext()) {
         if (((View)iterator.next()).getVisibility() == View.VISIBLE) {
            visible = true;
            break;
         }
      }

      return visible;
   }

   /**
    * Creates viewCache on the first call and keys it by the id boxed to an Integer.
    */
   public View findCachedView(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View cached = (View)this.viewCache.get(id);
      View result = cached;
      // On a miss, the findViewById result is stored even when it is null. A stored null reads as
      // a miss again, so an id absent from the layout is searched on every call. A found view
      // stays cached and is returned even if it is later removed from this layout.
      if (cached == null) {
         result = this.findViewById(id);
         this.viewCache.put(id, result);
      }

      return result;
   }

   /**
    * Returns true if this call hid at least one view. The loop does not stop at the first hit, so
    * every visible overlapping entry is hidden in one pass.
    */
   public final boolean hideOverlappingViews(int left, int top, int width, int height) {
      boolean hidden = false;
      // Right and bottom are exclusive edges built from the size: left 10, top 20, width 100 and
      // height 50 give the area (10, 20, 110, 70).
      Rect area = new Rect(left, top, left + width, top + height);
      Iterator iterator = this.allViews.iterator();

      while(iterator.hasNext()) {
         View view = (View)iterator.next();
         if (view.getVisibility() == View.VISIBLE) {
            Rect bounds = new Rect();
            // getLeft and its siblings give the view's position relative to its own parent, so the
            // area must be in that parent's coordinate space for the test to mean anything.
            bounds.left = view.getLeft();
            bounds.top = view.getTop();
            bounds.right = view.getRight();
            bounds.bottom = view.getBottom();
            // Rect.intersects needs a strict overlap. With area (0, 0, 100, 100), a view at (100,
            // 0, 200, 50) only touches the edge and stays visible, while one at (50, 50, 150, 150)
            // overlaps and is hidden. Because the edges are compared with strict less-than, a
            // zero-width area such as (50, 0, 50, 100) still intersects a view at (0, 0, 100,
            // 100), since 50 < 100 and 0 < 50 on x and both y tests pass.
            if (Rect.intersects(area, bounds)) {
               // Gone views fail the visibility test above, so a later call neither checks nor
               // counts them again.
               view.setVisibility(View.GONE);
               hidden = true;
            }
         }
      }

      return hidden;
   }
}
