/*
 * Draws a rounded-rectangle border as one open stroked path, with the first part of that same path
 * drawn on top in a second color to show progress. The outline is built from a list of segment
 * descriptors that each know their own length. The full path's length turns a progress fraction
 * into a distance. updateProgressPath then copies whole segments and cuts the last one short. A
 * bounds change rebuilds the descriptors, paints and both paths, then reapplies the stored
 * fraction.
 */
package za.co.velnelin.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;

import java.util.ArrayList;

/**
 * Drawable that draws a rounded border path of constant thickness:
 * - the whole path in the filled color
 * - the part of the path up to the progress in the progress color on top.
 */
public class BorderProgressDrawable extends Drawable {

    /**
     * These starting values are replaced in the constructor, where the corner radius becomes 1.5
     * times the stroke width instead of twice it.
     */
    public int mStrokeWidth = 30;
    public int mHalfStrokeWidth = mStrokeWidth / 2;
    public int mCornerRadius = mStrokeWidth * 2;
    private Path mPath;
    private float mLength;
    private Paint mPaint;
    private Path mProgressPath = new Path();
    private Paint mProgressPaint;
    private float mProgress;
    private int mColorFilled;
    private int mColorProgress;
    private ArrayList<SegmentDescriptor> mSegmentDescriptors;

    public BorderProgressDrawable(int strokeWidth, int colorProgress, int colorFilled) {
        mStrokeWidth = strokeWidth;
        mHalfStrokeWidth = mStrokeWidth / 2;
        mCornerRadius = (int) (mStrokeWidth * 1.5);
        mColorProgress = colorProgress;
        mColorFilled = colorFilled;
        updatePath();
    }


    /**
     * Runs once from the constructor, while a Drawable's bounds are still empty, and again on
     * every bounds change. The track is drawn with square caps and the progress stroke with round
     * caps.
     */
    private void updatePath() {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mColorFilled);
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setStrokeCap(Paint.Cap.SQUARE);

        mProgressPaint = new Paint();
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setColor(mColorProgress);
        mProgressPaint.setStrokeWidth(mStrokeWidth);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);

        // get bounds of the drawable
        Rect bounds = getBounds();
        // Points lie on the centre line of the stroke, inset half a stroke from each edge, so the
        // stroke stays inside the bounds.
        float paddingLeft = bounds.left;
        float paddingTop = bounds.top;
        float width = bounds.width();
        float height = bounds.height();

        mSegmentDescriptors = new ArrayList<SegmentDescriptor>();
        // The path starts half a stroke right of the top centre and runs clockwise, with each
        // corner a quadratic curve whose control point is the sharp corner. With bounds
        // 0,0,200,100 and stroke 20 (half 10, radius 30) it goes (110,10), (160,10), curves to
        // (190,40), then (190,60), (160,90), (40,90), (10,60), (10,40) and (40,10).
        mSegmentDescriptors.add(new SegmentDescriptor(OperationType.OP_MOVE, new float[] { width / 2 + mHalfStrokeWidth + paddingLeft, mHalfStrokeWidth + paddingTop }));
        mSegmentDescriptors.add(new SegmentDescriptor(OperationType.OP_RLINE, new float[] { width / 2 - mStrokeWidth - mCornerRadius, 0 }));
        mSegmentDescriptors.add(new SegmentDescriptor(OperationType.OP_RQUAD, new float[] { mCornerRadius, 0, mCornerRadius, mCornerRadius }));
        mSegmentDescriptors.add(new SegmentDescriptor(OperationType.OP_RLINE, new float[] { 0, height - mStrokeWidth - mCornerRadius * 2 }));
        mSegmentDescriptors.add(new SegmentDescriptor(OperationType.OP_RQUAD, new float[] { 0, mCornerRadius, -mCornerRadius, mCornerRadius }));
        mSegmentDescriptors.add(new SegmentDescriptor(OperationType.OP_RLINE, new float[] { -width + mStrokeWidth + mCornerRadius * 2, 0 }));
        mSegmentDescriptors.add(new SegmentDescriptor(OperationType.OP_RQUAD, new float[] { -mCornerRadius, 0, -mCornerRadius, -mCornerRadius }));
        mSegmentDescriptors.add(new SegmentDescriptor(OperationType.OP_RLINE, new float[] { 0, -height + mStrokeWidth + mCornerRadius * 2 }));
        mSegmentDescriptors.add(new SegmentDescriptor(OperationType.OP_RQUAD, new float[] { 0, -mCornerRadius, mCornerRadius, -mCornerRadius }));
        // In the example this ends at (90,10), leaving the path open with a gap of one stroke
        // width before its start.
        mSegmentDescriptors.add(new SegmentDescriptor(OperationType.OP_RLINE, new float[] { width / 2 - mCornerRadius - mStrokeWidth, 0 }));

        mPath = new Path();
        for (SegmentDescriptor s : mSegmentDescriptors) {
            addOperationToPath(s, mPath);
        }
        // forceClosed is false, so the length covers only the drawn segments and not the gap.
        PathMeasure pathMeasure = new PathMeasure(mPath, false);
        mLength = pathMeasure.getLength();

        // set progress to get it drawn
        setProgress(mProgress);
    }

    /**
     * Adds a command to a path.
     *
     * @param s    Descriptor of the command to be added to the path.
     * @param path Path to which the command should be added to.
     */
    private void addOperationToPath(SegmentDescriptor s, Path path) {
        switch (s.operationType) {
            case OP_MOVE:
                path.moveTo(s.points[0], s.points[1]);
                break;
            case OP_RLINE:
                path.rLineTo(s.points[0], s.points[1]);
                break;
            case OP_RQUAD:
                path.rQuadTo(s.points[0], s.points[1], s.points[2], s.points[3]);
                break;
            default:
                break;
        }
    }


    /**
     * Updates the progress path - which shows the progress of the drawn border.
     */
    private void updateProgressPath(float progressLength) {
        mProgressPath.reset();
        float cumulativeLength = 0;
        // Tracks the absolute end of the copied segments, because the cut segment must be rebuilt
        // from there.
        float[] lastPoint = new float[] { 0, 0 };
        for (SegmentDescriptor s : mSegmentDescriptors) {
            cumulativeLength += s.length;
            // Segments ending before progressLength are copied whole. The first segment that
            // reaches or passes it is cut, and the loop stops.
            if (cumulativeLength < progressLength) {
                addOperationToPath(s, mProgressPath);
                switch (s.operationType) {
                    case OP_MOVE:
                        lastPoint[0] = s.points[0];
                        lastPoint[1] = s.points[1];
                        break;
                    case OP_RLINE:
                        lastPoint[0] += s.points[0];
                        lastPoint[1] += s.points[1];
                        break;
                    case OP_RQUAD:
                        lastPoint[0] += s.points[2];
                        lastPoint[1] += s.points[3];
                        break;
                    default:
                        break;
                }
            } else {
                Path tmpPath = new Path();
                tmpPath.moveTo(lastPoint[0], lastPoint[1]);
                addOperationToPath(s, tmpPath);
                // For example, if earlier segments cover 150 and progressLength is 170, this keeps
                // the first 20 units of the segment.
                float lengthLeft = progressLength - (cumulativeLength - s.length);
                PathMeasure pathMeasure = new PathMeasure(tmpPath, false);
                Path resultPath = new Path();
                // The piece starts with its own moveTo, so addPath appends it as a separate
                // contour joined to where the whole segments end.
                pathMeasure.getSegment(0, lengthLeft, resultPath, true);
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                    resultPath.rLineTo(0, 0); // on API 19 and below, append a zero-length line to the segment
                }
                mProgressPath.addPath(resultPath);
                break;
            }
        }
    }

    /**
     * Sets the progress of drawn path as a fraction
     *
     * @param progress progress as a value between 0 and 1, 0 - not drawn, 1 - the path is fully drawn, 0.5 - half of the path is drawn
     */
    public void setProgress(float progress) {
        mProgress = progress;
        // With progress 0.25 on a path 400 long, the first 100 units are drawn. The fraction is
        // kept so that updatePath can redraw the same share after a resize.
        float progressLength = progress * mLength;
        updateProgressPath(progressLength);
        invalidateSelf();
    }

    @Override
    protected void onBoundsChange(@NonNull Rect bounds) {
        super.onBoundsChange(bounds);
        updatePath();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // The track is drawn first, so the progress stroke lies over it.
        if (mPath != null && mPaint != null)
            canvas.drawPath(mPath, mPaint);
        if (mProgressPath != null && mProgressPaint != null)
            canvas.drawPath(mProgressPath, mProgressPaint);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter cf) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    /**
     * Measures its length once, by replaying the command from the origin. For relative commands
     * this equals the length in the real path, and a move measures zero.
     */
    private class SegmentDescriptor {
        OperationType operationType;
        float[] points;
        float length;

        public SegmentDescriptor(OperationType operationType, float[] points) {
            this.operationType = operationType;
            this.points = points;
            Path tmpPath = new Path();
            tmpPath.moveTo(0, 0);
            addOperationToPath(this, tmpPath);
            PathMeasure pathMeasure = new PathMeasure(tmpPath, false);
            length = pathMeasure.getLength();
        }
    }

    private enum OperationType {
        OP_MOVE, OP_RLINE, OP_RQUAD
    }
}
