/*
 * Shows a RecyclerView row for each city in the given list, marking the row whose area matches the
 * current name. A tap on a row passes that row's city object to the listener, if one is set.
 */
package com.galmera.kunshan.adapter.city;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galmera.kunshan.R;
import com.galmera.kunshan.entity.city.CityInfoEntity;

import java.util.List;

/**
 * One row per shipped city: its name, a mark on the chosen one, and its province and city.
 */
public class CityAdapter extends RecyclerView.Adapter<CityViewHolder> {
    private List<CityInfoEntity> mCityList;
    /**
     * Compared with each city's area using equals, so the match must be exact and case-sensitive.
     */
    private String mCurrentName;
    private OnCityClickListener mListener;

    public interface OnCityClickListener {
        void onCityClick(CityInfoEntity city);
    }

    /**
     * The list is kept by reference; later changes to it show only after the adapter is notified.
     */
    public CityAdapter(List<CityInfoEntity> cityList, String currentName) {
        mCityList = cityList;
        mCurrentName = currentName;
    }

    public void setOnCityClickListener(OnCityClickListener listener) {
        mListener = listener;
    }

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CityViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city, parent, false));
    }

    @Override
    public void onBindViewHolder(CityViewHolder holder, int position) {
        CityInfoEntity city = mCityList.get(position);
        // area must be non-null here, because it is also used as the receiver of equals below.
        holder.tvCity.setText(city.area);
        // The remark joins province and city with one space, e.g. province "Jiangsu" and city
        // "Suzhou" give "Jiangsu Suzhou".
        holder.tvRemark.setText(city.province + " " + city.city);
        holder.ivLocate.setVisibility(city.area.equals(mCurrentName) ? View.VISIBLE : View.GONE);
        holder.item.setOnClickListener(v -> {
            // The listener is read at tap time, so one set after the rows were bound still
            // receives the click.
            if (mListener != null) {
                mListener.onCityClick(city);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mCityList.size();
    }
}
