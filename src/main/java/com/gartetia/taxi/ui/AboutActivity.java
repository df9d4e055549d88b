/*
 * Shows the about screen. The version line comes from the application's stored client info, and
 * the back button and phone text get click listeners.
 */
package com.gartetia.taxi.ui;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import com.gartetia.taxi.app.MainApp;
import com.anyimob.weidache.R;

public class AboutActivity extends RootActivity
{

	ImageButton backButton;

	TextView callTextView;

	TextView versionTextView;

	private MainApp app;

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );

		this.setContentView( R.layout.activity_about );
		
		// The application object must be a MainApp, or this cast throws.
		app = ( MainApp ) this.getApplication();

		backButton = ( ImageButton ) this.findViewById( R.id.about_back );

		callTextView = ( TextView ) this.findViewById( R.id.call_tv );

		versionTextView = ( TextView ) findViewById( R.id.version_code );
		// clientVersion can be null. In that case the layout's own text is left unchanged.
		String version = app.appInfo.clientVersion;
		if (version != null)
		{
			versionTextView.setText( "版本 : " + version );
		}
		
		// Both listeners receive this activity so they can act on it when clicked.
		backButton.setOnClickListener( new AboutBackListener(this) );
		callTextView.setOnClickListener( new AboutCallClick(this) );
	}

}
