package com.galmera.kunshan.utils;

import com.galmera.kunshan.GalmeraApp;

/**
 * Weather icons: the drawable name for a Chinese weather type, and its resource id.
 */
public class ImageUtil {

    /**
     * The drawable name for a weather type. Null and unmatched types fall back to clear weather.
     */
    public static String getImgByWeather(String weatherType) {
        if (weatherType == null) {
            return "weather_qing";
        }
        // Order matters: snow is tested before rain, so 雨夹雪 gets the snow icon, and fog or haze
        // win over 多云.
        if (weatherType.contains("雪")) {
            return "weather_xue";
        } else if (weatherType.contains("雨")) {
            return "weather_yu";
        } else if (weatherType.contains("雾") || weatherType.contains("霾")) {
            return "weather_wu";
        } else if (weatherType.contains("多云")) {
            return "weather_duoyun";
        } else if (weatherType.contains("阴")) {
            return "weather_yin";
        }
        return "weather_qing";
    }

    /**
     * The drawable id for a name, 0 when there is no such drawable.
     */
    public static int getResource(String imgName) {
        GalmeraApp app = GalmeraApp.getInstance();
        // A name with no drawable gives 0.
        return app.getResources().getIdentifier(imgName, "drawable", app.getPackageName());
    }
}
