/*
 * Draws a round page dot as an outline with a filled circle over it, and lets callers change the
 * fill's opacity and colour. Both paints start with the same resource colour. setFillAlpha changes
 * only the fill's opacity, and setHighlightColor changes only the fill's colour. Each of them
 * calls invalidate so onDraw repaints with the new paint.
 */
package za.co.velnelin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import za.co.velnelin.R;

public class CircleIndicator extends View {
    /**
     * Last value passed to setFillAlpha, on a 0 to 1 scale. It is only stored and returned;
     * drawing uses the alpha already set on mFillPaint.
     */
    private float mFillAlpha = 0.0f;
    private final Paint mStrokePaint;
    private final Paint mFillPaint;

    /** Creates a new instance. */
    public CircleIndicator(Context context) {
        this(context, null);
    }

    /** Creates a new instance. */
    public CircleIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /** Creates a new instance. */
    public CircleIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        DisplayMetrics dm = getResources().getDisplayMetrics();

        mStrokePaint = new Paint();
        mStrokePaint.setColor(getResources().getColor(R.color.onboarding_indicator_initial_state));
        // One density-independent pixel converted to pixels, but never thinner than 2 px. At
        // density 1.5 this gives 1.5 px, which is raised to 2.
        float strokeWidth = Math.max(2.0f, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, dm));
        mStrokePaint.setStrokeWidth(strokeWidth);
        mStrokePaint.setStyle(Paint.Style.STROKE);

        mFillPaint = new Paint();
        mFillPaint.setColor(getResources().getColor(R.color.onboarding_indicator_initial_state));
        mFillPaint.setStrokeWidth(strokeWidth);
        mFillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    public float getFillAlpha() {
        return mFillAlpha;
    }

    public void setFillAlpha(float fillAlpha) {
        mFillAlpha = fillAlpha;
        // Maps the 0 to 1 fraction onto Paint's 0 to 255 alpha, with truncation: 0.5 gives 127.
        mFillPaint.setAlpha((int) (255.0f * fillAlpha));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is width / 2.2, slightly under half the width. At 22 px wide the circle has
        // radius 10 around x = 11. The outline is drawn first, so the fill paints over it.
        canvas.drawCircle(canvas.getWidth() / 2, canvas.getHeight() / 2, (float)(canvas.getWidth() / 2.2), mStrokePaint);
        canvas.drawCircle(canvas.getWidth() / 2, canvas.getHeight() / 2, (float)(canvas.getWidth() / 2.2), mFillPaint);
    }

    /**
     * Paint.setColor also replaces the paint's alpha with the colour's own alpha. Call
     * setFillAlpha after this if the fill should stay faded.
     */
    public void setHighlightColor(int highlightColor) {
        mFillPaint.setColor(highlightColor);
        invalidate();
    }
}
