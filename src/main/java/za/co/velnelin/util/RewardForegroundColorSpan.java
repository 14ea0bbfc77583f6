package za.co.velnelin.util;

import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

/**
 * A foreground colour span whose alpha can change after it is set, to fade the text it covers.
 */
public class RewardForegroundColorSpan extends CharacterStyle implements UpdateAppearance {

    private final int mColor;
    private int mAlpha;

    public RewardForegroundColorSpan(int color, int alpha) {
        mColor = color;
        mAlpha = alpha;
    }

    public void setAlpha(int alpha) {
        mAlpha = alpha;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setColor(mColor);
        paint.setAlpha(mAlpha);
    }
}
