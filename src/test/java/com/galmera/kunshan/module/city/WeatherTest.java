/*
 * Checks WeatherActivity's current and forecast views, then a city change that goes from
 * MainActivity's news header through WeatherActivity and CityPickerActivity and back. Each screen
 * is built by hand from the intent that the screen before it started. Results are passed back with
 * receiveResult, because separately built activities do not deliver them to each other. The chosen
 * city is read from PreferenceUtil under "city".
 */
package com.galmera.kunshan.module.city;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmera.kunshan.AppTest;
import com.galmera.kunshan.R;
import com.galmera.kunshan.entity.city.CityEntity;
import com.galmera.kunshan.module.common.MainActivity;
import com.galmera.kunshan.utils.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** The weather screen, choosing the city, and the news page header that follows it. */
public class WeatherTest extends AppTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTodayAndTheNextDays() {
        WeatherActivity activity = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        // The assertions wait until forecast rows exist; there are then exactly four, and row 0
        // holds the first forecast range.
        waitFor(() -> activity.mFutureLayout.getChildCount() > 0);
        assertEquals("昆山", text(activity, R.id.city_name));
        assertEquals("12日星期六", text(activity, R.id.now_date));
        assertEquals("6℃", text(activity, R.id.now_weather_tmp));
        assertEquals("晴", text(activity, R.id.now_weather_type));
        assertEquals("东北风 3-4级", text(activity, R.id.now_weather_wind));
        assertEquals(4, activity.mFutureLayout.getChildCount());
        TextView tomorrow = (TextView) activity.mFutureLayout.getChildAt(0).findViewById(R.id.future_tmp);
        assertEquals("3℃~11℃", tomorrow.getText().toString());
    }

    @Test
    public void theNewsHeaderShowsTheChosenCity() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The header text is the city name and the temperature range joined by a space; the null
        // check covers the header not yet being in the view tree.
        waitFor(() -> main.findViewById(R.id.weather_tmp) != null && "昆山 2℃~10℃".equals(text(main, R.id.weather_tmp)));
        ImageView icon = (ImageView) main.findViewById(R.id.weather_img);
        assertEquals(R.drawable.weather_qing, shadowOf(icon.getDrawable()).getCreatedFromResId());

        main.findViewById(R.id.weather_tmp).performClick();
        // The header opens the weather screen for a result, and its intent serves both to build
        // that screen and to return the result at the end.
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        WeatherActivity weather = Robolectric.buildActivity(WeatherActivity.class, opened.intent).setup().get();
        waitFor(() -> "昆山".equals(weather.mCityName.getText().toString()));
        weather.mCityName.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(weather).getNextStartedActivityForResult();

        CityPickerActivity cities = Robolectric.buildActivity(CityPickerActivity.class, picker.intent).setup().get();
        RecyclerView list = (RecyclerView) cities.findViewById(R.id.city_recycler);
        // The wait needs more than one row so that index 1 exists; the second city in the list is
        // picked.
        waitFor(() -> list.getChildCount() > 1);
        list.getChildAt(1).performClick();
        // The pick is written to preferences, and the picker ends with RESULT_OK, before any
        // result reaches the weather screen.
        assertEquals("苏州", ((CityEntity) PreferenceUtil.getObject("city", null)).name);
        assertEquals(Activity.RESULT_OK, shadowOf(cities).getResultCode());

        shadowOf(weather).receiveResult(picker.intent, Activity.RESULT_OK, null);
        waitFor(() -> "苏州".equals(weather.mCityName.getText().toString()));
        // The weather screen then shows the new city and sets result code 20. Handing that code to
        // main makes the header reload with the new city's range.
        assertEquals(20, shadowOf(weather).getResultCode());
        shadowOf(main).receiveResult(opened.intent, 20, null);
        waitFor(() -> "苏州 3℃~11℃".equals(text(main, R.id.weather_tmp)));
    }
}
