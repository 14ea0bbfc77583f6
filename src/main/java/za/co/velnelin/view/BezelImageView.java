package za.co.velnelin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The ImageView of the profile and list pictures.
 */
public class BezelImageView extends ImageView {

    public BezelImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
