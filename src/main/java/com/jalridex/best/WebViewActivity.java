/*
 * Plays one video full screen in a WebView; the video id arrives as the "u2id" extra. While the
 * activity exists, it sets RankDialog.isWebView and mutes through OlisPhoneStateListener, and
 * onDestroy reverses both. Links starting with "http" load in the WebView, and all other links are
 * handed to other apps as intents.
 */
package com.jalridex.best;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalridex.best.Dialog.RankDialog;
import com.jalridex.best.Service.OlisPhoneStateListener;
import com.jalridex.olislibrary_v3.tool.JAVATool;

import java.net.URISyntaxException;

public class WebViewActivity extends AppCompatActivity {
    @BindView(R.id.WebView) WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        JAVATool.hideStatusBar(WebViewActivity.this);

        // The activity needs extras carrying a "u2id" string. Without any extras, getExtras()
        // returns null and this line throws.
        String u2id = getIntent().getExtras().getString("u2id");

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 如果是網頁走自己的邏輯，否則走intent
                if (url.startsWith("http")) {
                    return super.shouldOverrideUrlLoading(view, url);
                } else {
                    try {
                        // The link is parsed as an intent: URI and then restricted to browsable
                        // targets. Its component and selector are cleared and its URI grant flags
                        // removed, so the page can neither name a specific component nor pass URI
                        // permissions.
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                        startActivity(intent);
                        return true;
                    } catch (ActivityNotFoundException e) {
                        return super.shouldOverrideUrlLoading(view, url);
                    } catch (URISyntaxException e) {
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Asks the page to start playback once it has loaded, which relies on U2Tool
                // having turned off the media gesture requirement.
                if (mWebView != null) U2Tool.playVideo(mWebView);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient());

        U2Tool.playU2InWebView(mWebView, u2id);
        RankDialog.isWebView = true;
        OlisPhoneStateListener.setAllMute();
    }

    @Override
    protected void onDestroy() {
        RankDialog.isWebView = false;
        OlisPhoneStateListener.setUnMute();
        super.onDestroy();
    }
}
