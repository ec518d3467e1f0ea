/*
 * Shows the cat in a box with a rocket in the balloon view and waits for a tap on the balloon to
 * start ROCKET_JUMP. The listener hides the balloon, sets the jump's start and end y, installs it
 * as the current animation and starts it.
 */
package app.jalreria.action2

import android.view.View
import com.fensatro.humorcat.R
import app.jalreria.action.CatAction
import app.jalreria.action.AnimationFrame
import app.jalreria.action.CatController
import app.jalreria.action.FrameAnimation

class RocketTriggerAction(jalreRia: CatController) : FrameAnimation(jalreRia) {

    override fun getBehaviors(): List<CatAction> = emptyList()

    override fun getFrames(): List<AnimationFrame> = emptyList()

    override fun start() {
        cat.paused = true
        val resId = cat.balloonHandler!!.getResourceId("ic_ani_cat_right_box")
        cat.catView.setBackgroundResource(resId)
        cat.balloonView.setBackgroundResource(R.drawable.ic_rocket)
        // Matches the rocket image's facing to the controller's scale.
        cat.balloonView.scaleX = cat.scale
        cat.balloonView.visibility = View.VISIBLE
        cat.balloonView.setOnClickListener {
            cat.hideBalloon()
            (cat.getAnimation(CatAction.ROCKET_JUMP) as FrameAnimation).apply {
                // ROCKET_JUMP gets index one view height above screenHeight and tick 0, e.g.
                // screenHeight 2000, height 150 gives index 1850.
                index = this@RocketTriggerAction.cat.screenHeight - it.height
                // The height used above is that of the tapped balloon view, since that view is the
                // listener's argument.
                tick = 0
                this@RocketTriggerAction.cat.currentAnimation = this
                this@RocketTriggerAction.cat.currentAnimation?.start()
            }
        }
    }
}
