/*
 * Describes a gift item with string fields plus an int cd, and reports from its exchangeable text
 * whether it can be exchanged. It is parceled by writing each field in a fixed order and reading
 * them back in that order, with cd sitting as an int between silver_url and info.
 */
package com.jalridex.best.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class Gift implements Parcelable {
    public String idx;
    public String title;
    public String content;
    public String image_url;
    public String begin_time;
    public String silver_url;
    public int cd;
    public String info;
    public String exchangeable;

    public Gift() {

    }

    protected Gift(Parcel in) {
        idx = in.readString();
        title = in.readString();
        content = in.readString();
        image_url = in.readString();
        begin_time = in.readString();
        silver_url = in.readString();
        // Read with readInt to match the writeInt below; reading a string here instead would shift
        // every later field.
        cd = in.readInt();
        info = in.readString();
        exchangeable = in.readString();
    }

    /**
     * Only the exact string "1" counts, so null, "0", "true" or " 1" all give false, and null
     * needs no check because the literal is the receiver.
     */
    public boolean isExchangeable() {
        return "1".equals(exchangeable);
    }

    public static final Creator<Gift> CREATOR = new Creator<Gift>() {
        @Override
        public Gift createFromParcel(Parcel in) {
            return new Gift(in);
        }

        @Override
        public Gift[] newArray(int size) {
            return new Gift[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(idx);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(image_url);
        dest.writeString(begin_time);
        dest.writeString(silver_url);
        dest.writeInt(cd);
        dest.writeString(info);
        dest.writeString(exchangeable);
    }
}
