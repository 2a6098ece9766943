/*
 * Shows a flat list of boss names under an ad banner, and opens WebActivity with the matching
 * web_url key when a row is tapped. onCreate wires the views and the ad, fills the parallel lists
 * title and web_url, then attaches the inner adapter, which reads title by position. The click
 * listener reads web_url at the same position, so the two lists must stay equal in length and
 * order.
 */
package com.dortanex.ggds2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class BossesActivity extends Activity {
    ListView listView;
    List<String> title;
    List<String> web_url;
    AdView adView;
    AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listview_layout);

        listView = (ListView) findViewById(R.id.listView1);
        adView = (AdView) findViewById(R.id.adView);
        adView.setVisibility(View.VISIBLE);
        // Emulator runs are registered as test devices and get test ads; the request is kept in a
        // field.
        adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // After an ad loads, the list gets full-size params with a bottom margin from
                // banner_bottom_margin (truncated to whole pixels); before that it keeps its XML
                // layout.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                int bottom_margin = (int) getApplicationContext().getResources().getDimension(R.dimen.banner_bottom_margin);
                params.setMargins(0, 0, 0, bottom_margin);
                listView.setLayoutParams(params);
            }
        });

        // Filled before setAdapter, so the adapter sees all 31 names on its first count.
        title = new ArrayList<String>();
        title.add("Last Giant");
        title.add("The Pursuer");
        title.add("Dragonrider");
        title.add("Old Dragonslayer");
        title.add("Flexile Sentry");
        title.add("Ruin Sentinel");
        title.add("Belfry Gargoyle");
        title.add("Lost Sinner");
        title.add("Executioner's Chariot");
        title.add("Skeleton Lords");
        title.add("Covetous Demon");
        title.add("Baneful Queen Mytha");
        title.add("Smelter Demon");
        title.add("Old Iron King");
        title.add("Scorpioness Najka");
        title.add("Royal Rat Authority");
        title.add("Prowling Magus");
        title.add("Freja");
        title.add("Royal Rat Vanguard");
        title.add("The Rotten");
        title.add("Return of The Dragonriders");
        title.add("Looking Glass Knight");
        title.add("Demon of Song");
        title.add("Velstadt");
        title.add("Guardian Dragon");
        title.add("Ancient Dragon");
        title.add("Giant Lord");
        title.add("Throne Defender & Watcher");
        title.add("Darklurker");
        title.add("Nashandra");
        title.add("King Vendrick");

        // Index-aligned with title: b1 to b31 for the 31 names above, so position 4 ("Flexile
        // Sentry") sends "b5".
        web_url = new ArrayList<String>();
        web_url.add("b1");
        web_url.add("b2");
        web_url.add("b3");
        web_url.add("b4");
        web_url.add("b5");
        web_url.add("b6");
        web_url.add("b7");
        web_url.add("b8");
        web_url.add("b9");
        web_url.add("b10");
        web_url.add("b11");
        web_url.add("b12");
        web_url.add("b13");
        web_url.add("b14");
        web_url.add("b15");
        web_url.add("b16");
        web_url.add("b17");
        web_url.add("b18");
        web_url.add("b19");
        web_url.add("b20");
        web_url.add("b21");
        web_url.add("b22");
        web_url.add("b23");
        web_url.add("b24");
        web_url.add("b25");
        web_url.add("b26");
        web_url.add("b27");
        web_url.add("b28");
        web_url.add("b29");
        web_url.add("b30");
        web_url.add("b31");

        listView.setAdapter(new CustomListAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(BossesActivity.this, WebActivity.class);
                // The title extra is always the fixed text "Bosses", not the tapped name; only
                // web_url depends on position.
                intent.putExtra("title", "Bosses");
                intent.putExtra("web_url", web_url.get(position));
                startActivity(intent);
            }

        });
    }

    /**
     * Positions map straight to indexes in title, and each row's id is its position.
     */
    class CustomListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return title.size();
        }

        @Override
        public Object getItem(int position) {
            return title.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused and only its text rewritten; inflating with a null parent
            // drops the root's layout_ attributes in list_item.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) BossesActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.list_item, null);
            }
            TextView lblTextTitle = (TextView) convertView.findViewById(R.id.textView1);
            lblTextTitle.setText(title.get(position));
            return convertView;
        }

    }
}
