/*
 * Lists replies to a comment in a RecyclerView, one row per reply with author, date, content and
 * support count. All rows share one layout, so onCreateViewHolder always makes the same holder;
 * onBindViewHolder reads the reply at the position from the list held by reference and then calls
 * the base class.
 */
package com.galmera.kunshan.adapter.tax;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galmera.kunshan.R;
import com.galmera.kunshan.adapter.helper.AbsRecyclerViewAdapter;
import com.galmera.kunshan.entity.tax.TaxCommentInfo;

import java.util.List;

public class TaxReplyRecyclerAdapter extends AbsRecyclerViewAdapter {

    private List<TaxCommentInfo.BeanData.Reply> replyList;

    public TaxReplyRecyclerAdapter(RecyclerView recyclerView, List<TaxCommentInfo.BeanData.Reply> replyList) {
        super(recyclerView);
        this.replyList = replyList;
    }

    @Override
    public int getItemViewType(int position) {
        // A single constant type means every recycled row can be reused for any reply.
        return 1;
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        bindContext(viewGroup.getContext());
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_reply_comment, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ClickableViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            // Only the author is concatenated with "", so a null author shows as "null" while the
            // other fields are passed to setText as returned.
            viewHolder.item_user_name.setText(replyList.get(position).getCreatedBy()+"");
            viewHolder.item_comment_time.setText(replyList.get(position).getCreatedDate());
            viewHolder.item_comment_content.setText(replyList.get(position).getReplayContent());
            viewHolder.item_comment_spot.setText(replyList.get(position).getSupport());
        }

        // Called for every holder after the text fields are set.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return replyList.size();
    }

    /**
     * Holds the four text views of item_reply_comment, looked up once when the row is created.
     */
    private class ItemViewHolder extends ClickableViewHolder {

        TextView item_user_name;
        TextView item_comment_time;
        TextView item_comment_content;
        TextView item_comment_spot;

        public ItemViewHolder(View itemView) {
            super(itemView);
            item_user_name = $(R.id.item_user_name);
            item_comment_time = $(R.id.item_comment_time);
            item_comment_content = $(R.id.item_comment_content);
            item_comment_spot = $(R.id.item_comment_spot);
        }
    }
}
