/*
 * Fills a ListView with the user's uploaded videos: a screenshot loaded through Glide, a title and
 * a date, plus a check box when isEdit is set. Checked states sit in a static map keyed by row
 * position, which the constructor replaces and initDate fills with false. getIsSelected exposes
 * that map to code outside the adapter. Rows are recycled through a ViewHolder kept in each view's
 * tag.
 */
package com.galmera.kunshan.adapter.my;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galmera.kunshan.R;
import com.galmera.kunshan.entity.paike.PaikeInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Rows of the user's uploaded videos (screenshot, title, date); with isEdit each row shows a check
 * box whose state is kept by position in the selection map.
 */
public class PaikeAdapter extends BaseAdapter {

    /**
     * Shared by all PaikeAdapter instances; constructing another adapter swaps in a fresh map for
     * every holder of getIsSelected.
     */
    private static HashMap<Integer, Boolean> isSelected = new HashMap<>();
    private ArrayList<PaikeInfo.BeanData> mPaikeInfoList;
    private Context context;
    private boolean isEdit;

    public PaikeAdapter(ArrayList<PaikeInfo.BeanData> paikeInfoList, Context context, boolean isEdit) {
        this.mPaikeInfoList = paikeInfoList;
        this.context = context;
        this.isEdit = isEdit;
        isSelected = new HashMap<>();
        initDate();
    }

    // 初始化选中状态: 全部未选
    public void initDate() {
        // One false entry per current video; nothing is removed for positions beyond the list.
        for (int i = 0; i < mPaikeInfoList.size(); i++) {
            isSelected.put(i, false);
        }
    }

    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    public ArrayList<PaikeInfo.BeanData> getPaikeInfList() {
        return mPaikeInfoList;
    }

    public void setPaikeInfoList(ArrayList<PaikeInfo.BeanData> paikeInfoList) {
        // Positions past the old list size get no selection entry until initDate is called again.
        mPaikeInfoList = paikeInfoList;
    }

    @Override
    public int getCount() {
        return mPaikeInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return mPaikeInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row gets inflated and looked up; recycled rows take their holder from the
        // tag.
        if (view == null) {
            view = View.inflate(context, R.layout.item_my_paike, null);
            holder = new ViewHolder();
            holder.cb = (CheckBox) view.findViewById(R.id.item_cb);
            holder.img = (ImageView) view.findViewById(R.id.item_img);
            holder.title = (TextView) view.findViewById(R.id.item_title);
            holder.time = (TextView) view.findViewById(R.id.item_time);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        PaikeInfo.BeanData bean = mPaikeInfoList.get(position);
        holder.title.setText(bean.getTitle());
        holder.time.setText(bean.getCreatedDate());
        // The placeholder shows while the screenshot loads, and dontAnimate swaps it in without a
        // fade; Glide ties the load to this ImageView, so a recycled row's earlier load gives way
        // to this one.
        Glide.with(context).load(bean.getIndexPhoto())
                .placeholder(R.drawable.bili_default_image_tv)
                .dontAnimate()
                .into(holder.img);
        holder.cb.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        // Treats an absent entry as false, keeping the box unchecked.
        holder.cb.setChecked(Boolean.TRUE.equals(isSelected.get(position)));
        return view;
    }

    public static class ViewHolder {
        /**
         * Public so the screen can flip a tapped row's check box.
         */
        public CheckBox cb;
        ImageView img;
        TextView title;
        TextView time;
    }
}
