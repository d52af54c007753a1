/*
 * Full-screen dialog for changing the user's display name, shown over a blurred bitmap from the
 * caller. When the spring is set up, the field is pre-filled with the stored name and the cursor
 * is placed after it. Confirm sends non-empty text to the server. Only when the reply passes the
 * code check does it store the name locally, refresh a SettingFragment found by its class-name
 * tag, and dismiss. If the check fails, the dialog stays open.
 */
package com.jalridex.best.Dialog;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.rebound.Spring;
import com.jalridex.best.API;
import com.jalridex.best.Fragment.SettingFragment;
import com.jalridex.best.R;
import com.jalridex.olislibrary_v3.image.ImageTool;
import com.jalridex.olislibrary_v3.json.JsonTool;
import com.jalridex.olislibrary_v3.tool.JAVATool;
import com.jalridex.olislibrary_v3.tool.ViewTools;
import com.jalridex.olislibrary_v3.view.DialogFragment.OlisDialogFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class EditNameDialog extends OlisDialogFragment {
    @BindView(R.id.Back)
    ImageView mBack;
    @BindView(R.id.DialogLayout)
    View mDialogLayout;
    @BindView(R.id.EditText)
    EditText mEditText;

    /**
     * Set by showInstance before showing and blurred into mBack in initSpring.
     */
    private Bitmap fromView;

    public static void showInstance(FragmentActivity activity, Bitmap fromView) {
        EditNameDialog editNameDialog = new EditNameDialog();
        editNameDialog.fromView = fromView;
        // Tagged with the class name, matching the tag-lookup style used for SettingFragment
        // below.
        editNameDialog.show(activity.getSupportFragmentManager(), EditNameDialog.class.getName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JAVATool.setFullScreenDialogFragment(EditNameDialog.this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_edit_name, container, false);
        ButterKnife.bind(this, v);
        JAVATool.initViewGroupFromXML(v);
        JAVATool.setDialogFragmentBehindStatusBar(this);
        setDialogListener();
        // The listener is registered before the superclass's onCreateView runs.
        super.onCreateView(inflater, container, savedInstanceState);
        setSpringConfig(50, 6); //ANIM
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void setDialogListener() {
        setDialogListener(new DialogListener() {
            @Override
            public void initSpring() {
                mBack.setImageBitmap(ImageTool.blurBitmap(getActivity(), fromView, 15, 16));
                // Pre-fills the field with the locally stored name.
                mEditText.setText(JAVATool.getName(getActivity()));
                // Moves the cursor to the end of the text; for a stored name "Amy" the selection
                // index is 3.
                mEditText.setSelection(mEditText.length());
            }

            @Override
            public void onSpringUpdate(Spring spring) {
                // Skips updates once the fragment is detached or mBack has been nulled by unbind.
                if (isAdded() && mBack != null) {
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

    @OnClick(R.id.Cancel)
    public void Cancel() { dismissAllowingStateLoss(); }

    @OnClick(R.id.Confirm)
    public void Confirm() {
        // An empty field never reaches the server; the user gets the toast instead.
        if (!JAVATool.isStringAllEmpty(mEditText)){
            // final so that the asynchronous callback can capture the exact text that was sent.
            final String name = String.valueOf(mEditText.getText());
            API.UpdateUserName(getActivity(), name, new JsonTool.OnJsonSuccessListener(){
                @Override
                public void onSuccess(JSONObject jsonObjectData) throws JSONException {
                    // The reply arrives later, so isAdded prevents getActivity from being used
                    // after the dialog is gone; if the code check fails, nothing happens and the
                    // dialog stays open.
                    if (isAdded() && JAVATool.isJsonCode500(jsonObjectData)) {
                        JAVATool.setName(getActivity(), name);

                        // Found by class-name tag, so the refresh happens only if a
                        // SettingFragment was added under that tag and is still present.
                        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag(SettingFragment.class.getName());
                        if (fragment != null)
                            ((SettingFragment) fragment).initName();

                        // Dismisses only after a successful save, so the user can retry after a
                        // failure.
                        dismissAllowingStateLoss();
                    }
                }
            });
        } else
            Toast.makeText(getActivity(), "請輸入您的暱稱！", Toast.LENGTH_SHORT).show();
    }
}
