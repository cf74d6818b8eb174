/*
 * Provides entrance animations for list rows: animateRow maps type 1 to slideUp, 2 to fadeIn, 3 to
 * slideInFromLeft and 4 to slideInFromRight, and does nothing for any other type. Each helper
 * first hides or offsets the view, then runs an AnimatorSet that brings it back to its resting
 * state. A startPosition of -1 selects fixed timing; any other value is raised by one and scales
 * the start delay, which staggers successive rows.
 */
package com.galsalia.ActThink.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class RowAnimations {
    private static void fadeIn(View view, int startPosition) {
        // -1 marks the unstaggered case; the increment below makes position 0 count as 1, so the
        // first row still gets a delay.
        boolean notFirstItem = startPosition == -1;
        startPosition += 1;
        view.setAlpha(0.f);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, "alpha", 0.f, 0.5f, 1.0f);
        ObjectAnimator.ofFloat(view, "alpha", 0.f).start();
        // Position 0 waits 1 × 500 / 3 = 166 ms and position 2 waits 500 ms, while the unstaggered
        // case waits 250 ms.
        animator1.setStartDelay(notFirstItem ? 250 : (startPosition * 500L) / 3);
        animator1.setDuration(500);
        animatorSet.play(animator1);
        animatorSet.start();
    }

    private static void slideInFromLeft(View view, int startPosition) {
        boolean notFirstItem = startPosition == -1;
        startPosition += 1;
        view.setTranslationX(-400.0F);
        view.setAlpha(0.f);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, "translationX", -400.0F, 0.0F);
        // Only an end value is given, so alpha animates from its current value, set to 0 above,
        // and this animator has no start delay of its own.
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "alpha", 1.0F);
        ObjectAnimator.ofFloat(view, "alpha", 0.f).start();
        // Position 1 waits 2 × 150 = 300 ms and then slides over 150 ms; the unstaggered case
        // waits 150 ms and slides over 300 ms.
        animator1.setStartDelay(notFirstItem ? 150 : (startPosition * 150L));
        animator1.setDuration((notFirstItem) ? (2 * 150) : 150);
        animatorSet.playTogether(animator1, animator2);
        animatorSet.start();
    }

    private static void slideInFromRight(View view, int startPosition) {
        boolean notFirstItem = startPosition == -1;
        startPosition += 1;
        view.setTranslationX(view.getX() + 400.0F);
        view.setAlpha(0.f);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, "translationX", view.getX() + 400.0F, 0.0F);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "alpha", 1.0F);
        ObjectAnimator.ofFloat(view, "alpha", 0.f).start();
        animator1.setStartDelay(notFirstItem ? 150 : (startPosition * 150L));
        animator1.setDuration((notFirstItem) ? (2 * 150) : 150);
        animatorSet.playTogether(animator1, animator2);
        animatorSet.start();
    }

    private static void slideUp(View view, int startPosition) {
        boolean notFirstItem = startPosition == -1;
        startPosition += 1;
        // Unstaggered rows start lower, 800 px instead of 500, with no delay and a 450 ms slide.
        view.setTranslationY(notFirstItem ? 800 : 500);
        view.setAlpha(0.f);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, "translationY", notFirstItem ? 800 : 500, 0.0F);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "alpha", 1.0F);
        animator1.setStartDelay(notFirstItem ? 0 : (startPosition * 150L));
        animator1.setDuration(150 * (notFirstItem ? 3 : 1));
        animatorSet.playTogether(animator1, animator2);
        animatorSet.start();
    }

    public static void animateRow(View view, int startPosition, int animationType) {
        switch (animationType) {
            case 1: {
                slideUp(view, startPosition);
                break;
            }
            case 2: {
                fadeIn(view, startPosition);
                break;
            }
            case 3: {
                slideInFromLeft(view, startPosition);
                break;
            }
            case 4: {
                slideInFromRight(view, startPosition);
                break;
            }
        }
    }
}
