/*
 * Process-wide static counters, flags and URL lists shared between activities. MoreApps uses
 * fetchPending and moreIMG to fetch the app catalog once and reuse it on later visits.
 */
package com.rallador.racing.games.Bikes;

import android.util.Log;

import java.util.ArrayList;
import java.util.Random;

public class CC {
    public static int moreTotal=0;
    /**
     * Stays true until MoreApps starts a fetch while online, so an offline first visit leaves it
     * set for a retry.
     */
    public static boolean fetchPending=true;
    public static ArrayList<String> moreId;
    /**
     * Logo URLs, index-aligned with MoreApps.moreId.
     */
    public static ArrayList<String> moreIMG;
    public static int splashTotal=0;
    public static ArrayList<String> splashIMG;

    public static int temp=0;
    public static int counter=0;
    public static int startAd=0;
    public static int minBig = 7;
    public static int maxBig = 9;
    public static boolean flag1=true;
    public static boolean flag2=true;

    public static int randInt(int min, int max) {
        Random rand = new Random();
        // nextInt is normally exclusive of the top value,
        // so add 1 to make it inclusive
        int randomNum = rand.nextInt((max - min) + 1) + min;
        Log.d(" random value",""+randomNum);
        return randomNum;
    }
    public static boolean				flag						=true;

    public static int myCounter=0;

    public static class Extra {

        public static final String IMAGES = "com.nostra13.example.universalimageloader.IMAGES";
        public static final String IMAGE_POSITION = "com.nostra13.example.universalimageloader.IMAGE_POSITION";
    }
    public static int countadd=0;
    public static int appnextcounter=2;
    public static int cnt=1;
    public static int oncreatecounter=1;
    public static	int cntgom=0;
    public static int cntpg=0;
    public static int cntrog=0;
    public static int cntabout=0;
}
