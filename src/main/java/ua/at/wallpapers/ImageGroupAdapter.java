package ua.at.wallpapers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * One tile per name: the name under the image downloaded from the background URL at the same
 * index. The images are downloaded in the constructor, so it must be built off the main thread.
 */
public class ImageGroupAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<String> names;
	private ArrayList<Bitmap> images;

	public ImageGroupAdapter(Context context, ArrayList<String> names,
			ArrayList<String> backgrounds) {
		this.context = context;
		this.names = names;
		images = new ArrayList<Bitmap>();
		for (int i = 0; i < names.size(); i++) {
			images.add(loadImage(backgrounds.get(i)));
		}
	}

	/** Returns null, and the tile shows no image, if the URL can't be read. */
	private static Bitmap loadImage(String url) {
		try {
			InputStream in = new URL(url).openStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public int getCount() {
		return names.size();
	}

	@Override
	public Object getItem(int position) {
		return names.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			row = LayoutInflater.from(context).inflate(R.layout.gridview_row,
					parent, false);
		}
		((ImageView) row.findViewById(R.id.imageView)).setImageBitmap(images
				.get(position));
		((TextView) row.findViewById(R.id.textView)).setText(names
				.get(position));
		return row;
	}
}
