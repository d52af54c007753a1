/*
 * Scales sizes taken from a design canvas (1242 by 2208 by default) to the device screen and
 * converts between px and dp. init must run before any conversion: it reads the display metrics,
 * orders the screen sides by orientation, and stores density and the smaller of the width and
 * height ratios. Until then density and Ratio are null Floats, and unboxing them throws.
 */
package com.jalridex.olislibrary_v3.tool;

import android.content.Context;

public class OlisNumber {


    public static float Width = 1242;
    public static float Height = 2208;

    private static boolean isPortrait = true;

    private static Float density;
    private static Float scaledDensity;

    private static int ScreenWidth;
    private static int ScreenHeight;

    private static Float Ratio ;

    private static Context mContext;

    public static void init(Context context,float Width, float Height,boolean isPortrait){
        OlisNumber.isPortrait = isPortrait;
        init(context,Width,Height);
    }

    public static void init(Context context,float Width, float Height){
        OlisNumber.Width = Width;
        OlisNumber.Height = Height;
        init(context);
    }

    public static void init(Context context){

       mContext = context;

        int w = mContext.getResources().getDisplayMetrics().widthPixels;
        int h = mContext.getResources().getDisplayMetrics().heightPixels;

        // In portrait the shorter side counts as the width, whatever the current rotation reports.
        ScreenWidth = isPortrait? Math.min(w, h)  : Math.max(w, h);
        ScreenHeight =  isPortrait?  Math.max(w, h) : Math.min(w, h);



        density = mContext.getResources().getDisplayMetrics().density;
        scaledDensity = mContext.getResources().getDisplayMetrics().scaledDensity;


        // The smaller ratio makes a scaled size fit both dimensions. Example: a 1080 by 1920
        // screen gives 1080/1242 ≈ 0.870 and 1920/2208 ≈ 0.870.
        Ratio =  getWidthRatio() >getHeightRatio() ? getHeightRatio() : getWidthRatio();


    }

    public static int px2dp(float pxValue) {
        // Adding 0.5 before truncation rounds to nearest: at density 3, 100 px gives 33.8, which
        // becomes 33 dp.
        return (int) (pxValue / density + 0.5f);
    }

    public static int dp2px(float dpValue) {
        return (int) (dpValue * density + 0.5f);
    }




    private static float getWidthRatio() {
        return  (float)getScreenWidth()/Width;
    }

    private static float getHeightRatio() {
        return  (float)getScreenHeight()/Height;
    }

    public static int getScreenWidth(){
        return  ScreenWidth;
    }
    public static int getScreenHeight(){
        return  ScreenHeight;
    }

    public static float getRatio(){
        return  Ratio;
    }

    public static int getPX(float sizeOfPX){
        // Uses the width ratio alone: a design size of 1242 becomes 1080 on a 1080-wide screen.
        return (int) (sizeOfPX * getWidthRatio());
    }

    public static int getDP(float sizeOfPX){

        return px2dp(getPX(sizeOfPX));
    }

    public  static int getRPX(float size) {
        // Uses the smaller ratio, so the result also fits the height.
        return (int) (size*getRatio() );
    }




}
