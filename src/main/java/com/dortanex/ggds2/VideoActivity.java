/*
 * Lists guide videos read from a local SQLite file and opens the tapped one by its YouTube video
 * id. fillData and fillData2 each reload the shared title and url lists from one of two tables.
 * The two buttons switch between those tables by reloading the lists, resetting the adapter and
 * swapping the button highlight colours. CustomListAdapter reads title for the rows, and the click
 * handler reads url at the same position, so one loader must fill both lists together. The
 * gameplay table is loaded first, before the adapter is set.
 */
package com.dortanex.ggds2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class VideoActivity extends Activity {

	/**
	 * Row labels from column 1 of the current table, parallel to url.
	 */
	ArrayList<String> title;
	/**
	 * Video ids from column 2 of the current table, read by the click handler.
	 */
	ArrayList<String> url;
	ListView listView;
	AdView adView;
	AdRequest adRequest;
	Button gameplay_button, bossfight_button;
	SQLiteDatabase myDataBase;

	String DATABASE_NAME = "gamerguideds2.sqlite";
	String DATABASE_PATH;
	String TABLE_NAME = "video_guide";
	String TABLE_NAME2 = "boss_fight";
	String ID = "id";
	String TITLE = "title";
	String URL = "url";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_layout);

		listView = (ListView) findViewById(R.id.listView1);
		gameplay_button = (Button) findViewById(R.id.btn_gameplay);
		bossfight_button = (Button) findViewById(R.id.btn_bossfight);

		// If no file exists at this path, opening fails, and each loader leaves both lists empty.
		DATABASE_PATH = getApplicationContext().getFilesDir().getPath() + "/"
				+ DATABASE_NAME;

		fillData();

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
				listView.setLayoutParams(layoutparams);
			}
		});

		listView.setAdapter(new CustomListAdapter());

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The stored value is appended as the v parameter of a YouTube watch address, so
				// the column must hold a bare video id.
				String url_string = "https://www.youtube.com/watch?v="+url.get(position);
				// ACTION_VIEW lets the system choose which browser or app handles the address.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url_string));
				startActivity(intent);
			}
		});

		gameplay_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fillData();
				// A new adapter makes the list redraw from the reloaded lists.
				listView.setAdapter(new CustomListAdapter());
				gameplay_button.setBackgroundColor(getApplicationContext()
						.getResources().getColor(R.color.selected_color));
				bossfight_button.setBackgroundColor(getApplicationContext()
						.getResources().getColor(R.color.unselected_color));
			}
		});

		bossfight_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fillData2();
				listView.setAdapter(new CustomListAdapter());
				gameplay_button.setBackgroundColor(getApplicationContext()
						.getResources().getColor(R.color.unselected_color));
				bossfight_button.setBackgroundColor(getApplicationContext()
						.getResources().getColor(R.color.selected_color));
			}
		});
	}

	/**
	 * Loads the video_guide table, ordered by id, into fresh title and url lists. Columns are read
	 * by index, so the table's second and third columns must be the title and the url. Any
	 * exception is caught and dropped, which keeps only the rows read so far. The database is
	 * closed in every case.
	 */
	public void fillData() {
		try {
			title = new ArrayList<String>();
			url = new ArrayList<String>();
			myDataBase = SQLiteDatabase.openDatabase(DATABASE_PATH, null,
					SQLiteDatabase.OPEN_READWRITE);

			Cursor c = myDataBase.query(TABLE_NAME, null, null, null, null,
					null, ID);

			// On an empty result moveToFirst fails and isAfterLast is already true, so the loop
			// adds nothing.
			c.moveToFirst();
			while (!c.isAfterLast()) {
				title.add(c.getString(1));
				url.add(c.getString(2));
				c.moveToNext();
			}
			c.close();
		} catch (Exception e) {
		} finally {
			if (myDataBase != null) {
				myDataBase.close();
			}
		}
	}

	/**
	 * Same as fillData but reads the boss_fight table. Both methods write the same title and url
	 * fields, so whichever ran last decides what the list shows.
	 */
	public void fillData2() {
		try {
			title = new ArrayList<String>();
			url = new ArrayList<String>();
			myDataBase = SQLiteDatabase.openDatabase(DATABASE_PATH, null,
					SQLiteDatabase.OPEN_READWRITE);

			Cursor c = myDataBase.query(TABLE_NAME2, null, null, null, null,
					null, ID);

			c.moveToFirst();
			while (!c.isAfterLast()) {
				title.add(c.getString(1));
				url.add(c.getString(2));
				c.moveToNext();
			}
			c.close();
		} catch (Exception e) {
		} finally {
			if (myDataBase != null) {
				myDataBase.close();
			}
		}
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
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled row when one is offered and inflates video_item only for a new
			// one.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.video_item, null);
			}

			ImageView img_achievement = (ImageView) convertView
					.findViewById(R.id.img_achievement);
			// Every row gets the same play icon; only the title varies per video.
			img_achievement.setImageResource(R.drawable.play_btn);
			TextView lblTextTitle = (TextView) convertView
					.findViewById(R.id.txt_achiev_title);
			lblTextTitle.setText(title.get(position));

			return convertView;
		}
	}
}
