/*
 * Full-screen dialog that collects a name and a cell value, shown over a blurred copy of a bitmap
 * supplied by the caller. showInstance passes the bitmap and the result listener through instance
 * fields, not fragment arguments, and then shows the dialog. onCreateView binds the views and
 * registers spring callbacks. Each spring value then sets both the background's alpha and the
 * dialog's scale. Confirm requires both fields to be filled. It hands the text to the listener and
 * dismisses; otherwise it shows a toast and stays open.
 */
package com.jalridex.best.Dialog;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.rebound.Spring;
import com.jalridex.best.R;
import com.jalridex.olislibrary_v3.image.ImageTool;
import com.jalridex.olislibrary_v3.tool.JAVATool;
import com.jalridex.olislibrary_v3.tool.ViewTools;
import com.jalridex.olislibrary_v3.view.DialogFragment.OlisDialogFragment;

public class EditNameCellDialog extends OlisDialogFragment {

    @BindView(R.id.DialogLayout)
    LinearLayout mDialogLayout;
    @BindView(R.id.Back)
    ImageView mBack;
    @BindView(R.id.EditName)
    EditText mEditName;
    @BindView(R.id.EditCell)
    EditText mEditCell;

    /**
     * Optional; when null, Confirm still dismisses but reports nothing.
     */
    private OnOKListener mOnOKListener;
    /**
     * Source image for the blurred backdrop; it is read in initSpring, so it must be set before
     * the dialog is shown.
     */
    private Bitmap fromView;

    public void setOnOKListener(OnOKListener onOKListener) { mOnOKListener = onOKListener; }

    public static void showInstance(FragmentActivity activity, Bitmap fromView, OnOKListener onOKListener) {
        EditNameCellDialog editNameCellDialog = new EditNameCellDialog();
        editNameCellDialog.fromView = fromView;
        editNameCellDialog.setOnOKListener(onOKListener);
        // The fragment is tagged with the class name, so other code can find it by that tag.
        editNameCellDialog.show(activity.getSupportFragmentManager(), EditNameCellDialog.class.getName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JAVATool.setFullScreenDialogFragment(EditNameCellDialog.this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_edit_name_cell, container, false);
        // Binding comes first because every later step touches the bound views.
        ButterKnife.bind(this, v);
        JAVATool.initViewGroupFromXML(v);
        JAVATool.setDialogFragmentBehindStatusBar(this);
        setDialogListener();
        super.onCreateView(inflater, container, savedInstanceState);
        // Spring parameters are passed to the superclass; the callbacks below react to the values
        // it produces.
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
                // Blurs the caller's bitmap into the backdrop once, when the spring is set up.
                mBack.setImageBitmap(ImageTool.blurBitmap(getActivity(), fromView, 15, 16));
            }

            @Override
            public void onSpringUpdate(Spring spring) {
                // Spring updates can arrive after the fragment is detached or the views are
                // unbound; mBack is null after unbind.
                if (isAdded() && mBack != null) {
                    double value = spring.getCurrentValue();
                    // One value drives both properties: at 0 the backdrop is transparent and the
                    // dialog has zero scale, at 0.5 both are half, and at 1 both are full.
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
                // The back key behaves like the Cancel button.
                Cancel();
            }
        });
    }

    @OnClick(R.id.Cancel)
    public void Cancel() { dismissAllowingStateLoss(); }

    @OnClick(R.id.Confirm)
    public void Confirm() {
        // Both fields must pass the emptiness check; if either is empty, the else branch shows the
        // toast.
        if (!JAVATool.isStringAllEmpty(mEditName) && !JAVATool.isStringAllEmpty(mEditCell)) {
            if (mOnOKListener != null) {
                String name = String.valueOf(mEditName.getText());
                String cell = String.valueOf(mEditCell.getText());
                mOnOKListener.onOK(name, cell);
            }

            // Dismisses whether or not a listener was set.
            dismissAllowingStateLoss();
        } else
            Toast.makeText(getActivity(), "請填寫完整資料！", Toast.LENGTH_SHORT).show();
    }

    /**
     * Callback receiving the raw text of both fields, in the order name, then cell.
     */
    public interface OnOKListener {
        void onOK(String name, String cell);
    }
}
