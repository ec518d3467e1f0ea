/*
 * Shows the rabbit page: it inflates the layout, loads a banner ad and wires the overlay and
 * direction buttons to listeners. After 200 ms it sets the cat on the container's bottom edge and
 * starts its walking animation. The cat starts at the left, or at the right with scale -1 when the
 * arguments carry startFromRight. A CatController drives the cat, and its callback is a
 * CatMovementHandler that reads catTowerLayout, animator and callback from this fragment. View
 * lookups go through findCachedView, whose cache is emptied in onDestroyView.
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
import app.animation.rabbit.RabbitDroppingBehavior
import app.animation.rabbit.RabbitJumpAction
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.fensatro.humorcat.R
import com.fensatro.humorcat.main.CatTowerCarrotLayout
import unnamed.CatSideTouchListener
import unnamed.RabbitPageClickListener

class CatPageFragment : VibrationFragment() {
  /**
   * Holds views by id for findCachedView. It is created on first use and emptied when the view is
   * destroyed.
   */
  private var viewCache: HashMap<Int, View?>? = null
  /**
   * Assigned in onViewCreated. CatMovementHandler reads it, so it must be set before the
   * controller moves the cat.
   */
  lateinit var catTowerLayout: CatTowerCarrotLayout
  var walkAction: FrameAnimation? = null
  /**
   * Stays null until the delayed start runs, which is why every use goes through a safe call.
   */
  var animator: CatController? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_main_ani_cat_rabbit, null)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    s.a.a.a.a_2.a(requireContext(), NoOpCallbackD.INSTANCE)
    val adRequest = AdRequest.Builder().build()
    (findCachedView(R.id.adView) as AdView).loadAd(adRequest)
    catTowerLayout = findCachedView(R.id.layout_cat_tower_carrot) as CatTowerCarrotLayout

    (findCachedView(R.id.button_overlay) as AppCompatButton).setOnClickListener(RabbitPageClickListener(0, this))
    (findCachedView(R.id.button_overlay) as AppCompatButton).visibility = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) View.VISIBLE else View.INVISIBLE

    (findCachedView(R.id.button_left) as AppCompatImageButton).setOnTouchListener(CatSideTouchListener(0, this))
    (findCachedView(R.id.button_right) as AppCompatImageButton).setOnTouchListener(CatSideTouchListener(1, this))

    (findCachedView(R.id.button_up) as AppCompatImageButton).setOnClickListener(RabbitPageClickListener(1, this))
    (findCachedView(R.id.button_down) as AppCompatImageButton).setOnClickListener(RabbitPageClickListener(2, this))

    // Width, right and bottom read 0 until the views are laid out, and the placement below depends
    // on them.
    Handler().postDelayed(Runnable {
      // If the fragment was removed during the delay, the lookups below would find no views.
      if (!isAdded) return@Runnable
      val startFromRight = arguments?.getBoolean("startFromRight") ?: false
      val params = (findCachedView(R.id.img_cat) as AppCompatImageView).layoutParams as FrameLayout.LayoutParams
      // When starting from the right, a container right of 1080 and a cat width of 120 give a left
      // margin of 960.
      params.leftMargin = if (startFromRight) {
        (findCachedView(R.id.layout_ani_cat_container) as FrameLayout).right - (findCachedView(R.id.img_cat) as AppCompatImageView).width
      } else {
        0
      }
      // Puts the cat's bottom on the container's bottom: for example, 1600 less 120 gives 1480.
      params.topMargin = (findCachedView(R.id.layout_ani_cat_container) as FrameLayout).bottom - (findCachedView(R.id.img_cat) as AppCompatImageView).height
      (findCachedView(R.id.img_cat) as AppCompatImageView).layoutParams = params

      animator = CatController(findCachedView(R.id.img_cat) as AppCompatImageView, findCachedView(R.id.img_balloon) as AppCompatImageView, CatMovementHandler(this))
      if (startFromRight) { animator?.scale = -1f }
      animator?.currentAnimation = animator?.getAnimation(CatAction.RABBIT_WALKING)
      animator?.resume()

      // Opacity falls back to fully opaque when no value is stored.
      val pref = PreferenceManager.getDefaultSharedPreferences(context)
      (findCachedView(R.id.img_cat) as AppCompatImageView?)?.alpha = pref.getFloat("key_cat_opacity", 1f)
    }, 200)
  }

  override fun clearViews() { viewCache?.clear() }

  override fun onDestroyView() {
    animator?.hideBalloon()
    super.onDestroyView()
    // Emptying the cache once the view is gone stops its old views from being returned for the
    // next view.
    clearViews()
  }

  fun findCachedView(i: Int): View? {
    if (viewCache == null) viewCache = HashMap()
    // A null found or cached here is not a hit, so a missing id is searched again on every call.
    // Returns null when there is no view.
    return viewCache!![i] ?: view?.let { root -> root.findViewById<View>(i).also { viewCache!![i] = it } }
  }

  companion object Factory {

    // true while the cat is dropping or jumping
    @JvmStatic
    fun isCatActive(fragment: CatPageFragment): Boolean {
      // Returns false when there is no controller yet, because both checks then see null.
      return (fragment.animator?.currentAnimation is RabbitDroppingBehavior
          || fragment.animator?.currentAnimation is RabbitJumpAction)
    }

    /**
     * The startFromRight flag in these arguments decides which edge the cat starts on.
     */
    @JvmStatic
    fun newInstance(args: Bundle): CatPageFragment = CatPageFragment().apply { arguments = args }
  }
}
