package ua.at.wallpapers;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.select.Elements;

public class ImageSiteParser {
	Context context;
	private String ImageDBSite = "";
	private String IMAGE_DB_SITE = "http://gallery.example/blog/1";
	private HTMLParser htmlParser;
	Elements elementsLincs;
	AsyncTask asyncTask;
	String groupImageSite;
	String groupThumbImageSite;

	private ArrayList<String> ImageUrl;
	private ArrayList<String> ThumbImageUrl;

	/**
	 * The Constructor.
	 * 
	 * @param context
	 *            the context of calling activity.
	 * @param groupThumbImageSite
	 *            the url site where are thumbnail images.
	 * @param groupImageSite
	 *            the url site where are images.
	 */
	public ImageSiteParser(Context context, String groupThumbImageSite,
			String groupImageSite) {
		this.context = context;
		this.groupThumbImageSite = groupThumbImageSite;
		this.groupImageSite = groupImageSite;

		// Both pages are fetched here, thumbnails first, so the constructor blocks on the network
		// and needs a background thread on Android.
		ThumbImageUrl = this.parseResult(groupThumbImageSite);
		ImageUrl = this.parseResult(groupImageSite);
	}

	/**
	 * The Getters.
	 */
	public ArrayList<String> getThumbImageUrl() {
		return this.ThumbImageUrl;
	}

	public ArrayList<String> getImageUrl() {
		return this.ImageUrl;
	}

	/**
	 * This method parse image url from site.
	 * 
	 * @param url
	 *            the url of parsing site.
	 * @return the image urls found in the first message.
	 * 
	 */
	private ArrayList<String> parseResult(String url) {
		htmlParser = new HTMLParser(url, context);
		ArrayList<String> imageURL = new ArrayList<String>();
		elementsLincs = htmlParser.getElements(".eMessage");
		// Only the first .eMessage element is read; a page with none, or one that could not be
		// read, gives no URLs.
		if (elementsLincs.isEmpty()) {
			return imageURL;
		}
		String message = elementsLincs.get(0).html().trim();
		Pattern p = Pattern.compile("http://[^\\s\"'<>]*");
		Matcher m = p.matcher(message);
		while (m.find()) {
			imageURL.add(m.group(0));
		}
		return imageURL;
	}
}
