/*
 * Pairs a vote reference with one option text and parcels both strings in the order _vote then
 * options; VoteDetail keeps a list of these.
 */
package com.jalridex.best.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class Options implements Parcelable {
    public String _vote;
    public String options;

    public Options() {

    }

    /**
     * Must read in the same order as writeToParcel, and either string may be null.
     */
    protected Options(Parcel in) {
        _vote = in.readString();
        options = in.readString();
    }

    public static final Creator<Options> CREATOR = new Creator<Options>() {
        @Override
        public Options createFromParcel(Parcel in) {
            return new Options(in);
        }

        @Override
        public Options[] newArray(int size) {
            return new Options[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_vote);
        dest.writeString(options);
    }
}
