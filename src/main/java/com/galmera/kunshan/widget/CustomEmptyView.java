/*
 * Builds its content in code: a vertical column with a picture above a grey, centred line of text,
 * and the column itself centred in the frame. Both the picture and the text start empty until the
 * setters below are called.
 */
package com.galmera.kunshan.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The picture and line of text a list shows when it has no rows (no data or a failed load).
 */
public class CustomEmptyView extends FrameLayout {

    private ImageView mEmptyImg;
    private TextView mEmptyText;

    public CustomEmptyView(Context context) {
        // Passing null attrs runs the same construction as inflation from a layout.
        this(context, null);
    }

    public CustomEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        mEmptyImg = new ImageView(context);
        mEmptyText = new TextView(context);
        mEmptyText.setTextColor(Color.GRAY);
        mEmptyText.setGravity(Gravity.CENTER);
        content.addView(mEmptyImg);
        content.addView(mEmptyText);
        // WRAP_CONTENT with centre gravity keeps the column in the middle of whatever space the
        // view is given.
        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setEmptyImage(@DrawableRes int imgRes) {
        mEmptyImg.setImageResource(imgRes);
    }

    public void setEmptyText(String text) {
        mEmptyText.setText(text);
    }
}
