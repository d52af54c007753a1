/*
 * Shows a list of program slots as rows. Each row has a time range, the DJ's picture and name, the
 * program name, a star, and optional connector lines. onBindViewHolder fills a recycled holder
 * from the list item and attaches fresh click listeners that capture that holder and item. Tapping
 * the row opens DJDialog. Tapping the star flips the icon at once, then calls the like or dislike
 * API; only an accepted reply updates ProgramLikeORM and MainActivity. With isShowLine off, an
 * accepted dislike removes the item from the shared list and reports to OnDataChangedListener
 * whether the list is now empty.
 */
package com.jalridex.best.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalridex.best.API;
import com.jalridex.best.Dialog.DJDialog;
import com.jalridex.best.MainActivity;
import com.jalridex.best.ORM.ProgramItemORM;
import com.jalridex.best.ORM.ProgramLikeORM;
import com.jalridex.best.R;
import com.jalridex.olislibrary_v3.image.ImageTool;
import com.jalridex.olislibrary_v3.json.JsonTool;
import com.jalridex.olislibrary_v3.tool.GoogleTool;
import com.jalridex.olislibrary_v3.tool.JAVATool;
import com.jalridex.olislibrary_v3.tool.OlisNumber;
import com.jalridex.olislibrary_v3.view.OnSingleClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProgramRecyclerAdapter extends RecyclerView.Adapter<ProgramRecyclerAdapter.ViewHolder> {

    /**
     * Used to show DJDialog and to make the API calls. An accepted star reply casts it to
     * MainActivity, so star taps need that activity.
     */
    private final FragmentActivity activity;
    /**
     * The caller's list is stored by reference, not copied, so removals after a dislike also
     * change the caller's list.
     */
    private final List<ProgramItemORM> ProgramItemORMList;

    /**
     * Chooses two things: whether connector lines show between rows, and whether an accepted
     * dislike refreshes the star or removes the row.
     */
    private boolean isShowLine = true;

    public ProgramRecyclerAdapter(FragmentActivity activity, List<ProgramItemORM> list) {
        this.activity = activity;
        this.ProgramItemORMList = list;
    }

    public ProgramRecyclerAdapter(FragmentActivity activity, boolean isShowLine, List<ProgramItemORM> list) {
        this.activity = activity;
        this.isShowLine = isShowLine;
        this.ProgramItemORMList = list;
    }

    /**
     * Optional. It is only called from the dislike removal path, and a null listener is skipped.
     */
    private OnDataChangedListener mOnDataChangedListener;

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_program, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        ProgramItemORM programItemORM = ProgramItemORMList.get(position);

        // Holders are recycled, so the placeholder and empty texts are set first. Without them, a
        // row whose dj or program is null would keep the previous row's picture and names.
        viewHolder.mImage.setImageResource(R.mipmap.d4);
        viewHolder.mDJ.setText("");
        if (programItemORM.dj != null) {
            ImageTool.LoadImage(viewHolder.mImage, programItemORM.dj.imageUrl);
            viewHolder.mDJ.setText(programItemORM.dj.name);
        }
        // Takes the token after the first space of each time and keeps its first five characters.
        // For example, "X 08:00:00" and "X 10:00:00" give "08:00~10:00". A time with no space, or
        // with fewer than five characters after it, throws.
        viewHolder.mTime.setText(programItemORM.beginTime.split(" ")[1].substring(0, 5) + "~" + programItemORM.endTime.split(" ")[1].substring(0, 5));
        viewHolder.mProgram.setText("");
        if (programItemORM.program != null) {
            viewHolder.mProgram.setText(programItemORM.program.name);
        }

        // The listeners are attached again on every bind because they capture this item, so a
        // recycled holder must not keep the previous row's listeners.
        initIsStar(viewHolder, programItemORM);

        initIsShowLine(viewHolder, position);

        initClick(viewHolder, programItemORM);
    }

    /**
     * Picks the active or inactive star selector from the item's isStar(). It is used both at bind
     * time and after an accepted like or dislike.
     */
    private void initIsStar(ViewHolder viewHolder, ProgramItemORM programItemORM) {
        if (viewHolder != null) {
            if (programItemORM.isStar())
                viewHolder.mStar.setImageResource(R.drawable.best_star_active_selector);
            else
                viewHolder.mStar.setImageResource(R.drawable.best_star_selector);
        }
    }

    /**
     * Lines appear only between rows. With three items, row 0 hides its top line, row 2 hides its
     * bottom line, and row 1 shows both. A single item hides both lines.
     */
    private void initIsShowLine(ViewHolder viewHolder, int position) {
        if (isShowLine) {
            viewHolder.mTopLine.setVisibility((position == 0) ? View.GONE : View.VISIBLE);
            viewHolder.mBottomLine.setVisibility((position == getItemCount() - 1) ? View.GONE : View.VISIBLE);
        } else {
            viewHolder.mTopLine.setVisibility(View.GONE);
            viewHolder.mBottomLine.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the row-click and star-click handlers. OnSingleClickListener is used for both instead
     * of a plain click listener.
     */
    private void initClick(ViewHolder viewHolder, ProgramItemORM programItemORM) {
        viewHolder.view.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // DJDialog shows the DJ and the program, so a row missing either opens nothing.
                if (programItemORM.dj == null || programItemORM.program == null) return;
                GoogleTool.sendEvent("節目表", "DJ", programItemORM.dj.idx + ", " + programItemORM.dj.name);
                DJDialog.showInstance(activity, viewHolder.mImage, programItemORM, false);
            }
        });

        viewHolder.mStar.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (programItemORM.isStar()) {
                    GoogleTool.sendEvent("節目表", "Dislike", programItemORM.programLabel());

                    // The icon flips before the server replies. If the reply is not accepted,
                    // nothing changes it back until the row is bound again.
                    viewHolder.mStar.setImageResource(R.mipmap.ic_star_best);

                    API.DisLike(activity, programItemORM.pidx, new JsonTool.OnJsonSuccessListener() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) throws JSONException {
                            if (viewHolder != null && JAVATool.isJsonCode500(jsonObject)) {
                                ProgramLikeORM.deleteProgramLike(programItemORM.pidx);
                                ((MainActivity) activity).initIsStar();
                                // With lines shown, the row stays and is redrawn with its new
                                // state. Otherwise the item leaves the list.
                                if (isShowLine) {
                                    initIsStar(viewHolder, programItemORM);
                                    notifyDataSetChanged();
                                } else {
                                    // The position is the item's own in the list, read before it
                                    // leaves it, as the holder may show another row by now; an
                                    // item an earlier reply removed is not reported again. The
                                    // listener then learns whether the list became empty.
                                    int position = ProgramItemORMList.indexOf(programItemORM);
                                    if (position >= 0)
                                        notifyItemRemoved(position);
                                    ProgramItemORMList.remove(programItemORM);
                                    if (mOnDataChangedListener != null)
                                        mOnDataChangedListener.onDataChanged(ProgramItemORMList.isEmpty());
                                }
                            }
                        }
                    });
                } else {
                    GoogleTool.sendEvent("節目表", "Like", programItemORM.programLabel());

                    viewHolder.mStar.setImageResource(R.mipmap.ic_star_best_active);

                    // Mirrors the dislike path. The icon is set active at once, and the like is
                    // saved locally only when JAVATool.isJsonCode500 accepts the reply. The whole
                    // list is then refreshed whatever isShowLine is.
                    API.DoLike(activity, programItemORM.pidx, jsonObject -> {
                        if (viewHolder != null && JAVATool.isJsonCode500(jsonObject)) {
                            ProgramLikeORM.saveProgramLike(programItemORM.pidx);
                            ((MainActivity) activity).initIsStar();
                            initIsStar(viewHolder, programItemORM);
                            notifyDataSetChanged();
                        }
                    });
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns the live size of the shared list, so it drops right after a removal.
        return ProgramItemORMList.size();
    }

    public void setOnDataChangedListener(OnDataChangedListener listener) {
        this.mOnDataChangedListener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.TopLine)
        View mTopLine;
        @BindView(R.id.BottomLine)
        View mBottomLine;

        @BindView(R.id.Image)
        CircleImageView mImage;
        @BindView(R.id.Time)
        TextView mTime;
        @BindView(R.id.Program)
        TextView mProgram;
        @BindView(R.id.DJ)
        TextView mDJ;
        @BindView(R.id.Star)
        ImageView mStar;

        /**
         * The row's root view, which receives the click that opens DJDialog.
         */
        View view;

        public ViewHolder(final View view) {
            super(view);

            this.view = view;
            ButterKnife.bind(this, view);
            JAVATool.initViewGroupFromXML(view);
            // Sets a border width of one unit converted by OlisNumber.getPX, applied once per
            // holder rather than on each bind.
            mImage.setBorderWidth(OlisNumber.getPX(1));
        }
    }

    /**
     * Reports after an accepted dislike removal, with true when the list has no items left.
     */
    public interface OnDataChangedListener {
        void onDataChanged(boolean isEmpty);
    }
}
