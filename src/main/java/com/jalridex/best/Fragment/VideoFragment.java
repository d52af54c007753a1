package com.jalridex.best.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jalridex.best.API;
import com.jalridex.best.Adapter.NewsRecyclerAdapter;
import com.jalridex.best.Model.News;
import com.jalridex.best.R;
import com.jalridex.olislibrary_v3.json.JsonTool;
import com.jalridex.olislibrary_v3.tool.JAVATool;
import com.jalridex.olislibrary_v3.view.RecyclerView.OlisLayoutManager;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoFragment extends Fragment {

    @BindView(R.id.NewsRecyclerView) public RecyclerView mNewsRecyclerView;

    private ArrayList<News> NewsList = new ArrayList<>();
    /**
     * Blocks overlapping requests. It is set when a request starts and reset after a page of 15 or
     * more items arrives, or an answer that is refused, fails or comes too late, so loading stops
     * once a short page is received.
     */
    private AtomicBoolean isLoad = new AtomicBoolean(false);

    @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        ButterKnife.bind(this, view);
        JAVATool.initViewGroupFromXML(view);

        iniNewsRecyclerView();
        GetNews();
        return view;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
    }

    private void iniNewsRecyclerView() {
        OlisLayoutManager mLayoutManager = new OlisLayoutManager(getActivity());
        mNewsRecyclerView.setLayoutManager(mLayoutManager);
        mNewsRecyclerView.setAdapter(new NewsRecyclerAdapter(getActivity(), NewsList));

        mNewsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Requests the next page whenever the scroll state changes while the last item is
                // visible. The isLoad flag absorbs repeated triggers.
                if (mLayoutManager.findFirstVisibleItemPosition() + mLayoutManager.getChildCount() >= mLayoutManager.getItemCount()) {
                    GetNews();
                }
            }
        });
    }

    private void GetNews() {
        if (isLoad.compareAndSet(false, true)) {
            // The items shown (the trailing null left out) are both the request offset and the
            // insertion start; the count before the request locates the trailing null entry.
            int size = NewsList.size();
            int start = NewsList.isEmpty() ? 0 : size - 1;
            API.GetNews(start, new JsonTool.OnJsonSuccessListener() {
                @Override public void onSuccess(JSONObject data) throws JSONException {
                    // Responses are ignored once the fragment is detached, or when isJsonCode500
                    // returns false; the page can then be asked again.
                    if (!isAdded() || !JAVATool.isJsonCode500(data)) {
                        isLoad.set(false);
                        return;
                    }
                    JSONArray jsonArray = data.optJSONArray("data");

                    if (!NewsList.isEmpty()) {
                        // Removes the trailing null added after the previous full page. For
                        // example, 15 items plus the null make size 16, and index 15 is removed.
                        NewsList.remove(size - 1);
                        mNewsRecyclerView.getAdapter().notifyItemRemoved(size - 1);
                    }

                    if (jsonArray.length() > 0) {
                        Gson gson = new Gson();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            NewsList.add(gson.fromJson(String.valueOf(jsonArray.getJSONObject(i)), News.class));
                        }
                        if (jsonArray.length() >= 15) {
                            // A trailing null is appended only after a full page, and loading is
                            // re-enabled at the same point.
                            NewsList.add(null);
                            isLoad.set(false);
                        }
                        mNewsRecyclerView.getAdapter().notifyItemRangeInserted(start, NewsList.size() - start);
                    }
                }
            }, () -> isLoad.set(false));
        }
    }
}
