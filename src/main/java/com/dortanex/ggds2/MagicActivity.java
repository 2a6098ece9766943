/*
 * Shows the spells of one of four categories, chosen with four buttons, each row carrying an icon
 * and a name, with a banner ad below. The selected index in current_position, the visible names in
 * title and the per-row keys in web_url are shared state. Each button handler sets the index,
 * replaces both lists, installs a fresh adapter and recolours the buttons. A row tap opens
 * WebActivity with the category name from titleArray and that row's key. The adapter also uses the
 * same key as a drawable name for the row icon. onCreate starts on Sorcery.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class MagicActivity extends Activity{

    ListView listView;
    /**
     * Names of the rows for the current category; each button handler replaces the whole list
     * rather than editing it.
     */
    List <String> title;
    /**
     * Per-row keys, parallel to title: one key names both the page opened on tap and the row's
     * drawable.
     */
    List <String> web_url;
    /**
     * Category buttons; after setButtonBackgroundColor runs, only one of them has the selected
     * colour.
     */
    Button sorcery_button;
    Button pyromancy_button;
    Button miracle_button;
    Button hex_button;
    /**
     * Selected category: 0 Sorcery, 1 Pyromancy, 2 Miracle, 3 Hex, in the same order as
     * titleArray. It drives both the button highlight and the title sent to WebActivity.
     */
    int current_position;
    /**
     * Category names sent as the "title" extra, looked up by current_position, so their order must
     * match the index values set by the button handlers.
     */
    List <String> titleArray;
    AdView adView;
    AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.magic_layout);
        listView = (ListView) findViewById(R.id.listView1);
        sorcery_button = (Button)findViewById(R.id.btn_sorcery);
        pyromancy_button = (Button)findViewById(R.id.btn_pyromancy);
        miracle_button = (Button)findViewById(R.id.btn_miracle);
        hex_button = (Button)findViewById(R.id.btn_hex);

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

                // getDimension returns pixels for the device's density, and the cast drops any
                // fraction.
                int bottom_margin = (int)getApplicationContext().getResources().getDimension(R.dimen.banner_bottom_margin);

                params.setMargins(0, 0, 0, bottom_margin);
                listView.setLayoutParams(params);
            }
        });

        // Starts on Sorcery; the lists filled below are the Sorcery lists, so the index, contents
        // and first highlight agree before the first draw.
        current_position = 0;

        titleArray = new ArrayList<String>();
        titleArray.add("Sorcery");
        titleArray.add("Pyromancy");
        titleArray.add("Miracle");
        titleArray.add("Hex");

        // These initial contents repeat the Sorcery handler's lists; changing one copy without the
        // other makes the first screen differ from a later tap on Sorcery.
        title = new ArrayList<>();
        title.add("Soul Arrow");
        title.add("Great Soul Arrow");
        title.add("Heavy Soul Arrow");
        title.add("Great Heavy Soul Arrow");
        title.add("Homing Soul Arrow");
        title.add("Heavy Homing Soul Arrow");
        title.add("Homing Soul Mass");
        title.add("Homing Crystal Soul Mass");
        title.add("Soul Spear");
        title.add("Crystal Soul Spear");
        title.add("Shockwave");
        title.add("Soul Spear Barrage");
        title.add("Soul Shower");
        title.add("Soul Greatsword");
        title.add("Soul Vortex");
        title.add("Soul Bolt");
        title.add("Soul Geyser");
        title.add("Magic Weapon");
        title.add("Great Magic Weapon");
        title.add("Crystal Magic Weapon");
        title.add("Strong Magic Shield");
        title.add("Yearn");
        title.add("Hush");
        title.add("Fall Control");
        title.add("Hidden Weapon");
        title.add("Repair");
        title.add("Cast Light");
        title.add("Chameleon");
        title.add("Unleash Magic");


        // 29 keys, sp1 to sp29, one for each name above in the same order.
        web_url = new ArrayList<>();
        web_url.add("sp1");
        web_url.add("sp2");
        web_url.add("sp3");
        web_url.add("sp4");
        web_url.add("sp5");
        web_url.add("sp6");
        web_url.add("sp7");
        web_url.add("sp8");
        web_url.add("sp9");
        web_url.add("sp10");
        web_url.add("sp11");
        web_url.add("sp12");
        web_url.add("sp13");
        web_url.add("sp14");
        web_url.add("sp15");
        web_url.add("sp16");
        web_url.add("sp17");
        web_url.add("sp18");
        web_url.add("sp19");
        web_url.add("sp20");
        web_url.add("sp21");
        web_url.add("sp22");
        web_url.add("sp23");
        web_url.add("sp24");
        web_url.add("sp25");
        web_url.add("sp26");
        web_url.add("sp27");
        web_url.add("sp28");
        web_url.add("sp29");


        // The adapter reads the title and web_url fields on every call, so it always sees
        // whichever lists are current.
        listView.setAdapter(new CustomListAdapter());

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MagicActivity.this, WebActivity.class);
                // Example: after the Pyromancy button sets current_position to 1, tapping "Fire
                // Orb" at position 1 sends title "Pyromancy" and key "sp31".
                intent.putExtra("title", titleArray.get(current_position));
                // web_url is read at tap time, so after a category switch the key comes from the
                // new list.
                intent.putExtra("web_url", web_url.get(position));
                startActivity(intent);

            }
        });

        // Highlights Sorcery because current_position is 0; it relies on the four buttons found
        // above.
        setButtonBackgroundColor();

        sorcery_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every handler follows the same order: set the index, rebuild both lists with
                // equal lengths, install a new adapter, then recolour the buttons.
                current_position = 0;
                title = new ArrayList<>();
                title.add("Soul Arrow");
                title.add("Great Soul Arrow");
                title.add("Heavy Soul Arrow");
                title.add("Great Heavy Soul Arrow");
                title.add("Homing Soul Arrow");
                title.add("Heavy Homing Soul Arrow");
                title.add("Homing Soul Mass");
                title.add("Homing Crystal Soul Mass");
                title.add("Soul Spear");
                title.add("Crystal Soul Spear");
                title.add("Shockwave");
                title.add("Soul Spear Barrage");
                title.add("Soul Shower");
                title.add("Soul Greatsword");
                title.add("Soul Vortex");
                title.add("Soul Bolt");
                title.add("Soul Geyser");
                title.add("Magic Weapon");
                title.add("Great Magic Weapon");
                title.add("Crystal Magic Weapon");
                title.add("Strong Magic Shield");
                title.add("Yearn");
                title.add("Hush");
                title.add("Fall Control");
                title.add("Hidden Weapon");
                title.add("Repair");
                title.add("Cast Light");
                title.add("Chameleon");
                title.add("Unleash Magic");


                web_url = new ArrayList<>();
                web_url.add("sp1");
                web_url.add("sp2");
                web_url.add("sp3");
                web_url.add("sp4");
                web_url.add("sp5");
                web_url.add("sp6");
                web_url.add("sp7");
                web_url.add("sp8");
                web_url.add("sp9");
                web_url.add("sp10");
                web_url.add("sp11");
                web_url.add("sp12");
                web_url.add("sp13");
                web_url.add("sp14");
                web_url.add("sp15");
                web_url.add("sp16");
                web_url.add("sp17");
                web_url.add("sp18");
                web_url.add("sp19");
                web_url.add("sp20");
                web_url.add("sp21");
                web_url.add("sp22");
                web_url.add("sp23");
                web_url.add("sp24");
                web_url.add("sp25");
                web_url.add("sp26");
                web_url.add("sp27");
                web_url.add("sp28");
                web_url.add("sp29");
                // Setting a new adapter makes the ListView rebuild its rows from the replaced
                // lists.
                listView.setAdapter(new CustomListAdapter());

                // Recolours after current_position has changed, so the new category's button is
                // the one highlighted.
                setButtonBackgroundColor();
            }
        });

        pyromancy_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pyromancy has 21 names with keys sp30 to sp50, continuing after Sorcery's sp29.
                current_position = 1;
                title = new ArrayList<>();

                title.add("Fireball");
                title.add("Fire Orb");
                title.add("Great Fireball");
                title.add("Great Chaos Fireball");
                title.add("Firestorm");
                title.add("Fire Tempest");
                title.add("Chaos Storm");
                title.add("Combustion");
                title.add("Great Combustion");
                title.add("Fire Whip");
                title.add("Poison Mist");
                title.add("Toxic Mist");
                title.add("Acid Surge");
                title.add("Lingering Flame");
                title.add("Flame Swathe");
                title.add("Forbidden Sun");
                title.add("Flame Weapon");
                title.add("Flash Sweat");
                title.add("Iron Flesh");
                title.add("Warmth");
                title.add("Immolation");


                web_url = new ArrayList<>();
                web_url.add("sp30");
                web_url.add("sp31");
                web_url.add("sp32");
                web_url.add("sp33");
                web_url.add("sp34");
                web_url.add("sp35");
                web_url.add("sp36");
                web_url.add("sp37");
                web_url.add("sp38");
                web_url.add("sp39");
                web_url.add("sp40");
                web_url.add("sp41");
                web_url.add("sp42");
                web_url.add("sp43");
                web_url.add("sp44");
                web_url.add("sp45");
                web_url.add("sp46");
                web_url.add("sp47");
                web_url.add("sp48");
                web_url.add("sp49");
                web_url.add("sp50");

                listView.setAdapter(new CustomListAdapter());
                setButtonBackgroundColor();
            }
        });

        miracle_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Miracle has 26 names with keys sp51 to sp76.
                current_position = 2;
                title = new ArrayList<>();

                title.add("Heal");
                title.add("Med Heal");
                title.add("Great Heal Excerpt");
                title.add("Great Heal");
                title.add("Soothing Sunlight");
                title.add("Replenishment");
                title.add("Resplendent Life");
                title.add("Bountiful Sunlight");
                title.add("Caressing Prayer");
                title.add("Force");
                title.add("Wrath of The Gods");
                title.add("Emit Force");
                title.add("Heavenly Thunder");
                title.add("Lightning Spear");
                title.add("Great Lightning Spear");
                title.add("Sunlight Spear");
                title.add("Soul Appease");
                title.add("Blinding Bolt");
                title.add("Magic Barrier");
                title.add("Great Magic Barrier");
                title.add("Homeward");
                title.add("Guidance");
                title.add("Sacred Oath");
                title.add("Unveil");
                title.add("Perseverance");
                title.add("Sunlight Blade");


                web_url = new ArrayList<>();
                web_url.add("sp51");
                web_url.add("sp52");
                web_url.add("sp53");
                web_url.add("sp54");
                web_url.add("sp55");
                web_url.add("sp56");
                web_url.add("sp57");
                web_url.add("sp58");
                web_url.add("sp59");
                web_url.add("sp60");
                web_url.add("sp61");
                web_url.add("sp62");
                web_url.add("sp63");
                web_url.add("sp64");
                web_url.add("sp65");
                web_url.add("sp66");
                web_url.add("sp67");
                web_url.add("sp68");
                web_url.add("sp69");
                web_url.add("sp70");
                web_url.add("sp71");
                web_url.add("sp72");
                web_url.add("sp73");
                web_url.add("sp74");
                web_url.add("sp75");
                web_url.add("sp76");

                listView.setAdapter(new CustomListAdapter());
                setButtonBackgroundColor();
            }
        });

        hex_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hex has 19 names with keys sp77 to sp95, so across the four categories the keys
                // run from sp1 to sp95 without gaps.
                current_position = 3;
                title = new ArrayList<>();

                title.add("Dark Orb");
                title.add("Dark Hail");
                title.add("Dark Fog");
                title.add("Affinity");
                title.add("Dead Again");
                title.add("Dark Weapon");
                title.add("Whisper of Despair");
                title.add("Repel");
                title.add("Twisted Barricade");
                title.add("Numbness");
                title.add("Scraps of Life");
                title.add("Darkstorm");
                title.add("Resonant Soul");
                title.add("Creat Resonant Soul");
                title.add("Climax");
                title.add("Resonant Flesh");
                title.add("Resonant Weapon");
                title.add("Lifedrain Patch");
                title.add("Profound Still");

                web_url = new ArrayList<>();
                web_url.add("sp77");
                web_url.add("sp78");
                web_url.add("sp79");
                web_url.add("sp80");
                web_url.add("sp81");
                web_url.add("sp82");
                web_url.add("sp83");
                web_url.add("sp84");
                web_url.add("sp85");
                web_url.add("sp86");
                web_url.add("sp87");
                web_url.add("sp88");
                web_url.add("sp89");
                web_url.add("sp90");
                web_url.add("sp91");
                web_url.add("sp92");
                web_url.add("sp93");
                web_url.add("sp94");
                web_url.add("sp95");

                listView.setAdapter(new CustomListAdapter());
                setButtonBackgroundColor();
            }
        });

    }

    /**
     * Paints all four buttons with the unselected colour first, so the previous selection is
     * cleared, then paints the one matching current_position.
     */
    public void setButtonBackgroundColor() {
        sorcery_button.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.unselected_color));
        pyromancy_button.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.unselected_color));
        miracle_button.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.unselected_color));
        hex_button.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.unselected_color));

        // Example: after the Miracle handler sets 2, only miracle_button ends with the selected
        // colour; any value outside 0 to 3 falls through to Sorcery.
        if(current_position == 0)
            sorcery_button.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.selected_color));
        else if(current_position == 1)
            pyromancy_button.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.selected_color));
        else if(current_position == 2)
            miracle_button.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.selected_color));
        else if(current_position == 3)
            hex_button.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.selected_color));
        else
            sorcery_button.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.selected_color));

    }

    class CustomListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The row count follows title, so every position below it must also exist in web_url,
            // which getView reads for the icon.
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

            // A row is inflated from achievement_item only when there is none to recycle.
            if (convertView == null) {

                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.achievement_item, null);
            }

            // Each entry's icon is the drawable named after its page key
            ImageView imageView = (ImageView) convertView.findViewById(R.id.img_achievement);
            String image_name = web_url.get(position);
            // getIdentifier looks up a drawable by name in this package at run time and returns 0
            // when none matches; for example, the row with key sp31 shows the drawable named sp31.
            int image_resid = getApplicationContext().getResources().getIdentifier(image_name , "drawable", getApplicationContext().getPackageName());
            imageView.setImageResource(image_resid);

            TextView lblTextTitle = (TextView) convertView.findViewById(R.id.txt_achiev_title);
            // Both icon and text are set on every call because a recycled row still holds the
            // previous row's values.
            lblTextTitle.setText(title.get(position));


            return convertView;
        }
    }

}
