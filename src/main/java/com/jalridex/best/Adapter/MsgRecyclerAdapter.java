/*
 * Renders a message feed whose first three positions are fixed rows: a 24dp spacer, a 344dp spacer
 * and an arrow row. From position 3 on, each row shows the MsgList entry at the same index.
 * Because getItemCount is the list size, MsgList needs three leading entries that are never
 * displayed. A message uses the own layout when its uidx equals JAVATool.getUidx; otherwise it
 * uses the other-user layout, coloured blue when isHead is set. The last row carries a footer
 * sized so that the content reaches the bottom of the screen.
 */
package com.jalridex.best.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalridex.best.MainActivity;
import com.jalridex.best.Model.Msg;
import com.jalridex.best.R;
import com.jalridex.olislibrary_v3.image.ImageTool;
import com.jalridex.olislibrary_v3.tool.JAVATool;
import com.jalridex.olislibrary_v3.tool.OlisNumber;

import java.util.LinkedList;

public class MsgRecyclerAdapter extends RecyclerView.Adapter<MsgRecyclerAdapter.ViewHolder>{

    private final Activity activity;
    private final LinkedList<Msg> MsgList;

    public MsgRecyclerAdapter(Activity activity, LinkedList<Msg> MsgList){
        this.activity = activity;
        this.MsgList = MsgList;
    }


    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

        // Holders are recycled, so every group is hidden and the long-click listener is dropped
        // first. Without this, a row reused as a spacer could still show an old message or react
        // to long presses.
        holder.mEmpty.setVisibility(View.GONE);
        holder.mRadioMsgArrow.setVisibility(View.GONE);
        holder.mMsgLayout.setVisibility(View.GONE);
        holder.mMyMsgLayout.setVisibility(View.GONE);
        holder.mMsgLayout.setOnLongClickListener(null);

        switch (position){
            case 0: {
                holder.mEmpty.setVisibility(View.VISIBLE);
                holder.mEmpty.getLayoutParams().height = OlisNumber.getPX(24.0F);
                holder.mEmpty.setBackgroundColor(Color.TRANSPARENT);
                break;
            }
            case 1: {
                holder.mEmpty.setVisibility(View.VISIBLE);
                holder.mEmpty.getLayoutParams().height = OlisNumber.getPX(344.0F);
                holder.mEmpty.setBackgroundColor(Color.TRANSPARENT);
                break;
            }
            case 2: {
                holder.mRadioMsgArrow.setVisibility(View.VISIBLE);
                break;
            }
            default: {
                // Indexing MsgList by the adapter position is why list entries 0 to 2 are never
                // shown.
                final Msg msg = MsgList.get(position);

                // msg.uidx must be non-null here, or the equals call throws.
                if (msg.uidx.equals(JAVATool.getUidx(activity))) {
                    holder.mMyMsgLayout.setVisibility(View.VISIBLE);
                    holder.mMyImageCircle.setBackgroundResource(R.drawable.msg_gray_circle);
                    holder.mMyTail.setBackgroundResource(R.mipmap.ic_msg_gray_tail);
                    holder.mMyMsg.setBackgroundResource(R.drawable.msg_gray_text_bg);
                    // The default avatar is set before loading, so a recycled row does not keep
                    // another sender's picture.
                    holder.mMyImage.setImageResource(R.mipmap.default_avatar);
                    ImageTool.LoadBorderCircleImage(holder.mMyImage, msg.head_img, Integer.MAX_VALUE, 0x18000000, OlisNumber.getPX(1.0F));
                    holder.mMyName.setText(msg.name);
                    holder.mMyDate.setText(msg.post_time);
                    holder.mMyMsg.setText(msg.content);
                } else {
                    holder.mMsgLayout.setVisibility(View.VISIBLE);
                    // isHead selects the blue circle, tail and bubble. Other senders get the gray
                    // set, which own messages also use.
                    if (msg.isHead) {
                        holder.mImageCircle.setBackgroundResource(R.drawable.msg_blue_circle);
                        holder.mTail.setBackgroundResource(R.mipmap.ic_msg_blue_tail);
                        holder.mMsg.setBackgroundResource(R.drawable.msg_blue_text_bg);
                    } else {
                        holder.mImageCircle.setBackgroundResource(R.drawable.msg_gray_circle);
                        holder.mTail.setBackgroundResource(R.mipmap.ic_msg_gray_tail);
                        holder.mMsg.setBackgroundResource(R.drawable.msg_gray_text_bg);
                    }
                    holder.mImage.setImageResource(R.mipmap.default_avatar);
                    ImageTool.LoadBorderCircleImage(holder.mImage, msg.head_img, Integer.MAX_VALUE, 0x18000000, OlisNumber.getPX(1.0F));
                    holder.mName.setText(msg.name);
                    holder.mDate.setText(msg.post_time);
                    holder.mMsg.setText(msg.content);
                }

                // Only mMsgLayout gets this listener, and it is visible only for other users'
                // messages. The listener returns true even when no dialog appears, so the long
                // press is always consumed.
                holder.mMsgLayout.setOnLongClickListener((view)-> {
                    // The dialog appears only when the stored record holds "block_chat" as true;
                    // the default is false.
                    if(JAVATool.getRecord(activity).getBoolean("block_chat", false)){
                        new AlertDialog.Builder(activity)
                                .setTitle("尋求支援或檢舉留言？")
                                .setNegativeButton("取消", null)
                                .setPositiveButton("前往", (di, i)->{
                                    // ACTION_SENDTO with a mailto: URI limits the chooser to mail
                                    // apps. The body quotes the sender's name, post time and
                                    // message text.
                                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                                    intent.setData(Uri.parse("mailto:"));
                                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@app.example"});
                                    intent.putExtra(Intent.EXTRA_SUBJECT, "尋求支援或檢舉留言？");
                                    intent.putExtra(Intent.EXTRA_TEXT, "用戶名：" + msg.name + "\n留言時間：" + msg.post_time + "\n留言內容：" + msg.content + "\n\n");
                                    // If no app can take the intent, the exception is only
                                    // printed.
                                    try{ activity.startActivity(Intent.createChooser(intent, ""));
                                    }catch (Exception e){e.printStackTrace();}
                                }).show();
                    }
                    return true;
                });
            }
        }


        // Only the last row shows the footer. Its height is the screen height minus the status
        // bar, minus 44dp, minus 64dp for each of the getItemCount()-3 message rows. For example,
        // 10 items give 7 rows, so the footer gets the screen height minus the status bar minus
        // 492dp.
        if(position==getItemCount()-1){
            holder.mFooter.setVisibility(View.VISIBLE);
            holder.mFooter.getLayoutParams().height = OlisNumber.getScreenHeight() - MainActivity.StatusBarHeight - OlisNumber.getPX(44.0F) - OlisNumber.getPX(64.0F)*(getItemCount()-3);
        }else{
            // Every other row hides the footer, including a recycled holder that was last bound as
            // the final row.
            holder.mFooter.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        return MsgList.size();
    }




    public static class ViewHolder extends RecyclerView.ViewHolder{
        View view;

        public ViewHolder(View view){
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
            JAVATool.initViewGroupFromXML(view);

            // This runs only when a holder is created, so each holder's footer gets its 46dp
            // minimum once.
            mFooter.setMinimumHeight(OlisNumber.getPX(46.0F));
        }

        @BindView(R.id.Empty) View mEmpty;

        @BindView(R.id.RadioMsgArrow) View mRadioMsgArrow;

        @BindView(R.id.MsgLayout) View mMsgLayout;
        @BindView(R.id.Image) ImageView mImage;
        @BindView(R.id.ImageCircle) View mImageCircle;
        @BindView(R.id.Name) TextView mName;
        @BindView(R.id.Date) TextView mDate;
        @BindView(R.id.Tail) View mTail;
        @BindView(R.id.Msg) TextView mMsg;

        @BindView(R.id.MyMsgLayout) View mMyMsgLayout;
        @BindView(R.id.MyImage) ImageView mMyImage;
        @BindView(R.id.MyImageCircle) View mMyImageCircle;
        @BindView(R.id.MyName) TextView mMyName;
        @BindView(R.id.MyDate) TextView mMyDate;
        @BindView(R.id.MyTail) View mMyTail;
        @BindView(R.id.MyMsg) TextView mMyMsg;

        @BindView(R.id.Footer) View mFooter;
    }
}
