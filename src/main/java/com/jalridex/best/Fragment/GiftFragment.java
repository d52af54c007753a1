/*
 * Shows gifts from API.GetDraw in a RecyclerView. Each onCreateView empties the list, gives that
 * same list to a new adapter, and then appends the parsed items when the response arrives,
 * notifying the adapter once per insert. It also toggles an empty view. showGiftDetail finds a
 * gift by idx in that list and asks MainActivity to push a GiftDetailFragment with the whole list
 * and the found position.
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
import com.jalridex.best.Adapter.GiftRecyclerAdapter;
import com.jalridex.best.MainActivity;
import com.jalridex.best.Model.Gift;
import com.jalridex.best.R;
import com.jalridex.olislibrary_v3.json.JsonTool;
import com.jalridex.olislibrary_v3.tool.JAVATool;
import com.jalridex.olislibrary_v3.view.RecyclerView.OlisLayoutManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * List page for gifts. Items are fetched once per onCreateView and refill GiftList.
 */
public class GiftFragment extends Fragment {

    /**
     * The adapter gets this very list object, so items added here are what it shows, but only
     * after a notify call.
     */
    private ArrayList<Gift> GiftList = new ArrayList<>();

    @BindView(R.id.GiftRecyclerView) RecyclerView mGiftRecyclerView;
    @BindView(R.id.Empty) View mEmpty;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_gift, container,false);
        ButterKnife.bind(this,view);
        JAVATool.initViewGroupFromXML(view);

        mGiftRecyclerView.setLayoutManager(new OlisLayoutManager(getActivity()));
        // The field outlives the view, so clearing it before the new adapter stops a recreated
        // view from showing the earlier items twice.
        GiftList.clear();
        mGiftRecyclerView.setAdapter(new GiftRecyclerAdapter(getActivity(),GiftList));

        API.GetDraw(new JsonTool.OnJsonSuccessListener() {
            @Override
            public void onSuccess(JSONObject json) {
                // The response can arrive after the fragment is detached; isAdded keeps the
                // callback from touching views that are gone.
                if(isAdded()){
                    // The list is filled only when isJsonCode500 accepts the response; otherwise
                    // nothing changes and the empty view keeps its layout state.
                    if(JAVATool.isJsonCode500(json)){
                        Gson mGson=new Gson();
                        JSONArray jsonArray=json.optJSONArray("data");
                        final int ArraySize=jsonArray.length();
                        for (int i=0;i<ArraySize;i++){
                            final JSONObject jsonObject=jsonArray.optJSONObject(i);
                            // Each array element is turned back into a JSON string and mapped onto
                            // Gift by Gson.
                            final Gift mGift=mGson.fromJson(String.valueOf(jsonObject),Gift.class);
                            GiftList.add(mGift);
                            // size()-1 is the slot just appended; for example, the third gift
                            // makes size 3 and inserts at position 2.
                            mGiftRecyclerView.getAdapter().notifyItemInserted(GiftList.size()-1);
                        }
                        // The empty view shows only for a zero-length data array; with, say, 4
                        // gifts it is hidden.
                        mEmpty.setVisibility(ArraySize==0?View.VISIBLE:View.GONE);
                    }
                }
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void showGiftDetail(String idx){
        // The tag defaults to GiftDetailFragment's class name.
        showGiftDetail(idx, GiftDetailFragment.class.getName());
    }
    public void showGiftDetail(String idx, String Tag){
        if(isAdded()){
            if(GiftList !=null){
                for(Gift gift: GiftList){
                    // The first gift whose idx matches is opened and the loop stops, so one tap
                    // pushes at most one detail page; no match pushes nothing.
                    if(gift.idx.equals(idx)){
                        ((MainActivity)getActivity()).addFragment(GiftDetailFragment.newInstance(GiftList,GiftList.indexOf(gift)),Tag);
                        break;
                    }
                }
            }
        }
    }
}
