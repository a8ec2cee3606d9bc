package com.cyvevex.team;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import gamesserver.GamesServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: plays the host's part, as Android would, and no more. It starts the games server on
 * the file named by -Dgames.file (the sample by default) unless -Dgames.server.url names another
 * server, starts MainActivity, lets the splash pass and the list arrive, prints the rows that the
 * list shows and writes the screen to target/screen.png. Not a test: run it with the README's
 * start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Starts a server only when no URL is given. Port 8080 matches RetrofitClient's default
        // URL.
        if (System.getProperty("games.server.url") == null) {
            // The relative path is resolved against the working directory.
            GamesServer.start(8080, Paths.get(System.getProperty("games.file", "stubs/server/games.json")));
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the 6-second splash pass.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Waits up to 200 × 50 ms, about 10 s, for the list.
        for (int i = 0; i < 200 && list.getAdapter() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle so the new adapter's rows get laid out.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(list.getAdapter() == null ? "No list arrived from the games server."
                : "The list shows " + list.getAdapter().getItemCount() + " rows:");
        // Only laid-out children are printed, so fewer rows can appear here than the count above.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Ad slot rows are the ones that hold an adCardView.
            System.out.println(row.findViewById(R.id.adCardView) != null ? "  [ad slot]" : "  " + texts(row).trim());
        }

        View screen = activity.getWindow().getDecorView();
        // createBitmap throws on a zero size, so the window must be laid out by now. Real pixels
        // come only because the class asks for NATIVE graphics mode.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream throws if the target folder does not exist.
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("The screen is in target/screen.png");
    }

    /** The texts of a row's views, in layout order. */
    private static String texts(View view) {
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty texts are skipped. Every other text ends in " | ", and trim() leaves the last
            // "|" in place.
            return text.length() == 0 ? "" : text + " | ";
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }
}
