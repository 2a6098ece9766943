/*
 * Shows a fixed list of 32 walkthrough areas, from Things Betwixt to Ending, under a banner ad,
 * and opens WebActivity for the tapped area. onCreate fills the parallel title and web_url lists
 * and binds title through CustomListAdapter. On a tap it sends the web_url key at the same
 * position together with the section label "Walkthrough". The pairing is purely positional, so
 * inserting or removing an entry in one list needs the matching change in the other.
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

public class WalkthroughActivity extends Activity {

	/**
	 * Row labels; entry i here pairs with entry i of web_url.
	 */
	List<String> title;
	/**
	 * Page keys handed to WebActivity rather than full addresses.
	 */
	List<String> web_url;
	ListView listView;
	AdView adView; AdRequest adRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview_layout);

		listView = (ListView) findViewById(R.id.listView1);

		adView = (AdView)findViewById(R.id.adView);
		adView.setVisibility(View.VISIBLE);
		// Requests made from the emulator are marked as test ads.
		adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		adView.loadAd(adRequest);

		adView.setAdListener(new AdListener(){
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				// Leave room below the list for the banner
				LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				// getDimension returns pixels as a float, and the cast drops any fraction.
				int adMargin = (int)getApplicationContext().getResources().getDimension(R.dimen.banner_bottom_margin);
				layoutparams.setMargins(0, 0, 0, adMargin);
				// The params are only replaced once an ad has loaded, so without an ad the list
				// keeps its layout from the XML.
				listView.setLayoutParams(layoutparams);
			}
		});
		
		// The order here decides the on-screen row order.
		title = new ArrayList<String>();
		title.add("Things Betwixt");
		title.add("Majula");
		title.add("Forest of Fallen Giants");
		title.add("Heides Tower of Flame");
		title.add("Cathedral of Blue");
		title.add("No-Mans Wharf");
		title.add("The Lost Bastille");
		title.add("Sinners Rise");
		title.add("Belfry Luna");
		title.add("Huntsmans Copse");
		title.add("Undead Purgatory");
		title.add("Harvest Valley");
		title.add("Earthen Peak");
		title.add("Iron Keep");
		title.add("Belfry Sol");
		title.add("Shaded Woods");
		title.add("Doors of Pharros");
		title.add("Brightstone Cove Tseldora");
		title.add("Grave of Saints");
		title.add("The Gutter");
		title.add("Black Gulch");
		title.add("Drangleic Castle");
		title.add("The Kings Passage");
		title.add("Shrine of Amana");
		title.add("Undead Crypt");
		title.add("Aldias Keep");
		title.add("Dragon Aerie");
		title.add("Memories");
		title.add("Dark Chasm of Old");
		title.add("Dragon Sharine");
		title.add("Throne Room");
		title.add("Ending");

		// Keys match titles only by index: Things Betwixt opens w1 and Majula opens w2.
		web_url = new ArrayList<String>();
		web_url.add("w1");
		web_url.add("w2");
		web_url.add("w3");
		web_url.add("w4");
		web_url.add("w5");
		web_url.add("w6");
		web_url.add("w7");
		web_url.add("w8");
		web_url.add("w9");
		web_url.add("w10");
		web_url.add("w11");
		web_url.add("w12");
		web_url.add("w13");
		web_url.add("w14");
		web_url.add("w15");
		web_url.add("w16");
		web_url.add("w17");
		web_url.add("w18");
		web_url.add("w20");
		web_url.add("w21");
		web_url.add("w22");
		web_url.add("w23");
		web_url.add("w24");
		web_url.add("w25");
		web_url.add("w26");
		web_url.add("w27");
		web_url.add("w28");
		web_url.add("w29");
		web_url.add("w30");
		web_url.add("w31");
		web_url.add("w32");
		web_url.add("w33");
		
		// The adapter reads title when rows are drawn, so both lists must be filled before this
		// point.
		listView.setAdapter(new CustomListAdapter());
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(WalkthroughActivity.this, WebActivity.class);
				intent.putExtra("title", "Walkthrough");
				// position is the row index in title; a web_url shorter than title would throw
				// here.
				intent.putExtra("web_url", web_url.get(position));
				startActivity(intent);
			}
		});
	}

	/**
	 * Adapter over the outer title list; item ids are simply positions.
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
			// Reuses a recycled row when one is offered and inflates list_item only for a new one.
			if(convertView == null){
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.list_item, null);
			}
			TextView lblTextTitle = (TextView) convertView.findViewById(R.id.textView1);
			lblTextTitle.setText(title.get(position));
			
			return convertView;
		}
	}
}
