/*
 * Shows a vote attached to a news item, either as selectable options or as results. The first
 * factory supplies a VoteDetail and an empty result list; the second supplies results and a
 * question but no VoteDetail. initMode picks results when the vote is already recorded on the
 * device or the news is an expired type "3"; otherwise it shows the options. SendVote asks for
 * confirmation, collects a name and phone, sends the vote, refills the results, records the vote
 * and refreshes the parent list. Every teardown of the view posts a GetNewsMsgEvent.
 */
package com.jalridex.best.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalridex.best.API;
import com.jalridex.best.Adapter.NewsDetailRecyclerAdapter;
import com.jalridex.best.Adapter.VoteResulteRecyclerAdapter;
import com.jalridex.best.Adapter.VoteSongRecyclerAdapter;
import com.jalridex.best.Dialog.EditNameCellDialog;
import com.jalridex.best.Event.GetNewsMsgEvent;
import com.jalridex.best.MainActivity;
import com.jalridex.best.Model.News;
import com.jalridex.best.Model.VoteDetail;
import com.jalridex.best.Model.VoteResult;
import com.jalridex.best.R;
import com.jalridex.olislibrary_v3.tool.JAVATool;
import com.jalridex.olislibrary_v3.view.RecyclerView.OlisLayoutManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

public class VoteSongFragment extends Fragment {

    @BindView(R.id.StatusBar) View mStatusBar;
    @BindView(R.id.Title) TextView mTitle;
    @BindView(R.id.SubTitle) TextView mSubTitle;
    @BindView(R.id.RecyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.SendVote) View mSendVote;

    private News news;
    private String question;
    /**
     * Created only in the options branch of initMode, so SendVote does nothing while results are
     * shown.
     */
    private VoteSongRecyclerAdapter adapter;
    private VoteDetail voteDetail;
    /**
     * Refilled in place by SendVote, so a results adapter built on this list sees the new entries.
     */
    private ArrayList<VoteResult> voteResultList;
    /**
     * Kept only on the instance and not in the arguments, so a fragment re-created from its
     * arguments has it null; SendVote checks for that.
     */
    private NewsDetailRecyclerAdapter parentAdapter;

    public static Fragment newInstance(News news, VoteDetail voteDetail, NewsDetailRecyclerAdapter parentAdapter) {
        Bundle args = new Bundle();
        args.putParcelable("news", news);
        args.putString("question", voteDetail.question);
        args.putParcelable("voteDetail", voteDetail);
        // Results start empty here and are filled only after a vote succeeds.
        args.putParcelableArrayList("voteResultList", new ArrayList<>());

        VoteSongFragment fragment = new VoteSongFragment();
        fragment.setArguments(args);
        fragment.parentAdapter = parentAdapter;
        return fragment;
    }

    /**
     * Sets no "voteDetail" key, so voteDetail stays null for fragments made this way.
     */
    public static Fragment newInstance(News news, ArrayList<VoteResult> voteResultList,
                                       String question, NewsDetailRecyclerAdapter parentAdapter) {
        Bundle args = new Bundle();
        args.putString("question", question);
        args.putParcelable("news", news);
        args.putParcelableArrayList("voteResultList", voteResultList);

        VoteSongFragment fragment = new VoteSongFragment();
        fragment.setArguments(args);
        fragment.parentAdapter = parentAdapter;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            news = getArguments().getParcelable("news");
            question = getArguments().getString("question");
            voteDetail = getArguments().getParcelable("voteDetail");
            voteResultList = getArguments().getParcelableArrayList("voteResultList");
        }
    }

    @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                                 @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vote_song, container, false);
        ButterKnife.bind(this, view);
        JAVATool.initViewGroupFromXML(view);
        // Sizes the status bar spacer to the height MainActivity has stored.
        mStatusBar.getLayoutParams().height = MainActivity.StatusBarHeight;

        mRecyclerView.setLayoutManager(new OlisLayoutManager(getActivity()));
        initData();
        initMode();
        return view;
    }

    private void initData() {
        mTitle.setText(news.title);
        mSubTitle.setText(question);
    }

    private void initMode() {
        // The record key joins "vote" with the news idx, so idx 42 gives "vote42". A stored true
        // value, or an expired news of type "3", selects results mode.
        if (JAVATool.getRecord(getActivity()).getBoolean("vote" + news.idx, false) ||
                (news.isExpired() && "3".equals(news.type))) {
            mSendVote.setVisibility(View.GONE);
            // The send button is hidden in results mode, so SendVote cannot be reached from here.
            mRecyclerView.setAdapter(new VoteResulteRecyclerAdapter(getActivity(), voteResultList));
        } else {
            adapter = new VoteSongRecyclerAdapter(getActivity(), voteDetail);
            mRecyclerView.setAdapter(adapter);
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Posted after every teardown of the view, whether or not a vote was sent.
        EventBus.getDefault().post(new GetNewsMsgEvent());
    }

    @OnClick(R.id.Back) public void Back() {
        requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }

    @OnClick(R.id.SendVote) public void SendVote() {
        if (adapter != null) {
            // A position of -1 or less means no option is chosen, and no dialog is shown.
            final int selectedPosition = adapter.getSelectedPosition();
            if (selectedPosition > -1) {
                new AlertDialog.Builder(getActivity())
                        .setTitle("提醒").setMessage("送出後即不能修改，確定要送出投票嘛？")
                        .setPositiveButton("確定", (dialog, which) -> EditNameCellDialog.showInstance(getActivity(),
                                JAVATool.getScreenShot(getActivity()),
                                (name, phone) -> {
                                    // Ignores the entered name and phone if the fragment has left
                                    // its activity in the meantime.
                                    if (!isAdded() || getActivity() == null) return;
                                    // The reply can come after the user has left this screen.
                                    Context context = getActivity();

                                    // selectedPosition was captured when the button was tapped, so
                                    // the vote uses that option even if the selection changes
                                    // later.
                                    API.Vote(getActivity(), news.idx, voteDetail.options.get(selectedPosition)._vote,
                                            name, phone, data -> {
                                                // When isJsonCode500 returns false, neither the
                                                // results nor the record change, so the user can
                                                // vote again.
                                                if (!JAVATool.isJsonCode500(data)) return;
                                                JSONArray jsonArray = data.optJSONObject("vote_result").optJSONArray("vote_result");
                                                Gson gson = new Gson();

                                                // Cleared and refilled in place rather than
                                                // replaced, keeping the list object shared with any
                                                // results adapter.
                                                voteResultList.clear();
                                                for (int i = 0; i < jsonArray.length(); i++) {
                                                    voteResultList.add(gson.fromJson(jsonArray.optJSONObject(i).toString(),
                                                            VoteResult.class));
                                                }
                                                // The record is written before initMode, so initMode
                                                // switches to results while this screen is shown.
                                                // Reopening this news also shows results instead of
                                                // the vote.
                                                JAVATool.getRecordEditor(context).putBoolean("vote" + news.idx, true).apply();
                                                // The record above is written even when the fragment
                                                // is detached, but the view is only switched while
                                                // it is still added.
                                                if (isAdded()) initMode();

                                                // Refreshes the news list that opened this screen,
                                                // when that adapter was supplied.
                                                if (parentAdapter != null) parentAdapter.notifyDataSetChanged();
                                            });
                                })).setNegativeButton("取消", null).show();
            }
        }
    }
}
