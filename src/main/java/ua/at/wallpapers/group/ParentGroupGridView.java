/*
 * Shows a grid of top-level groups parsed from the XML string passed in the launching intent under
 * "xml". Tapping a group opens GroupGridView with that group's subgroups, and the search button
 * opens SearchActivity with the subgroups of every group merged into one list. onCreate sets the
 * column count and starts As, which shows a wait dialog, parses the XML off the UI thread into
 * parallel lists, and then binds the adapter and click listeners. The search button only gets its
 * listener once As has finished.
 */
package ua.at.wallpapers.group;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import ua.at.wallpapers.ImageGroupAdapter;
import ua.at.wallpapers.R;
import ua.at.wallpapers.ui.MyPleaseWaitDialog;
import ua.at.wallpapers.ui.SearchActivity;

@SuppressLint("NewApi")
public class ParentGroupGridView extends FragmentActivity implements
		MyPleaseWaitDialog.MyPleaseWaitDialogListener, View.OnClickListener {

	/**
	 * Created in showEditDialog from As.onPreExecute and dismissed in As.onPostExecute.
	 */
	MyPleaseWaitDialog editMyPleaseWaitDialog;
	/**
	 * Name of the last start or end tag that parsing read; it is overwritten on each tag event.
	 */
	String tagName;
	private GridView girGridView;

	/**
	 * Subgroup lists of the group being parsed. They are replaced at each GP_NAME start tag and
	 * stored into the group lists at its end tag.
	 */
	private ArrayList<String> gName;
	private ArrayList<String> gBackground;
	private ArrayList<String> gThumbImagUrl;
	private ArrayList<String> gImagUrl;

	/**
	 * One inner list per completed parent group, so index i matches grid position i.
	 */
	private ArrayList<ArrayList<String>> groupName;
	private ArrayList<ArrayList<String>> groupBackground;
	private ArrayList<ArrayList<String>> groupThumbImagUrl;
	private ArrayList<ArrayList<String>> groupImagUrl;

	/**
	 * Rebuilt on each search click as a flat copy of all subgroups.
	 */
	private ArrayList<String> gNameSearch;
	private ArrayList<String> gBackgroundSearch;
	private ArrayList<String> gThumbImagUrlSearch;
	private ArrayList<String> gImagUrlSearch;

	/**
	 * One name and one background per GP_NAME and GP_BACKGROUND tag read; these feed the grid
	 * adapter.
	 */
	private ArrayList<String> parentGroupName;
	private ArrayList<String> parentGroupBackground;
	private ArrayList<String> parentGroupThumbImagUrl;

	private ImageGroupAdapter imageParentGroupAdapter;
	EditText etSearch;
	ImageButton ibSearch;
	private String outXml;
	public static enum TransitionType {
		SlideLeft
	};

	public static TransitionType transitionType;

	@Override
	public void onClick(View view) {
		// Only the search button is handled; each click starts a new AsyncSearch.
		switch (view.getId()) {
		case R.id.normal:
			new AsyncSearch().execute();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		outXml = getIntent().getStringExtra("xml");
		girGridView = (GridView) findViewById(R.id.gridView1_bir);

		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		// On rotation 90 or 270, a screen narrower than tall gets 2 columns and a wider one 3. Any
		// other rotation gets 4 here, which the next check replaces.
		if (display.getRotation() == Surface.ROTATION_90
				|| display.getRotation() == Surface.ROTATION_270) {

			if (getWidth(this) < getHeight(this)) {
				girGridView.setNumColumns(2);
			} else {
				girGridView.setNumColumns(3);
			}
		} else {
			girGridView.setNumColumns(4);
		}
		// Rotation 0 or 180 gives 2 columns when the screen is narrower than tall, otherwise 6, and
		// rotation 90 or 270 keeps the count set above.
		if (display.getRotation() == Surface.ROTATION_0
				|| display.getRotation() == Surface.ROTATION_180) {

			if (getWidth(this) < getHeight(this)) {
				girGridView.setNumColumns(2);
			} else {
				girGridView.setNumColumns(6);
			}
		}
		new As().execute();

		LayoutAnimationController controller = AnimationUtils
				.loadLayoutAnimation(this, R.anim.list_layout_controller);
		girGridView.setLayoutAnimation(controller);
	}

	private void showEditDialog() {
		FragmentManager fm = getSupportFragmentManager();
		editMyPleaseWaitDialog = new MyPleaseWaitDialog();
		editMyPleaseWaitDialog.show(fm, "fragment_edit_name");
	}

	/**
	 * Required by the dialog listener interface; nothing happens when the dialog finishes.
	 */
	@Override
	public void onFinishEditDialog() {
	}

	@Override
	public void onBackPressed() {
		// Back asks for confirmation first; "yes" finishes the activity and "no" only closes the
		// dialog.
		new AlertDialog.Builder(this)
				.setMessage(R.string.network_exit)
				.setNegativeButton(android.R.string.no, null)
				.setPositiveButton(android.R.string.yes,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								finish();
							}
						}).create().show();

	}

	public class As extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			showEditDialog();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// The lists are created fresh on each run, so a repeated run does not add to the old
			// data.
			parentGroupName = new ArrayList<String>();
			parentGroupBackground = new ArrayList<String>();
			groupName = new ArrayList<ArrayList<String>>();
			groupBackground = new ArrayList<ArrayList<String>>();
			groupImagUrl = new ArrayList<ArrayList<String>>();
			groupThumbImagUrl = new ArrayList<ArrayList<String>>();

			// On a parse error the grid shows the groups whose end tag was read.
			try {
				parsing(outXml);
			} catch (XmlPullParserException e) {
				e.printStackTrace();
				// Example: if groups A and B are complete and parsing fails inside C, groupName
				// has 2 entries and parentGroupName has 3. Clearing from index 2 drops C's name,
				// so grid positions stay aligned with groupName.
				parentGroupName.subList(groupName.size(), parentGroupName.size()).clear();
				parentGroupBackground.subList(groupName.size(),
						parentGroupBackground.size()).clear();
			} catch (IOException e) {
				e.printStackTrace();
			}

			// The adapter is built in the background but only attached to the grid in
			// onPostExecute, on the UI thread.
			imageParentGroupAdapter = new ImageGroupAdapter(
					ParentGroupGridView.this, parentGroupName,
					parentGroupBackground);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			editMyPleaseWaitDialog.dismiss();
			girGridView.setAdapter(imageParentGroupAdapter);
			girGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View v,
						int position, long id) {
					// The tapped position indexes all four group lists, which line up with the
					// adapter's entries.
					Intent i = new Intent(ParentGroupGridView.this,
							GroupGridView.class);
					i.putExtra("groupName",
							groupName.get(position));
					i.putExtra("groupBackground",
							groupBackground.get(position));
					i.putExtra("groupImagUrl",
							groupImagUrl.get(position));
					i.putExtra("groupThumbImagUrl",
							groupThumbImagUrl.get(position));
					startActivity(i);
					transitionType = TransitionType.SlideLeft;

					overridePendingTransition(R.anim.slide_left_in,
							R.anim.slide_left_out);
				}

			});
			// The search button is wired only here, after the data exists, because AsyncSearch
			// reads groupName.
			ImageButton searchButton = (ImageButton) findViewById(R.id.normal);
			searchButton.setOnClickListener(ParentGroupGridView.this);

		}

	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
	public static int getWidth(Context mContext) {
		int width = 0;
		WindowManager wm = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			Point size = new Point();
			display.getSize(size);
			width = size.x;
		} else {
			width = display.getWidth();
		}
		return width;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
	public static int getHeight(Context mContext) {
		int height = 0;
		WindowManager wm = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			Point size = new Point();
			display.getSize(size);
			height = size.y;
		} else {
			height = display.getHeight();
		}
		return height;
	}

	/**
	 * A GP_NAME start tag opens new subgroup lists and records the parent name. GROUPS_* tags
	 * append their text to the current lists, and the GP_NAME end tag stores those lists. GROUPS_*
	 * elements are therefore expected between a GP_NAME start tag and its end tag.
	 */
	public void parsing(String xmlText) throws XmlPullParserException,
			IOException {

		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		factory.setNamespaceAware(true);
		XmlPullParser xpp = factory.newPullParser();
		xpp.setInput(new StringReader(xmlText));
		int eventType = xpp.getEventType();

		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (eventType == XmlPullParser.START_DOCUMENT) {
			} else if (eventType == XmlPullParser.START_TAG) {
				tagName = xpp.getName();
				if (tagName.equalsIgnoreCase("GP_NAME")) {
					gName = new ArrayList<String>();
					gBackground = new ArrayList<String>();
					gThumbImagUrl = new ArrayList<String>();
					gImagUrl = new ArrayList<String>();
					// This moves onto the element's text; the loop's own next() then continues
					// from there.
					xpp.next();
					parentGroupName.add(xpp.getText());
				}
				if (tagName.equalsIgnoreCase("GP_BACKGROUND")) {
					xpp.next();
					parentGroupBackground.add(xpp.getText());
				}
				if (tagName.equalsIgnoreCase("GROUPS_NAME")) {
					xpp.next();
					gName.add(xpp.getText());
				}
				if (tagName.equalsIgnoreCase("GROUPS_BACKGROUND")) {
					xpp.next();
					gBackground.add(xpp.getText());
				}
				if (tagName.equalsIgnoreCase("GROUPS_IMAGE_URL")) {
					xpp.next();
					gImagUrl.add(xpp.getText());
				}
				if (tagName.equalsIgnoreCase("GROUPS_THUMBS_IMAGE_URL")) {
					xpp.next();
					gThumbImagUrl.add(xpp.getText());
				}
			} else if (eventType == XmlPullParser.END_TAG) {
				tagName = xpp.getName();
				if (tagName.equalsIgnoreCase("GP_NAME")) {
					// The lists are added by reference. They are safe from change because the next
					// GP_NAME start tag makes new ones rather than clearing these.
					groupName.add(gName);
					groupBackground.add(gBackground);
					groupImagUrl.add(gImagUrl);
					groupThumbImagUrl.add(gThumbImagUrl);
				}
			}
			eventType = xpp.next();
		}

	}

	/**
	 * Flattens every subgroup of every parent into four parallel lists, in parent order, and
	 * passes them to SearchActivity.
	 */
	public class AsyncSearch extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			gNameSearch = new ArrayList<String>();
			gBackgroundSearch = new ArrayList<String>();
			gThumbImagUrlSearch = new ArrayList<String>();
			gImagUrlSearch = new ArrayList<String>();
			for (int i = 0; i < groupName.size(); i++) {
				// The inner bound comes from groupName, so the other three lists at index i must
				// be at least as long.
				for (int j = 0; j < groupName.get(i).size(); j++) {
					gNameSearch.add(groupName.get(i).get(j));
					gBackgroundSearch.add(groupBackground.get(i).get(j));
					gThumbImagUrlSearch.add(groupImagUrl.get(i).get(j));
					gImagUrlSearch.add(groupThumbImagUrl.get(i).get(j));
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			Intent intent = new Intent(ParentGroupGridView.this,
					SearchActivity.class);
			intent.putExtra("groupName", gNameSearch);
			intent.putExtra("groupBackground", gBackgroundSearch);
			// The names cross twice. gThumbImagUrlSearch holds full image URLs and goes under
			// "groupImagUrl", while gImagUrlSearch holds thumbnails and goes under
			// "groupThumbImagUrl", so each key carries the data its name says.
			intent.putExtra("groupImagUrl", gThumbImagUrlSearch);
			intent.putExtra("groupThumbImagUrl", gImagUrlSearch);
			startActivity(intent);
			transitionType = TransitionType.SlideLeft;

			overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
		}

	}

	/**
	 * Grows a view from zero to full size over 5 seconds at a constant rate, and keeps the final
	 * state when it ends.
	 */
	public class ViewAnimation extends Animation {
		int centerX;
		int centerY;

		// Initialize will executed just one time - when animation took place.
		// In this method you can set up the animation scene.
		@Override
		public void initialize(int width, int height, int parentWidth,
				int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);
			setDuration(5000);
			setFillAfter(true);
			setInterpolator(new LinearInterpolator());

			centerX = (width / 2);
			centerY = (height / 2);
		}

		// applyTransformation will be executed on each animation frame.
		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			// setScale without a pivot scales about the view's top-left corner; at
			// interpolatedTime 0.5 the view is drawn at half size.
			final Matrix matrix = t.getMatrix();

			// Resize
			matrix.setScale(interpolatedTime, interpolatedTime);
		}

	}
}
