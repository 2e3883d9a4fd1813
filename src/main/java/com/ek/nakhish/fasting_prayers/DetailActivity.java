/*
 * Shows one CategoryModel at a time from a list passed in the launching Intent. The left and right
 * arrows step through it, and the screen also offers a favourite toggle, share and speech menu
 * actions, a banner ad and an interstitial on back. The list and start position come from the
 * "CAT_LIST" and "index" extras, and index is the only cursor: updateData redraws the title,
 * description and favourite icon from it. Favourites are kept as one Gson JSON array under F_DATA
 * in the "AppsPref" preferences; checkIsFav and getArrayList read it, and the toggle rewrites the
 * whole array through saveArrayList.
 */
package com.ek.nakhish.fasting_prayers;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.ek.nakhish.fasting_prayers.utils.CategoryModel;
import com.ek.nakhish.fasting_prayers.utils.LoadFullAds;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DetailActivity extends AppCompatActivity {

    private TextSwitcher title,description;
    private ImageView favBtn;

    private TextView toolbarText;

    private ArrayList<CategoryModel> myList;

    /**
     * Set from the "index" extra, or 0 when that extra is absent; the arrows keep it between 0 and
     * size minus one.
     */
    private int index =0;

    private MaxAdView adView1;

    public static final String FAV_DATA="F_DATA";
    private SharedPreferences pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        Typeface font1 = Typeface.createFromAsset(getAssets(), "montserrat_semiBold.otf");
        Typeface font2 = Typeface.createFromAsset(getAssets(), "montserrat_regular.otf");

        pref=getApplicationContext().getSharedPreferences("AppsPref",MODE_PRIVATE);

        // Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbarText = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);

        toolbarText.setTypeface(font1);
        toolbarText.setText(toolbar.getTitle());
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        myList= (ArrayList<CategoryModel>) getIntent().getSerializableExtra("CAT_LIST");
        index=getIntent().getIntExtra("index",0);

        title=findViewById(R.id.title);
        favBtn=findViewById(R.id.favBtn);
        description=findViewById(R.id.description);

        // A TextSwitcher asks its factory for two child views, one shown and one for the next
        // text, so both factories must be set before the first setText.
        description.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                // create new textView and set the property
                TextView textView = new TextView(DetailActivity.this);
                textView.setTextSize(20);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.parseColor("#000000"));
                textView.setTypeface(font2);
                // Adds 1.3 px to each line's height and then scales it by 1.5.
                textView.setLineSpacing(1.3f,1.5f);
                return textView;
            }
        });

        title.setFactory(() -> {
            // create new textView and set the property
            TextView myText = new TextView(DetailActivity.this);
            myText.setTextSize(20);
            myText.setGravity(Gravity.CENTER);
            myText.setTextColor(getResources().getColor(R.color.textcolor));
            myText.setTypeface(font1);
            return myText;
        });



        // Fills the views for the starting index; it comes after both setFactory calls because
        // setText on a TextSwitcher needs the child views.
        updateData();

        // check is fav here
        favBtn.setOnClickListener(view -> {
            ArrayList<CategoryModel> favList=getArrayList();
            // favList and checkIsFav both parse the same stored JSON, so pos points at the
            // matching entry of favList. Matching is by id only, so the first stored item with the
            // current id is the one removed.
            int pos=checkIsFav(myList.get(index).getId());

            if(pos==-1){
                favList.add(myList.get(index));
                favBtn.setImageResource(R.drawable.fav_fill);
            }else{
                favList.remove(pos);
                favBtn.setImageResource(R.drawable.fav_empty);
            }
            // The whole list is written back on each tap; apply updates the in-memory preferences
            // at once, so the next checkIsFav already sees the change.
            saveArrayList(favList);

        });

        //image view declaration
        ImageView left=findViewById(R.id.left);
        ImageView right=findViewById(R.id.right);

        // animation apply here
        Animation animation= AnimationUtils.loadAnimation(this,R.anim.bounce);
        // Both arrows share the one bounce Animation instance.
        left.startAnimation(animation);
        right.startAnimation(animation);

        // left button touch
        left.setOnClickListener(view -> {
            // Stepping stops at the ends: with 3 items, the left arrow does nothing at index 0,
            // and the right arrow does nothing at index 2.
            if(index>0){
                index=index-1;
                updateData();
            }
        });

        // right button touch
        right.setOnClickListener(view -> {
            if(index<myList.size()-1){
                index=index+1;
                updateData();
            }
        });

        // After the banner, LoadFullAds requests the interstitial into its static interstitialAd
        // field, which onBackPressed and onDestroy read later.
        createBannerAd();

        // load the full ads here
        LoadFullAds.createInterstitialAd(this);
    }

    // create banner ads
    void createBannerAd() {

        // Same adaptive banner as the category screen: the SDK's adaptive height in dp is
        // converted to pixels, and the view is added to adBannerL.
        adView1 = new MaxAdView(getResources().getString(R.string.max_banner), this);

        // Stretch to the width of the screen for banners to be fully functional
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int heightDp = MaxAdFormat.BANNER.getAdaptiveSize(this).getHeight();
        int heightPx = AppLovinSdkUtils.dpToPx(this, heightDp);

        adView1.setLayoutParams(new FrameLayout.LayoutParams(width, heightPx));
        adView1.setExtraParameter("adaptive_banner", "true");

        LinearLayout rootView = findViewById(R.id.adBannerL);
        rootView.addView(adView1);

        // Load the ad
        adView1.loadAd();

        // Only a successful load acts, by logging the ad and showing the banner.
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

    private void updateData(){
        // Reads the item at index, so callers must keep index inside the list, as both arrow
        // handlers do.
        CategoryModel model=myList.get(index);
        title.setText(model.getTitle());
        description.setText(model.getDesc());
        // The icon is worked out again from storage on every move, so it reflects favourites saved
        // on earlier items or earlier visits.
        if(checkIsFav(model.getId())==-1){
            favBtn.setImageResource(R.drawable.fav_empty);
        }else{
            favBtn.setImageResource(R.drawable.fav_fill);
        }

    }

    /**
     * Returns the position of the first stored favourite whose id matches, or -1 when there is no
     * match; the preferences are read and parsed again on every call.
     */
    private int checkIsFav(int id){
        int pos=-1;

        Gson gson = new Gson();
        ArrayList<CategoryModel> favList;

        // read the saved favourites, empty if none stored
        String json = pref.getString(FAV_DATA,"");

        // When nothing is stored there are no favourites, so pos stays -1.
        if(!json.isEmpty()) {
            // if json is not empty
            Type type = new TypeToken<List<CategoryModel>>() {}.getType();

            // initializing our list by getting
            // data sent in key.
            favList = gson.fromJson(json, type);
            for (int i=0;i<favList.size();i++){
                if(favList.get(i).getId()==id){
                    pos=i;
                    break;
                }
            }
        }

        return pos;
    }

    /**
     * Replaces the stored favourites with the given list as one JSON string; an empty list is
     * saved as an empty array rather than removing the key.
     */
    public void saveArrayList(ArrayList<CategoryModel> list){
        SharedPreferences.Editor editor = pref.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString(FAV_DATA, json);
        editor.apply();
    }

    /**
     * Returns the stored favourites, or a new empty list if the key has never been written.
     */
    public ArrayList<CategoryModel> getArrayList(){
        Gson gson = new Gson();
        String json = pref.getString(FAV_DATA, null);
        if ( json == null ) {
            return new ArrayList<CategoryModel>();
        } else{
            Type type = new TypeToken<ArrayList<CategoryModel>>() {}.getType();
            return gson.fromJson(json, type);
        }
    }

    // create options menu here
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main_category, menu);
        return true;
    }

    // on options item selected here
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();

        // The current item's title and description are read before branching because both the
        // share action and the speech action use them.
        String titleT=myList.get(index).getTitle();
        String descT=myList.get(index).getDesc();
        if (id == R.id.action_share) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            // The shared text is the title, some blank lines, the description, and then a store
            // listing link built from this app's package name.
            sendIntent.putExtra(Intent.EXTRA_TEXT, titleT+", \n\n\n"+descT+"\n\n https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(sendIntent, getString(R.string.share_using)));
            return true;
        }else if(id==R.id.action_speech){

            // PlayActivity receives only the text, under the "TITLE" and "DESC" extras.
            Intent i=new Intent(this,PlayActivity.class);
            i.putExtra("TITLE",titleT);
            i.putExtra("DESC",descT);
            startActivity(i);
            return true;

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed runs first, so the ad appears as this screen closes; if the ad is
        // not ready, it stays set and onDestroy destroys it.
        if (LoadFullAds.interstitialAd.isReady()) {
            LoadFullAds.interstitialAd.showAd();
            // The shown ad outlives this screen, so onDestroy() must not destroy it.
            LoadFullAds.interstitialAd = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adView1.destroy();
        // The interstitial is shared static state; it is null once shown, and is otherwise
        // destroyed along with this screen.
        if (LoadFullAds.interstitialAd != null) {
            LoadFullAds.interstitialAd.destroy();
        }
    }
}
