package com.elmeza.findparking;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.elmeza.findparking.main.GuideActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not a test: surefire runs it only when asked with -Dtest=StartRun).
 * Runs the app the way Android starts it: the Application, then the launcher activity the manifest
 * names; lets the loading delay pass and follows each screen the app opens, printing its texts and
 * saving a PNG of it under target/screens/. On a first launch the guide is paged through and left
 * by its own button.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun extends AppTestBase {

    private int shots;

    @Test
    public void run() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0);
        // Takes the first launcher activity found; if the manifest names none, get(0) throws.
        launcher.setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name);
        Activity screen = launch(launcher);
        // At most 5 screens are followed, so screens that open each other in a cycle cannot run
        // forever.
        for (int step = 0; screen != null && step < 5; step++) {
            shot(screen);
            // Moves the paused main-looper clock on by 3 s so that work posted with the loading
            // delay runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // A guide that is already finishing has left by itself and is not paged.
            if (screen instanceof GuideActivity && !screen.isFinishing()) {
                ViewPager pager = (ViewPager) screen.findViewById(R.id.guide_viewpager);
                // Page 0 was already captured by the shot above.
                for (int page = 1; page < pager.getAdapter().getCount(); page++) {
                    pager.setCurrentItem(page);
                    idle();
                    shot(screen);
                }
                screen.findViewById(R.id.guide_skip).performClick();
                idle();
            }
            Intent next = shadowOf(screen).getNextStartedActivity();
            // When the screen started nothing, the loop ends.
            screen = next == null ? null : launch(next);
        }
        System.out.println("[start] screens saved under target/screens/");
    }

    private Activity launch(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private void shot(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // e.g. the third shot of GuideActivity is named 03-GuideActivity; the counter keeps the
        // files in launch order.
        String name = String.format("%02d-%s", ++shots, activity.getClass().getSimpleName());
        System.out.println("[start] screen " + name + ": " + texts(root));
        // Needs the decor view laid out by setup; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // The result of mkdirs is ignored; it is also false when the folder already exists.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
