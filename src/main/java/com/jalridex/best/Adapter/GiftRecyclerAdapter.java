/*
 * Shows a list of gifts as rows, each with a rounded image, a title and a divider line. Tapping a
 * row opens a gift detail fragment. The adapter keeps the caller's list reference and reads it on
 * every bind and count. A tap passes the whole list and the tapped row's position to
 * GiftDetailFragment through MainActivity.addFragment, so the activity given here must be a
 * MainActivity.
 */
package com.jalridex.best.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.jalridex.best.Fragment.GiftDetailFragment;
import com.jalridex.best.MainActivity;
import com.jalridex.best.Model.Gift;
import com.jalridex.best.R;
import com.jalridex.olislibrary_v3.image.ImageTool;
import com.jalridex.olislibrary_v3.tool.JAVATool;
import com.jalridex.olislibrary_v3.tool.OlisNumber;
import com.jalridex.olislibrary_v3.view.OnSingleClickListener;

import java.util.ArrayList;

public class GiftRecyclerAdapter extends RecyclerView.Adapter<GiftRecyclerAdapter.ViewHolder>{
    private Activity activity;
    private ArrayList<Gift> GiftList;

    public GiftRecyclerAdapter(Activity activity, ArrayList<Gift> GiftList){
        this.activity = activity;
        this.GiftList = GiftList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gift, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final Gift gift = GiftList.get(position);
        // The placeholder is set before ImageTool.LoadImage runs, so a recycled holder starts from
        // the default picture rather than the previous gift's.
        holder.mImage.setImageResource(R.mipmap.d4);
        ImageTool.LoadImage(holder.mImage, gift.image_url);
        holder.mTitle.setText(gift.title);
        // Only the last row hides its divider. With 5 gifts, position 4 gets GONE and positions 0
        // to 3 get VISIBLE.
        holder.mLine.setVisibility(position==getItemCount()-1?View.GONE:View.VISIBLE);

        // The position is read with getLayoutPosition when the tap happens, not captured during
        // this bind, so it matches where the holder sits at that moment.
        holder.view.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                ((MainActivity)activity).addFragment(GiftDetailFragment.newInstance(GiftList, holder.getLayoutPosition()), GiftDetailFragment.class.getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return GiftList.size();
    }




    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            // ButterKnife.bind has to run before the styling below, which dereferences mImage. The
            // 1 and 2 values are converted by OlisNumber.getPX before use.
            ButterKnife.bind(this, view);
            JAVATool.initViewGroupFromXML(view);

            mImage.setBorderWidth((float) OlisNumber.getPX(1.0F));
            mImage.setCornerRadius(OlisNumber.getPX(2.0F));
        }

        @BindView(R.id.Image) RoundedImageView mImage;
        @BindView(R.id.Title) TextView mTitle;
        @BindView(R.id.Line) View mLine;
    }
}
