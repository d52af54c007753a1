/*
 * Holds one option's text and its vote percentage, both as strings, and parcels them in the order
 * options then vote_percent.
 */
package com.jalridex.best.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class VoteResult implements Parcelable {

    public String options;
    /**
     * Kept as text with no numeric parsing here, so whatever format the data supplies passes
     * through unchanged.
     */
    public String vote_percent;

    public VoteResult() {

    }

    protected VoteResult(Parcel in) {
        options = in.readString();
        vote_percent = in.readString();
    }

    public static final Creator<VoteResult> CREATOR = new Creator<VoteResult>() {
        @Override
        public VoteResult createFromParcel(Parcel in) {
            return new VoteResult(in);
        }

        @Override
        public VoteResult[] newArray(int size) {
            return new VoteResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(options);
        dest.writeString(vote_percent);
    }
}
