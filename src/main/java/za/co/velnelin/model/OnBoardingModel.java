/*
 * Holds one onboarding item as a drawable resource id, a display name and a points count. All
 * three are set once by the constructor and only read afterwards, since the class has no setters.
 */
package za.co.velnelin.model;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

public class OnBoardingModel {

    private int mOnBoardingItemImage;
    private String mOnBoardingItemName;
    private int mOnBoardingItemPoints;

    public OnBoardingModel(@DrawableRes int imageSrc, @StringRes String name, int points) {
        this.mOnBoardingItemImage = imageSrc;
        this.mOnBoardingItemName = name;
        this.mOnBoardingItemPoints = points;
    }

    public int getOnBoardingItemImage() {
        return mOnBoardingItemImage;
    }

    public String getOnBoardingItemName() {
        return mOnBoardingItemName;
    }

    public int getOnBoardingItemPoints() {
        return mOnBoardingItemPoints;
    }
}
