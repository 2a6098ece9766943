package com.dortanex.ggds2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts screens as the app does and works their lists as a user would. */
class Screens {

    static final int[] MAGIC_TABS = {R.id.btn_sorcery, R.id.btn_pyromancy, R.id.btn_miracle, R.id.btn_hex};

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Starts MainActivity, which copies the database, and opens a section from its list. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(String section) throws ClassNotFoundException {
        MainActivity main = start(MainActivity.class);
        Intent intent = tap(main.listView, main.title.indexOf(section));
        return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** Taps the row at a flat position and returns the intent that the tap started. */
    static Intent tap(AdapterView<?> list, int position) {
        list.performItemClick(null, position, list.getItemIdAtPosition(position));
        return shadowOf((Activity) list.getContext()).getNextStartedActivity();
    }

    static Intent tapChild(ExpandableListView list, int group, int child) {
        return tap(list, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)));
    }

    /** The text that the list's own adapter binds into a row. */
    static String text(AdapterView<?> list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    /** Only the tab button at index selected has the selected colour. */
    static void assertOnlyHighlighted(Activity screen, int[] buttons, int selected) {
        int color = screen.getResources().getColor(R.color.selected_color);
        for (int b = 0; b < buttons.length; b++) {
            int background = ((ColorDrawable) screen.findViewById(buttons[b]).getBackground()).getColor();
            assertEquals(b == selected, background == color);
        }
    }

    static int shownDrawable(ImageView image) {
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }
}
