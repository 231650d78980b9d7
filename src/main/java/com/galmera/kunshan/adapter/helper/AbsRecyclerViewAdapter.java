package com.galmera.kunshan.adapter.helper;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base of the app's RecyclerView adapters. Subclasses call bindContext in onCreateViewHolder and
 * super.onBindViewHolder after filling a row, which makes a tap on the row report its position
 * and holder to the OnItemClickListener.
 */
public abstract class AbsRecyclerViewAdapter extends RecyclerView.Adapter<AbsRecyclerViewAdapter.ClickableViewHolder> {

    private Context context;
    private OnItemClickListener itemClickListener;

    /**
     * The RecyclerView is not kept; rows report taps through the item-click listener.
     */
    public AbsRecyclerViewAdapter(RecyclerView recyclerView) {
    }

    /**
     * The context stays null until the first bindContext, so getContext before onCreateViewHolder
     * returns null.
     */
    public void bindContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(final ClickableViewHolder holder, final int position) {
        // The position is the one at bind time. If rows move without a rebind, a tap reports the
        // old position. The listener is read at tap time.
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position, holder);
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int position, ClickableViewHolder holder);
    }

    public static class ClickableViewHolder extends RecyclerView.ViewHolder {

        public ClickableViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The view with that id in this row, typed as the caller needs.
         */
        @SuppressWarnings("unchecked")
        public <T extends View> T $(@IdRes int id) {
            // The cast is unchecked. A wrong T fails with ClassCastException where the caller
            // assigns it, and an unknown id gives null.
            return (T) itemView.findViewById(id);
        }
    }
}
