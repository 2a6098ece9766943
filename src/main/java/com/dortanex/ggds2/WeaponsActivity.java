/*
 * Shows weapons grouped by category in an expandable list and opens WebActivity for the tapped
 * weapon. Weapon names and page keys are read from a local SQLite file. setData runs before the
 * adapter is attached. For each of 25 hard-coded category headers it runs two queries on the
 * weapons table, one for names and one for urls, and stores the results in childList and
 * childUrlList keyed by the header text. ExpandableListAdapter draws headers and names from these
 * maps. The child click handler sends the header as the title and the url at the same child index.
 * Names and urls line up only because both queries filter on the same type and sort by id.
 */
package com.dortanex.ggds2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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

public class WeaponsActivity extends Activity {

	/**
	 * Both maps are keyed by header text, and a header with no rows maps to an empty list, not
	 * null.
	 */
	HashMap<String, List<String>> childList, childUrlList;
	/**
	 * Fixes the group order and supplies the keys into both maps; every group position is resolved
	 * through this list first.
	 */
	List<String> headerList;
	ExpandableListView expandableList;

	SQLiteDatabase myDataBase;
	AdView adView;
	AdRequest adRequest;

	String DATABASE_NAME = "gamerguideds2.sqlite";
	String DATABASE_PATH;
	String TABLE_NAME = "weapons";
	String ID = "id";
	String TYPE = "type";
	String NAME = "name";
	String URL = "url";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.expand_listview_layout);

		// If opening the file fails, each query returns an empty list, and every category shows no
		// children.
		DATABASE_PATH = getApplicationContext().getFilesDir().getPath() + "/"
				+ DATABASE_NAME;

		// Must run before the adapter is set, because the adapter reads the maps as soon as the
		// list draws.
		setData();

		expandableList = (ExpandableListView) findViewById(R.id.listView1);

		adView = (AdView) findViewById(R.id.adView);
		adView.setVisibility(View.VISIBLE);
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
				int adMargin = (int) getApplicationContext().getResources()
						.getDimension(R.dimen.banner_bottom_margin);
				layoutparams.setMargins(0, 0, 0, adMargin);
				expandableList.setLayoutParams(layoutparams);
			}
		});

		expandableList.setAdapter(new ExpandableListAdapter());

		expandableList
				.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
					@Override
					public boolean onChildClick(ExpandableListView parent,
							View v, int groupPosition, int childPosition, long id) {
						Intent intent = new Intent(WeaponsActivity.this,
								WebActivity.class);
						// The category header becomes the title WebActivity receives, so any
						// dagger is sent as Daggers.
						intent.putExtra("title", headerList.get(groupPosition));
						intent.putExtra("web_url", childUrlList.get(headerList.get(groupPosition)).get(childPosition));
						startActivity(intent);
						// Returning true marks the click as handled.
						return true;
					}
				});
	}

	public void setData() {
		headerList = new ArrayList<String>();
		childList = new HashMap<String, List<String>>();
		childUrlList = new HashMap<String, List<String>>();

		headerList.add("Daggers");
		headerList.add("Straight Swords");
		headerList.add("Greatswords");
		headerList.add("Ultra Greatswords");
		headerList.add("Curved Swords");
		headerList.add("Katanas");
		headerList.add("Curved Greatswords");
		headerList.add("Piercing Swords");
		headerList.add("Axes");
		headerList.add("Great Axes");
		headerList.add("Hammers");
		headerList.add("Great Hammers");
		headerList.add("Fist & Claw Weapons");
		headerList.add("Spears");
		headerList.add("Halberds");
		headerList.add("Lances");
		headerList.add("Reapers");
		headerList.add("Twinblades");
		headerList.add("Whips");
		headerList.add("Bows");
		headerList.add("Greatbows");
		headerList.add("Crossbows");
		headerList.add("Flames");
		headerList.add("Chimes");
		headerList.add("Staves");

		// Each header costs two opens and two queries, so 25 headers open the database 50 times.
		for (int i = 0, m = headerList.size(); i < m; i++) {
			childList.put(headerList.get(i), getTitleData(headerList.get(i)));
			childUrlList.put(headerList.get(i), getUrlData(headerList.get(i)));
		}
	}

	/**
	 * Returns the name column for rows whose type equals the given header, ordered by id. On any
	 * exception it returns whatever was read so far, often nothing. Header text must match the
	 * type values exactly, so renaming a header in setData hides its weapons.
	 */
	public List<String> getTitleData(String title) {
		List<String> list = new ArrayList<String>();
		try {
			myDataBase = SQLiteDatabase.openDatabase(DATABASE_PATH, null,
					SQLiteDatabase.OPEN_READWRITE);

			Cursor c = myDataBase.query(TABLE_NAME,
					new String[] { NAME }, TYPE
							+ "=?", new String[] { title }, null, null, ID);

			c.moveToFirst();
			while (!c.isAfterLast()) {
				list.add(c.getString(0));
				c.moveToNext();
			}
			c.close();
		} catch (Exception e) {
		} finally {
			if (myDataBase != null) {
				myDataBase.close();
			}
		}
		return list;
	}

	/**
	 * Same query as getTitleData but for the url column; sorting by id keeps url i aligned with
	 * name i.
	 */
	public List<String> getUrlData(String title) {
		List<String> list = new ArrayList<String>();
		try {
			myDataBase = SQLiteDatabase.openDatabase(DATABASE_PATH, null,
					SQLiteDatabase.OPEN_READWRITE);

			Cursor c = myDataBase.query(TABLE_NAME,
					new String[] { URL }, TYPE
							+ "=?", new String[] { title }, null, null,
					ID);

			c.moveToFirst();
			while (!c.isAfterLast()) {
				list.add(c.getString(0));
				c.moveToNext();
			}
			c.close();
		} catch (Exception e) {
		} finally {
			if (myDataBase != null) {
				myDataBase.close();
			}
		}
		return list;
	}

	class ExpandableListAdapter extends BaseExpandableListAdapter {

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return childList.get(headerList.get(groupPosition)).get(
					childPosition);
		}

		/**
		 * Returns a child's url entry through the same header lookup that getChild uses.
		 */
		public Object getChildImage(int groupPosition, int childPosition) {
			return childUrlList.get(headerList.get(groupPosition)).get(
					childPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			// Ids are positions within the group, which is why hasStableIds reports false.
			return childPosition;
		}

		@Override
		public View getChildView(int groupPosition, final int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			final String childTitle = (String) getChild(groupPosition,
					childPosition);
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater
						.inflate(R.layout.list_item, null);
			}
			TextView lblTextTitle = (TextView) convertView
					.findViewById(R.id.textView1);
			lblTextTitle.setText(childTitle);

			return convertView;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// Never null, since setData stores a list for every header.
			return childList.get(headerList.get(groupPosition)).size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return headerList.get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			return headerList.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			String listTitle = (String) getGroup(groupPosition);
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) WeaponsActivity.this
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// Group rows use the separate list_group layout, while children reuse list_item.
				convertView = inflater.inflate(R.layout.list_group, null);
			}
			TextView lblTextTitle = (TextView) convertView
					.findViewById(R.id.lblListHeader);
			lblTextTitle.setText(listTitle);
			return convertView;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			// Children must report as selectable for the child click listener to receive taps.
			return true;
		}

	}
}
