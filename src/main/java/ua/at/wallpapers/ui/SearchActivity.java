/*
 * Shows wallpaper groups from lists passed in the starting intent as a grid, and filters them by a
 * text search. onCreate takes four parallel lists (name, background, full image URL, thumbnail
 * URL), picks a column count from rotation and screen shape, and runs As to build the adapter.
 * Each search builds new filtered lists in the group* fields and runs a new As, which captures
 * those lists so adapter rows and tap targets share indices. A tapped row opens ImageGridActivity
 * with that row's URLs.
 */
package ua.at.wallpapers.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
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

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ua.at.wallpapers.ImageGroupAdapter;
import ua.at.wallpapers.R;

@SuppressLint("NewApi")
public class SearchActivity extends FragmentActivity {

	private String outXml;
	/**
	 * Lists currently shown. They start as the same objects as the ingroup* lists and are replaced
	 * by new filtered lists on each search.
	 */
	private ArrayList<String> groupName;
	private ArrayList<String> groupBackground;
	private ArrayList<String> groupImagUrl;
	private ArrayList<String> groupThumbImagUrl;
	private GridView girGridView;
	private ImageGroupAdapter imageGroupAdapter;
	/**
	 * Unfiltered lists from the intent, assigned only in onCreate, so every search filters the
	 * full set again. All four must have equal length and line up by index, or the copy in the
	 * search loop throws IndexOutOfBoundsException.
	 */
	private ArrayList<String> ingroupName;
	private ArrayList<String> ingroupBackground;
	private ArrayList<String> ingroupImagUrl;
	private ArrayList<String> ingroupThumbImagUrl;

	EditText etSearch;

	ImageButton ibSearch;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_activity);
		Intent intent = getIntent();

		ingroupName = intent.getStringArrayListExtra("groupName");
		ingroupBackground = intent.getStringArrayListExtra("groupBackground");
		ingroupThumbImagUrl = intent
				.getStringArrayListExtra("groupThumbImagUrl");
		ingroupImagUrl = intent.getStringArrayListExtra("groupImagUrl");
		groupName = ingroupName;
		groupBackground = ingroupBackground;
		groupImagUrl = ingroupImagUrl;
		groupThumbImagUrl = ingroupThumbImagUrl;

		girGridView = (GridView) findViewById(R.id.gridView1_bir);

		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		// Лэндскейп
		// 3 колонки по умолчанию
		if ((display.getRotation() == Surface.ROTATION_90)
				|| (display.getRotation() == Surface.ROTATION_270)) {

			if (getWidth(this) < getHeight(this)) {
				girGridView.setNumColumns(2);
			} else {
				girGridView.setNumColumns(3);
			}
		} else {
			girGridView.setNumColumns(4);
		}
		// Портрет
		if ((display.getRotation() == Surface.ROTATION_0)
				|| (display.getRotation() == Surface.ROTATION_180)) {
			// 6 колонок для планшетов
			if (getWidth(this) < getHeight(this)) {
				girGridView.setNumColumns(2);
			} else {
				girGridView.setNumColumns(6);
			}
		}
		// Shows the unfiltered lists before any search has run.
		new As().execute();
		// анимация при запуске списка
		LayoutAnimationController controller = AnimationUtils
				.loadLayoutAnimation(this, R.anim.list_layout_controller);
		girGridView.setLayoutAnimation(controller);

		etSearch = (EditText) findViewById(R.id.editText1);

		// handle buttons
		ibSearch = ((ImageButton) findViewById(R.id.normal));

		ibSearch.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// New lists rather than clear(), because on the first search the group* fields are
				// the ingroup* lists themselves, and clearing them would wipe the source for every
				// later search.
				groupName = new ArrayList<String>();
				groupBackground = new ArrayList<String>();
				groupImagUrl = new ArrayList<String>();
				groupThumbImagUrl = new ArrayList<String>();
				// Start action

				String search_text = etSearch.getText().toString().trim();
				for (int i = 0; i < ingroupName.size(); i++) {
					String match = ingroupName.get(i);
					// the search text is matched literally, case-insensitive
					Pattern p = Pattern.compile("(?i)(\\S| )*"
							+ Pattern.quote(search_text) + "\\S*");
					Matcher m = p.matcher(match);
					if (m.find()) {
						groupName.add(ingroupName.get(i));
						groupBackground.add(ingroupBackground.get(i));
						groupImagUrl.add(ingroupImagUrl.get(i));
						groupThumbImagUrl.add(ingroupThumbImagUrl.get(i));
					}
				}
				// The new task captures the filtered lists when it is constructed and replaces
				// both the adapter and the click listener.
				new As().execute();
			}
		});

	}

	// Узнаем ширину экрана
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
	public static int getWidth(Context mContext) {
		// Returns the width in pixels of the default display in its current rotation, using
		// getSize from API 13 and the older getWidth() below that.
		int width = 0;
		WindowManager wm = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			Point size = new Point();
			display.getSize(size);
			width = size.x;
		} else {
			width = display.getWidth(); // deprecated
		}
		return width;
	}

	// Узнаем высоту экрана
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
	public static int getHeight(Context mContext) {
		// Works the same way as getWidth but returns the height.
		int height = 0;
		WindowManager wm = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			Point size = new Point();
			display.getSize(size);
			height = size.y;
		} else {
			height = display.getHeight(); // deprecated
		}
		return height;
	}

	// анимация при зуме
	public class ViewAnimation extends Animation {

		int centerY;
		int centerX;

		/**
		 * Scales the view from 0 to full size as interpolatedTime runs from 0 to 1. setScale
		 * without a pivot scales about the view's top-left corner.
		 */
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			Matrix matrix = t.getMatrix();
			matrix.setScale(interpolatedTime, interpolatedTime);
		}

		public void initialize(int width, int height, int parentWidth,
				int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);
			// Lasts five seconds at a constant rate, and fillAfter keeps the final full-size scale
			// once the animation ends.
			setDuration(5000);
			setFillAfter(true);
			setInterpolator(new LinearInterpolator());

			centerX = width / 2;
			centerY = height / 2;
		}
	}

	/**
	 * Builds the adapter in doInBackground, then on the UI thread onPostExecute installs it and
	 * the tap handler.
	 */
	public class As extends AsyncTask<Void, Void, Void> {
		// The lists as they are when the task is made, so the adapter and the taps use the same ones.
		ArrayList<String> names = groupName, backgrounds = groupBackground,
				thumbs = groupThumbImagUrl, images = groupImagUrl;

		protected void onPreExecute() {
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Stored in the field that onPostExecute reads; AsyncTask makes this write visible
			// there.
			imageGroupAdapter = new ImageGroupAdapter(SearchActivity.this, names,
					backgrounds);
			return null;
		}

		protected void onPostExecute(Void res) {
			girGridView.setAdapter(imageGroupAdapter);
			// добавляем слушатель нажатий

			girGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View v,
						int position, long id) {

					Intent i = new Intent(SearchActivity.this,
							ImageGridActivity.class);
					// position indexes the captured lists, the same ones handed to the adapter, so
					// the URLs belong to the row that was tapped.
					i.putExtra("thumbImagUrl",
							thumbs.get(position));
					i.putExtra("imagUrl", images.get(position));
					startActivity(i);
					transitionType = TransitionType.SlideLeft;
					// overridePendingTransition only takes effect when it is called right after
					// startActivity or finish.
					overridePendingTransition(R.anim.slide_left_in,
							R.anim.slide_left_out);
				}
			});
		}
	}

	/**
	 * Static, so it is shared across instances; each grid tap sets it to SlideLeft.
	 */
	public static TransitionType transitionType;

	/*
	 * The available transitions
	 */
	public enum TransitionType {
		SlideLeft
	}

}
