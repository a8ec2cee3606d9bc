/*
 * Shows one game's details from string extras on the launching intent: both team names and logos,
 * the player lists, up to three HTML body sections and a toolbar title. onCreate binds every view,
 * reads the extras, may show a stored interstitial, fills the views, and then starts two native ad
 * loads and a banner. Each native load goes through showAd, which hands a loaded ad to
 * displayUnifiedNativeAd to fill the given ad view and then reveals that ad's container. If the
 * fill step ends early through the caught NullPointerException, the ad loads after it still run.
 */
package com.cyvevex.team;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.cyvevex.team.utils.AdsManager;

import de.hdodenhof.circleimageview.CircleImageView;

public class GameActivity extends AppCompatActivity {

    private static final String TAG = "GameActivity";
    TextView team1_players, team2_players, game_body1, game_body2, game_body3, team1_name, team2_name, toolbar_title;
    CircleImageView team1_logo, team2_logo;
    LinearLayout linearLayout1, linearLayout2;
    RelativeLayout relativeLayout1, relativeLayout2, relativeLayout3;
    private AdView mAdView1, mAdView2, mAdView3, mAdView4;
    private UnifiedNativeAdView nativeAdView1, nativeAdView2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);


        team1_players = findViewById(R.id.team1_players);
        team2_players = findViewById(R.id.team2_players);
        team1_name = findViewById(R.id.team1_name);
        team2_name = findViewById(R.id.team2_name);
        game_body1 = findViewById(R.id.body1);
        game_body2 = findViewById(R.id.body2);
        game_body3 = findViewById(R.id.body3);
        team1_logo = findViewById(R.id.team1_logo);
        team2_logo = findViewById(R.id.team2_logo);
        linearLayout1 = findViewById(R.id.linear_team1);
        linearLayout2 = findViewById(R.id.linear_team2);
        relativeLayout1 = findViewById(R.id.relative_layout_body1);
        relativeLayout2 = findViewById(R.id.relative_layout_body2);
        relativeLayout3 = findViewById(R.id.relative_layout_body3);
        nativeAdView1 = findViewById(R.id.nativeAd1);
        nativeAdView2 = findViewById(R.id.adView);


        Intent intent = getIntent();

        // All extras come through getExtras(). If the intent has no extras bundle, or a text extra
        // is absent so a later isEmpty or replace call hits null, the NullPointerException is
        // caught below. The rest of this block is then skipped, leaving those views as the layout
        // defines them.
        try {

            String players1 = intent.getExtras().getString("players1");
            String players2 = intent.getExtras().getString("players2");

            String team1 = intent.getExtras().getString("team1");
            String team2 = intent.getExtras().getString("team2");
            String logo_team1 = intent.getExtras().getString("logo1");
            String logo_team2 = intent.getExtras().getString("logo2");

            String body1 = intent.getExtras().getString("body1");
            String body2 = intent.getExtras().getString("body2");
            String body3 = intent.getExtras().getString("body3");

            // Defaults to false, so an intent without show_ad never shows the interstitial.
            boolean showInterstitial = intent.getBooleanExtra("show_ad", false);

            if (showInterstitial) {
                // Only a non-null ad from AdsManager is shown, over this screen as it starts.
                InterstitialAd ad = AdsManager.getAd();
                if (ad != null) {
                    ad.show();
                }
            }


            // Each body section and player panel is only ever switched to visible here, when its
            // text is non-empty. An empty string leaves it as the layout sets it, and only an
            // empty body1 is logged.
            if (!body1.isEmpty()) relativeLayout1.setVisibility(View.VISIBLE);
            else Log.e(TAG, "body1 is empty");
            if (!body2.isEmpty()) {
                relativeLayout2.setVisibility(View.VISIBLE);
            }
            if (!body3.isEmpty()) {
                relativeLayout3.setVisibility(View.VISIBLE);
            }

            // only show linear layouts if players team1 and 2 is not empty
            if (!players1.isEmpty()) linearLayout1.setVisibility(View.VISIBLE);
            if (!players2.isEmpty()) linearLayout2.setVisibility(View.VISIBLE);


            // Setting up the Toolbar
            Toolbar toolbar = findViewById(R.id.toolbar);
            // Joins the team names, e.g. "A" and "B" give the title "A Vs B".
            toolbar.setTitle(team1 + " Vs " + team2);
            setSupportActionBar(toolbar);


            // Splits comma-separated names one per line: "A, B, C" becomes three lines. Only a
            // comma followed by a space is split, so "A,B" stays on one line.
            players1 = players1.replace(", ", "\n");
            players2 = players2.replace(", ", "\n");

            // Setting text for TextViews.
            team1_players.setText(players1);
            team2_players.setText(players2);
            team1_name.setText(team1);
            team2_name.setText(team2);
            // Bodies are HTML rendered as styled text, and the LinkMovementMethod calls below make
            // links inside them respond to taps.
            game_body1.setText(Html.fromHtml(body1));
            game_body2.setText(Html.fromHtml(body2));
            game_body3.setText(Html.fromHtml(body3));
            game_body1.setMovementMethod(LinkMovementMethod.getInstance());
            game_body2.setMovementMethod(LinkMovementMethod.getInstance());
            game_body3.setMovementMethod(LinkMovementMethod.getInstance());

            // Logos load by URL without blocking. The cricket ball image shows while a logo loads
            // and stays if the load fails.
            Glide.with(this)
                    .load(logo_team1)
                    .placeholder(R.drawable.cricket_ball)
                    .error(R.drawable.cricket_ball)
                    .into(team1_logo);

            Glide.with(this)
                    .load(logo_team2)
                    .placeholder(R.drawable.cricket_ball)
                    .error(R.drawable.cricket_ball)
                    .into(team2_logo);

        } catch (NullPointerException e) {
            Log.e("NullPointerException", e.getMessage());
        }

        // The first ad card is found at activity level. The second is looked up inside
        // nativeAdParent2 because both containers use the id adCardView, and an activity-wide
        // search would return the first match again.
        showAd(nativeAdView1, findViewById(R.id.adCardView));
        showAd(nativeAdView2, findViewById(R.id.nativeAdParent2).findViewById(R.id.adCardView));

        // The Sponsored label appears only after the banner in adViewBanner has loaded.
        AdsManager.displayBannerAd(GameActivity.this, R.id.adViewBanner).setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                findViewById(R.id.tvSponsored).setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Registers each asset view with the native ad view and fills the headline, body and icon from
     * nativeAd. A null body is hidden with INVISIBLE so its space is kept, while a missing icon
     * uses GONE so its space collapses. setNativeAd is called last, after every asset view is
     * registered, so the ad is bound to the full set.
     */
    private void displayUnifiedNativeAd(UnifiedNativeAdView unifiedNativeAdView, UnifiedNativeAd nativeAd) {

        TextView headlineTextView = unifiedNativeAdView.findViewById(R.id.ad_headline);
        headlineTextView.setText(nativeAd.getHeadline());
        unifiedNativeAdView.setHeadlineView(headlineTextView);


        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.ad_body));
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_app_icon));

        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));


        if (nativeAd.getBody() == null) {
            unifiedNativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getBodyView()).setText(nativeAd.getBody());
        }




        if (nativeAd.getIcon() == null) {
            unifiedNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
        }


        unifiedNativeAdView.setNativeAd(nativeAd);

    }

    /**
     * Requests one native ad with the unit id from the ad_id_native string resource and includes
     * both test devices from AdsManager. The loaded ad is drawn into adView, and viewParent is
     * made visible only in onAdLoaded. A failed load therefore leaves the container as the layout
     * defines it.
     */
    private void showAd(UnifiedNativeAdView adView, View viewParent) {

        String ad_id_native = getString(R.string.ad_id_native);

        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(this, ad_id_native);

        adLoaderBuilder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                displayUnifiedNativeAd(adView, unifiedNativeAd);
            }
        });


        AdLoader adLoader = adLoaderBuilder.withAdListener(
                new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                    }

                    @Override
                    public void onAdLoaded() {
                        viewParent.setVisibility(View.VISIBLE);
                    }
                }).build();


        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice(AdsManager.testDevice);
        builder.addTestDevice(AdsManager.testDevice2);

        adLoader.loadAd(builder.build());
    }


}
