/*
 * Drives the dialog's whole show and hide through one spring value. It hands each spring event and
 * each back-key press to a single listener, so subclasses animate their views from
 * spring.getCurrentValue().
 */
package com.jalridex.olislibrary_v3.view.DialogFragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;

/**
 * DialogFragment opened and closed by a rebound spring: 0 is closed, 1 is open.
 * Subclasses set a DialogListener, then call super.onCreateView, which creates DialogSpring,
 * calls initSpring and (with auto-play) runs the spring to 1. dismissAllowingStateLoss runs the
 * spring back to 0 and really dismisses once it rests there. The back key goes to onKeyBack.
 */
public class OlisDialogFragment extends DialogFragment {

    public interface DialogListener {
        void initSpring();

        void onSpringUpdate(Spring spring);

        void onSpringEndStateChange(Spring spring);

        void onSpringAtRest(Spring spring);

        void onKeyBack();
    }

    /**
     * Stays null until onCreateView, so setSpringConfig works only from initSpring or later.
     */
    protected Spring DialogSpring;
    private DialogListener mDialogListener;
    private boolean isAutoPlay = true;
    /**
     * Set only by dismissAllowingStateLoss, so a rest at 0 closes the dialog only when a dismiss
     * asked for it. onCreateView clears it for a new view.
     */
    private boolean isDismissing;

    public void setDialogListener(DialogListener dialogListener) {
        mDialogListener = dialogListener;
    }

    /**
     * @param isAutoPlay false: the subclass runs DialogSpring to 1 itself
     */
    public void setIsAutoPlay(boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
    }

    public void setSpringConfig(double tension, double friction) {
        DialogSpring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(tension, friction));
    }

    public void show(FragmentActivity activity, String tag) {
        show(activity.getSupportFragmentManager(), tag);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The back key is consumed on both down and up but acts only on up, so one press gives
        // exactly one call.
        dialog.setOnKeyListener((d, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK)
                return false;
            if (event.getAction() == KeyEvent.ACTION_UP) {
                // With a listener set, onKeyBack alone decides whether to close.
                if (mDialogListener != null)
                    mDialogListener.onKeyBack();
                else
                    dismissAllowingStateLoss();
            }
            return true;
        });
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        isDismissing = false;
        // Each created view gets a fresh spring in its own SpringSystem, starting at 0.
        DialogSpring = SpringSystem.create().createSpring();
        DialogSpring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                if (mDialogListener != null)
                    mDialogListener.onSpringUpdate(spring);
            }

            @Override
            public void onSpringEndStateChange(Spring spring) {
                if (mDialogListener != null)
                    mDialogListener.onSpringEndStateChange(spring);
            }

            @Override
            public void onSpringAtRest(Spring spring) {
                if (mDialogListener != null)
                    mDialogListener.onSpringAtRest(spring);
                // isAdded keeps a fragment that is already removed from being dismissed again.
                if (isDismissing && spring.getEndValue() == 0 && isAdded())
                    OlisDialogFragment.super.dismissAllowingStateLoss();
            }
        });
        // initSpring runs before the spring is started, so a config it sets applies from the first
        // frame.
        if (mDialogListener != null)
            mDialogListener.initSpring();
        if (isAutoPlay)
            DialogSpring.setEndValue(1);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void dismissAllowingStateLoss() {
        // Without a spring, or with one that never left 0, there is nothing to run back (and a
        // spring that never moved reports no rest, so waiting for one would keep the dialog up).
        if (DialogSpring == null || DialogSpring.getCurrentValue() == 0) {
            super.dismissAllowingStateLoss();
            return;
        }
        isDismissing = true;
        // A spring at 0.6 now runs toward 0, and onSpringAtRest does the real dismiss when it
        // rests there.
        DialogSpring.setEndValue(0);
    }
}
