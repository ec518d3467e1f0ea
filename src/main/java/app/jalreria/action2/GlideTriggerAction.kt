/*
 * Shows the cat in a landing pose and waits for a tap on it to launch TREE_GLIDE. The click
 * listener copies step and index as the start point and derives the end x in repeat and the end y
 * in tick from the tapped view's size and the screen height. It then installs and starts the
 * glide; start itself animates nothing.
 */
package app.jalreria.action2

import app.jalreria.action.CatAction
import app.jalreria.action.AnimationFrame
import app.jalreria.action.CatController
import app.jalreria.action.FrameAnimation

class GlideTriggerAction(jalreRia: CatController) : FrameAnimation(jalreRia) {

    override fun getFrames(): List<AnimationFrame> = emptyList()
    override fun getBehaviors(): List<CatAction> = emptyList()

    override fun start() {
        cat.paused = true
        val resId = cat.balloonHandler!!.getResourceId("ic_ani_cat_right_landing1")
        cat.catView.setBackgroundResource(resId)
        // Draws the view mirrored against the controller's scale.
        cat.catView.scaleX = cat.scale * -1
        cat.catView.setOnClickListener {
            cat.hideBalloon()
            (cat.getAnimation(CatAction.TREE_GLIDE) as FrameAnimation).apply {
                this.step = this@GlideTriggerAction.step
                this.index = this@GlideTriggerAction.index
                // the glide ends one view width away from the starting x
                this.repeat = if (this@GlideTriggerAction.step == 0) {
                    // Example: step 0 with a 200-wide view gives repeat 200, while step 900 gives
                    // 700.
                    it.width + this@GlideTriggerAction.step
                } else {
                    this@GlideTriggerAction.step - it.width
                }
                // End y sits one view height above screenHeight, e.g. screenHeight 2000, height 200
                // gives 1800.
                this.tick = this@GlideTriggerAction.cat.screenHeight - it.height
                this@GlideTriggerAction.cat.currentAnimation = this
                this@GlideTriggerAction.cat.currentAnimation?.start()
            }
        }
    }
}
