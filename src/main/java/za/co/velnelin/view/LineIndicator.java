/*
 * Draws a short horizontal line twice, first with a base paint and then with a fill paint on top,
 * as a per-page marker for TitleStrip. Both paints start fully transparent, so nothing shows until
 * setHighlightColor turns the base white and gives the fill the highlight colour. setFillAlpha
 * then fades only the fill, letting the white base show through.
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

public class LineIndicator extends View {
    private final Paint mPaintStroke;
    private final Paint mPaintFill;

    /** Creates a new instance. */
    public LineIndicator(Context context) {
        this(context, null);
    }

    /** Creates a new instance. */
    public LineIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /** Creates a new instance. */
    public LineIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        DisplayMetrics dm = getResources().getDisplayMetrics();

        // Two density-independent pixels converted to pixels, with a floor of 2 px; at density 3
        // this gives 6 px.
        float strokeWidth = Math.max(2.0f, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0f, dm));

        // Fully transparent white until a highlight color is set
        mPaintStroke = new Paint();
        mPaintStroke.setColor(0x00FFFFFF);
        mPaintStroke.setStyle(Paint.Style.STROKE);
        mPaintStroke.setStrokeWidth(strokeWidth);

        mPaintFill = new Paint();
        mPaintFill.setColor(0x00FFFFFF);
        mPaintFill.setStyle(Paint.Style.STROKE);
        mPaintFill.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Uses fixed pixel coordinates, an 80 px line at y = 20, that do not scale with the view's
        // size or the screen density. The fill line is drawn over the base line at the same
        // position.
        canvas.drawLine(80, 20, 0, 20, mPaintStroke);
        canvas.drawLine(80, 20, 0, 20, mPaintFill);
    }

    public void setFillAlpha(float fillAlpha) {
        // Converts the 0 to 1 fraction to a 0 to 255 alpha for the fill only, with truncation:
        // 0.25 gives 63.
        mPaintFill.setAlpha((int) (255.0f * fillAlpha));
        invalidate();
    }

    public void setHighlightColor(int highlightColor) {
        // setColor also resets the fill's alpha to the colour's own alpha, so setFillAlpha has to
        // run after this one to fade the line.
        mPaintFill.setColor(highlightColor);
        mPaintStroke.setColor(getResources().getColor(R.color.white));
        invalidate();
    }
}
