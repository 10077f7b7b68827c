/*
 * Lists the attendance analysis periods. The julynov button opens the analysis demo screen, while
 * the janapril button only shows a "Not Uploaded.." toast. The options menu gives the shared
 * navigation and logout.
 */
package com.fenvirex.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.fenvirex.R;
import com.duitlogin.library.DUserFunctions;

public class DAnalysisAtt extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_analysisatt);

//Analysis for attendance
		
		Button btn_julynov=(Button) findViewById(R.id.julynov);
		btn_julynov.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				
				
				// No extras are attached, so the demo screen gets no period or roll number from
				// here.
				Intent i = new Intent(getApplicationContext(), AnalysisDemo.class);
				startActivity(i);
			}
		});

		Button btn_janapril=(Button) findViewById(R.id.janapril);
		btn_janapril.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) 
			{
				// No screen opens for this period; the toast is the only response.
				Toast.makeText(getApplicationContext(), "Not Uploaded..",Toast.LENGTH_LONG).show();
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
		// Each handled item starts its screen and reaches the final return true, marking the
		// selection consumed; other ids go to the superclass.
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
            // logoutUser runs before the login screen starts, and finish() then removes this
            // screen from the back stack.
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
