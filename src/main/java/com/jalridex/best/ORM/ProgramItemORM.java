/*
 * Holds one schedule item copied from the ProgramItem model, with optional DJORM and ProgramORM
 * objects attached. isStar asks the ProgramLikeORM table whether this item's pidx is starred, so
 * its star state comes from whatever ProgramLikeORM.saveProgramLike and deleteProgramLike have
 * written. The parcel nests dj and program after the six strings.
 */
package com.jalridex.best.ORM;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalridex.best.Model.ProgramItem;
import com.orm.SugarRecord;

import java.util.List;

public class ProgramItemORM extends SugarRecord
        implements Parcelable {


    public String idx;
    public String pidx;
    public String station;
    public String djidxs;
    public String beginTime;
    public String endTime;

    public DJORM dj;
    public ProgramORM program;




    public ProgramItemORM(){}

    /**
     * Copies only the six string fields; dj and program stay null until assigned elsewhere.
     */
    public ProgramItemORM(ProgramItem programItem) {
        idx = programItem.idx;
        pidx = programItem.pidx;
        station = programItem.station;
        djidxs = programItem.DJidxs;
        beginTime = programItem.begin_time;
        endTime = programItem.end_time;
    }


    /**
     * Returns true when at least one ProgramLikeORM row has this item's pidx. Stars are keyed by
     * program, so every item sharing a pidx reports the same state.
     */
    public boolean isStar(){
        String[] whereParams = {pidx };
        List<ProgramLikeORM> ormList =
                ProgramLikeORM.find(ProgramLikeORM.class, "pidx = ?", whereParams);
        return !ormList.isEmpty();
    }

    /**
     * The program's idx and name for an event label, e.g. "12, 好事下午茶"; the name is empty when
     * the program record is missing.
     */
    public String programLabel(){
        // With pidx "12" and a null program this gives "12, ".
        return pidx + ", " + (program == null ? "" : program.name);
    }







    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(idx);
        dest.writeString(pidx);
        dest.writeString(station);
        dest.writeString(djidxs);
        dest.writeString(beginTime);
        dest.writeString(endTime);
        // writeParcelable writes a null marker for a null dj or program, and readParcelable
        // returns null for it.
        dest.writeParcelable(dj, 0);
        dest.writeParcelable(program, 0);
    }

    protected ProgramItemORM(Parcel in) {
        idx = in.readString();
        pidx = in.readString();
        station = in.readString();
        djidxs = in.readString();
        beginTime = in.readString();
        endTime = in.readString();
        // Each nested object is read with its own class's loader so that its CREATOR can be found.
        dj = in.readParcelable(DJORM.class.getClassLoader());
        program = in.readParcelable(ProgramORM.class.getClassLoader());
    }



    public static final Creator<ProgramItemORM> CREATOR = new Creator<ProgramItemORM>() {
        @Override
        public ProgramItemORM createFromParcel(Parcel in) {
            return new ProgramItemORM(in);
        }

        @Override
        public ProgramItemORM[] newArray(int size) {
            return new ProgramItemORM[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
