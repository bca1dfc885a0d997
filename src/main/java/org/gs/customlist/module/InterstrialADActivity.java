/*
 * Shows a full-screen card promoting another app, filled from the intent extras "appname",
 * "packagename" and "desc". The image from ImageLoaderTask becomes the root background when it has
 * loaded. The close icon finishes the activity, and tapping the install area opens the store
 * listing for the package while leaving this screen open.
 */
package org.gs.customlist.module;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.gs.customlist.R;
import org.gs.customlist.module.ads.ImageLoaderTask;

public class InterstrialADActivity  extends Activity {

    private LinearLayout adContainerLayout,headerLayout,adLayout;
    private TextView appNameView,downloadsView,descriptionView;
    private ImageView appIconView,closeButton;
    private RatingBar ratingBar;
    /**
     * onCreate replaces these defaults without a check, so a missing extra leaves null rather than
     * these texts.
     */
    String appName="App Name";
    String packageName="Package Name";
    String description="This is Application description.";
    RelativeLayout rootLayout,installLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interstrial_ad);

        adContainerLayout = findViewById(R.id.adContainerLayout);
        headerLayout = findViewById(R.id.headerLayout);
        appIconView = findViewById(R.id.iv_image1);
        adLayout = findViewById(R.id.adLayout);
        appNameView = findViewById(R.id.tv_appname);
        ratingBar  = findViewById(R.id.ratingbar1);
        downloadsView = findViewById(R.id.tv_downloads);
        descriptionView = findViewById(R.id.tv_discription);
        closeButton = findViewById(R.id.iv_close);
        rootLayout  = findViewById(R.id.rootview);
        installLayout = findViewById(R.id.rlt_install);


        // A failure while setting the image is ignored, so the card still opens without its
        // background. setBackground needs API 16; older devices use setBackgroundDrawable.
        try {
            if(ImageLoaderTask.bitmap!= null){
                BitmapDrawable background = new BitmapDrawable(getResources(), ImageLoaderTask.bitmap);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    rootLayout.setBackground(background);
                } else {
                    rootLayout.setBackgroundDrawable(background);
                }
            }

        }catch (Exception ex){}



        appName = getIntent().getStringExtra("appname");
        packageName = getIntent().getStringExtra("packagename");
        description = getIntent().getStringExtra("desc");
        appNameView.setText(appName);
        descriptionView.setText(description);


         closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        installLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null package name, from a missing "packagename" extra, makes the tap do
                // nothing.
                if(packageName!=null){
                    String baseUrl = "https://play.google.com/store/apps/details?referrer=utm_source%3DcustomAd&id=";
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                    marketIntent.setData(Uri.parse(baseUrl+ packageName));
                    // Unlike the rate dialog in AdManager, this does not finish, so returning from
                    // the store shows the card again.
                    startActivity(marketIntent);
                }

            }
        });

    }
}
