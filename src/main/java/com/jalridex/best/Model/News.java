/*
 * Holds a news or activity post and tells whether its activity period is over. isExpired compares
 * the current device time with activity_endtime as parsed by GlobalTimeTool. The Parcel
 * constructor and writeToParcel share one field order, with msg_count written as an int. NewsMsg
 * extends this class and appends its own fields after these, so changing this order also moves
 * where its fields sit in the parcel.
 */
package com.jalridex.best.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalridex.olislibrary_v3.tool.GlobalTimeTool;
import com.jalridex.olislibrary_v3.tool.JAVATool;

import java.util.Date;

public class News implements Parcelable {
    public String idx;
    public String title;
    public String content;
    public String summary;
    public String publish_time;
    public String image_url;
    public String share_url;
    public int msg_count;
    public String _parent_msg;

    public String type;
    public String video;
    public String limit_time;
    public String activity_endtime;


    public News() {

    }

    protected News(Parcel in) {
        idx = in.readString();
        title = in.readString();
        content = in.readString();
        summary = in.readString();
        publish_time = in.readString();
        image_url = in.readString();
        share_url = in.readString();
        // msg_count uses readInt to mirror writeInt, and its slot sits between share_url and
        // _parent_msg.
        msg_count = in.readInt();
        _parent_msg = in.readString();

        type = in.readString();
        video = in.readString();
        limit_time = in.readString();
        activity_endtime = in.readString();
    }

    public static final Creator<News> CREATOR = new Creator<News>() {
        @Override
        public News createFromParcel(Parcel in) {
            return new News(in);
        }

        @Override
        public News[] newArray(int size) {
            return new News[size];
        }
    };

    /**
     * Returns false whenever isStringEmpty reports activity_endtime empty, so the date parse runs
     * only on a present value; otherwise it returns true once the current time is strictly after
     * the parsed end time.
     */
    public boolean isExpired(){
        return !JAVATool.isStringEmpty(activity_endtime) && new Date().after(GlobalTimeTool.getGlobalTimeDate(activity_endtime));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(idx);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(summary);
        dest.writeString(publish_time);
        dest.writeString(image_url);
        dest.writeString(share_url);
        dest.writeInt(msg_count);
        dest.writeString(_parent_msg);

        dest.writeString(type);
        dest.writeString(video);
        dest.writeString(limit_time);
        dest.writeString(activity_endtime);
    }
}
