/*
 * Represents one chat-style message and moves it between components as a Parcelable. isHead and
 * isDJ mark a message as shown with a head, and when given a program item that has a DJ they
 * replace the message's name and avatar with that DJ's. Both return the same object, so they can
 * be chained after construction. Equality follows idx, and isHead travels through the parcel as a
 * single byte.
 */
package com.jalridex.best.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalridex.best.ORM.ProgramItemORM;

public class Msg implements Parcelable {
    /**
     * Starts false and is changed only by the two marking methods or by reading a parcel.
     */
    public boolean isHead = false;

    public String uidx = "";
    public String pidx;
    public String name;
    public String head_img;
    public String post_time;
    public String content;
    public String type;
    public String idx;

    public Msg() {

    }

    protected Msg(Parcel in) {
        // Any nonzero byte reads as true, while writeToParcel itself writes only 1 or 0.
        isHead = in.readByte() != 0;
        uidx = in.readString();
        pidx = in.readString();
        name = in.readString();
        head_img = in.readString();
        post_time = in.readString();
        content = in.readString();
        type = in.readString();
        idx = in.readString();
    }

    public static final Creator<Msg> CREATOR = new Creator<Msg>() {
        @Override
        public Msg createFromParcel(Parcel in) {
            return new Msg(in);
        }

        @Override
        public Msg[] newArray(int size) {
            return new Msg[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        // Two messages are equal when their idx strings match; one without an idx equals only itself.
        return (obj instanceof Msg && this.idx != null) ? (this.idx.equals(((Msg) obj).idx)) : super.equals(obj);
    }

    /**
     * Sets isHead unconditionally but copies the DJ's name and image only when both programItem
     * and its dj are non-null; otherwise the message keeps its own name and head_img.
     */
    public Msg isHead(ProgramItemORM programItem) {
        this.isHead = true;
        if (programItem != null &&
                programItem.dj != null) {
            name = programItem.dj.name;
            head_img = programItem.dj.imageUrl;
        }
        return this;
    }

    public Msg isDJ(ProgramItemORM programItem) {
        // Only a type of exactly "1" triggers the marking, and any other value including null
        // leaves the message untouched while still returning it.
        if ("1".equals(type)) {
            this.isHead = true;
            if (programItem != null &&
                    programItem.dj != null) {
                name = programItem.dj.name;
                head_img = programItem.dj.imageUrl;
            }
        }
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isHead ? 1 : 0));
        dest.writeString(uidx);
        dest.writeString(pidx);
        dest.writeString(name);
        dest.writeString(head_img);
        dest.writeString(post_time);
        dest.writeString(content);
        dest.writeString(type);
        dest.writeString(idx);
    }
}
