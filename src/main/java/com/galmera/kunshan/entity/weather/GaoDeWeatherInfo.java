package com.galmera.kunshan.entity.weather;

import java.io.Serializable;

/**
 * AMap weather answer (status and info only).
 */
public class GaoDeWeatherInfo implements Serializable {
    private String status;
    private String info;
}
