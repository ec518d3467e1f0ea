/*
 * Owns two overlay windows, one holding the cat and its balloon and one holding the option panel
 * with the quit button, and places them through the OverlayBase helpers setY, moveTo and resize.
 * getCatView and getOptionView inflate the views and create the CatController, so they must run
 * before animateTo, updateLayout or the option animations touch the lateinit views. updateLayout
 * also restarts the configured cat animation and reads color and opacity preferences. showOptions
 * and hideOptions slide and fade the panel between two heights derived from the screen.
 */
package app.overlay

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
import app.jalreria.action.CatAction
import app.jalreria.action.CatController
import app.util.DimensionUtils
import com.fensatro.humorcat.R

/**
 * catAction names the animation restarted on every updateLayout, and the two layout params objects
 * are passed to every positioning call for their window.
 */
class CatViewHandler(
    val context: Context,
    wm: WindowManager,
    val rootViewLayoutParams: WindowManager.LayoutParams,
    val optionViewLayoutParams: WindowManager.LayoutParams,
    val onServiceStopListener: DragCallback,
    val catAction: CatAction,
    val catDraggingAction: CatAction,
    val colored: Boolean
) : OverlayBase(wm) {

  lateinit var rootView: View

  internal lateinit var optionView: View

  @JvmField var catController: CatController? = null

  var catImageView: AppCompatImageView? = null

  var balloonImageView: AppCompatImageView? = null

  var quitImageView: AppCompatImageView? = null

  var touchStartX: Float = 0F

  var touchStartY: Float = 0F

  var viewStartX: Float = 0F

  var viewStartY: Float = 0F

  var isDragging = false

  /**
   * Read from key_cat_color on each updateLayout, 0 when unset.
   */
  var catColor: Int = 0

  override fun animateTo(screenWidth: Int, screenHeight: Int) {
    // Stored before the moveTo below because optionEndY reads screenHeight.
    this.screenWidth = screenWidth
    this.screenHeight = screenHeight
    // Places the cat's bottom edge at screenHeight: 1000 and a 200 px cat give y 800. Without the
    // cat view, or before layout, the height counts as 0.
    val y = screenHeight - (catImageView?.height ?: 0)
    setY(rootView, rootViewLayoutParams, y)
    // Centers the panel horizontally: a 1080 px screen and a 400 px button width give x 340.
    moveTo(optionView, optionViewLayoutParams,
        (screenWidth - context.resources.getDimension(R.dimen.overlay_option_button_width).toInt()) / 2, optionEndY)
  }

  /**
   * Both are read from screenHeight and rootView.height at call time. Start sits 90 dp above end, so
   * showing slides the options up 90 dp and hiding slides them back.
   */
  val optionStartY: Int get() = screenHeight - rootView.height - DimensionUtils.dpToPx(140)

  /**
   * For screenHeight 2000, a rootView height of 300 and 1 dp equal to 1 px, end is 1650 and start
   * is 1560.
   */
  val optionEndY: Int get() = screenHeight - rootView.height - DimensionUtils.dpToPx(50)

  override fun updateLayout(screenWidth: Int, screenHeight: Int) {

    // As in animateTo, the cat's bottom edge sits at screenHeight: 1000 and a 200 px cat give 800.
    val y = screenHeight - (catImageView?.height ?: 0)

    setY(rootView, rootViewLayoutParams, y)

    this.screenWidth = screenWidth
    this.screenHeight = screenHeight

    // Restarts catAction's animation on each layout update; before getCatView creates the
    // controller this does nothing.
    catController?.run {
      currentAnimation = getAnimation(catAction)
      currentAnimation?.start()
    }

    moveTo(optionView,
        optionViewLayoutParams,
        (screenWidth - context.resources.getDimensionPixelSize(R.dimen.overlay_option_button_width)) / 2,
        optionEndY)

    // 色を変える
    val sp = PreferenceManager.getDefaultSharedPreferences(context)
    catColor = sp.getInt("key_cat_color", 0)
    // Unset opacity falls back to 1, fully opaque.
    catImageView?.alpha = sp.getFloat("key_cat_opacity", 1F)
  }

  /**
   * Must run before the other methods here because it assigns rootView. The !! calls require the
   * overlay layout to contain both image ids, and touches on the cat go to a CatTouchListener
   * bound to this handler.
   */
  override fun getCatView(): View {
    rootView = (context.getSystemService(
        Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.overlay, null)

    catImageView = rootView.findViewById(R.id.img_overlay_cat)
    balloonImageView = rootView.findViewById(R.id.img_overlay_balloon)
    catImageView?.setOnTouchListener(CatTouchListener(this))

    catController = CatController(catImageView!!, balloonImageView!!, CatResolver(this))

    return rootView
  }

  override fun getOptionView(): View {
    optionView = (context.getSystemService(
        Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.overlay_option, null)
    // Starts invisible until showOptions fades it in.
    optionView.alpha = 0F
    quitImageView = optionView.findViewById(R.id.img_quit)
    return optionView
  }

  override fun hide() {
    // Only the balloon is hidden; both windows stay where they are.
    catController?.hideBalloon()
  }

  override fun getAnimator(): CatController? {
    return catController
  }

  /**
   * Fades the panel in while sliding it up from optionEndY to optionStartY, both over the set's
   * 500 ms.
   */
  fun showOptions() {

    val animator1 = ValueAnimator.ofFloat(0F, 1F)
    animator1.interpolator = DecelerateInterpolator()
    animator1.addUpdateListener {
      // While locked is true the updates are skipped, but the animators still run to their end.
      if (locked) return@addUpdateListener
      optionView.alpha = (it.animatedValue as Float)
    }

    val animator = ValueAnimator.ofInt(optionEndY, optionStartY)
    animator.interpolator = DecelerateInterpolator()
    animator.addUpdateListener {
      if (locked) return@addUpdateListener
      moveTo(optionView, optionViewLayoutParams,
          optionViewLayoutParams.x, (it.animatedValue as Int))
    }

    animator.addListener(object : Animator.AnimatorListener {
      override fun onAnimationRepeat(animator: Animator) {
      }

      override fun onAnimationEnd(animator: Animator) {
      }

      override fun onAnimationCancel(animator: Animator) {
      }

      // Restores the full button size, undoing the 1 by 1 shrink that hideOptions leaves, and
      // blocks taps until the slide ends.
      override fun onAnimationStart(animator: Animator) {
        optionView.isEnabled = false
        val width = context.resources.getDimensionPixelSize(R.dimen.overlay_option_button_width)
        val height = context.resources.getDimensionPixelSize(R.dimen.overlay_option_button_height)
        resize(optionView, optionViewLayoutParams, width, height)
      }
    })

    animator.addListener(object : Animator.AnimatorListener {
      override fun onAnimationRepeat(animator: Animator) {
      }

      override fun onAnimationEnd(animator: Animator) {
        optionView.isEnabled = true
      }

      override fun onAnimationCancel(animator: Animator) {
      }

      override fun onAnimationStart(animator: Animator) {
      }
    })

    val animatorSet = AnimatorSet()
    animatorSet.playTogether(animator1, animator)
    // The set's duration overrides both children's durations.
    animatorSet.duration = 500L
    animatorSet.start()
  }

  /**
   * Reverse of showOptions: fades out and slides down from optionStartY to optionEndY with
   * acceleration.
   */
  fun hideOptions() {

    val animator1 = ValueAnimator.ofFloat(1F, 0F)
    animator1.interpolator = AccelerateInterpolator()
    animator1.addUpdateListener {
      if (locked) return@addUpdateListener
      optionView.alpha = (it.animatedValue as Float)
    }

    val animator = ValueAnimator.ofInt(optionStartY, optionEndY)
    animator.interpolator = AccelerateInterpolator()
    animator.addUpdateListener {
      if (locked) return@addUpdateListener
      moveTo(optionView, optionViewLayoutParams,
          optionViewLayoutParams.x, (it.animatedValue as Int))
    }

    animator.addListener(object : Animator.AnimatorListener {
      override fun onAnimationRepeat(animator: Animator) {
      }

      override fun onAnimationEnd(animator: Animator) {
      }

      override fun onAnimationCancel(animator: Animator) {
      }

      override fun onAnimationStart(animator: Animator) {
        // The panel stays disabled after hiding; only the end of the next showOptions re-enables
        // it.
        optionView.isEnabled = false
      }
    })

    animator.addListener(object : Animator.AnimatorListener {
      override fun onAnimationRepeat(animator: Animator) {
      }

      override fun onAnimationEnd(animator: Animator) {
        // Shrinks the now invisible window to 1 by 1 px once the slide finishes, instead of
        // leaving it at button size.
        resize(optionView, optionViewLayoutParams, 1, 1)
      }

      override fun onAnimationCancel(animator: Animator) {
      }

      override fun onAnimationStart(animator: Animator) {
      }
    })

    val animatorSet = AnimatorSet()
    animatorSet.playTogether(animator1, animator)
    animatorSet.duration = 500L
    animatorSet.start()
  }
}
