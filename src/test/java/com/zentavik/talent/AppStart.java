/*
 * Launches MainActivity under Robolectric and lets the main looper run for three seconds. It then
 * prints the visible view tree and draws the window into a PNG. It relies on AppTest for the
 * server startup, the scenario field, activity() and shown(), and AppTest's After method closes
 * the scenario.
 */
package com.zentavik.talent;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start: Robolectric runs the app's TalentApplication and launcher MainActivity from
 * the manifest against the server of stubs/, prints the shown screen's views with their texts and
 * saves target/screen.png. Not a test: surefire runs it only when named (-Dtest=AppStart).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        // Launched directly rather than through launch(), so the teaser preference is not written
        // and the stored state decides the first screen.
        scenario = androidx.test.core.app.ActivityScenario.launch(com.zentavik.talent.core.activity.MainActivity.class);
        long end = System.currentTimeMillis() + 3000;
        // A fixed window polled every 50 ms, not a condition, so whatever screen has appeared by
        // then is captured.
        while (System.currentTimeMillis() < end) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        View root = activity().getWindow().getDecorView();
        System.out.println("Shown: " + shown().getClass().getName());
        print(root, "");
        // Sizes are clamped to at least 1 because createBitmap rejects a zero width or height from
        // a window not yet laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/screen.png (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }

    private void print(View view, String indent) {
        // Views that are GONE or INVISIBLE are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        String id = "";
        try {
            // An id of 0 or below prints nothing; an id with no resource entry prints its number
            // instead.
            id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        } catch (android.content.res.Resources.NotFoundException e) {
            id = " #" + view.getId();
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
