/*
 * Full-screen dialog for leaving a message on a news item. The News object travels as a parcelable
 * fragment argument and is read back in onCreate, while the list adapter is passed through a plain
 * field. The backdrop is a blurred screenshot taken as the view is created. Pressing the
 * keyboard's send action with non-empty text posts the message and closes the dialog right away.
 * When a reply passes the code check while the fragment is still added, a new NewsMsg is appended
 * to the adapter. The spring fades the whole root view, and the keyboard opens when the spring is
 * set up.
 */
package com.jalridex.best.Dialog;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.rebound.Spring;
import com.jalridex.best.API;
import com.jalridex.best.Adapter.NewsDetailRecyclerAdapter;
import com.jalridex.best.MainActivity;
import com.jalridex.best.Model.News;
import com.jalridex.best.Model.NewsMsg;
import com.jalridex.best.R;
import com.jalridex.olislibrary_v3.image.ImageTool;
import com.jalridex.olislibrary_v3.json.JsonTool;
import com.jalridex.olislibrary_v3.tool.GlobalTimeTool;
import com.jalridex.olislibrary_v3.tool.JAVATool;
import com.jalridex.olislibrary_v3.view.DialogFragment.OlisDialogFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsMsgDialog extends OlisDialogFragment {

    @BindView(R.id.StatusBar)
    View mStatusBar;
    @BindView(R.id.Back)
    View mBack;
    @BindView(R.id.EditText)
    EditText mEditText;

    /**
     * Receives the new message on success; it is optional because the success path checks it for
     * null.
     */
    private NewsDetailRecyclerAdapter adapter;
    private News news;

    public static void showInstance(FragmentActivity activity, NewsDetailRecyclerAdapter adapter, News news) {
        Bundle bundle = new Bundle();
        // Stored under the "news" key, which onCreate reads back.
        bundle.putParcelable("news", news);

        NewsMsgDialog newsMsgDialog = new NewsMsgDialog();
        newsMsgDialog.setArguments(bundle);
        newsMsgDialog.adapter = adapter;
        newsMsgDialog.show(activity.getSupportFragmentManager(), NewsMsgDialog.class.getName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JAVATool.setFullScreenDialogFragment(NewsMsgDialog.this);

        // Reads the news item back from the arguments; when the arguments are null, the field
        // keeps its previous value.
        if (getArguments() != null)
            news = getArguments().getParcelable("news");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_news_msg, container, false);
        ButterKnife.bind(this, v);
        JAVATool.initViewGroupFromXML(v);
        JAVATool.setDialogFragmentBehindStatusBar(this);
        // Sizes the spacer view to the status bar height held by MainActivity, since the dialog is
        // drawn behind the status bar.
        mStatusBar.getLayoutParams().height = MainActivity.StatusBarHeight;
        // Captures and blurs the screen as it is when this view is created, and uses the result as
        // the Back view's background.
        JAVATool.setBackground(mBack, ImageTool.Bitmap2Drawable(getActivity(), ImageTool.blurBitmap(getActivity(), JAVATool.getScreenShot(getActivity()), 15, 8)));

        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int action, KeyEvent keyEvent) {

                // Only the send action triggers a post; other editor actions and empty text fall
                // through to return false.
                if (action == EditorInfo.IME_ACTION_SEND && !JAVATool.isStringAllEmpty(mEditText)) {
                    // final so that the callback appends exactly the text that was sent.
                    final String content = String.valueOf(mEditText.getText());
                    API.LeaveNewsMsg(getActivity(), news.idx, content, new JsonTool.OnJsonSuccessListener(){
                        @Override
                        public void onSuccess(JSONObject jsonObjectData) throws JSONException {
                            // The message is added locally, with the current user's id and name,
                            // only if the fragment is still added, the adapter exists and the
                            // reply passes the code check.
                            if (isAdded() && adapter != null && JAVATool.isJsonCode500(jsonObjectData))
                                adapter.addNewsMsg(new NewsMsg(JAVATool.getUidx(getActivity()), content, GlobalTimeTool.getGlobalTime(-1L), JAVATool.getName(getActivity())));
                        }
                    });

                    // Closes without waiting for the server reply.
                    Close();
                }

                // Returning false leaves the action unconsumed, so the default editor handling
                // still runs.
                return false;
            }
        });

        // The root view is passed in so that the spring callback can fade the entire layout.
        setDialogListener(v);
        super.onCreateView(inflater, container, savedInstanceState);
        setSpringConfig(50, 7); //ANIM

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void setDialogListener(final View view) {
        setDialogListener(new DialogListener() {
            @Override
            public void initSpring() {
                // Opens the keyboard for the message field once the spring is set up.
                JAVATool.showKeyboard(getActivity());
            }

            @Override
            public void onSpringUpdate(Spring spring) {
                // Uses the spring value directly as alpha, so 0 hides the layout and 1 shows it
                // fully.
                if (isAdded())
                    view.setAlpha((float) spring.getCurrentValue());
            }

            @Override
            public void onSpringAtRest(Spring spring) {

            }

            @Override
            public void onSpringEndStateChange(Spring spring) {

            }

            @Override
            public void onKeyBack() {
                // The back key closes the dialog the same way as the Close button.
                Close();
            }
        });
    }

    @OnClick(R.id.Close)
    public void Close() { dismissAllowingStateLoss(); }
}
