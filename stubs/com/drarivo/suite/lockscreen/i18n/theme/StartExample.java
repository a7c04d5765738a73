package com.drarivo.suite.lockscreen.i18n.theme;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.drarivo.suite.lockscreen.i18n.theme.light_of_hope.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: installs the locker at the versionCode given as -Dlocker.version (none: not
 * installed), registers the locker's provider stand-in, starts MainActivity, saves the screen as
 * target/screen.png and prints the button's label and the description.
 * Run it with: mvn test -Dtest=StartExample [-Dlocker.version=N]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartExample {

    @Test
    public void start() throws Exception {
        String lockerVersion = System.getProperty("locker.version", "");
        Host.setUp(lockerVersion.isEmpty() ? null : Integer.valueOf(lockerVersion));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (!Host.waitForPreviews(activity)) {
            System.out.println("The preview images did not load in time.");
        }

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream("target/screen.png");
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        System.out.println("Button: " + ((Button) activity.findViewById(R.id.btn_apply)).getText());
        System.out.println("Text: " + ((TextView) activity.findViewById(R.id.txt_desc)).getText());
        System.out.println("Screen saved as target/screen.png");
    }
}
