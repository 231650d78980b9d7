package com.galmera.kunshan.network;

import static org.junit.Assert.assertEquals;

import com.galmera.kunshan.AppTest;
import com.galmera.kunshan.R;
import com.galmera.kunshan.entity.advert.AdvertInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The services through RetrofitHelper against the stand-in server. */
public class ServiceTest extends AppTest {

    @Test
    public void advertComesFromTheRecords() {
        AdvertInfo advert = RetrofitHelper.getAdvertAPI().getAdvertInfo().toBlocking().first();
        assertEquals(1, advert.getType());
        assertEquals(3, advert.getStaySecond());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.cms_host) + "Upload/advert.jpg",
                advert.getIndexPhoto());
    }
}
