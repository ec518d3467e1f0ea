/*
 * hosts the tree cat scene. It follows the same start-up order as the carrot juice scene: inflate,
 * load a banner ad, wire buttons, then after 200 ms place the cat and start a CatController. The
 * differences are the tree tower layout, the arcade listeners, the arcade walking animation and
 * CatTowerMoveListener as the controller's callback. Code that handles moves reads animator and
 * treeLayout from this fragment, so treeLayout must be set before the controller starts. The
 * overlay button's visibility here depends only on the API level.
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
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import app.jalreria.action.CatAction
import app.jalreria.action.CatController
import app.jalreria.action.FrameAnimation
import app.jalreria.action2.DropAction
import app.jalreria.action2.JumpAction
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.fensatro.humorcat.R
import com.fensatro.humorcat.main.CatTowerTreeLayout
import unnamed.ArcadeClickListener2
import unnamed.ArcadeTouchListener2

class TreeCatFragment : VibrationFragment() {

    /**
     * stays null until the delayed start runs, so callers reach it with ?.
     */
    var animator: CatController? = null
    var action: FrameAnimation? = null
    /**
     * set in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var treeLayout: CatTowerTreeLayout


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_main_ani_cat, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        s.a.a.a.a_2.a(requireActivity()) { }

        val adRequest = AdRequest.Builder().build()
        requireView().findViewById<AdView>(R.id.adView).loadAd(adRequest)

        treeLayout = requireView().findViewById(R.id.layout_cat_tower)

        // click listeners take 0 for overlay, 1 for up and 2 for down; the left and right touch
        // listeners take 0 and 1.
        requireView().findViewById<AppCompatButton>(R.id.button_overlay).setOnClickListener(ArcadeClickListener2(0, this))
        // visible from the start on API 23 and above, unlike the carrot juice scene, which waits
        // until the tower has no visible view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requireView().findViewById<Button>(R.id.button_overlay).visibility = View.VISIBLE
        } else {
            requireView().findViewById<Button>(R.id.button_overlay).visibility = View.INVISIBLE
        }

        requireView().findViewById<AppCompatImageButton>(R.id.button_left).setOnTouchListener(ArcadeTouchListener2(0, this))
        requireView().findViewById<AppCompatImageButton>(R.id.button_right).setOnTouchListener(ArcadeTouchListener2(1, this))

        requireView().findViewById<AppCompatImageButton>(R.id.button_up).setOnClickListener(ArcadeClickListener2(1, this))
        requireView().findViewById<AppCompatImageButton>(R.id.button_down).setOnClickListener(ArcadeClickListener2(2, this))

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

                // puts the cat's bottom on the container's bottom.
                params.topMargin = requireView().findViewById<FrameLayout>(R.id.layout_ani_cat_container).bottom - requireView().findViewById<AppCompatImageView>(R.id.img_cat).height

                requireView().findViewById<AppCompatImageView>(R.id.img_cat).layoutParams = params

                // the listener receives this fragment, which already holds treeLayout at this
                // point.
                val cb = CatTowerMoveListener(this)

                animator = CatController(requireView().findViewById(R.id.img_cat), requireView().findViewById(R.id.img_balloon), cb)

                if (isStartFromRight) {
                    animator?.scale = -1f
                }
                // the walking animation must be chosen before resume starts the controller.
                animator?.currentAnimation = animator?.getAnimation(CatAction.ARCADE_WALKING)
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
        fun newInstance(args: Bundle): TreeCatFragment {
            val fragment = TreeCatFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * true only while the current animation is a DropAction or a JumpAction; false when
         * animator is null.
         */
        fun isTreeActive(fragment: TreeCatFragment): Boolean {
            return if (fragment.animator?.currentAnimation is DropAction) {
                true
            } else fragment.animator?.currentAnimation is JumpAction
        }

        /**
         * plain accessor for the tree tower layout set in onViewCreated.
         */
        fun getTreeLayout(fragment: TreeCatFragment): CatTowerTreeLayout {
            return fragment.treeLayout
        }
    }
}
