/*
 * Shows a cat sprite that walks in an arcade-style layout, with an ad banner, an overlay button
 * and four direction buttons. onViewCreated loads the ad and gives each button a listener that
 * holds this fragment. After a 200 ms delay it places the cat image at the bottom-left or
 * bottom-right corner of its container and builds a CatController that plays the walking
 * animation. The companion object exposes the tower layout and an animation check to the listener
 * classes. When the view is destroyed, the controller's balloon is hidden.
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
import app.ViewIds
import app.jalreria.action.CatAction
import app.jalreria.action.CatController
import app.jalreria.action.FrameAnimation
import app.jalreria.action2.DropAction
import app.jalreria.action2.JumpAction
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.fensatro.humorcat.R
import com.fensatro.humorcat.main.CatTowerSkyLayout
import unnamed.ArcadeTouchListener3
import unnamed.CatArcadeClickListener

class CatSkyFragment : VibrationFragment() {

    companion object {
        @JvmField
        val FACTORY = CatSkyFactory()

        class CatSkyFactory {
            // The bundle set here is read by the delayed start step, where the boolean
            // "startFromRight" picks the edge the cat starts from and defaults to false when
            // absent.
            fun newInstance(args: Bundle): CatSkyFragment {
                val instance = CatSkyFragment()
                instance.arguments = args
                return instance
            }
        }

        @JvmStatic
        fun getCatTowerLayout(instance: CatSkyFragment): CatTowerSkyLayout {
            return instance.catTowerLayout
        }

        /**
         * Returns true only while a controller exists and its current animation is a DropAction or
         * JumpAction. With a null animator, both is-checks see null and the result is false.
         */
        @JvmStatic
        fun hasActiveAnimation(instance: CatSkyFragment): Boolean {
            return (instance.animator?.currentAnimation is DropAction) ||
                    (instance.animator?.currentAnimation is JumpAction)
        }
    }

    /**
     * This is assigned in onViewCreated, so reading it through getCatTowerLayout before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var catTowerLayout: CatTowerSkyLayout

    /**
     * Stays null until the delayed runnable runs, so hideBalloon and hasActiveAnimation go through
     * safe calls.
     */
    var animator: CatController? = null
    var catState: FrameAnimation? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_main_ani_cat_sky, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        s.a.a.a.a_2.a(requireContext(), NoOpCallbackB.INSTANCE)
        val adRequest = AdRequest.Builder().build()
        val adView = requireView().findViewById<AdView>(ViewIds.adView)
        adView.loadAd(adRequest)

        catTowerLayout = requireView().findViewById<CatTowerSkyLayout>(ViewIds.layout_cat_tower)

        (requireView().findViewById<AppCompatButton>(ViewIds.button_overlay) as AppCompatButton)
            .setOnClickListener(CatArcadeClickListener(0, this))
        // The overlay button is shown only on API 23 (M) and above. Below that it is INVISIBLE, so
        // it keeps its layout space, and its click listener stays attached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            (requireView().findViewById<AppCompatButton>(ViewIds.button_overlay) as AppCompatButton).visibility = View.VISIBLE
        } else {
            (requireView().findViewById<AppCompatButton>(ViewIds.button_overlay) as AppCompatButton).visibility = View.INVISIBLE
        }

        (requireView().findViewById<AppCompatImageButton>(ViewIds.button_left) as AppCompatImageButton)
            .setOnTouchListener(ArcadeTouchListener3(0, this))
        (requireView().findViewById<AppCompatImageButton>(ViewIds.button_right) as AppCompatImageButton)
            .setOnTouchListener(ArcadeTouchListener3(1, this))

        (requireView().findViewById<AppCompatImageButton>(ViewIds.button_up) as AppCompatImageButton)
            .setOnClickListener(CatArcadeClickListener(1, this))

        (requireView().findViewById<AppCompatImageButton>(ViewIds.button_down) as AppCompatImageButton)
            .setOnClickListener(CatArcadeClickListener(2, this))

        // The 200 ms delay lets the container and the cat image be laid out first. Their right,
        // bottom, width and height values read below are 0 before layout.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                // The fragment may have been detached during the delay, and requireView would
                // throw in that case.
                if (isAdded) {
                    val startFromRight = arguments?.getBoolean("startFromRight") ?: false

                    var xPos = 0
                    val lp1: FrameLayout.LayoutParams = (requireView().findViewById<AppCompatImageView>(ViewIds.img_cat)
                            as AppCompatImageView).layoutParams as FrameLayout.LayoutParams
                    // To start on the right, the left margin is the container's right edge minus
                    // the cat's width. For example, 1080 − 200 gives 880; otherwise the margin
                    // stays 0.
                    if (startFromRight) {
                        xPos = (requireView().findViewById<FrameLayout>(ViewIds.layout_ani_cat_container) as FrameLayout)
                            .right - (requireView().findViewById<AppCompatImageView>(ViewIds.img_cat) as AppCompatImageView).width
                    }
                    lp1.leftMargin = xPos
                    // This aligns the cat's bottom edge with the container's bottom. For example,
                    // a bottom of 1600 and a height of 300 give a top margin of 1300.
                    lp1.topMargin = (requireView().findViewById<FrameLayout>(ViewIds.layout_ani_cat_container)
                        as FrameLayout).bottom - (requireView().findViewById<AppCompatImageView>(ViewIds.img_cat)
                        as AppCompatImageView).height
                    (requireView().findViewById<AppCompatImageView>(ViewIds.img_cat) as AppCompatImageView).layoutParams = lp1

                    val catImg = requireView().findViewById<AppCompatImageView>(ViewIds.img_cat)
                    val balloonImg = requireView().findViewById<AppCompatImageView>(ViewIds.img_balloon)
                    val dragHandler = CatDragHandler(this@CatSkyFragment)
                    // The controller gets the cat and balloon images and a drag handler that holds
                    // this fragment.
                    animator = CatController(catImg, balloonImg, dragHandler)

                    // The local copy keeps the calls below on the instance that was just created.
                    val currentAnimator = animator

                    if (startFromRight) {
                        // The scale is set to -1 only for a start from the right; otherwise the
                        // controller's own value is kept.
                        currentAnimator?.scale = -1.0f
                    }

                    // The !! holds because animator was assigned just above. The walking animation
                    // is chosen before resume() is called.
                    currentAnimator?.currentAnimation = currentAnimator!!
                        .getAnimation(CatAction.ARCADE_WALKING)

                    currentAnimator?.resume()

                    val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context)
                    // The opacity falls back to 1.0, fully opaque, when the preference has never
                    // been saved.
                    val opacity = sharedPrefs.getFloat("key_cat_opacity", 1.0f)
                    (requireView().findViewById<AppCompatImageView?>(ViewIds.img_cat))?.alpha = opacity
                }
            }
        }, 200)

    }

    override fun onDestroyView() {
        // The balloon is hidden before super.onDestroyView, while the view references the
        // controller holds still exist.
        animator?.hideBalloon()
        super.onDestroyView()
    }

}
