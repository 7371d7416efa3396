/*
 * Reads four index-aligned string lists from the launching intent and builds an ImageGroupAdapter
 * from the names and background URLs inside an AsyncTask, because the adapter downloads every
 * background image in its constructor. The adapter field is written on the background thread and
 * read in onPostExecute on the main thread, which attaches it to the grid and installs the click
 * listener. A tap at position i starts ImageGridActivity with the thumbnail and image page URLs at
 * index i.
 */
package ua.at.wallpapers.group;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;

import ua.at.wallpapers.ImageGroupAdapter;
import ua.at.wallpapers.R;
import ua.at.wallpapers.ui.ImageGridActivity;

/**
 * The subgroups of one group, from the four parallel lists that ParentGroupGridView hands on.
 */
public class GroupGridView extends FragmentActivity {

	/**
	 * Tile i shows groupName[i] over the image from groupBackground[i], so groupBackground needs
	 * at least as many entries as groupName.
	 */
	private ArrayList<String> groupName;
	private ArrayList<String> groupBackground;
	/**
	 * Read only on a tap and indexed by grid position, so these must line up with groupName.
	 */
	private ArrayList<String> groupImagUrl;
	private ArrayList<String> groupThumbImagUrl;
	private GridView girGridView;
	private ImageGroupAdapter imageGroupAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main1);
		Intent intent = getIntent();
		groupName = intent.getStringArrayListExtra("groupName");
		groupBackground = intent.getStringArrayListExtra("groupBackground");
		groupImagUrl = intent.getStringArrayListExtra("groupImagUrl");
		groupThumbImagUrl = intent.getStringArrayListExtra("groupThumbImagUrl");
		girGridView = (GridView) findViewById(R.id.gridView1_bir);
		// The grid has no adapter until the task ends, and a grid without an adapter has no items
		// to tap.
		new As().execute();
	}

	public class As extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			imageGroupAdapter = new ImageGroupAdapter(GroupGridView.this,
					groupName, groupBackground);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			girGridView.setAdapter(imageGroupAdapter);
			girGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View v,
						int position, long id) {
					Intent i = new Intent(GroupGridView.this,
							ImageGridActivity.class);
					// For example, a tap on position 1 of Night, Bridge sends the bridge-thumbs
					// and bridge URLs.
					i.putExtra("thumbImagUrl", groupThumbImagUrl.get(position));
					i.putExtra("imagUrl", groupImagUrl.get(position));
					startActivity(i);
					overridePendingTransition(R.anim.slide_left_in,
							R.anim.slide_left_out);
				}
			});
		}
	}
}
