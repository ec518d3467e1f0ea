package app.list;

import android.view.View;

import v.j.b.h;

/**
 * Holds no state beyond the fragment. Every click acts on the fragment's activity through D0.
 */
public final class ExitClickListener implements View.OnClickListener {
    public final FindHumorFragment fragment;

    public ExitClickListener(FindHumorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        t.l.d.d activity = this.fragment.D0();
        h.a(activity, "requireActivity()");
        activity.h().n();
    }
}
