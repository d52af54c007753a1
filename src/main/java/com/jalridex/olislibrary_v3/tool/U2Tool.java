/*
 * Extracts a video id from a watch or short link, builds an HTML page that embeds that video in an
 * iframe driven by the IFrame API, and loads the page into a WebView. The page defines playVideo
 * and stopVideo. playVideo and stopVideo here call them through javascript: URLs, so the page must
 * already be loaded in the same WebView.
 */
package com.jalridex.olislibrary_v3.tool;

import android.webkit.WebSettings;
import android.webkit.WebView;

public class U2Tool {

    public static String getU2IDFromURL(String url){

        // a short link (youtu.be/ID) has no v= parameter: the id is its last path part
        String temp = url.contains("v=") ? url.substring(url.indexOf("v=")+2) : url.substring(url.lastIndexOf("/")+1).split("\\?")[0];
        int start = temp.indexOf("&");

        // An "&" at index 0 leaves the string unchanged.
        if(start > 0)
            temp = temp.substring(0,temp.indexOf("&"));

        return temp;

    }

    public static void playU2InWebView(WebView webView,String youtubeID){

        WebSettings webSettings = webView.getSettings();
        // The IFrame API script and the javascript: control calls both need JavaScript.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        // Lets playVideo start playback from code without a user tap.
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        webView.loadDataWithBaseURL("", getYoutubeIframe(youtubeID), "text/html", "UTF-8", "");
    }
    public static String getYoutubeIframe(String videoId) {

        String iframeStr;

        iframeStr = "<html style='height: 100%'>" +
                "<head>" +
                "<meta name='viewport' content='width=device-width; user-scalable=no; initial-scale=1.0; minimum-scale=1.0; maximum-scale=1.0; target-densityDpi=device-dpi;' />" +
                "</head>";

        iframeStr += "<body style='margin: 0px; padding: 0px; height: 100%'>";

        iframeStr += "<script type='text/javascript' src='https://www.youtube.com/iframe_api'></script>";
        iframeStr += "<script type='text/javascript'>";
        iframeStr += "var player;";
        iframeStr += "function onYouTubeIframeAPIReady() {";
        // 'olis' is the iframe's id, so the player attaches to the existing iframe rather than
        // creating one; this depends on enablejsapi=1 in its src.
        iframeStr += "player = new YT.Player('olis', {" +
                "events:{" +
                "'onReady' : onPlayerReady, " +
                "'onStateChange' : onPlayerStateChange, " +
                "'onError' : onPlayerError" +
                "}" +
                "});";
        iframeStr += "}";
        iframeStr += "function onPlayerReady(event) {";
        iframeStr += "}";
        iframeStr += "function onPlayerStateChange(event) {";
        iframeStr += "}";
        iframeStr += "function onPlayerError() {";
        iframeStr += "}";
        iframeStr += "function playVideo() {";
        iframeStr += "player.playVideo();";
        iframeStr += "}";
        iframeStr += "function stopVideo() {";
        iframeStr += "player.stopVideo();";
        iframeStr += "}";
        iframeStr += "</script>";

        // controls=0 hides the player controls, so playback is driven through playVideo and
        // stopVideo.
        iframeStr += "<iframe type='text/html' id='olis' width=" + "'100%'" + " height=" + "'100%'" + " src='https://www.youtube.com/embed/" + videoId + "?rel=0&enablejsapi=1&controls=0&showinfo=0' frameborder='0' allowfullscreen=true></iframe>";
        iframeStr += "</body>";
        iframeStr += "</html>";
        return iframeStr;

    }

    public static void playVideo(WebView webView){
        // player is set only in onYouTubeIframeAPIReady, so calling this before the API has loaded
        // does not reach a player.
        webView.loadUrl("javascript:playVideo()");
    }

    public static void stopVideo(WebView webView){
        webView.loadUrl("javascript:stopVideo()");
    }
}
