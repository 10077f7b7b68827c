/*
 * Lets the user pick a month of attendance to view. Each of eight month buttons, August to
 * November and January to April, starts the attendance web-service screen with that month's
 * calendar number as an int extra named "monthval". The listeners differ only in that number, so
 * adding a month means another button id and a listener with its number. The options menu repeats
 * the shared navigation and logout handling.
 */
package com.fenvirex.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.fenvirex.R;
import com.duitlogin.library.DUserFunctions;

public class DAttendanceMain extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_attendancemain);

		Button btn_aug = (Button) findViewById(R.id.aug);
		btn_aug.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(getApplicationContext(),DDotNetWebServiceAtt.class);
				// August sends 8. The value goes in through putExtra(String, int), so the receiver
				// has to read it as an int, for example with getIntExtra, not as a string.
				i.putExtra("monthval", 8);
				startActivity(i);

			}
		});
		
		Button btn_sept = (Button) findViewById(R.id.sept);
		btn_sept.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(getApplicationContext(),DDotNetWebServiceAtt.class);
				i.putExtra("monthval", 9);
				startActivity(i);

			}
		});
		
		Button btn_oct = (Button) findViewById(R.id.oct);
		btn_oct.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(getApplicationContext(),DDotNetWebServiceAtt.class);
				i.putExtra("monthval", 10);
				startActivity(i);

			}
		});
		
		Button btn_nov = (Button) findViewById(R.id.nov);
		btn_nov.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(getApplicationContext(),DDotNetWebServiceAtt.class);
				i.putExtra("monthval", 11);
				startActivity(i);

			}
		});
		Button btn_jan = (Button) findViewById(R.id.jan);
		btn_jan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(getApplicationContext(),DDotNetWebServiceAtt.class);
				// January restarts the numbering at 1, so the values sent run 8, 9, 10, 11 and
				// then 1, 2, 3, 4; there is no December button, so the values jump from 11 to 1.
				i.putExtra("monthval", 1);
				startActivity(i);

			}
		});
		Button btn_feb = (Button) findViewById(R.id.feb);
		btn_feb.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(getApplicationContext(),DDotNetWebServiceAtt.class);
				i.putExtra("monthval", 2);
				startActivity(i);

			}
		});
		Button btn_march = (Button) findViewById(R.id.march);
		btn_march.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(getApplicationContext(),DDotNetWebServiceAtt.class);
				i.putExtra("monthval", 3);
				startActivity(i);

			}
		});
		Button btn_april = (Button) findViewById(R.id.april);
		btn_april.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(getApplicationContext(),DDotNetWebServiceAtt.class);
				i.putExtra("monthval", 4);
				// April sends 4, the last month offered.
				startActivity(i);

			}
		});
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returns true once a listed item has started its screen; other ids fall through to the
		// superclass.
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
            // logoutUser is called with the application context before the login screen opens with
            // CLEAR_TOP; finish() then closes this month list.
            userFunctions.logoutUser(getApplicationContext());
            Intent login = new Intent(getApplicationContext(), DuitLogin.class);
            login.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(login);
            // Closing current screen
            finish();
            break;
		default:
			return super.onOptionsItemSelected(item);

		}
		return true;
		
	}
}
