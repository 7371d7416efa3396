/*
 * Downloads one page over HTTP, decodes it as windows-1251 and keeps the parsed jsoup document, so
 * callers can run CSS selectors on it through getElements. The connection is opened and closed
 * inside the constructor, so each later query works on the document already in memory.
 */
package ua.at.wallpapers;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class HTMLParser {
	Context context;
	private URL url;
	private HttpURLConnection httpURLConnection;
	private Document doc;
	private Elements links;
	

	/**
	 * Fetches and parses the page at once. If the URL is malformed or reading fails, doc stays
	 * null and getElements finds nothing.
	 */
	public HTMLParser(String stURL, Context context) {		

		this.context=context;

		try {
			
			url = new URL(stURL);
			httpURLConnection = (HttpURLConnection) url.openConnection();
			// The empty base URI leaves relative links as written; jsoup has no page address to
			// resolve them against.
			doc = Jsoup.parse(new BufferedInputStream(httpURLConnection
					.getInputStream()), "windows-1251", "");
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (httpURLConnection != null) {
				httpURLConnection.disconnect();
			}
		}
	}

	public Elements getElements(String CSSSelector) {
		links = doc == null ? new Elements() : doc.select(CSSSelector);
		return links;
	}

	public Document getDoc() {
		return doc;
	}

	public void setDoc(Document doc) {
		this.doc = doc;
	}
}
