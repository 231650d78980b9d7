package com.galmera.kunshan.module.city;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;

import com.galmera.kunshan.R;
import com.galmera.kunshan.adapter.city.CityAdapter;
import com.galmera.kunshan.base.RxBaseActivity;
import com.galmera.kunshan.entity.city.CityEntity;
import com.galmera.kunshan.entity.city.CityInfoEntity;
import com.galmera.kunshan.utils.LogUtil;
import com.galmera.kunshan.utils.PreferenceUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市: the cities shipped in assets/city.json; a tap saves the city under "city" and returns
 * RESULT_OK.
 */
public class CityPickerActivity extends RxBaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.city_recycler)
    RecyclerView mRecyclerView;

    public static void launch(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CityPickerActivity.class), requestCode);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_city;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        CityEntity current = (CityEntity) PreferenceUtil.getObject("city", new CityEntity("昆山", false));
        CityAdapter adapter = new CityAdapter(loadCities(), current.name);
        adapter.setOnCityClickListener(city -> {
            PreferenceUtil.put("city", new CityEntity(city.area, false));
            setResult(RESULT_OK);
            finish();
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    private List<CityInfoEntity> loadCities() {
        try (Reader reader = new InputStreamReader(getAssets().open("city.json"), "UTF-8")) {
            return new Gson().fromJson(reader, new TypeToken<List<CityInfoEntity>>() {}.getType());
        } catch (Exception e) {
            LogUtil.e("CityPickerActivity", "city table: " + e);
            return new ArrayList<>();
        }
    }

    @Override
    public void initToolBar() {
        mToolbar.setTitle("选择城市");
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
