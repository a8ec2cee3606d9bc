/*
 * Binds a list of games mixed with ad slots into a RecyclerView: a null entry in gamesList is an
 * ad row, and every other entry is a game card. A game card shows names, date, time and logos and
 * runs a once-a-second countdown loop on its holder's main-thread Handler. Tapping a card opens
 * GameActivity with the game's fields as extras, alternating the show_ad flag through
 * MainActivity.showAdOnClick. Binding an ad row starts a native ad load whose result is drawn into
 * the adView and adCardView fields, which are set from the most recently inflated ad row.
 */
package com.cyvevex.team;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.cyvevex.team.utils.AdsManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class GamesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids returned by getItemViewType and switched on when creating and binding holders.
     */
    private static final int GAME_TYPE = 0;
    private static final int AD_TYPE = 1;

    private static String LOG_TAG = "EXAMPLE";
    /**
     * Replaced by the parent's context in every onCreateViewHolder call. The click handler casts
     * it to MainActivity.
     */
    private Context context;
    private List<Game> gamesList;
    /**
     * Point at the views of the most recently inflated ad row. showAd and displayUnifiedNativeAd
     * always draw into these fields, not into the holder being bound.
     */
    UnifiedNativeAdView adView;
    CardView adCardView;

    public GamesAdapter(Context context, List<Game> gamesList) {
        this.context = context;
        this.gamesList = gamesList;
    }

    private boolean detected = false;


    @Override
    public int getItemViewType(int position) {

        // Null entries mark ad slots, e.g. [g0, null, g1] gives the types GAME, AD, GAME.
        if (gamesList.get(position) == null) {
            return AD_TYPE;
        }


        return GAME_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        context = viewGroup.getContext();
        View view;

        switch (viewType) {
            case GAME_TYPE:
                view = LayoutInflater.from(context).inflate(R.layout.layout_games_recycler_view, viewGroup, false);

                return new GamesViewHolder(view);

            case AD_TYPE:
                view = LayoutInflater.from(context).inflate(R.layout.layout_ad_container, viewGroup, false);
                adView = view.findViewById(R.id.adView);
                adCardView = view.findViewById(R.id.adCardView);
                return new AdViewHolder(view);


            // getItemViewType only returns the two known types, so this branch is a fallback that
            // inflates a game card.
            default:
                view = LayoutInflater.from(context).inflate(R.layout.layout_games_recycler_view, viewGroup, false);

                return new GamesViewHolder(view);
        }


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        switch (getItemViewType(position)) {
            case AD_TYPE:
                // Every bind of an ad row sends a new ad request, and nothing is cached per
                // holder.
                showAd();
                break;
            case GAME_TYPE:
                try {

                    // A NullPointerException anywhere in this bind is caught and logged below, and
                    // the remaining steps for this card are skipped.
                    GamesViewHolder gameHolder = (GamesViewHolder) viewHolder;

                    Game game = gamesList.get(position);
                    gameHolder.title.setText(game.getTitle());
                    gameHolder.team1.setText(game.getTeam1());
                    gameHolder.team2.setText(game.getTeam2());
                    gameHolder.date.setText(game.getDate());
                    gameHolder.time.setText(game.getTime());

                    // Timer logic implementation

                    final String time = game.getTime();
                    final String day = game.getDate();
                    // Each bind starts a main-thread loop that re-runs every second on the
                    // holder's handler. It first stops the loop and clears the text of the game
                    // that the holder showed before; onViewRecycled stops it too.
                    final Handler handler = gameHolder.handler;
                    handler.removeCallbacksAndMessages(null);
                    gameHolder.timer.setText("");

                    // The first run comes after 10 ms. After that the runnable reposts itself
                    // every 1000 ms until the handler's callbacks are cleared.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            // Formats now with the same patterns as the game's strings, so both
                            // sides can be parsed the same way and subtracted.
                            String current_time = new SimpleDateFormat("hh:mm aa", Locale.getDefault()).format(new Date());
                            String current_day = new SimpleDateFormat("MMM dd", Locale.getDefault()).format(new Date());

                            try {

                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm aa");
                                SimpleDateFormat simpleDateFormatDay = new SimpleDateFormat("MMM dd");

                                // The "MMM dd" pattern carries no year, so both dates parse into
                                // the same default year and only month and day decide the
                                // difference. daysDiff2 is that difference in whole days.
                                Date date = simpleDateFormatDay.parse(day);
                                Date currentDate = simpleDateFormatDay.parse(current_day);
                                long differenceDay = date.getTime() - currentDate.getTime();
                                int daysDiff = (int) (differenceDay / (24 * 12 * 60 * 60 * 1000));
                                int daysDiff2 = (int) (differenceDay / (24 * 60 * 60 * 1000));

                                // Both times parse onto the same default date, so difference is
                                // the signed milliseconds from now to the start within one day.
                                // Integer division truncates toward zero: a start at 08:10 PM
                                // checked at 06:45 PM gives 85 minutes, which is hours 1 and
                                // minutes 25.
                                Date startTime = simpleDateFormat.parse(time);
                                Date currentTime = simpleDateFormat.parse(current_time);
                                long difference = startTime.getTime() - currentTime.getTime();
                                int hoursRemaining = (int) (difference / (60 * 60 * 1000));
                                int minutesRemaining = (int) (difference / (60 * 1000) % 60);
                                int secondsRemaining = (int) (difference / 1000) % 60;
                                String timeLeft = "";

                                // matches on same day
                                if (daysDiff2 == 0 && daysDiff == 0) {
                                    // Passes roughly within 1h30m of the start. 85 minutes (hours
                                    // 1, minutes 25) passes, and 45 minutes passes through hours <
                                    // 1. 100 minutes (hours 1, minutes 40) fails and clears the
                                    // timer.
                                    if ((hoursRemaining <= 1 && minutesRemaining <= 30) || hoursRemaining < 1) {
                                        // At the exact start minute both parts are zero and the
                                        // timer is blanked.
                                        if (hoursRemaining == 0 && minutesRemaining == 0) {
                                            // Game will start any minute.
                                            timeLeft = "";
                                        } else if (hoursRemaining >= 0 && minutesRemaining >= 0) {
                                            // Minutes under 10 are zero-padded, e.g. 1 hour 5
                                            // minutes shows "Starts in 1h:05m".
                                            if (minutesRemaining <= 9) {
                                                timeLeft = "Starts in " + hoursRemaining + "h:" + "0" + minutesRemaining + "m";
                                            } else
                                                timeLeft = "Starts in " + hoursRemaining + "h:" + minutesRemaining + "m";
                                        } else {
                                            // Reached once the start has passed. Ten minutes late
                                            // gives hours 0 and minutes -10, because Java's %
                                            // keeps the sign, so the timer is blanked.
                                            timeLeft = "";
                                        }
                                        gameHolder.timer.setText(timeLeft);
                                    } else {
                                        gameHolder.timer.setText("");
                                    }
                                }
                            } catch (Exception e) {
                                // A parse failure only prints the stack trace. The repost below
                                // still runs, so the loop tries again every second.
                                e.printStackTrace();
                            }
                            handler.postDelayed(this, 1000);
                        }
                    }, 10);

                    // Setting the logos using Glide
                    String logo_team1 = game.getImage1();
                    String logo_team2 = game.getImage2();

                    // Logos load by URL, showing the cricket ball image while loading and keeping
                    // it if the load fails.
                    Glide.with(context)
                            .load(logo_team1)
                            .placeholder(R.drawable.cricket_ball)
                            .error(R.drawable.cricket_ball)
                            .into(gameHolder.team1_logo);

                    Glide.with(context)
                            .load(logo_team2)
                            .placeholder(R.drawable.cricket_ball)
                            .error(R.drawable.cricket_ball)
                            .into(gameHolder.team2_logo);


                    gameHolder.cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The adapter's context must be a MainActivity, whose showAdOnClick
                            // flag decides whether GameActivity shows an interstitial.
                            MainActivity mainActivity = (MainActivity) context;
                            Intent intent = new Intent(context, GameActivity.class);
                            intent.putExtra("players1", game.getPlayers1());
                            intent.putExtra("players2", game.getPlayers2());
                            intent.putExtra("team1", game.getTeam1());
                            intent.putExtra("team2", game.getTeam2());
                            intent.putExtra("logo1", game.getImage1());
                            intent.putExtra("logo2", game.getImage2());
                            intent.putExtra("body1", game.getBody1());
                            intent.putExtra("body2", game.getBody2());
                            intent.putExtra("body3", game.getBody3());

                            // Sends the current flag and then flips it, so interstitials
                            // alternate. A true flag shows the ad on this click and makes the next
                            // click skip it, and the reverse for false.
                            intent.putExtra("show_ad", mainActivity.showAdOnClick);
                            context.startActivity(intent);
                            if (mainActivity.showAdOnClick) {

                                mainActivity.showAdOnClick = false;
                            } else mainActivity.showAdOnClick = true;

                        }
                    });

                } catch (NullPointerException e) {
                    Log.e("ContentValues", "onBindViewHolder: NullPointerException: " + e.getMessage());
                }
        }

    }

    /**
     * Fills the shared adView field the same way GameActivity does. It also forces the
     * call-to-action view visible and reveals adCardView once the assets are set.
     */
    private void displayUnifiedNativeAd(UnifiedNativeAd nativeAd) {
        TextView textView = adView.findViewById(R.id.ad_headline);
        textView.setText(nativeAd.getHeadline());
        adView.setHeadlineView(textView);

        adView.findViewById(R.id.ad_call_to_action).setVisibility(View.VISIBLE);

        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));

        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // The ad card becomes visible only here, after a native ad has loaded.
        adCardView.setVisibility(View.VISIBLE);

        adView.setNativeAd(nativeAd);

    }

    /**
     * Loads a native ad for the unit in ad_id_native, with both AdsManager test devices added. A
     * loaded ad goes to displayUnifiedNativeAd, and a failed load is ignored, leaving the card as
     * inflated.
     */
    private void showAd() {
        String ad_id_native = context.getString(R.string.ad_id_native);
        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(context, ad_id_native);


        adLoaderBuilder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                displayUnifiedNativeAd(unifiedNativeAd);
            }
        });


        AdLoader adLoader = adLoaderBuilder.withAdListener(
                new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                    }
                }).build();

        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice(AdsManager.testDevice);
        builder.addTestDevice(AdsManager.testDevice2);
        adLoader.loadAd(builder.build());
    }


    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Only game holders run the countdown. Clearing every callback on their handler ends the
        // loop for the game they were showing.
        if (holder instanceof GamesViewHolder) {
            ((GamesViewHolder) holder).handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return gamesList != null ? gamesList.size() : 0;

    }

    /**
     * Holds one game card's views and its own main-looper Handler, which onBindViewHolder and
     * onViewRecycled use to start and stop that card's countdown.
     */
    class GamesViewHolder extends RecyclerView.ViewHolder {
        TextView title, team1, team2, date, time, timer;
        CircleImageView team1_logo, team2_logo;
        CardView cardView;
        final Handler handler = new Handler(Looper.getMainLooper());

        public GamesViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.game_title);
            team1 = itemView.findViewById(R.id.team1_name);
            team2 = itemView.findViewById(R.id.team2_name);
            date = itemView.findViewById(R.id.game_date);
            time = itemView.findViewById(R.id.game_time);
            timer = itemView.findViewById(R.id.timer);
            team1_logo = itemView.findViewById(R.id.team1_logo);
            team2_logo = itemView.findViewById(R.id.team2_logo);
            cardView = itemView.findViewById(R.id.card_view);

            // The selected state lets the title scroll when its layout uses marquee ellipsizing.
            title.setSelected(true);
        }
    }


    /**
     * Holds the inflated ad row. Ad content is drawn through the adapter's adView and adCardView
     * fields, not through this holder.
     */
    class AdViewHolder extends RecyclerView.ViewHolder {
        private View parent;

        public AdViewHolder(View view) {
            super(view);
            parent = view;
        }
    }

}
