/*
 * Hosts the app's screens inside a drawer layout: a list of menu names fills the side menu, and
 * tapping an entry swaps the fragment shown in content_frame by the entry's position. The
 * fragments shown here set up their own toolbar and drawer toggle against this activity's
 * drawer_layout.
 */
package com.vellerex.ngpillai.Activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.vellerex.ngpillai.Fragment.FragmentCargoShedPayment;
import com.vellerex.ngpillai.Fragment.FragmentClearanceEntry;
import com.vellerex.ngpillai.Fragment.FragmentCustomerActivity;
import com.vellerex.ngpillai.Fragment.FragmentTrack;
import com.vellerex.ngpillai.R;

/*
 * Home screen after login: a side menu (drawer_layout) whose items open
 * each screen in content_frame. Track shows first.
 * */

public class HomeActivity extends AppCompatActivity {

    /**
     * Kept so open_screen can close the side menu after every switch.
     */
    private DrawerLayout drawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        drawer = findViewById(R.id.drawer_layout);
        ListView menuList = findViewById(R.id.menu_list);
        menuList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.menu_items)));

        // on click a menu item open its screen
        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                open_screen(position);
            }
        });

        // The bundle is null only on first creation; after re-creation the fragment manager
        // restores the fragment that was shown, and opening position 0 again would replace it.
        if(savedInstanceState == null)
        {
            open_screen(0);
        }
    }

    // positions follow the menu_items array
    private void open_screen(int position) {
        Fragment fragment;
        // Any position not listed, 0 included, falls to the default. For example, position 3 opens
        // the cargo shed payment screen, and a fifth menu entry (position 4) would open Track.
        switch (position) {
            case 1:
                fragment = new FragmentClearanceEntry();
                break;
            case 2:
                fragment = new FragmentCustomerActivity();
                break;
            case 3:
                fragment = new FragmentCargoShedPayment();
                break;
            default:
                fragment = new FragmentTrack();
        }
        // replace removes whatever fragment content_frame held; commit schedules the change rather
        // than running it at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
        drawer.closeDrawer(GravityCompat.START);
    }
}
