/*
 * Hosts a cat that walks along a bee-themed tower. After loading a banner ad, it wires the overlay
 * and direction buttons to listener objects that receive this fragment. It then waits 200 ms,
 * places the cat at the bottom-left or bottom-right of its container, and starts a CatController
 * on BEE_WALKING. That controller lives in animator, which stays null until the delayed block
 * runs, so hasBeeState and the listeners see null before then.
 */
package app.jalreria

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.preference.PreferenceManager
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.fensatro.humorcat.R
import com.fensatro.humorcat.main.CatTowerBeeLayout
import app.jalreria.action.CatAction
import app.jalreria.action.CatController
import app.jalreria.action.FrameAnimation
import app.animation.bee.BeeDropAnimation
import app.animation.bee.BeeJumpAnimation
import unnamed.BeeClickListener
import unnamed.BeeTouchListener

class BeeFragment : VibrationFragment() {

    companion object {
        fun newInstance(args: Bundle): BeeFragment {
            val fragment = BeeFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * True only while the controller plays a drop or jump animation; a null animator gives
         * false because both is-checks fail on null.
         */
        fun hasBeeState(fragment: BeeFragment): Boolean {
            return (fragment.animator?.currentAnimation is BeeDropAnimation
                    || fragment.animator?.currentAnimation is BeeJumpAnimation)
        }
    }

    var animator: CatController? = null
    var walkAction: FrameAnimation? = null

    internal lateinit var catTowerLayout: CatTowerBeeLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent, so the root's layout_ attributes from the XML are not
        // applied.
        return inflater.inflate(R.layout.fragment_main_ani_cat_bee, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        s.a.a.a.a_2.a(requireActivity()) {}
        val adRequest = AdRequest.Builder()
            .build()
        requireView().findViewById<AdView>(R.id.adView).loadAd(adRequest)

        catTowerLayout = requireView().findViewById(R.id.layout_cat_tower_bee)
        requireView().findViewById<Button>(R.id.button_overlay).setOnClickListener(BeeClickListener(0, this))

        // From API 23 the overlay button is shown; below that it stays invisible but still takes
        // its space in layout.
        if (Build.VERSION_CODES.M <= Build.VERSION.SDK_INT) {
            requireView().findViewById<Button>(R.id.button_overlay).visibility = View.VISIBLE
        } else {
            requireView().findViewById<Button>(R.id.button_overlay).visibility = View.INVISIBLE
        }

        requireView().findViewById<AppCompatImageButton>(R.id.button_left).setOnTouchListener(BeeTouchListener(0, this))
        requireView().findViewById<AppCompatImageButton>(R.id.button_right).setOnTouchListener(BeeTouchListener(1, this))
        requireView().findViewById<AppCompatImageButton>(R.id.button_up).setOnClickListener(BeeClickListener(1, this))
        requireView().findViewById<AppCompatImageButton>(R.id.button_down).setOnClickListener(BeeClickListener(2, this))

        Handler().postDelayed({
            // The fragment may have been removed during the delay, and requireView would then
            // throw, so the block quits early.
            if (!isAdded) {
                return@postDelayed
            }
            val fromRight = arguments?.getBoolean("startFromRight") ?: false

            val lp = requireView().findViewById<AppCompatImageView>(R.id.img_cat).layoutParams as FrameLayout.LayoutParams
            // Starting from the right puts the cat flush with the container's right edge: right
            // 1080 and cat width 200 give leftMargin 880. Either way, topMargin = container bottom
            // − cat height rests the cat on the container's floor.
            lp.leftMargin = if (fromRight)
                requireView().findViewById<FrameLayout>(R.id.layout_ani_cat_container).right - requireView().findViewById<AppCompatImageView>(R.id.img_cat).width
            else
                0
            lp.topMargin = requireView().findViewById<FrameLayout>(R.id.layout_ani_cat_container).bottom - requireView().findViewById<AppCompatImageView>(R.id.img_cat).height
            requireView().findViewById<AppCompatImageView>(R.id.img_cat).layoutParams = lp

            animator = CatController(requireView().findViewById<AppCompatImageView>(R.id.img_cat),
                    requireView().findViewById<AppCompatImageView>(R.id.img_balloon),
                    BeeMoveListener(this))
            if (fromRight) {
                animator?.scale = -1f
            }
            animator?.currentAnimation = animator?.getAnimation(CatAction.BEE_WALKING)
            animator?.resume()

            // Opacity comes from the stored key_cat_opacity preference and is fully opaque when
            // unset.
            val sp = PreferenceManager.getDefaultSharedPreferences(context)
            requireView().findViewById<AppCompatImageView>(R.id.img_cat)?.alpha = sp.getFloat("key_cat_opacity", 1f)
        }, 200L)
    }

    override fun onDestroyView() {
        animator?.hideBalloon()
        super.onDestroyView()
    }

    /**
     * Reading catTowerLayout before onViewCreated has run throws, because it is lateinit.
     */
    fun getCatTowerLayout(): CatTowerBeeLayout {
        return catTowerLayout
    }
}
