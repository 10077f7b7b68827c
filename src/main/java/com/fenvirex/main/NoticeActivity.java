/*
 * Fixed content only: nothing is fetched and the stored roll number is not read, so every student
 * sees the same notices.
 */
package com.fenvirex.main;

import android.os.Bundle;

import com.fenvirex.R;

/**
 * Notices screen: a static layout, with the options menu that Aboutus carries.
 */
public class NoticeActivity extends Aboutus {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notice_main);
	}
}
