/*
 * Gson fills five public String fields from the JSON keys named in @SerializedName, and compareTo
 * orders entities by id.
 */
package com.galmera.kunshan.entity.city;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class CityInfoEntity implements Comparable {

    @SerializedName("id")
    public String id;
    @SerializedName("province")
    public String province;
    @SerializedName("city")
    public String city;
    @SerializedName("area")
    public String area;
    @SerializedName("area_en")
    public String area_en;


    @Override
    public int compareTo(@NonNull Object another) {
        // Ids compare as text, so "10" sorts before "9"; a non-CityInfoEntity argument throws
        // ClassCastException and a null id throws NullPointerException.
        return id.compareTo(((CityInfoEntity) another).id);

    }
}
