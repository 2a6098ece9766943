/*
 * Shows a fixed list of 28 NPC names under a banner ad and opens WebActivity for the tapped name.
 * onCreate fills two parallel lists: title holds the row labels and web_url holds the page keys.
 * It binds title through CustomListAdapter, and on a tap it sends the key at the same position
 * together with the section label "NPCs". Both lists must keep the same length and order, because
 * the click handler indexes web_url by the row position taken from title.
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

public class NPCActivity extends Activity {

	/**
	 * Row labels; entry i here pairs with entry i of web_url.
	 */
	List<String> title;
	/**
	 * Page keys handed to WebActivity rather than full addresses; row 0, Blacksmith Lenigrast,
	 * sends npc1.
	 */
	List<String> web_url;
	ListView listView;
	AdView adView;
	AdRequest adRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview_layout);

		listView = (ListView) findViewById(R.id.listView1);

		adView = (AdView) findViewById(R.id.adView);
		adView.setVisibility(View.VISIBLE);
		// Requests made from the emulator are marked as test ads.
		adRequest = new AdRequest.Builder().addTestDevice(
				AdRequest.DEVICE_ID_EMULATOR).build();
		adView.loadAd(adRequest);

		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				// Leave room below the list for the banner
				LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				// getDimension returns pixels as a float, and the cast drops the fraction, so 48.7
				// becomes 48.
				int adMargin = (int) getApplicationContext().getResources()
						.getDimension(R.dimen.banner_bottom_margin);
				layoutparams.setMargins(0, 0, 0, adMargin);
				// The params are only replaced after a successful load, so the list fills the
				// screen when no ad arrives.
				listView.setLayoutParams(layoutparams);
			}
		});

		 // The order here fixes the on-screen row order and must follow web_url entry for entry.
		 title = new ArrayList<String>();
		 title.add("Blacksmith Lenigrast");
		 title.add("Blue Sentinel Targray");
		 title.add("Carhillion of The Fold");
		 title.add("Cromwell The Pardoner");
		 title.add("Chancellor Wellager");
		 title.add("Darkdiver Grandahl");
		 title.add("Emerald Herald");
		 title.add("Felkin The Outcast");
		 title.add("Grave Warden Agdayne");
		 title.add("Head of Vengarl");
		 title.add("Laddersmith Gilligan");
		 title.add("Licia of Lindeldt");
		 title.add("Lonesome Gavlan");
		 title.add("Lucatiel of Mirrah");
		 title.add("Magerold of Lanafir");
		 title.add("Maughlin The Armourer");
		 title.add("Hag Melentia");
		 title.add("Milibeth");
		 title.add("The Rat King");
		 title.add("Rosabeth of Melfia");
		 title.add("Royal Sorcerer Navlaan");
		 title.add("Steady Hand Mcduff");
		 title.add("Stone Trader Chloanne");
		 title.add("Strowen");
		 title.add("Sweet Shalquoir");
		 title.add("Titchy Gren");
		 title.add("Weaponsmith Ornifex");
		 title.add("Dyna and Tillo");

		 web_url = new ArrayList<String>();
		 web_url.add("npc1");
		 web_url.add("npc2");
		 web_url.add("npc3");
		 web_url.add("npc4");
		 web_url.add("npc5");
		 web_url.add("npc6");
		 web_url.add("npc7");
		 web_url.add("npc8");
		 web_url.add("npc9");
		 web_url.add("npc10");
		 web_url.add("npc11");
		 web_url.add("npc12");
		 web_url.add("npc13");
		 web_url.add("npc14");
		 web_url.add("npc15");
		 web_url.add("npc16");
		 web_url.add("npc17");
		 web_url.add("npc18");
		 web_url.add("npc19");
		 web_url.add("npc20");
		 web_url.add("npc21");
		 web_url.add("npc22");
		 web_url.add("npc23");
		 web_url.add("npc24");
		 web_url.add("npc25");
		 web_url.add("npc26");
		 web_url.add("npc27");
		 web_url.add("npc28");

		// The adapter reads title when rows are drawn, so both lists must be filled before this
		// point.
		listView.setAdapter(new CustomListAdapter());

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(NPCActivity.this, WebActivity.class);
				intent.putExtra("title", "NPCs");
				// position is the row index in title, so a web_url shorter than title would throw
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
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.list_item, null);
			}
			TextView lblTextTitle = (TextView) convertView
					.findViewById(R.id.textView1);
			lblTextTitle.setText(title.get(position));

			return convertView;
		}
	}
}
