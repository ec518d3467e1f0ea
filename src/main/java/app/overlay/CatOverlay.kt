/*
 * Runs the floating cat window and its option panel, two WindowManager windows whose layout params
 * are passed in. getCatView inflates the cat layout, attaches a DragTouchListener and builds a
 * CatController that calls back through CatDragCallback, while getOptionView inflates the panel.
 * animateTo and updateLayout store the screen size here and in the controller, then place the cat
 * and park the panel at its hidden height. showOptions and hideOptions animate the panel between
 * its hidden and shown heights through the two listener classes, and the internal fields let
 * CatDragCallback and those listeners read and change this overlay's state.
 */
package app.overlay

import app.util.DimensionUtils
import app.jalreria.action.CatAnimation
import app.jalreria.action.CatController
import app.jalreria.action2.GlideTriggerAction
import app.jalreria.action2.LunaLieDownCat
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.preference.PreferenceManager
import com.fensatro.humorcat.R

internal class CatOverlay internal constructor(internal val context: Context, wm: WindowManager,
                                               internal val rootViewLayoutParams: WindowManager.LayoutParams,
                                               internal val optionViewLayoutParams: WindowManager.LayoutParams,
                                               internal val onServiceStopListener: DragCallback) : OverlayBase(wm) {
    /**
     * Set by getCatView. Reading it earlier throws, so getCatView must run before animateTo,
     * updateLayout or the option position helpers.
     */
    internal lateinit var rootView: View
    /**
     * Set by getOptionView and needed by showOptions, hideOptions, animateTo and updateLayout.
     */
    internal lateinit var optionView: View
    private var catView: AppCompatImageView? = null
    private var balloonView: AppCompatImageView? = null
    internal var quitView: AppCompatImageView? = null
    internal var initialTouchX: Float = 0f
    internal var initialTouchY: Float = 0f
    internal var lastTouchX: Float = 0f
    internal var lastTouchY: Float = 0f
    internal var previousAnimation: CatAnimation? = null
    internal var dragging = false
    /**
     * Null until getCatView builds it, which is why every use here goes through a safe call.
     */
    internal var catMover: CatController? = null
    /**
     * 0, or any value outside 1 to 8, selects the plain drawables in
     * CatDragCallback.getResourceId. It is reloaded from key_cat_color on every updateLayout.
     */
    internal var catColor: Int = 0
    /**
     * Set only by hide and never cleared in this class. CatDragCallback skips moves while it is
     * true.
     */
    internal var stopped = false

    override fun getOptionView(): View {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        optionView = inflater.inflate(R.layout.overlay_option, null)
        // Starts invisible, and showOptions fades it up to 1.
        optionView.alpha = 0f
        quitView = optionView.findViewById(R.id.img_quit)
        return optionView
    }

    override fun getAnimator(): CatController? =
        catMover

    /**
     * Both option positions are measured up from screenHeight, the height last given to animateTo or
     * updateLayout, past the root view. The shown position passes 140 to dpToPx and the hidden
     * position passes 50.
     */
    private fun getShownOptionY(): Int {
        return screenHeight - rootView.height - DimensionUtils.dpToPx(140)
    }

    /**
     * Larger y is lower, so the hidden position sits dpToPx(140) minus dpToPx(50) pixels below the
     * shown one.
     */
    private fun getHiddenOptionY(): Int {
        return screenHeight - rootView.height - DimensionUtils.dpToPx(50)
    }

    /**
     * Each call inflates a new root view and replaces catMover. The non-null assertions throw if
     * the layout lacks either image id.
     */
    override fun getCatView(): View {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        rootView = inflater.inflate(R.layout.overlay, null)

        catView = rootView.findViewById(R.id.img_overlay_cat)
        balloonView = rootView.findViewById(R.id.img_overlay_balloon)

        catView?.setOnTouchListener(DragTouchListener(this))

        val callback = CatDragCallback(this)
        catMover = CatController(catView!!, balloonView!!, callback)

        return rootView
    }

    /**
     * Fades the panel in and slides it from the hidden y to the shown y together over 500 ms. The
     * panel stays disabled for the whole slide and is enabled only when the slide ends.
     */
    fun showOptions() {
        val aniAlpha = ValueAnimator.ofFloat(0f, 1f)
        aniAlpha.interpolator = DecelerateInterpolator()
        aniAlpha.addUpdateListener(ShowAnimationListener(SHOW_OPACITY_LISTENER, this))

        val aniY = ValueAnimator.ofInt(getHiddenOptionY(), getShownOptionY())
        aniY.interpolator = DecelerateInterpolator()
        aniY.addUpdateListener(ShowAnimationListener(SHOW_MOVE_LISTENER, this))
        aniY.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                optionView.isEnabled = false

                val res = context.resources
                val width = res.getDimensionPixelSize(R.dimen.overlay_option_button_width)
                val height = res.getDimensionPixelSize(R.dimen.overlay_option_button_height)
                // Grows the window back from the 1 by 1 size that hideOptions leaves, before the
                // first frame moves it.
                resize(optionView, optionViewLayoutParams, width, height)
            }

            override fun onAnimationEnd(animator: Animator) {}
            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
        })

        aniY.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animator: Animator) {
                optionView.isEnabled = true
            }

            override fun onAnimationStart(animator: Animator) {}
            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
        })

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(aniAlpha, aniY)
        animatorSet.duration = 500L
        animatorSet.start()
    }

    /**
     * Runs the show animation in reverse with an accelerating curve. It disables the panel at the
     * start and shrinks its window to 1 by 1 pixel when the slide ends.
     */
    fun hideOptions() {
        val aniAlpha = ValueAnimator.ofFloat(1f, 0f)
        aniAlpha.interpolator = AccelerateInterpolator()
        aniAlpha.addUpdateListener(HideAnimationListener(HIDE_OPACITY_LISTENER, this))

        val aniY = ValueAnimator.ofInt(getShownOptionY(), getHiddenOptionY())
        aniY.interpolator = AccelerateInterpolator()
        aniY.addUpdateListener(HideAnimationListener(HIDE_MOVE_LISTENER, this))
        aniY.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                optionView.isEnabled = false
            }

            override fun onAnimationEnd(animator: Animator) {}
            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
        })

        aniY.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {
                resize(optionView, optionViewLayoutParams, 1, 1)
            }
            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
        })

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(aniAlpha, aniY)
        animatorSet.duration = 500L
        animatorSet.start()
    }

    /**
     * Records the screen size, then places the cat by its current animation. A glide goes to the
     * left edge when scale is -1 and to the right edge otherwise, at a fifth of the height (1920
     * gives 384). LunaLieDownCat goes to a fixed (100, 100). Anything else sits on the bottom edge.
     */
    override fun animateTo(width: Int, height: Int) {
        screenWidth = width
        screenHeight = height

        catMover?.screenWidth = width
        catMover?.screenHeight = height

        // The screen size is stored before this point so that getHiddenOptionY below uses the new
        // height.
        if (catMover?.currentAnimation is GlideTriggerAction) {
            val x: Int
            val y = height / 5

            val mover = catMover
            if (mover != null && mover.scale == -1f) {
                x = 0
            } else {
                // The root view's width is subtracted so that its right side meets the screen
                // edge.
                x = width - rootView.width
            }

            moveTo(rootView, rootViewLayoutParams, x, y)
        } else if (catMover?.currentAnimation is LunaLieDownCat) {
            moveTo(rootView, rootViewLayoutParams, 100, 100)
        } else {
            // With height 1920 and a 200 px cat, y is 1720. When there is no cat view, 0 is
            // subtracted instead.
            val y = height - (catView?.height ?: 0)

            setY(rootView, rootViewLayoutParams, y)
        }

        // Centres the panel, so a width of 1080 and a 300 px button give x 390.
        val x = (width - context.resources.getDimension(R.dimen.overlay_option_button_width).toInt()) / 2
        moveTo(optionView, optionViewLayoutParams, x, getHiddenOptionY())
    }

    override fun hide() {
        stopped = true
        catMover?.hideBalloon()
    }

    /**
     * Unlike animateTo, this always drops the cat to the bottom edge whatever its animation. It
     * then resumes the controller and reloads color and opacity from the default shared
     * preferences.
     */
    override fun updateLayout(width: Int, height: Int) {
        val y = height - (catView?.height ?: 0)
        setY(rootView, rootViewLayoutParams, y)

        screenWidth = width
        // Must be set before getHiddenOptionY below, which reads screenHeight.
        screenHeight = height

        catMover?.screenWidth = width
        catMover?.screenHeight = height

        catMover?.resume()

        val x = (width - context.resources.getDimensionPixelSize(R.dimen.overlay_option_button_width)) / 2

        moveTo(optionView, optionViewLayoutParams, x, getHiddenOptionY())

        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        catColor = preferences.getInt("key_cat_color", 0)

        // Opacity defaults to 1.0, fully opaque, when the key is unset.
        catView?.alpha = preferences.getFloat("key_cat_opacity", 1.0f)
    }
}
