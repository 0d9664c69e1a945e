package com.elmelio.pulati;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.pulati.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command's host (README): starts the API stand-in, launches MainActivity in Robolectric,
 * waits for the home screen's content, prints its texts and saves a screenshot. Not a test: its
 * name keeps it out of `mvn test`; run it with `mvn -B test -Dtest=Launcher`.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1000dp-xhdpi")
public class Launcher extends AppTest {
    @Test
    public void launch() throws Exception {
        MainActivity activity = start(MainActivity.class, new Intent());
        View root = activity.getWindow().getDecorView();
        RecyclerView free = activity.findViewById(R.id.rvFree);
        waitUntil(() -> count(free) == 4 && ((TextView) activity.findViewById(R.id.tvRecommend)).length() > 0);

        System.out.println("Home screen: " + String.join(" | ", texts(root)).replace('\n', ' '));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/home.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream));
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }
}
