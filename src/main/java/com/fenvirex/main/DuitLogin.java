/*
 * Validates the typed roll number, saves it to the MyPrefs preferences and opens the dashboard;
 * the preference is the only login state, and no service is called here.
 */
package com.fenvirex.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvirex.R;

/**
 * Launcher screen. Stores the roll number where the attendance and assessment screens read it,
 * then opens the dashboard.
 */
public class DuitLogin extends Activity {

	SharedPreferences sharedpreferences;
	public static final String MyPREFERENCES = "MyPrefs";
	/**
	 * Must match the key that AnalysisDemo reads and DUserFunctions removes.
	 */
	private static String KEY_ROLLNUMBER = "inputrollnumber";
	EditText inputRollNumber;
	TextView loginErrorMsg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		inputRollNumber = (EditText) findViewById(R.id.rollnumber);
		loginErrorMsg = (TextView) findViewById(R.id.loginErrorMsg);
		sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

		findViewById(R.id.loginbutton).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Surrounding spaces are dropped, so a field of only spaces counts as empty.
				String rollNo = inputRollNumber.getText().toString().trim();
				if (rollNo.length() == 0) {
					loginErrorMsg.setText("Enter your roll number");
					return;
				}
				// Clears a message left by an earlier empty attempt.
				loginErrorMsg.setText("");
				// commit writes before the dashboard starts, so screens opened from it read the
				// new number.
				sharedpreferences.edit().putString(KEY_ROLLNUMBER, rollNo).commit();
				Intent i = new Intent(getApplicationContext(), DuitDashboardDesignActivity.class);
				startActivity(i);
			}
		});
	}
}
