/*
 * Drives the news tab of MainActivity: the list with its paging, the detail pages, comments, voice
 * messages and votes. openNews launches on channel 1, opens the panel and waits for the
 * NewsFragment list. openDetail then taps a row and waits for the NewsDetailPage whose news idx
 * matches. Tests compare what is shown with backend records fetched through api(), and they run
 * permission screens and the video activity by hand from captured intents. The fields a and
 * launched are set by openNews, so page, fragment and shownView need it to run first.
 */
package com.jalridex.best;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.jalridex.best.App.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gun0912.tedpermission.TedPermissionActivity;
import com.jalridex.best.Dialog.EditNameCellDialog;
import com.jalridex.best.Dialog.NewsMsgDialog;
import com.jalridex.best.Dialog.RecordDialog;
import com.jalridex.best.Fragment.MainFragment;
import com.jalridex.best.Fragment.NewsDetailFragment;
import com.jalridex.best.Fragment.NewsFragment;
import com.jalridex.best.Fragment.VoteSongFragment;
import com.jalridex.best.Model.News;
import com.jalridex.best.Page.NewsDetailPage;
import com.jalridex.olislibrary_v3.tool.JAVATool;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** J11 news list, detail, share, video; J12 comment, voice message, vote: float button, News tab. */
@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<? extends Activity> launched;
    /**
     * The activity launched by openNews. The lookup helpers read it.
     */
    private MainActivity a;

    private RecyclerView openNews(boolean loggedIn) throws Exception {
        storeChannel(1);
        JAVATool.getRecordEditor(app).putBoolean("AutoPlay", false).commit(); // J3 covers playback
        // A stored FB id stands for a logged-in user, which is why the tests that pass true see no
        // login prompt.
        if (loggedIn) JAVATool.setFBID(app, "fb1");
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET); // granted at install
        launched = App.launch();
        a = (MainActivity) launched.get();
        openPanel(a);
        // The news list is item 0 of MainFragment's MainList. Its RecyclerView field is read
        // directly once it has rows.
        NewsFragment news = (NewsFragment) ((MainFragment) fragment(MainFragment.class)).MainList.get(0);
        until(() -> news.mNewsRecyclerView != null && news.mNewsRecyclerView.getChildCount() > 0);
        return news.mNewsRecyclerView;
    }

    private RecyclerView openDetail(RecyclerView list, int row, String idx) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // rows take no tap in the first 500 ms
        // The row is found by adapter position, so it must already be bound on screen.
        tap(list.findViewHolderForAdapterPosition(row).itemView);
        until(() -> page(idx) != null && page(idx).getChildCount() > 0);
        return page(idx);
    }

    private RecyclerView page(String idx) {
        // Searches the child fragments of every top-level fragment for the NewsDetailPage whose
        // news argument has this idx and whose view exists, then returns that page's list. The
        // result is null until the page is created.
        for (Fragment detail : a.getSupportFragmentManager().getFragments())
            for (Fragment f : detail.getChildFragmentManager().getFragments())
                if (f instanceof NewsDetailPage && f.getView() != null && idx.equals(((News) f.getArguments().getParcelable("news")).idx))
                    return f.getView().findViewById(R.id.NewsDetailRecyclerView);
        return null;
    }

    private Fragment fragment(Class<?> type) {
        return a.getSupportFragmentManager().findFragmentByTag(type.getName());
    }

    /** A fragment's view once shown and its opening animation run. */
    private View shownView(Class<? extends Fragment> type) {
        until(() -> fragment(type) != null && fragment(type).getView() != null);
        // The wait only checks that the view exists. The extra second of main-looper time lets the
        // posted animation run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return fragment(type).getView();
    }

    /** The record button: its permission screen opens and lets the allowed mic through. */
    private void micTap(View button) {
        shadowOf(app).clearNextStartedActivities();
        tap(button);
        // The permission screen does not run by itself. Building it from the captured intent runs
        // its check against the permissions the app was granted.
        Robolectric.buildActivity(TedPermissionActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        run(100);
    }

    private static String shown() { // the dialogs on screen
        String out = "";
        // Only dialogs still showing are joined, so a dismissed prompt does not satisfy a later
        // check.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) out += texts(d.getWindow().getDecorView());
        return out;
    }

    private static JSONArray comments(String nidx) throws Exception {
        return api("News/GetNewsMsg", "nidx=" + nidx).getJSONArray("data");
    }

    private static int votes() throws Exception {
        // Returns the total field of news 4's vote_result.
        return api("News/GetNewsVoteResult", "nidx=4").getJSONObject("vote_result").getInt("total");
    }

    private void fillNameCell(String name, String cell) {
        View d = shownView(EditNameCellDialog.class);
        ((EditText) d.findViewById(R.id.EditName)).setText(name);
        ((EditText) d.findViewById(R.id.EditCell)).setText(cell);
        tap(d.findViewById(R.id.Confirm));
    }

    /** News 4's vote: nothing sent unchosen, then an option sent and confirmed. */
    private View vote(RecyclerView detail, int option) {
        // Tapping SendVote before choosing must not ask for confirmation. After the option's
        // CardView is tapped, SendVote and the positive button confirm, and the caller fills the
        // name and phone dialog that follows.
        tap(detail.getChildAt(0).findViewById(R.id.VoteSong));
        View vote = shownView(VoteSongFragment.class);
        RecyclerView options = vote.findViewById(R.id.RecyclerView);
        // News 4 has four options, and all four rows must be bound before one is tapped.
        until(() -> options.getChildCount() == 4);
        tap(vote.findViewById(R.id.SendVote));
        assertFalse(shown().contains("送出後即不能修改"));
        tap(options.findViewHolderForAdapterPosition(option).itemView.findViewById(R.id.CardView));
        tap(vote.findViewById(R.id.SendVote));
        press(BUTTON_POSITIVE);
        return vote;
    }

    @Test
    public void newsListPagesAndOpensDetailWithCommentsShareAndVideo() throws Exception {
        RecyclerView list = openNews(false);
        assertEquals(16, list.getAdapter().getItemCount()); // a page of 15, the loading row
        // Scrolling to the loading row fetches the next page. The count then goes from 16 to 21,
        // which is 15 plus 6 with the loading row gone.
        list.smoothScrollToPosition(15);
        until(() -> list.getAdapter().getItemCount() == 21); // the last 6, none skipped
        assertTrue(texts(list).contains("好事快訊 #9\n"));
        list.scrollToPosition(0);
        // Read before opening, so the detail must show the backend's newest comment on news 1.
        String newest = comments("1").getJSONObject(0).getString("content");
        openDetail(list, 0, "1");
        until(() -> page("1").getAdapter().getItemCount() > 3 && texts(page("1")).contains(newest)); // 2 comments, a reply

        View top = fragment(NewsDetailFragment.class).getView();
        // Clearing the started activities makes started() find the share screen and not an older
        // intent.
        shadowOf(app).clearNextStartedActivities();
        tap(top.findViewById(R.id.Share));
        Intent share = started("FacebookActivity"); // the phone-state permission's screen may come first
        assertEquals("com.facebook.FacebookActivity", share.getComponent().getClassName());
        assertTrue(share.getExtras().toString().contains("link=http://radio-api.example:8080/news/1"));

        ((ViewPager) top.findViewById(R.id.NewsDetailViewPager)).setCurrentItem(1); // swipe: the video
        until(() -> page("2") != null && page("2").getChildCount() > 0);
        shadowOf(app).clearNextStartedActivities();
        tap(page("2").getChildAt(0).findViewById(R.id.Image));
        // The video's WebViewActivity is built from the captured intent and set up by hand.
        ActivityController<WebViewActivity> video = Robolectric.buildActivity(WebViewActivity.class, started("WebViewActivity")).setup();
        WebView web = video.get().findViewById(R.id.WebView);
        // The HTML handed to loadDataWithBaseURL must embed the player over https only.
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("https://www.youtube.com/embed/stubvideo01?") && !html.contains("http:")); // the player's script too
        video.pause().stop().destroy(); // leaving the video unmutes the radio
    }

    @Test
    public void commentAfterTheLoginPromptNotWhenBlank() throws Exception {
        RecyclerView list = openNews(false);
        RecyclerView detail = openDetail(list, 0, "1");
        int before = comments("1").length();
        tap(detail.getChildAt(0).findViewById(R.id.SendMsg));
        assertTrue(shown().contains("趕快登入")); // asked once to log in
        // NewsMsgFBCheck is stored when the prompt is shown, so the prompt is not repeated.
        assertTrue(JAVATool.getRecord(app).getBoolean("NewsMsgFBCheck", false));
        press(BUTTON_NEGATIVE); // not now: as a guest
        EditText edit = shownView(NewsMsgDialog.class).findViewById(R.id.EditText);
        edit.setText("  ");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND); // blank: nothing sent, still open
        run(1000);
        // After a blank send, the comment dialog is still attached.
        assertTrue(fragment(NewsMsgDialog.class) != null);

        String text = "好聽 " + System.nanoTime();
        edit.setText(text);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The dialog closes and the comment appears under the news without a reload.
        until(() -> fragment(NewsMsgDialog.class) == null && texts(detail).contains(text)); // under the news
        assertEquals(text, comments("1").getJSONObject(0).getString("content"));
        assertEquals(before + 1, comments("1").length());
        tap(fragment(NewsDetailFragment.class).getView().findViewById(R.id.Back));
        // After Back, row 0 of the list must show the new comment count, 4.
        until(() -> list.findViewHolderForAdapterPosition(0) != null && "4".equals(
                ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.MsgCount)).getText().toString()));
    }

    @Test
    public void recordAndUploadAVoiceMessageAnEmptyOneIsRefused() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO); // the user allowed the mic
        RecyclerView detail = openDetail(openNews(true), 2, "3");
        tap(detail.getChildAt(0).findViewById(R.id.RecordVoice));
        View record = shownView(RecordDialog.class);
        // The recorder's output file. The test writes its bytes directly to stand in for the
        // shadowed microphone.
        File clip = new File(app.getFilesDir(), "Best/record.3gp");
        // The first tap starts recording and the second stops it. Each tap goes through the
        // permission screen.
        micTap(record.findViewById(R.id.MidBtn));
        assertTrue(texts(record).contains("停止"));
        micTap(record.findViewById(R.id.MidBtn));
        assertEquals(0, clip.length()); // the shadowed mic wrote nothing
        until(() -> record.findViewById(R.id.RightBtn).getVisibility() == View.VISIBLE);
        tap(record.findViewById(R.id.RightBtn));
        // With an empty file, the upload must be refused with 沒有收到錄音檔, and no 上傳中 progress dialog
        // may remain.
        fillNameCell("小華", "空的");
        until(() -> shown().contains("沒有收到錄音檔") && !shown().contains("上傳中")); // refused
        press(BUTTON_POSITIVE);
        until(() -> fragment(EditNameCellDialog.class) == null);

        // Every media source now reports a 5000 ms duration with no preparation delay, so playback
        // can start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        micTap(record.findViewById(R.id.MidBtn)); // played back
        tap(record.findViewById(R.id.LeftBtn)); // and again, while it plays
        run(31000); // past the news' 30 s limit, the reset still holds
        // The middle button is back to its start label after playback and the time limit.
        assertEquals("開始錄音", text(record, R.id.MidText));
        micTap(record.findViewById(R.id.MidBtn));
        // Writes 321 zero bytes. The comment under the news must then show "[錄音 321 bytes]".
        Files.write(clip.toPath(), new byte[321]); // as the recorder writes it
        micTap(record.findViewById(R.id.MidBtn));
        tap(record.findViewById(R.id.RightBtn));
        String name = "小華" + System.nanoTime();
        fillNameCell(name, "生日快樂");
        until(() -> shown().contains("上傳成功！"));
        press(BUTTON_POSITIVE);
        until(() -> fragment(RecordDialog.class) == null && texts(detail).contains("[錄音 321 bytes] 生日快樂"));
        // The newest comment on news 3 carries the name entered in the dialog.
        assertEquals(name, comments("3").getJSONObject(0).getString("name"));
    }

    @Test
    public void voteWithNameAndPhoneThenSeeTheResults() throws Exception {
        RecyclerView detail = openDetail(openNews(true), 3, "4");
        int total = votes();
        View vote = vote(detail, 2);
        // With an empty phone the vote is not sent, and the dialog stays open for another try.
        fillNameCell("小華", ""); // no phone: asked for it, still open
        assertEquals("請填寫完整資料！", ShadowToast.getTextOfLatestToast());
        fillNameCell("小華", "0912345678");
        // SendVote becomes GONE when the vote screen switches to its results.
        until(() -> vote.findViewById(R.id.SendVote).getVisibility() == View.GONE); // the results
        run(300);
        assertTrue(texts(vote).contains("你最想聽哪首歌？\n") && texts(vote).contains("五月天 - 溫柔\n"));
        // vote4 is stored locally, so the detail then offers 查看結果.
        assertTrue(JAVATool.getRecord(app).getBoolean("vote4", false));
        assertEquals(total + 1, votes());
        tap(vote.findViewById(R.id.Back));
        until(() -> texts(page("4")).contains("查看結果"));
    }

    @Test
    public void aVoteLeftBeforeItsAnswerIsStillKept() throws Exception {
        RecyclerView detail = openDetail(openNews(true), 3, "4");
        int total = votes();
        vote(detail, 1);
        View d = shownView(EditNameCellDialog.class);
        ((EditText) d.findViewById(R.id.EditName)).setText("小華");
        ((EditText) d.findViewById(R.id.EditCell)).setText("0912345678");
        // The activity is destroyed right after the click, before the answer arrives. The vote
        // must still be counted and vote4 still stored.
        d.findViewById(R.id.Confirm).performClick();
        launched.pause().stop().destroy(); // the app left at once: the answer finds no screen
        until(() -> JAVATool.getRecord(app).getBoolean("vote4", false)); // reopened, it shows the results
        assertEquals(total + 1, votes());
    }

    @Test
    public void aSecondVoteIsRefusedWithTheServersMessage() throws Exception {
        RecyclerView list = openNews(true);
        // The vote is posted through the API first, as if the app's earlier send had lost its
        // answer.
        api("News/Vote", "nidx=4&_vote=1&name=a&cell=b&uidx=" + JAVATool.getUidx(app)); // sent, answer lost
        int total = votes();
        View vote = vote(openDetail(list, 3, "4"), 0);
        fillNameCell("小華", "0912345678");
        until(() -> shown().contains("你已經投過票了")); // 495: its message; still voting
        // The refusal keeps the vote screen open, stores no vote4 and adds no vote.
        assertEquals(View.VISIBLE, vote.findViewById(R.id.SendVote).getVisibility());
        assertFalse(JAVATool.getRecord(app).getBoolean("vote4", false));
        assertEquals(total, votes());
    }
}
