/*
 * Shows a fixed list of enemy names in a ListView with a banner ad below it, and tapping a row
 * opens WebActivity with the title "Enemies" and the key found at the same index in web_url.
 * onCreate fills the two parallel lists and then installs the inner adapter, which reads title,
 * and the click listener, which reads web_url. Both lists must therefore keep the same order and
 * length. When an ad finishes loading, the list gets a bottom margin so the banner does not cover
 * its last rows.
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

public class EnemiesActivity extends Activity{

    ListView listView;
    /**
     * Row labels; entry i here pairs with entry i of web_url, so the two lists must be edited
     * together.
     */
    List <String> title;
    /**
     * Per-row keys passed to WebActivity as the "web_url" extra.
     */
    List <String> web_url;
    AdView adView;
    AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.listview_layout);
        listView = (ListView) findViewById(R.id.listView1);

        adView = (AdView) findViewById(R.id.adView);
        adView.setVisibility(View.VISIBLE);

        // Builds the banner request with the emulator registered as a test device.
        adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();

        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
            public void onAdLoaded() {
                super.onAdLoaded();
                // Leave room below the list for the banner once an ad is shown
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);

                // getDimension converts the resource to pixels for the device's density, and the
                // cast drops any fraction.
                int bottom_margin = (int)getApplicationContext().getResources().getDimension(R.dimen.banner_bottom_margin);

                params.setMargins(0, 0, 0, bottom_margin);
                listView.setLayoutParams(params);
            }
        });

        title = new ArrayList<String>();
        title.add("Cyclops");
        title.add("Black Knight");
        title.add("Hollow Knights");
        title.add("Wolves");
        title.add("Wyverns/Dragons");
        title.add("Heide Knight");
        title.add("Turtle Knight");
        title.add("Old Giant Knight");
        title.add("Hollow Dogs");
        title.add("Exploding Mummy");
        title.add("Giant Mummy");

        web_url = new ArrayList<>();
        web_url.add("e1");
        web_url.add("e2");
        web_url.add("e3");
        web_url.add("e4");
        web_url.add("e5");
        web_url.add("e6");
        web_url.add("e7");
        web_url.add("e8");
        web_url.add("e9");
        web_url.add("e10");
        web_url.add("e11");

        listView.setAdapter(new CustomListAdapter());

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(EnemiesActivity.this, WebActivity.class);
                intent.putExtra("title", "Enemies");
                // The key is chosen by row position: tapping "Wolves" at position 3 sends "e4".
                intent.putExtra("web_url", web_url.get(position));
                startActivity(intent);
            }
        });

    }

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
            // Row ids are simply their positions.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A row is inflated only when the ListView has none to recycle; a reused row still
            // carries old text until the next lines overwrite it.
            if (convertView == null) {

                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.list_item, null);
            }

            TextView lblTextTitle = (TextView) convertView.findViewById(R.id.textView1);
            lblTextTitle.setText(title.get(position));

            return convertView;
        }
    }

}
