/*
 * Checks MainActivity's start-up. The bundled database must be copied to the files directory byte
 * for byte, each menu row's label and target must match, and every section must start with the
 * intent its row sends. A second test checks that a file already present is left as it is.
 */
package com.dortanex.ggds2;

import static com.dortanex.ggds2.Screens.start;
import static com.dortanex.ggds2.Screens.tap;
import static com.dortanex.ggds2.Screens.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/** The app's start: README runs this class to launch MainActivity and open every section. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Reads the asset that MainActivity copies from, for comparison with the copied file.
     */
    static byte[] bundledDatabase() throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("gamerguideds2.sqlite")) {
            return in.readAllBytes();
        }
    }

    @Test
    public void startCopiesTheDatabaseAndOpensEverySection() throws Exception {
        MainActivity main = start(MainActivity.class);
        assertArrayEquals(bundledDatabase(), Files.readAllBytes(new File(main.getFilesDir(), "gamerguideds2.sqlite").toPath()));

        String[] sections = {"Walkthrough", "Bosses", "Boss Weapons", "Weapons", "Armors", "Magic", "NPCs",
                "Enemies", "DLC", "Achievements", "Videos"};
        Class<?>[] screens = {WalkthroughActivity.class, BossesActivity.class, BossWeaponActivity.class,
                WeaponsActivity.class, ArmorsActivity.class, MagicActivity.class, NPCActivity.class,
                EnemiesActivity.class, DLCActivity.class, AchievementActivity.class, VideoActivity.class};
        assertEquals(sections.length, main.listView.getCount());
        for (int i = 0; i < sections.length; i++) {
            assertEquals(sections[i], text(main.listView, i, R.id.textView1));
            // The tap returns the intent instead of launching it, so the section is started by
            // hand with that intent.
            Intent intent = tap(main.listView, i);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            start(screens[i].asSubclass(Activity.class), intent);
        }
    }

    @Test
    public void aDatabaseAlreadyInPlaceIsKept() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "gamerguideds2.sqlite");
        // These three bytes differ from the asset, so finding them unchanged shows that
        // copyDatabase returned at its exists check.
        Files.write(file.toPath(), new byte[] {1, 2, 3});
        start(MainActivity.class);
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(file.toPath()));
    }
}
