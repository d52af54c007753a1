/*
 * Holds a vote question with its list of Options and parcels both, the question as a string and
 * the options as a typed list rebuilt with Options.CREATOR.
 */
package com.jalridex.best.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class VoteDetail implements Parcelable {
    public String question;
    public List<Options> options;

    public VoteDetail() {

    }

    protected VoteDetail(Parcel in) {
        question = in.readString();
        // Options.CREATOR rebuilds each element, and a null list written by writeTypedList reads
        // back as null rather than as an empty list.
        options = in.createTypedArrayList(Options.CREATOR);
    }

    public static final Creator<VoteDetail> CREATOR = new Creator<VoteDetail>() {
        @Override
        public VoteDetail createFromParcel(Parcel in) {
            return new VoteDetail(in);
        }

        @Override
        public VoteDetail[] newArray(int size) {
            return new VoteDetail[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(question);
        dest.writeTypedList(options);
    }
}
