/*
 * Wraps every request the app sends to its radio backend. Each method builds a RequestParams form,
 * usually tagged with the user id stored by JAVATool, and hands it to JsonTool.Post with the
 * caller's listener. Startup runs through GetBasicData: it first makes sure a user id exists
 * (CreateUser registers one and then re-enters GetBasicData), then resolves the last known
 * location and posts it. The reply is written to shared preferences and replaces the local DJ,
 * program and program-item tables. Login shows a chooser; the Facebook path keeps the caller's
 * listener in the static loginListener until the profile update succeeds.
 */
package com.jalridex.best;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.firebase.auth.FirebaseUser;
import com.google.gson.Gson;
import com.gun0912.tedpermission.TedPermission;
import com.loopj.android.http.RequestParams;
import com.jalridex.best.Model.DJ;
import com.jalridex.best.Model.Program;
import com.jalridex.best.Model.ProgramItem;
import com.jalridex.best.ORM.DJORM;
import com.jalridex.best.ORM.ProgramItemORM;
import com.jalridex.best.ORM.ProgramORM;
import com.jalridex.olislibrary_v3.image.ImageTool;
import com.jalridex.olislibrary_v3.json.JsonTool;
import com.jalridex.olislibrary_v3.tool.GlobalTimeTool;
import com.jalridex.olislibrary_v3.tool.JAVATool;
import com.jalridex.olislibrary_v3.tool.JJLog;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds only static endpoint paths and static helpers. Many user actions return without sending
 * anything, and without calling any listener, when JAVATool.isHaveUidx reports no stored user id.
 */
public class API {
    /**
     * Every endpoint below is this prefix plus "Controller/Action", so changing the prefix moves
     * all requests at once.
     */
    private static final String BESTAPI     = "https://radio-api.example:8443/radio_api/index.php/";
    private static final String GetBasicData = BESTAPI + "Basic/GetBasicData";
    private static final String LocateStation = BESTAPI + "Basic/LocateStation";
    private static final String CreateUser = BESTAPI + "User/CreateUser";
    private static final String UpdateUser = BESTAPI + "User/UpdateUser";
    private static final String DoLike = BESTAPI + "Like/DoLike";
    private static final String DisLike = BESTAPI + "Like/DisLike";
    private static final String LikeProgramItem = BESTAPI + "Like/LikeProgramItem";
    private static final String SendMsg = BESTAPI + "Msg/SendMsg";
    private static final String GetCurrentProgramMsg = BESTAPI + "Msg/GetCurrentProgramMsg";
    private static final String GetNews = BESTAPI + "News/GetNews";
    private static final String GetSingleNews = BESTAPI + "News/GetSingleNews";
    private static final String GetNewsMsg = BESTAPI + "News/GetNewsMsg";
    private static final String LeaveNewsMsg = BESTAPI + "News/LeaveNewsMsg";
    private static final String GetDraw = BESTAPI + "Draw/GetDraw";
    private static final String TakeADraw = BESTAPI + "Draw/TakeADraw";
    private static final String SubmitInfo = BESTAPI + "Draw/SubmitInfo";
    private static final String GetRank = BESTAPI + "Rank/GetRank";
    private static final String LikeRankSong = BESTAPI + "Rank/LikeRankSong";
    private static final String CreateLog = BESTAPI + "Basic/CreateLog";
    private static final String GetHLS = BESTAPI + "Basic/GetHLS";
    private static final String GetWeather = BESTAPI + "Basic/GetWeather";
    private static final String GetNewsVote = BESTAPI + "News/GetNewsVote";
    private static final String Vote = BESTAPI + "News/Vote";
    private static final String GetNewsVoteResult = BESTAPI + "News/GetNewsVoteResult";
    private static final String UploadFile = BESTAPI + "News/UploadFile";
    private static final String exchange = BESTAPI + "Draw/exchange";

    /**
     * Shared state for the Facebook login flow. Login stores the caller's listener here, and it is
     * read and then cleared after the first accepted profile update. A second Login call before
     * that happens replaces the earlier listener.
     */
    static JsonTool.OnJsonSuccessListener loginListener;

    /**
     * Posts uidx, daidx and dw_idx. The caller's listener gets the raw reply with no code check
     * and runs before the dialog is dismissed. Both the success and failure callbacks close the
     * dialog.
     */
    public static void exchange(Activity activity, String daidx, String dwIdx, JsonTool.OnJsonSuccessListener onJsonSuccessListener) {
        // Indeterminate and not cancelable, so the user cannot back out of it. Only the two Post
        // callbacks below ever close it.
        ProgressDialog progressDialog = ProgressDialog.show(activity, "", "兌換中...", true, false);
        RequestParams requestParams = new RequestParams();
        requestParams.put("uidx", JAVATool.getUidx(activity));
        requestParams.put("daidx", daidx);
        requestParams.put("dw_idx", dwIdx);
        JsonTool.Post(exchange, requestParams, json -> {
            if (onJsonSuccessListener != null) {
                onJsonSuccessListener.onSuccess(json);
            }
            if (progressDialog != null)
                progressDialog.dismiss();
        }, () -> {
            if (progressDialog != null)
                progressDialog.dismiss();
        });
    }

    /**
     * Entry point for syncing base data. With no user id it goes to CreateUser, which calls back
     * here once an id is saved, so the listener only ever fires once an id exists. If the activity
     * is finishing when the location arrives, nothing is posted and the listener is never called.
     */
    static void GetBasicData(Activity activity, JsonTool.OnJsonSuccessListener onJsonSuccessListener) {
        if (JAVATool.isHaveUidx(activity)) {
            if (TedPermission.isGranted(activity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(activity);
                fusedLocationProviderClient.getLastLocation().addOnCompleteListener(task -> {
                    if (activity != null && !activity.isFinishing()) {
                        // getLastLocation can succeed with a null result when no fix is cached, so
                        // both a failed task and a null result fall back to placeholder
                        // coordinates.
                        if (task.isSuccessful() && task.getResult() != null) {
                            // Concatenation with "" turns the double coordinates into form
                            // strings.
                            GetBasicData("" + task.getResult().getLatitude(), "" + task.getResult().getLongitude(), activity, onJsonSuccessListener);
                        } else {
                            GetBasicData("1", "1", activity, onJsonSuccessListener);
                        }
                    }
                });
            } else {
                // Without coarse location permission the same placeholder coordinates are sent, so
                // the request is never skipped for lack of location.
                GetBasicData("1", "1", activity, onJsonSuccessListener);
            }
        } else {
            API.CreateUser(activity, onJsonSuccessListener);
        }
    }

    /**
     * Sends the timestamp saved by the previous successful sync, along with coordinates, user id
     * and the client version string. On an accepted reply it persists the results and then calls
     * the listener. Otherwise the reply is dropped and the caller gets no callback.
     */
    private static void GetBasicData(String lat, String lng, Activity activity, JsonTool.OnJsonSuccessListener onJsonSuccessListener) {
        RequestParams requestParams = new RequestParams();
        // On the first run no timestamp is stored yet, so the fixed default string is sent
        // instead.
        requestParams.put("update", JAVATool.getRecord(activity).getString("GetBasicData_update", "1989-09-09 08:00:00"));
        requestParams.put("lat", lat);
        requestParams.put("lng", lng);
        requestParams.put("uidx", JAVATool.getUidx(activity));
        requestParams.put("android_version", "4.91");
        JsonTool.Post(GetBasicData, requestParams, json -> {
            // The listener fires only when the activity is still alive and JAVATool.isJsonCode500
            // accepts the reply.
            if (!activity.isFinishing() && JAVATool.isJsonCode500(json)) {
                JSONObject jsonObject = json.optJSONObject("data");
                Gson gson = new Gson();
                // Saves the new sync time from GlobalTimeTool.getGlobalTime(-1L), the weather
                // string, and block_chat (false when absent) in one editor chain. apply() writes
                // it asynchronously.
                JAVATool.getRecordEditor(activity).putString("GetBasicData_update", GlobalTimeTool.getGlobalTime(-1L)).putString("weather", jsonObject.optString("weather")).putBoolean("block_chat", jsonObject.optBoolean("block_chat", false)).apply();
                // Each of the three arrays is optional. A missing key leaves that table as it was.
                // A present array replaces the table wholesale, so an empty "dj": [] deletes every
                // DJ row.
                JSONArray jsonArray = jsonObject.optJSONArray("dj");
                if (jsonArray != null) {
                    List<DJORM> djorms = new ArrayList<>();
                    for (int i = 0, length = jsonArray.length(); i < length; i++) {
                        DJ dj = gson.fromJson(String.valueOf(jsonArray.optJSONObject(i)), DJ.class);
                        djorms.add(dj.toORM());
                    }
                    // The DJ and program tables are rewritten before program items are built,
                    // because the item loop below looks up those rows by idx.
                    DJORM.deleteAll(DJORM.class);
                    DJORM.saveInTx(djorms);
                }
                // Reuses jsonArray. The null check still applies per key, so a missing "program"
                // array keeps the old program rows even after the DJs were replaced.
                jsonArray = jsonObject.optJSONArray("program");
                if (jsonArray != null) {
                    List<ProgramORM> programorms = new ArrayList<>();
                    for (int i = 0, length = jsonArray.length(); i < length; i++) {
                        Program program = gson.fromJson(String.valueOf(jsonArray.optJSONObject(i)), Program.class);
                        programorms.add(program.toORM());
                    }
                    ProgramORM.deleteAll(ProgramORM.class);
                    ProgramORM.saveInTx(programorms);
                }
                jsonArray = jsonObject.optJSONArray("program_item");
                if (jsonArray != null) {
                    List<ProgramItemORM> programitemorms = new ArrayList<>();
                    for (int i = 0, length = jsonArray.length(); i < length; i++) {
                        // Each item is parsed with Gson, converted to its ORM row, and linked to
                        // stored rows before it is kept.
                        ProgramItem programItem = gson.fromJson(String.valueOf(jsonArray.optJSONObject(i)), ProgramItem.class);
                        ProgramItemORM programItemORM = programItem.toORM();
                        // Looks up the program by the item's pidx in the table as it stands after
                        // the steps above.
                        List<ProgramORM> programorms = ProgramORM.find(ProgramORM.class, "idx = ?", programItemORM.pidx);
                        // only the first DJ of a comma-separated list is linked
                        String idx = "";
                        // Only the first DJ is linked. For example, djidxs "3,7" looks up DJ 3,
                        // while "5" without a comma is used as is.
                        if (programItemORM.djidxs.contains(",")) {
                            idx = programItemORM.djidxs.split(",")[0];
                        } else {
                            idx = programItemORM.djidxs;
                        }
                        List<DJORM> djorms = DJORM.find(DJORM.class, "idx = ?", idx);
                        // items whose program or DJ is unknown are skipped
                        if (!programorms.isEmpty() && !djorms.isEmpty()) {
                            // When several rows match, only the first of each lookup is linked.
                            programItemORM.dj = djorms.get(0);
                            programItemORM.program = programorms.get(0);
                            programitemorms.add(programItemORM);
                        }
                    }
                    // Clears the whole item table and saves the filtered list in one transaction,
                    // so items skipped above disappear locally.
                    ProgramItemORM.deleteAll(ProgramItemORM.class);
                    ProgramItemORM.saveInTx(programitemorms);
                }
                // Called only after all table writes, so the caller can read the fresh DJ, program
                // and item rows right away.
                onJsonSuccessListener.onSuccess(json);
            }
        });
    }

    /**
     * Sets the local display name to the guest label before any request. On an accepted reply it
     * saves the server's idx as the user id and re-enters the public GetBasicData, which now
     * passes the id check. A failed or rejected reply ends the chain and the original listener
     * never fires.
     */
    private static void CreateUser(Activity activity, JsonTool.OnJsonSuccessListener onJsonSuccessListener) {
        if (!JAVATool.isHaveUidx(activity)) {
            JAVATool.setName(activity, "訪客");
            RequestParams requestParams = new RequestParams();
            requestParams.put("phone_type", "android");
            JsonTool.Post(CreateUser, requestParams, json -> {
                if (JAVATool.isJsonCode500(json)) {
                    JAVATool.setUidx(activity, json.getString("idx"));
                    GetBasicData(activity, onJsonSuccessListener);
                }
            });
        }
    }

    /**
     * Resolves location the same way as GetBasicData but does not need a user id. It takes
     * MainActivity because the reply handler calls initWeather on it.
     */
    static void GetWeather(MainActivity activity) {
        if (TedPermission.isGranted(activity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(activity);
            fusedLocationProviderClient.getLastLocation().addOnCompleteListener(task -> {
                if (activity != null && !activity.isFinishing()) {
                    if (task.isSuccessful() && task.getResult() != null) {
                        GetWeather("" + task.getResult().getLatitude(), "" + task.getResult().getLongitude(), activity);
                    } else {
                        GetWeather("1", "1", activity);
                    }
                }
            });
        } else {
            GetWeather("1", "1", activity);
        }
    }

    /**
     * Stores the reply's "data" string under "weather", overwriting what GetBasicData saved there,
     * then calls activity.initWeather(). Nothing happens if the activity is finishing or the reply
     * is rejected.
     */
    private static void GetWeather(String lat, String lng, MainActivity activity) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("lat", lat);
        requestParams.put("lng", lng);
        JsonTool.Post(GetWeather, requestParams, json -> {
            if (activity != null && !activity.isFinishing() && JAVATool.isJsonCode500(json)) {
                JAVATool.getRecordEditor(activity).putString("weather", json.optString("data")).apply();
                activity.initWeather();
            }
        });
    }

    /**
     * Plain pass-through. The listener receives the raw reply with no code or activity check, as
     * do the other calls that forward the listener directly.
     */
    public static void GetNewsVote (String nidx, JsonTool.OnJsonSuccessListener onJsonSuccessListener) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("nidx", nidx);
        JsonTool.Post(GetNewsVote, requestParams, onJsonSuccessListener);
    }

    /**
     * Unlike most user actions here, there is no isHaveUidx guard, so the form carries whatever
     * getUidx returns.
     */
    public static void Vote (Context context, String nidx, String _vote, String name, String cell, JsonTool.OnJsonSuccessListener onJsonSuccessListener) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("nidx", nidx);
        requestParams.put("uidx", JAVATool.getUidx(context));
        requestParams.put("_vote", _vote);
        requestParams.put("name", name);
        requestParams.put("cell", cell);
        JsonTool.Post(Vote, requestParams, onJsonSuccessListener);
    }

    public static void GetNewsVoteResult (String nidx, JsonTool.OnJsonSuccessListener onJsonSuccessListener) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("nidx", nidx);
        JsonTool.Post(GetNewsVoteResult, requestParams, onJsonSuccessListener);
    }

    /**
     * RequestParams.put with a File throws FileNotFoundException when the file is missing. The
     * catch then prints the trace, nothing is sent, and neither listener is called.
     */
    public static void UploadFile(Context context, String nidx, File file, String name, String cell, JsonTool.OnJsonSuccessListener onJsonSuccessListener, JsonTool.OnFailureListener onFailureListener) {
        try {
            RequestParams requestParams = new RequestParams();
            requestParams.put("nidx", nidx);
            requestParams.put("uidx", JAVATool.getUidx(context));
            requestParams.put("record", file);
            requestParams.put("name", name);
            requestParams.put("cell", cell);
            JsonTool.Post(UploadFile, requestParams, onJsonSuccessListener, onFailureListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the stored push token for this user with isFirebase set. It is fire-and-forget, so no
     * reply handler runs.
     */
    static void UpdateUser(Context context) {
        if (JAVATool.isHaveUidx(context)) {
            RequestParams requestParams = new RequestParams();
            requestParams.put("idx", JAVATool.getUidx(context));
            requestParams.put("token", JAVATool.getPush(context));
            requestParams.put("isFirebase", "1");
            JsonTool.Post(UpdateUser, requestParams);
        }
    }

    /**
     * Uses the same UpdateUser endpoint with only idx and name. The token update, Facebook and
     * Google logins and logout all post to this endpoint with different fields.
     */
    public static void UpdateUserName(Context context, String name, JsonTool.OnJsonSuccessListener onJsonSuccessListener) {
        if (JAVATool.isHaveUidx(context)) {
            RequestParams requestParams = new RequestParams();
            requestParams.put("idx", JAVATool.getUidx(context));
            requestParams.put("name", name);
            JsonTool.Post(UpdateUser, requestParams, onJsonSuccessListener);
        }
    }

    /**
     * Posts the Facebook profile. image_url is built by ImageTool.getFBImageUrl from the id with a
     * 300 by 300 size.
     */
    private static void FBLogin(Context context, String fb_id, String name, String sex, String birth, String email, JsonTool.OnJsonSuccessListener onJsonSuccessListener) {
        if (JAVATool.isHaveUidx(context)) {
            RequestParams requestParams = new RequestParams();
            requestParams.put("idx", JAVATool.getUidx(context));
            requestParams.put("fb_id", fb_id);
            requestParams.put("image_url", ImageTool.getFBImageUrl(fb_id, 300, 300));
            requestParams.put("name", name);
            requestParams.put("sex", sex);
            requestParams.put("birth", birth);
            requestParams.put("email", email);
            JsonTool.Post(UpdateUser, requestParams, onJsonSuccessListener);
        }
    }

    /**
     * Posts the Firebase user's uid as google_id along with photo URL, display name and email. It
     * sends nothing without a stored user id.
     */
    public static void GoogleLogin(Context context, FirebaseUser firebaseUser, JsonTool.OnJsonSuccessListener onJsonSuccessListener) {
        if (JAVATool.isHaveUidx(context)) {
            RequestParams requestParams = new RequestParams();
            requestParams.put("idx", JAVATool.getUidx(context));
            requestParams.put("google_id", firebaseUser.getUid());
            requestParams.put("image_url", firebaseUser.getPhotoUrl());
            requestParams.put("name", firebaseUser.getDisplayName());
            requestParams.put("email", firebaseUser.getEmail());
            JsonTool.Post(UpdateUser, requestParams, onJsonSuccessListener);
        }
    }

    /**
     * Sends the literal string "null" as image_url. No other field is changed, and no local state
     * is touched here.
     */
    public static void FBLogout(Context context, JsonTool.OnJsonSuccessListener onJsonSuccessListener) {
        if (JAVATool.isHaveUidx(context)) {
            RequestParams requestParams = new RequestParams();
            requestParams.put("idx", JAVATool.getUidx(context));
            requestParams.put("image_url", "null");
            JsonTool.Post(UpdateUser, requestParams, onJsonSuccessListener);
        }
    }

    /**
     * Needs neither a user id nor a context, only the coordinates given.
     */
    public static void LocateStation(String lat, String lng, JsonTool.OnJsonSuccessListener onJsonSuccessListener) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("lat", lat);
        requestParams.put("lng", lng);
        JsonTool.Post(LocateStation, requestParams, onJsonSuccessListener);
    }

    /**
     * DoLike and DisLike send identical forms with type "program" and the program index. They
     * differ only in endpoint.
     */
    public static void DoLike(Activity activity, String pidx, JsonTool.OnJsonSuccessListener onJsonSuccessListener) {
        if (JAVATool.isHaveUidx(activity)) {
            RequestParams requestParams = new RequestParams();
            requestParams.put("uidx", JAVATool.getUidx(activity));
            requestParams.put("type", "program");
            requestParams.put("target_idx", pidx);
            JsonTool.Post(DoLike, requestParams, onJsonSuccessListener);
        }
    }

    public static void DisLike(Activity activity, String pidx, JsonTool.OnJsonSuccessListener onJsonSuccessListener) {
        if (JAVATool.isHaveUidx(activity)) {
            RequestParams requestParams = new RequestParams();
            requestParams.put("uidx", JAVATool.getUidx(activity));
            requestParams.put("type", "program");
            requestParams.put("target_idx", pidx);
            JsonTool.Post(DisLike, requestParams, onJsonSuccessListener);
        }
    }

    /**
     * Sends the isnew and version flags along with the item index, as SendMsg does.
     */
    static void LikeProgramItem(Activity activity, String piidx, JsonTool.OnJsonSuccessListener onJsonSuccessListener) {
        if (JAVATool.isHaveUidx(activity)) {
            RequestParams requestParams = new RequestParams();
            requestParams.put("uidx", JAVATool.getUidx(activity));
            requestParams.put("piidx", piidx);
            requestParams.put("isnew", "1");
            requestParams.put("version", "v2");
            JsonTool.Post(LikeProgramItem, requestParams, onJsonSuccessListener);
        }
    }

    /**
     * station is the int stored under "Channel", defaulting to 1 when none was saved. CreateLog,
     * GetCurrentProgramMsg and GetHLS read it the same way.
     */
    static void SendMsg(Activity activity, String msg, JsonTool.OnJsonSuccessListener onJsonSuccessListener) {
        if (JAVATool.isHaveUidx(activity)) {
            RequestParams requestParams = new RequestParams();
            requestParams.put("uidx", JAVATool.getUidx(activity));
            requestParams.put("station", JAVATool.getRecord(activity).getInt("Channel", 1));
            requestParams.put("msg", msg);
            requestParams.put("isnew", "1");
            requestParams.put("version", "v2");
            JsonTool.Post(SendMsg, requestParams, onJsonSuccessListener);
        }
    }

    /**
     * A read-only call, so it needs no user id. It still needs a context to read the stored
     * channel.
     */
    static void GetCurrentProgramMsg(Activity activity, String piidx, JsonTool.OnJsonSuccessListener onJsonSuccessListener) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("piidx", piidx);
        requestParams.put("station", JAVATool.getRecord(activity).getInt("Channel", 1));
        JsonTool.Post(GetCurrentProgramMsg, requestParams, onJsonSuccessListener);
    }

    /**
     * start is the paging offset passed straight through. The failure listener lets callers stop a
     * loading state.
     */
    public static void GetNews(int start, JsonTool.OnJsonSuccessListener onJsonSuccessListener, JsonTool.OnFailureListener onFailureListener) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("start", start);
        JsonTool.Post(GetNews, requestParams, onJsonSuccessListener, onFailureListener);
    }

    public static void GetSingleNews(String nidx, JsonTool.OnJsonSuccessListener onJsonSuccessListener) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("idx", nidx);
        JsonTool.Post(GetSingleNews, requestParams, onJsonSuccessListener);
    }

    public static void GetNewsMsg(String nidx, JsonTool.OnJsonSuccessListener onJsonSuccessListener) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("nidx", nidx);
        JsonTool.Post(GetNewsMsg, requestParams, onJsonSuccessListener);
    }

    /**
     * The wrapper exists so a null listener is allowed here, unlike in the direct pass-through
     * calls.
     */
    public static void LeaveNewsMsg(Activity activity, String nidx, String content, JsonTool.OnJsonSuccessListener onJsonSuccessListener) {
        if (JAVATool.isHaveUidx(activity)) {
            RequestParams requestParams = new RequestParams();
            requestParams.put("uidx", JAVATool.getUidx(activity));
            requestParams.put("nidx", nidx);
            requestParams.put("content", content);
            JsonTool.Post(LeaveNewsMsg, requestParams, json -> {
                if (onJsonSuccessListener != null) {
                    onJsonSuccessListener.onSuccess(json);
                }
            });
        }
    }

    /**
     * Sends an empty form. The reply goes straight to the listener.
     */
    public static void GetDraw(JsonTool.OnJsonSuccessListener onJsonSuccessListener) {
        RequestParams requestParams = new RequestParams();
        JsonTool.Post(GetDraw, requestParams, onJsonSuccessListener);
    }

    public static void TakeADraw(Activity activity, String didx, JsonTool.OnJsonSuccessListener onJsonSuccessListener) {
        if (JAVATool.isHaveUidx(activity)) {
            RequestParams requestParams = new RequestParams();
            requestParams.put("uidx", JAVATool.getUidx(activity));
            requestParams.put("didx", didx);
            JsonTool.Post(TakeADraw, requestParams, onJsonSuccessListener);
        }
    }

    /**
     * With no stored user id, nothing is sent and neither the success nor the failure listener
     * fires.
     */
    public static void SubmitInfo(Activity activity, String da_idx, String dw_idx, String name, String contact, String addr, String birth, JsonTool.OnJsonSuccessListener onJsonSuccessListener, JsonTool.OnFailureListener onFailureListener) {
        if (JAVATool.isHaveUidx(activity)) {
            RequestParams requestParams = new RequestParams();
            requestParams.put("uidx", JAVATool.getUidx(activity));
            requestParams.put("da_idx", da_idx);
            requestParams.put("dw_idx", dw_idx);
            requestParams.put("name", name);
            requestParams.put("contact", contact);
            requestParams.put("addr", addr);
            requestParams.put("birth", birth);
            JsonTool.Post(SubmitInfo, requestParams, onJsonSuccessListener, onFailureListener);
        }
    }

    /**
     * Sends the value stored under GetRank_update, or the same fixed default as GetBasicData.
     */
    public static void GetRank(Activity activity, JsonTool.OnJsonSuccessListener onJsonSuccessListener) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("update", JAVATool.getRecord(activity).getString("GetRank_update", "1989-09-09 08:00:00"));
        JsonTool.Post(GetRank, requestParams, json -> {
            // The listener fires only for an accepted reply while the activity is alive. Otherwise
            // the reply is dropped without notice.
            if (!activity.isFinishing() && JAVATool.isJsonCode500(json)) {
                onJsonSuccessListener.onSuccess(json);
            }
        });
    }

    /**
     * There is no user id guard here. The listener gets the same filter as GetRank.
     */
    public static void LikeRankSong(Activity activity, String rank_song, JsonTool.OnJsonSuccessListener onJsonSuccessListener) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("uidx", JAVATool.getUidx(activity));
        requestParams.put("rank_song", rank_song);
        JsonTool.Post(LikeRankSong, requestParams, json -> {
            if (!activity.isFinishing() && JAVATool.isJsonCode500(json)) {
                onJsonSuccessListener.onSuccess(json);
            }
        });
    }

    /**
     * Reports a listening span on the current channel, with beg and end exactly as the caller
     * formats them. It is fire-and-forget.
     */
    public static void CreateLog(Context context, String beg, String end) {
        if (JAVATool.isHaveUidx(context)) {
            RequestParams requestParams = new RequestParams();
            requestParams.put("uidx", JAVATool.getUidx(context));
            requestParams.put("station", JAVATool.getRecord(context).getInt("Channel", 1));
            requestParams.put("beg", beg);
            requestParams.put("end", end);
            JsonTool.Post(CreateLog, requestParams);
        }
    }

    /**
     * The stream URL from data.hlsurl is saved under "HLS" only when a listener was supplied. With
     * a null listener, an accepted reply leaves the stored URL unchanged.
     */
    public static void GetHLS(Context context, JsonTool.OnJsonSuccessListener onJsonSuccessListener) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("station", JAVATool.getRecord(context).getInt("Channel", 1));
        JsonTool.Post(GetHLS, requestParams, json -> {
            if (JAVATool.isJsonCode500(json)) {
                if (onJsonSuccessListener != null) {
                    JAVATool.getRecordEditor(context).putString("HLS", json.optJSONObject("data").optString("hlsurl")).apply();
                    onJsonSuccessListener.onSuccess(json);
                }
            }
        });
    }

    /**
     * Item 0 starts the Facebook flow and any other item starts Google sign-in. Cancel does
     * nothing, so loginListener keeps the value set here.
     */
    public static void Login(Activity activity, JsonTool.OnJsonSuccessListener onJsonSuccessListener) {
        loginListener = onJsonSuccessListener;
        new AlertDialog.Builder(activity).setTitle("請選擇登入方式").setItems(new String[]{"Facebook 登入", "Google 登入"}, (dialogInterface, i) -> {
            if (i == 0) {
                FBLogin(activity);
            } else {
                GoogleLogin(activity);
            }
        }).setNegativeButton("取消", null).show();
    }

    /**
     * Does nothing when MainActivity has no Google client. The result returns through the
     * activity's onActivityResult with MainActivity.RC_SIGN_IN, and this method never calls
     * loginListener.
     */
    private static void GoogleLogin(Activity activity) {
        if (MainActivity.mGoogleSignInClient != null) {
            Intent signInIntent = MainActivity.mGoogleSignInClient.getSignInIntent();
            activity.startActivityForResult(signInIntent, MainActivity.RC_SIGN_IN);
        }
    }

    /**
     * Registers the callback on the shared LoginManager with MainActivity's callback manager
     * before starting login. The Facebook SDK delivers the result through that manager from the
     * activity's results.
     */
    private static void FBLogin(Activity activity) {
        LoginManager.getInstance().registerCallback(MainActivity.callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                // Asks the Graph API for the signed-in user's own profile with the token just
                // granted. Nothing is posted if the activity is finishing or the profile object is
                // null.
                GraphRequest request = GraphRequest.newMeRequest(result.getAccessToken(), (object, response) -> {
                    if (!activity.isFinishing() && object != null) {
                        JJLog.e("newMeRequest " + object.toString());
                        String fb_id = object.optString("id");
                        String name = object.optString("name");
                        // gender "male" becomes "1", and any other value, including a missing one,
                        // becomes "0". The birthday is reformatted by parseBirthday.
                        FBLogin(activity, fb_id, name, object.optString("gender").equals("male") ? "1" : "0", parseBirthday(object.optString("birthday")), object.optString("email"), json -> {
                            if (!activity.isFinishing() && JAVATool.isJsonCode500(json)) {
                                // The Facebook id and name are saved locally only after the
                                // backend accepts the profile update.
                                JAVATool.setFBID(activity, fb_id);
                                JAVATool.setName(activity, name);
                                Toast.makeText(activity, "Facebook 登入成功！", Toast.LENGTH_SHORT).show();
                                if (loginListener != null) {
                                    loginListener.onSuccess(json);
                                    // Cleared after the call so a later accepted reply cannot fire
                                    // the same login callback again.
                                    loginListener = null;
                                }
                            }
                        });
                    }
                });
                Bundle parameters = new Bundle();
                // Lists the profile fields the Graph request returns. The handler above reads id,
                // name, gender, birthday and email.
                parameters.putString("fields", "id,name,link,gender,birthday,email");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                // A cancelled login shows the failure toast. loginListener stays set.
                Toast.makeText(activity, "Facebook登入失敗！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(FacebookException error) {

            }
        });
        // Starts the login and asks for the birthday read permission, which the birthday field
        // needs.
        LoginManager.getInstance().logInWithReadPermissions(activity, Collections.singletonList("user_birthday"));
    }

    // converts "MM/dd/yyyy" to "yyyy-MM-dd"
    private static String parseBirthday(String raw) {
        // An empty value, for example when no birthday was returned, yields an empty string
        // instead of a parse.
        if (JAVATool.isStringEmpty(raw)) {
            return "";
        }
        // The two-digit pattern pads single digits, so a month of 3 is written as 03.
        DecimalFormat df = new DecimalFormat("00");
        // Splits on "/" and outputs the third part first, then the first and second parts padded
        // to two digits, all joined with "-".
        return raw.split("/")[2] + "-" + df.format(Integer.valueOf(raw.split("/")[0])) + "-" + df.format(Integer.valueOf(raw.split("/")[1]));
    }
}
