/*
 * Reserves one pixel below each child through getItemOffsets and paints that strip in onDraw, so
 * the reserved offset and the drawn height must stay equal.
 */
package com.galmera.kunshan.module.my;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A one-pixel grey divider under every row of a vertical RecyclerView list.
 */
public class ListViewDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();

    public ListViewDecoration() {
        paint.setColor(Color.rgb(224, 224, 224));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom gets extra space, so a 48-pixel row takes 49 pixels in the list.
        outRect.set(0, 0, 0, 1);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The strip spans the width inside the parent's padding and covers y from the child's
            // bottom to bottom + 1. Only attached children are visited.
            c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                    child.getBottom() + 1, paint);
        }
    }
}
