/*
 * Shows one fixed timetable; no roll number is read and no service is called, so it looks the same
 * for every student.
 */
package com.fenvirex.main;

import android.os.Bundle;

import com.fenvirex.R;

/**
 * Timetable screen: a static layout, with the options menu that Aboutus carries.
 */
public class TimeTableActivity extends Aboutus {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.timetable_layout);
	}
}
