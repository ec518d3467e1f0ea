/*
 * Hosts the moon scene: it inflates the layout, loads a banner ad and wires the on-screen buttons
 * to ArcadeClickListener and ArcadeTouchListener. After a short delay it creates the CatController
 * that animates the cat. The controller is built with a CatMoonMoveListener, which reads
 * catTowerLayout and animator back from this fragment while moving the cat. Until that delayed
 * step runs, animator stays null.
 */
package app.jalreria

import app.jalreria.action.CatAction
import app.jalreria.action.CatController
import app.jalreria.action.FrameAnimation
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
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.fensatro.humorcat.R
import com.fensatro.humorcat.main.CatTowerMoonLayout
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import unnamed.ArcadeClickListener
import unnamed.ArcadeTouchListener

class MoonCatFragment : VibrationFragment() {

    @JvmField
    var animator: CatController? = null


    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var catTowerLayout: CatTowerMoonLayout
    var walkAction: FrameAnimation? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_main_ani_cat_moon, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        KeyboardVisibilityEvent.setEventListener(requireActivity()) { }
        requireView().findViewById<AdView>(R.id.adView).loadAd(AdRequest.Builder().build())
        catTowerLayout = requireView().findViewById(R.id.layout_cat_tower)
        requireView().findViewById<AppCompatButton>(R.id.button_overlay).setOnClickListener(
                ArcadeClickListener(0, this))
        // The overlay button is visible only on API 23 and later. Below that it is invisible but
        // still keeps its space.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requireView().findViewById<AppCompatButton>(R.id.button_overlay).visibility = View.VISIBLE
        } else {
            requireView().findViewById<AppCompatButton>(R.id.button_overlay).visibility = View.INVISIBLE
        }

        // Left and right use touch listeners with indices 0 and 1. Up and down use click listeners
        // with indices 1 and 2, and the overlay button uses click index 0.
        requireView().findViewById<AppCompatImageButton>(R.id.button_left).setOnTouchListener(
                ArcadeTouchListener(0, this))
        requireView().findViewById<AppCompatImageButton>(R.id.button_right).setOnTouchListener(
                ArcadeTouchListener(1, this))

        requireView().findViewById<AppCompatImageButton>(R.id.button_up).setOnClickListener(
                ArcadeClickListener(1, this))
        requireView().findViewById<AppCompatImageButton>(R.id.button_down).setOnClickListener(
                ArcadeClickListener(2, this))

        // Runs 200 ms later so that the container bottom and cat height read below come from a
        // finished layout; before layout they are 0.
        Handler().postDelayed(Runnable
        {
            // The fragment may have been removed during the delay, and requireView would then
            // throw.
            if (isAdded) {
                val catImage = requireView().findViewById<AppCompatImageView>(R.id.img_cat)
                var params = catImage.layoutParams as FrameLayout.LayoutParams
                params.leftMargin = 0
                val catContainer = requireView().findViewById<FrameLayout>(R.id.layout_ani_cat_container)
                // Puts the cat's bottom at the container's bottom edge: bottom 900 and height 120
                // give topMargin 780, with leftMargin 0 at the left.
                params.topMargin = catContainer.bottom - catImage.height
                catImage.layoutParams = params
                val  balloonImage = requireView().findViewById<AppCompatImageView>(R.id.img_balloon)
                val moveListener = CatMoonMoveListener(this)
                animator = CatController(catImage, balloonImage, moveListener)
                // The cat starts in the walking animation, and resume sets it running.
                animator?.currentAnimation = animator?.getAnimation(CatAction.ARCADE_WALKING)
                animator?.resume()
                val pref = PreferenceManager.getDefaultSharedPreferences(context)
                // Opacity defaults to 1, which is fully opaque.
                catImage.alpha = pref.getFloat("key_cat_opacity", 1F)
            }
        }, 200)
    }

    override fun onDestroyView()
    {
        // Hides the balloon while the views still exist, before the superclass tears them down.
        animator?.hideBalloon()
        super.onDestroyView()
    }

    companion object Factory {
        /**
         * Returns a new fragment with no arguments; all setup happens once its view is created.
         */
        fun create(): MoonCatFragment {
            return MoonCatFragment()
        }
    }
}
