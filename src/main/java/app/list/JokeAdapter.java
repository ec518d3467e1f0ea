/*
 * Shows a list of Joke items as RecyclerView rows, each displaying the joke's question and marked
 * selected when its index equals selectedPosition. onCreateViewHolder inflates the row layout, and
 * onBindViewHolder fills it and attaches an ItemClickListener carrying that row's position, so
 * clicks go back to the shared ItemListener. setItems and setSelectedPosition both replace state
 * and call notifyDataSetChanged, which rebinds every visible row so the highlight moves.
 */
package app.list;

import app.jalreria.Joke;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.fensatro.humorcat.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class JokeAdapter extends RecyclerView.Adapter<JokeAdapter.JokeViewHolder> {
    public List<Joke> items;
    public final ItemListener listener;
    /**
     * Starts at 0, so the first row shows as selected until setSelectedPosition is called; a value
     * such as -1 selects no row.
     */
    public int selectedPosition;

    public static final class JokeViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;

        public JokeViewHolder(View v) {
            super(v);
            if (v != null) {
                this.itemView = v;
            } else {
                Intrinsics.checkNotNullParameter(v, "v");
                throw null;
            }
        }
    }

    public JokeAdapter(List<Joke> items, ItemListener itemListener) {
        if (items == null) {
            Intrinsics.checkNotNullParameter(items, "items");
            throw null;
        } else if (itemListener != null) {
            this.items = items;
            this.listener = itemListener;
        } else {
            Intrinsics.checkNotNullParameter(itemListener, "itemListener");
            throw null;
        }
    }

    public final void setItems(List<Joke> list) {
        if (list != null) {
            this.items = list;
            // The whole list is replaced, so every row is rebound instead of computing individual
            // changes.
            notifyDataSetChanged();
            return;
        }
        Intrinsics.checkNotNullParameter(list, "items");
        throw null;
    }

    @Override
    public JokeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent != null) {
            // attachToRoot is false because RecyclerView adds the row itself; parent is still
            // passed so the layout's params resolve against it.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_find_humor, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "view");
            return new JokeViewHolder(view);
        }
        Intrinsics.checkNotNullParameter(parent, "parent");
        throw null;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(JokeViewHolder holder, int position) {
        if (holder != null) {
            Joke joke = this.items.get(position);
            boolean selected = this.selectedPosition == position;
            ItemListener itemListener = this.listener;
            if (joke == null) {
                Intrinsics.checkNotNullParameter(joke, "item");
                throw null;
            } else if (itemListener != null) {
                TextView textView = (AppCompatTextView) holder.itemView.findViewById(R.id.textview_question);
                Intrinsics.checkNotNullExpressionValue(textView, "view.textview_question");
                textView.setText(joke.question);
                // Rows are recycled, so the selected flag must be set on every bind, or a reused
                // view would keep another row's highlight.
                holder.itemView.setSelected(selected);
                // A new listener per bind captures the current position and replaces the old
                // listener on a recycled view.
                holder.itemView.setOnClickListener(new ItemClickListener(itemListener, position));
            } else {
                Intrinsics.checkNotNullParameter(itemListener, "listener");
                throw null;
            }
        } else {
            Intrinsics.checkNotNullParameter(holder, "holder");
            throw null;
        }
    }

    /**
     * Forces a full rebind so both the previously and newly selected rows redraw.
     */
    public final void setSelectedPosition(int i) {
        this.selectedPosition = i;
        notifyDataSetChanged();
    }
}
