/*
 * Shows a ranked song list. onCreateView binds views and attaches an adapter over RankList, then
 * calls API.GetRank. Its callback fills RankList from the first entry of the "data" array and
 * notifies the adapter. The same callback sets MainFragment's static rank-bar fields from an
 * optional "sponsor" object. onDestroyView unbinds, which nulls mRankRecyclerView for any callback
 * that arrives late.
 */
package com.jalridex.best.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.jalridex.best.API;
import com.jalridex.best.Adapter.RankRecyclerAdapter;
import com.jalridex.best.Model.Rank;
import com.jalridex.best.R;
import com.jalridex.olislibrary_v3.tool.JAVATool;
import com.jalridex.olislibrary_v3.view.RecyclerView.OlisLayoutManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RankFragment extends Fragment {
    /**
     * The adapter holds this same list object, so songs added here show after the insert
     * notification.
     */
    private final ArrayList<Rank> RankList = new ArrayList<>();
    @BindView(R.id.RankRecyclerView)
    RecyclerView mRankRecyclerView;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rank, parent, false);
        unbinder = ButterKnife.bind(this, view);
        JAVATool.initViewGroupFromXML(view);

        mRankRecyclerView.setLayoutManager(new OlisLayoutManager(getActivity()));
        // Emptied before loading so a recreated view starts from zero items, which the insert at
        // position 0 assumes.
        RankList.clear();
        mRankRecyclerView.setAdapter(new RankRecyclerAdapter(getActivity(), RankList));

        API.GetRank(getActivity(), json -> {
            // The response may arrive after the view is gone, and unbind sets mRankRecyclerView to
            // null, so both checks skip that case.
            if (isAdded() && mRankRecyclerView != null) {
                if (JAVATool.isJsonCode500(json)) {
                    // With no sponsor the normal bar is chosen; otherwise title and image_url
                    // become the slogan and logo.
                    JSONObject sponsor = json.optJSONObject("sponsor");
                    if (sponsor == null) {
                        MainFragment.isRankNormal = true;
                    } else {
                        MainFragment.isRankNormal = false;
                        MainFragment.RankBarSlogan = sponsor.optString("title");
                        MainFragment.RankBarLogo = sponsor.optString("image_url");
                    }
                    JSONArray data = json.optJSONArray("data");
                    // Only the first element's songs are read. For example, three songs give size
                    // 3 and notifyItemRangeInserted(0, 3).
                    if (data.length() > 0) {
                        JSONArray songs = data.optJSONObject(0).optJSONArray("songs");
                        Gson gson = new Gson();
                        int size = songs.length();
                        for (int i = 0; i < size; i++) {
                            // Each song object is turned back into text and parsed by Gson into a
                            // Rank.
                            RankList.add(gson.fromJson(String.valueOf(songs.getJSONObject(i)), Rank.class));
                        }
                        mRankRecyclerView.getAdapter().notifyItemRangeInserted(0, size);
                    }
                }
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
