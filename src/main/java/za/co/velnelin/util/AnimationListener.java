/*
 * Callback that receives the ExplosionAnimation instance when that animation ends.
 */
package za.co.velnelin.util;

public interface AnimationListener {
    public void onAnimationEnd(ExplosionAnimation animation);
}
