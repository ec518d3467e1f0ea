/*
 * One frame of a cat animation. It holds a drawable resource id, or a drawable name resolved in
 * its place. It also holds the delay in milliseconds before the next frame is posted and a
 * horizontal step used by walking animations. Equality and hashing cover all four fields.
 */
package app.jalreria.action;

import kotlin.jvm.internal.Intrinsics;

public final class AnimationFrame {

    public final int resId;

    /**
     * When non-null it takes precedence over resId and needs the controller's balloonHandler to
     * resolve it. It is the only mutable field.
     */
    public String drawableName;

    public final String getDrawableName() {
        return drawableName;
    }

    /**
     * Passed to Handler.postDelayed, so it is the time in milliseconds this frame stays on screen.
     */
    public final long duration;

    public final int moveX;

    public AnimationFrame(int resId, String drawableName, long duration, int moveX) {
        this.resId = resId;
        this.drawableName = drawableName;
        this.duration = duration;
        this.moveX = moveX;
    }

    public boolean equals(Object other) {
        return this == other || other instanceof AnimationFrame && this.resId == ((AnimationFrame) other).resId && Intrinsics.areEqual(this.drawableName, ((AnimationFrame) other).drawableName) && this.duration == ((AnimationFrame) other).duration && this.moveX == ((AnimationFrame) other).moveX;
    }

    public int hashCode() {
        int result = Integer.hashCode(this.resId) * 31;
        String name = this.drawableName;
        int withName = (result + (name != null ? name.hashCode() : 0)) * 31;
        // Each field is folded in order, multiplying by 31 between steps. Example: resId 1, null
        // name, duration 0 and moveX 0 give 31, then 961, then 29791.
        return ((Long.hashCode(this.duration) + (withName)) * 31 + Integer.hashCode(this.moveX));
    }

    public String toString() {
        return "AnimationFrame(resId=" + this.resId + ", drawableName=" + this.drawableName + ", duration=" + this.duration + ", moveX=" + this.moveX + ")";
    }

}
