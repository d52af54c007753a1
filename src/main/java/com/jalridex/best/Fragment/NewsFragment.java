/*
 * Loads news page by page into a list shown by a RecyclerView. The first page is fetched when the
 * view is created, and the next one whenever a scroll settles with the last item on screen.
 * NewsList, which is shared with the adapter, ends with a null entry while more pages may follow,
 * and isLoad allows only one request at a time.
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

public class NewsFragment extends Fragment {
	
	@BindView(R.id.NewsRecyclerView) public RecyclerView mNewsRecyclerView;
	
	/**
	 * This is set while a request is in flight. It also stays set once the last page is reached,
	 * which stops all further loading.
	 */
	private AtomicBoolean isLoad = new AtomicBoolean(false);
	private ArrayList<News> NewsList = new ArrayList<>();
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_news, container, false);
		ButterKnife.bind(this, view);

		JAVATool.initViewGroupFromXML(view);

		iniNewsRecyclerView();

		GetNews();

		return view;
	}
	
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	
	
	private void iniNewsRecyclerView() {
		
		final OlisLayoutManager mLayoutManager = new OlisLayoutManager(getActivity());
		mNewsRecyclerView.setLayoutManager(mLayoutManager);
		mNewsRecyclerView.setAdapter(new NewsRecyclerAdapter(getActivity(), NewsList));
		mNewsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// This fires when the last item is on screen. For example, with the first visible
				// item at 12, 4 children and 16 items, 12 + 4 >= 16, so GetNews is called.
				if (mLayoutManager.findFirstVisibleItemPosition() + mLayoutManager.getChildCount() >= mLayoutManager.getItemCount()) {
					GetNews();
				}
			}
		});
	}
	
	
	private void GetNews() {
		// compareAndSet lets only one caller start a request; any other caller returns at once.
		if (isLoad.compareAndSet(false, true)) {
			// The items shown (the trailing null left out) are both the request offset and the
			// insertion start.
			final int size = NewsList.size();
			final int start = NewsList.isEmpty() ? 0 : size - 1;
			API.GetNews(start, new JsonTool.OnJsonSuccessListener() {
				@Override
				public void onSuccess(JSONObject feedback) throws JSONException {
					// A fragment that is no longer attached ignores the result but releases
					// isLoad.
					if (isAdded()) {
						if (JAVATool.isJsonCode500(feedback)) {

							JSONArray json_news = feedback.optJSONArray("data");

							// The trailing null is dropped before new items are appended, using
							// the size captured when the request started.
							if (!NewsList.isEmpty()) {
								NewsList.remove(size - 1);
								mNewsRecyclerView.getAdapter().notifyItemRemoved(size - 1);
							}

							if (json_news.length() > 0) {

								News mNews;
								Gson myGson = new Gson();
								for (int i=0; i<json_news.length(); i++) {
									mNews = myGson.fromJson(String.valueOf(json_news.getJSONObject(i)), News.class);
									NewsList.add(mNews);
								}

								// A page of 15 or more items means more may follow, so a null is
								// appended and loading is reopened. For example, a second call on
								// 16 entries uses start 15, and 15 new items give 31 entries,
								// inserted as 16 items at index 15. A shorter or empty page leaves
								// isLoad set.
								if (json_news.length() >= 15) {
									NewsList.add(null);
									isLoad.set(false);
								}

								mNewsRecyclerView.getAdapter().notifyItemRangeInserted(start, NewsList.size() - start);
							}
						} else {
							// Feedback that JAVATool.isJsonCode500 rejects adds nothing and frees
							// isLoad for the next scroll.
							isLoad.set(false);
						}
					} else {
						isLoad.set(false);
					}
				}
			}, () -> isLoad.set(false));
		}
	}
	
}
