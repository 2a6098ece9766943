package com.dortanex.ggds2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The launcher. Puts the bundled database where the other screens open it, then lists the
 * sections; tapping one starts the activity at the same index in screens.
 */
public class MainActivity extends Activity {
    String DATABASE_NAME = "gamerguideds2.sqlite";
    ListView listView;
    List<String> title;
    List<Class<? extends Activity>> screens;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = new ListView(this);
        setContentView(listView);

        copyDatabase();

        title = new ArrayList<String>();
        screens = new ArrayList<Class<? extends Activity>>();
        title.add("Walkthrough");
        screens.add(WalkthroughActivity.class);
        title.add("Bosses");
        screens.add(BossesActivity.class);
        title.add("Boss Weapons");
        screens.add(BossWeaponActivity.class);
        title.add("Weapons");
        screens.add(WeaponsActivity.class);
        title.add("Armors");
        screens.add(ArmorsActivity.class);
        title.add("Magic");
        screens.add(MagicActivity.class);
        title.add("NPCs");
        screens.add(NPCActivity.class);
        title.add("Enemies");
        screens.add(EnemiesActivity.class);
        title.add("DLC");
        screens.add(DLCActivity.class);
        title.add("Achievements");
        screens.add(AchievementActivity.class);
        title.add("Videos");
        screens.add(VideoActivity.class);

        listView.setAdapter(new ArrayAdapter<String>(this, R.layout.list_item, R.id.textView1, title));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(MainActivity.this, screens.get(position)));
            }
        });
    }

    /**
     * Copies the database from the assets on first start only, so the file in getFilesDir() is
     * never replaced. A failed copy is removed, so the next start tries again.
     */
    public void copyDatabase() {
        File file = new File(getFilesDir(), DATABASE_NAME);
        if (file.exists()) {
            return;
        }
        try (InputStream in = getAssets().open(DATABASE_NAME);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        } catch (IOException e) {
            file.delete();
        }
    }
}
