/*
 * Charts a term's attendance as four progress bars. onCreate reads the stored roll number and
 * starts a background task that, for each month, totals the service rows' Maximum and Obtn columns
 * into a percentage; back on the UI thread each bar is set, or a toast is shown if any fetch
 * failed.
 */
package com.fenvirex.main;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.fenvirex.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Attendance chart for the July-November term: a bar per month, the lectures attended over the
 * maximum, each summed over the month's subjects. Carries the options menu of Aboutus.
 */
public class AnalysisDemo extends Aboutus {
	/**
	 * MONTHS[i] is drawn on BARS[i], so both arrays must keep the same length and order.
	 */
	private static final int[] MONTHS = {8, 9, 10, 11};
	private static final int[] BARS = {R.id.aug, R.id.sept, R.id.oct, R.id.nov};
	String rollNo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_analysis);

		rollNo = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
				.getString("inputrollnumber", "");
		new ChartCall().execute();
	}

	/**
	 * Fetches each month's attendance off the UI thread and gives its percentage, or null if a fetch
	 * fails.
	 */
	private class ChartCall extends AsyncTask<String, String, int[]> {

		@Override
		protected int[] doInBackground(String... args) {
			DWebserviceCall webService = new DWebserviceCall();
			int[] percent = new int[MONTHS.length];
			for (int i = 0; i < MONTHS.length; i++) {
				ArrayList<HashMap<String, String>> rows = webService.getStudentAttendance("GetStudentCurrentMonthlyAtt", rollNo, MONTHS[i]);
				if (rows == null) {
					// One failed month abandons the whole chart; no bar is set.
					return null;
				}
				double maximum = 0, obtained = 0;
				for (HashMap<String, String> row : rows) {
					maximum += Double.parseDouble(row.get("Maximum"));
					obtained += Double.parseDouble(row.get("Obtn"));
				}
				// Rounded, not truncated: 54 attended of 68 gives 79.4, so 79; a month with no
				// rows has maximum 0 and shows 0 instead of dividing by zero.
				percent[i] = maximum > 0 ? (int) Math.round(100 * obtained / maximum) : 0;
			}
			return percent;
		}

		@Override
		protected void onPostExecute(int[] percent) {
			if (percent == null) {
				Toast.makeText(getBaseContext(), "Some error.Try again later or contact Admin !!", Toast.LENGTH_LONG).show();
				return;
			}
			for (int i = 0; i < BARS.length; i++) {
				((ProgressBar) findViewById(BARS[i])).setProgress(percent[i]);
			}
		}
	}
}
