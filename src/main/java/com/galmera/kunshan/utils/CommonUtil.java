package com.galmera.kunshan.utils;

import android.content.Context;

import com.galmera.kunshan.entity.city.CityInfoEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;

/**
 * City lookups against the city table in assets/city.json (a list of CityInfoEntity, id being the
 * weather service's city key).
 */
public class CommonUtil {

    /**
     * The city key of the district or city with that name, null when the table has none.
     */
    public static String getCityCodeByCityName(Context context, String cityName) {
        // The whole table is parsed on every call; nothing is cached.
        try (Reader reader = new InputStreamReader(context.getAssets().open("city.json"), "UTF-8")) {
            List<CityInfoEntity> cities = new Gson().fromJson(reader,
                    new TypeToken<List<CityInfoEntity>>() {}.getType());
            // District names are checked first, so a district wins over a city of the same name.
            for (CityInfoEntity city : cities) {
                if (cityName.equals(city.area)) {
                    return city.id;
                }
            }
            // Only when no district matches is the name compared to city names.
            for (CityInfoEntity city : cities) {
                if (cityName.equals(city.city)) {
                    return city.id;
                }
            }
        } catch (Exception e) {
            // A missing asset, bad JSON or a null cityName all land here and give null.
            LogUtil.e("CommonUtil", "city table: " + e);
        }
        return null;
    }
}
