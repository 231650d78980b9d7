package com.galmera.kunshan.entity.weather;

import java.io.Serializable;
import java.util.List;

/**
 * Etouch weather_mini answer for one citykey; status 1000 means OK.
 */
public class EtouchWeatherInfo implements Serializable {
    private int status;
    private String desc;
    private BeanData data;

    public int getStatus() {
        return status;
    }

    public String getDesc() {
        return desc;
    }

    public BeanData getData() {
        return data;
    }

    /**
     * Today's temperature and the forecast, today first.
     */
    public static class BeanData implements Serializable {
        private String city;
        private String wendu;
        private String ganmao;
        private List<ForecastInfo> forecast;

        public String getCity() {
            return city;
        }

        public String getWendu() {
            return wendu;
        }

        public String getGanmao() {
            return ganmao;
        }

        public List<ForecastInfo> getForecast() {
            return forecast;
        }

        /**
         * One day: low and high read "低温 5℃" and "高温 12℃", type is the weather word (晴, 多云).
         */
        public static class ForecastInfo implements Serializable {
            private String date;
            private String high;
            private String low;
            private String fengxiang;
            private String fengli;
            private String type;

            public String getDate() {
                return date;
            }

            public String getHigh() {
                return high;
            }

            public String getLow() {
                return low;
            }

            public String getFengxiang() {
                return fengxiang;
            }

            public String getFengli() {
                return fengli;
            }

            public String getType() {
                return type;
            }
        }

    }

}
