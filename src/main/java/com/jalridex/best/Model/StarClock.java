/*
 * Represents one selectable clip with an id, title, text and file link, plus an isSelected flag
 * that is parceled as a byte. getStarClock rebuilds candidate clips from four comma-joined strings
 * saved in the record from JAVATool.getRecord, and it returns one chosen at random. The four saved
 * strings are read as parallel lists, with entry i of each describing the same clip.
 */
package com.jalridex.best.Model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.jalridex.olislibrary_v3.tool.JAVATool;

import java.util.Random;

public class StarClock implements Parcelable {
    public String idx;
    public String title;
    public String content;
    public String file_url;
    /**
     * Neither value constructor sets this, so new instances start unselected; only a parcel read
     * or outside code changes it.
     */
    public boolean isSelected = false;

    public StarClock() {

    }

    protected StarClock(Parcel in) {
        idx = in.readString();
        title = in.readString();
        content = in.readString();
        file_url = in.readString();
        // A nonzero byte means selected, and since this field is written last it is also read
        // last.
        isSelected = in.readByte() != 0;
    }

    public StarClock(String idx, String title, String content, String file_url) {
        this.idx = idx;
        this.title = title;
        this.content = content;
        this.file_url = file_url;
    }

    public static StarClock getStarClock(Context context) {
        // Each key falls back to "" when nothing has been saved under it.
        String idx = JAVATool.getRecord(context).getString("starClock.idx", "");
        String title = JAVATool.getRecord(context).getString("starClock.title", "");
        String content = JAVATool.getRecord(context).getString("starClock.content", "");
        String fileUrl = JAVATool.getRecord(context).getString("starClock.file_url", "");

        // A key holding "" splits into one empty entry, so with nothing saved the result has empty
        // strings. The limit -1 keeps empty entries at the end, so the lists stay matched.
        String[] idxArry = idx.split(",", -1);
        String[] titleArry = title.split(",", -1);
        String[] contentArry = content.split(",", -1);
        String[] file_urlArry = fileUrl.split(",", -1);

        Random rand = new Random();
        // nextInt gives 0 up to length minus one, so with three saved ids randNum is 0, 1 or 2.
        // The same index is then used in all four arrays, so the other three lists need at least
        // as many entries as the id list.
        int randNum = rand.nextInt(idxArry.length);

        return new StarClock(idxArry[randNum], titleArry[randNum], contentArry[randNum], file_urlArry[randNum]);
    }

    public static final Creator<StarClock> CREATOR = new Creator<StarClock>() {
        @Override
        public StarClock createFromParcel(Parcel in) {
            return new StarClock(in);
        }

        @Override
        public StarClock[] newArray(int size) {
            return new StarClock[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(idx);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(file_url);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }
}
