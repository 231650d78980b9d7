package com.galmera.kunshan.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.galmera.kunshan.AppTest;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/** Rules the screens rest on in the shared utils. */
public class UtilsTest extends AppTest {

    @Test
    public void preferencesAreTheLoginOnesAndKeepObjects() {
        assertEquals("none", PreferenceUtil.getString("user_id", "none"));
        logIn("11111111-1111-1111-1111-111111111111");
        assertTrue(PreferenceUtil.getBoolean("login", false));
        assertEquals("11111111-1111-1111-1111-111111111111", PreferenceUtil.getString("user_id", ""));

        assertEquals("default", PreferenceUtil.getObject("city", "default"));
        PreferenceUtil.put("city", new ArrayList<>(Arrays.asList("昆山", "苏州")));
        assertEquals(Arrays.asList("昆山", "苏州"), PreferenceUtil.getObject("city", null));
        PreferenceUtil.remove("city");
        assertEquals("default", PreferenceUtil.getObject("city", "default"));
    }

    @Test
    public void formats() {
        assertEquals("9999", NumberUtil.converString(9999));
        assertEquals("1.2万", NumberUtil.converString(12345));
        assertTrue(DateUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // nothing focused: the keyboard is left alone
        assertFalse(JudgeHideFostInput.isShouldHideInput(null, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
    }
}
