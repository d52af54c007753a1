/*
 * Carries one advertisement record as ten string fields and moves it between Android components as
 * a Parcelable. The Parcel constructor reads the fields in exactly the order writeToParcel writes
 * them. CREATOR is what Android uses to rebuild instances from a parcel.
 */
package com.jalridex.best.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class AD implements Parcelable {
    /**
     * Every field starts as an empty string, so a default-constructed AD holds no nulls, though a
     * value read from a parcel can still be null if null was written.
     */
    public String idx = "";
    public String ad_type = "";
    public String target_idx = "";
    public String name = "";
    public String show_time = "";
    public String link = "";
    public String banner_url = "";
    public String image_url = "";
    public String begin_time = "";
    public String end_time = "";

    public AD() {
    }

    /**
     * Reads must stay in the same sequence as writeToParcel, so a new field has to be inserted at
     * the same position in both.
     */
    protected AD(Parcel in) {
        idx = in.readString();
        ad_type = in.readString();
        target_idx = in.readString();
        name = in.readString();
        show_time = in.readString();
        link = in.readString();
        banner_url = in.readString();
        image_url = in.readString();
        begin_time = in.readString();
        end_time = in.readString();
    }

    public static final Creator<AD> CREATOR = new Creator<AD>() {
        @Override
        public AD createFromParcel(Parcel in) {
            return new AD(in);
        }

        @Override
        public AD[] newArray(int size) {
            return new AD[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means no file descriptors are among the parceled contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(idx);
        dest.writeString(ad_type);
        dest.writeString(target_idx);
        dest.writeString(name);
        dest.writeString(show_time);
        dest.writeString(link);
        dest.writeString(banner_url);
        dest.writeString(image_url);
        dest.writeString(begin_time);
        dest.writeString(end_time);
    }
}
