/*
 * Checks that some feedback was typed, then builds a send intent carrying it as the body and opens
 * a chooser; nothing is sent by the app itself.
 */
package com.fenvirex.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.fenvirex.R;

/**
 * Hands the typed feedback to the user's mail app. Carries the options menu of Aboutus.
 */
public class Feedback extends Aboutus {
	EditText message;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);

		message = (EditText) findViewById(R.id.editText1);
		findViewById(R.id.clickbutton).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String text = message.getText().toString();
				// Only whitespace counts as empty, yet the text is sent untrimmed.
				if (text.trim().length() == 0) {
					Toast.makeText(getApplicationContext(), "Write your feedback first", Toast.LENGTH_LONG).show();
					return;
				}
				Intent email = new Intent(Intent.ACTION_SEND);
				// The message/rfc822 type narrows the chooser to apps that handle mail.
				email.setType("message/rfc822");
				email.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " feedback");
				email.putExtra(Intent.EXTRA_TEXT, text);
				startActivity(Intent.createChooser(email, "Send feedback"));
			}
		});
	}
}
