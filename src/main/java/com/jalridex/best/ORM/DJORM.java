/*
 * Stores a DJ profile as a Sugar ORM row and carries it through Parcels. The model constructor
 * copies five DJ fields, and the Parcel constructor reads the same five strings back in the order
 * writeToParcel writes them.
 */
package com.jalridex.best.ORM;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.database.IgnoreExtraProperties;
import com.jalridex.best.Model.DJ;
import com.orm.SugarRecord;

/**
 * When Firebase Realtime Database maps data onto this class, properties with no matching field are
 * ignored.
 */
@IgnoreExtraProperties
public class DJORM extends SugarRecord
        implements Parcelable {

    public String idx;
    public String name;
    public String introduction;
    public String fbFansLink;
    public String imageUrl;

    /**
     * Sugar builds loaded rows through this no-argument constructor.
     */
    public DJORM(){

    }


    public DJORM(DJ dj){
        idx = dj.idx;
        name = dj.name;
        introduction = dj.introduction;
        fbFansLink = dj.fb_fans_link;
        imageUrl = dj.image_url;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(idx);
        dest.writeString(name);
        dest.writeString(introduction);
        dest.writeString(fbFansLink);
        dest.writeString(imageUrl);

    }

    /**
     * The read order must match writeToParcel exactly, because Parcel strings carry no names.
     */
    protected DJORM(Parcel in) {

        idx = in.readString();
        name = in.readString();
        introduction = in.readString();
        fbFansLink = in.readString();
        imageUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static final Creator<DJORM> CREATOR = new Creator<DJORM>() {
        @Override
        public DJORM createFromParcel(Parcel in) {
            return new DJORM(in);
        }

        @Override
        public DJORM[] newArray(int size) {
            return new DJORM[size];
        }
    };

}
