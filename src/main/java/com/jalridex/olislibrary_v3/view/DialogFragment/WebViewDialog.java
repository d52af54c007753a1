/*
 * Shows a web page inside a full-screen dialog that slides up from the bottom of the screen, with
 * a colored navigation bar holding back, forward, title and close controls. The static
 * showInstance overloads pack the color, URL, title and forward flag into fragment arguments, and
 * onCreate reads them back. onCreateView inflates and scales the layout, configures the WebView
 * and registers spring callbacks. The URL is loaded only once the opening spring comes to rest, so
 * the page does not start loading during the slide-in. Links with a scheme other than http are
 * handed to an external app, and that launch also dismisses the dialog.
 */
package com.jalridex.olislibrary_v3.view.DialogFragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringUtil;
import com.jalridex.olislibrary_v3.R;
import com.jalridex.olislibrary_v3.tool.JAVATool;
import com.jalridex.olislibrary_v3.tool.OlisNumberObject;
import com.jalridex.olislibrary_v3.view.OnSingleClickListener;

import java.net.URISyntaxException;

public class WebViewDialog extends OlisDialogFragment {
    /**
     * Used for both the navigation bar and the status bar; stays black when the dialog was created
     * without arguments.
     */
    private int NavColor = Color.BLACK;
    private OlisNumberObject OlisNumber;

    private RelativeLayout mNavigation;
    private ImageView mBack;
    private ImageView mForward;
    private TextView mTitle;
    private ImageView mClose;
    private WebView mWebView;
    private ProgressBar mProgressBar;

    /**
     * Callers set mOnStateListener directly; onCreate fires at the end of onCreateView and
     * onDestroy before the WebView is torn down.
     */
    public interface OnStateListener {
        void onCreate();
        void onDestroy();
    }

    public OnStateListener mOnStateListener;
    /**
     * When false, onCreateView hides the forward button with GONE.
     */
    private boolean isForward;
    private String url;
    private String title;
    /**
     * Screen height captured in initSpring and used in onSpringUpdate as the off-screen starting
     * offset.
     */
    private int translationYMax;

    /**
     *
     * @param activity
     * @param NavColor Navigation Color & statusBar Color
     * @param url
     * @param title
     */
    public static void showInstance(FragmentActivity activity, int NavColor, String url, String title) {
        showInstance(activity, NavColor, url, title, true);
    }

    /**
     *
     * @param activity
     * @param NavColor Navigation Color & statusBar Color
     * @param url
     * @param title
     * @param isForward Hidden forward when {@code:false}
     */
    public static void showInstance(FragmentActivity activity, int NavColor, String url, String title, boolean isForward) {
        Bundle args = getBundle(NavColor, url, isForward);
        args.putString("title", title);
        WebViewDialog dialog = new WebViewDialog();
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), WebViewDialog.class.getName());
    }

    /**
     *
     * @param activity
     * @param NavColor Navigation Color & statusBar Color
     * @param url
     */
    public static void showInstance(FragmentActivity activity, int NavColor, String url) {
        // Leaves out the title, so onCreate falls back to an empty title.
        showInstance(activity, NavColor, url, true);
    }

    /**
     *
     * @param activity
     * @param NavColor Navigation Color & statusBar Color
     * @param url
     * @param isForward Hidden forward when {@code:false}
     */
    public static void showInstance(FragmentActivity activity, int NavColor, String url, boolean isForward) {
        WebViewDialog dialog = new WebViewDialog();
        dialog.setArguments(getBundle(NavColor, url, isForward));
        dialog.show(activity.getSupportFragmentManager(), WebViewDialog.class.getName());
    }

    /**
     * These keys must match the ones onCreate reads; the title is added separately only by the
     * overload that takes one.
     */
    private static Bundle getBundle(int NavColor, String url, boolean isForward) {
        Bundle args = new Bundle();
        args.putInt("NavColor", NavColor);
        args.putString("url", url);
        args.putBoolean("isForward", isForward);
        return args;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JAVATool.setFullScreenDialogFragment(this);
        if (getArguments() != null) {
            // When an overload without a title was used, getString falls back to "", so mTitle
            // never receives null from here.
            NavColor = getArguments().getInt("NavColor");
            url = getArguments().getString("url");
            title = getArguments().getString("title", "");
            isForward = getArguments().getBoolean("isForward");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_webview, container, false);
        // Created before initViewGroupFromXML, which receives it, and kept in a field because
        // initSpring later reads the screen height from it.
        OlisNumber = new OlisNumberObject();
        OlisNumber.init(getActivity(), 640, 1136);
        JAVATool.initViewGroupFromXML(view, OlisNumber);
        initLayout(view);
        mNavigation.setBackgroundColor(NavColor);
        JAVATool.setDialogFragmentStatusBarColor(this, NavColor);
        mTitle.setText(title);
        if (!isForward) mForward.setVisibility(View.GONE);
        initWebView();
        // The spring listener is registered before super.onCreateView runs, and the spring
        // configuration is applied after it.
        setDialogListener(view);
        super.onCreateView(inflater, container, savedInstanceState);
        setSpringConfig(40, 6);
        DialogSpring.setOvershootClampingEnabled(true);
        if (mOnStateListener != null)
            mOnStateListener.onCreate();
        return view;
    }

    @Override
    public void onDestroyView() {
        if (mOnStateListener != null)
            mOnStateListener.onDestroy();
        // The WebView is paused and destroyed before the views go away, and the field is cleared
        // so no later callback reuses the destroyed instance.
        if (mWebView != null) {
            mWebView.onPause();
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroyView();
    }

    private void initLayout(View view) {
        mNavigation = view.findViewById(R.id.Navigation);
        mWebView = view.findViewById(R.id.WebView);
        mBack = view.findViewById(R.id.Back);
        mForward = view.findViewById(R.id.Forward);
        mTitle = view.findViewById(R.id.Title);
        mClose = view.findViewById(R.id.Close);
        mProgressBar = view.findViewById(R.id.ProgressBar);
        mBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Back();
            }
        });
        mForward.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Forward();
            }
        });
        mClose.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Close();
            }
        });
    }

    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Dims the forward button to 0.3 alpha when there is no forward history, and shows
                // it at full opacity when there is.
                mForward.setAlpha(mWebView.canGoForward() ? 1 : 0.3f);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The "http" prefix matches both http and https; any other scheme, such as
                // intent:, is parsed as an intent URI.
                if (!url.startsWith("http")) {
                    try {
                        final Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // Clearing the component and selector, and adding the browsable category,
                        // leaves the intent to be resolved by any app that handles the link.
                        intent.setComponent(null);
                        intent.setSelector(null);
                        // 启动外部程序
                        startActivity(intent);
                        Close();
                        // Returning true stops the WebView from loading the link itself, because
                        // an external app has taken it.
                        return true;
                    } catch (ActivityNotFoundException ignored) {
                    } catch (URISyntaxException ignored) {
                    }
                }
                // Reached for http links and when parsing or launching fails; the default returns
                // false, so the WebView loads the URL itself.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mProgressBar.setProgress(newProgress);
                // The bar is hidden once progress reaches 99 or 100 and shown again when a new
                // load reports less.
                mProgressBar.setVisibility((newProgress < 99) ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    private void setDialogListener(View view) {
        setDialogListener(new DialogListener() {
            @Override
            public void initSpring() {
                // Start state: the view sits one full screen height below its place with alpha
                // -0.5, which the view clamps to invisible.
                translationYMax = OlisNumber.getScreenHeight();
                view.setAlpha(-0.5f);
                view.setTranslationY(translationYMax);
            }

            @Override
            public void onSpringEndStateChange(Spring spring) {

            }

            @Override
            public void onSpringUpdate(Spring spring) {
                // Skips frames once the fragment is no longer attached, so views are not animated
                // after dismissal.
                if (!isAdded()) return;
                double value = spring.getCurrentValue();
                // Linear mapping of the spring value: at 0.5, alpha is -0.5 + 0.5 × 1.5 = 0.25 and
                // translationY is half the screen height; at 1 the view is fully opaque and in
                // place.
                float alpha = (float) SpringUtil.mapValueFromRangeToRange(value, 0, 1, -0.5, 1);
                float translationY = (float) SpringUtil.mapValueFromRangeToRange(value, 0, 1, translationYMax, 0);
                view.setAlpha(alpha);
                view.setTranslationY(translationY);
            }

            @Override
            public void onSpringAtRest(Spring spring) {
                if (!isAdded()) return;
                // Only a rest at end value 1 (fully opened) triggers loading; a rest at any other
                // end value loads nothing.
                if (spring.getEndValue() == 1) {
                    mWebView.loadUrl(url);
                }
            }

            @Override
            public void onKeyBack() {
                // The hardware back key follows the same path as the back button, so it steps
                // through page history before closing the dialog.
                Back();
            }
        });
    }

    /**
     * Goes back one page while the WebView has history, and closes the dialog once there is
     * nothing left to go back to.
     */
    private void Back() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            Close();
        }
    }

    private void Forward() {
        if (mWebView.canGoForward()) mWebView.goForward();
    }

    private void Close() {
        // Allowing state loss lets the dialog close even after the activity has saved its state,
        // for example right after startActivity for an external link.
        dismissAllowingStateLoss();
    }
}
