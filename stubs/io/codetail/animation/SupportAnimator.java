/*
 * Stand-in for the CircularReveal library (io.codetail; not served by Maven Central), written
 * from this app's calls: a circular reveal animation that can run backwards.
 */
package io.codetail.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.Interpolator;

public class SupportAnimator {

    public interface AnimatorListener {
        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationCancel();

        void onAnimationRepeat();
    }

    private final View view;
    private final int centerX, centerY;
    private final float startRadius, endRadius;
    private final Animator animator;

    SupportAnimator(View view, int centerX, int centerY, float startRadius, float endRadius) {
        this.view = view;
        this.centerX = centerX;
        this.centerY = centerY;
        this.startRadius = startRadius;
        this.endRadius = endRadius;
        // This calls the platform reveal, which exists only from API 21. The CircularReveal
        // library also animates on older Android versions.
        this.animator = android.view.ViewAnimationUtils.createCircularReveal(view, centerX, centerY, startRadius, endRadius);
    }

    public void setInterpolator(Interpolator interpolator) {
        animator.setInterpolator(interpolator);
    }

    public void setDuration(int duration) {
        animator.setDuration(duration);
    }

    /** The same reveal from the end radius back to the start radius. */
    public SupportAnimator reverse() {
        SupportAnimator reverse = new SupportAnimator(view, centerX, centerY, endRadius, startRadius);
        reverse.animator.setInterpolator(animator.getInterpolator());
        reverse.animator.setDuration(animator.getDuration());
        return reverse;
    }

    public void addListener(final AnimatorListener listener) {
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.onAnimationStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onAnimationEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                listener.onAnimationCancel();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                listener.onAnimationRepeat();
            }
        });
    }

    public void start() {
        animator.start();
    }
}
