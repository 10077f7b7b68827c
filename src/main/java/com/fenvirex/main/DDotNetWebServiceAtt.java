/*
 * Shows one student's attendance for one month, fetched from a SOAP service, and lets the user
 * save a screenshot of the screen. onCreate binds the row TextViews, reads the stored roll number
 * from the MyPrefs preferences and starts WSCall. WSCall's background step reads the month number
 * from the launching intent, turns it into a label and calls DWebserviceCall.getStudentAttendance.
 * onPostExecute runs on the UI thread and copies up to four result rows, plus the semester, into
 * the views. The fields rollNo, month and monthString are shared by onCreate, the background
 * thread and onPostExecute, so rollNo must be set before execute() is called.
 */
package com.fenvirex.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvirex.R;
import com.duitlogin.library.DUserFunctions;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class DDotNetWebServiceAtt extends Activity {

	/**
	 * Opened in onCreate; the only value read from it is the roll number.
	 */
	SharedPreferences sharedpreferences;
	public static final String MyPREFERENCES = "MyPrefs" ;
	/**
	 * Key of the stored roll number; when no entry exists the empty string is used, and that empty
	 * string is also what gets sent to the service.
	 */
	private static String KEY_ROLLNUMBER = "inputrollnumber";
	/**
	 * Each numbered group holds one row's subject name, attended count ("Obtn") and maximum;
	 * groups 1 to 4 are filled from result indexes 0 to 3.
	 */
	TextView subjectcode1;
	TextView marksobtained1;
	TextView maxmarks1;
	TextView subjectcode2;
	TextView marksobtained2;
	TextView maxmarks2;
	TextView subjectcode3;
	TextView marksobtained3;
	TextView maxmarks3;
	TextView subjectcode4;
	TextView marksobtained4;
	TextView maxmarks4;
	TextView subjectcode5;
	TextView marksobtained5;
	TextView maxmarks5;
	TextView rollno;
	TextView monthstring;
	TextView semester;
	String rollNo;
	/**
	 * Month number taken from the "monthval" extra; it is written on the background thread and
	 * sent to the service unchanged.
	 */
	int month;
	/**
	 * Label shown once loading ends; it starts as a single space, so a month with no case in the
	 * switch shows as blank.
	 */
	String monthString= " ";
	Button webserviceCallButton;
		
	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
		 	super.onCreate(savedInstanceState);
	        setContentView(R.layout.activity_attendance);
	        
	        subjectcode1 = (TextView) findViewById(R.id.attsubjectcode1);
	        marksobtained1 = (TextView) findViewById(R.id.attobtained1);
	        maxmarks1 = (TextView) findViewById(R.id.attmax1);
	        
	        subjectcode2 = (TextView) findViewById(R.id.attsubjectcode2);
	        marksobtained2 = (TextView) findViewById(R.id.attobtained2);
	        maxmarks2 = (TextView) findViewById(R.id.attmax2);
	        
	        subjectcode3 = (TextView) findViewById(R.id.attsubjectcode3);
	        marksobtained3 = (TextView) findViewById(R.id.attobtained3);
	        maxmarks3 = (TextView) findViewById(R.id.attmax3);
	        
	        
	        subjectcode4 = (TextView) findViewById(R.id.attsubjectcode4);
	        marksobtained4 = (TextView) findViewById(R.id.attobtained4);
	        maxmarks4 = (TextView) findViewById(R.id.attmax4);
	        
	        subjectcode5 = (TextView) findViewById(R.id.subjectcode5);
	        marksobtained5 = (TextView) findViewById(R.id.marksobtained5);
	        maxmarks5 = (TextView) findViewById(R.id.maxmarks5);
	        
	        rollno= (TextView) findViewById(R.id.Rollno);
	        
	        monthstring= (TextView) findViewById(R.id.monthstring);
	        semester= (TextView) findViewById(R.id.sem);
	       
	       
	        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

			// Read before execute() so that the background thread sees the value.
			rollNo = sharedpreferences.getString(KEY_ROLLNUMBER, "");
	        // Started after every view is bound, because onPostExecute writes into those views.
	        new WSCall().execute();
			
			   // Shown at once, whatever the service later returns.
			   rollno.setText(rollNo);
			   
			   findViewById(R.id.abtnsave).setOnClickListener(new View.OnClickListener() {
				   
					@Override
					public void onClick(View v) {

						// The first toast appears even when saving fails; only the second one
						// reports the result of saveBitmap.
						Bitmap bitmap = takeScreenshot();
						Toast.makeText(getApplicationContext(),
								"Screenshot captured..!", Toast.LENGTH_LONG)
								.show();
						Toast.makeText(getApplicationContext(),
								saveBitmap(bitmap) ? "Screenshot saved..!" : "Screenshot not saved..!", Toast.LENGTH_LONG)
								.show();
					}
				});
			  
	    }
	 
	 /**
	  * Gets the top view of the window and returns the bitmap from its drawing cache, so the image
	  * is what was last drawn; the cache is left enabled after the call.
	  */
	 public Bitmap takeScreenshot() {
			View rootView = findViewById(android.R.id.content).getRootView();
			rootView.setDrawingCacheEnabled(true);
			return rootView.getDrawingCache();
		}

		/**
		 * Writes the bitmap as a PNG into a DUIT folder under the public Pictures directory;
		 * returns true only when the stream was written and closed, and false (after logging) on
		 * any open or write error.
		 */
		public boolean saveBitmap(Bitmap bitmap) {
			String dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)+"/DUIT/";
			File newdir = new File(dir);
			// The result is not checked: if the folder cannot be created, the FileOutputStream
			// below throws FileNotFoundException and the method returns false.
			newdir.mkdirs();
	        // The name uses a two-digit month, day and year and a 12-hour clock with no AM/PM
	        // marker, so two saves in the same second, or twelve hours apart on the same day, get
	        // the same name and the later one overwrites the earlier.
	        CharSequence s  = DateFormat.format("MM-dd-yy hh-mm-ss", new Date().getTime());
			String file = dir + "Attendance"+s.toString()+".png";
			File newfile = new File(file);
			try {
				FileOutputStream fos = new FileOutputStream(newfile);
				// PNG is lossless, so the quality value of 100 is ignored.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
				fos.flush();
				fos.close();
				return true;
			} catch (FileNotFoundException e) {
				Log.e("GREC", e.getMessage(), e);
			} catch (IOException e) {
				Log.e("GREC", e.getMessage(), e);
			}
			return false;
		}
	 
	 /** Background Async Task to load the monthly attendance from the web service
	     * */

	    private class WSCall extends AsyncTask<String, String, ArrayList<HashMap<String, String>>> {
	    	/**
	    	 * Created in onPreExecute and dismissed in onPostExecute; cancelling it only closes
	    	 * the dialog, and the task keeps running.
	    	 */
	    	private ProgressDialog pDialog;
	        @Override
	        protected void onPreExecute() {
	            super.onPreExecute();
	            // Showing progress dialog
	            pDialog = new ProgressDialog(DDotNetWebServiceAtt.this);
	            pDialog.setMessage("Attendance  Loading ...");
	            pDialog.setIndeterminate(false);
	            pDialog.setCancelable(true);
	            pDialog.show();
	        }

	        @Override
	        protected ArrayList<HashMap<String, String>> doInBackground(String... args) {
	            
	            
	            DWebserviceCall  webService = new DWebserviceCall();
	            
	            Bundle bn = getIntent().getExtras();
			       // Bundle.getInt returns 0 when the key is absent; no case matches 0, so
			       // monthString keeps its previous value.
			       month = bn.getInt("monthval");
			        
			       // Maps the month number to its label, for example 9 gives "Sept"; numbers with
			       // no case leave monthString as it was.
			       switch (month)      
				   {
				   case 1: monthString="Jan";
				           break;
				
				   case 2: monthString="Feb";
				   			break;        
				
				   case 3: monthString="March";
				            break;
				   case 4: monthString="April";
			   				break; 
							
				   case 8: monthString="Aug";
				   			break; 
							
			       case 9: monthString="Sept";
				             break;
				   case 10: monthString="Oct";
				             break;
					   
				   case 11: monthString="Nov";
		             break;
				   }
			       
			       
	            // The result is one map per Data row with the keys Obtn, Maximum, Name and
	            // CourseSectionName; it is an empty list when the reply has no properties and null
	            // when the call or the parsing throws.
	            ArrayList<HashMap<String, String>> responseList = webService.getStudentAttendance("GetStudentCurrentMonthlyAtt",rollNo,month);
	             
	            return responseList;
	        }
	        
	        @Override
			protected void onPostExecute(ArrayList<HashMap<String, String>> responseList) {

	        	// Dismissed first so the dialog closes on every path below, including the error
	        	// paths.
	        	pDialog.dismiss();
	        	
	         	try {
		         		Log.i("AndroidExampleOutput","----"+ responseList);
				
		         		// Set before the empty check, so the month label appears even when there
		         		// is no data.
		         		monthstring.setText(monthString);
				
		         		// A null list throws NullPointerException here, which the general catch
		         		// turns into the error toast.
		         		if (responseList.isEmpty())
				        {
					        Toast.makeText(getBaseContext(),"Attendance not Uploaded !!", Toast.LENGTH_LONG).show();
				        }
				
				        else
				        {
				        	// Row 0 also carries the course section name, which is used for the
				        	// semester.
				        	if(responseList.get(0).containsKey("Name"))
				        	{
				        	subjectcode1.setText(responseList.get(0).get("Name").toString());
							maxmarks1.setText(responseList.get(0).get("Maximum").toString());
							marksobtained1.setText(responseList.get(0).get("Obtn").toString());
				        	}
				        	
				        	if(responseList.get(0).containsKey("CourseSectionName"))
				        	{
				        		String coursesectionname = responseList.get(0).get("CourseSectionName").toString();
						        String[] strArray = coursesectionname.split(" ");
						        // The semester is the second-to-last space-separated word, e.g.
						        // "BTech CSE 5 A" gives "5"; a one-word name gives index -1, and
						        // the resulting exception is swallowed by the
						        // IndexOutOfBoundsException catch.
						        semester.setText(strArray[strArray.length - 2]);
				        	}
				        	// When fewer than four rows come back, get throws
				        	// IndexOutOfBoundsException and filling stops with no message; earlier
				        	// rows stay filled and later rows keep their layout text.
				        	if(responseList.get(1).containsKey("Name"))
				        	{
							subjectcode2.setText(responseList.get(1).get("Name").toString());
							maxmarks2.setText(responseList.get(1).get("Maximum").toString());
							marksobtained2.setText(responseList.get(1).get("Obtn").toString());
				        	}
				        	if(responseList.get(2).containsKey("Name"))
				        	{
							subjectcode3.setText(responseList.get(2).get("Name").toString());
							maxmarks3.setText(responseList.get(2).get("Maximum").toString());
							marksobtained3.setText(responseList.get(2).get("Obtn").toString());
				        	}
				        	if(responseList.get(3).containsKey("Name"))
				        	{
							subjectcode4.setText(responseList.get(3).get("Name").toString());
							maxmarks4.setText(responseList.get(3).get("Maximum").toString());
							marksobtained4.setText(responseList.get(3).get("Obtn").toString());
				        	}
				        }
		   	} 
		   	catch(IndexOutOfBoundsException exception) 
		   	{

		   	} catch (Exception e) {
		   		
		   		// Reached on any other failure, such as a null list, or a row with Name but no
		   		// Maximum or Obtn, where get returns null and toString throws.
		   		Toast.makeText(getBaseContext(),"Some error.Try again later or contact Admin !!", Toast.LENGTH_LONG).show();
		   		Log.d(e.toString(), "hello print e");
		   		e.printStackTrace();
			}
	        }
	    }

	 
	 
	 /**
	  * Uses the same activity_main menu as the dashboard, so the item ids handled below match
	  * there too.
	  */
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
			// Starts a new dashboard on top of this screen; this screen stays on the back stack.
			Intent i = new Intent(this,DuitDashboardDesignActivity.class);
			startActivity(i);
            return true;
        case R.id.item3:
        	
			   // Logs out, then opens the login screen with CLEAR_TOP so that a login instance
			   // already in the task is reused and the activities above it are removed; finish()
			   // also closes this screen.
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
