package com.welvevel.lottery.util;

import android.content.Context;

/**
 * Picks small and large text sizes from the screen's pixel width, which is read again on each
 * call. The singleton keeps the first Context passed to getInstance(Context); getInstance()
 * returns null until that has been called.
 */
public class TextSizeHelper {
    private Context context;
    private static TextSizeHelper instance=null;
    public TextSizeHelper(Context context){
        this.context=context;
    }

    public static TextSizeHelper getInstance(){
        return instance;
    }
    public static TextSizeHelper getInstance(Context context){
        if(instance==null){
            instance=new TextSizeHelper(context);
        }
        return instance;
    }

    public int getSmallTextSize(){
        int screenWidth= ScreenUtils.getScreenWidth(context);
        int screenHeight=ScreenUtils.getScreenHeight(context);
        int res=20;

        // Example: a width of 1366 gives 18, 1600 gives 20 and 2560 gives 30.
        if(screenWidth<=1280){
            res=15;
        }else if(screenWidth>1280&&screenWidth<=1366){
            res=18;
        }else if(screenWidth>1280&&screenWidth<=1920){
            res=20;
        }else{
            res=30;
        }

        return res;
    }


    public int getLargeTextSize(){
        int screenWidth= ScreenUtils.getScreenWidth(context);
        int screenHeight=ScreenUtils.getScreenHeight(context);
        int res=20;
        // Example: a width of 1280 gives 18, 1920 gives 27 and 2560 gives 32.
        if(screenWidth<=1280){
            res=18;
        }else if(screenWidth>1280&&screenWidth<=1920){
            res=27;
        }else{
            res=32;
        }

        return res;
    }

}
