/*
 * Shows a full-screen dialog for picking one of four radio channels, stored as "Channel" values 1
 * to 4 in the record from JAVATool. A bitmap passed to showInstance selects switching mode, with a
 * blurred backdrop and the current channel preselected. Without one, the dialog is a first choice
 * and marks the station the API suggests for the device location. A spring from OlisDialogFragment
 * fades in the backdrop and slides the four rows in from alternate sides. Tapping a row calls
 * setChannel, which saves a changed channel, tells MainActivity and closes the dialog.
 */
package com.jalridex.best.Dialog;

import android.Manifest;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringUtil;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.jalridex.best.API;
import com.jalridex.best.MainActivity;
import com.jalridex.best.R;
import com.jalridex.olislibrary_v3.image.ImageTool;
import com.jalridex.olislibrary_v3.json.JsonTool;
import com.jalridex.olislibrary_v3.tool.GoogleTool;
import com.jalridex.olislibrary_v3.tool.JAVATool;
import com.jalridex.olislibrary_v3.tool.OlisNumber;
import com.jalridex.olislibrary_v3.view.DialogFragment.OlisDialogFragment;

import java.util.List;

import org.json.JSONObject;

public class ChoiceDialog extends OlisDialogFragment {

    /**
     * Set only by showInstance and never put in the arguments. Null selects first-choice mode in
     * initSpring and the other analytics category in setChannel.
     */
    private Bitmap bitmap;

    @BindView(R.id.Back)
    ImageView mBack;
    @BindView(R.id.BackLayout)
    View mBackLayout;
    @BindView(R.id.Title)
    TextView mTitle;
    @BindView(R.id.Best989)
    RelativeLayout mBest989;
    @BindView(R.id.Best903)
    RelativeLayout mBest903;
    @BindView(R.id.Best983)
    RelativeLayout mBest983;
    @BindView(R.id.Best953)
    RelativeLayout mBest953;
    /**
     * Marker views, one per row, shown when the location lookup names that row's station.
     */
    @BindView(R.id.Best903Loc)
    View mBest903Loc;
    @BindView(R.id.Best989Loc)
    View mBest989Loc;
    @BindView(R.id.Best953Loc)
    View mBest953Loc;
    @BindView(R.id.Best983Loc)
    View mBest983Loc;
    /**
     * The three divider lines fade in together with the backdrop and title.
     */
    @BindViews({R.id.Line1, R.id.Line2, R.id.Line3})
    List<View> LineList;
    @BindView(R.id.Hint)
    View mHint;

    public static void showInstance(FragmentActivity mContext, Bitmap bitmap) {
        ChoiceDialog dialog = new ChoiceDialog();
        dialog.bitmap = bitmap;

        dialog.show(mContext.getSupportFragmentManager(), ChoiceDialog.class.getName());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JAVATool.setFullScreenDialogFragment(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.dialog_choice, container, false);
        ButterKnife.bind(this, mView);
        JAVATool.initViewGroupFromXML(mView);
        JAVATool.setDialogFragmentBehindStatusBar(this);
        setDialogListener();
        super.onCreateView(inflater, container, savedInstanceState);
        setSpringConfig(40, 7);

        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void setDialogListener() {

        setDialogListener(new DialogListener() {

            @Override
            public void initSpring() {
                // The mode comes from bitmap alone: switching mode shows the saved channel, and
                // first-choice mode runs the location lookup instead.
                if (bitmap != null) {
                    //切換分台
                    GoogleTool.sendView("切換分台");
                    // The backdrop is a blur of the passed bitmap, and the hint view is hidden
                    // only in this mode.
                    mBack.setImageBitmap(ImageTool.blurBitmap(getActivity(), bitmap, 15, 16));
                    mTitle.setText("切換分台");
                    mHint.setVisibility(View.GONE);

                    // Channel codes map 1 to 989, 2 to 903, 3 to 983 and 4 to 953, the same order
                    // as the click handlers and the station switch. A value of -1, meaning no
                    // saved channel, selects no row.
                    switch (JAVATool.getRecord(getActivity()).getInt("Channel", -1)) {
                        case 1:
                            mBest989.setSelected(true);
                            break;
                        case 2:
                            mBest903.setSelected(true);
                            break;
                        case 3:
                            mBest983.setSelected(true);
                            break;
                        case 4:
                            mBest953.setSelected(true);
                            break;
                    }

                    // The shared listener clears this preselection on the first touch of any row.
                    mBest989.setOnTouchListener(onTouchListener);
                    mBest903.setOnTouchListener(onTouchListener);
                    mBest983.setOnTouchListener(onTouchListener);
                    mBest953.setOnTouchListener(onTouchListener);
                } else {
                    //選擇分台
                    GoogleTool.sendView("選擇分台");
                    LocateStation();
                }
            }

            private void LocateStation() {
                // Asks for coarse location with the given rationale and denial texts. Whether
                // permission is granted or denied, the flow ends in LocateStation(lat, lon).
                TedPermission.with(requireActivity())
                        .setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
                        .setPermissionListener(new PermissionListener() {
                            @Override
                            public void onPermissionGranted() {

                                // getLastLocation returns a cached fix, which can be null even
                                // when the task succeeds; the null check below handles that.
                                LocationServices.getFusedLocationProviderClient(getActivity())
                                        .getLastLocation().addOnCompleteListener(new OnCompleteListener<Location>() {
                                    @Override
                                    public void onComplete(@NonNull Task<Location> task) {
                                        // The task can finish after the dialog is dismissed, so
                                        // nothing more is done once the fragment is detached.
                                        if (!isAdded()) {
                                            return;
                                        }
                                        if (task.isSuccessful() && task.getResult() != null) {
                                            // The doubles become strings by concatenation, so a
                                            // latitude of 25.03 is sent as "25.03".
                                            LocateStation(task.getResult().getLatitude() + "", task.getResult().getLongitude() + "");
                                        } else {
                                            // With no last known location, or when the lookup
                                            // fails, it still runs with the fixed coordinates
                                            // "1", "1". The same happens when permission is denied.
                                            LocateStation("1", "1");
                                        }
                                    }
                                });

                            }

                            @Override
                            public void onPermissionDenied(List<String> deniedPermissions) {
                                LocateStation("1", "1");
                            }

                        })
                        .setRationaleTitle("提醒")
                        .setRationaleMessage("授權「地點」權限，以取得位置、天氣相關服務資訊")
                        .setRationaleConfirmText("確認")
                        .setDeniedTitle("提醒")
                        .setDeniedMessage("未授權「地點」權限，將無法正常取得位置、天氣相關服務資訊")
                        .setDeniedCloseButtonText("關閉")
                        .setGotoSettingButtonText("前往設定")
                        .check();

            }

            private void LocateStation(String lat, String lon) {

                API.LocateStation(lat, lon, new JsonTool.OnJsonSuccessListener() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {

                        // The reply is used only while the dialog is still attached and when
                        // isJsonCode500 accepts it.
                        if (isAdded() && JAVATool.isJsonCode500(jsonObject)) {

                            JSONObject mData = jsonObject.optJSONObject("data");

                            // optInt gives 0 for a missing station. That matches no case, so no
                            // marker is shown.
                            switch (mData.optInt("station")) {
                                case 1:
                                    mBest989Loc.setVisibility(View.VISIBLE);
                                    break;
                                case 2:
                                    mBest903Loc.setVisibility(View.VISIBLE);
                                    break;
                                case 3:
                                    mBest983Loc.setVisibility(View.VISIBLE);
                                    break;
                                case 4:
                                    mBest953Loc.setVisibility(View.VISIBLE);
                                    break;
                            }
                        }

                    }
                });

            }

            @Override
            public void onSpringUpdate(Spring spring) {
                // Spring updates can arrive after detachment or after the views are unbound, so
                // both are checked before touching views.
                if (!isAdded() || mBackLayout == null)
                    return;

                // The spring value runs from 0 to 1 and is used directly as alpha.
                float mValue = (float) spring.getCurrentValue();

                mBackLayout.setAlpha(mValue);
                mTitle.setAlpha(mValue);
                for (View mLine : LineList) {
                    mLine.setAlpha(mValue);
                }

                // At 0, the 989 and 983 rows sit one screen width to the left and the 903 and 953
                // rows one width to the right. At 1 all rows are in place, and 0.5 puts them at
                // minus and plus half the width.
                mBest989.setTranslationX((float) SpringUtil.mapValueFromRangeToRange(spring.getCurrentValue(), 0, 1, -OlisNumber.getScreenWidth(), 0));
                mBest903.setTranslationX((float) SpringUtil.mapValueFromRangeToRange(spring.getCurrentValue(), 0, 1, OlisNumber.getScreenWidth(), 0));
                mBest983.setTranslationX((float) SpringUtil.mapValueFromRangeToRange(spring.getCurrentValue(), 0, 1, -OlisNumber.getScreenWidth(), 0));
                mBest953.setTranslationX((float) SpringUtil.mapValueFromRangeToRange(spring.getCurrentValue(), 0, 1, OlisNumber.getScreenWidth(), 0));
            }

            @Override
            public void onKeyBack() {
                // Back closes the dialog only once a channel has been saved, so on first run a row
                // must be chosen.
                if (JAVATool.getRecord(getActivity()).getInt("Channel", -1) != -1)
                    dismissAllowingStateLoss();
            }

            @Override
            public void onSpringAtRest(Spring spring) {

            }

            @Override
            public void onSpringEndStateChange(Spring spring) {

            }
        });

    }

    @OnClick(R.id.Best989)
    public void Best989() {
        setChannel(1);
    }

    @OnClick(R.id.Best903)
    public void Best903() {
        setChannel(2);
    }

    @OnClick(R.id.Best983)
    public void Best983() {
        setChannel(3);
    }

    @OnClick(R.id.Best953)
    public void Best953() {
        setChannel(4);
    }

    private void setChannel(int mValue) {
        // The analytics category follows the mode, and the action is the channel number as text.
        if (bitmap != null)
            GoogleTool.sendEvent("切換分台", mValue + "", "");
        else
            GoogleTool.sendEvent("選擇分台", mValue + "", "");

        // Picking the current channel again just closes the dialog. A new value is saved after the
        // radio service, if it exists, logs the period heard on the old one, and is played
        // through MainActivity.
        if (mValue != JAVATool.getRecord(getActivity()).getInt("Channel", -1)) {
            if (MainActivity.mRadioService != null)
                MainActivity.mRadioService.CreateLog();
            JAVATool.getRecordEditor(getActivity()).putInt("Channel", mValue).apply();

            ((MainActivity) getActivity()).changedChannel();
            ((MainActivity) getActivity()).playRadio();
        }

        // The dialog closes whether or not the channel changed.
        dismissAllowingStateLoss();
    }

    // Clears the preselected channel on the first touch of any channel row
    private final View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        // The listener is an instance field, so this flag is kept per dialog and the rows are
        // cleared only on the first press.
        private boolean isTouched = false;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN && !isTouched) {
                isTouched = true;
                mBest989.setSelected(false);
                mBest903.setSelected(false);
                mBest983.setSelected(false);
                mBest953.setSelected(false);
            }
            // Returning false leaves the event unconsumed, so the row's click handler still fires.
            return false;
        }
    };
}
