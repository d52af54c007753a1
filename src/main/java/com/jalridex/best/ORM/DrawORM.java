/*
 * Holds one draw record, filled partly from JSON through Gson and partly on the client, then
 * persisted with Sugar and passed as a Parcelable. init sets the identifiers and stamps pretime.
 * saveDrawORM copies another instance's fields into this one and saves it. myname and mycontact
 * travel in the parcel but are not copied by saveDrawORM.
 */
package com.jalridex.best.ORM;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.jalridex.olislibrary_v3.tool.GlobalTimeTool;
import com.orm.SugarRecord;

public class DrawORM extends SugarRecord
        implements Parcelable {

    public String didx;                 //index
    public String msg;                  //Json欄位：建立成功訊息
    public String daidx;

    public String dwidx;
    public String image;                //Json欄位：廣告圖片
    public String hit;                  //Json欄位：中獎訊息
    /**
     * Gson fills this field from the JSON key link_url, not from the field's own name.
     */
    @SerializedName("link_url")
    public String nohiturl;             //Json欄位：未中獎網址

    public String contactNeeded;        //Json欄位：是否需要聯絡資料
    public String name;                 //Json欄位：活動名稱
    public String hint;                 //Json欄位：提示
    public String content;              //Json欄位：內容
    /**
     * This is the only int field, so it is parceled with writeInt and readInt at its fixed
     * position.
     */
    public int    cd;
    public String pretime;              //客戶端記錄作答時間

    public String myname = "";          //客戶端記錄作答時的名字
    public String mycontact = "";       //客戶端記錄作答時的聯絡資訊


    public DrawORM(){}

    /**
     * Sets the four values passed in and stamps pretime from GlobalTimeTool.getGlobalTime(-1L). It
     * returns this, so it can be chained as new DrawORM().init(...).
     */
    public DrawORM init(String didx, int cd,
                        String dwidx, String contactNeeded){
        this.didx = didx;
        this.cd = cd;
        this.dwidx = dwidx;
        this.contactNeeded = contactNeeded;
        pretime = GlobalTimeTool.getGlobalTime(-1L);
        return this;
    }

    /**
     * Copies fields from drawORM onto this instance, then persists this instance rather than the
     * argument. myname and mycontact are not copied, so they keep this instance's values.
     */
    public void saveDrawORM(DrawORM drawORM){

        this.didx = drawORM.didx;
        this.msg = drawORM.msg;
        this.daidx = drawORM.daidx;

        this.dwidx = drawORM.dwidx;
        this.image = drawORM.image;
        this.hit = drawORM.hit;
        this.contactNeeded = drawORM.contactNeeded;

        this.name = drawORM.name;
        this.hint = drawORM.hint;
        this.content = drawORM.content;

        this.cd = drawORM.cd;
        this.pretime = drawORM.pretime;
        this.nohiturl = drawORM.nohiturl;

        // Saving only after all the assignments means the stored row gets every copied field in
        // one write.
        save();
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(didx);
        dest.writeString(msg);
        dest.writeString(daidx);
        dest.writeString(dwidx);

        dest.writeString(image);
        dest.writeString(hit);
        dest.writeString(contactNeeded);
        dest.writeString(name);

        dest.writeString(hint);
        dest.writeString(content);
        dest.writeInt(cd);
        dest.writeString(pretime);

        dest.writeString(myname);
        dest.writeString(mycontact);
        dest.writeString(nohiturl);

    }

    /**
     * Mirrors writeToParcel field for field: eleven strings, the int cd after content, then
     * myname, mycontact and finally nohiturl.
     */
    protected DrawORM(Parcel in) {

        didx = in.readString();
        msg = in.readString();
        daidx = in.readString();
        dwidx = in.readString();

        image = in.readString();
        hit = in.readString();
        contactNeeded = in.readString();
        name = in.readString();

        hint = in.readString();
        content = in.readString();
        cd = in.readInt();
        pretime = in.readString();

        myname = in.readString();
        mycontact = in.readString();
        nohiturl = in.readString();
    }



    public static final Creator<DrawORM> CREATOR = new Creator<DrawORM>() {
        @Override
        public DrawORM createFromParcel(Parcel in) {
            return new DrawORM(in);
        }

        @Override
        public DrawORM[] newArray(int size) {
            return new DrawORM[size];
        }
    };

}
