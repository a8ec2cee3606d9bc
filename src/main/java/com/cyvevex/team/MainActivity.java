package com.cyvevex.team;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.cyvevex.team.utils.AdsManager;
import com.cyvevex.team.utils.PreCachingLayoutManager;

import guy4444.smartrate.SmartRate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private static final String TAG = "MainActivity";
    private RecyclerView recyclerView;
    private LinearLayout mainLayout;
    private RelativeLayout splashLayout;
    private GamesAdapter adapter;
    private List<Game> gameList;
    private DrawerLayout drawer;
    private static boolean splashScreenOff;
    ImageView splashImage1, splashImage2, mRefresh;
    private TextView mPrivacyPolicy;
    ProgressBar progressBar;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    private String LATEST_VERSION_CODE_KEY = "latest_version";
    private String SUPPORTED_VERSION_CODE_KEY = "supported_version";
    private String UPDATE_TITLE_KEY = "update_title";
    private String UPDATE_BODY_KEY = "update_body";
    public boolean showAdOnClick = true;
    private boolean firstOpen = true;
    private final Handler splashHandler = new Handler();


    public MainActivity() {
        this.gameList = new ArrayList<>();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //PrivacyPolicy Button
        mPrivacyPolicy = findViewById(R.id.privacy_policy);
        mPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, PrivacyPolicyActivity.class);
                startActivity(intent);
            }
        });

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawer = findViewById(R.id.drawer_layout);

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        mainLayout = findViewById(R.id.linear_main);
        splashLayout = findViewById(R.id.linear_splash);
        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setReverseLayout(false);
        layoutManager.setStackFromEnd(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        PreCachingLayoutManager preCachingLayoutManager = new PreCachingLayoutManager(this);
        preCachingLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // The extra layout space is a fixed 800 pixels. This manager replaces the
        // LinearLayoutManager set earlier, so the settings on that one no longer apply.
        preCachingLayoutManager.setExtraLayoutSpace(800);
        recyclerView.setLayoutManager(preCachingLayoutManager);

        progressBar = findViewById(R.id.progress_bar);
        loadGames();

        //Refresh button
        mRefresh = findViewById(R.id.refresh_button);
        mRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadGames();
            }
        });

        splashScreen();

        ///////////////// ADS ///////////////////////
//        banner ad:

        final FrameLayout adContainerView = findViewById(R.id.ad_view_container);
        final AdView adView = new AdView(MainActivity.this);
        GradientDrawable drawable =  new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setStroke(2, ContextCompat.getColor(this, R.color.colorGrey));
        // setBackgroundDrawable is used only below API 16, where setBackground does not exist.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            adView.setBackgroundDrawable(drawable);
        } else {
            adView.setBackground(drawable);
        }
        // setting banner ad id
        adView.setAdUnitId(getString(R.string.ad_id_home_banner));
        // The container stays as the layout sets it until the first banner loads. The listener
        // then makes it visible.
        adContainerView.addView(adView);
        //adding listener
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                //setting visibility on ad loaded successfully
                adContainerView.setVisibility(View.VISIBLE);
            }
        });
        // starting loading ad
        AdsManager.displayBannerAd(MainActivity.this, adView);
//        end banner ad

        //Firebase Push Notification
        setFCMMessage();
        FirebaseMessaging.getInstance().subscribeToTopic("all_users");

        // initializing force update
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        Map<String, Object> configDefaults = new HashMap<>();
        // Defaulting both version keys to the running version code keeps the update check idle
        // until remote values exist.
        configDefaults.put(LATEST_VERSION_CODE_KEY ,getVersionCode());
        configDefaults.put(SUPPORTED_VERSION_CODE_KEY ,getVersionCode());
        configDefaults.put(UPDATE_TITLE_KEY ,getString(R.string.update_title));
        configDefaults.put(UPDATE_BODY_KEY ,getString(R.string.update_body));

        mFirebaseRemoteConfig.setDefaults(configDefaults);

        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(10)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(settings);
        mFirebaseRemoteConfig.activate();
        // End force update init

    }

    @Override
    public void onResume(){
        super.onResume();
        // starting interstitial ad
        initInterstitialAd();

        // Fetching from onResume rechecks the version each time the screen returns to the
        // foreground. The fetched values are activated, so they are the ones read below.
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(@NonNull Task<Boolean> task) {
                if (task.isSuccessful()) {
                    // checking is update needed

                    int currentVersion = getVersionCode();

                    try {
                        // Remote values arrive as strings and are parsed here. A non-numeric value
                        // throws, the catch swallows it, and no dialog is shown for that fetch.
                        int appLatestVersion = Integer.parseInt(mFirebaseRemoteConfig.getString(LATEST_VERSION_CODE_KEY));
                        int appSupportedVersion = Integer.parseInt(mFirebaseRemoteConfig.getString(SUPPORTED_VERSION_CODE_KEY));
                        String updateTitle = mFirebaseRemoteConfig.getString(UPDATE_TITLE_KEY);
                        String updateBody = mFirebaseRemoteConfig.getString(UPDATE_BODY_KEY);
                        // The supported-version check comes first so a forced update wins over the
                        // optional one. Both defaults equal the installed version code, so without
                        // fetched values neither branch fires.
                        if (currentVersion < appSupportedVersion) {
                            // this is forced update
                            alertUpdate(updateTitle, updateBody, true);
                        }
                        else if (currentVersion < appLatestVersion && firstOpen){
                            // non-forced
                            alertUpdate(updateTitle, updateBody, false);
                            firstOpen = false;
                        }
                    }catch (Exception e){
                        // some error occured
                    }

                   Log.d(TAG, "Fetched currentVersion: "+currentVersion);
                   Log.d(TAG, "Fetched value: "+mFirebaseRemoteConfig.getString(SUPPORTED_VERSION_CODE_KEY));
                   Log.d(TAG, "Fetched value: "+mFirebaseRemoteConfig.getString(LATEST_VERSION_CODE_KEY));


                } else {
                    Toast.makeText(MainActivity.this, "Someting went wrong please try again", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void initInterstitialAd(){
        // Initializing interstitial ad
        AdsManager adsManager = new AdsManager(this, getString(R.string.ad_id_interstitial));
        adsManager.createAd();
    }

    /**
     * Method to load all games
     */
    private void loadGames() {
        progressBar.setVisibility(View.VISIBLE);

        Call<List<Game>> call = RetrofitClient.getInstance().getApi().retrieveGames();

        call.enqueue(new Callback<List<Game>>() {
            @Override
            public void onResponse(Call<List<Game>> call, Response<List<Game>> response) {
                progressBar.setVisibility(View.INVISIBLE);
                // The old list is cleared before the null check, so a success with an empty body
                // leaves the previous adapter on screen with its own list untouched. The progress
                // bar is hidden on any status; an error status keeps the previous list.
                gameList.clear();
                List<Game> tmpGamelist = response.body();
                if (tmpGamelist == null) {
                    return;
                }
                // The body is reversed in place before slots are added, so the server's last entry
                // is shown first and anchors the slot positions.
                Collections.reverse(tmpGamelist);
                List<Game> finalGamelist = new ArrayList<>();
                // null entries mark ad slots: after the first game, then after every 4 games
                int adCounter = -1;
                for (int i = 0; i < tmpGamelist.size(); i++) {
                    Game game = tmpGamelist.get(i);
                    // The first slot goes in before the second game and restarts the count, so
                    // each later slot follows exactly four games. An ad slot can end the list when
                    // the game count is 1 plus a multiple of 4.
                    if (i == 1) {
                        adCounter = 0;
                        finalGamelist.add(null);
                    }
                    finalGamelist.add(game);
                    if (adCounter != -1) {
                        adCounter++;
                    }
                    // Ad-slot layout: for 6 games [g1..g6] the list becomes g1, null, g2, g3, g4,
                    // g5, null, g6. The counter stays at -1 until the second game, so no slot is
                    // added before the first game or when only one game arrives.
                    if (adCounter == 4) {
                        adCounter = 0;
                        finalGamelist.add(null);
                    }
                }

                // A new adapter is built on every load, including each press of refresh, rather
                // than updating the existing one.
                adapter = new GamesAdapter(MainActivity.this, finalGamelist);
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<List<Game>> call, Throwable t) {
                Log.d(TAG, "onFailure: " + t.getMessage() + " call: " + call.toString());
                progressBar.setVisibility(View.INVISIBLE);
            }
        });

    }

    //Splash Screen Start
    //splash 1
    private void splashStart() {
        splashLayout.setVisibility(View.VISIBLE);
        splashImage1 = findViewById(R.id.splash1);

        //splash 2
        splashImage2 = findViewById(R.id.splash2);
        Glide.with(this).load(R.drawable.ballg).into(splashImage1);
        Glide.with(this).load(R.drawable.splash2).into(splashImage2);
        splashScreenOff = true;
    }

    //Finish Splash and rate us if user likes the app
    private void splashFinish() {
        mainLayout.setVisibility(View.VISIBLE);
        splashLayout.setVisibility(View.GONE);
        // The SmartRate call is made after every splash, so it runs each time the activity is
        // created. Its trailing numbers configure the prompt and are passed through as they stand.
        SmartRate.Rate(this, "Rate Us", "Kindly rate and Support us :)", "Continue", "Please take a moment and rate us on Google Play", "click here", " ", "Never ask again", "Cancel", "Thanks for the feedback", Color.parseColor("#2196F3"), 4, 48, 12);
    }

    //Timer for splash
    private void splashScreen() {
        splashStart();
        // The splash overlay stays for 6000 ms before the main content shows and the rating prompt
        // runs. The runnable is posted on the activity's splash Handler, and onDestroy removes it.
        splashHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                splashFinish();
            }
        }, 6000);
        splashScreenOff = true;
    }

    @Override
    protected void onDestroy() {
        // A screen left within the splash never finishes it, and recycling the rows stops their
        // countdowns.
        splashHandler.removeCallbacksAndMessages(null);
        recyclerView.setAdapter(null);
        super.onDestroy();
    }

    //Navigation Drawer Back Button
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        // This branch and the call after it both close the drawer, so every menu item closes it.
        // The back_btn check changes nothing.
        if (item.getItemId() == R.id.back_btn) {
            drawer.closeDrawer(GravityCompat.START);
        }

        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    //Exit from Drawer On Back
    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    public void setFCMMessage() {
        String post_link = getIntent().getStringExtra("url");

        // Only extras that start with "http" open a custom tab. Any other value, or a missing
        // extra, leaves the launch silent. The extra comes from the intent that created this
        // activity.
        if (post_link != null && post_link.startsWith("http")) {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary));
            CustomTabsIntent tabsIntent = builder.build();
            tabsIntent.launchUrl(MainActivity.this, Uri.parse(post_link));
        }
    }

    /**
     * method that creates a dialog to tell the user about the force update
     * @param title the title of the dialog
     * @param body the body of the dialog
     * @param isForced if the update forced or not
     */

    private void alertUpdate(String title, String body, boolean isForced){
        // creating view of the dialog
        View dialogView = getLayoutInflater().inflate(R.layout.dialog, null);
        TextView dialogTitle, dialogBody;
        Button btnPositive, btnNegative;
        dialogTitle = dialogView.findViewById(R.id.dialog_title);
        dialogBody = dialogView.findViewById(R.id.dialog_body);
        btnPositive = dialogView.findViewById(R.id.dialog_btn_positive);
        // setting text from remote config
        dialogTitle.setText(title);
        dialogBody.setText(body);
        // creating alert
        AlertDialog.Builder dialogAlert = new AlertDialog.Builder(this);
        dialogAlert.setView(dialogView);
        // The dialog cannot be dismissed with back or an outside tap. For a forced update the
        // negative button stays hidden, so the only way out is the Play Store button.
        dialogAlert.setCancelable(false);
        AlertDialog alert = dialogAlert.create();
        // on positive click moving to playstore
        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // calling playstore page
                openPlayStore();
                if (alert != null){
                    // Cancelling after opening the store means a forced prompt can return on the
                    // next resume if the version is still too old.
                    alert.cancel();
                }
            }
        });
        // determining if the update is forced
        if (!isForced){
            // The negative button is made visible only for optional updates. The layout is
            // expected to hide it by default.
            btnNegative = dialogView.findViewById(R.id.dialog_btn_negative);
            btnNegative.setVisibility(View.VISIBLE);
            btnNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(alert != null){
                        alert.cancel();
                    }
                }
            });
        }
        alert.show();
    }

    /**
     * method that opens the playstore page
     */
    private void openPlayStore() {
        String appPackageName = getPackageName();
        try {
            // The market: scheme needs an installed store app. When none handles it, the https
            // page is opened instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * method for extracting the version code of the app
     * @return the version code of the app, or 0 if it cannot be read
     */
    private int getVersionCode() {
        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // This returns 0 when package info cannot be read. Any supported version above 0 then
        // forces the update dialog.
        return pInfo != null ? pInfo.versionCode : 0;
    }

}
