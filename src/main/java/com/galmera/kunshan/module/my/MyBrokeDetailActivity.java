/*
 * Shows a single report that launch passes in. launch stores the BrokeInfo.BeanData under the
 * extra "broke_item" and slides the screen in from the right. initViews reads that extra back as a
 * Serializable, copies the item's four text fields into the edit boxes and hands the photo list to
 * an inline grid adapter that loads each picture with Glide. The toolbar's back arrow closes the
 * screen with the reverse slide.
 */
package com.galmera.kunshan.module.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.galmera.kunshan.R;
import com.galmera.kunshan.base.RxBaseActivity;
import com.galmera.kunshan.entity.broke.BrokeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One of the user's reports, read-only: title, description, name and phone, and its pictures in
 * the grid.
 */
public class MyBrokeDetailActivity extends RxBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.gridView_img)
    GridView gridView;
    @BindView(R.id.report_title)
    EditText report_title;
    @BindView(R.id.report_desc)
    EditText report_desc;
    @BindView(R.id.report_name)
    EditText report_name;
    @BindView(R.id.report_phone)
    EditText report_phone;

    /**
     * The key "broke_item" must match the one initViews reads. The extra is read back with
     * getSerializableExtra, so BeanData travels as a Serializable.
     */
    public static void launch(Activity activity, BrokeInfo.BeanData data) {
        Intent intent = new Intent(activity, MyBrokeDetailActivity.class);
        intent.putExtra("broke_item", data);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_broke_detail;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The extra must be present, as launch ensures, because data and its item are used below
        // without any null check.
        BrokeInfo.BeanData data = (BrokeInfo.BeanData) getIntent().getSerializableExtra("broke_item");
        report_title.setText(data.getItem().getTitle());
        report_desc.setText(data.getItem().getContent());
        report_name.setText(data.getItem().getName());
        report_phone.setText(data.getItem().getPhone());
        // A null photo list is replaced by an empty one, so getCount returns 0 and the grid stays
        // empty.
        final List<BrokeInfo.BeanData.PhotoInfo> photos =
                data.getPhoto() == null ? new ArrayList<>() : data.getPhoto();
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public Object getItem(int position) {
                return photos.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View view, ViewGroup parent) {
                // A recycled cell is reused as it is. Only a new cell gets the full-width,
                // 220-pixel-high layout and centre crop, so every cell ends up with the same
                // shape.
                ImageView img = (ImageView) view;
                if (img == null) {
                    img = new ImageView(MyBrokeDetailActivity.this);
                    img.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 220));
                    img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                // The placeholder shows until the picture arrives. dontAnimate turns off the fade
                // Glide would otherwise play each time a reused cell is filled again.
                Glide.with(MyBrokeDetailActivity.this).load(photos.get(position).getPhotoAddress())
                        .placeholder(R.drawable.bili_default_image_tv)
                        .dontAnimate()
                        .into(img);
                return img;
            }
        });
    }

    @Override
    public void initToolBar() {
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.action_button_back_pressed_light);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The transition is overridden right after finish, so the screen slides out to the
                // right and mirrors the slide-in from launch.
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }
}
