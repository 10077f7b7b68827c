/*
 * Shows the logged-in student's current assessment marks. onCreate binds the subject, marks and
 * heading views, reads the roll number saved under "inputrollnumber" in "MyPrefs", shows it and
 * starts a WSCall task. That task fetches rows from DWebserviceCall in the background, then fills
 * up to four subject rows and the semester on the UI thread. A save button captures the window as
 * a bitmap and writes it as a PNG under the public Pictures directory. The options menu repeats
 * the shared navigation and logout handling.
 */
package com.fenvirex.main;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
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

public class DDotNetWebServiceAss extends Activity{ 
	Button webserviceCallButton;
	/**
	 * Five subject rows, each made of name, obtained and maximum views; the task fills only rows
	 * one to four.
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
	TextView semester;
	SharedPreferences sharedpreferences;
	public static final String MyPREFERENCES = "MyPrefs";
	/**
	 * Set in onCreate before the task starts and read by doInBackground on the worker thread; it
	 * is an empty string when nothing was saved, and that empty string is still sent to the
	 * service.
	 */
	String rollNo;
	private static String KEY_ROLLNUMBER = "inputrollnumber";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_assessment);
	
		//field initialisations
		subjectcode1=(TextView)findViewById(R.id.subjectcode1);
		marksobtained1=(TextView)findViewById(R.id.marksobtained1);
		maxmarks1=(TextView)findViewById(R.id.maxmarks1);
		subjectcode2=(TextView)findViewById(R.id.subjectcode2);
		marksobtained2=(TextView)findViewById(R.id.marksobtained2);
		maxmarks2=(TextView)findViewById(R.id.maxmarks2);
		subjectcode3=(TextView)findViewById(R.id.subjectcode3);
		marksobtained3=(TextView)findViewById(R.id.marksobtained3);
		maxmarks3=(TextView)findViewById(R.id.maxmarks3);
		subjectcode4=(TextView)findViewById(R.id.subjectcode4);
		marksobtained4=(TextView)findViewById(R.id.marksobtained4);
		maxmarks4=(TextView)findViewById(R.id.maxmarks4);
		subjectcode5=(TextView)findViewById(R.id.subjectcode5);
		marksobtained5=(TextView)findViewById(R.id.marksobtained5);
		maxmarks5=(TextView)findViewById(R.id.maxmarks5);
		rollno = (TextView)findViewById(R.id.Rollno);
		semester=(TextView) findViewById(R.id.sem);
		
		
			// Taking Roll number from shared preferences
		sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
		rollNo = sharedpreferences.getString(KEY_ROLLNUMBER, "");
		rollno.setText(rollNo);
		
		// Start the web service call once the roll number is known
		StartAsyncTaskInParallel(new WSCall());
		
		//Save - Screen Shot and saved in Sd Card
		final View btnsave= findViewById(R.id.btnsave);
		btnsave.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
			
		    	Bitmap bitmap =takeScreenshot();
		        Toast.makeText(getApplicationContext(), "Screenshot captured..!",Toast.LENGTH_LONG).show();

		        // saveBitmap runs inside this toast call, so the file is written before the second
		        // toast reports the result; the first toast appears either way.
		        Toast.makeText(getApplicationContext(), saveBitmap(bitmap) ? "Screenshot saved..!" : "Screenshot not saved..!",Toast.LENGTH_LONG).show();

				
			
			}
		});
		
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void StartAsyncTaskInParallel(WSCall task) {
	    // From Honeycomb on, AsyncTask runs tasks one at a time by default, so the thread pool
	    // executor lets this task run alongside others.
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
	        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
	    else
	        task.execute(new String[0]);
	}
	public Bitmap takeScreenshot()
	{
	    View rootView = findViewById(android.R.id.content).getRootView();
	    // The drawing cache must be enabled for getDrawingCache to return a bitmap of the root
	    // view; it is left enabled afterwards.
	    rootView.setDrawingCacheEnabled(true);
	    return rootView.getDrawingCache();
	}

	public boolean saveBitmap(Bitmap bitmap)
	{
		// Pictures/DUIT/ on public external storage; the result of mkdirs is ignored, so a
		// directory that cannot be made surfaces as the FileNotFoundException below.
		String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)+"/DUIT/";

		File newdir = new File(path);
		newdir.mkdirs();  //To create directory
		CharSequence s  = DateFormat.format("MM-dd-yy hh-mm-ss", new Date().getTime());
		// The name is "Assessment" plus the month-day-year and 12-hour time joined by hyphens,
		// then ".png".
		String filepath = path+"Assessment"+s.toString()+".png";
		File newfile = new File(filepath);   //To make a file
		try
		{
	        FileOutputStream fos = new FileOutputStream(newfile);
	        bitmap.compress(Bitmap.CompressFormat.PNG,100,fos);
	        fos.flush();
	        fos.close();
	        return true;
	    }
	    catch (FileNotFoundException e)
	    {
	        Log.e("GREC", e.getMessage(), e);
	    }
	    catch (IOException e)
	    {
	        Log.e("GREC", e.getMessage(), e);
	    }
	    // Either I/O failure is logged under the tag GREC and reported as false.
	    return false;
	}	

	// Async call
	private class WSCall extends AsyncTask<String, String, ArrayList<HashMap<String, String>>> {
		/**
		 * Shown in onPreExecute and dismissed first in onPostExecute; it is cancelable, but
		 * cancelling it does not stop the task.
		 */
		private ProgressDialog pDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Log.i("@@@@@@@@attendance@@@@@@","hellooooopre");
			pDialog = new ProgressDialog(DDotNetWebServiceAss.this);
			pDialog.setMessage("Assesment  Loading ...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();

		}

		@Override
		protected ArrayList<HashMap<String, String>> doInBackground(
				String... args) {
			
			Log.i("@@@@@@@@attendance@@@@@@","hellooooodoin");

			DWebserviceCall webService = new DWebserviceCall();
			// Queries the service operation GetStudentCurrentAssDetailed for this roll number and
			// hands the list unchanged to onPostExecute.
			ArrayList<HashMap<String, String>> responseList =  webService.getStudentAssessment("GetStudentCurrentAssDetailed",rollNo);
			Log.i("@@@@@@@@attendance@@@@@@","hellooooo");

			return responseList;
		

		}

		@Override
		protected void onPostExecute(ArrayList<HashMap<String, String>> responseList) {
			pDialog.dismiss();
			try {
				Log.i("AndroidExampleOutput", "----" + responseList);
				// A null list throws here and lands in the general catch, which shows the error
				// toast.
				if (responseList.isEmpty())
				{
					Toast.makeText(getBaseContext(), "Assessment not Uploaded !!",Toast.LENGTH_LONG).show();
				}
				else
				{
					
				  // Each row needs SubjectName, totalscale and FinalMarks together; a missing
				  // totalscale or FinalMarks throws NullPointerException into the general catch.
				  if (responseList.get(0).containsKey("SubjectName"))
				  {
					  subjectcode1.setText(responseList.get(0).get("SubjectName").toString());
					  maxmarks1.setText(responseList.get(0).get("totalscale").toString());
					  marksobtained1.setText(responseList.get(0).get("FinalMarks").toString());
					  
				  }
				  if (responseList.get(0).containsKey("CourseSectionName"))
				  {
					String name = responseList.get(0).get("CourseSectionName").toString();
					String[] words = name.split(" ");
					
					// Takes the second-to-last word of the section name: "CSE Sem 5 A" gives "5".
					// With fewer than two words the index is negative, and the first catch
					// swallows the exception.
					semester.setText(words[words.length-2]);
				  }
				  if (responseList.get(1).containsKey("SubjectName"))
				  {
					  subjectcode2.setText(responseList.get(1).get("SubjectName").toString());
					  maxmarks2.setText(responseList.get(1).get("totalscale").toString());
					  marksobtained2.setText(responseList.get(1).get("FinalMarks").toString());
				  }
				  if (responseList.get(2).containsKey("SubjectName"))
				  {
					  subjectcode3.setText(responseList.get(2).get("SubjectName").toString());
					  maxmarks3.setText(responseList.get(2).get("totalscale").toString());
					  marksobtained3.setText(responseList.get(2).get("FinalMarks").toString());
				  }
				  // With fewer than four rows, get throws IndexOutOfBoundsException, the first
				  // catch silently ends the filling, and later rows keep their earlier text; rows
				  // past the fourth are never shown.
				  if (responseList.get(3).containsKey("SubjectName"))
				  {
					  subjectcode4.setText(responseList.get(3).get("SubjectName").toString());
					  maxmarks4.setText(responseList.get(3).get("totalscale").toString());
					  marksobtained4.setText(responseList.get(3).get("FinalMarks").toString());
				  }
				}
					
			} catch(IndexOutOfBoundsException ae)
			{
			}catch (Exception e)
			{
				Toast.makeText(getBaseContext(), "Some error.Try again later or contact Admin !!",Toast.LENGTH_LONG).show();
				e.printStackTrace();
			}

		}
	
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
            // logoutUser runs before the login screen opens with CLEAR_TOP and this screen
            // finishes.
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
