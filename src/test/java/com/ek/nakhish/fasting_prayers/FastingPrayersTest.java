/*
 * Robolectric tests that drive the app through its screens: CategoryActivity lists the database
 * entries, and a tapped row opens DetailActivity, which steps between entries, toggles favourites
 * in SharedPreferences, shares, starts PlayActivity and shows banner ads. Helpers tap rows through
 * the adapter's getView and take the intent each screen starts from its shadow, so a test checks
 * that intent and then builds the next screen from it. TITLES gives the expected entries in
 * database order.
 */
package com.ek.nakhish.fasting_prayers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.Toolbar;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.ek.nakhish.fasting_prayers.utils.LoadFullAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The class-level Config installs FrameworkViewAnimator for every test, so text() sees what a real
 * TextSwitcher would show.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FastingPrayersTest.FrameworkViewAnimator.class)
public class FastingPrayersTest {

    /**
     * Robolectric's own ViewAnimator shadow keeps a displayed index of its own that
     * ViewSwitcher.getNextView() never sees (robolectric#3319), so TextSwitcher.setText() writes
     * to a hidden child; this empty shadow lets the framework's code run instead.
     */
    @Implements(ViewAnimator.class)
    public static class FrameworkViewAnimator extends ShadowViewGroup {
    }

    /**
     * Entries in id order as the database returns them; tests index into it, so row 2 is "Breaking
     * the Fast" and index 4 is the last entry.
     */
    private static final List<String> TITLES =
            Arrays.asList("Before the Fast", "At Midday", "Breaking the Fast", "For Others", "At Night");

    /**
     * A TextSwitcher holds two TextViews and setText() writes into the hidden one and then swaps
     * them, so the shown text is in getCurrentView().
     */
    private static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view instanceof TextSwitcher) {
            view = ((TextSwitcher) view).getCurrentView();
        }
        return ((TextView) view).getText().toString();
    }

    private static Intent tapRow(CategoryActivity activity, int row) {
        ListView list = activity.findViewById(R.id.list);
        // A null convertView makes getView build a fresh row with CategoryAdapter's click
        // listener; the click calls startActivity, which Robolectric records and
        // getNextStartedActivity returns.
        list.getAdapter().getView(row, null, list).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static DetailActivity openDetail(int row) {
        // setup() takes the list screen through create, start, resume and visible before a row is
        // tapped.
        CategoryActivity list = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        return Robolectric.buildActivity(DetailActivity.class, tapRow(list, row)).setup().get();
    }

    private static Intent select(DetailActivity activity, int itemId) {
        // Runs the tasks posted on the main looper before the toolbar's menu is read, so the menu
        // item can be found.
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // onOptionsItemSelected must return true, meaning the screen handled the item.
        assertTrue(activity.onOptionsItemSelected(toolbar.getMenu().findItem(itemId)));
        return shadowOf(activity).getNextStartedActivity();
    }

    private static int favIcon(DetailActivity activity) {
        ImageView favBtn = activity.findViewById(R.id.favBtn);
        // getCreatedFromResId gives the drawable resource the icon was loaded from, compared with
        // R.drawable.fav_empty or fav_fill.
        return shadowOf(favBtn.getDrawable()).getCreatedFromResId();
    }

    private static String favourites(DetailActivity activity) {
        // Returns null while nothing has been stored under "F_DATA" in the "AppsPref" preferences.
        return activity.getSharedPreferences("AppsPref", Context.MODE_PRIVATE).getString("F_DATA", null);
    }

    @Test
    public void browse_listsEveryDatabaseEntryAndBackCloses() {
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();

        assertEquals("Fasting Prayers", text(activity, R.id.toolbar_title));
        ListView list = activity.findViewById(R.id.list);
        List<String> rows = new ArrayList<>();
        // Builds each row's text through getView; comparing the whole list with TITLES checks both
        // order and count.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        }
        assertEquals(TITLES, rows);

        // Tapping the back image must finish the screen.
        activity.findViewById(R.id.image_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void open_tappedRowShowsThatEntry() {
        CategoryActivity list = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        Intent intent = tapRow(list, 2);

        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        // The default -1 makes the check fail if the extra is missing.
        assertEquals(2, intent.getIntExtra("index", -1));
        // All 5 entries travel with the intent, matching TITLES.
        assertEquals(5, ((ArrayList<?>) intent.getSerializableExtra("CAT_LIST")).size());

        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        assertEquals("Breaking the Fast", text(detail, R.id.title));
        assertTrue(text(detail, R.id.description).startsWith("Thank you for this food"));
    }

    @Test
    public void previousNext_stepThroughAndStopAtBothEnds() {
        CategoryActivity list = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        ActivityController<DetailActivity> controller =
                Robolectric.buildActivity(DetailActivity.class, tapRow(list, 0)).create();
        DetailActivity activity = controller.get();
        View left = activity.findViewById(R.id.left);
        View right = activity.findViewById(R.id.right);
        // looked at before the screen shows, since a bounce that has run out is cleared
        assertNotNull(left.getAnimation());
        assertNotNull(right.getAnimation());
        controller.start().postCreate(null).resume().visible();

        // At the first entry a tap on left keeps TITLES.get(0) shown.
        left.performClick();
        assertEquals(TITLES.get(0), text(activity, R.id.title));
        for (int i = 1; i < TITLES.size(); i++) {
            right.performClick();
            assertEquals(TITLES.get(i), text(activity, R.id.title));
        }
        // At the last entry a tap on right keeps index 4 shown.
        right.performClick();
        assertEquals(TITLES.get(4), text(activity, R.id.title));
        left.performClick();
        assertEquals(TITLES.get(3), text(activity, R.id.title));
    }

    @Test
    public void favourite_togglesStoredEntryAndIconAndHoldsWhenShownAgain() {
        DetailActivity activity = openDetail(1);
        // A fresh install has no stored favourites and shows the empty icon.
        assertNull(favourites(activity));
        assertEquals(R.drawable.fav_empty, favIcon(activity));

        activity.findViewById(R.id.favBtn).performClick();
        // The stored favourites are JSON holding the entry's title field.
        assertTrue(favourites(activity).contains("\"title\":\"At Midday\""));
        assertEquals(R.drawable.fav_fill, favIcon(activity));

        // Row 2 is not a favourite, so its icon is empty; stepping back to row 1 shows the filled
        // icon again, read from what was stored.
        activity.findViewById(R.id.right).performClick();
        assertEquals(R.drawable.fav_empty, favIcon(activity));
        activity.findViewById(R.id.left).performClick();
        assertEquals(R.drawable.fav_fill, favIcon(activity));

        activity.findViewById(R.id.favBtn).performClick();
        // Removing the last favourite stores an empty JSON array, not null.
        assertEquals("[]", favourites(activity));
        assertEquals(R.drawable.fav_empty, favIcon(activity));
    }

    @Test
    public void share_sendsTitleAndTextThroughChooser() {
        DetailActivity activity = openDetail(3);
        Intent chooser = select(activity, R.id.action_share);

        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String shared = send.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text is the title, a comma, a space and three newlines, then the description.
        assertTrue(shared.startsWith("For Others, \n\n\nBless all who fast today"));
    }

    @Test
    public void speech_readsTitleThenTextAndStopsOnClose() {
        DetailActivity detail = openDetail(4);
        Intent intent = select(detail, R.id.action_speech);
        assertEquals(PlayActivity.class.getName(), intent.getComponent().getClassName());
        // The intent also carries the text as "DESC", which is checked against what is spoken
        // below.
        assertEquals("At Night", intent.getStringExtra("TITLE"));

        ActivityController<PlayActivity> play = Robolectric.buildActivity(PlayActivity.class, intent).setup();
        // The last engine created is the one PlayActivity made in onCreate.
        ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // Robolectric's engine never reports its start: report it as a device's would
        speech.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // The spoken order shows the title is flushed in first and the text added after it.
        assertEquals(Arrays.asList("At Night", intent.getStringExtra("DESC")), speech.getSpokenTextList());

        // Destroying the controller runs onDestroy, which must stop and shut down the engine.
        play.destroy();
        assertTrue(speech.isStopped());
        assertTrue(speech.isShutdown());
    }

    @Test
    public void ads_bannerOnBothScreensAndBackFinishesWithoutReadyInterstitial() {
        DetailActivity detail = openDetail(0);
        for (Activity activity : Arrays.asList(Robolectric.buildActivity(CategoryActivity.class).setup().get(), detail)) {
            LinearLayout banner = activity.findViewById(R.id.adBannerL);
            // Each banner container must hold exactly one view, the MaxAdView.
            assertEquals(1, banner.getChildCount());
            View ad = banner.getChildAt(0);
            assertTrue(ad instanceof MaxAdView);
            float density = activity.getResources().getDisplayMetrics().density;
            // The banner is 50 dp in pixels: at density 2.0 that is 100.
            assertEquals(Math.round(50 * density), ad.getLayoutParams().height);
        }

        // The MaxInterstitialAd class used here returns false from isReady(), so back must finish
        // the screen without an ad.
        detail.onBackPressed();
        assertTrue(detail.isFinishing());

        // A ready interstitial is shown on back; the closing screen must not destroy it.
        boolean[] destroyed = {false};
        // A fresh DetailActivity built from the same intent shows the same entry.
        ActivityController<DetailActivity> shown = Robolectric.buildActivity(DetailActivity.class, detail.getIntent()).setup();
        // Set after setup, so it replaces any ad stored while the screen was created; isReady()
        // returns true and destroy() only records the call.
        LoadFullAds.interstitialAd = new MaxInterstitialAd("", shown.get()) {
            @Override
            public boolean isReady() {
                return true;
            }

            @Override
            public void destroy() {
                destroyed[0] = true;
            }
        };
        shown.get().onBackPressed();
        shown.destroy();
        // The flag stays false only if neither onBackPressed nor onDestroy called destroy() on
        // this ad.
        assertFalse(destroyed[0]);
    }
}
