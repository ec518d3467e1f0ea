/*
 * Moves the floating cat window in response to touches. A DOWN records the start point and the
 * current animation, and MOVEs past the tap slop start a drag animation and move the window. UP or
 * CANCEL then picks the landing animation. All gesture state lives on the CatOverlay passed in, so
 * it carries across separate onTouch calls and is reset after each release. Releasing while the
 * cat overlaps the quit option instead locks the overlay and stops the service.
 */
package app.overlay

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import app.jalreria.action.FrameAnimation
import app.jalreria.action.CatAction
import app.jalreria.action2.GlideTriggerAction
import app.jalreria.action2.LunaLieDownCat
import app.jalreria.action2.TreeClingAction

internal class DragTouchListener(private val dragController: CatOverlay):View.OnTouchListener {
    override fun onTouch(v:View, event:MotionEvent):Boolean {

        // Returning false leaves the event unconsumed here, so no drag or landing logic runs while
        // a GlideTriggerAction plays.
        if(dragController.catMover?.currentAnimation is GlideTriggerAction)
            return false//ignore touches while this animation runs

        when(event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Captured here, so a tap without any MOVE still sees the animation that was
                // playing before the drag animation replaced it.
                dragController.previousAnimation = dragController.catMover?.currentAnimation
                dragController.lastTouchX = event.rawX
                dragController.lastTouchY = event.rawY
                // initialTouchX/Y keep the down point for the tap-slop checks, while lastTouchX/Y
                // are moved on every MOVE.
                dragController.initialTouchX = event.rawX
                dragController.initialTouchY = event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                // Only null when DOWN found no current animation; the first MOVE reads it again so
                // the lying-down test below has something to check.
                if(dragController.previousAnimation == null)
                    dragController.previousAnimation = dragController.catMover?.currentAnimation

                // The dragging flag makes this block run once per gesture, on the first MOVE that
                // leaves the tap slop; smaller jitter still moves the window but does not switch
                // the animation.
                if(!dragController.dragging &&
                    (dragController.isBeyondTapSlop(event, dragController.initialTouchX.toInt(), dragController.initialTouchY.toInt()))) {
                    dragController.catMover?.hideBalloon()

                    // A cat lying down as Luna gets its own dragging animation, and the same
                    // previousAnimation test on release sends it back to lying down.
                    if(dragController.previousAnimation is LunaLieDownCat) {
                        dragController.catMover?.apply {
                            currentAnimation = getAnimation(CatAction.LUNA_DRAGGING)
                            currentAnimation?.start()
                        }
                    } else {
                        dragController.catMover?.apply {
                            currentAnimation = getAnimation(CatAction.DRAGGING)
                            currentAnimation?.start()
                        }
                    }
                    dragController.showOptions()
                    dragController.dragging = true
                }
                // movement since the last event
                val dx = event.rawX - dragController.lastTouchX
                val dy = event.rawY - dragController.lastTouchY
                // dx and dy are truncated; the remainder stays in the reference point below, so
                // slow motion adds up. For example, 0.6 px per event moves 1 px every other event.
                dragController.moveBy(dragController.rootView, dragController.rootViewLayoutParams, dx.toInt(), dy.toInt())
                // The quit check runs only while the option view is fully opaque; at any other
                // alpha quitView keeps its last selected state.
                if(dragController.optionView.alpha == 1f) {
                    // Both boxes are in window coordinates; for example, a 100 by 100 cat at (300,
                    // 900) spans 300..400 by 900..1000. Rect.intersect also shrinks catBox to the
                    // overlap, but catBox is rebuilt on every MOVE.
                    val catBox = Rect(dragController.rootViewLayoutParams.x, dragController.rootViewLayoutParams.y, dragController.rootViewLayoutParams.x + dragController.rootView.width, dragController.rootViewLayoutParams.y + dragController.rootView.height)
                    val optionBox = Rect(dragController.optionViewLayoutParams.x, dragController.optionViewLayoutParams.y, dragController.optionViewLayoutParams.x + dragController.optionView.width, dragController.optionViewLayoutParams.y + dragController.optionView.height)
                    dragController.quitView?.isSelected = catBox.intersect(optionBox)
                }
                // Advanced after moveBy by the whole pixels moved, so the next dx and dy keep the
                // fraction left over.
                dragController.lastTouchX += dx.toInt()
                dragController.lastTouchY += dy.toInt()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if(dragController.quitView?.isSelected == true) {
                    // Returns before the resets at the end, so previousAnimation and the touch
                    // points keep their values.
                    dragController.locked = true
                    dragController.onServiceStopListener.onAction()
                    return true
                }
                // my is the finger's screen Y, and cy is the largest top Y that keeps the whole
                // view on screen. For a 2000 px screen and a 200 px view, cy is 1800, so a release
                // with the finger at 1850 takes the bottom branch.
                val my = event.rawY
                val cy = dragController.screenHeight - v.height

                if(dragController.dragging) {
                    dragController.hideOptions()
                    dragController.dragging = false
                }

                // This test runs before the bottom check, so a lying-down cat never snaps to the
                // bottom. A tap starts the drop from the current position, and a real drag
                // restarts LUNA_LIE_DOWN where the window is.
                if(dragController.previousAnimation is LunaLieDownCat) {
                    if (dragController.isWithinTapSlop(event, dragController.initialTouchX.toInt(), dragController.initialTouchY.toInt())) {
                        dragController.catMover?.hideBalloon()
                        val droppingAction = dragController.catMover?.getAnimation(CatAction.DROPPING) as FrameAnimation
                        // The DROPPING frame animation gets the current window y in index, the
                        // bottom limit cy in tick and the current x in step.
                        droppingAction.index = dragController.rootViewLayoutParams.y
                        droppingAction.tick = cy
                        droppingAction.step = dragController.rootViewLayoutParams.x
                        dragController.catMover?.apply {
                            currentAnimation = droppingAction
                            currentAnimation?.start()
                        }
                        dragController.previousAnimation = null
                        dragController.initialTouchX = 0f
                        dragController.initialTouchY = 0f
                    } else {
                        dragController.catMover?.hideBalloon()
                        dragController.catMover?.apply {
                            currentAnimation = getAnimation(CatAction.LUNA_LIE_DOWN)
                            currentAnimation?.start()
                        }
                        dragController.previousAnimation = null
                        dragController.initialTouchX = 0f
                        dragController.initialTouchY = 0f
                    }
                }
                else if (my > cy) {
                    dragController.setY(dragController.rootView, dragController.rootViewLayoutParams, cy )
                    if (dragController.isWithinTapSlop(event, dragController.initialTouchX.toInt(), dragController.initialTouchY.toInt())) {
                        dragController.catMover?.hideBalloon()
                        if(dragController.catMover?.currentAnimation is TreeClingAction) {
                            dragController.catMover?.apply {
                                currentAnimation = getAnimation(CatAction.SITTING)
                                currentAnimation?.start()
                            }
                        } else {
                            dragController.catMover?.apply {
                                currentAnimation = getAnimation(CatAction.BOX_TREE)
                                currentAnimation?.start()
                            }
                        }
                        dragController.previousAnimation = null
                        dragController.initialTouchX = 0f
                        dragController.initialTouchY = 0f
                    } else {
                        dragController.catMover?.hideBalloon()
                        dragController.catMover?.apply {
                            currentAnimation = getAnimation(CatAction.SITTING)
                            currentAnimation?.start()
                        }
                    }
                } else {
                    // Any other release starts DROPPING from the current window position down
                    // toward cy.
                    dragController.catMover?.hideBalloon()
                    val droppingAction = dragController.catMover?.getAnimation(CatAction.DROPPING) as FrameAnimation
                    droppingAction.index = dragController.rootViewLayoutParams.y
                    droppingAction.tick = cy
                    droppingAction.step = dragController.rootViewLayoutParams.x
                    dragController.catMover?.apply {
                        currentAnimation = droppingAction
                        currentAnimation?.start()
                    }
                }
                // Every release except the quit path reaches this reset, so each new gesture
                // starts with no previousAnimation.
                dragController.previousAnimation = null
                dragController.initialTouchX = 0f
                dragController.initialTouchY = 0f
            }
            else -> return true
        }
        // Consuming DOWN keeps the rest of the gesture coming to this listener.
        return true
    }

}
