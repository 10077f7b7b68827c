/*
 * Builds its list view in code instead of a layout file and fills it from the help string array.
 */
package com.fenvirex.main;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fenvirex.R;

/**
 * Helplines: a row per entry of the help array, each a name and a phone number. Carries the
 * options menu of Aboutus.
 */
public class listhelp extends Aboutus {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ListView list = new ListView(this);
		String[] help = getResources().getStringArray(R.array.help);
		// Each array entry is shown as is in the label TextView of a list_itemhelp row.
		list.setAdapter(new ArrayAdapter<String>(this, R.layout.list_itemhelp, R.id.label, help));
		setContentView(list);
	}
}
