/*
 * Shows the cat in a box beside a tree in the balloon view. On a tap of the balloon, it places the
 * cat at a screen edge and starts TREE_CLING from there. The chosen x and y are applied
 * immediately and also handed to TREE_CLING as step and index.
 */
package app.jalreria.action2

import android.view.View
import com.fensatro.humorcat.R
import app.jalreria.action.CatAction
import app.jalreria.action.AnimationFrame
import app.jalreria.action.CatController
import app.jalreria.action.FrameAnimation

class TreeClingAction(jalreRia: CatController) : FrameAnimation(jalreRia) {

    override fun getFrames(): List<AnimationFrame> = emptyList()
    override fun getBehaviors(): List<CatAction> = emptyList()

    override fun start() {
        cat.paused = true
        val resId = cat.balloonHandler!!.getResourceId("ic_ani_cat_right_box")
        cat.catView.setBackgroundResource(resId)
        cat.balloonView.setBackgroundResource(R.drawable.ic_tree)
        cat.balloonView.scaleX = cat.scale
        cat.balloonView.visibility = View.VISIBLE
        cat.balloonView.setOnClickListener {
            // One fifth of screenHeight, e.g. 2000 gives 400.
            val tick = cat.screenHeight/5
            // x depends on the facing direction: scale 1 puts the cat one view width before screenWidth, else at 0
            val step = if (cat.scale == 1f) cat.screenWidth - it.width else 0
            // Example: scale 1, screenWidth 1080 and a 180-wide balloon give x 900, and with
            // screenHeight 2000 y is 400.
            cat.balloonHandler?.moveTo(cat.catView, step, tick)
            cat.hideBalloon()
            (cat.getAnimation(CatAction.TREE_CLING) as FrameAnimation).apply {
                this.step = step
                this.index = tick
                this@TreeClingAction.cat.currentAnimation = this
                this@TreeClingAction.cat.currentAnimation?.start()
            }
        }
    }
}
