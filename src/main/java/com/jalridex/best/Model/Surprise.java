/*
 * Holds a surprise item's id, title, text and file link as strings and parcels them in that fixed
 * order; the Parcel constructor reads them back in the same order for CREATOR to rebuild the
 * object.
 */
package com.jalridex.best.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class Surprise implements Parcelable {
    public String idx;
    public String title;
    public String content;
    public String file_url;

    public Surprise() {

    }

    /**
     * Any of the four strings may read back as null if null was written.
     */
    protected Surprise(Parcel in) {
        idx = in.readString();
        title = in.readString();
        content = in.readString();
        file_url = in.readString();
    }

    public static final Creator<Surprise> CREATOR = new Creator<Surprise>() {
        @Override
        public Surprise createFromParcel(Parcel in) {
            return new Surprise(in);
        }

        @Override
        public Surprise[] newArray(int size) {
            return new Surprise[size];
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
        dest.writeString(file_url);
    }
}
