/*
 * Ticks the activity's star clocks from the starClock.idx record, then on each tap flips the
 * tapped entry, redraws only that row, rewrites the whole stored choice and opens a
 * StarClockFragment preview when the entry has just been ticked.
 */
package com.jalridex.best.Fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.jalridex.best.Adapter.StarClockRecyclerAdapter;
import com.jalridex.best.MainActivity;
import com.jalridex.best.Model.StarClock;
import com.jalridex.best.databinding.FragmentStarClockBinding;
import com.jalridex.olislibrary_v3.tool.GoogleTool;
import com.jalridex.olislibrary_v3.tool.JAVATool;
import com.jalridex.olislibrary_v3.view.RecyclerView.OlisLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Star-clock chooser: ticks or unticks MainActivity.StarClockList entries, stores the ticked ones
 * as the comma lists StarClock.getStarClock reads, and previews each newly ticked one.
 */
public class StarClockListFragment extends Fragment {
    /**
     * The same list object MainActivity holds, so isSelected changes are seen wherever that list
     * is used.
     */
    private ArrayList<StarClock> list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentStarClockBinding binding = FragmentStarClockBinding.inflate(inflater, container, false);
        GoogleTool.sendView("明星鬧鐘");
        JAVATool.initViewGroupFromXML(binding.getRoot());
        binding.StatusBar.getLayoutParams().height = MainActivity.StatusBarHeight;
        binding.Back.setOnClickListener(v -> requireActivity().getOnBackPressedDispatcher().onBackPressed());

        list = ((MainActivity) requireActivity()).StarClockList;
        // The stored idx string is split on commas, and an idx is ticked only if it equals one
        // piece exactly, so "1" does not tick "12".
        List<String> chosen = Arrays.asList(JAVATool.getRecord(getActivity()).getString("starClock.idx", "").split(","));
        for (StarClock starClock : list) starClock.isSelected = chosen.contains(starClock.idx);
        binding.StarRecyclerView.setLayoutManager(new OlisLayoutManager(getActivity()));
        binding.StarRecyclerView.setAdapter(new StarClockRecyclerAdapter(list, (parent, view, position, id) -> {
            StarClock starClock = list.get(position);
            starClock.isSelected = !starClock.isSelected;
            binding.StarRecyclerView.getAdapter().notifyItemChanged(position);
            // Saving on every tap writes the whole current selection, so the record matches the
            // list after each tap.
            save();
            if (starClock.isSelected) StarClockFragment.showInstance(requireActivity(), starClock);
        }));
        return binding.getRoot();
    }

    private void save() {
        // The four lists are filled in the same loop, so position i in each belongs to the same
        // clock; two ticked clocks a and b give idx "a,b" with titles, contents and urls in the
        // same order.
        ArrayList<String> idx = new ArrayList<>(), title = new ArrayList<>(), content = new ArrayList<>(), url = new ArrayList<>();
        for (StarClock starClock : list) {
            if (!starClock.isSelected) continue;
            idx.add(starClock.idx);
            title.add(starClock.title);
            content.add(starClock.content);
            url.add(starClock.file_url);
        }
        JAVATool.getRecordEditor(getActivity()).putString("starClock.idx", TextUtils.join(",", idx))
                .putString("starClock.title", TextUtils.join(",", title))
                .putString("starClock.content", TextUtils.join(",", content))
                .putString("starClock.file_url", TextUtils.join(",", url)).apply();
    }
}
