/*
 * Records starred programs as rows keyed by pidx. saveProgramLike adds a row only when none exists
 * for that pidx, deleteProgramLike removes all rows for it, and ProgramItemORM.isStar checks for
 * one.
 */
package com.jalridex.best.ORM;

import android.os.Parcel;
import android.os.Parcelable;

import com.orm.SugarRecord;

import java.util.List;

public class ProgramLikeORM extends SugarRecord
        implements Parcelable {


    public String pidx;

    public ProgramLikeORM(){
        super();
    }

    public ProgramLikeORM(String pidx){
        super();
        this.pidx = pidx;
    }

    /**
     * Queries first and inserts only when nothing matches. Saving "12" twice leaves a single row.
     */
    public static void saveProgramLike(String pidx){

        String [] whereParam = {pidx};
        List<ProgramLikeORM> ormList = find(ProgramLikeORM.class,"pidx = ?",whereParam);

        if(ormList.isEmpty()){
            saveInTx(new ProgramLikeORM(pidx));
        }
    }

    /**
     * Deletes every row whose pidx matches; when there is no match, nothing changes.
     */
    public static void deleteProgramLike(String pidx){

        String [] whereParam = {pidx};
        deleteAll(ProgramLikeORM.class,"pidx = ?",whereParam);
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(pidx);

    }

    /**
     * Reads back the single string that writeToParcel writes.
     */
    protected ProgramLikeORM(Parcel in) {

        pidx = in.readString();

    }



    public static final Creator<ProgramLikeORM> CREATOR = new Creator<ProgramLikeORM>() {
        @Override
        public ProgramLikeORM createFromParcel(Parcel in) {
            return new ProgramLikeORM(in);
        }

        @Override
        public ProgramLikeORM[] newArray(int size) {
            return new ProgramLikeORM[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
