/*
 * Stores a program's idx, name and djidxs as a Sugar ORM row copied from the Program model, and
 * parcels those three strings in a fixed order.
 */
package com.jalridex.best.ORM;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalridex.best.Model.Program;
import com.orm.SugarRecord;

public class ProgramORM extends SugarRecord
        implements Parcelable {



    public  String idx;
    public  String name;
    public  String djidxs;

    /**
     * Sugar builds loaded rows through this no-argument constructor.
     */
    public ProgramORM(){

    }


    public ProgramORM(Program program){
        idx = program.idx;
        name = program.name;
        djidxs = program.DJidxs;
    }




    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(idx);
        dest.writeString(name);
        dest.writeString(djidxs);
    }

    /**
     * Reads idx, name and djidxs in the same order writeToParcel writes them. Changing one side
     * without the other mixes the fields up.
     */
    protected ProgramORM(Parcel in) {

        idx = in.readString();
        name = in.readString();
        djidxs = in.readString();
    }



    public static final Creator<ProgramORM> CREATOR = new Creator<ProgramORM>() {
        @Override
        public ProgramORM createFromParcel(Parcel in) {
            return new ProgramORM(in);
        }

        @Override
        public ProgramORM[] newArray(int size) {
            return new ProgramORM[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
