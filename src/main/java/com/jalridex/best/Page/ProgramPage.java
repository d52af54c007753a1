/*
 * Shows one day's programme schedule for the saved channel as a scrolling list. newInstance packs
 * two date strings and a today flag into the fragment's arguments, and onCreate reads them back.
 * onCreateView binds the list, attaches an adapter that shares this page's item list, loads
 * matching rows from the database into that list and, for today, scrolls to the programme now on
 * air. setProgramRecyclerView can also be called from outside to reload, and does nothing until
 * the view is bound and the fragment is added.
 */
package com.jalridex.best.Page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalridex.best.Adapter.ProgramRecyclerAdapter;
import com.jalridex.best.ORM.ProgramItemORM;
import com.jalridex.best.R;
import com.jalridex.olislibrary_v3.tool.GlobalTimeTool;
import com.jalridex.olislibrary_v3.tool.JAVATool;
import com.jalridex.olislibrary_v3.view.RecyclerView.OlisLayoutManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class ProgramPage extends Fragment {
    private static final String DATE = "Date";
    private static final String NEXT_DATE = "nextDate";
    private static final String IS_TODAY = "isToday";
    @BindView(R.id.ProgramRecyclerView)RecyclerView mProgramRecyclerView;
    /**
     * The adapter is given this same list object, so reloads clear and refill it in place;
     * assigning a new list would leave the adapter showing the old rows.
     */
    private List<ProgramItemORM> ProgramItemORMList=new ArrayList<>();
    private String Date;
    private String nextDate;
    private boolean isToday;

    public ProgramPage() {
    }

    public static ProgramPage newInstance(String Date,String nextDate,boolean isToday) {
        Bundle args = new Bundle();
        args.putString(DATE, Date);
        args.putString(NEXT_DATE,nextDate);
        args.putBoolean(IS_TODAY,isToday);
        ProgramPage fragment = new ProgramPage();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Date = getArguments().getString(DATE);
            nextDate=getArguments().getString(NEXT_DATE);
            // A missing flag reads as false, so a page built without newInstance never scrolls to
            // the current programme.
            isToday=getArguments().getBoolean(IS_TODAY,false);
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.page_program, container, false);
        ButterKnife.bind(this,view);
        JAVATool.initViewGroupFromXML(view);
        initProgramRecyclerView();
        return view;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
    }

    private void initProgramRecyclerView(){
        mProgramRecyclerView.setLayoutManager(new OlisLayoutManager(getActivity()));
        mProgramRecyclerView.setAdapter(new ProgramRecyclerAdapter(getActivity(), ProgramItemORMList));
        setProgramRecyclerView();
        // Scrolling happens right after the synchronous reload above, so the list is already
        // filled when the current programme is searched for.
        if (isToday){
            scrollToNowProgram();
        }
    }

    public void setProgramRecyclerView(){
        if (mProgramRecyclerView==null){
            return;
        }
        // A call arriving before the fragment is attached would fail at requireActivity below, so
        // it returns early instead.
        if (!isAdded()){
            return;
        }
        ProgramItemORMList.clear();
        //DB Query
        String[] args={
                nextDate,
                nextDate,
                nextDate,
                Date,
                Date,
                Date,
                String.valueOf(JAVATool.getRecord(requireActivity()).getInt("Channel",1))
        };
        // The seven arguments line up with the placeholders in order: three nextDate values for
        // the first group, three Date values for the second, then the station. A row is kept if it
        // ends before nextDate or runs across it, and also starts at or after Date or runs across
        // Date, so a programme that begins before Date and ends after it still appears. The
        // station is the channel saved under "Channel", 1 if unset, and rows come back ordered by
        // begin_time.
        ProgramItemORMList.addAll(ProgramItemORM.find(ProgramItemORM.class, "((end_time < ? or (begin_time < ? and end_time >= ?)) and " +
                "(begin_time >= ? or (begin_time <= ? and end_time > ?))) and station = ?", args,
                null,"begin_time",null));
        // Merging only compares neighbours, so it relies on the begin_time ordering from the
        // query.
        checkRepeatProgram(ProgramItemORMList);
        mProgramRecyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Folds each run of neighbouring rows with the same pidx into the first row, which takes the
     * end time of the row removed. For A(10-11), A(11-12), B the result is A(10-12), B. The i--
     * compares the same row again with its new neighbour, so a run of three or more collapses
     * fully; the loop bound is read again after each removal.
     */
    private void checkRepeatProgram(List<ProgramItemORM> list){
        if (list!=null){
            for (int i = 0; i < list.size()-1; i++) {
                String PIdx0 = list.get(i).pidx;
                String PIdx1 = list.get(i + 1).pidx;
                if (PIdx0.equals(PIdx1)) {
                    list.get(i).endTime=list.get(i+1).endTime;
                    list.remove(i+1);
                    i--;
                }
            }
        }
    }

    private void scrollToNowProgram(){
        if (mProgramRecyclerView==null){
            return;
        }
        if (ProgramItemORMList==null){
            return;
        }
        Date mNowDate = GlobalTimeTool.getGlobalTimeDate(-1L);
        for (ProgramItemORM P:ProgramItemORMList) {
            Date BeginTime=GlobalTimeTool.getGlobalTimeDate(P.beginTime);
            Date EndTime=GlobalTimeTool.getGlobalTimeDate(P.endTime);
            // Both comparisons are strict, so a programme whose begin time equals the current
            // instant is not matched; the first matching row in list order wins.
            if (mNowDate.after(BeginTime)&&mNowDate.before(EndTime)){
                mProgramRecyclerView.scrollToPosition(ProgramItemORMList.size()-1);
                mProgramRecyclerView.scrollToPosition(ProgramItemORMList.indexOf(P));
                return;
            }
        }
    }
}
