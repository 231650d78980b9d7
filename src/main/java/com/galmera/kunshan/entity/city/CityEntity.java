package com.galmera.kunshan.entity.city;

import java.io.Serializable;

/**
 * The user's city, kept in the preferences; name is the 城市 name looked up in city.json.
 */
public class CityEntity implements Serializable {
    public String name;
    /**
     * Whether the city was found by location rather than picked.
     */
    public boolean isLocation;

    /**
     * Neither argument is checked, so name may be null.
     */
    public CityEntity(String name, boolean isLocation) {
        this.name = name;
        this.isLocation = isLocation;
    }
}
