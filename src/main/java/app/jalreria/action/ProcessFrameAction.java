/*
 * Function0 bound to one FrameAnimation; invoking it runs a single processFrame step on that
 * animation and returns Unit. CatController.hideBalloon wraps one in a DelayedRunner.
 */
package app.jalreria.action;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * A bound call to FrameAnimation.processFrame. getOwner, getName and getSignature return its
 * owner class, name and signature.
 */
public final class ProcessFrameAction extends kotlin.jvm.internal.FunctionReference implements Function0 {

    @Override
    public final kotlin.reflect.KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(FrameAnimation.class);
    }

    @Override
    public final String getName() {
        return "processFrame";
    }

    @Override
    public final String getSignature() {
        return "processFrame()V";
    }

    public ProcessFrameAction(FrameAnimation animation) {
        // Arity 0 with the animation as the bound receiver, which invoke casts back to
        // FrameAnimation.
        super(0, animation);
    }

    @Override
    public Object invoke() {
        FrameAnimation.processFrame((FrameAnimation) this.receiver);
        // Unit rather than null, so a caller that checks the result for null, such as
        // DelayedRunner, does not throw.
        return kotlin.Unit.INSTANCE;
    }

}
