/*
 * TextView that applies one of several Roboto typefaces chosen by an integer code. The code comes
 * from the fontType XML attribute or from setFont. The constructor injects a TypeFaceManager
 * through the application object before reading attributes, because font lookup calls methods on
 * that manager. The static getFont maps each code to the matching manager getter and returns null
 * for unknown codes, in which case the current typeface is kept.
 */
package za.co.velnelin.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import javax.inject.Inject;

import za.co.velnelin.R;
import za.co.velnelin.RewardApplication;
import za.co.velnelin.util.TypeFaceManager;

public class FontsRewardTextView extends TextView {
	/**
	 * Codes accepted by getFont. Any other value, including 0 when the attribute is absent,
	 * selects no typeface.
	 */
	public static final int FONT_ROBOTO_LIGHT=1;
	public static final int FONT_ROBOTO_MEDIUM=2;
	public static final int FONT_ROBOTO_REGULAR=3;
	public static final int FONT_ROBOTO_CONDENSED_BOLD=4;
	public static final int FONT_ROBOTO_MEDIUM_NORMAL=5;
	public static final int FONT_ROBOTO_REGULAR_BOLD=6;

	@Inject
	TypeFaceManager mTypeFaceManager;;

	public FontsRewardTextView(Context context, AttributeSet attrs, int defStyle) {

		super(context, attrs, defStyle);
		// Must run before setFont below, since getFont calls methods on mTypeFaceManager and would
		// throw while it is still null.
		RewardApplication.from(getContext()).inject(this);
		// In the layout editor the attributes are not read, so the view keeps its default typeface
		// there.
		if(!isInEditMode()){
			TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.FontTextView);
			// Falls back to 0 when fontType is missing. getFont returns null for 0, so nothing is
			// changed.
			setFont(typedArray.getInt(R.styleable.FontTextView_fontType, 0));
			typedArray.recycle();
		}
	}

	public FontsRewardTextView(Context context) {
		this(context, null);
	}

	public FontsRewardTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public void setFont(int customFont) {
		Typeface typeface = getFont(mTypeFaceManager, customFont);
		if (typeface != null) {
			// Subpixel text positioning is turned on only when a typeface was found. For unknown
			// codes the paint flags stay as they were.
			setPaintFlags(getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
			setTypeface(typeface);
		}
	}

	/**
	 * typefaceManager must be non-null for codes 1 to 6. For any other code it is never touched
	 * and null is returned.
	 */
	public static Typeface getFont(TypeFaceManager typefaceManager, int customFont) {
		Typeface tf = null;
		switch (customFont) {
			case FONT_ROBOTO_LIGHT:
				tf = typefaceManager.getRobotoLight();
				break;
			case FONT_ROBOTO_MEDIUM:
				tf = typefaceManager.getRobotoMedium();
				break;
			case FONT_ROBOTO_REGULAR:
				tf = typefaceManager.getRobotoRegular();
				break;
			case FONT_ROBOTO_CONDENSED_BOLD:
				tf = typefaceManager.getRobotoCondensedBold();
				break;
			case FONT_ROBOTO_MEDIUM_NORMAL:
				tf = typefaceManager.getRobotoMediumNormal();
				break;
			case FONT_ROBOTO_REGULAR_BOLD:
				tf = typefaceManager.getRobotoRegularBold();
				break;		
			default:
				break;
		}
		return tf;
	}
}
