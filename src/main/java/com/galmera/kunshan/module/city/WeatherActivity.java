package com.galmera.kunshan.module.city;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galmera.kunshan.R;
import com.galmera.kunshan.base.RxBaseActivity;
import com.galmera.kunshan.entity.city.CityEntity;
import com.galmera.kunshan.entity.weather.EtouchWeatherInfo;
import com.galmera.kunshan.network.RetrofitHelper;
import com.galmera.kunshan.utils.CommonUtil;
import com.galmera.kunshan.utils.ImageUtil;
import com.galmera.kunshan.utils.PreferenceUtil;
import com.galmera.kunshan.utils.SnackbarUtil;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 天气: today's weather of the saved city and the next days. A tap on the city name opens the city
 * list; after a change this screen returns result 20 so the news page reloads its header.
 */
public class WeatherActivity extends RxBaseActivity {
    private static final int REQUEST_CITY = 22;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_weather_container)
    RelativeLayout llWeatherContainer;
    @BindView(R.id.city_name)
    TextView mCityName;
    @BindView(R.id.now_date)
    TextView mNowDate;
    @BindView(R.id.now_weather_img)
    ImageView mNowWeatherImg;
    @BindView(R.id.now_weather_tmp)
    TextView mNowWeatherTmp;
    @BindView(R.id.now_weather_type)
    TextView mNowWeatherType;
    @BindView(R.id.now_weather_wind)
    TextView mNowWeatherWind;
    @BindView(R.id.future_layout)
    LinearLayout mFutureLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_weather;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mRefreshLayout.setOnRefreshListener(this::loadData);
        mCityName.setOnClickListener(v -> CityPickerActivity.launch(this, REQUEST_CITY));
        loadData();
    }

    @Override
    public void initToolBar() {
        mToolbar.setTitle("天气");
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CITY && resultCode == RESULT_OK) {
            setResult(20);
            loadData();
        }
    }

    @Override
    public void loadData() {
        mRefreshLayout.setRefreshing(true);
        CityEntity city = (CityEntity) PreferenceUtil.getObject("city", new CityEntity("昆山", false));
        String cityCode = CommonUtil.getCityCodeByCityName(this, city.name);
        RetrofitHelper.getEtouchAPI()
                .getWeatherByCityName(cityCode)
                .compose(this.<EtouchWeatherInfo>bindToLifecycle())
                .map(EtouchWeatherInfo::getData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(weather -> {
                    mRefreshLayout.setRefreshing(false);
                    showWeather(weather);
                }, throwable -> {
                    mRefreshLayout.setRefreshing(false);
                    SnackbarUtil.show(mRefreshLayout, "天气加载失败,请下拉重试");
                });
    }

    private void showWeather(EtouchWeatherInfo.BeanData weather) {
        List<EtouchWeatherInfo.BeanData.ForecastInfo> forecast = weather.getForecast();
        EtouchWeatherInfo.BeanData.ForecastInfo today = forecast.get(0);
        mCityName.setText(weather.getCity());
        mNowDate.setText(today.getDate());
        mNowWeatherTmp.setText(weather.getWendu() + "℃");
        mNowWeatherType.setText(today.getType());
        // The service wraps the wind force in CDATA, e.g. <![CDATA[3-4级]]>.
        mNowWeatherWind.setText(today.getFengxiang() + " "
                + today.getFengli().replace("<![CDATA[", "").replace("]]>", ""));
        mNowWeatherImg.setImageResource(ImageUtil.getResource(ImageUtil.getImgByWeather(today.getType())));
        mFutureLayout.removeAllViews();
        for (EtouchWeatherInfo.BeanData.ForecastInfo day : forecast.subList(1, forecast.size())) {
            View row = LayoutInflater.from(this).inflate(R.layout.item_weather_future, mFutureLayout, false);
            ((TextView) row.findViewById(R.id.future_date)).setText(day.getDate());
            ((ImageView) row.findViewById(R.id.future_img)).setImageResource(
                    ImageUtil.getResource(ImageUtil.getImgByWeather(day.getType())));
            ((TextView) row.findViewById(R.id.future_type)).setText(day.getType());
            ((TextView) row.findViewById(R.id.future_tmp)).setText(
                    day.getLow().replace("低温 ", "") + "~" + day.getHigh().replace("高温 ", ""));
            mFutureLayout.addView(row);
        }
    }
}
