package com.galmera.kunshan.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.galmera.kunshan.AppTest;

import org.junit.Test;

/** Rules the screens rest on in the shared utils. */
public class UtilsTest extends AppTest {

    @Test
    public void formats() {
        assertEquals("9999", NumberUtil.converString(9999));
        // From 10000 up a count is given in 万 with one decimal: 12345 is 1.2万, while 9999 stays as
        // is.
        assertEquals("1.2万", NumberUtil.converString(12345));
        assertTrue(DateUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // nothing focused: the keyboard is left alone
        assertFalse(JudgeHideFostInput.isShouldHideInput(null, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
    }
}
