/*
 * Fills a ListView with the user's reports, showing each report's title and creation date, plus a
 * check box when isEdit is set. Checked states live in a static map from row position to Boolean.
 * The constructor replaces that map and marks every position false, and getIsSelected lets other
 * code read and change it. getView reuses recycled rows through a ViewHolder stored as the view's
 * tag.
 */
package com.galmera.kunshan.adapter.my;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galmera.kunshan.R;
import com.galmera.kunshan.entity.broke.BrokeInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Rows of the user's reports; with isEdit each row shows a check box whose state is kept by
 * position in the shared selection map.
 */
public class BrokeAdapter extends BaseAdapter {

    /**
     * Static, so it is shared by every BrokeAdapter; each new instance replaces it, and
     * getIsSelected then returns the newest adapter's map.
     */
    private static HashMap<Integer, Boolean> isSelected = new HashMap<>();
    private ArrayList<BrokeInfo.BeanData> mBrokeInfoList;
    private Context context;
    private boolean isEdit;

    public BrokeAdapter(ArrayList<BrokeInfo.BeanData> brokeInfoList, Context context, boolean isEdit) {
        this.mBrokeInfoList = brokeInfoList;
        this.context = context;
        this.isEdit = isEdit;
        isSelected = new HashMap<>();
        initDate();
    }

    // 初始化选中状态: 全部未选
    public void initDate() {
        // Puts false for positions 0 to size-1, e.g. three reports give {0=false, 1=false,
        // 2=false}.
        for (int i = 0; i < mBrokeInfoList.size(); i++) {
            isSelected.put(i, false);
        }
    }

    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    public ArrayList<BrokeInfo.BeanData> getBrokeInfoList() {
        return mBrokeInfoList;
    }

    public void setBrokeInfoList(ArrayList<BrokeInfo.BeanData> brokeInfoList) {
        // The selection map is not touched here; new positions past the old size have no entry and
        // show unchecked until initDate runs.
        mBrokeInfoList = brokeInfoList;
    }

    @Override
    public int getCount() {
        return mBrokeInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return mBrokeInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it changes when rows are removed.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A null view means no row to recycle: inflate one and keep its child views in the tag, so
        // later calls skip the lookups.
        if (view == null) {
            view = View.inflate(context, R.layout.item_my_broke, null);
            holder = new ViewHolder();
            holder.cb = (CheckBox) view.findViewById(R.id.item_cb);
            holder.title = (TextView) view.findViewById(R.id.item_title);
            holder.time = (TextView) view.findViewById(R.id.item_time);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        BrokeInfo.BeanData.ItemInfo item = mBrokeInfoList.get(position).getItem();
        holder.title.setText(item.getTitle());
        holder.time.setText(item.getCreatedDate());
        holder.cb.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        // A missing or null entry counts as unchecked, so a position without a map entry still
        // renders.
        holder.cb.setChecked(Boolean.TRUE.equals(isSelected.get(position)));
        return view;
    }

    public static class ViewHolder {
        /**
         * Public so that code holding a row's tag can toggle its check box directly.
         */
        public CheckBox cb;
        TextView title;
        TextView time;
    }
}
