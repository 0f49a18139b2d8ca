/*
 * Turns one flat list into a collapsible one: allItems holds every row, visibleItems the rows
 * shown, and expanded the open headers. Whenever the items or the open set change,
 * updateVisibleItems rebuilds visibleItems from allItems and redraws every row. Subclasses create
 * and bind the views; a header reacts to taps only after HeaderViewHolder.bind has run for it.
 */
package com.lorsaro.dispatcher.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Rows of type TYPE_HEADER head a group made of the rows after them up to the next header.
 * Groups start collapsed; tapping a header shows or hides its rows.
 */
public abstract class ExpandableRecyclerAdapter<T extends ExpandableRecyclerAdapter.ListItem>
        extends RecyclerView.Adapter<ExpandableRecyclerAdapter.ViewHolder> {
    public static final int TYPE_HEADER = 1000;

    private final Context mContext;
    private List<T> allItems = new ArrayList<>();
    protected List<T> visibleItems = new ArrayList<>();
    /**
     * Membership uses equals and hashCode; ListItem overrides neither, so unless a subclass does,
     * each header is tracked by object identity.
     */
    private final Set<T> expanded = new HashSet<>();

    public ExpandableRecyclerAdapter(Context context) {
        mContext = context;
    }

    protected View inflate(int resourceID, ViewGroup viewGroup) {
        return LayoutInflater.from(mContext).inflate(resourceID, viewGroup, false);
    }

    /**
     * The list is kept, not copied, so later edits show only at the next rebuild; expanded is not
     * cleared, so headers opened before stay open.
     */
    protected void setItems(List<T> items) {
        allItems = items;
        updateVisibleItems();
    }

    private void updateVisibleItems() {
        visibleItems = new ArrayList<>();
        // Starts true so rows before the first header always show. Example: [H1, a, b, H2, c] with
        // only H2 expanded gives [H1, H2, c].
        boolean open = true;
        for (T item : allItems) {
            if (item.ItemType == TYPE_HEADER) open = expanded.contains(item);
            if (open || item.ItemType == TYPE_HEADER) visibleItems.add(item);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return visibleItems.get(position).ItemType;
    }

    @Override
    public int getItemCount() {
        return visibleItems.size();
    }

    public static class ListItem {
        public int ItemType;

        public ListItem(int itemType) {
            ItemType = itemType;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }

    public class HeaderViewHolder extends ViewHolder {
        ImageView arrow;

        public HeaderViewHolder(View view, ImageView arrow) {
            super(view);
            this.arrow = arrow;
        }

        public void bind(int position) {
            if (arrow != null) arrow.setRotation(expanded.contains(visibleItems.get(position)) ? 180 : 0);
            itemView.setOnClickListener(v -> {
                T item = visibleItems.get(getAdapterPosition());
                // remove returns false for a closed header, which is then added, so each tap flips
                // its state; the position is read at tap time.
                if (!expanded.remove(item)) expanded.add(item);
                updateVisibleItems();
            });
        }
    }
}
