package com.galmera.kunshan.entity.weather;

import java.io.Serializable;

/**
 * Baidu weather answer (status and date only).
 */
public class BaiduWeatherInfo implements Serializable {
    private String status;
    private String date;
}
