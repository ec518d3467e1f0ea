/*
 * Shows an image driven by the RABBIT_WALKING animation on a carrot-cake tower screen with a
 * banner ad. onViewCreated loads the ad and wires the overlay and arrow buttons to click and touch
 * listeners. After a 200 ms delay it places the image at the bottom left or right, builds a
 * CatController driven by RabbitMoveListener and resumes the walking animation. Views are looked
 * up through getCachedView, whose id-keyed cache is emptied when the view is destroyed. The
 * companion exposes the tower layout and whether the controller's current animation is a drop or a
 * jump.
 */
package app.jalreria

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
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
import com.fensatro.humorcat.main.CatTowerCarrotCakeLayout
import app.ViewIds
import unnamed.CatClickListener
import unnamed.RabbitTouchListener2

class CarrotCakeFragment : VibrationFragment() {

    /**
     * Stays null until the delayed setup in onViewCreated runs. Until then isDropping reports
     * false.
     */
    var animController: CatController? = null
    var currentAction: FrameAnimation? = null
    /**
     * Assigned in onViewCreated before the controller and RabbitMoveListener exist, so the
     * listener never reads it uninitialized.
     */
    lateinit var catTowerLayout: CatTowerCarrotCakeLayout
    private var viewCache: HashMap<Int, View?>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with a null root, so the XML root's layout_ attributes are not applied against
        // a parent.
        return inflater.inflate(R.layout.fragment_main_ani_cat_carrot_cake, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        s.a.a.a.a_2.a(requireContext(), NoOpCallbackF.INSTANCE)

        val adRequest: AdRequest = AdRequest.Builder().build()

        val adView = getCachedView(ViewIds.adView) as AdView
        adView.loadAd(adRequest)

        catTowerLayout = getCachedView(ViewIds.layout_cat_tower_carrot_cake) as CatTowerCarrotCakeLayout

        // The overlay starts hidden. RabbitMoveListener makes it visible once no cake remains
        // visible.
        ;(getCachedView(ViewIds.button_overlay) as AppCompatButton).setOnClickListener(CatClickListener(0, this))
        (getCachedView(ViewIds.button_overlay) as Button).visibility = View.INVISIBLE

        // Left and right take touch listeners with indices 0 and 1. Up and down take click
        // listeners with 1 and 2.
        ;(getCachedView(ViewIds.button_left) as AppCompatImageButton).setOnTouchListener(RabbitTouchListener2(0, this))
        ;(getCachedView(ViewIds.button_right) as AppCompatImageButton).setOnTouchListener(RabbitTouchListener2(1, this))

        ;(getCachedView(ViewIds.button_up) as AppCompatImageButton).setOnClickListener(CatClickListener(1, this))
        ;(getCachedView(ViewIds.button_down) as AppCompatImageButton).setOnClickListener(CatClickListener(2, this))

        // The sizes and edges read below are only non-zero after layout, so setup waits 200 ms. It
        // also skips itself if the fragment is no longer added.
        Handler().postDelayed({
            if (isAdded) {
                val startFromRight: Boolean = arguments?.getBoolean("startFromRight") ?: false
                var resultLeftMargin = 0
                val layoutParams = (getCachedView(ViewIds.img_cat) as ImageView).layoutParams as FrameLayout.LayoutParams

                if (startFromRight) {
                    val container = (getCachedView(ViewIds.layout_ani_cat_container) as FrameLayout)
                    // container.right is the container's right edge within its parent, e.g. 1080
                    // with a 120-wide image gives a left margin of 960.
                    resultLeftMargin = container.right - getCachedView(ViewIds.img_cat)!!.width
                }

                layoutParams.leftMargin = resultLeftMargin

                // Bottom minus height puts the image flush with the container's bottom, e.g. 1600
                // − 120 = 1480.
                layoutParams.topMargin =
                    (getCachedView(ViewIds.layout_ani_cat_container) as FrameLayout).bottom - getCachedView(
                        ViewIds.img_cat)!!.height
                getCachedView(ViewIds.img_cat)!!.layoutParams = layoutParams

                // The controller is built only after the margins are set, so its first frame
                // starts from the placed position.
                animController = CatController(
                    getCachedView(ViewIds.img_cat) as AppCompatImageView,
                    getCachedView(ViewIds.img_balloon) as AppCompatImageView,
                    RabbitMoveListener(this)
                )
                if (startFromRight) {
                    animController?.scale = -1f
                }

                animController?.let {
                    it.currentAnimation = it.getAnimation(CatAction.RABBIT_WALKING)
                }
                animController?.resume()

                val preferences = PreferenceManager.getDefaultSharedPreferences(context)
                // Opacity comes from the key_cat_opacity preference and defaults to 1, fully
                // opaque.
                if (getCachedView(ViewIds.img_cat) != null) {
                    (getCachedView(ViewIds.img_cat) as ImageView).alpha = preferences.getFloat(
                        "key_cat_opacity", 1f
                    )
                }
            }
        }, 200)
    }

    override fun clearViews() {
        viewCache?.clear()
    }

    /**
     * The cache is cleared after super, so later lookups cannot return views from the destroyed
     * hierarchy.
     */
    override fun onDestroyView() {
        animController?.hideBalloon()
        super.onDestroyView()
        clearViews()
    }

    // 찾은 뷰를 id별로 캐시해 두고 재사용
    fun getCachedView(id: Int): View? {
        // Returns null while the fragment has no view. A null from findViewById is stored but
        // looked up again next time, because only non-null entries count as hits.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var cachedView = viewCache!![id]
        if (cachedView == null) {
            val rootView = view ?: return null
            cachedView = rootView.findViewById<View>(id)
            viewCache!![id] = cachedView
        }
        return cachedView
    }

    companion object {
        fun newInstance(args: Bundle): CarrotCakeFragment {
            val fragment = CarrotCakeFragment()
            fragment.arguments = args
            return fragment
        }

        fun getCatTowerLayout(catTowerCarrotCakeLayout: CarrotCakeFragment): CatTowerCarrotCakeLayout {
            return catTowerCarrotCakeLayout.catTowerLayout
        }

        /**
         * Returns false while the controller is not yet created, because both is-checks fail on
         * null.
         */
        fun isDropping(mainCatDropCarrotCakeFragment: CarrotCakeFragment): Boolean {
            return (mainCatDropCarrotCakeFragment.animController?.currentAnimation is RabbitDroppingBehavior) || (mainCatDropCarrotCakeFragment.animController?.currentAnimation is RabbitJumpAction)
        }
    }
}
