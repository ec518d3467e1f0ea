/*
 * hosts the carrot juice cat scene. It inflates the layout, loads a banner ad and wires the
 * overlay and direction buttons to rabbit listeners that receive this fragment. 200 ms later it
 * places the cat at one container edge and starts a CatController driven by
 * CarrotCatMotionListener. The motion listener and the companion helpers read animator and
 * catTowerLayout from this fragment, so catTowerLayout must be set before any move step runs. The
 * "startFromRight" argument chooses the starting edge and the controller scale.
 */
package app.jalreria

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import app.jalreria.action.CatAction
import app.jalreria.action.CatController
import app.jalreria.action.FrameAnimation
import app.animation.rabbit.RabbitDroppingBehavior
import app.animation.rabbit.RabbitJumpAction
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.fensatro.humorcat.R
import com.fensatro.humorcat.main.CatTowerCarrotJuiceLayout
import unnamed.RabbitClickListener
import unnamed.RabbitTouchListener

class CarrotJuiceCatFragment : VibrationFragment() {

    /**
     * stays null until the delayed start runs, so callers reach it with ?.
     */
    var animator: CatController? = null
    var action: FrameAnimation? = null
    /**
     * set in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var catTowerLayout: CatTowerCarrotJuiceLayout


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_main_ani_cat_carrot_juice, null)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        s.a.a.a.a_2.a(requireActivity()) { }

        val adRequest = AdRequest.Builder().build()
        requireView().findViewById<AdView>(R.id.adView).loadAd(adRequest)

        catTowerLayout = requireView().findViewById(R.id.layout_cat_tower_carrot_juice)

        // click listeners take 0 for overlay, 1 for up and 2 for down; the left and right touch
        // listeners take 0 and 1.
        requireView().findViewById<AppCompatButton>(R.id.button_overlay).setOnClickListener(RabbitClickListener(0, this))
        // hidden at start; CarrotCatMotionListener shows it once the tower has no visible view
        // left.
        requireView().findViewById<Button>(R.id.button_overlay).visibility = View.INVISIBLE

        requireView().findViewById<AppCompatImageButton>(R.id.button_left).setOnTouchListener(RabbitTouchListener(0, this))
        requireView().findViewById<AppCompatImageButton>(R.id.button_right).setOnTouchListener(RabbitTouchListener(1, this))

        requireView().findViewById<AppCompatImageButton>(R.id.button_up).setOnClickListener(RabbitClickListener(1, this))
        requireView().findViewById<AppCompatImageButton>(R.id.button_down).setOnClickListener(RabbitClickListener(2, this))

        // the container and cat sizes read inside are only non-zero after layout; isAdded skips
        // the work if the fragment was removed during the delay.
        Handler().postDelayed({

            if (isAdded) {

                // a missing bundle or key means false.
                val isStartFromRight = arguments?.getBoolean("startFromRight") ?: false
                val img = requireView().findViewById<AppCompatImageView>(R.id.img_cat)
                val params = img.layoutParams as FrameLayout.LayoutParams

                // from the right, the left margin is container right minus cat width, e.g. 1080 -
                // 150 = 930; otherwise it is 0.
                params.leftMargin = if (isStartFromRight) {
                    requireView().findViewById<FrameLayout>(R.id.layout_ani_cat_container).right - requireView().findViewById<AppCompatImageView>(R.id.img_cat).width
                } else {
                    0
                }

                // puts the cat's bottom on the container's bottom, i.e. the bottom row.
                params.topMargin = requireView().findViewById<FrameLayout>(R.id.layout_ani_cat_container).bottom - requireView().findViewById<AppCompatImageView>(R.id.img_cat).height

                requireView().findViewById<AppCompatImageView>(R.id.img_cat).layoutParams = params

                val motion = CarrotCatMotionListener(this)

                animator = CatController(requireView().findViewById(R.id.img_cat), requireView().findViewById(R.id.img_balloon), motion)

                if (isStartFromRight) {
                    animator?.scale = -1f
                }
                // the walking animation must be chosen before resume starts the controller.
                animator?.currentAnimation = animator?.getAnimation(CatAction.RABBIT_WALKING)
                animator?.resume()

                val prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context)
                // opacity comes from default shared preferences, 1 (opaque) if never stored.
                requireView().findViewById<AppCompatImageView?>(R.id.img_cat)?.alpha = prefs.getFloat("key_cat_opacity", 1f)
            }
        }, 200)
    }


    override fun onDestroyView() {
        // the balloon is hidden before the view hierarchy is torn down.
        animator?.hideBalloon()

        super.onDestroyView()
    }


    companion object Factory {

        /**
         * args become the fragment arguments, which the delayed start reads for "startFromRight".
         */
        fun newInstance(args: Bundle): CarrotJuiceCatFragment {
            val fragment = CarrotJuiceCatFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * true only while the current animation is a RabbitDroppingBehavior or a RabbitJumpAction;
         * false when animator is null.
         */
        fun isRabbitActive(fragment: CarrotJuiceCatFragment): Boolean {
            return if (fragment.animator?.currentAnimation is RabbitDroppingBehavior) {
                true
            } else fragment.animator?.currentAnimation is RabbitJumpAction
        }

        /**
         * plain accessor used by CarrotCatMotionListener for every edge, floor and overlap query.
         */
        fun getCatTowerLayout(fragment: CarrotJuiceCatFragment): CatTowerCarrotJuiceLayout {
            return fragment.catTowerLayout
        }
    }
}
