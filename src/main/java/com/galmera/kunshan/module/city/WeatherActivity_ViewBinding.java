/*
 * Binds the ten view fields of a WeatherActivity to views looked up by id in a given root view,
 * and clears them again on unbind. The constructor fills every field at once and fails if any id
 * is missing or the view has the wrong type. unbind nulls the same fields and then the stored
 * target, so a second unbind call throws.
 */
package com.galmera.kunshan.module.city;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmera.kunshan.R;

public class WeatherActivity_ViewBinding<T extends WeatherActivity> implements Unbinder {
  /**
   * Activity whose fields are filled here; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  protected T target;

  @UiThread
  public WeatherActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each description string is used only in the error Butter Knife raises when the id is absent
    // from source or the view is not of the requested class.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.llWeatherContainer = Utils.findRequiredViewAsType(source, R.id.ll_weather_container, "field 'llWeatherContainer'", RelativeLayout.class);
    target.mCityName = Utils.findRequiredViewAsType(source, R.id.city_name, "field 'mCityName'", TextView.class);
    target.mNowDate = Utils.findRequiredViewAsType(source, R.id.now_date, "field 'mNowDate'", TextView.class);
    target.mNowWeatherImg = Utils.findRequiredViewAsType(source, R.id.now_weather_img, "field 'mNowWeatherImg'", ImageView.class);
    target.mNowWeatherTmp = Utils.findRequiredViewAsType(source, R.id.now_weather_tmp, "field 'mNowWeatherTmp'", TextView.class);
    target.mNowWeatherType = Utils.findRequiredViewAsType(source, R.id.now_weather_type, "field 'mNowWeatherType'", TextView.class);
    target.mNowWeatherWind = Utils.findRequiredViewAsType(source, R.id.now_weather_wind, "field 'mNowWeatherWind'", TextView.class);
    target.mFutureLayout = Utils.findRequiredViewAsType(source, R.id.future_layout, "field 'mFutureLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity stop holding its views once bindings are released.
    target.mToolbar = null;
    target.mRefreshLayout = null;
    target.llWeatherContainer = null;
    target.mCityName = null;
    target.mNowDate = null;
    target.mNowWeatherImg = null;
    target.mNowWeatherTmp = null;
    target.mNowWeatherType = null;
    target.mNowWeatherWind = null;
    target.mFutureLayout = null;

    this.target = null;
  }
}
