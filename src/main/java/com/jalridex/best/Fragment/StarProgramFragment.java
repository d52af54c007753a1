/*
 * Lists the programs the user has liked, drawn from two ORM tables. For each ProgramLikeORM row,
 * at most one ProgramItemORM with the same pidx is loaded, ordered by begin_time with a limit of
 * "1", and the results feed a ProgramRecyclerAdapter. The empty placeholder follows the list at
 * creation and every later change the adapter reports. Any reported change also sets isRemove, so
 * MainActivity rebuilds its program pager when this view is destroyed.
 */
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
import butterknife.OnClick;

import com.jalridex.best.Adapter.ProgramRecyclerAdapter;
import com.jalridex.best.MainActivity;
import com.jalridex.best.ORM.ProgramItemORM;
import com.jalridex.best.ORM.ProgramLikeORM;
import com.jalridex.best.R;
import com.jalridex.olislibrary_v3.tool.GoogleTool;
import com.jalridex.olislibrary_v3.tool.JAVATool;
import com.jalridex.olislibrary_v3.view.RecyclerView.OlisLayoutManager;

import java.util.ArrayList;

public class StarProgramFragment extends Fragment {
    @BindView(R.id.StatusBar) View mStatusBar;
    @BindView(R.id.Empty) View mEmpty;
    @BindView(R.id.StarRecyclerView) RecyclerView mStarRecyclerView;

    /**
     * Set by the adapter's change callback; it tells onDestroyView whether the program pager must
     * be rebuilt.
     */
    private boolean isRemove = false;

    @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_star_program, container, false);
        GoogleTool.sendView("收藏節目");
        ButterKnife.bind(this, view);
        JAVATool.initViewGroupFromXML(view);
        // Sizes the status bar spacer to the height MainActivity has stored.
        mStatusBar.getLayoutParams().height = MainActivity.StatusBarHeight;

        ArrayList<ProgramItemORM> programItemORMS = new ArrayList<>();
        // Runs one query per like. A like with no matching item adds nothing, so the list can be
        // shorter than the number of likes.
        for (ProgramLikeORM programLikeORM : ProgramLikeORM.listAll(ProgramLikeORM.class)) {
            programItemORMS.addAll(ProgramItemORM.find(ProgramItemORM.class, "pidx = ?",
                    new String[]{programLikeORM.pidx}, null, "begin_time", "1"));
        }

        ProgramRecyclerAdapter adapter = new ProgramRecyclerAdapter(getActivity(), false, programItemORMS);
        mStarRecyclerView.setLayoutManager(new OlisLayoutManager(getActivity()));
        mStarRecyclerView.setAdapter(adapter);
        // Every reported change counts as a removal for isRemove, whatever isEmpty is.
        adapter.setOnDataChangedListener(isEmpty -> {
            isRemove = true;
            initEmpty(isEmpty);
        });
        initEmpty(programItemORMS.isEmpty());
        return view;
    }

    private void initEmpty(boolean isEmpty) {
        mEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    @Override public void onDestroyView() {
        // Assumes the host activity is MainActivity; the cast fails otherwise.
        if (isRemove) ((MainActivity) getActivity()).resetProgramViewPager();
        super.onDestroyView();
    }

    @OnClick(R.id.Back) public void Back() {
        // Goes through the dispatcher, so any registered back callbacks run just as they would for
        // the system back key.
        requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }
}
