/*
 * Sends form posts and GETs through the loopj HTTP clients and turns their callbacks into small
 * listener calls. Every Post overload funnels into the five-argument Post. That method first moves
 * to the main thread when the caller has no looper, then posts and hands the parsed reply to the
 * per-call listeners and to the process-wide static listener. Failures go to the per-call failure
 * listener, or to the static one when the call brings none, and are resent after ten seconds when
 * retrying is switched on. Get passes the raw bytes to a loopj handler supplied by the caller.
 */
package com.jalridex.olislibrary_v3.json;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.SyncHttpClient;
import com.jalridex.olislibrary_v3.tool.JJLog;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonTool {
    /**
     * Used only by threads without a looper: a SyncHttpClient runs the request and its callbacks
     * on the calling thread, because no looper exists there to deliver them later.
     */
    private static final AsyncHttpClient syncHttpClient = new SyncHttpClient();
    private static final AsyncHttpClient asyncHttpClient = new AsyncHttpClient() {
        // Requests run side by side: each keeps its connection in a context of its own, over the
        // client's shared one, or one request can read another's released connection and fail.
        @Override
        protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
                                                       String contentType, ResponseHandlerInterface responseHandler, Context context) {
            return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
        }
    };
    /**
     * One process-wide switch that every failure callback reads, so changing it also affects
     * requests already in flight; it starts false, so nothing is resent until it is set.
     */
    private static boolean isReTry;
    /**
     * Both static listeners are single static fields for the whole process; the success one hears
     * every JSON object from any Post after the per-call JSON listener, while the failure one
     * stands in only when a Post call has no failure listener of its own.
     */
    private static OnJsonSuccessListener StaticSuccessListener = null;
    private static OnFailureListener StaticFailureListener = null;

    public static void setReTry(boolean isReTry) {
        JsonTool.isReTry = isReTry;
    }

    /**
     * Chooses by the calling thread: with no looper it returns the blocking client, otherwise the
     * async one, whose callbacks come back on that thread's looper.
     */
    private static AsyncHttpClient getClient() {
        if (Looper.myLooper() == null) {
            return syncHttpClient;
        } else {
            return asyncHttpClient;
        }
    }

    /**
     * With no listeners, the only effects are logging, the static success and failure listeners
     * and, if retrying is on, resends.
     */
    public static void Post(String url, RequestParams params) {
        Post(url, params, null, null, null);
    }

    public static void Post(String url, RequestParams params, OnJsonSuccessListener onJsonSuccessListener) {
        Post(url, params, null, onJsonSuccessListener, null);
    }

    public static void Post(final String Url, final RequestParams params, final OnJsonSuccessListener onJsonSuccessListener, final OnFailureListener onFailureListener) {
        Post(Url, params, null, onJsonSuccessListener, onFailureListener);
    }

    public static void PostString(final String url, final RequestParams params, final OnSuccessListener onSuccessListener) {
        PostString(url, params, onSuccessListener, null);
    }

    public static void PostString(final String url, final RequestParams params, final OnSuccessListener onSuccessListener, final OnFailureListener onFailureListener) {
        Post(url, params, onSuccessListener, null, onFailureListener);
    }

    public static void Post(final String Url, final RequestParams params, final OnSuccessListener onSuccessListener, final OnJsonSuccessListener onJsonSuccessListener, final OnFailureListener onFailureListener) {
        if (Looper.myLooper() == null) {
            // No looper here would deliver the answer: post from the main thread, where the listeners expect it.
            PostLater(0, Url, params, onSuccessListener, onJsonSuccessListener, onFailureListener);
            return;
        }
        // The timeout is set on the shared client, so it holds for every later request until a Get
        // sets 10 s; whichever call ran last decides.
        getClient().setTimeout(20 * 1000);
        getClient().post(Url, params, new JsonHttpResponseHandler() {
            // Handles a reply the handler delivers as text rather than as a JSON object; only the
            // string listener hears it, and the static success listener is not told.
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                if (responseString != null) {
                    JJLog.e("String : " + responseString);
                    if (onSuccessListener != null) {
                        try {
                            onSuccessListener.onSuccess(responseString);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            // The listeners run in a fixed order inside one try: per-call JSON, then static, then
            // per-call string with the object's text. A JSONException from one skips the rest, so
            // if the JSON listener throws, the static and string listeners never see that reply.
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (response != null) {
                    JJLog.e(Url + "\n" + (params != null ? params.toString() : "") + "\nJSONObject : " + response.toString());
                    try {
                        if (onJsonSuccessListener != null) {
                            onJsonSuccessListener.onSuccess(response);
                        }
                        if (StaticSuccessListener != null) {
                            StaticSuccessListener.onSuccess(response);
                        }
                        if (onSuccessListener != null) {
                            onSuccessListener.onSuccess(response.toString());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Failure is reported before a retry is scheduled, so with retrying on a listener
            // hears once per attempt. There is no attempt count, so a server that keeps failing is
            // posted to again every 10 s for as long as isReTry stays true.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                JJLog.e("onFailureS : " + Url + "\n" + (params != null ? params.toString() : "") + "\n" + responseString);
                JsonTool.onFailure(onFailureListener);
                if (isReTry) {
                    // A body that the handler could not parse as JSON is recognised by its exact
                    // exception text and is not resent; every other failure is.
                    if (throwable != null && throwable.toString().equals("org.json.JSONException: Response cannot be parsed as JSON data")) {
                    } else {
                        PostLater(10 * 1000, Url, params, onSuccessListener, onJsonSuccessListener, onFailureListener);
                    }
                }
            }

            // Follows the same notify-then-retry rules as the string failure above, for failures
            // the handler reports with a JSON error body.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                JJLog.e("onFailureJ : " + Url + "\n" + (params != null ? params.toString() : ""));
                JsonTool.onFailure(onFailureListener);
                if (isReTry) {
                    if (throwable != null && throwable.toString().equals("org.json.JSONException: Response cannot be parsed as JSON data")) {
                    } else {
                        PostLater(10 * 1000, Url, params, onSuccessListener, onJsonSuccessListener, onFailureListener);
                    }
                }
            }
        });
    }

    // Posts from the main thread after the delay (a retry waits, so an unreachable server is not flooded).
    private static void PostLater(long delay, final String Url, final RequestParams params, final OnSuccessListener onSuccessListener, final OnJsonSuccessListener onJsonSuccessListener, final OnFailureListener onFailureListener) {
        // Each call creates a new handler on the main looper; because the main thread has a
        // looper, the Post it runs takes the async path instead of moving again.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Post(Url, params, onSuccessListener, onJsonSuccessListener, onFailureListener);
            }
        }, delay);
    }

    /**
     * A per-call listener replaces the static one rather than adding to it, so exactly one failure
     * listener runs, or none when both are null.
     */
    private static void onFailure(OnFailureListener l) {
        if (l != null) {
            l.onFailure();
        } else if (StaticFailureListener != null) {
            StaticFailureListener.onFailure();
        }
    }

    /**
     * listener is called with no null check, so it must not be null. Its callbacks arrive on the
     * caller's looper, or on the calling thread through the blocking client when there is none.
     * Every failure tells the static failure listener first.
     */
    public static void Get(String url, RequestParams params, final AsyncHttpResponseHandler listener) {
        JJLog.e("Get " + url);
        JJLog.e("Get " + params);
        getClient().setTimeout(10 * 1000);
        getClient().get(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                listener.onSuccess(statusCode, headers, responseBody);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                if (StaticFailureListener != null) {
                    StaticFailureListener.onFailure();
                }
                listener.onFailure(statusCode, headers, responseBody, error);
            }
        });
    }

    /**
     * Unlike the other Get, a 404 reaches only listener and not the static failure listener.
     */
    public static void Get(String url, final AsyncHttpResponseHandler listener) {
        JJLog.e("Get " + url);
        getClient().setTimeout(10 * 1000);
        getClient().get(url, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                listener.onSuccess(statusCode, headers, responseBody);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                if (statusCode != 404) {
                    if (StaticFailureListener != null) {
                        StaticFailureListener.onFailure();
                    }
                }
                listener.onFailure(statusCode, headers, responseBody, error);
            }
        });
    }

    public static void setStaticSuccessListener(OnJsonSuccessListener staticSuccessListener) {
        StaticSuccessListener = staticSuccessListener;
    }

    public static void setStaticFailureListener(OnFailureListener StaticFailureListener) {
        JsonTool.StaticFailureListener = StaticFailureListener;
    }

    /**
     * Success listeners may throw JSONException; Post catches and prints it, so the exception
     * never reaches the HTTP handler.
     */
    public interface OnSuccessListener {
        void onSuccess(String responseString) throws JSONException;
    }

    public interface OnJsonSuccessListener {
        void onSuccess(JSONObject jsonObject) throws JSONException;
    }

    public interface OnFailureListener {
        void onFailure();
    }
}
