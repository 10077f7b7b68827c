/*
 * Offers a choice between attendance and assessment analysis. Each of the two buttons opens its
 * own analysis screen and tags the intent with an "action" string extra. The options menu gives
 * the same navigation and logout handling as the other screens.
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

public class AnalysisFinal extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.analysis_final);

		Button btn_attendance = (Button) findViewById(R.id.btn_aattendance);
		Button btn_assessment = (Button) findViewById(R.id.btn_aassessment);

		btn_attendance.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The intent is built from the application context rather than the activity, and
				// the "action" extra carries "att" for the attendance analysis screen.
				Intent i = new Intent(getApplicationContext(),DAnalysisAtt.class);
				i.putExtra("action","att");
				startActivity(i);

			}
		});
		btn_assessment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Mirrors the attendance button, sending "ass" as the action to the assessment
				// analysis screen.
				Intent i = new Intent(getApplicationContext(), DAnalysisAss.class);
				i.putExtra("action","ass");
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
            // Logout first calls logoutUser with the application context, then opens the login
            // screen, clears the activities above it and finishes this one.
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
