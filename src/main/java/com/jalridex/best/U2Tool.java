/*
 * Plays a video inside a WebView in three steps. A link is reduced to a video id, the id is
 * embedded in an HTML page that loads the IFrame Player API, and playVideo and stopVideo call
 * JavaScript functions defined by that page. Those two calls work only after playU2InWebView has
 * loaded the page and the API has created the player.
 */
package com.jalridex.best;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class U2Tool {

    /**
     * Takes the text after the first "v=" up to the first "&" after it, e.g. "watch?v=abc123&t=5"
     * gives "abc123". A short link without "v=" gives its last path part up to any "?", e.g.
     * "youtu.be/abc123?si=x" gives "abc123".
     */
    public static String getU2IDFromURL(String url){
        String result = url.contains("v=") ? url.substring(url.indexOf("v=")+2) : url.substring(url.lastIndexOf("/")+1).split("\\?")[0];
        // An "&" at index 0 is kept, so "v=&t=5" gives "&t=5". A URL with neither "v=" nor "/" is
        // returned whole, up to its first "?".
        if( result.indexOf("&") > 0) result = result.substring(0, result.indexOf("&"));
        return result;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public static void playU2InWebView(WebView webView, String u2id) {
        WebSettings webSettings = webView.getSettings();

        // JavaScript must be on for the page's player script to run.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        // Turning off the gesture requirement lets playVideo start playback from code rather than
        // from a tap.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // The HTML is loaded as a string, with an empty base URL and an empty history URL.
        webView.loadDataWithBaseURL("", getYoutubeIframe(u2id), "text/html", "UTF-8", "");
    }

    public static String getYoutubeIframe(String u2id) {
        String ret = "";
        ret += "<html style='height: 100%'>";
        ret += "<head>";
        ret += "<meta name='viewport' content='width=device-width; user-scalable=no; initial-scale=1.0; minimum-scale=1.0; maximum-scale=1.0; target-densityDpi=device-dpi;' />";
        ret += "</head>";
        ret += "<body style='margin: 0px; padding: 0px; height: 100%'>";
        ret += "<script type='text/javascript' src='https://www.youtube.com/iframe_api'></script>";
        ret += "<script type='text/javascript'>";
        ret += "var player;";
        ret += "function onYouTubeIframeAPIReady() {";
        // The API script calls onYouTubeIframeAPIReady once it has loaded, and player stays
        // undefined until then. It attaches to the iframe whose id is 'olis'.
        ret += "player = new YT.Player('olis', {events:{'onReady' : onPlayerReady, 'onStateChange' : onPlayerStateChange, 'onError' : onPlayerError}});";
        ret += "}";
        ret += "function onPlayerReady(event) {";
        ret += "}";
        ret += "function onPlayerStateChange(event) {";
        ret += "}";
        ret += "function onPlayerError() {";
        ret += "}";
        ret += "function playVideo() {";
        ret += "player.playVideo();";
        ret += "}";
        ret += "function stopVideo() {";
        ret += "player.stopVideo();";
        ret += "}";
        ret += "</script>";
        // Uri.encode escapes the id, so quotes or "&" in it cannot end the src attribute or add
        // query parameters. enablejsapi=1 lets the script control the player.
        ret += "<iframe type='text/html' id='olis' width='100%' height='100%' src='https://www.youtube.com/embed/" + Uri.encode(u2id) + "?rel=0&enablejsapi=1&controls=1&showinfo=0' frameborder='0' allowfullscreen=true></iframe>";
        ret += "</body>";
        ret += "</html>";

        return ret;
    }



    public static void playVideo(WebView webView) {
        // A javascript: URL runs the named function inside the page that is currently loaded.
        webView.loadUrl("javascript:playVideo()");
    }

    public static void stopVideo(WebView webView) {
        webView.loadUrl("javascript:stopVideo()");
    }
}
