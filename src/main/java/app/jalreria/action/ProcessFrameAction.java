package app.jalreria.action;

import v.j.a.a_2;
import v.j.b.k;

/**
 * A bound call to FrameAnimation.processFrame2. c, b and d return its owner class, name and
 * signature.
 */
public final class ProcessFrameAction extends v.j.b.g implements a_2 {

    @Override
    public final v.m.d c() {
        return k.a.a(FrameAnimation.class);
    }

    @Override
    public final String b() {
        return "processFrame";
    }

    @Override
    public final String d() {
        return "processFrame()V";
    }

    public ProcessFrameAction(FrameAnimation animation) {
        super(0, animation);
    }

    /**
     * Runs one step of the bound animation; the same work as FrameAnimation.ProcessFrameTask.
     */
    @Override
    public Object a() {
        FrameAnimation.processFrame2((FrameAnimation) this.c);
        return v.g.a;
    }

}
