/*
 * Lists armour names from one of four tables, chosen by four tab buttons, and opens
 * ArmorsViewActivity for a tapped name. current_position indexes tableArray. Each button sets it,
 * reloads title from that table, installs a new adapter and recolours the buttons, so the list and
 * the highlight follow the chosen table. A tap sends both the current table name and the tapped
 * name as the extras table_name and title, which the detail screen uses to find the row. A loaded
 * banner ad gives the list a bottom margin.
 */
package com.dortanex.ggds2;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class ArmorsActivity extends Activity{

	String DATABASE_PATH;
	String DATABASE_NAME = "gamerguideds2.sqlite";
	
	// ///// table common field///////////
	String ID = "id";
	String NAME = "name";
	// /////////////////////////////////////
	
	AdView adView;
	AdRequest adRequest;
	
	ListView listView;
	Button head_button,chest_button,arm_button,legs_button;
	
	/**
	 * Armour names from the current table in id order; replaced with a fresh list on each reload.
	 */
	List<String> title;
	List<String> web_url;
	
	SQLiteDatabase myDataBase;
	
	/**
	 * Index 0 to 3 into tableArray; it also decides which button is highlighted.
	 */
	int current_position;
	
	/**
	 * The order must match the button handlers: index 0 head, 1 chest, 2 arm, 3 legs.
	 */
	List<String> tableArray;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.armors_layout);
	
		listView=(ListView)findViewById(R.id.listView1);
		
		head_button=(Button)findViewById(R.id.btn_head);
		chest_button=(Button)findViewById(R.id.btn_chest);
		arm_button=(Button)findViewById(R.id.btn_arm);
		legs_button=(Button)findViewById(R.id.btn_legs);
		
		DATABASE_PATH = getApplicationContext().getFilesDir().getPath()
				+ "/" + DATABASE_NAME;
		
		/////////// ads /////////////////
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
		
		/////////////////////////////////
		
		current_position=0;
		
		tableArray=new ArrayList<String>();
		tableArray.add("armor_head");
		tableArray.add("armor_chest");
		tableArray.add("armor_arm");
		tableArray.add("armor_legs");
		
		// The head table is loaded first so title is filled before the adapter reads it.
		fillArmorsData(tableArray.get(current_position));
		
		listView.setAdapter(new CustomListAdapter());
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				
				Intent intent=new Intent(ArmorsActivity.this,ArmorsViewActivity.class);
				// The detail screen needs both values: the table to query and the name to match
				// within it.
				intent.putExtra("table_name", tableArray.get(current_position));
				intent.putExtra("title", title.get(position));
				startActivity(intent);
			}

		});
		
		setButtonBackgroundColor();
		
		head_button.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				current_position = 0;
				fillArmorsData(tableArray.get(current_position));
				// A new adapter makes the list redraw from the just-reloaded names.
				listView.setAdapter(new CustomListAdapter());
				setButtonBackgroundColor();
				
			}
		});
		
		chest_button.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				current_position = 1;
				fillArmorsData(tableArray.get(current_position));
				listView.setAdapter(new CustomListAdapter());
				setButtonBackgroundColor();
				
			}
		});
		
		arm_button.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				current_position = 2;
				fillArmorsData(tableArray.get(current_position));
				listView.setAdapter(new CustomListAdapter());
				setButtonBackgroundColor();
				
			}
		});
		
		legs_button.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				current_position = 3;
				fillArmorsData(tableArray.get(current_position));
				listView.setAdapter(new CustomListAdapter());
				setButtonBackgroundColor();
				
			}
		});
		
	}

	/**
	 * Resets all four buttons to the unselected colour, then highlights the one for
	 * current_position. A value outside 0 to 3 falls back to highlighting head.
	 */
	public void setButtonBackgroundColor()
	{
		head_button.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.unselected_color));
		chest_button.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.unselected_color));
		arm_button.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.unselected_color));
		legs_button.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.unselected_color));
		
		if(current_position==0)
		{
			head_button.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.selected_color));
						
		}
		else if(current_position==1)
		{
			chest_button.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.selected_color));
			
		}
		else if(current_position==2)
		{
			arm_button.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.selected_color));
			
		}
		else if(current_position==3)
		{
			legs_button.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.selected_color));
		}
		else
		{
			head_button.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.selected_color));
			
		}
		
		
	}
	public void fillArmorsData(String table_name) {
		
			try {

				// A new empty list is created before the database is opened. If the open or the
				// query throws, the list stays empty and the adapter shows no rows.
				title=new ArrayList<String>();

				myDataBase = SQLiteDatabase.openDatabase(DATABASE_PATH, null,
						SQLiteDatabase.OPEN_READWRITE);

				
				// Only the name column is requested, so getString(0) is the name.
				String columns[]={NAME};
				String orderBy = ID;
				// The table name goes into the query as given; here it always comes from
				// tableArray.
				Cursor c = myDataBase.query(table_name, columns, null, null, null,
						null, orderBy);

				c.moveToFirst();
				while (c.isAfterLast() == false) {
					
					title.add(c.getString(0));
					c.moveToNext();
				}

				c.close();
			} catch (Exception e) {
				
			} finally {
				// Closes the database whether or not the query failed.
				if (myDataBase != null) {
					myDataBase.close();
				}
			}
	}
	
	/**
	 * Adapter over the title list: getItem returns the name and getItemId returns the position.
	 */
	class CustomListAdapter extends BaseAdapter
	{

		public int getCount() {
			
			return title.size();
		}

		
		public Object getItem(int position) {
			
			return title.get(position);
		}

		
		public long getItemId(int position) {
			
			return position;
		}

		
		public View getView(int position, View convertView, ViewGroup parent) {
			
			
			 // Inflates list_item only when no recycled view is supplied.
			 if (convertView == null) {
	             LayoutInflater mInflater = (LayoutInflater)ArmorsActivity.this.getSystemService(Application.LAYOUT_INFLATER_SERVICE);
	             convertView = mInflater.inflate(R.layout.list_item, null);
	         	}

			 	TextView lblTextTitle=(TextView)convertView.findViewById(R.id.textView1);
			 
			 	lblTextTitle.setText(title.get(position));
			 	
	         return convertView;
		}
		
	}
}
