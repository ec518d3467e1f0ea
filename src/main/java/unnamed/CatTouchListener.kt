/*
 * Drives a bee sprite on a CatScreen from four arrow controls selected by mode: 0 left, 1 right, 2
 * up, 3 down. While the bee is flying, each arrow shifts the img_cat view's FrameLayout margins by
 * 10 dp per touch event, clamped to the container. It then passes the new bounds to the screen's
 * handleHit. On the ground, left and right use a press-to-turn, press-again-to-walk scheme and
 * keep the looping walk in walkAction for the release. Up takes off from standing, and down lands
 * the bee once flight reaches the container's bottom. Any other mode throws.
 */
package unnamed

import app.ViewIds
import app.util.DimensionUtils
import app.jalreria.CatScreen
import app.jalreria.action.CatAction
import app.jalreria.action.FrameAnimation
import app.animation.bee.BeeFlying
import app.animation.bee.BeeStanding1
import app.animation.bee.BeeWalk
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView

class CatTouchListener(
    val mode: Int,
    val target: Any
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (mode) {
            0 -> {                       // arrow left ("←")
                // The flying branch ignores event.action, so each event of the gesture shifts the
                // bee again: the press, every move and the release.
                if ((target as CatScreen).animator?.currentAnimation is BeeFlying) {
                    val params =
                        ((target.findCachedView(ViewIds.img_cat) as AppCompatImageView).layoutParams as FrameLayout.LayoutParams)
                    // params is the view's own LayoutParams object; it is changed in place and
                    // then set back on the view, which requests a new layout with the moved
                    // margin.
                    val newLeft = params.leftMargin - DimensionUtils.dpToPx(10)
                    // Clamped at 0 so the bee stops at the container's left edge: with a left
                    // margin of 12 px and a 10 dp step of 20 px, -8 becomes 0.
                    params.leftMargin = if (newLeft < 0) 0 else newLeft
                    (target.findCachedView(ViewIds.img_cat) as AppCompatImageView).layoutParams = params
                    (target.findCachedView(ViewIds.img_cat) as AppCompatImageView).scaleX = -1f

                    // handleHit receives the bounds after clamping, matching where the image was
                    // placed.
                    target.handleHit(params.leftMargin, params.topMargin, params.width, params.height)
                } else {
                    when (event.action) {

                        MotionEvent.ACTION_DOWN -> {
                            // Walking on the ground uses animator.scale for facing, while flight
                            // flips the view's scaleX directly.
                            target.animator?.hideBalloon()
                            // already facing left: walk, otherwise turn around first
                            if (target.animator?.scale == -1f) {
                                // walkAction keeps the looping walk so the release branch can
                                // clear its looping flag.
                                target.walkAction =
                                    target.animator?.getAnimation(CatAction.BEE_WALKING) as FrameAnimation
                                target.walkAction?.looping = true
                                target.animator?.let {
                                    it.currentAnimation = target.walkAction
                                }
                            } else {
                                target.animator?.scale = -1f
                                target.animator?.let {
                                    it.currentAnimation = it.getAnimation(CatAction.BEE_STANDING)
                                }
                            }
                            target.animator?.resume()
                        }

                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                            // If the press only turned the bee, this clears looping on whatever
                            // walkAction an earlier press left, if any.
                            target.walkAction?.looping = false
                        }
                    }
                }
            }
            1 -> {                       // arrow right ("→")
                if ((target as CatScreen).animator?.currentAnimation is BeeFlying) {
                    val params =
                        ((target.findCachedView(ViewIds.img_cat) as AppCompatImageView).layoutParams as FrameLayout.LayoutParams)
                    var newLeft = params.leftMargin + DimensionUtils.dpToPx(10)
                    // The right limit is the container's right coordinate minus the image's
                    // current width, so the image's right edge stops there.
                    if (newLeft > (target.findCachedView(ViewIds.layout_ani_cat_container) as FrameLayout).right - (target.findCachedView(
                            ViewIds.img_cat
                        ) as AppCompatImageView).width
                    ) {
                        newLeft =
                            (target.findCachedView(ViewIds.layout_ani_cat_container) as FrameLayout).right - (target.findCachedView(
                                ViewIds.img_cat
                            ) as AppCompatImageView).width
                    }
                    params.leftMargin = newLeft
                    (target.findCachedView(ViewIds.img_cat) as AppCompatImageView).layoutParams = params
                    (target.findCachedView(ViewIds.img_cat) as AppCompatImageView).scaleX = 1f

                    target.handleHit(params.leftMargin, params.topMargin, params.width, params.height)
                } else {
                    when (event.action) {

                        MotionEvent.ACTION_DOWN -> {
                            target.animator?.hideBalloon()
                            // already facing right: walk, otherwise turn around first
                            if (target.animator?.scale == 1f) {
                                target.walkAction =
                                    target.animator?.getAnimation(CatAction.BEE_WALKING) as FrameAnimation
                                target.walkAction?.looping = true
                                target.animator?.let {
                                    it.currentAnimation = target.walkAction
                                }
                            } else {
                                target.animator?.scale = 1f
                                target.animator?.let {
                                    it.currentAnimation = it.getAnimation(CatAction.BEE_STANDING)
                                }
                            }
                            target.animator?.resume()
                        }

                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                            target.walkAction?.looping = false
                        }
                    }
                }
            }
            2 -> {                       // arrow up ("↑")
                // Up is ignored while walking. From BeeStanding1 it only starts BEE_FLYING in
                // place. From any other animation, flying included, it raises the image 10 dp per
                // event and stops at a top margin of 0.
                if ((target as CatScreen).animator?.currentAnimation !is BeeWalk) {
                    if (target.animator?.currentAnimation is BeeStanding1) {
                        target.animator?.hideBalloon()
                        target.animator?.let {
                            it.currentAnimation = it.getAnimation(CatAction.BEE_FLYING)
                            it.currentAnimation?.start()
                        }
                    } else {
                        val params =
                            ((target.findCachedView(ViewIds.img_cat) as AppCompatImageView).layoutParams as FrameLayout.LayoutParams)
                        val newTop = params.topMargin - DimensionUtils.dpToPx(10)
                        params.topMargin = if (newTop < 0) 0 else newTop
                        (target.findCachedView(ViewIds.img_cat) as AppCompatImageView).layoutParams = params

                        target.handleHit(params.leftMargin, params.topMargin, params.width, params.height)
                    }
                }
            }
            3 -> {                       // arrow down ("↓")
                // Down works only while flying; on the ground it does nothing.
                if ((target as CatScreen).animator?.currentAnimation is BeeFlying) {
                    val params =
                        ((target.findCachedView(ViewIds.img_cat) as AppCompatImageView).layoutParams as FrameLayout.LayoutParams)
                    var newTop = params.topMargin + DimensionUtils.dpToPx(10)
                    // reaching the bottom of the container lands the bee
                    if (newTop > (target.findCachedView(ViewIds.layout_ani_cat_container) as FrameLayout).bottom - (target.findCachedView(
                            ViewIds.img_cat
                        ) as AppCompatImageView).height
                    ) {
                        // Passing the bottom limit switches to BEE_STANDING and clamps the margin:
                        // with container bottom 800, image height 100 and top margin 690, a 20 px
                        // step gives 710, which exceeds 700, so the bee lands at 700.
                        target.animator?.hideBalloon()
                        target.animator?.let {
                            it.currentAnimation = it.getAnimation(CatAction.BEE_STANDING)
                            it.currentAnimation?.start()
                        }
                        newTop =
                            (target.findCachedView(ViewIds.layout_ani_cat_container) as FrameLayout).bottom - (target.findCachedView(
                                ViewIds.img_cat
                            ) as AppCompatImageView).height
                    }
                    params.topMargin = newTop
                    (target.findCachedView(ViewIds.img_cat) as AppCompatImageView).layoutParams = params

                    // handleHit also runs on the landing move, with the clamped position.
                    target.handleHit(params.leftMargin, params.topMargin, params.width, params.height)
                }
            }

            else -> throw NullPointerException()
        }
        // Every event is consumed, which keeps the gesture's moves and release coming to this
        // listener.
        return true
    }
}
