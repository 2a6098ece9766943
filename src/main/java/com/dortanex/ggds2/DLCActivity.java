/*
 * Shows three titled groups of entries in a collapsible list under an ad banner, and opens
 * WebActivity for the tapped entry. onCreate calls setData first, which fills headerList with the
 * group titles and maps each title to its child names and to its web_url keys. It then sets up the
 * ad and the adapter and expands all three groups. The adapter and the click listener both turn a
 * (group, child) position into data by looking up the header title in the maps, so the two lists
 * kept under each title must stay index-aligned.
 */
package com.dortanex.ggds2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DLCActivity extends Activity {
    ExpandableListView expandableList;
    List<String> headerList;
    /**
     * Group title to its child display names, in the order the list shows them.
     */
    HashMap<String, List<String>> childList;
    /**
     * Group title to the web_url keys, one per name in childList at the same index.
     */
    HashMap<String, List<String>> childUrlList;
    AdView adView;
    AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.expand_listview_layout);
        // Runs before the adapter and the expandGroup calls, since both read headerList and the
        // maps, which are null until this call.
        setData();

        expandableList = (ExpandableListView) findViewById(R.id.listView1);
        adView = (AdView) findViewById(R.id.adView);
        adView.setVisibility(View.VISIBLE);
        // Emulator runs count as test devices and receive test ads.
        adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Only after an ad loads does the list get full-size params with a bottom margin
                // from banner_bottom_margin; the float dimension is truncated by the cast.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                int bottom_margin = (int) getApplicationContext().getResources().getDimension(R.dimen.banner_bottom_margin);
                params.setMargins(0, 0, 0, bottom_margin);
                expandableList.setLayoutParams(params);
            }
        });
        expandableList.setAdapter(new ExpandableListAdapter());

        expandableList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                // Group 2, child 0 sends title "Crown of The Ivary King" and web_url "dlc10", the
                // first key in that header's list. Returning true consumes the click.
                Intent intent = new Intent(DLCActivity.this, WebActivity.class);
                intent.putExtra("title", headerList.get(groupPosition));
                intent.putExtra("web_url", childUrlList.get(headerList.get(groupPosition)).get(childPosition));
                startActivity(intent);
                return true;
            }
        });

        // Expands all three groups; each call needs a group at that index, which setData's three
        // headers supply.
        expandableList.expandGroup(0);
        expandableList.expandGroup(1);
        expandableList.expandGroup(2);
    }

    /**
     * Pure position lookups over the activity's fields: group i is headerList.get(i), and its
     * children are the list stored under that title. Titles must therefore be distinct map keys.
     */
    class ExpandableListAdapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return headerList.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // If a header had no childList entry the lookup would return null and throw, so every
            // title added in setData needs a matching put.
            return childList.get(headerList.get(groupPosition)).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return headerList.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return childList.get(headerList.get(groupPosition)).get(childPosition);
        }

        /**
         * Gives the web_url key for a position, the value the click listener computes separately
         * through childUrlList.
         */
        public Object getChildImage(int groupPosition, int childPosition) {
            return childUrlList.get(headerList.get(groupPosition)).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        /**
         * Ids are positions, and child ids restart at 0 in each group, so they are declared
         * unstable.
         */
        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            String headerTitle = headerList.get(groupPosition);
            // A recycled row is reused with only its text changed; a null parent at inflate means
            // list_group's root layout_ attributes are not applied.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) DLCActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.list_group, null);
            }
            TextView lblTextHeader = (TextView) convertView.findViewById(R.id.lblListHeader);
            lblTextHeader.setText(headerTitle);
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            // getChild yields the String held in childList, so the cast matches what was stored.
            final String childTitle = (String) getChild(groupPosition, childPosition);
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) DLCActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.list_item, null);
            }
            TextView lblTextTitle = (TextView) convertView.findViewById(R.id.textView1);
            lblTextTitle.setText(childTitle);
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Returning true for every child lets the child click listener fire.
            return true;
        }

    }

    /**
     * Creates fresh lists and maps on each call, so calling it again replaces everything. Headers
     * are added before the puts at the end, which use headerList.get(0) to get(2) as keys.
     */
    public void setData() {
        headerList = new ArrayList<String>();
        childList = new HashMap<String, List<String>>();
        childUrlList = new HashMap<String, List<String>>();

        headerList.add("Crown of The Suken");
        headerList.add("Crown of The Old Iron King");
        headerList.add("Crown of The Ivary King");

        // Child
        List<String> child1 = new ArrayList<String>();
        child1.add("Shulva, Sanctum City");
        child1.add("Dragon's Sanctum");
        child1.add("Elana - The Squalid Queen");
        child1.add("Sinh - The Slumbering Dragon");
        child1.add("Cave of The Dead");

        // Child
        List<String> weburl1 = new ArrayList<String>();
        weburl1.add("dlc1");
        weburl1.add("dlc2");
        weburl1.add("dlc3");
        weburl1.add("dlc4");
        weburl1.add("dlc5");

        // Child
        List<String> child2 = new ArrayList<String>();
        child2.add("Prologue");
        child2.add("Brume Tower");
        child2.add("Memory of The old Iron King");
        child2.add("Iron Passage");

        // Child
        List<String> weburl2 = new ArrayList<String>();
        weburl2.add("dlc6");
        weburl2.add("dlc7");
        weburl2.add("dlc8");
        weburl2.add("dlc9");

        // Child
        List<String> child3 = new ArrayList<String>();
        child3.add("How to Access Crown of The Ivory King");
        child3.add("Frozen Eleum Loyce");
        child3.add("Eye of The Priestess");
        child3.add("Aava - The King's Pet Boss Battle");
        child3.add("Knight of Eleum Loyce Location");
        child3.add("Knight of Eleum Loyce Location - 2");
        child3.add("Garrison Ward Key");
        child3.add("Knight of Eleum Loyce Location - 3");
        child3.add("Frigid Outskirts");
        child3.add("Grand Cathedral");
        child3.add("The Old Chaos");

        // Child
        List<String> weburl3 = new ArrayList<String>();
        weburl3.add("dlc10");
        weburl3.add("dlc11");
        weburl3.add("dlc12");
        weburl3.add("dlc13");
        weburl3.add("dlc14");
        weburl3.add("dlc15");
        weburl3.add("dlc16");
        weburl3.add("dlc17");
        weburl3.add("dlc18");
        weburl3.add("dlc19");
        weburl3.add("dlc20");

        // Names and keys for a group are stored under the same header string, which is how a
        // position pairs a shown name with its web_url key.
        childList.put(headerList.get(0), child1);
        childList.put(headerList.get(1), child2);
        childList.put(headerList.get(2), child3);

        childUrlList.put(headerList.get(0), weburl1);
        childUrlList.put(headerList.get(1), weburl2);
        childUrlList.put(headerList.get(2), weburl3);
    }
}
