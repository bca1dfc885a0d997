/*
 * Runs the app's ads from one shared instance: interstitials from AdMob (type 1) or Facebook
 * Audience Network (type 2), banners, a "rate us" dialog that promotes a stored package, and an
 * update prompt. initialize must run first, because the other methods work through the Activity it
 * stores. It picks the ad ids, starts ImageLoaderTask and reads the configured network from
 * preferences. adType is the network in use and savedAdType the configured one, and each network's
 * failure callback can move adType to the other network. Results go out through the optional
 * AdShowedListener and AdEventListener.
 */
package org.gs.customlist.module;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.InterstitialAd;

import org.gs.customlist.R;
import org.gs.customlist.module.ads.AdMobBannerLoader;
import org.gs.customlist.module.ads.AdMobInterstitialHolder;
import org.gs.customlist.module.ads.FacebookBannerLoader;
import org.gs.customlist.module.ads.FacebookInterstitialHolder;
import org.gs.customlist.module.ads.ImageLoaderTask;
import org.gs.customlist.module.apimaster.AppInstallReciever;
import org.gs.customlist.module.classess.AppConfig;
import org.gs.customlist.module.classess.NetworkChecker;
import org.gs.customlist.module.classess.PrefsHelper;
import org.gs.customlist.module.listener.AdEventListener;
import org.gs.customlist.module.listener.AdMobCallback;
import org.gs.customlist.module.listener.AdShowedListener;
import org.gs.customlist.module.listener.FacebookCallback;

public class AdManager {
    /**
     * Created on the first getInstance call and then shared by every caller, so ids, network
     * choice and listeners set from one screen stay in effect for the next.
     */
    private static AdManager instance;
    /**
     * Network in use: 1 means AdMob and 2 means Facebook. Any other value makes
     * preloadInterstitial and showInterstitial do nothing; the failure callbacks change it.
     */
    public static int adType = 2;
    /**
     * Network read from preferences in initialize. The failure callbacks only switch away from
     * this network, so after one fallback a failure on the other network does not switch back.
     */
    public static int savedAdType = 2;
    /**
     * Null until initialize. The banner methods, showUpdateDialog and getVersionCode check for
     * null; the other methods do not.
     */
    Activity activity;
    /**
     * Interstitial ids: initialize sets them from its arguments, then replaces each one with its
     * stored preference value when one exists.
     */
    public String adMobId = null;
    public String facebookId = null;
     Dialog rateDialog;
    AdMobCallback adMobCallback;
    FacebookCallback facebookCallback;
    AdShowedListener adShowListener;
    AdEventListener adEventListener;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }
    public void initialize(Activity activity,String googleId, String facebookId) {
        try {
            this.activity = activity;
            adMobId = googleId;
            this.facebookId = facebookId;
            if(PrefsHelper.getString(activity, AppConfig.googleAdKey)!=null){
                adMobId = PrefsHelper.getString(activity, AppConfig.googleAdKey);
            }
            if(PrefsHelper.getString(activity, AppConfig.fbAdKey)!=null){
                this.facebookId = PrefsHelper.getString(activity, AppConfig.fbAdKey);
            }

            // Runs before the network is read, so an exception here skips that read and the catch
            // below forces AdMob.
            registerInstallReceiver();
            // Defaults to 1 (AdMob) when no network has been stored.
            savedAdType = PrefsHelper.getInt(activity, AppConfig.activeIdKey,1);
            adType = savedAdType;
        } catch (Exception e) {
            savedAdType = 1;
            adType = 1;
        }
    }


    public  void  registerInstallReceiver(){
        // Starts ImageLoaderTask, whose static bitmap processInstallStatus, showRateUsDialog and
        // InterstrialADActivity check. It then sends an explicit broadcast to AppInstallReciever.
        new ImageLoaderTask(activity).execute();
        activity.sendBroadcast(new Intent(activity, AppInstallReciever.class));

    }

    /**
     * Reports the promoted-app state through adEventListener. If the device is online, the app is
     * not yet marked installed, the download flag is set and the bitmap has loaded, it opens the
     * rate dialog for the stored package. If the app is marked installed, it sends AppInsatlled.
     * Any other case, or an exception, sends Failed; for example, online and not installed with
     * the flag set but the bitmap still null gives Failed. AdDailyGate clears the download flag on
     * each new day.
     */
    public void processInstallStatus() {

        try {
            if(new NetworkChecker(activity).isConnected()){
                if (!PrefsHelper.getBoolean(activity, AppConfig.appInstalledKey)) {

                    if (PrefsHelper.getBoolean(activity, AppConfig.isDownloadCompleteKey)) {
                        if (ImageLoaderTask.bitmap != null) {
                            String packageName = PrefsHelper.getString(activity, AppConfig.customPackageNameKey);
                            showRateUsDialog(packageName);
                        }else {
                            if(adEventListener!=null){
                                adEventListener.Failed();
                            }
                        }

                    }else {
                        if(adEventListener!=null){
                            adEventListener.Failed();
                        }
                    }

                } else {

                    if(adEventListener!=null){
                        adEventListener.AppInsatlled();
                    }


                }

            }else {
                if(adEventListener!=null){
                    adEventListener.Failed();
                }
            }

        } catch (Exception ex) {
            Log.e("=>>>>",""+ex.getMessage());
            if(adEventListener!=null){
                adEventListener.Failed();
            }

        }
    }
    public void setAdShowListener(AdShowedListener adShowListener) {
        this.adShowListener = adShowListener;
    }
    public void setAdEventListener(AdEventListener adEventListener) {
        this.adEventListener = adEventListener;
    }

    /**
     * Starts loading an interstitial for the current adType so that showInterstitial can display
     * it later. A new callback is given to the holder before each load, so a failed load can start
     * the fallback. If the device is offline, the id is empty or an exception is thrown, nothing
     * happens.
     */
    public void preloadInterstitial() {
        try {
            if(new NetworkChecker(activity).isConnected()){

                if (adType == 1) {

                    if (adMobId != null && adMobId.length() > 0) {
                        createAdMobCallback();


                        AdMobInterstitialHolder holder =  AdMobInterstitialHolder.getInstance();
                        holder.setCallback(adMobCallback);
                        holder.load(activity, adMobId);
                    }


                }else if (adType== 2) {
                    if (facebookId != null&& facebookId.length() > 0) {
                        createFacebookCallback();

                        FacebookInterstitialHolder holder =  FacebookInterstitialHolder.getInstance();
                        holder.setCallback(facebookCallback);
                        holder.load(activity, facebookId);
                    }
                }

            }

        } catch (Exception ex){

        }

    }
    /**
     * Shows an interstitial only if one has already loaded, then tells adShowListener. If the
     * holder has no ad yet, it starts a load and shows nothing on this call. An ad that exists but
     * has not finished loading is neither shown nor reloaded.
     */
    public void showInterstitial() {

        if (adType == 1) {
            try {
                if (adMobId != null&& adMobId.length() > 0) {

                    AdMobInterstitialHolder holder =  AdMobInterstitialHolder.getInstance();
                    InterstitialAd interstitialAd = holder.getInterstitial();
                    if(interstitialAd!= null){
                        if(interstitialAd.isLoaded()){
                                interstitialAd.show();
                                if(adShowListener!=null){
                                    adShowListener.AdShowed();
                                }
                            }
                    }else {
                        // An existing callback is kept so that a later failure still reaches the
                        // same fallback; a new one is made only when none has been created yet.
                        if(adMobCallback==null){
                            createAdMobCallback();
                            holder.setCallback(adMobCallback);
                        }

                        holder.load(activity, adMobId);
                    }


                }
            } catch (Exception ex) {

            }
        }else if (adType == 2) {
            try {


                if (facebookId != null&& facebookId.length() > 0) {
                    FacebookInterstitialHolder holder =  FacebookInterstitialHolder.getInstance();

                    com.facebook.ads.InterstitialAd interstitialAd = holder.getInterstitial();
                    if(interstitialAd!= null){
                        if(interstitialAd.isAdLoaded()){
                            interstitialAd.show();
                            if(adShowListener!=null){
                                adShowListener.AdShowed();
                            }

                        }
                    }else {
                        if(facebookCallback==null){
                            createFacebookCallback();
                            holder.setCallback(facebookCallback);
                        }

                        holder.load(activity, facebookId);
                    }



                }

            } catch (Exception ex) {

            }
        }
    }



    public void createAdMobCallback(){

        adMobCallback = new AdMobCallback() {
            @Override
            public void onAdLoaded() {

            }

            // Falls back to the Facebook interstitial when AdMob is the saved network and fails.
            @Override
            public void onAdFailed() {
                try {

                    // Example: with savedAdType 1 and adType 1, an AdMob failure sets adType to 2
                    // and loads a Facebook ad if facebookId is non-empty. If that load also fails,
                    // the Facebook callback finds savedAdType is not 2 and stops, so loads do not
                    // alternate without end.
                    if (savedAdType == 1 && facebookId != null && facebookId.length() > 0) {
                        adType = 2;
                        createFacebookCallback();
                        FacebookInterstitialHolder holder =  FacebookInterstitialHolder.getInstance();
                        holder.setCallback(facebookCallback);
                        holder.load(activity, facebookId);
                    }

                } catch (Exception e) {

                }
            }
        };

    }

    public void createFacebookCallback(){

        facebookCallback = new FacebookCallback() {
            @Override
            public void onAdLoaded() {


            }

            // Falls back to the AdMob interstitial when Facebook is the saved network and fails.
            @Override
            public void onAdFailed() {
                try {

                    // With savedAdType 2, the first Facebook failure moves adType to 1 for all
                    // later preload and show calls. The AdMob callback then needs savedAdType 1,
                    // which does not hold, so there is no switch back.
                    if (savedAdType == 2 && adMobId != null && adMobId.length() > 0) {
                        adType = 1;
                        createAdMobCallback();
                        AdMobInterstitialHolder holder =  AdMobInterstitialHolder.getInstance();
                        holder.setCallback(adMobCallback);
                        holder.load(activity, adMobId);
                    }

                } catch (Exception e) {

                }
            }
        };

    }



    public void showRateUsDialog(final String packageName){
        try {
            // The screen size is read before the window is sized through
            // AppConfig.widthPercent(89) and heightPercent(45).
            AppConfig.readScreenSize(activity);
            rateDialog = new Dialog(activity);
            rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            rateDialog.setContentView(R.layout.layout_rate_us);
            rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                    Color.TRANSPARENT));

            // Not cancelable: back presses and outside touches do not close it. Both buttons
            // finish the host activity rather than dismissing the dialog.
            rateDialog.setCancelable(false);
            Window window = rateDialog.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();

            wlp.gravity = Gravity.CENTER;
            wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
            window.setAttributes(wlp);
            rateDialog.getWindow().setLayout(
                    AppConfig.widthPercent(89.0F),
                    AppConfig.heightPercent(45.0F));


            RelativeLayout imageLayout = rateDialog
                    .findViewById(R.id.img_appinstall);
            Button btnrateus = rateDialog
                    .findViewById(R.id.btnRateUs);
            Button btnexit = rateDialog
                    .findViewById(R.id.btnExit);

            // Uses the promoted-app image as the background once it has loaded. setBackground
            // exists only from API 16, so older devices use setBackgroundDrawable.
            if (ImageLoaderTask.bitmap != null) {
                BitmapDrawable background = new BitmapDrawable(activity.getResources(), ImageLoaderTask.bitmap);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    imageLayout.setBackground(background);
                } else {
                    imageLayout.setBackgroundDrawable(background);
                }
            }

            btnrateus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the store listing for packageName with ACTION_VIEW, then finishes the
                    // activity.
                    String baseUrl = "https://play.google.com/store/apps/details?referrer=utm_source%3DcustomAd&id=";
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                    marketIntent.setData(Uri.parse(baseUrl + packageName));
                    activity.startActivity(marketIntent);
                    activity.finish();
                }
            });

            btnexit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();

                }
            });

            // AdShowed is sent before show(). If any earlier step threw, the catch sends Failed
            // instead and no dialog appears.
            if(adEventListener!=null){
                adEventListener.AdShowed();
            }

            rateDialog.show();
        }catch (Exception ex){
            if(adEventListener!=null){
                adEventListener.Failed();
            }

        }

    }
    /**
     * Picks the banner network from activeBannerAdKey, which defaults to 1: 1 takes the AdMob
     * path, 2 the Facebook path, and any other value shows nothing. When offline or before
     * initialize, it does nothing.
     */
    public void showBanner(String googleId,String facebookId,ViewGroup parentView){
        try {
            if (activity != null) {
                if (new NetworkChecker(activity).isConnected()) {
                    if(PrefsHelper.getInt(activity, AppConfig.activeBannerAdKey,1)==1){
                        showAdMobBanner(googleId,facebookId,parentView);

                    }else if(PrefsHelper.getInt(activity, AppConfig.activeBannerAdKey,1)==2){
                        // The Facebook id goes in as the first argument, which showFacebookBanner
                        // treats as its primary Facebook id.
                        showFacebookBanner(facebookId, googleId, parentView);
                    }


                }
            }

        } catch (Exception ex) {
            Log.e("Error=>",""+ex.getMessage());

        }
    }

    /**
     * Stored banner ids replace the arguments when present. A non-empty Google id loads an AdMob
     * banner with the Facebook id as the second argument. Otherwise a non-empty Facebook id loads
     * a Facebook banner with null as the second argument, and with neither id nothing is shown.
     */
    private void showAdMobBanner(String googleId,String facebookId, final ViewGroup parentView) {
        try {
            if (activity != null) {
                if(PrefsHelper.getString(activity, AppConfig.fbNativeBannerKey)!=null){
                    facebookId = PrefsHelper.getString(activity, AppConfig.fbNativeBannerKey);
                }
                if(PrefsHelper.getString(activity, AppConfig.googleBannerKey)!=null){
                    googleId = PrefsHelper.getString(activity, AppConfig.googleBannerKey);
                }

                if(activity!= null && googleId != null && googleId.length() > 0){
                    new AdMobBannerLoader(activity).load(googleId,facebookId,parentView);
                }else if(activity!= null && facebookId != null && facebookId.length() > 0){


                    new FacebookBannerLoader(activity).load(facebookId,null,parentView);

            }
        }
        }catch (Exception ex){
            
        }
    }

    /**
     * Works like showAdMobBanner with the networks reversed. The first parameter holds the
     * Facebook id and is replaced by the stored native-banner id; the second holds the Google id
     * and is replaced by the stored Google banner id. The Facebook loader runs when the first is
     * non-empty, otherwise the AdMob loader runs with the second.
     */
    private  void  showFacebookBanner(String googleId,String facebookId, final ViewGroup parentView){
        try {

        if (activity != null) {
            if(PrefsHelper.getString(activity, AppConfig.fbNativeBannerKey)!=null){
                googleId = PrefsHelper.getString(activity, AppConfig.fbNativeBannerKey);
            }
            if(PrefsHelper.getString(activity, AppConfig.googleBannerKey)!=null){
                facebookId = PrefsHelper.getString(activity, AppConfig.googleBannerKey);
            }

            if(activity!= null && googleId != null && googleId.length() > 0){

                new FacebookBannerLoader(activity).load(googleId,facebookId,parentView);
            }else if(activity!= null && facebookId != null && facebookId.length() > 0){

                new AdMobBannerLoader(activity).load(facebookId,null,parentView);

            }
        }
        } catch(Exception ex){

        }

    }



    /**
     * Prompts for an update when the device is online and the installed versionCode is below
     * newVersionCodeKey; that key defaults to 0, so with no stored value nothing shows. When
     * isUpdateKey is set, a cancelable prompt appears once, because the flag is cleared after
     * showing. Otherwise, when isForcefullyKey is set, a prompt offering only Update appears on
     * every qualifying call, since that flag is not cleared here. Example: installed 5, stored 7
     * and isUpdateKey true shows the optional prompt, and the next call skips it.
     */
    public  void showUpdateDialog(final String packageName) {


        try {
            if (activity != null) {
                if (new NetworkChecker(activity).isConnected()) {
                    if (getVersionCode()<PrefsHelper.getInt(activity, AppConfig.newVersionCodeKey,0)) {
                        if(PrefsHelper.getBoolean(activity,AppConfig.isUpdateKey)){
                            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);


                            builder.setPositiveButton( "Update", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    String baseUrl = "https://play.google.com/store/apps/details?referrer=utm_source%3DcustomAd&id=";
                                    Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                                    marketIntent.setData(Uri.parse(baseUrl + packageName));
                                    activity.startActivity(marketIntent);
                                    activity.finish();
                                }
                            });
                            builder.setNegativeButton( "Cancel",new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.setCancelable(true);
                            final AlertDialog updateDialog = builder.create();
                            updateDialog.setTitle("New Update Available");
                            updateDialog.setMessage( "Update "+ PrefsHelper.getInt(activity, AppConfig.newVersionCodeKey,0)+ " Version is available to download." +
                                    " Downlaoding the latest version you will get the latest features," +
                                    "improvements and bug fix version");
                            updateDialog.show();

                            PrefsHelper.setBoolean(activity,AppConfig.isUpdateKey,false);

                    }else  if(PrefsHelper.getBoolean(activity,AppConfig.isForcefullyKey)){
                            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);

                            builder.setPositiveButton( "Update", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    String baseUrl = "https://play.google.com/store/apps/details?referrer=utm_source%3DcustomAd&id=";
                                    Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                                    marketIntent.setData(Uri.parse(baseUrl + packageName));
                                    activity.startActivity(marketIntent);
                                    activity.finish();
                                }
                            });
                            // There is no negative button and the dialog cannot be cancelled, so
                            // the only way out is Update, which opens the store and finishes the
                            // activity.
                            builder.setCancelable(false);
                            final AlertDialog updateDialog = builder.create();
                            updateDialog.setTitle("New Update Available");
                            updateDialog.setMessage( "This version not supported longer so please Update "+ PrefsHelper.getInt(activity, AppConfig.newVersionCodeKey,0)+ " Version is available to download." +
                                    " Downlaoding the latest version you will get the latest features," +
                                    "improvements and bug fix version");
                            updateDialog.show();
                            updateDialog.show();


                        }


                }
            }
            }

        }catch (Exception ex){
            Log.e("=>>>>",""+ex.getMessage());
        }
    }



    /**
     * Returns the installed versionCode, or 0 when there is no activity or the lookup throws. A
     * result of 0 makes any positive stored code count as newer.
     */
    public int getVersionCode() {
        if (activity != null) {
            PackageManager packageManager = activity.getPackageManager();
            try {
                return packageManager.getPackageInfo(activity.getPackageName(), 0).versionCode;
            } catch (Exception e) {

                e.printStackTrace();
            }
        }


        return 0;

    }

}
