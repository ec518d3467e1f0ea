/*
 * Shows the bee hive page, which adds cells the cat can clear to the walking cat. Setup follows
 * the rabbit page, but two delayed tasks split the start. After 200 ms the cat is placed on the
 * container's bottom edge and starts walking with a CatMoveListener. After 600 ms the level list
 * is built and its first code is drawn into the cells. handleHit clears the cells inside a
 * rectangle and reveals the overlay button once none are checked. View lookups go through
 * findCachedView, whose cache is emptied in onDestroyView.
 */
package app.jalreria

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.preference.PreferenceManager
import app.jalreria.action.CatAction
import app.jalreria.action.CatController
import app.jalreria.action.FrameAnimation
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.fensatro.humorcat.R
import com.fensatro.humorcat.main.CatTowerBeeHiveLayout
import unnamed.CatTouchListener
import unnamed.DrawingClickListener

class CatScreen : VibrationFragment() {
  private var viewCache: HashMap<Int, View?>? = null
  /**
   * Assigned in onViewCreated, and read by handleHit and by the 600 ms task.
   */
  lateinit var catTowerLayout: CatTowerBeeHiveLayout
  /**
   * Pattern codes for setCellsFromCode, rebuilt from scratch by initLevels.
   */
  val levelPatterns = mutableListOf<String>()
  /**
   * Reset to 0 by initLevels. Nothing in this class advances it.
   */
  var levelIndex = 0
  var animator: CatController? = null
  var walkAction: FrameAnimation? = null

  fun handleHit(x: Int, y: Int, width: Int, height: Int) {
    // Only a call that cleared something vibrates. The overlay appears once no checked cell is
    // left, on API 23 and later, and nothing here hides it again.
    if (catTowerLayout.clearCellsInRect(x, y, width, height)) {
      vibrate(5)
      if (!catTowerLayout.hasCheckedCell() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        (findCachedView(R.id.button_overlay) as AppCompatButton).visibility = View.VISIBLE
      }
    }
  }

  // saved drawing first, then the built-in patterns
  fun initLevels() {
    // Clearing first stops repeat calls from stacking duplicate patterns.
    levelIndex = 0
    levelPatterns.clear()
    // getString may give null, and isNullOrEmpty skips both null and empty. The list therefore
    // holds 10 codes, or 11 with the saved drawing at index 0.
    val saveCode = PreferenceManager.getDefaultSharedPreferences(context).getString("key_drawing_save", "")
    if (!saveCode.isNullOrEmpty()) { levelPatterns.add(saveCode) }
    levelPatterns.add("774,990,546,650,1675,806,1571,762,774,248,0")
    levelPatterns.add("384,736,928,995,961,1013,1790,1212,148,146,0")
    levelPatterns.add("0,0,476,136,1539,1651,508,508,910,1022,168")
    levelPatterns.add("28,110,62,222,306,236,368,200,416,896,128")
    levelPatterns.add("0,476,1022,2047,2047,2047,1022,1022,248,248,32")
    levelPatterns.add("0,1022,514,530,626,754,562,514,854,682,0")
    levelPatterns.add("7,9,13,7,9,13,1810,1196,948,1228,955")
    levelPatterns.add("0,260,508,340,260,260,216,32,806,1022,168")
    levelPatterns.add("2047,120,96,112,112,248,762,762,1911,1831,514")
    levelPatterns.add("80,428,514,1539,1161,1161,1025,1241,546,774,248")
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_main_ani_cat_bee_hive, null)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    s.a.a.a.a_2.a(requireContext(), NoOpCallbackE.INSTANCE)
    val adRequest = AdRequest.Builder().build()
    (findCachedView(R.id.adView) as AdView).loadAd(adRequest)
    catTowerLayout = findCachedView(R.id.layout_cat_tower_bee_hive) as CatTowerBeeHiveLayout

    (findCachedView(R.id.button_overlay) as AppCompatButton).setOnClickListener(DrawingClickListener(0, this))
    (findCachedView(R.id.button_overlay) as AppCompatButton).visibility = View.INVISIBLE
    (findCachedView(R.id.button_refresh) as AppCompatImageButton).setOnClickListener(DrawingClickListener(1, this))
    (findCachedView(R.id.button_save) as AppCompatImageButton).setOnClickListener(DrawingClickListener(2, this))

    (findCachedView(R.id.button_left) as AppCompatImageButton).setOnTouchListener(CatTouchListener(0, this))
    (findCachedView(R.id.button_right) as AppCompatImageButton).setOnTouchListener(CatTouchListener(1, this))
    (findCachedView(R.id.button_up) as AppCompatImageButton).setOnTouchListener(CatTouchListener(2, this))
    (findCachedView(R.id.button_down) as AppCompatImageButton).setOnTouchListener(CatTouchListener(3, this))

    // At 200 ms the cat is placed and starts walking. At 600 ms the levels are built and the first
    // pattern is drawn.
    Handler().postDelayed(BeeHiveDelayedTask(0, this), 200)
    Handler().postDelayed(BeeHiveDelayedTask(1, this), 600)
  }

  override fun clearViews() { viewCache?.clear() }

  override fun onDestroyView() {
    animator?.hideBalloon()
    super.onDestroyView()
    clearViews()
  }

  fun findCachedView(i: Int): View? {
    if (viewCache == null) viewCache = HashMap()
    // A null entry is searched again on each call. The result is null when there is no view.
    return viewCache!![i] ?: view?.let { root -> root.findViewById<View>(i).also { viewCache!![i] = it } }
  }

  companion object Factory {

    /**
     * Index 0 runs the cat start and index 1 loads the levels. Any other index does nothing,
     * because the when has no else branch.
     */
    class BeeHiveDelayedTask(private val index: Int, private val screen: CatScreen) : Runnable {
      override fun run() {
        when (index) {
          0 -> {
            // Stops here if the fragment was removed during the delay, since the lookups would
            // then find no views.
            if (!screen.isAdded) return
            val startFromRight = screen.arguments?.getBoolean("startFromRight") ?: false
            val params = (screen.findCachedView(R.id.img_cat) as AppCompatImageView).layoutParams as FrameLayout.LayoutParams
            params.leftMargin = if (startFromRight) {
              (screen.findCachedView(R.id.layout_ani_cat_container) as FrameLayout).right - (screen.findCachedView(R.id.img_cat) as AppCompatImageView).width
            } else {
              0
            }
            // Same placement as on the rabbit page: a container bottom of 1600 and a cat 120 tall
            // give a top margin of 1480.
            params.topMargin = (screen.findCachedView(R.id.layout_ani_cat_container) as FrameLayout).bottom - (screen.findCachedView(R.id.img_cat) as AppCompatImageView).height
            (screen.findCachedView(R.id.img_cat) as AppCompatImageView).layoutParams = params

            screen.animator = CatController(screen.findCachedView(R.id.img_cat) as AppCompatImageView, screen.findCachedView(R.id.img_balloon) as AppCompatImageView, CatMoveListener(screen))
            if (startFromRight) { screen.animator?.scale = -1f }
            screen.animator?.currentAnimation = screen.animator?.getAnimation(CatAction.BEE_WALKING)
            screen.animator?.resume()

            // Falls back to full opacity when no value is stored.
            val pref = PreferenceManager.getDefaultSharedPreferences(screen.context)
            (screen.findCachedView(R.id.img_cat) as AppCompatImageView?)?.alpha = pref.getFloat("key_cat_opacity", 1f)
          }
          1 -> {
            screen.initLevels()
            // Index 0 always exists: it is the saved drawing when there is one, and the first
            // built-in pattern otherwise.
            screen.catTowerLayout.setCellsFromCode(screen.levelPatterns[0])
          }
        }
      }
    }

    /**
     * The delayed start reads startFromRight from these arguments when placing the cat.
     */
    @JvmStatic
    fun newInstance(args: Bundle): CatScreen = CatScreen().apply { arguments = args }
  }
}
