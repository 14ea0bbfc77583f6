/*
 * Hands out Roboto typefaces. On Jelly Bean and later it asks the system for a named font family
 * and style, and on older versions it loads a TTF from the assets' fonts folder. Loaded asset
 * fonts are kept in a small LRU cache keyed by file name, so repeat calls reuse one Typeface.
 */
package za.co.velnelin.util;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.util.LruCache;

public class TypeFaceManager {

    private static final String ROBOTO_CONDENSED_BOLD_FILENAME =
            "RobotoCondensed-Bold.ttf";
    private static final String ROBOTO_LIGHT_FILENAME =
            "Roboto-Light.ttf";
    private static final String ROBOTO_MEDIUM_FILENAME =
            "Roboto-Medium.ttf";
    private static final String ROBOTO_CONDENSED_NATIVE_FONT_FAMILY =
            "sans-serif-condensed";
    private static final String ROBOTO_REGULAR_FILENAME =
            "Roboto-Regular.ttf";
    public static final String ROBOTO_NORMAL_FONT_FAMILY = "sans-serif";
    private static final String ROBOTO_LIGHT_NATIVE_FONT_FAMILY = "sans-serif-light";
    public static final String ROBOTO_REGULAR_FONT_FAMILY = "sans-serif-regular";
    private AssetManager mAssetManager;
    private LruCache<String, Typeface> mTypeFaceCache;

    public TypeFaceManager(AssetManager assetManager) {
        mAssetManager = assetManager;
        // Holds three typefaces while four asset files are named. Requesting all four evicts the
        // least recently used one, which is loaded again on its next request.
        mTypeFaceCache = new LruCache<String, Typeface>(3);
    }

    public Typeface getRobotoLight() {
        // Typeface.create builds from a family name and style rather than reading a file, so
        // nothing is cached on this path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return Typeface.create(ROBOTO_LIGHT_NATIVE_FONT_FAMILY, Typeface.NORMAL);
        } else {
            return getTypeFace(ROBOTO_LIGHT_FILENAME);
        }
    }

    public Typeface getRobotoMedium() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return Typeface.create(ROBOTO_REGULAR_FONT_FAMILY, Typeface.BOLD);
        } else {
            return getTypeFace(ROBOTO_MEDIUM_FILENAME);
        }
    }


    public Typeface getRobotoMediumNormal() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return Typeface.create(ROBOTO_REGULAR_FONT_FAMILY, Typeface.NORMAL);
        } else {
            return getTypeFace(ROBOTO_MEDIUM_FILENAME);
        }
    }

    public Typeface getRobotoCondensedBold() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return Typeface.create(ROBOTO_CONDENSED_NATIVE_FONT_FAMILY,
                    Typeface.BOLD);
        } else {
            return getTypeFace(ROBOTO_CONDENSED_BOLD_FILENAME);
        }
    }


    public Typeface getRobotoRegular() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return Typeface.create(ROBOTO_NORMAL_FONT_FAMILY, Typeface.NORMAL);
        } else {
            return getTypeFace(ROBOTO_REGULAR_FILENAME);
        }
    }


    public Typeface getRobotoRegularBold() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return Typeface.create(ROBOTO_NORMAL_FONT_FAMILY, Typeface.BOLD);
        } else {
            return getTypeFace(ROBOTO_REGULAR_FILENAME);
        }
    }

    /**
     * Looks in the cache first. On a miss it reads fonts/<fileName> from the assets, for example
     * fonts/Roboto-Light.ttf, and stores the result.
     */
    private Typeface getTypeFace(final String fileName) {
        Typeface typeface = mTypeFaceCache.get(fileName);
        if (typeface == null) {
            // Typeface.createFromAsset throws a RuntimeException if the file is missing from
            // assets, so a wrong file name fails here instead of returning null.
            typeface = Typeface.createFromAsset(mAssetManager, "fonts/" + fileName);
            mTypeFaceCache.put(fileName, typeface);
        }

        return typeface;
    }

}
