/*
 * Shows a list of categories read from the SQLite helper, with a banner ad underneath. onCreate
 * sets up the toolbar, tints the background and makes the back image finish the screen. It then
 * calls getDbData, which opens the database, reads the rows as CategoryModel objects and hands
 * them to a CategoryAdapter on the ListView. createBannerAd builds, places and loads one
 * MaxAdView, and onDestroy releases it.
 */
package com.ek.nakhish.fasting_prayers;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.ek.nakhish.fasting_prayers.adapter.CategoryAdapter;
import com.ek.nakhish.fasting_prayers.utils.CategoryModel;
import com.ek.nakhish.fasting_prayers.utils.SqlLiteDbHelper;

import java.util.ArrayList;

public class CategoryActivity extends AppCompatActivity {

    private ListView list;
    private CategoryAdapter adapter;
    private SqlLiteDbHelper dbHelper;
    private RelativeLayout rlMain;

    private ImageView imBack;

    private MaxAdView adView1;

    private TextView toolbarText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        // A builder with nothing enabled gives a VM policy with no checks, and it replaces
        // whatever VM policy the process already had.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        Typeface font = Typeface.createFromAsset(getAssets(), "montserrat_semiBold.otf");

        // Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbarText = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);

        toolbarText.setTypeface(font);
        // The toolbar's own title is copied into the custom title view, and the built-in title is
        // switched off just below, so the text shows once, in the custom font.
        toolbarText.setText(toolbar.getTitle());
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        list=findViewById(R.id.list);
        rlMain=findViewById(R.id.rl_main);
        rlMain.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        // Alpha 60 out of 255 leaves the primary colour at about 24 percent opacity; it acts on
        // the drawable set on the line above, so these two lines must stay in this order.
        rlMain.getBackground().setAlpha(60);

        imBack=findViewById(R.id.image_back);
        imBack.setOnClickListener(view -> finish());

        // get the db data
        getDbData();
        // create banner ads
        createBannerAd();

    }

    // create banner ads
    void createBannerAd() {

        // The ad unit id comes from the max_banner string resource, and the view is kept in a
        // field so onDestroy can release it.
        adView1 = new MaxAdView(getResources().getString(R.string.max_banner), this);

        // Stretch to the width of the screen for banners to be fully functional
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int heightDp = MaxAdFormat.BANNER.getAdaptiveSize(this).getHeight();
        // The adaptive height is given in dp and converted to pixels for the layout params; for
        // example 50 dp on a 2.0 density screen becomes 100 px.
        int heightPx = AppLovinSdkUtils.dpToPx(this, heightDp);

        adView1.setLayoutParams(new FrameLayout.LayoutParams(width, heightPx));
        adView1.setExtraParameter("adaptive_banner", "true");

        LinearLayout rootView = findViewById(R.id.adBannerL);
        // The banner goes into the adBannerL container, so the layout must contain a LinearLayout
        // with that id.
        rootView.addView(adView1);

        // Load the ad
        adView1.loadAd();

        // Only onAdLoaded acts, by logging the ad and making the banner visible; every other
        // callback is ignored.
        adView1.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(@NonNull MaxAd ad) {
                System.out.println("LOADED" + ad);
                adView1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLoadFailed(@NonNull String adUnitId, @NonNull MaxError error) {

            }

            @Override
            public void onAdDisplayed(@NonNull MaxAd ad) {

            }

            @Override
            public void onAdHidden(@NonNull MaxAd ad) {

            }

            @Override
            public void onAdClicked(@NonNull MaxAd ad) {

            }

            @Override
            public void onAdDisplayFailed(@NonNull MaxAd ad, @NonNull MaxError error) {

            }

            @Override
            public void onAdExpanded(@NonNull MaxAd ad) {

            }

            @Override
            public void onAdCollapsed(@NonNull MaxAd ad) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onCreate always calls createBannerAd, so adView1 is set by the time this runs.
        adView1.destroy();
    }

    private void getDbData(){
        // The database must be opened before getDetails() is called.
        dbHelper = new SqlLiteDbHelper(this);
        dbHelper.openDataBase();
        // The rows go straight to setAdapter without any filtering or sorting here.
        ArrayList<CategoryModel> dataModels = dbHelper.getDetails();

        setAdapter(dataModels);
    }

    private void setAdapter(ArrayList<CategoryModel> dataModels){
        adapter= new CategoryAdapter(this,dataModels);
        list.setAdapter(adapter);
    }

}
