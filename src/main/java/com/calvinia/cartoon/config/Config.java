/*
 * Plain holder for settings: public mutable fields with no behaviour, left at Java defaults (0,
 * false, null) until something assigns them. Callers must null-check the @Nullable members (the
 * four time strings, privacy and hashTag) before use.
 */
package com.calvinia.cartoon.config;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;

public class Config {
    public int versionCode;
    public boolean ratingSwitch;
    public boolean doNotUse3dGame;
    public int personalityMixLimitTimes;
    public int rating;
    @Nullable
    public String newYearStartTime;
    @Nullable
    public String newYearEndTime;
    @Nullable
    public String christmasStartTime;
    @Nullable
    public String christmasEndTime;

    /**
     * Non-static inner class, so a Privacy instance can only be created against an enclosing
     * Config (config.new Privacy()); its fields start as null and false.
     */
    public class Privacy {
        public String url;
        public String urlXiaomi;
        public String urlVivo;
        public String urlYingyongbao;
        public String urlHuawei;
        public String urlOppo;
        public boolean webUpdate;
    }

    @Nullable
    public Privacy privacy;
    public int renmeTiaFaceMorphTimes;
    public int renmeTiaRewardAdjustTimes;
    public int renmeTiaAdjustTimes;
    public int ageVideoTimes;
    public int customFaceTimes;
    public boolean celebsSwitch;
    public boolean festivalSwitch;

    /**
     * Two levels of string keys lead to a list of strings; HashMap.get returns null for a missing
     * key at either level, so each step of a look-up needs its own null check.
     */
    @Nullable
    public HashMap<String, HashMap<String, ArrayList<String>>> hashTag;
    public int faceMixAlbumTimes;
    public int percentForGetResult;
    public int percentForIncentiveRate;
    public int paymentModeProbability;
    public int vnnModel;
    public int hairAdTimes;
}
