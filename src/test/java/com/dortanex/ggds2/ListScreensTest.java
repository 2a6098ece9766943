/*
 * Checks the list screens that are started directly, not through MainActivity, and open bundled
 * guide pages through WebActivity. Each row or child tap is checked for a WebActivity target and
 * for its title and web_url extras. The magic screen's tabs and the ad banner margin are checked
 * as well. WebActivity is started with a hand-built intent to check how it turns a key into an
 * asset URL.
 */
package com.dortanex.ggds2;

import static com.dortanex.ggds2.Screens.MAGIC_TABS;
import static com.dortanex.ggds2.Screens.assertOnlyHighlighted;
import static com.dortanex.ggds2.Screens.start;
import static com.dortanex.ggds2.Screens.tap;
import static com.dortanex.ggds2.Screens.tapChild;
import static com.dortanex.ggds2.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

    /**
     * Reads the intent that a tap started: it must target WebActivity and carry the given title
     * and page key.
     */
    static void assertOpensPage(Intent intent, String title, String key) {
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(title, intent.getStringExtra("title"));
        assertEquals(key, intent.getStringExtra("web_url"));
    }

    /**
     * Starts the screen directly, checks the row's name, then taps that same row.
     */
    static void assertRowOpensPage(Class<? extends Activity> screen, int row, String name, String title, String key) {
        ListView list = start(screen).findViewById(R.id.listView1);
        assertEquals(name, text(list, row, R.id.textView1));
        assertOpensPage(tap(list, row), title, key);
    }

    @Test
    public void walkthroughRowOpensItsChapterPastTheSkippedKey() {
        // Row 18 opens w20, not w19, so the walkthrough keys are not simply the row index plus
        // one.
        assertRowOpensPage(WalkthroughActivity.class, 18, "Grave of Saints", "Walkthrough", "w20");
    }

    @Test
    public void bossesRowOpensItsPage() {
        assertRowOpensPage(BossesActivity.class, 0, "Last Giant", "Bosses", "b1");
    }

    @Test
    public void npcRowOpensItsPage() {
        assertRowOpensPage(NPCActivity.class, 2, "Carhillion of The Fold", "NPCs", "npc3");
    }

    @Test
    public void enemiesRowOpensItsPage() {
        assertRowOpensPage(EnemiesActivity.class, 1, "Black Knight", "Enemies", "e2");
    }

    /**
     * Asserts the group count and that each group is already expanded on start. This lets tapChild
     * find flat positions without expanding anything first.
     */
    static ExpandableListView startExpanded(Class<? extends Activity> screen, int groups) {
        ExpandableListView list = start(screen).findViewById(R.id.listView1);
        assertEquals(groups, list.getExpandableListAdapter().getGroupCount());
        for (int g = 0; g < groups; g++) {
            assertTrue(list.isGroupExpanded(g));
        }
        return list;
    }

    @Test
    public void bossWeaponGroupsStartExpandedAndAChildOpensItsPage() {
        ExpandableListView list = startExpanded(BossWeaponActivity.class, 2);
        assertOpensPage(tapChild(list, 1, 0), "Ornifex", "bw19");
    }

    @Test
    public void dlcGroupsStartExpandedAndAChildOpensItsPage() {
        ExpandableListView list = startExpanded(DLCActivity.class, 3);
        assertOpensPage(tapChild(list, 2, 3), "Crown of The Ivary King", "dlc13");
    }

    @Test
    public void magicButtonsSwapTheListAndHighlightOnlyTheirOwn() {
        MagicActivity magic = start(MagicActivity.class);
        ListView list = magic.findViewById(R.id.listView1);
        String[] firstRows = {"Soul Arrow", "Fireball", "Heal", "Dark Orb"};
        // Every tab is clicked, including the first, and the loop ends on the hex tab.
        for (int b = 0; b < MAGIC_TABS.length; b++) {
            magic.findViewById(MAGIC_TABS[b]).performClick();
            assertEquals(firstRows[b], text(list, 0, R.id.txt_achiev_title));
            assertOnlyHighlighted(magic, MAGIC_TABS, b);
        }
        // Pyromancy is selected again so that row 0 is Fireball, which opens sp30.
        magic.findViewById(R.id.btn_pyromancy).performClick();
        assertOpensPage(tap(list, 0), "Pyromancy", "sp30");
    }

    @Test
    public void webActivityShowsTheTitleAndLoadsTheKeysPage() {
        // The intent has no component, because start supplies WebActivity itself. The loaded URL
        // is the asset path plus the key plus .html.
        Intent intent = new Intent().putExtra("title", "Bosses").putExtra("web_url", "b1");
        WebActivity web = start(WebActivity.class, intent);
        assertEquals("Bosses", web.getTitle().toString());
        assertEquals("file:///android_asset/b1.html", shadowOf(web.webView).getLastLoadedUrl());
    }

    @Test
    public void loadedAdLeavesTheBannerMarginBelowTheList() {
        BossesActivity bosses = start(BossesActivity.class);
        int margin = (int) bosses.getResources().getDimension(R.dimen.banner_bottom_margin);
        assertEquals(View.VISIBLE, bosses.findViewById(R.id.adView).getVisibility());
        assertEquals(margin, ((LinearLayout.LayoutParams) bosses.listView.getLayoutParams()).bottomMargin);
    }
}
