/*
 * Describes a popup entry whose ad_type is an int while all other fields are strings, and parcels
 * them in one fixed order. Because ad_type is written with writeInt, its reader must use readInt
 * at the same second position, or every following field shifts.
 */
package com.jalridex.best.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class Popup implements Parcelable {
    public String idx;
    public int ad_type;
    public String target_idx;
    public String title;
    public String summary;
    public String start_time;
    public String image_url;
    public String url;

    public Popup() {

    }

    protected Popup(Parcel in) {
        idx = in.readString();
        // Int slot; a popup made with the default constructor parcels 0 here.
        ad_type = in.readInt();
        target_idx = in.readString();
        title = in.readString();
        summary = in.readString();
        start_time = in.readString();
        image_url = in.readString();
        url = in.readString();
    }

    public static final Creator<Popup> CREATOR = new Creator<Popup>() {
        @Override
        public Popup createFromParcel(Parcel in) {
            return new Popup(in);
        }

        @Override
        public Popup[] newArray(int size) {
            return new Popup[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(idx);
        dest.writeInt(ad_type);
        dest.writeString(target_idx);
        dest.writeString(title);
        dest.writeString(summary);
        dest.writeString(start_time);
        dest.writeString(image_url);
        dest.writeString(url);
    }
}
