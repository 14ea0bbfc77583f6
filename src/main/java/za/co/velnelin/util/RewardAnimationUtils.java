/*
 * Static helpers that each build a fresh AnimatorSet of property animators on one or two views and
 * start it at once. No reference to the set is kept, and the call returns before the animation
 * runs. Durations are in milliseconds, and an interpolator or duration set on the set replaces
 * those of its children.
 */
package za.co.velnelin.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.BounceInterpolator;

public class RewardAnimationUtils {

    public static final int ANIM_DURATION = 400;

    private RewardAnimationUtils() {

    }

    public static void setScaleInAnimation(View view) {
        AnimatorSet animSet = new AnimatorSet();
        // Scale passes 0.5 at the midpoint of its 400 ms. The 600 ms fade keeps going for 200 ms
        // after the view reaches full size.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, View.SCALE_X, 0.0f, 0.5f, 1.0f).setDuration(ANIM_DURATION);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.0f, 0.5f, 1.0f).setDuration(ANIM_DURATION);
        ObjectAnimator animator4 = ObjectAnimator.ofFloat(view, View.ALPHA, 0.0f, 1.0f).setDuration(600);
        animSet.playTogether(animator1, animator2, animator4);
        // Applies to all three children, so each eases in and out over its own duration.
        animSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animSet.start();
    }

    public static void setFadeOutAnimation(View view) {
        AnimatorSet animSet = new AnimatorSet();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, View.ALPHA, 1.0f, 0.0f).setDuration(ANIM_DURATION);
        animSet.playTogether(animator1);
        animSet.start();
    }

    public static void setFadeInAnimation(View view) {
        AnimatorSet animSet = new AnimatorSet();
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, 0.0f, 1.0f).setDuration(500);
        animSet.playTogether(animator);
        animSet.start();
    }

    public static void setNewsPaperKindOfAnimation(View view) {
        AnimatorSet animSet = new AnimatorSet();
        // Keyframes are evenly spaced, so the view turns backward through three full turns, one
        // per third of the 400 ms. It ends upright at 0 degrees while growing from nothing.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ROTATION, 1080.0f, 720.0f, 360.0f, 0).setDuration(ANIM_DURATION);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, View.SCALE_X, 0.0f, 1.0f).setDuration(ANIM_DURATION);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.0f, 1.0f).setDuration(ANIM_DURATION);
        ObjectAnimator animator4 = ObjectAnimator.ofFloat(view, View.ALPHA, 0.0f, 1.0f).setDuration(600);
        animSet.playTogether(animator, animator2, animator3, animator4);
        animSet.start();
    }

    public static void setFloatingButtonScaleAnimation(View view) {
        AnimatorSet animSet = new AnimatorSet();
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.SCALE_X, 0.0f, 1.0f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.0f, 1.0f);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(view, View.ALPHA, 0.0f, 1.0f).setDuration(600);
        animSet.playTogether(animator, animator2, animator3);
        animSet.setInterpolator(new AccelerateDecelerateInterpolator());
        // Overrides every child's duration, including the 600 ms on the alpha animator, so all
        // three run for 500 ms.
        animSet.setDuration(500);
        animSet.start();
    }

    public static void setIntroCardAnimation(View introCard, View introArrow, int screenWidth) {
        AnimatorSet animSet = new AnimatorSet();
        // With a single value, the animator starts from the view's current translation. The card
        // and arrow therefore slide right by screenWidth pixels from wherever they sit.
        ObjectAnimator floatAnimation = ObjectAnimator.ofFloat(introCard, View.TRANSLATION_X, screenWidth);
        ObjectAnimator arrowAnimation = ObjectAnimator.ofFloat(introArrow, View.TRANSLATION_X, screenWidth);
        animSet.playTogether(floatAnimation, arrowAnimation);
        animSet.setDuration(3500);
        animSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animSet.start();
    }

    public static void setOnBoardingPointTranslation(final View view, int windowHeight) {
        final AnimatorSet animSet = new AnimatorSet();
        // Slides from the current offset to windowHeight pixels down while fading out. The set's
        // 1500 ms and bounce apply to both children.
        ObjectAnimator floatAnimation = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, windowHeight);
        ObjectAnimator animator4 = ObjectAnimator.ofFloat(view, View.ALPHA, 1.0f, 0f);
        animSet.playTogether(floatAnimation, animator4);
        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Rewinds each child to its first frame once the run ends, which restores the
                // starting offset and full alpha so the view can be animated again.
                for (Animator anim : animSet.getChildAnimations()) {
                    ((ObjectAnimator) anim).setCurrentPlayTime(0);
                }

            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Makes the view visible and opaque before the first frame, in case it was left
                // hidden or transparent.
                view.setVisibility(View.VISIBLE);
                view.setAlpha(1.0f);
            }

        });
        animSet.setInterpolator(new BounceInterpolator());
        animSet.setDuration(1500);
        animSet.start();
    }
}
