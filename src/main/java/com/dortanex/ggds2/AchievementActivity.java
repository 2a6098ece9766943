/*
 * Loads every row of the achievements table from the SQLite file in the app's files directory into
 * six parallel string lists. It shows each row's title and ps image in a list, and tapping a row
 * opens a modal dialog with all of that row's fields. onCreate calls findId, which finds the list
 * view, builds the database path and calls fillData, and only then attaches the adapter. A banner
 * ad is requested, and when it loads the list gets a bottom margin so the banner does not cover
 * it.
 */
package com.dortanex.ggds2;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class AchievementActivity extends Activity{

		AdView adView;
		AdRequest adRequest;
		
		ListView listView;
		String DATABASE_PATH;
		/**
		 * File name joined onto the app's files directory in findId; fillData opens that path
		 * read-write without a create flag, so the file must already exist there.
		 */
		String DATABASE_NAME = "gamerguideds2.sqlite";
		
		String TABLE_NAME = "achievements";
		
		/////////achievements table///////////
		
		String ID="id";
		String TITLE="title";
		String DESCRIPTION="description";
		String PS="ps";
		String XBOX="xbox";
		String TROPHY="trophy";
		String POINTS="points";
		/////////////////////////////////////
		
		SQLiteDatabase myDataBase;
		/**
		 * Six parallel lists: index i in each holds the same table row, added in id order by
		 * fillData. The adapter and the click dialog both read them by list position, so they must
		 * stay the same length.
		 */
		ArrayList<String> title;
		ArrayList<String> description;
		ArrayList<String> ps;
		ArrayList<String> trophy;
		ArrayList<String> xbox;
		ArrayList<String> points;
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.achievement_layout);
			
			findId();
			// The adapter is attached only after findId has run fillData, because getCount
			// dereferences the title list.
			listView.setAdapter(new ListAdapter());
			
			

			// create ad view
			adView = (AdView) findViewById(R.id.adView);
			adView.setVisibility(View.VISIBLE);
			adRequest = new AdRequest.Builder()
					.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
			// Start loading the ad in the background.
			adView.loadAd(adRequest);
			
			// on ad loaded listener
			adView.setAdListener(new AdListener() {

				@Override
				public void onAdLoaded() {
					super.onAdLoaded();

					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT,
							LinearLayout.LayoutParams.FILL_PARENT);
					// Reads the bottom margin from a dimension resource, so each screen size can
					// reserve its own space for the banner while the list still fills its parent.
					int marginBottom = (int) getApplicationContext()
							.getResources().getDimension(
									R.dimen.banner_bottom_margin);// set margin
																	// for
																	// different
																	// screen
																	// size
																	// according
																	// to
																	// resource
																	// from xml
					params.setMargins(0, 0, 0, marginBottom);
					listView.setLayoutParams(params);

				}

			});
			
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {

					final Dialog dialog = new Dialog(AchievementActivity.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					
					// The back key will not close the dialog; only the OK button's cancel below
					// dismisses it.
					dialog.setCancelable(false);
					
					dialog.setContentView(R.layout.achievement_dialog);
					

					TextView title_text = (TextView) dialog
							.findViewById(R.id.txt_title);
					
					TextView point_text = (TextView) dialog
							.findViewById(R.id.txt_point);
					
					ImageView ps_image = (ImageView) dialog
							.findViewById(R.id.image_ps);
					
					ImageView xbox_image = (ImageView) dialog
							.findViewById(R.id.img_xbox);
					
					ImageView medal_image = (ImageView) dialog
							.findViewById(R.id.img_medal);
					
					TextView description_text = (TextView) dialog
							.findViewById(R.id.txt_description);
					
					Button ok_button = (Button) dialog.findViewById(R.id.btn_ok);
					
					title_text.setText(title.get(position));
					
					point_text.setText(points.get(position));
					
					String image_name=trophy.get(position);
					// The row stores a drawable name as text; getIdentifier turns it into a
					// resource id, or 0 when no drawable has that name.
					int image_resid=getApplicationContext().getResources().getIdentifier(image_name,"drawable",getApplicationContext().getPackageName());
					medal_image.setImageResource(image_resid);
					
					image_name=ps.get(position);
					image_resid=getApplicationContext().getResources().getIdentifier(image_name,"drawable",getApplicationContext().getPackageName());
					ps_image.setImageResource(image_resid);
					
					image_name=xbox.get(position);
					image_resid=getApplicationContext().getResources().getIdentifier(image_name,"drawable",getApplicationContext().getPackageName());
					xbox_image.setImageResource(image_resid);
					
					description_text.setText(description.get(position));
					
					
					
					
					ok_button.setOnClickListener(new View.OnClickListener() {

						public void onClick(View v) {
							dialog.cancel();

						}
					});

					
					dialog.show();

				}
			});

		}
		
		public void findId()
		{
			listView=(ListView) findViewById(R.id.listView1);
			
			DATABASE_PATH = getApplicationContext().getFilesDir().getPath()
					+ "/" + DATABASE_NAME;
			
			// Fills the lists here so they exist before onCreate builds the adapter.
			fillData();
	
		}
		
		// show message
		public void showMessage(String msg) {
			
			Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
		}
		
		public void fillData()
		{
			try {
				
				// The lists are recreated before the database is opened. If opening or querying
				// throws, they are left empty rather than null, and the list shows zero rows.
				title=new ArrayList<String>();
				description=new ArrayList<String>();
				ps=new ArrayList<String>();
				trophy=new ArrayList<String>();
				xbox=new ArrayList<String>();
				points=new ArrayList<String>();
				
				myDataBase = SQLiteDatabase.openDatabase(DATABASE_PATH, null,
						SQLiteDatabase.OPEN_READWRITE);
				
				
				String orderBy = ID;
				// Columns are read by index, not by name, so the table's column order decides what
				// lands in each list: 1 title, 2 description, 3 ps, 4 trophy, 5 xbox, 6 points.
				Cursor c = myDataBase.query(TABLE_NAME, null, null, null, null,
						null, orderBy);
				
				// On an empty result moveToFirst leaves the cursor after the last row, so the loop
				// body never runs.
				c.moveToFirst();
		
				while (c.isAfterLast() == false) {
					
					title.add(c.getString(1));
					description.add(c.getString(2));
					ps.add(c.getString(3));
					trophy.add(c.getString(4));
					xbox.add(c.getString(5));
					points.add(c.getString(6));
					c.moveToNext();
				}
				
				c.close();
			} catch (Exception e) {
			} finally {
				// Closes the database on both the success and the exception path; the values were
				// already copied into the lists.
				if (myDataBase != null) {
					myDataBase.close();
				}
			}
			
			
		}
		
		/**
		 * Adapter over the parallel lists. getItem returns null, so the click handler reads the
		 * lists by position instead.
		 */
		class ListAdapter extends BaseAdapter
		{

						
			public int getCount() {
				
				return title.size();
			}

			public Object getItem(int position) {
				return null;
			}

			public long getItemId(int position) {
				
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				
				View list_view=convertView;
				
				LayoutInflater inflater= (LayoutInflater) getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
				
				// Inflates achievement_item only when there is no recycled row view; the child
				// views are still looked up on every call.
				if(convertView==null)
				{
					list_view=inflater.inflate(R.layout.achievement_item, null);
					
				}
				
				ImageView imageView = (ImageView)list_view.findViewById(R.id.img_achievement);
				// The row icon is the drawable named in the ps column.
				String image_name=ps.get(position);
				int image_resid=getApplicationContext().getResources().getIdentifier(image_name,"drawable",getApplicationContext().getPackageName());
				imageView.setImageResource(image_resid);
				
				TextView textView = (TextView)list_view.findViewById(R.id.txt_achiev_title);
				textView.setText(title.get(position));
									
				return list_view;
				
			}
			
			
		}


}
