/*
 * Holds static helpers shared across screens. They cover values stored in the "record" preferences
 * (user idx, name, Facebook id, push token), server JSON code checks and alert dialogs. They also
 * scale views from a design width to the screen, handle status bar and keyboard behaviour, open
 * share, browser and dialer intents, and manage a fragment back stack whose entry names are
 * fragment tags. The keyboard listener keeps its own state inside the observer it registers.
 */
package com.jalridex.olislibrary_v3.tool;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import org.json.JSONObject;

public class JAVATool {

    /**
     * 記錄檔 (SharedPreferences "record")
     */
    public static SharedPreferences getRecord(Context context) {
        // Every getter and setter below goes through this one private file. The setters use apply,
        // which saves to disk in the background.
        return context.getSharedPreferences("record", Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getRecordEditor(Context context) {
        return getRecord(context).edit();
    }

    public static String getUidx(Context context) {
        // Defaults to an empty string, which isHaveUidx counts as having no user.
        return getRecord(context).getString("uidx", "");
    }

    public static void setUidx(Context context, String uidx) {
        getRecordEditor(context).putString("uidx", uidx).apply();
    }

    public static boolean isHaveUidx(Context context) {
        return !isStringEmpty(getUidx(context));
    }

    public static String getName(Context context) {
        return getRecord(context).getString("name", "");
    }

    public static void setName(Context context, String name) {
        getRecordEditor(context).putString("name", name).apply();
    }

    public static String getFBID(Context context) {
        return getRecord(context).getString("fb_id", "");
    }

    public static void setFBID(Context context, String fbId) {
        getRecordEditor(context).putString("fb_id", fbId).apply();
    }

    public static boolean isHaveFBID(Context context) {
        return !isStringEmpty(getFBID(context));
    }

    /**
     * 推播token, 尚未取得時為 "-1"
     */
    public static String getPush(Context context) {
        return getRecord(context).getString("push_token", "-1");
    }

    public static void setPush(Context context, String token) {
        getRecordEditor(context).putString("push_token", token).apply();
    }

    public static boolean isJsonCode500(JSONObject jsonObject) {
        // optInt gives 0 when "code" is missing or is not a number, so neither code check matches
        // then.
        return jsonObject.optInt("code") == 500;
    }

    public static boolean isJsonCode495(JSONObject jsonObject) {
        return jsonObject.optInt("code") == 495;
    }

    public static boolean isStringEmpty(String string) {
        return string == null || string.length() == 0;
    }

    /**
     * TextView 內容是否為空或全為空白
     */
    public static boolean isStringAllEmpty(TextView textView) {
        // Trims first, so text made only of spaces counts as empty.
        return isStringEmpty(textView.getText().toString().trim());
    }

    public static AlertDialog showAlert(Context context, String msg) {
        // Returns the shown dialog so the caller can dismiss it. The "確定" button has no listener
        // and only closes the dialog.
        return new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton("確定", null)
                .show();
    }

    public static void showAlert(Context context, String msg, DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel) {
        // Not cancelable, so back and outside taps do nothing, and the user must press one of the
        // two buttons.
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton("確定", ok)
                .setNegativeButton("取消", cancel)
                .setCancelable(false)
                .show();
    }

    /**
     * 依 OlisNumber 的設計尺寸縮放 XML 中的大小
     */
    public static void initViewGroupFromXML(View view) {
        // Same as the overload below, but with the static OlisNumber screen width and design
        // width.
        scaleView(view, OlisNumber.getScreenWidth() / OlisNumber.Width);
    }

    public static void initViewGroupFromXML(View view, OlisNumberObject olisNumber) {
        // The ratio is screen width over design width; a 1080 px screen with the default design
        // width 1242 gives about 0.87.
        scaleView(view, olisNumber.getScreenWidth() / olisNumber.Width);
    }

    /**
     * Scales the size, margins, padding and text size of the view, then recurses into all its
     * children. Running it twice on the same tree scales twice.
     */
    private static void scaleView(View view, float ratio) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            // Only positive sizes are scaled, so MATCH_PARENT and WRAP_CONTENT, which are
            // negative, stay as they are.
            if (params.width > 0) params.width = (int) (params.width * ratio);
            if (params.height > 0) params.height = (int) (params.height * ratio);
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) params;
                // Start and end are read before setMargins and written back scaled afterwards, so
                // relative margins from the XML are scaled as well.
                boolean isRelative = margin.isMarginRelative();
                int start = margin.getMarginStart();
                int end = margin.getMarginEnd();
                margin.setMargins((int) (margin.leftMargin * ratio), (int) (margin.topMargin * ratio),
                        (int) (margin.rightMargin * ratio), (int) (margin.bottomMargin * ratio));
                if (isRelative) {
                    margin.setMarginStart((int) (start * ratio));
                    margin.setMarginEnd((int) (end * ratio));
                }
            }
        }
        view.setPadding((int) (view.getPaddingLeft() * ratio), (int) (view.getPaddingTop() * ratio),
                (int) (view.getPaddingRight() * ratio), (int) (view.getPaddingBottom() * ratio));
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // getTextSize is in pixels, so the new size is set in pixels; 36 px at ratio 0.87
            // becomes about 31.3 px.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * ratio);
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++)
                scaleView(viewGroup.getChildAt(i), ratio);
        }
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform has no status_bar_height dimen.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * 畫面延伸到狀態列後面
     */
    public static void setBehindStatusBar(Activity activity) {
        setBehindStatusBar(activity.getWindow());
    }

    public static void setDialogFragmentBehindStatusBar(DialogFragment dialogFragment) {
        // Needs the dialog to exist; getDialog() is still null before the DialogFragment creates
        // it.
        setBehindStatusBar(dialogFragment.getDialog().getWindow());
    }

    private static void setBehindStatusBar(Window window) {
        // setStatusBarColor only takes effect while the window draws the system bar backgrounds.
        // The layout flags then let content run under the status bar, and getStatusBarHeight gives
        // the height to pad.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public static void hideStatusBar(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 在 onCreate 呼叫, 讓 DialogFragment 全螢幕且背景透明
     */
    public static void setFullScreenDialogFragment(DialogFragment dialogFragment) {
        dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Translucent_NoTitleBar);
    }

    public static void setDialogFragmentStatusBarColor(DialogFragment dialogFragment, int color) {
        Window window = dialogFragment.getDialog().getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    public static Bitmap getScreenShot(Activity activity) {
        View view = activity.getWindow().getDecorView();
        // The decor view must already be laid out, since a width or height of 0 makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    public static void showKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // This toggles the keyboard, so it hides a keyboard that is already open.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's token, so it works whichever view has focus.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    public interface KeyboardListener {
        void OnOpen();

        void OnClose();

        /**
         * @param dis 鍵盤高度
         */
        void OnChange(int dis);
    }

    /**
     * 監聽鍵盤開關: 以 view 可見範圍被遮住的高度判斷
     */
    public static void setNewsKeyboardListener(final View view, final KeyboardListener listener) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts at MAX_VALUE so the first layout sets the base. After that the base only goes
            // down, so dis is never negative.
            private int base = Integer.MAX_VALUE;
            // -1 can never equal dis, so the first layout always reports OnChange.
            private int lastDis = -1;
            private boolean isOpen;

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                view.getWindowVisibleDisplayFrame(rect);
                int height = view.getRootView().getHeight();
                // hidden is the part of the root view below the visible frame: the keyboard plus
                // anything always covering the bottom.
                int hidden = height - rect.bottom;
                // The covered height with the keyboard closed (e.g. a navigation bar) is the base.
                base = Math.min(base, hidden);
                // With a 2000 px root and a 100 px bar, base is 100. A keyboard that moves
                // rect.bottom to 1100 gives hidden 900 and dis 800.
                int dis = hidden - base;
                if (dis != lastDis) {
                    lastDis = dis;
                    listener.OnChange(dis);
                }
                // The keyboard counts as open when it covers over a quarter of the root; in the
                // example, 800 is more than 500.
                boolean open = dis > height / 4;
                if (open != isOpen) {
                    isOpen = open;
                    if (open)
                        listener.OnOpen();
                    else
                        listener.OnClose();
                }
            }
        });
    }

    public static void intentToWeb(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void intentToShare(Context context, String text, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text + "\n" + url);
        // Text and URL are sent as one line each, through a chooser that has no title.
        context.startActivity(Intent.createChooser(intent, null));
    }

    public static boolean isCanCall(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    /**
     * 開啟撥號畫面 (不直接撥出)
     */
    public static void intentToReadyCall(Context context, String tel) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
    }

    /**
     * 加入 Fragment 並隱藏上一個, 加入 BackStack (名稱為 tag)
     */
    public static void addFragmentAddToBackStack(FragmentManager fragmentManager, int containerId, Fragment fragment, String tag,
                                                 int enter, int exit, int popEnter, int popExit) {
        // The top back stack entry is named with its fragment's tag, so the fragment can be found
        // again by that name.
        Fragment last = getLastFragmentFromBackEntry(fragmentManager);
        FragmentTransaction transaction = fragmentManager.beginTransaction()
                .setCustomAnimations(enter, exit, popEnter, popExit);
        if (last != null)
            transaction.hide(last);
        // Committing after state is saved is allowed here, but then the transaction is lost if the
        // activity is restored.
        transaction.add(containerId, fragment, tag).addToBackStack(tag).commitAllowingStateLoss();
    }

    public static Fragment getLastFragmentFromBackEntry(FragmentManager fragmentManager) {
        int count = fragmentManager.getBackStackEntryCount();
        if (count == 0)
            return null;
        // Returns null if no added fragment carries the entry's name as its tag.
        return fragmentManager.findFragmentByTag(fragmentManager.getBackStackEntryAt(count - 1).getName());
    }
}
