/*
 * Edits the MyPrefs file and inputrollnumber key that DuitLogin writes.
 */
package com.duitlogin.library;

import android.content.Context;

/**
 * Login library used by every screen's Logout item.
 */
public class DUserFunctions {

	/**
	 * Logs the student out by removing the roll number that DuitLogin stored, so the screens that
	 * read it find nothing until the next login.
	 */
	public void logoutUser(Context context) {
		// commit writes synchronously, so a read right after this call finds no roll number.
		context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
				.remove("inputrollnumber").commit();
	}
}
