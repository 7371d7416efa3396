package ua.at.wallpapers;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

public class NastoikiActivity extends Activity {
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nastoiki);
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_nastoiki, menu);
		// Returning true makes the inflated menu appear.
		return true;
	}

}
