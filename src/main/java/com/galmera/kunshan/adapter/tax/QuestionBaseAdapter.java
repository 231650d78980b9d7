/*
 * Shows a list of question bodies as list rows, each with a title and an icon telling whether the
 * question has replies. getView reuses a recycled row when one is passed in and keeps the row's
 * QuestionViewHolder in its tag; setTitleSelect reads that same tag to grey out a title. The list
 * is held by reference and can be swapped with setmQuestionList; the adapter sends no change
 * notification itself.
 */
package com.galmera.kunshan.adapter.tax;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galmera.kunshan.R;
import com.galmera.kunshan.entity.tax.TaxInfo;

import java.util.List;

public class QuestionBaseAdapter extends BaseAdapter {
    private Context context;
    /**
     * getCount, getItem and getView all read this list directly, so it must be non-null before the
     * list widget asks for rows.
     */
    private List<TaxInfo.BeanData.BeanDataQuestionInfo.Body> mQuestionList;

    public List<TaxInfo.BeanData.BeanDataQuestionInfo.Body> getmQuestionList() {
        return mQuestionList;
    }

    public void setmQuestionList(List<TaxInfo.BeanData.BeanDataQuestionInfo.Body> mQuestionList) {
        this.mQuestionList = mQuestionList;
    }

    public QuestionBaseAdapter(Context context, List<TaxInfo.BeanData.BeanDataQuestionInfo.Body> questionList){
        this.context = context;
        this.mQuestionList = questionList;
    }

    @Override
    public int getCount() {
        return mQuestionList.size();
    }

    @Override
    public Object getItem(int position) {
        return mQuestionList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an id follows the slot, not the question, when the list
        // changes.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The value must stay below getViewTypeCount(), so with a count of 1 it is 0; there is
        // only one row layout.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    /**
     * position is not read; only the view's tag counts, and a view without a tag is left
     * unchanged. The colour rgb(153,153,153) is a mid grey.
     */
    public void setTitleSelect(int position, View item){
        QuestionViewHolder holder = (QuestionViewHolder) item.getTag();
        if (holder != null) {
            holder.mQuestionTitle.setTextColor(Color.rgb(153,153,153));
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        QuestionViewHolder holder;
        // Only a new row is inflated and given a holder; a recycled row already carries its holder
        // in the tag, which saves another lookup of the three views.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_tax_question_ll,null);
            holder = new QuestionViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (QuestionViewHolder) convertView.getTag();
        }

        if (holder != null) {
            holder.mQuestionTitle.setText(mQuestionList.get(position).getCommentTitle());
            // The count is compared as text: exactly "0" shows the unreplied icon, any other value
            // such as "3" shows the replied one.
            if(mQuestionList.get(position).getCommentCount().equals("0")) {
                holder.tax_question_reply_img.setImageResource(R.drawable.tax_question_unreply);
            }else{
                holder.tax_question_reply_img.setImageResource(R.drawable.tax_question_reply);
            }
        }
        return convertView;
    }


    /**
     * The three annotated fields are filled by ButterKnife.bind from the row view passed to the
     * constructor.
     */
    static class QuestionViewHolder{
        @BindView(R.id.tax_question_ll)
        LinearLayout tax_question_ll;
        @BindView(R.id.tax_question_title)
        TextView mQuestionTitle;
        @BindView(R.id.tax_question_reply_img)
        ImageView tax_question_reply_img;

        public QuestionViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
