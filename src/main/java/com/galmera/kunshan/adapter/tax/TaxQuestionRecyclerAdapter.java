/*
 * Lists questions in a RecyclerView with one row layout showing the title and a replied or
 * unreplied icon. The list is held by reference; getItemCount and onBindViewHolder read it by
 * position, and the base class call comes last in each bind.
 */
package com.galmera.kunshan.adapter.tax;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmera.kunshan.R;
import com.galmera.kunshan.adapter.helper.AbsRecyclerViewAdapter;
import com.galmera.kunshan.entity.tax.TaxInfo;

import java.util.List;

public class TaxQuestionRecyclerAdapter extends AbsRecyclerViewAdapter {

    private List<TaxInfo.BeanData.BeanDataQuestionInfo.Body> questionList;

    public TaxQuestionRecyclerAdapter(RecyclerView recyclerView, List<TaxInfo.BeanData.BeanDataQuestionInfo.Body> questionList) {
        super(recyclerView);
        this.questionList = questionList;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row has the same type, so onCreateViewHolder ignores viewType and always inflates
        // item_tax_question.
        return 1;
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        bindContext(viewGroup.getContext());
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_tax_question, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ClickableViewHolder viewHolder, int position) {
        if(viewHolder instanceof ItemViewHolder){
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            // Appending "" turns a null title into the text "null".
            holder.mTitle.setText(questionList.get(position).getCommentTitle()+"");
            // A count of exactly "0" marks the question as unreplied; any other string, such as
            // "2", shows the replied icon.
            if(questionList.get(position).getCommentCount().equals("0")) {
                holder.mReplayView.setImageResource(R.drawable.tax_question_unreply);
            }else{
                holder.mReplayView.setImageResource(R.drawable.tax_question_reply);
            }
        }

        super.onBindViewHolder(viewHolder, position);
    }

    @Override
    public int getItemCount() {
        return questionList.size();
    }

    private class ItemViewHolder extends ClickableViewHolder {
        TextView mTitle;
        ImageView mReplayView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mTitle = $(R.id.tax_question_title);
            mReplayView= $(R.id.tax_question_reply_img);
        }
    }
}
