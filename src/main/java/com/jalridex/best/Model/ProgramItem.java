/*
 * Holds one scheduled program slot, with its station, DJ index text and begin and end times as
 * strings. It converts to a ProgramItemORM through toORM and parcels its six fields in a fixed
 * order. writeToParcel appears before the Parcel constructor in the source, but the two list the
 * fields in the same sequence and must keep doing so.
 */
package com.jalridex.best.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalridex.best.ORM.ProgramItemORM;

public class ProgramItem implements Parcelable {
    public String idx;
    public String pidx;
    public String station;
    /**
     * Kept as one string; this class never splits it.
     */
    public String DJidxs;
    public String begin_time;
    public String end_time;

    public ProgramItem() {
    }

    /**
     * Each call builds a separate ProgramItemORM, and how the fields carry over is up to that
     * class's constructor.
     */
    public ProgramItemORM toORM() {
        return new ProgramItemORM(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(idx);
        dest.writeString(pidx);
        dest.writeString(station);
        dest.writeString(DJidxs);
        dest.writeString(begin_time);
        dest.writeString(end_time);
    }

    protected ProgramItem(Parcel in) {
        idx = in.readString();
        pidx = in.readString();
        station = in.readString();
        DJidxs = in.readString();
        begin_time = in.readString();
        end_time = in.readString();
    }

    public static final Creator<ProgramItem> CREATOR = new Creator<ProgramItem>() {
        @Override
        public ProgramItem createFromParcel(Parcel in) {
            return new ProgramItem(in);
        }

        @Override
        public ProgramItem[] newArray(int size) {
            return new ProgramItem[size];
        }
    };
}
