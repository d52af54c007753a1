/*
 * Holds one song's entry in a ranking: song id, name, singer, album, publisher, large and small
 * image links, like count and web link. It parcels these in one fixed order. likes is the only int
 * field and travels through writeInt and readInt at the ninth position, so the read and write
 * lists must change together.
 */
package com.jalridex.best.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class Rank implements Parcelable {
    public String ridx;
    public String sidx;// 歌曲id
    public String name;// 歌曲名
    public String singer;// 歌手
    public String album;// 專輯名
    public String publisher;// 發行商
    public String image_url;// 大圖
    public String image_url_s;// 小圖

    public int likes;// 讚數
    public String rank_song;
    public String web_url;
    /**
     * A default instance has null strings and zero likes.
     */
    public Rank() {

    }

    protected Rank(Parcel in) {
        ridx = in.readString();
        sidx = in.readString();
        name = in.readString();
        singer = in.readString();
        album = in.readString();
        publisher = in.readString();
        image_url = in.readString();
        image_url_s = in.readString();
        // Ninth slot, read as an int to match writeInt; a mismatch here would misalign rank_song
        // and web_url.
        likes = in.readInt();
        rank_song = in.readString();
        web_url = in.readString();
    }

    public static final Creator<Rank> CREATOR = new Creator<Rank>() {
        @Override
        public Rank createFromParcel(Parcel in) {
            return new Rank(in);
        }

        @Override
        public Rank[] newArray(int size) {
            return new Rank[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ridx);
        dest.writeString(sidx);
        dest.writeString(name);
        dest.writeString(singer);
        dest.writeString(album);
        dest.writeString(publisher);
        dest.writeString(image_url);
        dest.writeString(image_url_s);
        dest.writeInt(likes);
        dest.writeString(rank_song);
        dest.writeString(web_url);
    }
}
