/*
 * Shows up to ten ranked songs. Position 0 uses a large top layout with a full-size image, and
 * positions 1 to 9 use a compact layout with a rank badge. Each row carries a button that
 * increments the shown likes at once and calls API.LikeRankSong. When JAVATool.isJsonCode500
 * accepts the reply, a record keyed by the rank and song ids is stored, and isZan reads that
 * record to decide the button's state on every bind. Tapping the row opens RankDialog with the
 * visible image.
 */
package com.jalridex.best.Adapter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.jalridex.best.API;
import com.jalridex.best.Dialog.RankDialog;
import com.jalridex.best.Fragment.MainFragment;
import com.jalridex.best.Model.Rank;
import com.jalridex.best.R;
import com.jalridex.olislibrary_v3.image.ImageTool;
import com.jalridex.olislibrary_v3.json.JsonTool;
import com.jalridex.olislibrary_v3.tool.JAVATool;
import com.jalridex.olislibrary_v3.tool.OlisNumber;
import com.jalridex.olislibrary_v3.view.OnSingleClickListener;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class RankRecyclerAdapter extends RecyclerView.Adapter<RankRecyclerAdapter.ViewHolder> {

    private final FragmentActivity activity;
    /**
     * Stored by reference. Only its first ten items are ever shown.
     */
    private final ArrayList<Rank> RankList;

    public RankRecyclerAdapter(FragmentActivity activity, ArrayList<Rank> list) {
        this.activity = activity;
        this.RankList = list;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rank, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        final Rank rank = RankList.get(position);

        // Both layouts are present in every row, so each branch must set both visibilities.
        // Otherwise a recycled holder could show the wrong half.
        if (position == 0) {
            // The top margin is getPX(61) or getPX(90), chosen by MainFragment.isRankNormal, which
            // is read at each bind.
            if (MainFragment.isRankNormal) {
                ((LinearLayout.LayoutParams) viewHolder.mTopLayout.getLayoutParams()).topMargin = OlisNumber.getPX(61);
            } else {
                ((LinearLayout.LayoutParams) viewHolder.mTopLayout.getLayoutParams()).topMargin = OlisNumber.getPX(90);
            }
            viewHolder.mTopLayout.setVisibility(View.VISIBLE);
            viewHolder.mNormalLayout.setVisibility(View.GONE);

            // The top image loads asynchronously, and the layout height is set only once the
            // bitmap arrives.
            ImageTool.getInstance().loadImage(rank.image_url, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, final Bitmap bitmap) {
                    super.onLoadingComplete(imageUri, view, bitmap);
                    if (viewHolder != null) {
                        viewHolder.mTopImage.setImageBitmap(bitmap);
                        // Keeps the image's aspect ratio at a width of getPX(360), plus getPX(74)
                        // for the text below. For a bitmap 600 wide and 400 high, the height is
                        // two thirds of getPX(360) plus getPX(74). Multiplying before dividing
                        // keeps the integer result from losing the fraction early.
                        viewHolder.mTopLayout.getLayoutParams().height = OlisNumber.getPX(360) * bitmap.getHeight() / bitmap.getWidth() + OlisNumber.getPX(74);
                    }
                }
            });

            viewHolder.mTopSinger.setText(rank.singer + " — " + rank.album);
            viewHolder.mTopSong.setText(rank.name);

            // Passing false only shows the stored state and does not change rank.likes.
            initTopZan(viewHolder, rank, false);
            viewHolder.mTopZanLayout.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // An already liked song ignores further taps, so the count rises at most once
                    // per stored record.
                    if (isZan(rank))
                        return;

                    initTopZan(viewHolder, rank, true);
                    LikeRankSong(rank);
                }
            });
        } else {
            viewHolder.mTopLayout.setVisibility(View.GONE);
            viewHolder.mNormalLayout.setVisibility(View.VISIBLE);

            initRank(viewHolder, position);

            // Clears the recycled holder's old picture so it is not shown while the new image
            // loads.
            viewHolder.mImage.setImageDrawable(null);

            ImageTool.LoadImage(viewHolder.mImage, rank.image_url_s, true);

            viewHolder.mSinger.setText(rank.singer + " — " + rank.album);
            viewHolder.mSong.setText(rank.name);

            initZan(viewHolder, rank, false);
            viewHolder.mZanLayout.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (isZan(rank))
                        return;

                    initZan(viewHolder, rank, true);
                    LikeRankSong(rank);
                }
            });
        }

        // getLayoutPosition is read at tap time. Position 0 passes the top image and any other
        // position passes the compact image.
        viewHolder.view.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RankDialog.showInstance(activity, viewHolder.getLayoutPosition() == 0 ? viewHolder.mTopImage : viewHolder.mImage, rank);
            }
        });
    }

    /**
     * Only an accepted reply writes the record. The key joins the rank and song ids, so rank 12
     * with song 5 gives "Zan, 12, 5".
     */
    private void LikeRankSong(final Rank rank) {
        API.LikeRankSong(activity, rank.rank_song, new JsonTool.OnJsonSuccessListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                if (JAVATool.isJsonCode500(jsonObject))
                    JAVATool.getRecordEditor(activity).putString("Zan, " + rank.ridx + ", " + rank.sidx, "true").apply();
            }
        });
    }

    /**
     * With isAddZan true, the count is incremented and the selected state is shown, before the
     * server has replied. The counter then shows rank.likes plus a suffix. Otherwise the state
     * follows isZan.
     */
    private void initTopZan(ViewHolder viewHolder, Rank rank, boolean isAddZan) {
        if (isZan(rank) || isAddZan) {
            if (isAddZan)
                rank.likes++;

            viewHolder.mTopZanLayout.setSelected(true);
            viewHolder.mTopZan.setVisibility(View.GONE);
            viewHolder.mTopZanCounter.setText(rank.likes + " 個讚");
            viewHolder.mTopZanCounter.setTextColor(Color.WHITE);
        } else {
            viewHolder.mTopZanLayout.setSelected(false);
            viewHolder.mTopZan.setVisibility(View.VISIBLE);
            viewHolder.mTopZanCounter.setText("讚");
            viewHolder.mTopZanCounter.setTextColor(0xFFAAAAAA);
        }
    }

    /**
     * Same logic as initTopZan, but it drives the compact layout's views.
     */
    private void initZan(ViewHolder viewHolder, Rank rank, boolean isAddZan) {
        if (isZan(rank) || isAddZan) {
            if (isAddZan)
                rank.likes++;

            viewHolder.mZanLayout.setSelected(true);
            viewHolder.mZan.setVisibility(View.GONE);
            viewHolder.mZanCounter.setText(rank.likes + " 個讚");
            viewHolder.mZanCounter.setTextColor(Color.WHITE);
        } else {
            viewHolder.mZanLayout.setSelected(false);
            viewHolder.mZan.setVisibility(View.VISIBLE);
            viewHolder.mZanCounter.setText("讚");
            viewHolder.mZanCounter.setTextColor(0xFFAAAAAA);
        }
    }

    private boolean isZan(Rank rank) {
        // A missing key returns the default, so a song counts as liked only once a record has been
        // stored for it.
        return !"".equals(JAVATool.getRecord(activity).getString("Zan, " + rank.ridx + ", " + rank.sidx, ""));
    }

    private void initRank(ViewHolder viewHolder, int position) {
        // Position 9 shows rank_10 in a wider getPX(47) slot, and other positions use getPX(31).
        if (position == 9)
            viewHolder.mRank.getLayoutParams().width = OlisNumber.getPX(47);
        else
            viewHolder.mRank.getLayoutParams().width = OlisNumber.getPX(31);

        // Position n shows rank_(n+1), so position 4 shows rank_5. Position 0 never gets here
        // because it takes the top layout.
        switch (position) {
            case 9:
                viewHolder.mRank.setImageResource(R.mipmap.rank_10);
                break;
            case 8:
                viewHolder.mRank.setImageResource(R.mipmap.rank_9);
                break;
            case 7:
                viewHolder.mRank.setImageResource(R.mipmap.rank_8);
                break;
            case 6:
                viewHolder.mRank.setImageResource(R.mipmap.rank_7);
                break;
            case 5:
                viewHolder.mRank.setImageResource(R.mipmap.rank_6);
                break;
            case 4:
                viewHolder.mRank.setImageResource(R.mipmap.rank_5);
                break;
            case 3:
                viewHolder.mRank.setImageResource(R.mipmap.rank_4);
                break;
            case 2:
                viewHolder.mRank.setImageResource(R.mipmap.rank_3);
                break;
            case 1:
                viewHolder.mRank.setImageResource(R.mipmap.rank_2);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Caps the list at ten rows. A list of 25 shows positions 0 to 9, and a list of 3 shows
        // all three.
        return Math.min(RankList.size(), 10);
    }

    /**
     * Holds both the top and the compact views of a row. ButterKnife.bind fills them through the
     * matching _ViewBinding class.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.TopLayout)
        View mTopLayout;
        @BindView(R.id.TopImage)
        ImageView mTopImage;
        @BindView(R.id.TopSinger)
        TextView mTopSinger;
        @BindView(R.id.TopSong)
        TextView mTopSong;
        @BindView(R.id.TopZanLayout)
        LinearLayout mTopZanLayout;
        @BindView(R.id.TopZan)
        View mTopZan;
        @BindView(R.id.TopZanCounter)
        TextView mTopZanCounter;

        @BindView(R.id.NormalLayout)
        View mNormalLayout;
        @BindView(R.id.Image)
        ImageView mImage;
        @BindView(R.id.Rank)
        ImageView mRank;
        @BindView(R.id.Singer)
        TextView mSinger;
        @BindView(R.id.Song)
        TextView mSong;
        @BindView(R.id.ZanLayout)
        LinearLayout mZanLayout;
        @BindView(R.id.Zan)
        View mZan;
        @BindView(R.id.ZanCounter)
        TextView mZanCounter;

        /**
         * The row's root view, which receives the click that opens RankDialog.
         */
        View view;

        public ViewHolder(final View view) {
            super(view);

            this.view = view;
            ButterKnife.bind(this, view);
            JAVATool.initViewGroupFromXML(view);
        }
    }
}
