// Stand-in for com.wx.goodview.GoodView (library not served here): a short text such as "+1"
// that pops up above a view and disappears.
package com.wx.goodview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public class GoodView extends PopupWindow {

    private final TextView textView;

    public GoodView(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setTextColor(Color.RED);
        setContentView(textView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(null);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void show(View v) {
        if (isShowing() || v.getWindowToken() == null) {
            return;
        }
        showAsDropDown(v, v.getWidth() / 2, -2 * v.getHeight());
        textView.postDelayed(this::dismiss, 800);
    }

    public void reset() {
        if (isShowing()) {
            dismiss();
        }
    }
}
