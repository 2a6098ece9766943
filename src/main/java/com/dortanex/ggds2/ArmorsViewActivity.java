/*
 * Shows every stat of one armour piece. It reads the table_name and title extras from the
 * launching intent, queries that table for rows whose name equals title, and writes each column
 * into its matching TextView. findId must run before fillArmorsData, because it sets DATABASE_PATH
 * and the TextView fields the query loop writes to. A loaded banner ad gives the scroll view a
 * bottom margin.
 */
package com.dortanex.ggds2;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ArmorsViewActivity extends Activity{

	String DATABASE_PATH;
	String DATABASE_NAME = "gamerguideds2.sqlite";
	
	// ///// table common field///////////
	String ID = "id";
	String NAME = "name";
	/**
	 * Column names looked up with getColumnIndex, so column order does not matter, but each name
	 * must exist in the queried table. A missing name gives index -1, whose read throws and is
	 * caught, leaving the remaining views unset.
	 */
	String PHYSICAL_DEFENCE = "physical_defence";
	String STRIKE_DEFENCE = "strike_defence";
	String SLASH_DEFENCE = "slash_defence";
	String THRUST_DEFENCE = "thrust_defence";
	String MAGIC_DEFENCE = "magic_defence";
	String FIRE = "fire";
	String LIGHTENING = "lightening";
	String DARK = "dark";
	String POISE = "poise";
	String POISON = "poison";
	String BLEED = "bleed";
	String PETRIFY = "petrify";
	String CURSE = "curse";
	String DURABILITY = "durability";
	String WEIGHT = "weight";
	String SCALING = "scaling";
	String PREREQUISITE = "prerequisite";
	String REINFORCEMENT="reinforcement";
	String EFFECT="effect";
	String DW="dw";
	String PW="pw";
	String MW="mw";
	String TM="tm";
	String TD="td";
	String TDW="tdw";
	
	// /////////////////////////////////////
	SQLiteDatabase myDataBase;
	
	AdView adView;
	AdRequest adRequest;
	
	ScrollView scrollView;
	
	TextView name_tv,durability_tv,weight_tv,scaling_tv,physical_tv,strike_tv,slash_tv,thrust_tv,magic_tv;
	TextView fire_tv,lightening_tv,dark_tv,poise_tv,poison_tv,bleed_tv,petrify_tv,curse_tv,prerequisite_tv,reinforcement_tv;
	/**
	 * tmd_tv is filled from the TM column.
	 */
	TextView effect_tv,dw_tv,pw_tv,mw_tv,tmd_tv,td_tv,tdw_tv;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.armors_view_layout);
	
		scrollView=(ScrollView)findViewById(R.id.scrollView1);
		
		/////////////////// ads ///////////////////
		
		adView = (AdView) findViewById(R.id.adView);
      adView.setVisibility(View.VISIBLE);
      adRequest = new AdRequest.Builder()
              .addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
      adView.loadAd(adRequest);
      
      adView.setAdListener(new AdListener() {
			
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				
				// The scroll view keeps full size but gets a bottom margin from the dimension
				// resource, so the loaded banner does not cover its content.
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT); 
		        int marginBottom = (int) getApplicationContext().getResources().getDimension(R.dimen.banner_bottom_margin);   //set margin for different screen size according to resource from xml
		        params.setMargins(0, 0, 0, marginBottom);
		        scrollView.setLayoutParams(params);
		        
			}
		});
		
		/////////////////////////////////////////////
		
		Intent intent=getIntent();
		// ArmorsActivity always supplies both extras; getStringExtra returns null for a missing
		// one.
		String title=intent.getStringExtra("title");
		String table_name=intent.getStringExtra("table_name");
		
		// Must come before the query, which writes into the views found here.
		findId();
		fillArmorsData(table_name,title);
	}
	
	public void findId()
	{
		DATABASE_PATH = getApplicationContext().getFilesDir().getPath()
				+ "/" + DATABASE_NAME;
		
		
		name_tv=(TextView)findViewById(R.id.txt_name);
		durability_tv=(TextView)findViewById(R.id.txt_durability);
		weight_tv=(TextView)findViewById(R.id.txt_weight);
		scaling_tv=(TextView)findViewById(R.id.txt_scaling);
		physical_tv=(TextView)findViewById(R.id.txt_physical);
		strike_tv=(TextView)findViewById(R.id.txt_strike);
		slash_tv=(TextView)findViewById(R.id.txt_slash);
		thrust_tv=(TextView)findViewById(R.id.txt_thrust);
		magic_tv=(TextView)findViewById(R.id.txt_magic);
		fire_tv=(TextView)findViewById(R.id.txt_fire);
		lightening_tv=(TextView)findViewById(R.id.txt_lightening);
		dark_tv=(TextView)findViewById(R.id.txt_dark);
		poise_tv=(TextView)findViewById(R.id.txt_poise);
		poison_tv=(TextView)findViewById(R.id.txt_poison);
		bleed_tv=(TextView)findViewById(R.id.txt_bleed);
		petrify_tv=(TextView)findViewById(R.id.txt_petrify);
		curse_tv=(TextView)findViewById(R.id.txt_curse);
		prerequisite_tv=(TextView)findViewById(R.id.txt_prerequisite);
		reinforcement_tv=(TextView)findViewById(R.id.txt_reinforcement);
		effect_tv=(TextView)findViewById(R.id.txt_effect);
		dw_tv=(TextView)findViewById(R.id.txt_dw);
		pw_tv=(TextView)findViewById(R.id.txt_pw);
		mw_tv=(TextView)findViewById(R.id.txt_mw);
		tmd_tv=(TextView)findViewById(R.id.txt_tmd);
		td_tv=(TextView)findViewById(R.id.txt_td);
		tdw_tv=(TextView)findViewById(R.id.txt_tdw);
	}
	
	public void fillArmorsData(String table_name,String title) {
		
			try {

				myDataBase = SQLiteDatabase.openDatabase(DATABASE_PATH, null,
						SQLiteDatabase.OPEN_READWRITE);

				// The name is matched through a bound argument rather than joined into the SQL
				// text; only the table name is inserted directly.
				String whereClause = NAME + "=?";
				String orderBy = ID;
				Cursor c = myDataBase.query(table_name, null, whereClause, new String[] {title}, null,
						null, orderBy);

				c.moveToFirst();
				// If several rows share the name, each one overwrites the views, so the last in id
				// order is shown. With no match the views keep their layout text.
				while (c.isAfterLast() == false) {
					
					name_tv.setText(c.getString(c.getColumnIndex(NAME)));
					
					durability_tv.setText(c.getString(c.getColumnIndex(DURABILITY)));
					weight_tv.setText(c.getString(c.getColumnIndex(WEIGHT)));
					// Null values in scaling, prerequisite, effect and tdw are shown as n/a; nulls
					// in other columns are passed to setText unchanged.
					scaling_tv.setText(c.getString(c.getColumnIndex(SCALING))==null?"n/a":c.getString(c.getColumnIndex(SCALING)));
					physical_tv.setText(c.getString(c.getColumnIndex(PHYSICAL_DEFENCE)));
					strike_tv.setText(c.getString(c.getColumnIndex(STRIKE_DEFENCE)));
					slash_tv.setText(c.getString(c.getColumnIndex(SLASH_DEFENCE)));
					thrust_tv.setText(c.getString(c.getColumnIndex(THRUST_DEFENCE)));
					magic_tv.setText(c.getString(c.getColumnIndex(MAGIC_DEFENCE)));
					fire_tv.setText(c.getString(c.getColumnIndex(FIRE)));
					lightening_tv.setText(c.getString(c.getColumnIndex(LIGHTENING)));
					dark_tv.setText(c.getString(c.getColumnIndex(DARK)));
					poise_tv.setText(c.getString(c.getColumnIndex(POISE)));
					poison_tv.setText(c.getString(c.getColumnIndex(POISON)));
					bleed_tv.setText(c.getString(c.getColumnIndex(BLEED)));
					petrify_tv.setText(c.getString(c.getColumnIndex(PETRIFY)));
					curse_tv.setText(c.getString(c.getColumnIndex(CURSE)));
					prerequisite_tv.setText(c.getString(c.getColumnIndex(PREREQUISITE))==null?"n/a":c.getString(c.getColumnIndex(PREREQUISITE)));
					reinforcement_tv.setText(c.getString(c.getColumnIndex(REINFORCEMENT)));
					effect_tv.setText(c.getString(c.getColumnIndex(EFFECT))==null?"n/a":c.getString(c.getColumnIndex(EFFECT)));
					dw_tv.setText(c.getString(c.getColumnIndex(DW)));
					pw_tv.setText(c.getString(c.getColumnIndex(PW)));
					mw_tv.setText(c.getString(c.getColumnIndex(MW)));
					tmd_tv.setText(c.getString(c.getColumnIndex(TM)));
					td_tv.setText(c.getString(c.getColumnIndex(TD)));
					tdw_tv.setText(c.getString(c.getColumnIndex(TDW))==null?"n/a":c.getString(c.getColumnIndex(TDW)));
					
					
					c.moveToNext();
				}

				c.close();
			} catch (Exception e) {
				
			} finally {
				// Closes the database on both the success and the exception path.
				if (myDataBase != null) {
					myDataBase.close();
				}
			}
	}

	
}
