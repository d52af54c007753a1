/*
 * Shows a full-screen popup ad over a blurred copy of a screenshot, with the Popup read from the
 * arguments and the screenshot held only in memory. showInstance creates and shows it, onCreate
 * restores the Popup, and onCreateView binds the views and registers a spring listener. That
 * listener's initSpring fills the views, and each spring update fades the background and scales
 * the card together. Cancel and the back key only dismiss; Confirm builds an ADORM, passes it to
 * MainActivity's ad click and then dismisses.
 */
package com.jalridex.best.Dialog;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.rebound.Spring;
import com.jalridex.best.MainActivity;
import com.jalridex.best.Model.Popup;
import com.jalridex.best.ORM.ADORM;
import com.jalridex.best.R;
import com.jalridex.olislibrary_v3.image.ImageTool;
import com.jalridex.olislibrary_v3.tool.JAVATool;
import com.jalridex.olislibrary_v3.tool.ViewTools;
import com.jalridex.olislibrary_v3.view.DialogFragment.OlisDialogFragment;

/**
 * Popup ad shown over a blurred screenshot. Confirm follows the ad the way a tapped banner does;
 * Cancel only closes.
 */
public class PopupDialog extends OlisDialogFragment {
    @BindView(R.id.Back)
    ImageView mBack;
    @BindView(R.id.DialogLayout)
    View mDialogLayout;
    @BindView(R.id.Image)
    ImageView mImage;
    @BindView(R.id.Title)
    TextView mTitle;
    @BindView(R.id.Content)
    TextView mContent;

    private Popup popup;
    // Not in the arguments bundle, so a re-created dialog has no screenshot.
    private Bitmap fromView;

    /**
     * Precondition: popup must not be null, since initSpring and Confirm read its fields without a
     * check.
     */
    public static void showInstance(FragmentActivity activity, Popup popup, Bitmap fromView) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("popup", popup);
        PopupDialog popupDialog = new PopupDialog();
        popupDialog.setArguments(bundle);
        popupDialog.fromView = fromView;
        popupDialog.show(activity.getSupportFragmentManager(), PopupDialog.class.getName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JAVATool.setFullScreenDialogFragment(PopupDialog.this);
        if (getArguments() != null) popup = getArguments().getParcelable("popup");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_popup, container, false);
        ButterKnife.bind(this, v);
        JAVATool.initViewGroupFromXML(v);
        JAVATool.setDialogFragmentBehindStatusBar(this);
        setDialogListener();
        super.onCreateView(inflater, container, savedInstanceState);
        setSpringConfig(50, 6); //ANIM
        return v;
    }

    private void setDialogListener() {
        setDialogListener(new DialogListener() {
            @Override
            public void initSpring() {
                // Without a screenshot, for example after re-creation, the background image stays
                // as the layout sets it.
                if (fromView != null)
                    mBack.setImageBitmap(ImageTool.blurBitmap(getActivity(), fromView, 15, 8));
                mTitle.setText(popup.title);
                mContent.setText(popup.summary);
                // An empty image_url hides the image view, so the card shows only title and
                // content.
                if (JAVATool.isStringEmpty(popup.image_url))
                    mImage.setVisibility(View.GONE);
                else
                    ImageTool.LoadImage(mImage, popup.image_url);
            }

            @Override
            public void onSpringUpdate(Spring spring) {
                // Frames can come after the fragment is detached or its bindings are cleared, when
                // mBack is null, so both checks guard the view calls.
                if (isAdded() && mBack != null) {
                    // Background alpha and card scale share one spring value: at 0.5 the
                    // screenshot is half transparent and the card half size, and at 1 both are
                    // full.
                    double value = spring.getCurrentValue();
                    mBack.setAlpha((float) value);
                    ViewTools.setScale(mDialogLayout, (float) value);
                }
            }

            @Override
            public void onSpringAtRest(Spring spring) {

            }

            @Override
            public void onSpringEndStateChange(Spring spring) {

            }

            @Override
            public void onKeyBack() {
                Cancel();
            }
        });
    }

    /**
     * Also reached from onKeyBack. dismissAllowingStateLoss closes even after the activity has
     * saved its state, where dismiss() would throw.
     */
    @OnClick(R.id.Cancel)
    public void Cancel() { dismissAllowingStateLoss(); }

    /**
     * Hands the popup to MainActivity's ad click as an ADORM, so ad_type 1 opens a news detail,
     * 2 a gift detail and 3 the url in a web view.
     */
    @OnClick(R.id.Confirm)
    public void Confirm() {
        // requireActivity throws if the dialog is detached, and the cast below assumes
        // MainActivity hosts it.
        ADORM ad = new ADORM();
        ad.idx = popup.idx;
        // ADORM keeps adType as a String, so the numeric ad_type is converted, e.g. 2 becomes "2".
        ad.adType = String.valueOf(popup.ad_type);
        ad.targetIdx = popup.target_idx;
        ad.name = popup.title;
        ad.link = popup.url;
        ((MainActivity) requireActivity()).getADClick(ad).onClick(mDialogLayout);
        dismissAllowingStateLoss();
    }
}
