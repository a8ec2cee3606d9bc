// Stand-in for the SmartRate rating prompt, which no registry here serves. Its state lives in the
// SharedPreferences "SmartRate".
package guy4444.smartrate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.Toast;

public class SmartRate {

    private static final String PREFS = "SmartRate";
    private static final long HOUR = 60 * 60 * 1000L;

    /**
     * Asks for one to five stars, once hoursDelayToActivate have passed since the first call and
     * hoursBetweenCalls since the last prompt, until "never ask again". From openStoreFromStars
     * stars on it leads to the app's store page; below that it thanks. laterText is not shown.
     */
    public static void Rate(final Activity activity, String title, String content, String continueText,
                            final String googlePlayText, final String clickHereText, String laterText,
                            String neverAskAgainText, String cancelText, final String thanksText,
                            int mainColor, final int openStoreFromStars, int hoursBetweenCalls,
                            int hoursDelayToActivate) {
        final SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        long firstCall = prefs.getLong("first_call", 0);
        if (firstCall == 0) {
            firstCall = now;
            prefs.edit().putLong("first_call", now).apply();
        }
        if (prefs.getBoolean("never_ask_again", false)
                || now - firstCall < hoursDelayToActivate * HOUR
                || now - prefs.getLong("last_prompt", 0) < hoursBetweenCalls * HOUR) {
            return;
        }
        prefs.edit().putLong("last_prompt", now).apply();

        final RatingBar stars = new RatingBar(activity);
        stars.setNumStars(5);
        stars.setStepSize(1);
        stars.getProgressDrawable().setColorFilter(mainColor, PorterDuff.Mode.SRC_ATOP);
        FrameLayout frame = new FrameLayout(activity);
        frame.addView(stars, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(content)
                .setView(frame)
                .setPositiveButton(continueText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (stars.getRating() >= openStoreFromStars) {
                            new AlertDialog.Builder(activity)
                                    .setMessage(googlePlayText)
                                    .setPositiveButton(clickHereText, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            openStore(activity);
                                        }
                                    })
                                    .show();
                        } else {
                            Toast.makeText(activity, thanksText, Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .setNeutralButton(neverAskAgainText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putBoolean("never_ask_again", true).apply();
                    }
                })
                .setNegativeButton(cancelText, null)
                .show();
    }

    private static void openStore(Activity activity) {
        String page = "details?id=" + activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + page)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + page)));
        }
    }
}
