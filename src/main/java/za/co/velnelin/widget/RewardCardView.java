/*
 * Provides a card that follows horizontal drags and, on release, flies off right (liked), flies
 * off left (disliked) or animates back to rest. It reports the result through OnDismissListener.
 * The view is both its own touch listener and its animator's listener. The start and end callbacks
 * toggle mAnimating, so presses are ignored while a fly-off or return runs. In gold-item mode the
 * card never moves or dismisses on a swipe; instead, the third press reports onDismissGoldItem.
 */
package za.co.velnelin.widget;

import android.animation.Animator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class RewardCardView extends LinearLayout implements View.OnTouchListener, Animator.AnimatorListener {
    private VelocityTracker mVelocityTracker;
    private int mMaximumVelocity;
    private int mMinimumVelocity;
    private float mInitialMotionX;
    private boolean mDismissed;
    private boolean mAnimating;
    private int mTouchSlop;
    private int mAnimationTime;
    @Nullable
    private OnDismissListener mOnDismissListener;
    /**
     * This counter only increases, so onDismissGoldItem fires on the third press and never on
     * later ones.
     */
    private int mTouchCountForGoldItem = 0;
    private boolean mIsGoldItem = false;

    public void setIsGoldItem(boolean isGoldItem) {
        this.mIsGoldItem = isGoldItem;
    }

    public RewardCardView(Context context) {
        this(context, null);
    }

    public RewardCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RewardCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnTouchListener(this);
        final ViewConfiguration vc = ViewConfiguration.get(context);
        mMaximumVelocity = vc.getScaledMaximumFlingVelocity();
        mMinimumVelocity = vc.getScaledMinimumFlingVelocity();
        mTouchSlop = vc.getScaledTouchSlop();
        mAnimationTime = context.getResources().getInteger(android.R.integer.config_shortAnimTime);
        // View.animate() returns the same animator each time, so this listener also covers every
        // animation this class starts later.
        animate().setListener(this);
    }

    @Override
    public boolean onTouch(View view, @NonNull MotionEvent motionEvent) {
        // This stays 0 when there is no parent; it scales both the fade and the fly-off distance.
        int parentViewWidth = 0;
        final ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null)
            parentViewWidth = parent.getWidth();
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                if (!mAnimating) {
                    if (mVelocityTracker == null) {
                        mVelocityTracker = VelocityTracker.obtain();
                    }
                    mVelocityTracker.addMovement(motionEvent);
                    // Velocity is measured in pixels per second, capped at the system's maximum
                    // fling speed.
                    mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                    // Raw screen X is used so that the reference point stays fixed while the
                    // card's own translation changes.
                    mInitialMotionX = motionEvent.getRawX();
                    if (mIsGoldItem) {
                        mTouchCountForGoldItem++;
                        if (mTouchCountForGoldItem == 3 && mOnDismissListener != null)
                            mOnDismissListener.onDismissGoldItem();
                    }
                    // Every press that is not ignored reports onBurnItems, whether or not the card
                    // is a gold item.
                    if (mOnDismissListener != null)
                        mOnDismissListener.onBurnItems();
                }

                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (!mAnimating) {
                    if (mVelocityTracker == null) {
                        mVelocityTracker = VelocityTracker.obtain();
                    }
                    mVelocityTracker.addMovement(motionEvent);
                    mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                    float x = motionEvent.getRawX();
                    // This value is positive when the finger has moved left, and moves within the
                    // touch slop are ignored.
                    float deltaX = mInitialMotionX - x;
                    if (Math.abs(deltaX) > mTouchSlop) {
                        if (!mIsGoldItem) {
                            setTranslationX(-deltaX);
                            // Opacity reaches 0 when the drag covers half the parent's width. With
                            // a 1000-pixel parent, a 250-pixel drag gives 1 - 500/1000 = 0.5.
                            setAlpha(Math.max(0, Math.min(1, 1f - 2f * Math.abs(deltaX) / parentViewWidth)));
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                // A null tracker means the press was ignored during an animation, so the release
                // is ignored too.
                if (mVelocityTracker != null) {
                    if (mAnimating) {
                        mVelocityTracker.recycle();
                        mVelocityTracker = null;
                        break;
                    }
                    float x = motionEvent.getRawX();
                    // The sign is reversed from the move case: positive here means the finger
                    // moved right.
                    float deltaX = x - mInitialMotionX;
                    mVelocityTracker.addMovement(motionEvent);
                    mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                    float velocityX = mVelocityTracker.getXVelocity();
                    if (!mIsGoldItem) {
                        // A right swipe needs travel past the touch slop. It also needs either a
                        // rightward velocity above a third of the minimum fling velocity (integer
                        // division) or the card's left edge past half its width.
                        if ((velocityX > mMinimumVelocity / 3 || getX() > getWidth() / 2) && deltaX > mTouchSlop) {
                            animate().alpha(0f).translationX(parentViewWidth).setDuration(mAnimationTime);
                            mDismissed = true;
                            if (mOnDismissListener != null)
                                mOnDismissListener.onLiked();
                        } else if ((velocityX < -mMinimumVelocity / 3 || getX() + getWidth() < getWidth() / 2) && deltaX < -mTouchSlop) {
                            // The left case mirrors the right one, using the card's right edge
                            // left of half its width in place of the position test.
                            animate().alpha(0f).translationX(-parentViewWidth).setDuration(mAnimationTime);
                            mDismissed = true;
                            if (mOnDismissListener != null)
                                mOnDismissListener.onDisliked();
                        } else {
                            // Otherwise the card returns to rest at full opacity and dismiss() can
                            // still act on it.
                            mDismissed = false;
                            animate().alpha(1f).translationX(0f).setDuration(mAnimationTime);
                        }
                    }
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                if (!mAnimating) {
                    animate().alpha(1f).translationX(0f).setDuration(mAnimationTime);
                }
                if (mVelocityTracker != null) {
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                }
                break;
            }
        }
        // Consuming every event keeps the move and release events arriving after a press.
        return true;
    }

    /**
     * This shrinks and fades the card unless a swipe already dismissed it, and returns whether it
     * started that animation.
     */
    public boolean dismiss() {
        if (!mDismissed) {
            animate().alpha(0f).scaleX(0f).scaleY(0f).setDuration(mAnimationTime);
            return true;
        }
        return false;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        mAnimating = true;
    }

    @Override
    public void onAnimationEnd(@NonNull Animator animation) {
        mAnimating = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    public void setOnDismissListener(@Nullable OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    public interface OnDismissListener {
        void onLiked();

        void onDisliked();

        void onDismissGoldItem();

        void onBurnItems();
    }
}
