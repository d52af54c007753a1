/*
 * Extends News with a creation time, an author name and a nested list of replies, so one comment
 * can carry its own reply thread. Its parcel form is the full News form followed by these three
 * fields, and replies are parceled recursively as NewsMsg objects.
 */
package com.jalridex.best.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NewsMsg extends News implements Parcelable {

    public String create_time;
    public String name;
    public List<NewsMsg> reply;

    public NewsMsg(String idx, String content, String create_time, String name) {
        this.idx = idx;
        this.content = content;
        this.create_time = create_time;
        this.name = name;
        // Messages built here get _parent_msg "-1", while the other News fields stay null or zero.
        this._parent_msg = "-1";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent writes first so that the Parcel constructor can call super(in) and then read
        // the extra fields in the same order.
        super.writeToParcel(dest, flags);
        dest.writeString(create_time);
        dest.writeString(name);
        dest.writeTypedList(reply);
    }

    protected NewsMsg(Parcel in) {
        super(in);
        create_time = in.readString();
        name = in.readString();
        // CREATOR here resolves to NewsMsg's own field, which hides News.CREATOR, so each reply is
        // rebuilt as a NewsMsg; a null list written by writeTypedList reads back as null.
        reply = in.createTypedArrayList(CREATOR);
    }

    public static final Creator<NewsMsg> CREATOR = new Creator<NewsMsg>() {
        @Override
        public NewsMsg createFromParcel(Parcel in) {
            return new NewsMsg(in);
        }

        @Override
        public NewsMsg[] newArray(int size) {
            return new NewsMsg[size];
        }
    };
}
