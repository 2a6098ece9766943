/*
 * Checks the screens that query the copied database: their rows, a modal dialog, detail fields and
 * started intents. Most tests reach a screen through Screens.open, so MainActivity copies the file
 * first. Taps return the next started intent instead of launching it, so follow-on screens are
 * started by hand with that intent. The last test starts the same screens without MainActivity to
 * check that they show nothing when the file is absent.
 */
package com.dortanex.ggds2;

import static com.dortanex.ggds2.Screens.assertOnlyHighlighted;
import static com.dortanex.ggds2.Screens.open;
import static com.dortanex.ggds2.Screens.shownDrawable;
import static com.dortanex.ggds2.Screens.start;
import static com.dortanex.ggds2.Screens.tap;
import static com.dortanex.ggds2.Screens.tapChild;
import static com.dortanex.ggds2.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The screens that read the database, each opened from MainActivity, which puts it in place. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseScreensTest {

    /**
     * Gathers the text bound into view id for every row, in adapter order, so a whole list can be
     * compared with one expected list.
     */
    static List<String> rows(ListView list, int id) {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getCount(); i++) {
            rows.add(text(list, i, id));
        }
        return rows;
    }

    @Test
    public void achievementRowOpensADialogThatOnlyOkCloses() throws Exception {
        AchievementActivity screen = open("Achievements");
        ListView list = screen.findViewById(R.id.listView1);
        assertEquals(Arrays.asList("Last Giant", "Pursuer", "Lost Sinner", "Old Iron King"), rows(list, R.id.txt_achiev_title));
        ImageView icon = list.getAdapter().getView(2, null, list).findViewById(R.id.img_achievement);
        assertEquals(R.drawable.ps_logo, shownDrawable(icon));

        // Row 2 is Lost Sinner. Tapping it shows a dialog instead of starting an activity, with
        // the row's points and description, a silver trophy and both platform logos.
        tap(list, 2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Lost Sinner", ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("30", ((TextView) dialog.findViewById(R.id.txt_point)).getText().toString());
        assertEquals("Defeated the Lost Sinner.", ((TextView) dialog.findViewById(R.id.txt_description)).getText().toString());
        assertEquals(R.drawable.trophy_silver, shownDrawable(dialog.findViewById(R.id.img_medal)));
        assertEquals(R.drawable.ps_logo, shownDrawable(dialog.findViewById(R.id.image_ps)));
        assertEquals(R.drawable.xbox_logo, shownDrawable(dialog.findViewById(R.id.img_xbox)));

        // Back leaves the dialog open, and only the OK button dismisses it. The looper is idled so
        // any work that click posted runs before the check.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void armorButtonsSwapTablesAndARowOpensItsDetail() throws Exception {
        ArmorsActivity armors = open("Armors");
        ListView list = armors.findViewById(R.id.listView1);
        int[] buttons = {R.id.btn_head, R.id.btn_chest, R.id.btn_arm, R.id.btn_legs};
        String[] firstRows = {"Royal Soldier Helm", "Royal Soldier Armor", "Royal Soldier Gauntlets", "Royal Soldier Leggings"};
        for (int b = 0; b < buttons.length; b++) {
            // The head table is shown on start, so index 0 is checked without a click, including
            // that its button is already the highlighted one.
            if (b > 0) {
                armors.findViewById(buttons[b]).performClick();
            }
            assertEquals(firstRows[b], text(list, 0, R.id.textView1));
            // Each of the four tables lists three rows.
            assertEquals(3, list.getCount());
            assertOnlyHighlighted(armors, buttons, b);
        }
        // The legs table is still showing after the loop, so row 1 is Alva Leggings, and the
        // intent names that table for the detail screen.
        Intent intent = tap(list, 1);
        assertEquals(ArmorsViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("armor_legs", intent.getStringExtra("table_name"));
        assertEquals("Alva Leggings", intent.getStringExtra("title"));
    }

    /**
     * These ids are in the order assertStats reads its expected values, and all 26 must be passed
     * on each call.
     */
    static final int[] STATS = {R.id.txt_name, R.id.txt_physical, R.id.txt_strike, R.id.txt_slash, R.id.txt_thrust,
            R.id.txt_magic, R.id.txt_fire, R.id.txt_lightening, R.id.txt_dark, R.id.txt_poise, R.id.txt_poison,
            R.id.txt_bleed, R.id.txt_petrify, R.id.txt_curse, R.id.txt_durability, R.id.txt_weight, R.id.txt_scaling,
            R.id.txt_prerequisite, R.id.txt_reinforcement, R.id.txt_effect, R.id.txt_dw, R.id.txt_pw, R.id.txt_mw,
            R.id.txt_tmd, R.id.txt_td, R.id.txt_tdw};

    /**
     * Opens Armors through MainActivity, taps a row of the head table it starts on, and starts the
     * detail screen with that intent.
     */
    static Activity openArmor(int row) throws Exception {
        ArmorsActivity armors = open("Armors");
        return start(ArmorsViewActivity.class, tap((ListView) armors.findViewById(R.id.listView1), row));
    }

    static void assertStats(Activity detail, String... expected) {
        for (int i = 0; i < STATS.length; i++) {
            assertEquals(expected[i], ((TextView) detail.findViewById(STATS[i])).getText().toString());
        }
    }

    @Test
    public void armorDetailShowsEveryStatAndNaForMissingOnes() throws Exception {
        // Row 2 has several empty stats, and each one is shown as n/a. Row 1 fills most of those
        // fields.
        assertStats(openArmor(2), "Drakekeeper's Helm", "44", "42", "45", "44", "14", "11", "14", "8", "5.5", "11",
                "8", "7", "7", "45", "6.5", "n/a", "n/a", "Twinkling Titanite +5", "n/a", "6.77", "0.85", "2.15",
                "47", "91", "n/a");
        assertStats(openArmor(1), "Alva Helm", "28", "26", "29", "28", "9", "7", "9", "5", "3.5", "7", "5", "4",
                "4", "40", "3", "Str C / Dex E", "Str 12", "Titanite Shard +10", "Poise +5", "9.33", "1.17",
                "3", "30", "58", "19.33");
    }

    @Test
    public void loadedAdLeavesTheBannerMarginBelowTheArmorDetail() throws Exception {
        Activity detail = openArmor(0);
        int margin = (int) detail.getResources().getDimension(R.dimen.banner_bottom_margin);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) detail.findViewById(R.id.scrollView1).getLayoutParams();
        assertEquals(margin, params.bottomMargin);
    }

    @Test
    public void videoButtonsSwapTablesAndARowOpensYouTube() throws Exception {
        VideoActivity videos = open("Videos");
        ListView list = videos.findViewById(R.id.listView1);
        List<String> gameplay = Arrays.asList("Things Betwixt", "Majula", "Forest of Fallen Giants");
        // Gameplay is the table shown on start, and its rows reuse the achievement row ids.
        assertEquals(gameplay, rows(list, R.id.txt_achiev_title));
        assertEquals(R.drawable.play_btn, shownDrawable(list.getAdapter().getView(0, null, list).findViewById(R.id.img_achievement)));

        videos.findViewById(R.id.btn_bossfight).performClick();
        assertEquals(Arrays.asList("Last Giant", "The Pursuer", "Dragonrider"), rows(list, R.id.txt_achiev_title));
        // A bossfight row opens its video as a VIEW intent on the watch URL.
        Intent intent = tap(list, 1);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://www.youtube.com/watch?v=bf00000002b", intent.getDataString());

        videos.findViewById(R.id.btn_gameplay).performClick();
        assertEquals(gameplay, rows(list, R.id.txt_achiev_title));
    }

    @Test
    public void weaponCategoriesListTheirRowsInIdOrder() throws Exception {
        WeaponsActivity weapons = open("Weapons");
        ExpandableListAdapter adapter = weapons.expandableList.getExpandableListAdapter();
        // The 25 categories hold only 20 weapons between them, so some categories, such as
        // Hammers, are empty.
        assertEquals(25, adapter.getGroupCount());
        int listed = 0;
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            listed += adapter.getChildrenCount(g);
        }
        assertEquals(20, listed);
        assertEquals(0, adapter.getChildrenCount(weapons.headerList.indexOf("Hammers")));

        // Children have flat positions only inside expanded groups, so group 0 is opened before
        // tapChild maps (0, 2) to one.
        weapons.expandableList.expandGroup(0);
        List<String> daggers = new ArrayList<String>();
        for (int c = 0; c < adapter.getChildrenCount(0); c++) {
            daggers.add((String) adapter.getChild(0, c));
        }
        assertEquals(Arrays.asList("Dagger", "Parrying Dagger", "Bandit's Knife"), daggers);
        Intent intent = tapChild(weapons.expandableList, 0, 2);
        // The page title is the category name, not the weapon's name.
        assertEquals("Daggers", intent.getStringExtra("title"));
        assertEquals("wp6", intent.getStringExtra("web_url"));
    }

    @Test
    public void screensStartedBeforeTheDatabaseIsInPlaceShowNoRows() throws Exception {
        // start skips MainActivity, so copyDatabase never runs in this test and each screen below
        // finds no database file.
        assertEquals(0, ((ListView) start(AchievementActivity.class).findViewById(R.id.listView1)).getCount());
        ArmorsActivity armors = start(ArmorsActivity.class);
        armors.findViewById(R.id.btn_chest).performClick();
        assertEquals(0, ((ListView) armors.findViewById(R.id.listView1)).getCount());
        // A hand-built intent names a row that the copied database would hold. Without the file,
        // the name field stays empty.
        Intent intent = new Intent(armors, ArmorsViewActivity.class).putExtra("table_name", "armor_head").putExtra("title", "Alva Helm");
        assertEquals("", ((TextView) start(ArmorsViewActivity.class, intent).findViewById(R.id.txt_name)).getText().toString());
        VideoActivity videos = start(VideoActivity.class);
        videos.findViewById(R.id.btn_bossfight).performClick();
        assertEquals(0, ((ListView) videos.findViewById(R.id.listView1)).getCount());
        // Group 0 exists without the database but has no weapons under it.
        assertEquals(0, start(WeaponsActivity.class).expandableList.getExpandableListAdapter().getChildrenCount(0));
    }
}
