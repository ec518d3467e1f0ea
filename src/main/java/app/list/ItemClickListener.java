/*
 * Binds one row position to an ItemListener, so a click on that row reports that fixed position to
 * the listener.
 */
package app.list;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final ItemListener listener;
    public final int position;

    public ItemClickListener(ItemListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        listener.onItemClick(position);
    }
}
