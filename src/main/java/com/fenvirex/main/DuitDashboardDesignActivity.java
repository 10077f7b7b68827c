/*
 * Dashboard screen: six buttons each open one feature screen, and an options menu offers entries
 * for the dashboard, logout, about and feedback. onCreate inflates the layout, looks up the
 * buttons and gives each one a click listener that builds an explicit Intent and starts its target
 * on top of this screen. None of these intents carry extras.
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

public class DuitDashboardDesignActivity extends Activity{
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ddashboard_layout);
		// Local variables only; each listener names its target class directly and uses none of
		// them.
		Button btn_attendance;
		Button btn_assessment;
		Button btn_helpline;
		Button btn_notice;
		Button btn_analysis;
		Button btn_timetable;
		
		// findViewById returns null for an id missing from ddashboard_layout, and
		// setOnClickListener below would then throw NullPointerException.
		btn_attendance = (Button)findViewById(R.id.btn_attendance);
		btn_assessment = (Button)findViewById(R.id.btn_assessment);
		btn_helpline = (Button)findViewById(R.id.btn_helpline);
		btn_notice = (Button)findViewById(R.id.btn_notices);
		btn_analysis = (Button) findViewById(R.id.btn_analysis);
		btn_timetable = (Button) findViewById(R.id.btn_timetable);
		
		// Opens DAttendanceMain with no extras, rather than DDotNetWebServiceAtt, which reads a
		// monthval extra that this intent does not carry.
		btn_attendance.setOnClickListener(new View.OnClickListener() {
 			
			@Override
			public void onClick(View view) {
				 
				// The application context only names the target component; startActivity is this
				// Activity's own, so no new-task flag is needed.
				Intent i = new Intent(DuitDashboardDesignActivity.this.getApplicationContext(),
		                DAttendanceMain.class);
				startActivity(i);
				
			}
		});
		
		// Opens DDotNetWebServiceAss directly with no extras.
		btn_assessment.setOnClickListener(new View.OnClickListener() {
 			
			@Override
			public void onClick(View view) {
				 
				Intent i = new Intent(DuitDashboardDesignActivity.this.getApplicationContext(),
						DDotNetWebServiceAss.class);
				startActivity(i);
				
			}
		});
		
		btn_helpline.setOnClickListener(new View.OnClickListener() {
 			
			@Override
			public void onClick(View view) {
				 
				Intent i = new Intent(DuitDashboardDesignActivity.this.getApplicationContext(),
		                listhelp.class);
				startActivity(i);
				
				
			}
		});
		
		
		btn_notice.setOnClickListener(new View.OnClickListener() {
 			
			@Override
			public void onClick(View view) {
				 
				Intent i = new Intent(DuitDashboardDesignActivity.this.getApplicationContext(),
		                NoticeActivity.class);
				startActivity(i);
				
				
			}
		});
		
		btn_analysis.setOnClickListener(new View.OnClickListener() {
 			
			@Override
			public void onClick(View view) {
				 
				Intent i = new Intent(DuitDashboardDesignActivity.this.getApplicationContext(),
		                AnalysisFinal.class);
				startActivity(i);
				
				
			}
		});
        
		btn_timetable.setOnClickListener(new View.OnClickListener() {
 			
			@Override
			public void onClick(View view) {
				 
				Intent i = new Intent(DuitDashboardDesignActivity.this.getApplicationContext(),
		                TimeTableActivity.class);
				startActivity(i);
				
			}
		});
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		
        case R.id.item1:
			// Starts a fresh dashboard even when this screen is already the dashboard, so each tap
			// adds another instance to the back stack.
			Intent i = new Intent(this,DuitDashboardDesignActivity.class);
			startActivity(i);
            return true;
       
        case R.id.item3:
        	
			   // Same logout sequence as the attendance screen: clear down to the login screen,
			   // then finish this one so Back cannot return here.
			   DUserFunctions logout = new DUserFunctions();
	    	  logout.logoutUser(getApplicationContext());
	    	  Intent login = new Intent(getApplicationContext(), DuitLogin.class);
	    	  login.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    	  startActivity(login);
	    	 
	    	  
	    	  finish();
	    	 
			return true;
		case R.id.item4:
			Intent intent4 = new Intent(this,Aboutus.class);
			startActivity(intent4);
			return true;
		case R.id.item5:
			Intent intent6 = new Intent(this,Feedback.class);
			startActivity(intent6);
			return true;
        default:
            // Items not handled above go to the default Activity handling.
            return super.onOptionsItemSelected(item);
		}
}

}
