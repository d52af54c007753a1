/*
 * Runs the radio player screen. It binds to VitamioRadioService for playback, shows the program
 * now airing from ProgramItemORM rows, and slides a MainFragment content panel over the player
 * with a Rebound spring. onCreate wires the views, sign-in clients and listeners, then
 * GetBasicData fetches server settings and stores them in preferences and the ADORM table. Only
 * after that fetch do the ad rotation, program progress loop, playback and popups start. Live
 * notifications come from a Firebase child listener on the current channel's notify node, which is
 * re-attached each time resetMsg reloads the program's messages, and every addition is routed into
 * OnMsg. Several public static fields hold state outside this instance, and one Handler drives the
 * ad and progress timers until onDestroy clears its callbacks.
 */
package com.jalridex.best;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.facebook.rebound.SpringUtil;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.jalridex.best.Adapter.MsgRecyclerAdapter;
import com.jalridex.best.Dialog.BirthdayDialog;
import com.jalridex.best.Dialog.ChoiceDialog;
import com.jalridex.best.Dialog.DJDialog;
import com.jalridex.best.Dialog.PopupDialog;
import com.jalridex.best.Fragment.GiftDetailFragment;
import com.jalridex.best.Fragment.GiftFragment;
import com.jalridex.best.Fragment.MainFragment;
import com.jalridex.best.Fragment.NewsDetailFragment;
import com.jalridex.best.Model.AD;
import com.jalridex.best.Model.Msg;
import com.jalridex.best.Model.News;
import com.jalridex.best.Model.Popup;
import com.jalridex.best.Model.StarClock;
import com.jalridex.best.Model.Surprise;
import com.jalridex.best.ORM.ADORM;
import com.jalridex.best.ORM.ProgramItemORM;
import com.jalridex.best.ORM.ProgramLikeORM;
import com.jalridex.best.Service.OlisInternetStateListener;
import com.jalridex.best.Service.OlisPhoneStateListener;
import com.jalridex.best.Service.VitamioRadioService;
import com.jalridex.olislibrary_v3.image.ImageTool;
import com.jalridex.olislibrary_v3.json.JsonTool;
import com.jalridex.olislibrary_v3.socket.OlisXmpp;
import com.jalridex.olislibrary_v3.tool.GlobalTimeTool;
import com.jalridex.olislibrary_v3.tool.GoogleTool;
import com.jalridex.olislibrary_v3.tool.JAVATool;
import com.jalridex.olislibrary_v3.tool.JJLog;
import com.jalridex.olislibrary_v3.tool.OlisNumber;
import com.jalridex.olislibrary_v3.tool.ViewTools;
import com.jalridex.olislibrary_v3.view.DialogFragment.WebViewDialog;
import com.jalridex.olislibrary_v3.view.OnSingleClickListener;
import com.jalridex.olislibrary_v3.view.ProgressBar.CircleProgressBar;
import com.jalridex.olislibrary_v3.view.RecyclerView.OlisLayoutManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jivesoftware.smack.packet.Message;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements OlisXmpp.OnMsgListener, ChildEventListener
{
    /**
     * Assigned in init and cleared in onDestroy, so it points at the live instance only between
     * those two calls and is null otherwise.
     */
    public static MainActivity mMainActivity;
    /**
     * Kept so the global failure listener in init shows at most one network alert at a time. A new
     * dialog is built only when this is null or no longer showing.
     */
    private AlertDialog ErrorDialog;
    /**
     * One shared Gson instance, used to parse every server JSON object in this class into model
     * types.
     */
    private final Gson gson = new Gson();

    /**
     * Measured once in init. initLayout uses it for the message nav bar height and the
     * scroll-to-top distance, so init must run before initLayout.
     */
    public static int StatusBarHeight;

    /**
     * Ads whose begintime/endtime window contains the current time, loaded by initAD. setAD walks
     * through them using position.
     */
    private List<ADORM> ADORMList;

    /**
     * Created in initFB. onActivityResult forwards every result to it, whatever the request code.
     */
    public static CallbackManager callbackManager;

    /**
     * Request code that onActivityResult compares against to pick out the Google sign-in result.
     */
    public static final int RC_SIGN_IN = 9001;

    /**
     * Built by initGoogle with an ID-token and email request. firebaseAuthWithGoogle depends on
     * that ID token to build its Firebase credential.
     */
    public static GoogleSignInClient mGoogleSignInClient;
    /**
     * Written only by the AccessTokenTracker callback, so it stays null until the first token
     * change after tracking starts.
     */
    public static AccessToken currentAccessToken;

    /**
     * Filled from the starclock array in GetBasicData. Entries are appended without clearing, so
     * every successful call adds to what is already there.
     */
    public ArrayList<StarClock> StarClockList = new ArrayList<>();

    /**
     * Child 0 shows a small image with text and child 1 a full-width banner. setAD picks the child
     * by whether the ad has a name.
     */
    @BindView(R.id.ADViewFlipper)
    ViewFlipper mADViewFlipper;
    @BindView(R.id.ADSmallImage)
    ImageView mADSmallImage;
    @BindView(R.id.ADText)
    TextView mADText;
    @BindView(R.id.ADImage)
    ImageView mADImage;

    //Basic Layout
    @BindView(R.id.KeyboardMask)
    View mKeyboardMask;
    @BindView(R.id.Root)
    View mRoot;
    @BindView(R.id.Content)
    View mContent;
    /**
     * Dragged sideways to open the content panel. FloatSpring moves it together with mContent.
     */
    @BindView(R.id.FloatButton)
    View mFloatButton;
    /**
     * Receives touches forwarded from the message list. A tap that moves less than 2 px scrolls
     * the messages to the top.
     */
    @BindView(R.id.ShowMsg)
    View mShowMsg;
    /**
     * Its AnimationDrawable is started in initLayout and stays visible until GetBasicData fades
     * mLoaderLayout out.
     */
    @BindView(R.id.Loader)
    ImageView mLoader;
    @BindView(R.id.LoaderLayout)
    View mLoaderLayout;
    @BindView(R.id.Play)
    ImageView mPlay;
    @BindView(R.id.Pause)
    ImageView mPause;
    /**
     * Started whenever playback is unmuted and the player is in front, and stopped when the
     * content panel covers it or the activity pauses.
     */
    @BindView(R.id.VisualizerView)
    public VisualizerView mVisualizerView;
    /**
     * Its value is the horizontal offset added to mContent and mFloatButton. 0 shows the player,
     * minus the screen width shows the content panel, and getPX(46) marks the message-list state
     * that isMsgShow tests for.
     */
    private Spring FloatSpring;

    private FirebaseAuth mAuth;
    /**
     * Reference to the current channel's notify node. initFirebase replaces it, and
     * toGoodViewFlipper writes new like entries under it.
     */
    private DatabaseReference mDatabase;

    /**
     * Started in initFB and stopped in onDestroy.
     */
    private AccessTokenTracker accessTokenTracker;
    /**
     * Request code sent with the overlay-permission settings screen in checkStarClockPermission.
     */
    private final int OVERLAY_PERMISSION_REQ_CODE = 2234;

    /**
     * Set from the basic-data response after the loader fades. showPopup shows its first entry
     * once and then clears it.
     */
    private JSONArray popup;

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    /**
     * Runs only once the service is bound. It returns the service to in-app mode: the status is
     * hidden, the visualizer runs unless muted, and both control drawables go back to frame 0
     * before the buttons are redrawn from the service's mute state.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        if (mRadioService != null)
        {
            // With this false, setRadioProgress stops pushing status updates to the service while
            // the activity is in front.
            isShowStatus = false;
            mRadioService.hideStatus();

            if (mVisualizerView != null && !mRadioService.getIsMute())
            {
                mVisualizerView.start();
            }

            ((AnimationDrawable) mPlay.getDrawable()).start();
            ((AnimationDrawable) mPlay.getDrawable()).stop();
            ((AnimationDrawable) mPlay.getDrawable()).selectDrawable(0);
            ((AnimationDrawable) mPause.getDrawable()).start();
            ((AnimationDrawable) mPause.getDrawable()).stop();
            ((AnimationDrawable) mPause.getDrawable()).selectDrawable(0);

            // The buttons follow the service's own mute flag rather than isMute, so they match
            // what is actually playing.
            if (mRadioService.getIsMute())
            {
                setMuteFromService();
            }
            else
            {
                setUnMuteFromService();
            }
        }

        // Also called here, so a pending popup appears whenever the activity comes back to the
        // foreground.
        showPopup();
    }

    /**
     * Stops the visualizer and, if the service is bound, hands it the DJ image and program name to
     * show while the activity is away. isShowStatus then lets setRadioProgress refresh that status
     * every minute.
     */
    @Override
    protected void onPause()
    {

        if (mVisualizerView != null)
        {
            mVisualizerView.stop();
        }

        if (mRadioService != null)
        {
            isShowStatus = true;
            // Needs mRadioDJ and mProgramName bound, which is safe here because init binds the
            // views in onCreate.
            mRadioService.setStatus(mRadioDJ.getDrawable(), String.valueOf(mProgramName.getText()));
        }

        super.onPause();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    /**
     * The order of calls matters. init binds the views that every later step touches. initFloat
     * creates FloatSpring, which initRecyclerView's scroll handling uses. GetBasicData must run
     * after those because its callback refreshes the views and starts playback.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        init();

        initXMPP();
        initGoogle();
        initFB();
        initLayout();
        initMsgLayout();
        initFloat();
        initRecyclerView();
        setNewsKeyboardListener();
        GoogleTool.sendView("播放頁面");

        // With no saved Channel this is a first launch. ChoiceDialog asks for a channel, and
        // GetBasicData then skips autoplay and the popup.
        isFirst = JAVATool.getRecord(this).getInt("Channel", -1) == -1;
        if (isFirst)
        {
            new ChoiceDialog().show(MainActivity.this, ChoiceDialog.class.getName());
        }

        GetBasicData();
        initWeatherTimer();
        // Pauses the radio when the network is lost and resumes it, unless the user muted, when it returns.
        registerReceiver(mInternetStateListener, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // A messaging token is fetched only while the stored push value is the string "-1". On
        // success it is saved and the user record is updated through API.UpdateUser, and the
        // isFinishing check drops a callback that arrives after the activity is closing.
        if("-1".equals(JAVATool.getPush(this)))
        {
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(task ->
                    {
                        if (!task.isSuccessful() || isFinishing())
                        {
                            return;
                        }

                        JAVATool.setPush(this, task.getResult());

                        API.UpdateUser(this);
                    });
        }

        // Both topics are dropped first and the first one is re-subscribed only when the push
        // preference, which defaults to true, is on. That way the subscription follows the
        // preference on every create.
        FirebaseMessaging.getInstance().unsubscribeFromTopic("best_android");
        FirebaseMessaging.getInstance().unsubscribeFromTopic("best_android_test");

        if(JAVATool.getRecord(getApplicationContext()).getBoolean("push", true))
        {
            FirebaseMessaging.getInstance().subscribeToTopic("best_android");
        }

        // On API 33 and later, posting notifications needs a runtime grant, which is requested on
        // every create.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{ Manifest.permission.POST_NOTIFICATIONS },
                    100
            );
        }

        // The callback is always enabled, so every back press goes through handleBackPressed
        // instead of the default finish.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true)
        {
            @Override
            public void handleOnBackPressed()
            {
                handleBackPressed();
            }
        });
    }

    /**
     * Dispatches on the type extra. 1 opens url in a Custom Tab, 2 switches to the news tab and
     * opens the single news item target_idx, and 3 switches to the gift tab and opens gift
     * target_idx. GetBasicData also calls this with getIntent() after the loader fades, so the
     * launch intent is handled the same way as a new one.
     */
    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);

        if (intent != null && intent.getExtras() != null && intent.getExtras().containsKey("type"))
        {
            Bundle b = intent.getExtras();
            Fragment mMainFragment = getSupportFragmentManager().findFragmentByTag(MainFragment.class.getName());
            switch (b.getString("type"))
            {
                case "1":
                    if (b.containsKey("url"))
                    {
                        new CustomTabsIntent.Builder().build().launchUrl(this, Uri.parse(b.getString("url")));
                        // Clearing the stored intent makes showPopup see no type 1 intent, so
                        // popups are allowed again, and a later replay from GetBasicData finds
                        // nothing to open.
                        setIntent(null);
                    }
                    break;
                case "2":
                    showContent();
                    if (mMainFragment != null)
                    {
                        ((MainFragment) mMainFragment).TabNews();

                        // The callback is dropped if the activity is finishing or the reply fails
                        // isJsonCode500. The detail fragment's tag gets a push prefix so it
                        // differs from the one an ad click adds.
                        API.GetSingleNews(b.getString("target_idx"), json ->
                        {
                            if(isFinishing() || !JAVATool.isJsonCode500(json))
                            {
                                return;
                            }
                            ArrayList<News> NewsList = new ArrayList<>();
                            NewsList.add(new Gson().fromJson(String.valueOf(json.optJSONObject("data")), News.class));
                            addFragment(NewsDetailFragment.newInstance(NewsList, 0), "push" + NewsDetailFragment.class.getName());
                        });
                    }
                    break;
                case "3":
                    showContent();
                    if (mMainFragment != null)
                    {
                        MainFragment mFragment = (MainFragment) mMainFragment;
                        // After switching to the gift tab, the entry at index 4 of MainList is
                        // cast to GiftFragment and asked to open the detail under a push-prefixed
                        // tag.
                        mFragment.TabGift();
                        ((GiftFragment) mFragment.MainList.get(4)).showGiftDetail(b.getString("target_idx"), "push" + GiftDetailFragment.class.getName());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Fetches the app's basic data and applies it in a fixed order. First contacts, fan pages and
     * audio/now-play URLs go to preferences, star clocks to StarClockList, and ads to the ADORM
     * table. Then ads, weather, channel, program progress and the overlay check are refreshed.
     * Last, the loader fades and playback or a popup starts.
     */
    public void GetBasicData()
    {
        if(isFinishing())
        {
            return;
        }

        API.GetBasicData(this, new JsonTool.OnJsonSuccessListener()
        {
            @Override
            public void onSuccess(JSONObject json) throws JSONException
            {
                if(isFinishing() || !JAVATool.isJsonCode500(json))
                {
                    return;
                }

                JSONObject data = json.optJSONObject("data");

                // Each field is stored with optString, so a missing key is saved as an empty
                // string rather than left unchanged.
                JSONObject info = data.optJSONObject("info");
                if (info != null)
                {
                    JAVATool.getRecordEditor(MainActivity.this)
                            .putString("contact1", info.optString("contact1"))
                            .putString("contact2", info.optString("contact2"))
                            .putString("contact3", info.optString("contact3"))
                            .putString("contact4", info.optString("contact4"))
                            .putString("fanpage1", info.optString("fanpage1"))
                            .putString("fanpage2", info.optString("fanpage2"))
                            .putString("fanpage3", info.optString("fanpage3"))
                            .putString("fanpage4", info.optString("fanpage4"))
                            .putString("audio_url", info.optString("audio_url"))
                            .putString("nowplay1", info.optString("nowplay1"))
                            .putString("nowplay2", info.optString("nowplay2"))
                            .putString("nowplay3", info.optString("nowplay3"))
                            .putString("nowplay4", info.optString("nowplay4"))
                            .apply();
                }

                JSONArray starclock = data.optJSONArray("starclock");

                if (starclock != null)
                {
                    for (int i = 0; i < starclock.length(); i++)
                    {
                        StarClockList.add(gson.fromJson(String.valueOf(starclock.getJSONObject(i)), StarClock.class));
                    }
                }

                JAVATool.getRecordEditor(MainActivity.this)
                        .putString("share_url", data.optString("share_url"))
                        .putString("service_mail", data.optString("service_mail"))
                        .apply();

                // Stored ads are replaced only when the array is present: deleteAll followed by
                // saveInTx. When the key is missing, the old rows stay and initAD below still
                // reads them.
                JSONArray advertisement = data.optJSONArray("advertisement");
                if (advertisement != null)
                {
                    ArrayList<ADORM> adList = new ArrayList<>();

                    for (int i = 0; i < advertisement.length(); i++)
                    {
                        adList.add(new ADORM(gson.fromJson(String.valueOf(advertisement.optJSONObject(i)), AD.class)));
                    }

                    ADORM.deleteAll(ADORM.class);
                    ADORM.saveInTx(adList);
                }

                // initAD reads the table just written. changedChannel loads the current program
                // and its messages. The progress loop polls until that program's times are known.
                initAD();

                initWeather();

                changedChannel();

                handler.post(RadioProgressRun);

                checkStarClockPermission();

                // After 1.2 s a spring runs from 0 to 1 (tension 40, friction 6, clamped so it
                // never overshoots) and fades the loader's alpha from 1 to 0.
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (mLoaderLayout != null)
                        {
                            SpringSystem mSpringSystem = SpringSystem.create();
                            mSpringSystem.createSpring()
                                    .setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(40, 6))
                                    .addListener(new SimpleSpringListener()
                                    {
                                        @Override
                                        public void onSpringUpdate(Spring spring)
                                        {
                                            if (mLoaderLayout != null)
                                            {
                                                mLoaderLayout.setAlpha((float) (1f - spring.getCurrentValue()));
                                            }
                                        }

                                        @Override
                                        public void onSpringAtRest(Spring spring)
                                        {
                                            super.onSpringAtRest(spring);
                                            if (mLoaderLayout != null)
                                            {
                                                // When the spring rests the loader is removed. A
                                                // surprise entry shows the birthday dialog instead
                                                // of starting playback. A first launch starts
                                                // nothing either, because ChoiceDialog is still
                                                // waiting for a channel.
                                                mLoaderLayout.setVisibility(View.GONE);

                                                if (data.has("surprise"))
                                                {
                                                    Surprise surprise = gson.fromJson(String.valueOf(data.optJSONObject("surprise")), Surprise.class);
                                                    BirthdayDialog.showInstance(MainActivity.this, surprise);
                                                }
                                                else if(!isFirst)
                                                {
                                                    playRadio();
                                                }

                                                // Stored even when it is not shown now, so a later
                                                // showPopup from onResume or playRadio can still
                                                // display it.
                                                MainActivity.this.popup = data.optJSONArray("popup");

                                                if(!isFirst && !data.has("surprise"))
                                                {
                                                    showPopup();
                                                }

                                                // Replays the launch intent so a push that opened
                                                // the app is handled only after the basic data is
                                                // loaded.
                                                onNewIntent(getIntent());
                                            }
                                        }
                                    })
                                    .setOvershootClampingEnabled(true)
                                    .setEndValue(1);
                        }
                    }
                }, 1200);
            }
        });

    }

    /**
     * Moves the child listener to the current channel's notify node. The old listener is removed
     * first so notifications are not delivered twice. The query orders by create_time starting at
     * begin_time, so only entries at or after that time reach onChildAdded.
     */
    private void initFirebase(long begin_time)
    {
        if (mDatabase != null)
        {
            mDatabase.removeEventListener(MainActivity.this);
        }

        // Channel defaults to 1 here, while onCreate treats a missing Channel as a first launch.
        int Channel = JAVATool.getRecord(this).getInt("Channel", 1);

        mDatabase = FirebaseDatabase.getInstance().getReference("best/" + Channel + "/notify");

        mDatabase.orderByChild("create_time").startAt(begin_time).addChildEventListener(this);
    }

    /**
     * Prompts only when AlarmType differs from its default stored value and the overlay permission
     * is not yet granted. The dialog cannot be cancelled by tapping outside it.
     */
    public void checkStarClockPermission()
    {
        //明星鬧鐘，才需要檢查
        if (!"電台鬧鐘".equals(JAVATool.getRecord(this).getString("AlarmType", "電台鬧鐘")) && !Settings.canDrawOverlays(this))
        {
            new AlertDialog.Builder(this)
                    .setTitle("提醒")
                    .setMessage("需授權「覆蓋其他應用程式」權限，以顯示明星鬧鐘相關介面")
                    .setPositiveButton("前往設定", (dialog, which) ->
                    {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent, OVERLAY_PERMISSION_REQ_CODE);
                        // The activity closes right after the settings screen opens. Choosing
                        // cancel only dismisses the dialog.
                        finish();
                    })
                    .setNegativeButton("取消", null)
                    .setCancelable(false)
                    .show();
        }
    }

    /**
     * Shows the first popup entry only when the current intent is not a type 1 push; type defaults
     * to "0" when absent. popup is cleared after showing, so later calls from onResume or
     * playRadio do not repeat it.
     */
    private void showPopup()
    {
        if (getIntent() == null || getIntent().getExtras() == null || !"1".equals(getIntent().getExtras().getString("type", "0")))
        {
            if (popup != null && popup.length() > 0)
            {
                // A screenshot of the current screen is passed along with the Popup model.
                PopupDialog.showInstance(MainActivity.this, gson.fromJson(String.valueOf(popup.optJSONObject(0)), Popup.class), JAVATool.getScreenShot(this));
                popup = null;
            }
        }
    }

    /**
     * Picks the player background from the time of day and the stored weather value, which
     * defaults to Sunny. Any value other than Rain, Sunny or Clouds leaves the background
     * unchanged. Returns early while the layout is unbound.
     */
    public void initWeather()
    {
        if (mRadioLayout == null)
        {
            return;
        }
        if (isMorning())
        {
            switch (JAVATool.getRecord(this).getString("weather", "Sunny"))
            {
                case "Rain":
                    mRadioLayout.setBackgroundResource(R.mipmap.morning_rainy);
                    break;
                case "Sunny":
                    mRadioLayout.setBackgroundResource(R.mipmap.morning_sunny);
                    break;
                case "Clouds":
                    mRadioLayout.setBackgroundResource(R.mipmap.morning_cloudy);
                    break;
            }
        }
        else
        {
            switch (JAVATool.getRecord(this).getString("weather", "Sunny"))
            {
                case "Rain":
                    mRadioLayout.setBackgroundResource(R.mipmap.night_rainy);
                    break;
                case "Sunny":
                    mRadioLayout.setBackgroundResource(R.mipmap.night_sunny);
                    break;
                case "Clouds":
                    mRadioLayout.setBackgroundResource(R.mipmap.night_cloudy);
                    break;
            }
        }
    }

    /**
     * Daytime is any hour from 6 up to but not including 18 of the time GlobalTimeTool returns.
     * For example, hour 17 counts as morning and hour 18 as night.
     */
    private boolean isMorning()
    {
        Calendar c = Calendar.getInstance();
        c.setTime(GlobalTimeTool.getGlobalTimeDate(-1L));
        int hour = c.get(Calendar.HOUR_OF_DAY);
        return hour >= 6 && hour < 18;
    }

    /**
     * Tears down what onCreate and later calls set up: the weather timer, the service binding,
     * every pending handler callback (which ends the ad rotation and the progress loop), the
     * Firebase listener, the token tracker, the connectivity receiver and the phone-state
     * listener.
     */
    @Override
    protected void onDestroy()
    {
        releaseTimer();

        if (mRadioService != null)
        {
            // The static reference is cleared before unbinding, so other calls see no service from
            // here on.
            mRadioService = null;
            unbindService(ServiceConn);
        }

        if (handler != null)
        {
            handler.removeCallbacksAndMessages(null);
        }

        if (mDatabase != null)
        {
            mDatabase.removeEventListener(this);
        }

        accessTokenTracker.stopTracking();
        unregisterReceiver(mInternetStateListener);
        ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        mMainActivity = null;
        super.onDestroy();
    }

    /**
     * Must run first in onCreate. It registers this instance, initialises OlisNumber before any
     * other OlisNumber call in this class, installs the global JSON listeners and binds the views.
     */
    private void init()
    {
        mMainActivity = this;

        OlisNumber.init(this, 375, 667);
        ImageTool.init(this);
        JJLog.setIsLog(false);
        JAVATool.setBehindStatusBar(this);

        // Every successful JSON reply passes through here. Only a reply that passes isJsonCode495
        // shows its msg text as an alert, and nothing happens once the activity is finishing.
        JsonTool.setStaticSuccessListener(jsonObject ->
        {
            if (isFinishing())
            {
                return;
            }

            if (!JAVATool.isJsonCode495(jsonObject))
            {
                return;
            }

            JAVATool.showAlert(this, jsonObject.optString("msg"));
        });

        // Every failed request lands here and shows one shared network-error alert. A new alert is
        // built only when none is showing.
        JsonTool.setStaticFailureListener(() ->
        {
            if (isFinishing())
            {
                return;
            }

            if (ErrorDialog == null || !ErrorDialog.isShowing())
            {
                ErrorDialog = JAVATool.showAlert(this, "無法偵測到網路連線");
                if (ErrorDialog != null)
                {
                    ErrorDialog.show();
                }
            }
        });

        GoogleTool.buildGoogleApiClient(this);
        GoogleTool.InitGATool(this, getString(R.string.google_app_id));

        StatusBarHeight = JAVATool.getStatusBarHeight(this);

        // Every @BindView field is null until this runs, so any method that touches views must run
        // after init.
        ButterKnife.bind(this);
        JAVATool.initViewGroupFromXML(mRoot);

        // Registered before initFloat adds MainFragment, so the first back-stack change is already
        // observed.
        addOnBackStackChangedListener();
    }

    /**
     * Google sign-in asks for an ID token for the web client id; firebaseAuthWithGoogle turns that
     * token into a Firebase credential.
     */
    private void initGoogle()
    {
        mAuth = FirebaseAuth.getInstance();

        mGoogleSignInClient = GoogleSignIn.getClient(this, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build());
    }

    /**
     * The SDK is initialised before the CallbackManager and the token tracker are created.
     */
    private void initFB()
    {
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();

        accessTokenTracker = new AccessTokenTracker()
        {
            @Override
            protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken)
            {
                MainActivity.currentAccessToken = currentAccessToken;
            }
        };

        accessTokenTracker.startTracking();
    }

    /**
     * Forwards every result to the Facebook callback manager. A Google sign-in result carrying an
     * account is handed to firebaseAuthWithGoogle, and an ApiException is only logged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        callbackManager.onActivityResult(requestCode, resultCode, data);

        // Result returned from launching the Intent from GoogleSignInClient.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN)
        {
            // The Task returned from this call is always completed, no need to attach a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try
            {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                if (account != null)
                {
                    firebaseAuthWithGoogle(account);
                }
            }
            catch (ApiException e)
            {
                JJLog.e("ddd", "Google sign in failed " + e.toString());
            }
        }
    }

    /**
     * Signs in to Firebase with the Google ID token, then registers the user with the server
     * through API.GoogleLogin. Only a reply that passes isJsonCode500 stores the uid and display
     * name and fires the pending API.loginListener, which is cleared after one use.
     */
    private void firebaseAuthWithGoogle(GoogleSignInAccount account)
    {
        JJLog.e("ddd", "firebaseAuthWithGoogle:" + account.getId());

        AuthCredential credential = GoogleAuthProvider.getCredential(account.getIdToken(), null);
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, task ->
                {
                    FirebaseUser user;
                    if (task.isSuccessful() && (user = mAuth.getCurrentUser()) != null)
                    {
                        API.GoogleLogin(MainActivity.this, user, json ->
                        {
                            if (isFinishing())
                            {
                                return;
                            }
                            if (!JAVATool.isJsonCode500(json))
                            {
                                return;
                            }

                            JAVATool.setFBID(MainActivity.this, user.getUid());
                            JAVATool.setName(MainActivity.this, user.getDisplayName());
                            Toast.makeText(MainActivity.this, "Google 登入成功！", Toast.LENGTH_SHORT).show();

                            if (API.loginListener != null)
                            {
                                API.loginListener.onSuccess(json);
                                API.loginListener = null;
                            }
                        });
                    }
                    else
                    {
                        // Reached when the Firebase task fails or returns no current user.
                        Toast.makeText(MainActivity.this, "Google 登入失敗！", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Sizes the player views from status-bar height and OlisNumber values. The message nav bar
     * gets the status-bar height plus getPX(44) and starts shifted up by its own height, so it is
     * hidden above the screen, and the message input starts getPX(50) lower.
     */
    private void initLayout()
    {
        // Scroll distance at which the message list covers the player. initMsgRecyclerViewScrolled
        // and the snapping logic both measure against it.
        scrollToTopDistance = OlisNumber.getPX(254 + 87) - StatusBarHeight;

        mRadioProgress.setForeColor(Color.WHITE);
        mRadioProgress.setBackColor(0x29ffffff);
        mRadioProgress.setBackProgress(100);
        mRadioProgress.setStrokeWidth(OlisNumber.getPX(10));

        mMsgNavLayout.getLayoutParams().height = StatusBarHeight + OlisNumber.getPX(44);
        mMsgNavLayout.setTranslationY(-mMsgNavLayout.getLayoutParams().height);

        mMsgLayout.setTranslationY(OlisNumber.getPX(50));

        // Leaves getPX(50) free on each side of the now-playing text.
        mRadioSong.setMaxWidth(OlisNumber.getScreenWidth() - OlisNumber.getPX(50 * 2));

        ((AnimationDrawable) mLoader.getDrawable()).start();
    }

    /**
     * Created while the activity is constructed on the main thread. It carries the ad rotation and
     * the progress loop, and onDestroy removes all of its callbacks.
     */
    private Handler handler = new Handler();

    @BindView(R.id.MsgRecyclerView)
    RecyclerView mMsgRecyclerView;
    @BindView(R.id.RadioDJ)
    ImageView mRadioDJ;
    @BindView(R.id.RadioLogo)
    ImageView mRadioLogo;
    @BindView(R.id.ProgramTime)
    TextView mProgramTime;
    @BindView(R.id.ProgramName)
    TextView mProgramName;
    @BindView(R.id.RadioProgress)
    CircleProgressBar mRadioProgress;
    @BindView(R.id.GoodViewFlipper)
    ViewFlipper mGoodViewFlipper;
    @BindView(R.id.GoodCount)
    TextView mGoodCount;
    @BindView(R.id.MsgEditText)
    EditText mMsgEditText;
    @BindView(R.id.DJName)
    TextView mDJName;

    @BindView(R.id.RadioCellLayout)
    View mRadioCellLayout;
    @BindView(R.id.RadioCellArrow)
    View mRadioCellArrow;
    @BindView(R.id.MsgLayout)
    View mMsgLayout;
    @BindView(R.id.MsgNavLayout)
    View mMsgNavLayout;
    @BindView(R.id.RadioSongLayout)
    View mRadioSongLayout;
    @BindView(R.id.RadioSongArrow)
    View mRadioSongArrow;

    @BindView(R.id.RadioSong)
    TextView mRadioSong;
    @BindView(R.id.RadioLayout)
    RelativeLayout mRadioLayout;

    /**
     * Head messages parsed from the news array. They are kept apart from the rest so that live
     * messages in OnMsg are inserted just below them.
     */
    private LinkedList<Msg> HeadList = new LinkedList<>();
    /**
     * Backing list of the message adapter. The first three entries are null placeholder rows, then
     * the head messages, then ordinary messages. resetMsg and OnMsg change it only while holding
     * its lock.
     */
    private final LinkedList<Msg> MsgList = new LinkedList<>();

    /**
     * Index into ADORMList of the ad setAD shows next.
     */
    private int position;
    private int scrollToTopDistance;
    /**
     * Vertical scroll of the message list, accumulated from onScrolled deltas and set directly by
     * smoothScrollTo. Every transition between player and message list is driven from it.
     */
    private float scrollY;

    /**
     * Sets up the message list that scrolls over the player. It seeds the three placeholder rows,
     * forwards touches to the player underneath, snaps to rest positions when scrolling stops, and
     * starts at offset getPX(24).
     */
    private void initRecyclerView()
    {
        MsgList.add(null);
        MsgList.add(null);
        MsgList.add(null);

        mMsgRecyclerView.setLayoutManager(new OlisLayoutManager(this));
        mMsgRecyclerView.setAdapter(new MsgRecyclerAdapter(MainActivity.this, MsgList));

        // While the messages are not in front, touches are also passed to the player layout so its
        // buttons keep working. Touches below getPX(254 + 87 + 27) also go to mShowMsg. Returning
        // false lets the list scroll as usual.
        mMsgRecyclerView.setOnTouchListener((v, event) ->
        {
            if (!isMsgShow())
            {
                mRadioLayout.dispatchTouchEvent(event);
                if (event.getY() > OlisNumber.getPX(254 + 87 + 27))
                {
                    mShowMsg.dispatchTouchEvent(event);
                }
            }
            return false;
        });

        mShowMsg.setOnTouchListener(new View.OnTouchListener()
        {
            private float x, y;

            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    x = event.getX();
                    y = event.getY();
                }
                else if (event.getAction() == MotionEvent.ACTION_UP)
                {
                    // Counts as a tap only when both axes moved less than getPX(2) between down
                    // and up.
                    if (Math.abs(event.getX() - x) < OlisNumber.getPX(2) && Math.abs(event.getY() - y) < OlisNumber.getPX(2))
                    {
                        smoothScrollTo(scrollToTopDistance);
                    }
                }
                return false;
            }
        });

        mMsgRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                scrollY += dy;

                initMsgRecyclerViewScrolled();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                // When scrolling stops short of the top, scrollY snaps. Above half of
                // scrollToTopDistance it goes to the top, above half of getPX(24) to getPX(24),
                // and otherwise to 0. For example, with a distance of 600 and getPX(24) of 48, 350
                // snaps to 600, 200 to 48 and 20 to 0.
                super.onScrollStateChanged(recyclerView, newState);

                if (mMsgRecyclerView == null || newState != RecyclerView.SCROLL_STATE_IDLE || scrollY > scrollToTopDistance)
                {
                    return;
                }

                if (scrollY > scrollToTopDistance / 2)
                {
                    smoothScrollTo(scrollToTopDistance);
                }
                else if (scrollY > OlisNumber.getPX(24) / 2)
                {
                    smoothScrollTo(OlisNumber.getPX(24));
                }
                else
                {
                    smoothScrollTo(0);
                }
            }
        });

        // Starts at getPX(24), the resting position where the radio cell row above the player is
        // hidden. Item 0 is placed at the negative offset so the list matches scrollY.
        scrollY = OlisNumber.getPX(24);
        ((LinearLayoutManager) mMsgRecyclerView.getLayoutManager()).scrollToPositionWithOffset(0, (int) -scrollY);
    }

    /**
     * Maps scrollY onto the layout. From 0 to getPX(24) the radio cell row fades in as its arrow
     * fades out and slides, and everything else is reset. Beyond that, the first call hides the
     * cell row, and later calls move the nav bar, input, ads and float button by how far scrollY
     * is toward scrollToTopDistance.
     */
    private void initMsgRecyclerViewScrolled()
    {
        if (scrollY <= OlisNumber.getPX(24))
        {
            mRadioCellLayout.setVisibility(View.VISIBLE);

            // Ranges over 0..1 here; for example, scrollY at half of getPX(24) gives 0.5, so the
            // arrow and the cell row are both half visible.
            float alpha = scrollY / OlisNumber.getPX(24);

            mRadioCellArrow.setTranslationY(OlisNumber.getPX(24) - scrollY);
            mRadioCellArrow.setAlpha(alpha);
            mRadioCellLayout.setAlpha(1 - alpha);

            // The float button is pulled back only when the content panel is closed, so scrolling
            // never shuts an open panel.
            if (!isShowContent())
            {
                FloatSpring.setEndValue(0f);
            }

            mMsgNavLayout.setTranslationY(-mMsgNavLayout.getLayoutParams().height);
            mMsgLayout.setTranslationY(OlisNumber.getPX(50));
            mADViewFlipper.setTranslationY(0f);

            // Dropping back into the player range always closes the keyboard opened for the
            // message input.
            JAVATool.hideKeyboard(MainActivity.this);
        }
        else
        {
            if (mRadioCellLayout.getVisibility() == View.VISIBLE)
            {
                mRadioCellArrow.setTranslationY(0f);
                mRadioCellArrow.setAlpha(1f);
                mRadioCellLayout.setAlpha(0f);
                mRadioCellLayout.setVisibility(View.GONE);
            }
            else if (scrollY <= scrollToTopDistance || mMsgNavLayout.getTranslationY() < 0f)
            {
                // Fraction of the way from getPX(24) to scrollToTopDistance, clamped to 0..1. The
                // second condition above gives a fling that jumps past the top one last clamped
                // update while the nav bar is still partly hidden.
                float offset = Math.max(0f, Math.min(1f, (scrollY - OlisNumber.getPX(24)) / (scrollToTopDistance - OlisNumber.getPX(24))));

                // Stays at 1 until offset passes 0.5, then falls to 0 at offset 1. For example,
                // offset 0.75 gives 0.5, so the nav bar and input stay hidden for the first half
                // of the scroll and slide in during the second.
                float NavAlpha = Math.max(0f, Math.min(1f, 2f - 2f * offset));

                // Reaches getPX(46) at offset 1, which is exactly the end value isMsgShow checks
                // for.
                FloatSpring.setEndValue(OlisNumber.getPX(46) * offset);
                mMsgNavLayout.setTranslationY(-mMsgNavLayout.getLayoutParams().height * NavAlpha);
                mMsgLayout.setTranslationY(OlisNumber.getPX(50) * NavAlpha);
                mADViewFlipper.setTranslationY(OlisNumber.getPX(27 + 48) * offset);
            }
        }
    }

    /**
     * Animates scrollY from its current value to y in 100 ms with an accelerating curve. Each
     * frame sets scrollY directly, reapplies the layout, and repositions item 0 at the matching
     * negative offset.
     */
    private void smoothScrollTo(int y)
    {
        if (mMsgRecyclerView != null)
        {
            LinearLayoutManager mLayoutManager = (LinearLayoutManager) mMsgRecyclerView.getLayoutManager();
            ValueAnimator va = ValueAnimator.ofInt((int) scrollY, y).setDuration(100);
            va.setInterpolator(new AccelerateInterpolator());
            va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
            {
                @Override
                public void onAnimationUpdate(ValueAnimator animation)
                {
                    if (mMsgRecyclerView != null)
                    {
                        scrollY = (int) (animation.getAnimatedValue());
                        initMsgRecyclerViewScrolled();
                        mLayoutManager.scrollToPositionWithOffset(0, (int) -scrollY);
                    }
                }
            });
            va.start();
        }
    }

    private boolean isKeyboardShow = false;

    /**
     * Tracks the soft keyboard. Opening it shows the touch mask (only while the content panel is
     * closed) and slides the like flipper away with GoodSpring. Closing brings the flipper back
     * only when the input is empty. Size changes pad the root's bottom, with negative values
     * clamped to 0.
     */
    private void setNewsKeyboardListener()
    {
        JAVATool.setNewsKeyboardListener(mRoot, new JAVATool.KeyboardListener()
        {
            @Override
            public void OnOpen()
            {
                isKeyboardShow = true;
                if (!isShowContent())
                {
                    mKeyboardMask.setVisibility(View.VISIBLE);
                }
                GoodSpring.setEndValue(1);
            }

            @Override
            public void OnClose()
            {
                isKeyboardShow = false;
                if (!isShowContent())
                {
                    mKeyboardMask.setVisibility(View.GONE);
                }
                if (JAVATool.isStringAllEmpty(mMsgEditText))
                {
                    GoodSpring.setEndValue(0);
                }
            }

            @Override
            public void OnChange(int dis)
            {
                if (mMsgLayout != null)
                {
                    mRoot.setPadding(0, 0, 0, Math.max(0, dis));
                    mRoot.requestLayout();
                }
            }
        });
    }

    @OnClick(R.id.KeyboardMask)
    public void KeyboardMask()
    {
        JAVATool.hideKeyboard(MainActivity.this);
    }

    /**
     * compareAndSet ignores taps while a play/pause animation is running. The flag is cleared only
     * in setMuteFromService and setUnMuteFromService. The drawable plays for 500 ms before the
     * mute state changes, and the callback is skipped if the view has been unbound by then.
     */
    @OnClick(R.id.Controler)
    public void Controler()
    {
        if (isAnimationing.compareAndSet(false, true))
        {
            if (mPlay.getVisibility() == View.VISIBLE)
            {
                GoogleTool.sendEvent("播放頁面", "Play", "");
                ((AnimationDrawable) mPlay.getDrawable()).start();

                new Handler(Looper.getMainLooper()).postDelayed(() ->
                {
                    if (mPlay != null)
                    {
                        setUnMute();
                    }
                }, 500);
            }
            else
            {
                GoogleTool.sendEvent("播放頁面", "Pause", "");
                ((AnimationDrawable) mPause.getDrawable()).start();

                new Handler(Looper.getMainLooper()).postDelayed(() ->
                {
                    if (mPlay != null)
                    {
                        setMute();
                    }
                }, 500);
            }
        }
    }

    /**
     * Guards Controler against a second tap before the buttons have been redrawn.
     */
    private final AtomicBoolean isAnimationing = new AtomicBoolean(false);

    /**
     * Redraws the controls for playback: pause button showing, animation reset, visualizer
     * running. It also clears the animation guard so the next tap is accepted.
     */
    public void setUnMuteFromService()
    {
        isAnimationing.set(false);

        mPlay.setVisibility(View.GONE);
        mPause.setVisibility(View.VISIBLE);

        resetControlerAnimation();

        if (mVisualizerView != null)
        {
            mVisualizerView.start();
        }
    }

    /**
     * Redraws the controls for the muted state and stops the visualizer. The guard is cleared as
     * in setUnMuteFromService.
     */
    public void setMuteFromService()
    {
        isAnimationing.set(false);

        mPlay.setVisibility(View.VISIBLE);
        mPause.setVisibility(View.GONE);

        resetControlerAnimation();

        if (mVisualizerView != null)
        {
            mVisualizerView.stop();
        }
    }

    /**
     * Records isMute and forwards to the service when bound. Before binding completes, only the
     * static flag changes.
     */
    public void setUnMute()
    {
        isMute = false;

        if (mRadioService != null)
        {
            mRadioService.setUnMute();
        }
    }

    public void setMute()
    {
        isMute = true;

        if (mRadioService != null)
        {
            mRadioService.setMute();
        }
    }

    /**
     * True when no channel was saved at launch; GetBasicData then skips autoplay and the popup.
     */
    private boolean isFirst;

    /**
     * Stops both control animations and shows frame 0, so the next tap plays each animation from
     * the start.
     */
    private void resetControlerAnimation()
    {
        ((AnimationDrawable) mPlay.getDrawable()).stop();
        ((AnimationDrawable) mPlay.getDrawable()).selectDrawable(0);

        ((AnimationDrawable) mPause.getDrawable()).stop();
        ((AnimationDrawable) mPause.getDrawable()).selectDrawable(0);
    }

    /**
     * Starts playback once; it returns early when the service is already bound. Otherwise it
     * listens for call state, applies the AutoPlay preference (default true), lets a BestAlarm
     * extra force unmute and passes it on, then binds the service. Until onServiceConnected runs,
     * mRadioService stays null.
     */
    public void playRadio()
    {
        // Called before the bound check, so every call gets a chance to show a pending popup.
        showPopup();

        if (mRadioService != null)
        {
            return;
        }

        // Calls pause and resume playback (OlisPhoneStateListener); listening needs READ_PHONE_STATE.
        PermissionListener phoneListener = new PermissionListener()
        {
            @Override
            public void onPermissionGranted()
            {
                ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions)
            {
            }
        };
        // The listener is attached right away when READ_PHONE_STATE is already granted, otherwise
        // after the user grants it. A denial leaves calls unobserved.
        if (TedPermission.isGranted(this, Manifest.permission.READ_PHONE_STATE)) phoneListener.onPermissionGranted();
        else TedPermission.with(this).setPermissions(Manifest.permission.READ_PHONE_STATE).setPermissionListener(phoneListener).check();

        if (JAVATool.getRecord(this).getBoolean("AutoPlay", true))
        {
            setUnMuteFromService();
            setUnMute();
        }
        else
        {
            setMuteFromService();
            setMute();
        }

        Bundle mBundle = new Bundle();

        if (getIntent() != null && getIntent().getExtras() != null)
        {
            if (getIntent().getExtras().containsKey("BestAlarm"))
            {
                mBundle.putString("BestAlarm", getIntent().getExtras().getString("BestAlarm"));
                // A BestAlarm launch plays with sound even when AutoPlay is off.
                setUnMute();
            }
        }

        // BIND_AUTO_CREATE starts the service if needed. The PLAY action and the extras travel
        // with the binding intent.
        bindService(
                new Intent(MainActivity.this, VitamioRadioService.class)
                        .setAction("com.best.action.PLAY")
                        .putExtras(mBundle),
                ServiceConn,
                Context.BIND_AUTO_CREATE);
    }

    /**
     * Set in onServiceConnected and cleared in onDestroy. Most methods here check it for null
     * before use.
     */
    public static VitamioRadioService mRadioService;
    private final OlisPhoneStateListener mPhoneStateListener = new OlisPhoneStateListener();
    private final OlisInternetStateListener mInternetStateListener = new OlisInternetStateListener();
    /**
     * The binder is cast to VitamioRadioService.LocalBinder to get the service instance.
     * onServiceDisconnected leaves the reference as it is.
     */
    private ServiceConnection ServiceConn = new ServiceConnection()
    {

        public void onServiceConnected(ComponentName className, IBinder service)
        {
            VitamioRadioService.LocalBinder binder = (VitamioRadioService.LocalBinder) service;
            mRadioService = binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName className)
        {
        }
    };

    /**
     * Program row airing now on the current channel, set by initRadioLayout. It stays null until a
     * matching row is found.
     */
    private ProgramItemORM mProgramItemORM;

    @OnClick(R.id.RadioDJ)
    public void RadioDJ()
    {
        // The DJ dialog opens only when the program row has both a DJ and a program.
        if (mProgramItemORM != null && mProgramItemORM.dj != null && mProgramItemORM.program != null)
        {
            GoogleTool.sendEvent("播放頁面", "DJ", mProgramItemORM.dj.idx + ", " + mProgramItemORM.dj.name);
            DJDialog.showInstance(this, mRadioDJ, mProgramItemORM, true);
        }
    }

    @OnClick(R.id.Share)
    public void Share()
    {
        if (mProgramItemORM != null && mProgramItemORM.program != null)
        {
            GoogleTool.sendEvent("播放頁面", "Share", mProgramItemORM.program.idx + ", " + mProgramItemORM.program.name);
            // The share link comes from share_url saved by GetBasicData and is empty if that was
            // never stored.
            JAVATool.intentToShare(this,
                    "我正在用好事聯播網 APP 收聽「" + mProgramItemORM.program.name + "」，一起下載來聽吧！",
                    JAVATool.getRecord(this).getString("share_url", ""));
        }
    }

    @BindView(R.id.StarProgram)
    View mStarProgram;
    @BindView(R.id.Star)
    ImageView mStar;
    @BindView(R.id.StarText)
    TextView mStarText;

    /**
     * Toggles the favourite on the server through DoLike or DisLike. Only a reply that passes
     * isJsonCode500 updates the local ProgramLikeORM row and the star widget.
     * resetProgramViewPager runs right away and again after the reply.
     */
    @OnClick(R.id.StarProgram)
    public void StarProgram()
    {
        if (mProgramItemORM != null)
        {
            if (mProgramItemORM.isStar())
            {
                GoogleTool.sendEvent("播放頁面", "Dislike", mProgramItemORM.programLabel());
                API.DisLike(this, mProgramItemORM.pidx, json ->
                {
                    // The current program can change while the request is pending, so a null check
                    // guards the callback.
                    if (mProgramItemORM == null)
                    {
                        return;
                    }
                    if (!JAVATool.isJsonCode500(json))
                    {
                        return;
                    }

                    ProgramLikeORM.deleteProgramLike(mProgramItemORM.pidx);

                    initIsStar();

                    resetProgramViewPager();
                });
            }
            else
            {
                GoogleTool.sendEvent("播放頁面", "Like", mProgramItemORM.programLabel());
                API.DoLike(this, mProgramItemORM.pidx, json ->
                {
                    if (mProgramItemORM == null)
                    {
                        return;
                    }
                    if (!JAVATool.isJsonCode500(json))
                    {
                        return;
                    }

                    ProgramLikeORM.saveProgramLike(mProgramItemORM.pidx);

                    initIsStar();

                    resetProgramViewPager();
                });
            }

            resetProgramViewPager();
        }
    }

    /**
     * Redraws the favourite button from isStar. The starred state uses a wider button (getPX(92.3)
     * against getPX(71)) and the active icon.
     */
    public void initIsStar()
    {
        if (mProgramItemORM != null)
        {
            if (mProgramItemORM.isStar())
            {
                mStarProgram.getLayoutParams().width = OlisNumber.getPX(90.3f + 2);
                mStar.setImageResource(R.mipmap.ic_star_active);
                mStarText.setText("已收藏");
            }
            else
            {
                mStarProgram.getLayoutParams().width = OlisNumber.getPX(69f + 2);
                mStar.setImageResource(R.mipmap.ic_star);
                mStarText.setText("收藏");
            }
        }
    }

    @OnClick(R.id.RadioLogo)
    public void RadioLogo()
    {
        ChoiceDialog.showInstance(this, JAVATool.getScreenShot(this));
    }

    /**
     * True only between onPause and onResume while the service is bound. It tells setRadioProgress
     * to keep the service's status current.
     */
    public static boolean isShowStatus = false;
    /**
     * Last mute state requested through setMute or setUnMute.
     */
    public static boolean isMute = false;

    /**
     * Applies the saved Channel. The service switches streams if bound, and channels 1 to 4 get
     * their logo while other values keep the current one. Then MainFragment's logo, the current
     * program and its messages are refreshed; resetMsg relies on the program initRadioLayout has
     * just loaded.
     */
    public void changedChannel()
    {
        if (mRadioService != null)
        {
            mRadioService.changeChannel();
        }

        if (mRadioLogo == null)
        {
            return;
        }

        switch (JAVATool.getRecord(this).getInt("Channel", 1))
        {
            case 1:
                mRadioLogo.setImageResource(R.mipmap.best989_logo);
                break;
            case 2:
                mRadioLogo.setImageResource(R.mipmap.best903_logo);
                break;
            case 3:
                mRadioLogo.setImageResource(R.mipmap.best983_logo);
                break;
            case 4:
                mRadioLogo.setImageResource(R.mipmap.best935_logo);
                break;
        }

        Fragment mMainFragment = getSupportFragmentManager().findFragmentByTag(MainFragment.class.getName());
        if (mMainFragment != null)
        {
            ((MainFragment) mMainFragment).initRadioLogo();
        }

        initRadioLayout();

        resetMsg();
    }

    public void resetProgramViewPager()
    {
        Fragment mMainFragment = getSupportFragmentManager().findFragmentByTag(MainFragment.class.getName());
        if (mMainFragment != null)
        {
            ((MainFragment) mMainFragment).resetProgramViewPager();
        }
    }

    /**
     * Polls every 3 s until beginTime and endTime are known, then updates the progress ring every
     * 60 s.
     */
    private Runnable RadioProgressRun = new Runnable()
    {
        @Override
        public void run()
        {
            if (beginTime == null || endTime == null)
            {
                handler.postDelayed(this, 3000);
            }
            else
            {
                setRadioProgress();
                handler.postDelayed(this, 60000);//每分鐘
            }
        }
    };

    /**
     * Air window of mProgramItemORM, parsed from its time strings. setRadioProgress needs both to
     * compute the fraction.
     */
    private Date beginTime, endTime;

    /**
     * Finds the program airing now on the current channel by comparing the stored begin_time and
     * end_time strings with the current time string. The earliest begin time wins if several
     * match. When none matches, the previous program and views stay as they are.
     */
    private void initRadioLayout()
    {
        if (isFinishing())
        {
            return;
        }

        String now = GlobalTimeTool.getGlobalTime(-1L);
        List<ProgramItemORM> list = ProgramItemORM.find(ProgramItemORM.class,
                "begin_time <= ? and end_time > ? and station = ?",
                new String[]{ now, now, String.valueOf(JAVATool.getRecord(this).getInt("Channel", 1)) },
                null,
                "begin_time",
                null);

        if (!list.isEmpty())
        {
            mProgramItemORM = list.get(0);
            beginTime = GlobalTimeTool.getGlobalTimeDate(mProgramItemORM.beginTime);
            endTime = GlobalTimeTool.getGlobalTimeDate(mProgramItemORM.endTime);

            setRadioProgress();

            // A placeholder DJ image is set first, so a program without a DJ does not keep showing
            // the previous one.
            mRadioDJ.setImageResource(R.mipmap.d4);
            if (mProgramItemORM.dj != null)
            {
                ImageTool.LoadCircleImage(mRadioDJ, mProgramItemORM.dj.imageUrl, Integer.MAX_VALUE, true);
                mDJName.setText(mProgramItemORM.dj.name);
            }
            // Shows characters 11 to 15 of each time string, the hour and minute when the string
            // has the form yyyy-MM-dd HH:mm:ss.
            mProgramTime.setText(String.format("%s — %s", mProgramItemORM.beginTime.substring(11, 16), mProgramItemORM.endTime.substring(11, 16)));

            if (mProgramItemORM.program != null)
            {
                mProgramName.setText(mProgramItemORM.program.name);
            }

            // A program item counts as liked when a preference named piidx plus its idx exists.
            // toGoodViewFlipper writes that preference.
            if (JAVATool.getRecord(this).getString("piidx" + mProgramItemORM.idx, "").equals(""))
            {
                mGoodViewFlipper.setDisplayedChild(0);
            }
            else
            {
                mGoodViewFlipper.setDisplayedChild(1);
            }
            initIsStar();
        }
    }

    /**
     * Updates the progress ring for the current program. Once now is past endTime, it logs through
     * the service, loads the next program, and resets the ring, like button and messages. While
     * the activity is away, it also refreshes the service status.
     */
    private void setRadioProgress()
    {
        if (mRadioProgress == null)
        {
            return;
        }

        Date now = GlobalTimeTool.getGlobalTimeDate("");
        if (now.after(endTime))//重新取一次
        {
            if (mRadioService != null)
            {
                mRadioService.CreateLog();
            }

            initRadioLayout();//重新取一次mProgramItemORM

            mRadioProgress.setProgress(0);
            mGoodViewFlipper.setDisplayedChild(0);

            resetMsg();
        }
        else
        {
            // Fraction of the air window already elapsed. For example, begin 10:00, end 12:00 and
            // now 10:30 give 30 / 120 = 0.25, so the ring animates to 25.
            float totalTime = endTime.getTime() - beginTime.getTime();
            float now_progress = now.getTime() - beginTime.getTime();
            float progress = now_progress / totalTime;
            mRadioProgress.setProgressWithAnimation(progress * 100);
        }

        if (mRadioService != null && isShowStatus)
        {
            mRadioService.setStatus(mRadioDJ.getDrawable(), String.valueOf(mProgramName.getText()));
        }
    }

    /**
     * Rebuilds the message list for the current program from the server. Under the list lock it
     * sets the three placeholders, then head messages from news, then messages from data, each
     * tagged with the current program. It also updates now-playing and the like count, then
     * re-attaches Firebase from the server's time.
     */
    private void resetMsg()
    {
        if (mProgramItemORM == null)
        {
            return;
        }

        API.GetCurrentProgramMsg(this, mProgramItemORM.idx, json ->
        {
            if (mRadioSong == null || MsgList == null || !JAVATool.isJsonCode500(json))
            {
                return;
            }

            synchronized (MsgList)
            {
                HeadList.clear();
                MsgList.clear();
                MsgList.add(null);
                MsgList.add(null);
                MsgList.add(null);

                JSONArray news = json.optJSONArray("news");
                JSONArray msg = json.optJSONArray("data");

                // Now-playing text and its arrow are hidden when the value is empty.
                mRadioSong.setText(json.optString("now_play"));

                boolean isEmpty = JAVATool.isStringEmpty(json.optString("now_play"));
                mRadioSongArrow.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                mRadioSongLayout.setVisibility(isEmpty ? View.GONE : View.VISIBLE);

                for (int i = 0, j = news.length(); i < j; i++)
                {
                    HeadList.add(gson.fromJson(String.valueOf(news.getJSONObject(i)), Msg.class).isHead(mProgramItemORM));
                }
                MsgList.addAll(HeadList);

                for (int i = 0, j = msg.length(); i < j; i++)
                {
                    MsgList.add(gson.fromJson(String.valueOf(msg.getJSONObject(i)), Msg.class).isDJ(mProgramItemORM));
                }

                if (mMsgRecyclerView != null)
                {
                    mMsgRecyclerView.getAdapter().notifyDataSetChanged();
                }

                mGoodCount.setText(json.optString("like_c") + " 個讚");

                // server_time becomes the query start, so only notifications created from this
                // point on are added to the fresh list.
                initFirebase(json.optLong("server_time"));
            }

        });
    }

    /**
     * GoodSpring maps 0..1 onto a downward shift of 0 up to the like flipper's height, clamped so
     * it never overshoots. The keyboard listener and toMsgSend drive it. The keyboard's send
     * action calls MsgSend, and returning false keeps the default action handling.
     */
    private void initMsgLayout()
    {
        GoodSpring = SpringSystem.create()
                .createSpring()
                .setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(50, 5))
                .addListener(new SimpleSpringListener()
                {
                    @Override
                    public void onSpringUpdate(Spring spring)
                    {
                        if (mGoodViewFlipper != null)
                        {
                            mGoodViewFlipper.setTranslationY((float) SpringUtil.mapValueFromRangeToRange(spring.getCurrentValue(), 0.0, 1.0,
                                    0.0, mGoodViewFlipper.getLayoutParams().height));
                        }
                    }
                })
                .setOvershootClampingEnabled(true);

        mMsgEditText.setOnEditorActionListener((v, actionId, event) ->
        {
            if (actionId == EditorInfo.IME_ACTION_SEND)
            {
                MsgSend();
            }
            return false;
        });
    }

    /**
     * Acts only while the flipper shows the not-yet-liked child. A user who has not logged in is
     * prompted once (tracked by GoodFBCheck). Logging in goes on to like afterwards, and declining
     * likes right away.
     */
    @OnClick(R.id.GoodViewFlipper)
    public void GoodViewFlipper()
    {
        if (mProgramItemORM == null)
        {
            return;
        }

        if (mGoodViewFlipper.getDisplayedChild() == 0)
        {
            if (!JAVATool.isHaveFBID(this) && !JAVATool.getRecord(this).getBoolean("GoodFBCheck", false))
            {
                JAVATool.getRecordEditor(this).putBoolean("GoodFBCheck", true).apply();
                JAVATool.showAlert(this, "趕快登入～才能參加刮刮樂抽獎，生日時還會有明星給你的生日驚喜喔！",
                        (dialog, which) -> API.Login(MainActivity.this, json -> toGoodViewFlipper()),
                        (dialog, which) -> toGoodViewFlipper());
            }
            else
            {
                toGoodViewFlipper();
            }
        }
    }

    /**
     * Likes the current program item. idx is captured first so the callback stores the right key
     * even if the program changes meanwhile. On success it records the like, pushes a notify entry
     * for the other listeners, and shows the new count and the liked child.
     */
    private void toGoodViewFlipper()
    {
        GoogleTool.sendEvent("播放頁面", "給讚", mProgramItemORM.programLabel());

        String idx = mProgramItemORM.idx;
        API.LikeProgramItem(this, idx, json ->
        {
            if (mGoodViewFlipper == null || !JAVATool.isJsonCode500(json))
            {
                return;
            }
            JAVATool.getRecordEditor(this).putString("piidx" + idx, idx).apply();

            if (mDatabase != null)
            {
                // push() produces a new unique key under the channel's notify node. The
                // create_time and msg children written there reach every listener through
                // onChildAdded and then OnMsg.
                String transno = mDatabase.push().getKey();
                Map<String, Object> update = new HashMap<>();
                update.put(transno + "/create_time", json.optLong("create_time"));
                update.put(transno + "/msg", json.optString("data"));
                mDatabase.updateChildren(update);
            }

            mGoodCount.setText(json.optString("like_c") + " 個讚");
            mGoodViewFlipper.setDisplayedChild(1);
        });
    }

    /**
     * Empty input is ignored. Logged-in users send at once. Otherwise MsgFBCheck is set and a
     * login prompt appears on every attempt, where login sends afterwards and declining sends
     * nothing.
     */
    @OnClick(R.id.MsgSend)
    public void MsgSend()
    {
        if (JAVATool.isStringAllEmpty(mMsgEditText))
        {
            return;
        }
        if (JAVATool.isHaveFBID(this))
        {
            toMsgSend();
        }
        else
        {
            JAVATool.getRecordEditor(this).putBoolean("MsgFBCheck", true).apply();
            JAVATool.showAlert(this, "趕快登入～生日時會有明星給你的生日驚喜喔！",
                    new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            API.Login(MainActivity.this, new JsonTool.OnJsonSuccessListener()
                            {
                                @Override
                                public void onSuccess(JSONObject response) throws JSONException
                                {
                                    toMsgSend();
                                }
                            });
                        }
                    },
                    new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {

                        }
                    });
        }
    }


    /**
     * Sends the input text and ignores the reply. The field is cleared at once, the list scrolls
     * to the top, and the like flipper returns unless the keyboard is still open.
     */
    private void toMsgSend()
    {
        API.SendMsg(this, String.valueOf(mMsgEditText.getText()), json -> json.optInt("code"));
        mMsgEditText.setText("");

        //捲到主頁面
        smoothScrollTo(scrollToTopDistance);

        if (!isKeyboardShow)
        {
            GoodSpring.setEndValue(0);
        }
    }

    /**
     * Adds the fragment into R.id.Content on the back stack with slide-in and slide-out animators
     * for enter, exit, pop-enter and pop-exit.
     */
    public void addFragment(Fragment fragment, String tag)
    {
        JAVATool.addFragmentAddToBackStack(getSupportFragmentManager(), R.id.Content,
                fragment, tag,
                R.animator.slide_right_in,
                R.animator.slide_left_out,
                R.animator.slide_left_in,
                R.animator.slide_right_out);
    }

    /**
     * After every back-stack change the top fragment is shown again, so a fragment hidden by an
     * earlier transaction becomes visible once it is back on top.
     */
    private void addOnBackStackChangedListener()
    {
        getSupportFragmentManager().addOnBackStackChangedListener(() ->
        {
            Fragment mLastFragment = JAVATool.getLastFragmentFromBackEntry(getSupportFragmentManager());
            if (mLastFragment != null)
            {
                getSupportFragmentManager().beginTransaction().show(mLastFragment).commitAllowingStateLoss();
            }
        });
    }

    /**
     * Scrolls the message list back down to the getPX(24) resting position.
     */
    @OnClick(R.id.MsgNavBack)
    public void MsgNavBack()
    {
        smoothScrollTo(OlisNumber.getPX(24));
    }

    /**
     * Back first closes the message list, then pops added fragments, then closes the content
     * panel, and only then asks for a second press to exit. The count check keeps the bottom
     * MainFragment entry from being popped.
     */
    public void handleBackPressed()
    {
        if (isMsgShow())
        {
            MsgNavBack();
        }
        else
        {
            if (getSupportFragmentManager().getBackStackEntryCount() > 1)
            {
                getSupportFragmentManager().popBackStack();
            }
            else
            {
                if (isShowContent())
                {
                    hideContent();
                }
                else
                {
                    onBackToLeave();
                }
            }
        }
    }

    private long back_pressed;

    /**
     * Exits when two presses fall within 2000 ms. For example, presses at 0 and 1500 ms exit,
     * while a press at 2500 ms only shows the toast again, because each press resets back_pressed.
     */
    private void onBackToLeave()
    {
        if (back_pressed + 2000 > System.currentTimeMillis())
        {
            finish();
        }
        else
        {
            Toast.makeText(this, "再按一次退出程式", Toast.LENGTH_SHORT).show();
        }

        back_pressed = System.currentTimeMillis();
    }

    /**
     * Compares the exact end value that initMsgRecyclerViewScrolled sets at offset 1 and that
     * hideFloatButton sets.
     */
    private boolean isMsgShow()
    {
        return FloatSpring.getEndValue() == OlisNumber.getPX(46);
    }

    /**
     * Builds the sliding content panel. It starts one screen width off to the right, and
     * MainFragment is added as the bottom back-stack entry. FloatSpring's value is added to the
     * panel's base translation and applied directly to the float button.
     */
    private void initFloat()
    {
        mContent.setTranslationX(OlisNumber.getScreenWidth());

        addFragment(new MainFragment(), MainFragment.class.getName());

        FloatSpring = SpringSystem.create().createSpring()
                .setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(50, 6))
                .addListener(new SimpleSpringListener()
                {
                    @Override
                    public void onSpringUpdate(Spring spring)
                    {
                        if (mContent != null)
                        {
                            float offset = (float) spring.getCurrentValue();
                            mContent.setTranslationX(OlisNumber.getScreenWidth() + offset);

                            mFloatButton.setTranslationX(offset);
                        }
                    }
                })
                .setOvershootClampingEnabled(true);

        mFloatButton.setOnTouchListener(new View.OnTouchListener()
        {
            private float downX;

            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The spring's target follows the finger's horizontal distance from the
                        // touch-down point, so dragging left pulls the panel in.
                        FloatSpring.setEndValue(event.getRawX() - downX);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // A release counts as a tap when it moved less than 5 px, or as an open
                        // when the target is further left than a third of the screen. For example,
                        // on a 1080 px screen a 400 px drag left opens the panel and a 300 px drag
                        // closes it.
                        if (Math.abs(event.getRawX() - downX) < 5 || -FloatSpring.getEndValue() > OlisNumber.getScreenWidth() / 3)
                        {
                            showContent();
                        }
                        else
                        {
                            hideContent();
                        }
                        break;
                }
                return true;
            }
        });

    }

    /**
     * Opens the content panel by setting the spring to minus the screen width, which brings its
     * translation to 0. The visualizer stops while it is covered, and a screen view for the
     * current tab (0 to 3) is logged.
     */
    public void showContent()
    {
        if (mVisualizerView != null)
        {
            mVisualizerView.stop();
        }

        if (FloatSpring != null)
        {
            Fragment mMainFragment = getSupportFragmentManager().findFragmentByTag(MainFragment.class.getName());
            if (mMainFragment != null)
            {
                switch (((MainFragment) mMainFragment).mMainViewPager.getCurrentItem())
                {
                    case 0:
                        GoogleTool.sendView("搶先報");
                        break;
                    case 1:
                        GoogleTool.sendView("節目表");
                        break;
                    case 2:
                        GoogleTool.sendView("好歌榜");
                        break;
                    case 3:
                        GoogleTool.sendView("好事刮刮樂");
                        break;
                }
            }

            FloatSpring.setEndValue(-OlisNumber.getScreenWidth());
        }
    }

    /**
     * Restarts the visualizer if sound is playing. When the message list was in front, the float
     * button goes back to getPX(46) instead of 0, so isMsgShow stays true.
     */
    public void hideContent()
    {
        if (mVisualizerView != null)
        {
            if (mRadioService != null && !mRadioService.getIsMute())
            {
                mVisualizerView.start();
            }
        }

        if (isMsgShow())
        {
            hideFloatButton();
        }
        else
        {
            if (FloatSpring != null)
            {
                FloatSpring.setEndValue(0f);
            }
        }
    }

    public void hideFloatButton()
    {
        if (FloatSpring != null)
        {
            FloatSpring.setEndValue(OlisNumber.getPX(46));
        }
    }

    /**
     * Any translation less than the screen width counts as showing, including a panel halfway
     * through a drag.
     */
    private boolean isShowContent()
    {
        return mContent != null && mContent.getTranslationX() < OlisNumber.getScreenWidth();
    }

    /**
     * Handles notify payloads, whether pushed by this device or others. Code 65 inserts a message
     * for the current program, 70 updates now-playing for the current channel, and 75 updates the
     * like count and floats a like bubble. Payloads without a code, or with other codes, are
     * ignored.
     */
    public void OnMsg(String s)
    {
        JJLog.e("msg " + s);
        try
        {
            JSONObject json = new JSONObject(s);
            if (!json.has("code"))
            {
                return;
            }

            JSONObject data = json.optJSONObject("data");

            switch (json.optInt("code"))
            {
                case 65:
                    // Messages are dropped until resetMsg has built the list and a program is
                    // known.
                    if (MsgList == null || MsgList.size() < 3 || mProgramItemORM == null)
                    {
                        return;
                    }

                    synchronized (MsgList)
                    {
                        Msg msg = gson.fromJson(String.valueOf(data), Msg.class).isDJ(mProgramItemORM);

                        // Messages for another program are dropped.
                        if (mProgramItemORM.pidx.equals(msg.pidx))
                        {
                            // after the three placeholder rows and the head messages
                            MsgList.add(HeadList.size() + 3, msg);
                            mMsgRecyclerView.getAdapter().notifyDataSetChanged();
                        }
                    }

                    break;
                case 70:
                    // The station field is compared as text with the saved Channel, which is -1
                    // when none is saved.
                    if (String.valueOf(JAVATool.getRecord(this).getInt("Channel", -1)).equals(data.optString("station")))
                    {
                        mRadioSong.setText(data.optString("now_play"));

                        boolean isEmpty = JAVATool.isStringEmpty(data.optString("now_play"));
                        mRadioSongArrow.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                        mRadioSongLayout.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                    }
                    break;
                case 75:
                    if (mRoot == null || mProgramItemORM == null)
                    {
                        return;
                    }

                    if (mProgramItemORM.pidx.equals(data.optString("pidx")))
                    {
                        mGoodCount.setText(data.optString("like_c") + " 個讚");
                        GoodAddOne(data.optString("image"));
                    }

                    break;
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    @BindView(R.id.GoodParent)
    RelativeLayout mGoodParent;
    /**
     * Created in initMsgLayout; its value hides or shows the like flipper.
     */
    private Spring GoodSpring;

    /**
     * Floats a like bubble only while the message list is in front. A failed image load still
     * shows a bubble, using the default avatar.
     */
    private void GoodAddOne(String photo)
    {
        if (!isMsgShow())
        {
            return;
        }

        ImageTool.getInstance().loadImage(photo, new SimpleImageLoadingListener()
        {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
            {
                super.onLoadingComplete(imageUri, view, loadedImage);
                toGoodAddOne(loadedImage);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason)
            {
                super.onLoadingFailed(imageUri, view, failReason);
                toGoodAddOne(null);
            }
        });
    }

    /**
     * Inflates one like bubble at the bottom right of mGoodParent. A spring scales and fades it in
     * while it rises getPX(36), then it fades out over 300 ms while rising to getPX(90) and
     * removes itself. Each call adds its own view, so several bubbles can overlap.
     */
    private void toGoodAddOne(Bitmap loadedImage)
    {
        if (mRoot == null)
        {
            return;
        }

        View GoodView = View.inflate(this, R.layout.layout_good, null);
        JAVATool.initViewGroupFromXML(GoodView);

        GoodView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        ((RelativeLayout.LayoutParams) GoodView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ((RelativeLayout.LayoutParams) GoodView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ((RelativeLayout.LayoutParams) GoodView.getLayoutParams()).rightMargin = OlisNumber.getPX(18);

        CircleImageView mImage = GoodView.findViewById(R.id.Image);

        mImage.setBorderColor(0x18000000);
        mImage.setBorderWidth(OlisNumber.getPX(1));

        if (loadedImage != null)
        {
            mImage.setImageBitmap(loadedImage);
        }
        else
        {
            mImage.setImageResource(R.mipmap.default_avatar);
        }

        mGoodParent.addView(GoodView);

        SpringSystem.create().createSpring().setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(40, 6)).addListener(new SimpleSpringListener()
        {
            @Override
            public void onSpringUpdate(Spring spring)
            {
                if (GoodView != null)
                {
                    double offset = spring.getCurrentValue();
                    ViewTools.setScale(GoodView, (float) offset);
                    GoodView.setAlpha((float) offset);

                    GoodView.setTranslationY((float) SpringUtil.mapValueFromRangeToRange(offset, 0.0, 1.0,
                            0.0, -OlisNumber.getPX(18 * 2)));
                }
            }

            @Override
            public void onSpringAtRest(Spring spring)
            {
                super.onSpringAtRest(spring);
                if (GoodView != null)
                {
                    GoodView.animate().alpha(0).translationY(-OlisNumber.getPX(18 * 5)).setDuration(300).setListener(new AnimatorListenerAdapter()
                    {
                        @Override
                        public void onAnimationEnd(Animator animation)
                        {
                            super.onAnimationEnd(animation);

                            if (mGoodParent != null)
                            {
                                mGoodParent.removeView(GoodView);
                            }
                        }
                    });
                }
            }
        }).setEndValue(1);
    }

    /**
     * Both song-list buttons open the same DJ dialog with the extra true flag. Only the logged
     * event label differs, and nothing opens without a DJ and program.
     */
    @OnClick({R.id.NavSongList, R.id.SongList})
    public void NavSong(View v)
    {
        if (mProgramItemORM == null || mProgramItemORM.dj == null || mProgramItemORM.program == null)
        {
            return;
        }
        switch (v.getId())
        {
            case R.id.NavSongList:
                GoogleTool.sendEvent("歌單", "Nav", mProgramItemORM.dj.idx + ", " + mProgramItemORM.dj.name);
                break;
            case R.id.SongList:
                GoogleTool.sendEvent("歌單", "HomePage", mProgramItemORM.dj.idx + ", " + mProgramItemORM.dj.name);
                break;
        }
        DJDialog.showInstance(this, mRadioDJ, mProgramItemORM, true, true);

    }

    /**
     * Loads the ads whose begintime/endtime window contains the current time string, lets
     * MainFragment refresh its own ads, and starts the rotation.
     */
    private void initAD()
    {
        String now = GlobalTimeTool.getGlobalTime(-1L);
        ADORMList = ADORM.find(ADORM.class, "begintime <= ? and endtime > ?", new String[]{ now, now });

        Fragment mMainFragment = getSupportFragmentManager().findFragmentByTag(MainFragment.class.getName());
        if (mMainFragment != null)
        {
            ((MainFragment) mMainFragment).initAD();
        }

        setAD();
    }

    /**
     * Shows the ad at position: a banner when it has no name, otherwise a small image with text.
     * After showTime seconds it advances position, wrapping to 0, and shows the next ad only when
     * more than one exists. For example, a showTime of "5" waits 5000 ms.
     */
    private void setAD()
    {
        if (ADORMList == null || ADORMList.isEmpty())
        {
            // No current ads leaves the banner child showing with whatever image it already has.
            mADViewFlipper.setDisplayedChild(1);
            return;
        }

        final ADORM mAD = ADORMList.get(position);
        if (JAVATool.isStringEmpty(mAD.name))
        {
            mADViewFlipper.setDisplayedChild(1);
            mADImage.setImageDrawable(null);
            ImageTool.LoadImage(mADImage, mAD.bannerUrl);
        }
        else
        {
            mADViewFlipper.setDisplayedChild(0);
            mADSmallImage.setImageDrawable(null);
            ImageTool.LoadImage(mADSmallImage, mAD.bannerUrl);
            mADText.setText(mAD.name);
        }

        mADViewFlipper.setOnClickListener(getADClick(mAD));

        handler.postDelayed(() ->
        {
            if (mADSmallImage != null)
            {
                if (++position >= ADORMList.size())
                {
                    position = 0;
                }
                if (ADORMList.size() > 1)
                {
                    setAD();
                }
            }
        }, Integer.parseInt(mAD.showTime) * 1000);
    }

    /**
     * Click handler for one ad. adType 1 opens a news detail, 2 a gift detail, and 3 the ad's link
     * in a WebViewDialog. Any other type only logs the click.
     */
    public OnSingleClickListener getADClick(ADORM mAD)
    {
        return new OnSingleClickListener()
        {
            @Override
            public void onSingleClick(View v)
            {
                GoogleTool.sendEvent("AD", "點擊", mAD.idx + ", " + mAD.name);
                Fragment mMainFragment = getSupportFragmentManager().findFragmentByTag(MainFragment.class.getName());
                switch (mAD.adType)
                {
                    case "1":
                        showContent();
                        if (mMainFragment != null)
                        {
                            ((MainFragment) mMainFragment).TabNews();
                            API.GetSingleNews(mAD.targetIdx, json ->
                            {
                                if (json == null || !JAVATool.isJsonCode500(json))
                                {
                                    return;
                                }
                                ArrayList<News> NewsList = new ArrayList<>();
                                NewsList.add(new Gson().fromJson(String.valueOf(json.optJSONObject("data")), News.class));
                                addFragment(NewsDetailFragment.newInstance(NewsList, 0), NewsDetailFragment.class.getName());
                            });
                        }
                        break;
                    case "2":
                        showContent();
                        if (mMainFragment != null)
                        {
                            MainFragment mFragment = (MainFragment) mMainFragment;
                            mFragment.TabGift();
                            ((GiftFragment) mFragment.MainList.get(4)).showGiftDetail(mAD.targetIdx);
                        }
                        break;
                    case "3":
                        WebViewDialog.showInstance(MainActivity.this, 0xff4dd0e1, mAD.link, false);
                        break;
                }
            }
        };
    }

    private Timer mTimer;

    /**
     * Refreshes the weather every 30 minutes (1,800,000 ms), first after one full interval. The
     * Timer runs on its own thread, so the request goes through runOnUiThread.
     */
    private void initWeatherTimer()
    {
        releaseTimer();
        mTimer = new Timer();
        mTimer.schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                if (isFinishing())
                {
                    return;
                }
                runOnUiThread(() -> API.GetWeather(MainActivity.this));
            }
        }, 1800000, 1800000);
    }

    /**
     * Cancels and forgets the timer. initWeatherTimer and onDestroy both call it, so at most one
     * timer runs at a time.
     */
    private void releaseTimer()
    {
        if (mTimer != null)
        {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Every new entry under the notify node that carries a msg child is URL-decoded once as UTF-8
     * and handled by OnMsg, like any other payload.
     */
    @Override
    public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s)
    {
        JJLog.e("dataSnapshot " + dataSnapshot.toString());

        if (dataSnapshot.hasChild("msg"))
        {
            //拿掉第一層轉換的utf8
            try
            {
                OnMsg(URLDecoder.decode(dataSnapshot.child("msg").getValue().toString(), "UTF-8"));
            }
            catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only additions matter; changed, removed and moved entries are ignored, as are cancellations.
     */
    @Override
    public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s)
    {

    }

    @Override
    public void onChildRemoved(@NonNull DataSnapshot dataSnapshot)
    {

    }

    @Override
    public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s)
    {

    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError)
    {

    }

    private void initXMPP()
    {

    }

    @Override
    public void OnMsg(Message packet)
    {

    }
}
