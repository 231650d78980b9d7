/*
 * showShort shows a short toast with the Context it is given. ShortToast shows the same toast for
 * callers that hold no Context.
 */
package com.galmera.kunshan.utils;

import android.content.Context;
import android.widget.Toast;

import com.galmera.kunshan.GalmeraApp;

/**
 * Short toasts; ShortToast shows through the application instance.
 */
public class ToastUtil {

    public static void showShort(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void ShortToast(String text) {
        showShort(GalmeraApp.getInstance(), text);
    }
}
