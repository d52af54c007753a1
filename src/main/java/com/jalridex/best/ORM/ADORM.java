/*
 * Keeps one ad as a Sugar ORM row that can also be passed between Android components as a
 * Parcelable. The AD model constructor copies ten fields across, and the Parcel constructor reads
 * back exactly what writeToParcel writes. isGASend travels in the parcel but is not stored in the
 * table.
 */
package com.jalridex.best.ORM;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalridex.best.Model.AD;
import com.orm.SugarRecord;
import com.orm.dsl.Ignore;

public class ADORM extends SugarRecord
        implements Parcelable {

    @Ignore
    public boolean isGASend=false;

    /**
     * Every string defaults to empty, so a record built with the no-argument constructor holds no
     * nulls until it is assigned.
     */
    public String idx     = "";
    public String adType     = "";
    public String targetIdx  = "";
    public String name       = "";
    public String showTime   = "";
    public String link       = "";
    public String bannerUrl  = "";
    public String imageUrl   = "";
    public String begintime   = "";
    public String endtime   = "";

    /**
     * Sugar uses this no-argument constructor to build instances when it loads rows.
     */
    public ADORM(){}

    public ADORM(AD ad) {
        idx = ad.idx;
        adType = ad.ad_type;
        targetIdx = ad.target_idx;
        name = ad.name;
        showTime = ad.show_time;
        link = ad.link;
        bannerUrl = ad.banner_url;
        imageUrl = ad.image_url;
        begintime = ad.begin_time;
        endtime = ad.end_time;
    }





    /**
     * Reads in the same order writeToParcel writes: a byte for isGASend (any nonzero value means
     * true), then the ten strings. Reordering either side shifts every later field.
     */
    protected ADORM(Parcel in) {
        isGASend = in.readByte() != 0;
        idx = in.readString();
        adType = in.readString();
        targetIdx = in.readString();
        name = in.readString();
        showTime = in.readString();
        link = in.readString();
        bannerUrl = in.readString();
        imageUrl = in.readString();
        begintime = in.readString();
        endtime = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is stored as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (isGASend ? 1 : 0));
        dest.writeString(idx);
        dest.writeString(adType);
        dest.writeString(targetIdx);
        dest.writeString(name);
        dest.writeString(showTime);
        dest.writeString(link);
        dest.writeString(bannerUrl);
        dest.writeString(imageUrl);
        dest.writeString(begintime);
        dest.writeString(endtime);
    }

    public static final Creator<ADORM> CREATOR = new Creator<ADORM>() {
        @Override
        public ADORM createFromParcel(Parcel in) {
            return new ADORM(in);
        }

        @Override
        public ADORM[] newArray(int size) {
            return new ADORM[size];
        }
    };
}
