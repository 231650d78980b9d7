/*
 * Holds the views of one city row for a RecyclerView. The constructor binds the four fields by id
 * from the item view, so the row layout must provide each of them.
 */
package com.galmera.kunshan.adapter.city;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galmera.kunshan.R;

public class CityViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.view_holder_city)
    LinearLayout item;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.iv_locate)
    ImageView ivLocate;
    @BindView(R.id.tv_remark)
    TextView tvRemark;

    public CityViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
