/*
 * Drives the app under Robolectric with native graphics, following it from screen to screen.
 * start() opens the launcher activity through open(). It then advances the main looper in 100 ms
 * slices. Each new dialog is saved once, and each screen is saved as it is left, all through
 * save(), which numbers the files from the shared shots counter. Robolectric only records the
 * activities the app starts, so the loop builds each recorded one itself and retires the one it
 * covered.
 */
package britenex.buddha;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

/**
 * The start command (see the README), not a test: runs the server stand-in, starts the manifest's
 * launcher activity under Robolectric, lets the app run for a few seconds of its time (-Dstart.seconds,
 * 8 by default), follows the screens it starts, saves a PNG of each under target/start/ and prints the
 * screen it ends on. On a first run it agrees to the privacy dialog as a user would (-Dstart.agree=false
 * leaves it open).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private final Context app = RuntimeEnvironment.getApplication();
    private final File out = new File("target/start");
    /**
     * Incremented before use, so the first image is numbered 01 and the files sort in the order
     * they were taken.
     */
    private int shots;

    @Test
    public void start() throws Exception {
        java.lang.System.out.println("server stand-in at " + Backend.url());
        registerSounds();
        out.mkdirs();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> screen = open(launch);
        if (screen == null) {
            return;
        }
        Dialog seen = null;
        // Each step advances app time by 100 ms, so ten steps make one second: the default 8 gives
        // 80 steps.
        long steps = Long.getLong("start.seconds", 8) * 10;
        for (long i = 0; i < steps; i++) {
            // The real sleep gives threads outside the main looper, such as network replies, time
            // to run between slices, because idleFor only moves the main looper's clock.
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Comparing with seen stops a dialog that stays open from being saved and clicked
            // again on every step.
            if (dialog != null && dialog != seen && dialog.isShowing()) {
                seen = dialog;
                // The extra half second of looper time lets the dialog's content settle before its
                // picture is taken.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                save(dialog.getWindow().getDecorView(), "dialog");
                View agree = dialog.findViewById(R.id.submit);
                if (agree != null && Boolean.parseBoolean(java.lang.System.getProperty("start.agree", "true"))) {
                    java.lang.System.out.println("privacy dialog: agree");
                    agree.performClick();
                }
            }
            // Only one recorded start is taken per step; if the app started several in one slice,
            // the rest are picked up on later steps.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                // The screen is saved as it is left, so every screen it passes through gets an
                // image.
                save(screen.get().getWindow().getDecorView(), screen.get().getClass().getSimpleName());
                ActivityController<? extends Activity> previous = screen;
                screen = open(next);
                // When the class can't be loaded, the run ends on the last screen that did open,
                // and that screen is saved once more below.
                if (screen == null) {
                    screen = previous;
                    break;
                }
                // The old activity is paused and stopped as if covered. It is destroyed only when
                // it has called finish, so screens kept in the back stack stay alive.
                previous.pause().stop();
                if (previous.get().isFinishing()) {
                    previous.destroy();
                }
            }
        }
        // The final screen is saved as well; if the last step had just switched screens, this is
        // the new screen's first image.
        save(screen.get().getWindow().getDecorView(), screen.get().getClass().getSimpleName());
        java.lang.System.out.println("ended on " + screen.get().getClass().getName() + "; screens in " + out.getAbsolutePath());
    }

    @SuppressWarnings("unchecked")
    private ActivityController<? extends Activity> open(Intent intent) {
        java.lang.System.out.println("screen: " + intent.getComponent().getClassName());
        Class<? extends Activity> type;
        try {
            // Loading the class by reflection lets a screen whose class is absent end the run
            // quietly instead of throwing.
            type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            java.lang.System.out.println("not in the build yet: " + intent.getComponent().getClassName());
            return null;
        }
        // setup() takes the activity through create, start, resume and visible; the idle that
        // follows runs whatever those steps posted.
        ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    /** MediaPlayer.create answers only for data sources Robolectric knows: the app's raw sounds. */
    private void registerSounds() throws IllegalAccessException {
        // Each raw resource is registered with a 1000 ms duration and no preparation delay, so
        // creating a player for it succeeds.
        for (Field f : R.raw.class.getFields()) {
            Uri uri = Uri.parse("android.resource://" + app.getPackageName() + "/" + f.getInt(null));
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
    }

    private void save(View view, String name) throws Exception {
        DisplayMetrics dm = app.getResources().getDisplayMetrics();
        // A view that was never laid out has zero size, and a bitmap can't be created at that
        // size. The view is therefore measured to exactly the screen width and at most the screen
        // height, then laid out at the origin.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // For example, the third image, taken of SelectPropsActivity, becomes
        // 03-SelectPropsActivity.png; past 99 the number simply grows to three digits.
        File file = new File(out, String.format("%02d-%s.png", ++shots, name));
        try (FileOutputStream png = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        java.lang.System.out.println("saved " + file.getPath());
    }
}
