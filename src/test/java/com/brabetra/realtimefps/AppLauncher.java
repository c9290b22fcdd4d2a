/*
 * Builds MainActivity through setup(), which runs it to the resumed, visible state. It then draws
 * the decor view into a bitmap the size of the laid-out window and writes it out as a PNG. NATIVE
 * graphics mode makes the drawing produce real pixels.
 */
package com.brabetra.realtimefps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command, not a test: Robolectric hosts the app here as Android would, launching
 * MainActivity; this saves a picture of its window as target/main-activity.png and prints the action
 * bar's title and subtitle. Surefire runs it only when asked for it by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View window = activity.getWindow().getDecorView();
        // The size comes from the layout that setup() performed; a zero width or height would make
        // createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        // The path is relative to the working directory, and try-with-resources closes the file
        // even when compress throws.
        try (FileOutputStream out = new FileOutputStream("target/main-activity.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ActionBar actionBar = activity.getSupportActionBar();
        System.out.println("Title: " + actionBar.getTitle());
        System.out.println("Subtitle: " + actionBar.getSubtitle());
    }
}
