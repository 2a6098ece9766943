/*
 * Shows two titled groups of weapon entries in a collapsible list under an ad banner, and opens
 * WebActivity for the tapped entry. onCreate first calls setData to fill headerList with the group
 * titles, plus two maps from each title to its display names and to its matching web_url keys. It
 * then wires the views, the ad and the adapter. The inner adapter reads only those fields, turning
 * a (group, child) position into a name through headerList and childList, and the click listener
 * resolves the same position through childUrlList. Every lookup goes through the header title, so
 * the two lists stored under one title must keep the same order and length.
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

public class BossWeaponActivity extends Activity {
    /**
     * Assigned before loadAd because the ad callback below changes this view's layout params.
     */
    ExpandableListView expandableList;
    List<String> headerList;
    /**
     * Group title to the names shown as that group's children, in display order.
     */
    HashMap<String, List<String>> childList;
    /**
     * Group title to the keys sent as web_url, index-aligned with childList: the third name under
     * a title pairs with the third key under the same title.
     */
    HashMap<String, List<String>> childUrlList;
    AdView adView;
    AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.expand_listview_layout);
        // Must run before setAdapter and the expandGroup calls, which read headerList and both
        // maps; with the fields still null they would throw.
        setData();

        expandableList = (ExpandableListView) findViewById(R.id.listView1);
        adView = (AdView) findViewById(R.id.adView);
        adView.setVisibility(View.VISIBLE);
        // DEVICE_ID_EMULATOR registers emulator runs as test devices, so they receive test ads;
        // the built request is kept in a field.
        adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Runs only once an ad has loaded; until then the list keeps the layout params
                // from the XML. The new params fill the parent and add a bottom margin taken from
                // banner_bottom_margin, whose float pixel value the cast truncates.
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
                // The title extra is the group header, not the tapped name. For group 1, child 2
                // the header is "Ornifex" and its key list starts at bw19, so web_url is "bw21".
                // Returning true marks the click as handled.
                Intent intent = new Intent(BossWeaponActivity.this, WebActivity.class);
                intent.putExtra("title", headerList.get(groupPosition));
                intent.putExtra("web_url", childUrlList.get(headerList.get(groupPosition)).get(childPosition));
                startActivity(intent);
                return true;
            }
        });

        // Opens both groups at start; this needs at least two entries in headerList, which setData
        // provides.
        expandableList.expandGroup(0);
        expandableList.expandGroup(1);
    }

    /**
     * Backs the list purely by position: group i is headerList.get(i), and its children come from
     * childList under that title, so header titles must be distinct to act as map keys.
     */
    class ExpandableListAdapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return headerList.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // A header with no childList entry would make get return null and this call throw, so
            // setData must put a list for every title it adds.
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
         * Same lookup the click listener performs inline: the web_url key for a position, read
         * from childUrlList instead of childList.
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
         * Ids are bare positions and child ids repeat across groups (every group has a child 0),
         * so the list is told not to treat them as stable.
         */
        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            String headerTitle = headerList.get(groupPosition);
            // A recycled row is reused and only its text is reset. Inflating with a null parent
            // means the root's layout_ attributes in list_group are not applied.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) BossWeaponActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.list_group, null);
            }
            TextView lblTextHeader = (TextView) convertView.findViewById(R.id.lblListHeader);
            lblTextHeader.setText(headerTitle);
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            // getChild returns the String stored in childList, hence the cast.
            final String childTitle = (String) getChild(groupPosition, childPosition);
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) BossWeaponActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.list_item, null);
            }
            TextView lblTextTitle = (TextView) convertView.findViewById(R.id.textView1);
            lblTextTitle.setText(childTitle);
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Every child reports selectable, which the child click listener needs in order to
            // receive taps.
            return true;
        }

    }

    /**
     * Rebuilds all three fields from scratch, so a second call discards earlier contents. Titles
     * are added first because the puts at the end use headerList.get(0) and get(1) as keys.
     */
    public void setData() {
        headerList = new ArrayList<String>();
        childList = new HashMap<String, List<String>>();
        childUrlList = new HashMap<String, List<String>>();

        headerList.add("Straid of Ohphis");
        headerList.add("Ornifex");

        // Child
        List<String> child1 = new ArrayList<String>();
        child1.add("Mythas Bent Blade");
        child1.add("Smelter Sword");
        child1.add("Pursuers Ultra Greatword");
        child1.add("Arced Sword");
        child1.add("Warped Sword");
        child1.add("Giant Stone Axe");
        child1.add("Barbed Club");
        child1.add("Gargoyle Bident");
        child1.add("Dragonriders Halbred");
        child1.add("Roaring Halbred");
        child1.add("Bone Scythe");
        child1.add("Chariot Lance");
        child1.add("Dragonrider Twinblade");
        child1.add("Spotted Whip");
        child1.add("Dragonrider Bow");
        child1.add("Shield Crossbow");
        child1.add("Pursuers Greatshield");
        child1.add("Dragonrider Greatshield");

        // Child
        List<String> weburl1 = new ArrayList<String>();
        weburl1.add("bw1");
        weburl1.add("bw2");
        weburl1.add("bw3");
        weburl1.add("bw4");
        weburl1.add("bw5");
        weburl1.add("bw6");
        weburl1.add("bw7");
        weburl1.add("bw8");
        weburl1.add("bw9");
        weburl1.add("bw10");
        weburl1.add("bw11");
        weburl1.add("bw12");
        weburl1.add("bw13");
        weburl1.add("bw14");
        weburl1.add("bw15");
        weburl1.add("bw16");
        weburl1.add("bw17");
        weburl1.add("bw18");

        // Child
        List<String> child2 = new ArrayList<String>();
        child2.add("Moonlight Greatsword");
        child2.add("Thorned Greatsword");
        child2.add("Defender Greatsword");
        child2.add("Watcher Greatsword");
        child2.add("Rulers Sword");
        child2.add("Lost Sinners Sword");
        child2.add("Drakewing Ultra Greatsword");
        child2.add("Kings Ultra Greatsword");
        child2.add("Crypt Blacksword");
        child2.add("Spider Fang");
        child2.add("Curved Dragon Greatsword");
        child2.add("Chaos Blade");
        child2.add("Spiders Silk");
        child2.add("Butchers Knife");
        child2.add("Sacred Chime Hammer");
        child2.add("Iron King Hammer");
        child2.add("Spitfire Spear");
        child2.add("Dragonslayer Spear");
        child2.add("Scythe of Want");
        child2.add("Chime of Want");
        child2.add("Bow of Want");
        child2.add("Dragonslayer Greatbow");
        child2.add("Watchers Shield");
        child2.add("Kings Shield");

        // Child
        List<String> weburl2 = new ArrayList<String>();
        weburl2.add("bw19");
        weburl2.add("bw20");
        weburl2.add("bw21");
        weburl2.add("bw22");
        weburl2.add("bw23");
        weburl2.add("bw24");
        weburl2.add("bw25");
        weburl2.add("bw26");
        weburl2.add("bw27");
        weburl2.add("bw28");
        weburl2.add("bw29");
        weburl2.add("bw30");
        weburl2.add("bw31");
        weburl2.add("bw32");
        weburl2.add("bw33");
        weburl2.add("bw34");
        weburl2.add("bw35");
        weburl2.add("bw36");
        weburl2.add("bw37");
        weburl2.add("bw38");
        weburl2.add("bw39");
        weburl2.add("bw40");
        weburl2.add("bw41");
        weburl2.add("bw42");

        // Both maps use the same title keys, so a name and its web_url key are found through the
        // same header.
        childList.put(headerList.get(0), child1);
        childList.put(headerList.get(1), child2);

        childUrlList.put(headerList.get(0), weburl1);
        childUrlList.put(headerList.get(1), weburl2);
    }
}
