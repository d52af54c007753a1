/*
 * Draws 42 translucent rounded bars along the bottom of a horizontal row and animates each one to
 * random heights while playing. Each bar keeps its running animator in its tag. When an animator
 * ends, its end listener starts the next one for the same bar as long as isPlay holds, so every
 * bar runs its own chain. start() restarts all chains, and stop() clears the flag and shrinks
 * every bar to zero. Bars are created with height 0, so nothing shows until start() runs.
 */
package com.jalridex.best;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;

import com.jalridex.olislibrary_v3.tool.OlisNumber;

import java.util.ArrayList;
import java.util.Random;

public class VisualizerView extends LinearLayout{

    /**
     * This is true from construction, yet no bar moves until start() calls Next.
     */
    private boolean isPlay = true;
    private ArrayList<View> ViewList = new ArrayList<>();

    public VisualizerView(Context context) {
        super(context);
        init(context);
    }

    public VisualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VisualizerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }




    private void init(Context context){
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // A single drawable instance backs all 42 bars.
        drawable.setColor(0x26FFFFFF);
        drawable.setCornerRadius(Integer.MAX_VALUE);


        for(int i = 0; i<42; i++){
            View view = new View(context);

            // Width and margins are raw pixels. The random height set here is replaced by 0 on the
            // next line.
            LayoutParams params = new LayoutParams(6, 27 + new Random().nextInt(73) + 12);
            params.height = 0;
            params.rightMargin = 2;
            params.leftMargin = 2;

            view.setLayoutParams(params);
            view.setBackground(drawable);

            ViewList.add(view);
            addView(view);
        }

    }






    // Animates the bar to a random height and repeats while playing
    private void Next(final View view){
        if(view==null) return;
        // Each step goes from the bar's current height to 39 to 121dp (27 + 0..82 + 12, converted
        // by OlisNumber.getPX) over 400 to 599 ms. Starting from the current height lets the chain
        // pick up wherever the last step stopped.
        ValueAnimator animator = ValueAnimator.ofInt( view.getLayoutParams().height, OlisNumber.getPX(27 + new Random().nextInt(83) + 12)).setDuration(400 + new Random().nextInt(200));
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Once stop() clears isPlay, updates from a step that is still running no longer
                // change the height.
                if(view!=null && isPlay) {
                    view.getLayoutParams().height = (Integer)valueAnimator.getAnimatedValue();
                    view.requestLayout();
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // cancel() also ends an animator and fires this listener. That is why stop()
                // clears isPlay before cancelling, and start() removes listeners first.
                if(view!=null && isPlay)  Next(view);
            }
        });
        // The tag holds the bar's latest chain step, which is the animator that start and stop
        // cancel.
        view.setTag(animator);
        animator.start();
    }







    /**
     * The flag is set before cancelling, so the cancelled animators' listeners are removed first:
     * otherwise each would start a second chain for its bar, which the tag no longer holds.
     */
    public void start(){
        isPlay = true;
        for(View view:ViewList){
            if(view == null) continue;
            if(view.getTag()!=null) ((ValueAnimator) view.getTag()).removeAllListeners();
            if(view.getTag()!=null) ((ValueAnimator) view.getTag()).cancel();
            Next(view);
        }
    }

    public void stop(){
        // Clearing the flag first makes the cancel below end each chain instead of starting
        // another step.
        isPlay = false;
        for(final View view:ViewList){
            if(view == null || view.getTag()==null) continue;

            ((ValueAnimator)view.getTag()).cancel();
            // The collapse runs for 300 ms from the current height down to 0 and is not gated by
            // isPlay.
            ValueAnimator animator = ValueAnimator.ofInt( view.getLayoutParams().height,  0).setDuration(300);
            animator.setInterpolator(new AccelerateInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    if(view!=null) {
                        view.getLayoutParams().height = (Integer)valueAnimator.getAnimatedValue();
                        view.requestLayout();
                    }
                }
            });
            animator.start();
        }
    }
}
