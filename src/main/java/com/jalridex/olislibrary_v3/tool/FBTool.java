/*
 * Opens the Facebook share dialog or the Messenger message dialog for a link with a quote, and
 * does nothing when the share dialog reports that it cannot show link content.
 */
package com.jalridex.olislibrary_v3.tool;

import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.MessageDialog;
import com.facebook.share.widget.ShareDialog;

public class FBTool {

    public static void sharePost(FragmentActivity fragmentActivity, String quote, String title, String url){
        if (ShareDialog.canShow(ShareLinkContent.class)) {

            ShareDialog shareDialog = new ShareDialog(fragmentActivity);
            // Passes an empty image URL; the link content ignores it either way.
            shareDialog.show(getShareLinkContent(quote, title, url,""));
        }
    }

    public static void sharePost(FragmentActivity fragmentActivity, String quote, String title, String url, String imageUrl){
        if (ShareDialog.canShow(ShareLinkContent.class)) {

            ShareDialog shareDialog = new ShareDialog(fragmentActivity);
            shareDialog.show(getShareLinkContent(quote, title, url,imageUrl));
        }
    }

    public static void shareMessage(FragmentActivity fragmentActivity, String quote, String title, String url, String imageUrl){
        if (ShareDialog.canShow(ShareLinkContent.class)) {

            MessageDialog.show(fragmentActivity,getShareLinkContent(quote, title, url,imageUrl));
        }
    }

    /**
     * The content carries only the quote and the link parsed from url; Uri.parse does not validate
     * the string.
     */
    public static ShareLinkContent getShareLinkContent(String quote, String title, String url, String imageUrl){
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setQuote(quote)
                .setContentUrl(Uri.parse(url))
                .build();
        return content;
    }




}
