package ua.at.wallpapers.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import java.util.ArrayList;

import ua.at.wallpapers.ImageGroupAdapter;
import ua.at.wallpapers.ImageSiteParser;
import ua.at.wallpapers.R;

/**
 * The wallpapers of one subgroup: its page of thumbnails as a grid, each tile numbered, and a
 * tap opens the full image at the same index of the page of images. Pages that give no thumbnails,
 * as when they cannot be read, show the no-network toast.
 */
public class ImageGridActivity extends FragmentActivity {

	private String thumbImagUrl;
	private String imagUrl;
	private GridView girGridView;
	private ImageSiteParser imageSiteParser;
	private ImageGroupAdapter imageGroupAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main1);
		thumbImagUrl = getIntent().getStringExtra("thumbImagUrl");
		imagUrl = getIntent().getStringExtra("imagUrl");
		girGridView = (GridView) findViewById(R.id.gridView1_bir);
		new As().execute();
	}

	public class As extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			imageSiteParser = new ImageSiteParser(ImageGridActivity.this,
					thumbImagUrl, imagUrl);
			ArrayList<String> thumbs = imageSiteParser.getThumbImageUrl();
			ArrayList<String> numbers = new ArrayList<String>();
			for (int i = 1; i <= thumbs.size(); i++) {
				numbers.add(String.valueOf(i));
			}
			imageGroupAdapter = new ImageGroupAdapter(ImageGridActivity.this,
					numbers, thumbs);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (imageGroupAdapter.isEmpty()) {
				Toast.makeText(ImageGridActivity.this, getString(R.string.network_not),
						Toast.LENGTH_LONG).show();
			}
			girGridView.setAdapter(imageGroupAdapter);
			girGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View v,
						int position, long id) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse(imageSiteParser.getImageUrl().get(position))));
				}
			});
		}
	}
}
