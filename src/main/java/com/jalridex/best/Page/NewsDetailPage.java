/*
 * Shows one news item followed by its messages and their replies in a single RecyclerView list.
 * The news item goes first when the view is built, and GetNewsMsg replaces everything after it
 * with a fresh server load. The page registers with the default EventBus in onCreateView and
 * unregisters in onDestroyView, and each GetNewsMsgEvent received in between starts a reload.
 */
package com.jalridex.best.Page;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jalridex.best.API;
import com.jalridex.best.Adapter.NewsDetailRecyclerAdapter;
import com.jalridex.best.Event.GetNewsMsgEvent;
import com.jalridex.best.Model.News;
import com.jalridex.best.Model.NewsMsg;
import com.jalridex.best.R;
import com.jalridex.olislibrary_v3.tool.JAVATool;
import com.jalridex.olislibrary_v3.view.RecyclerView.OlisLayoutManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

public class NewsDetailPage extends Fragment {

    @BindView(R.id.NewsDetailRecyclerView)
    RecyclerView mNewsDetailRecyclerView;

    private News news;
    /**
     * Handed to the adapter, so every change here is followed by a matching notify call; index 0
     * holds the news, and later items are messages followed by their replies.
     */
    private ArrayList<News> NewsMsgList = new ArrayList<>();
    private View view;
    /**
     * Counts the reloads, so only the answer to the latest one fills the list.
     */
    private int reloads;

    public static NewsDetailPage newInstance(News news) {
        Bundle args = new Bundle();
        args.putParcelable("news", news);
        NewsDetailPage fragment = new NewsDetailPage();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            news = getArguments().getParcelable("news");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.page_news_detail, container, false);
        ButterKnife.bind(this, view);
        JAVATool.initViewGroupFromXML(view);

        EventBus.getDefault().register(this);

        NewsMsgList.add(news);

        mNewsDetailRecyclerView.setLayoutManager(new OlisLayoutManager(getActivity()));
        mNewsDetailRecyclerView.setAdapter(new NewsDetailRecyclerAdapter(getActivity(), news, NewsMsgList));

        GetNewsMsg();

        return view;
    }

    /**
     * Removes the old messages and asks the server for the current ones; the answer is appended
     * only if it belongs to the latest reload.
     */
    public void GetNewsMsg() {
        if (isAdded()) {
            if (NewsMsgList.size() > 1) {
                int oldSize = NewsMsgList.size();
                // Keeps index 0, the news item: with 5 items, items 1 to 4 are removed and
                // notifyItemRangeRemoved(1, 4) tells the adapter.
                NewsMsgList.subList(1, oldSize).clear();
                mNewsDetailRecyclerView.getAdapter().notifyItemRangeRemoved(1, oldSize - 1);
            }
            // Captured by the callback; if another reload starts first, reloads has moved on and
            // this answer is dropped, so overlapping loads can't both append.
            final int reload = ++reloads;
            API.GetNewsMsg(news.idx, response -> {
                if (isAdded() && mNewsDetailRecyclerView != null && reload == reloads && JAVATool.isJsonCode500(response)) {
                    JSONArray JSONArray_data = response.optJSONArray("data");
                    Gson gson = new Gson();
                    NewsMsg newsMsg;
                    // messages and their replies are appended after the news item
                    int start = NewsMsgList.size();
                    // Each message is followed directly by its replies: with only the news in the
                    // list and two messages, the first having one reply, start is 1 and three
                    // items are inserted from position 1.
                    for (int i = 0; i < JSONArray_data.length(); i++) {
                        JSONObject JSONObject_data = JSONArray_data.getJSONObject(i);
                        newsMsg = gson.fromJson(String.valueOf(JSONObject_data), NewsMsg.class);
                        NewsMsgList.add(newsMsg);
                        if (newsMsg.reply != null)
                            NewsMsgList.addAll(newsMsg.reply);
                    }
                    mNewsDetailRecyclerView.getAdapter().notifyItemRangeInserted(start, NewsMsgList.size() - start);
                }
            });
        }
    }

    /**
     * Reloads whenever a GetNewsMsgEvent is posted while this page is registered.
     */
    @Subscribe
    public void onEventMainThread(GetNewsMsgEvent event) {
        GetNewsMsg();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * On exit the alpha goes from 1 to 1, so the page stays fully visible for the transaction
     * duration.
     */
    @Override
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        if (!enter && view != null) {
            ObjectAnimator scaleOut = ObjectAnimator.ofFloat(view, "alpha", 1f, 1f);
            scaleOut.setDuration(getResources().getInteger(R.integer.TransactionDuration));
            return scaleOut;
        } else
            return super.onCreateAnimator(transit, enter, nextAnim);
    }
}
