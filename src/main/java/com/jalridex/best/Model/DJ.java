/*
 * Holds one DJ's profile as strings, can become a DJORM through toORM, and is parceled by writing
 * and reading its five fields in one fixed order.
 */
package com.jalridex.best.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalridex.best.ORM.DJORM;

public class DJ implements Parcelable {
    public String idx;
    public String name;
    public String introduction;
    public String fb_fans_link;
    public String image_url;

    public DJ() {

    }

    /**
     * Builds a separate DJORM on every call; how the fields carry over is decided by DJORM's
     * constructor.
     */
    public DJORM toORM(){
        return new DJORM(this);
    }

    /**
     * Read order mirrors writeToParcel field for field, and any of the five may come back null.
     */
    protected DJ(Parcel in) {
        idx = in.readString();
        name = in.readString();
        introduction = in.readString();
        fb_fans_link = in.readString();
        image_url = in.readString();
    }

    public static final Creator<DJ> CREATOR = new Creator<DJ>() {
        @Override
        public DJ createFromParcel(Parcel in) {
            return new DJ(in);
        }

        @Override
        public DJ[] newArray(int size) {
            return new DJ[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(idx);
        dest.writeString(name);
        dest.writeString(introduction);
        dest.writeString(fb_fans_link);
        dest.writeString(image_url);
    }
}
