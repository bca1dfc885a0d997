/*
 * Decides whether a custom ad may be shown, at most once per calendar day, by keeping the last
 * showing day as a "yyyy-MM-dd" string in preferences. The first call ever stores today and
 * returns true. Later calls return true only when today is after the stored day, and then they
 * also store today and clear the download-complete flag. The same day, an earlier day or an
 * unparsable stored value all return false.
 */
package org.gs.customlist.module;

import android.app.Activity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.gs.customlist.module.classess.AppConfig;
import org.gs.customlist.module.classess.PrefsHelper;

public class AdDailyGate {
    Activity activity;
    public AdDailyGate(Activity activity){
        this.activity = activity;
    }
    public boolean shouldShowToday(){
        boolean isShowCustom= false;
        try {





            if(PrefsHelper.getString(activity, AppConfig.isDateChangeKey)==null){
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                PrefsHelper.setString(activity, AppConfig.isDateChangeKey,dateFormat.format(new Date()));
                isShowCustom =true;
            }else {

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                // Formatting and then parsing drops the time of day, so a morning call and an
                // evening call on one day compare as equal.
                Date currentDate= dateFormat.parse(dateFormat.format(new Date()));
                Date savedDate= dateFormat.parse(PrefsHelper.getString(activity, AppConfig.isDateChangeKey));
                System.out.println(dateFormat.format(currentDate));
                System.out.println(dateFormat.format(savedDate));
                if (currentDate.compareTo(savedDate) > 0) {
                    isShowCustom =true;
                    PrefsHelper.setString(activity, AppConfig.isDateChangeKey,dateFormat.format(new Date()));
                    PrefsHelper.setBoolean(activity, AppConfig.isDownloadCompleteKey,false);

                }else if(currentDate.compareTo(savedDate) ==0){

                }else if(currentDate.compareTo(savedDate) <0){

                }


            }
        }catch (ParseException pe){
            pe.printStackTrace();

        }

        return isShowCustom;
    }
}
