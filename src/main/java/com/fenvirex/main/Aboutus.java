/*
 * Shows the about screen from its layout and offers the shared options menu, whose items open the
 * dashboard, this screen or the feedback screen, or log the user out and return to login.
 */
package com.fenvirex.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.fenvirex.R;
import com.duitlogin.library.DUserFunctions;

public class Aboutus extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutus);

	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.item1:
			Intent intent = new Intent(this,DuitDashboardDesignActivity.class);
			startActivity(intent);
			break;
		
		case R.id.item4:
			Intent intent1 = new Intent(this,Aboutus.class);
			startActivity(intent1);
			break;
		case R.id.item5:
			Intent intent2 = new Intent(this,Feedback.class);
			startActivity(intent2);
			break;
		case R.id.item3:
			DUserFunctions userFunctions = new DUserFunctions();
            userFunctions.logoutUser(getApplicationContext());
            Intent login = new Intent(getApplicationContext(), DuitLogin.class);
            // CLEAR_TOP removes activities stacked above an existing login screen, and finish()
            // drops this one, so Back does not return here after logout.
            login.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(login);
            // Closing current screen
            finish();
            break;
		default:
			// Ids not listed go to the superclass; each handled item ends at the final return
			// true.
			return super.onOptionsItemSelected(item);

		}
		return true;
		
	}
}
