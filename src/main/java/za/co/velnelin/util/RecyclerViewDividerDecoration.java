/*
 * Item decoration that reserves one pixel under each qualifying row in getItemOffsets and paints a
 * line into it in onDraw. Both steps share hasDivider, so the reserved gap and the drawn line
 * always match.
 */
package za.co.velnelin.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import za.co.velnelin.R;

/**
 * Draws a 1px divider under the rows of a list. Without the first divider, the first row (the
 * wallet's profile header) has none.
 */
public class RecyclerViewDividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    private final boolean mShowFirstDivider;

    public RecyclerViewDividerDecoration(Context context, boolean showFirstDivider) {
        mPaint.setColor(context.getResources().getColor(R.color.divider_colour));
        mShowFirstDivider = showFirstDivider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (hasDivider(view, parent)) {
            // Only the bottom inset is set, which pushes the next row down by the 1px the line is
            // drawn into.
            outRect.set(0, 0, 0, 1);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasDivider(child, parent)) {
                // Adding the translation keeps the line attached to rows while they animate.
                float bottom = child.getBottom() + child.getTranslationY();
                c.drawRect(child.getLeft(), bottom, child.getRight(), bottom + 1, mPaint);
            }
        }
    }

    private boolean hasDivider(View view, RecyclerView parent) {
        // A view being removed reports adapter position -1 (NO_POSITION), so without the first
        // divider it gets no line either.
        return mShowFirstDivider || parent.getChildAdapterPosition(view) > 0;
    }
}
