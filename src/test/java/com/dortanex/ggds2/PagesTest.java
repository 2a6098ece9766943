/*
 * Taps every row and child that opens a guide page. Each one's key must name an asset page whose
 * first h1 heading equals the row's text. A second test checks that each magic row's icon is the
 * drawable named after its key.
 */
package com.dortanex.ggds2;

import static com.dortanex.ggds2.Screens.MAGIC_TABS;
import static com.dortanex.ggds2.Screens.open;
import static com.dortanex.ggds2.Screens.shownDrawable;
import static com.dortanex.ggds2.Screens.start;
import static com.dortanex.ggds2.Screens.tap;
import static com.dortanex.ggds2.Screens.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.AdapterView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Every row that opens a guide page finds it among the assets, headed with the row's name. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    /**
     * Fails with an IOException when key.html is not among the assets. The +4 skips the opening
     * tag: for "<h1>Last Giant</h1>", indexOf gives 0, so the heading is substring(4, 14), which
     * is "Last Giant".
     */
    static void assertRowOpensItsPage(AdapterView<?> list, int position, int textId) throws Exception {
        String key = tap(list, position).getStringExtra("web_url");
        String html;
        try (InputStream in = list.getContext().getAssets().open(key + ".html")) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertEquals(text(list, position, textId), html.substring(html.indexOf("<h1>") + 4, html.indexOf("</h1>")));
    }

    static void assertRowsOpenTheirPages(ListView list, int textId) throws Exception {
        for (int i = 0; i < list.getCount(); i++) {
            assertRowOpensItsPage(list, i, textId);
        }
    }

    @Test
    public void everyRowOpensABundledPageHeadedWithItsName() throws Exception {
        for (Class<? extends Activity> screen : new Class[] {WalkthroughActivity.class, BossesActivity.class,
                NPCActivity.class, EnemiesActivity.class}) {
            assertRowsOpenTheirPages((ListView) start(screen).findViewById(R.id.listView1), R.id.textView1);
        }
        MagicActivity magic = start(MagicActivity.class);
        for (int tab : MAGIC_TABS) {
            magic.findViewById(tab).performClick();
            // Magic rows bind their name into txt_achiev_title, not textView1.
            assertRowsOpenTheirPages(magic.listView, R.id.txt_achiev_title);
        }
        // Weapons is opened through MainActivity because its children come from the database.
        for (Activity screen : new Activity[] {start(BossWeaponActivity.class), start(DLCActivity.class), open("Weapons")}) {
            ExpandableListView list = screen.findViewById(R.id.listView1);
            ExpandableListAdapter adapter = list.getExpandableListAdapter();
            for (int g = 0; g < adapter.getGroupCount(); g++) {
                // Each group is expanded so that its children get flat positions to tap.
                list.expandGroup(g);
                for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                    long child = ExpandableListView.getPackedPositionForChild(g, c);
                    assertRowOpensItsPage(list, list.getFlatListPosition(child), R.id.textView1);
                }
            }
        }
    }

    @Test
    public void magicRowIconIsTheDrawableNamedAfterItsKey() {
        MagicActivity magic = start(MagicActivity.class);
        for (int tab : MAGIC_TABS) {
            magic.findViewById(tab).performClick();
            for (int i = 0; i < magic.listView.getCount(); i++) {
                ImageView icon = magic.listView.getAdapter().getView(i, null, magic.listView).findViewById(R.id.img_achievement);
                // The icon's resource name must equal the row's key in web_url, so the key sp30
                // shows the drawable named sp30.
                assertEquals(magic.web_url.get(i), magic.getResources().getResourceEntryName(shownDrawable(icon)));
            }
        }
    }
}
