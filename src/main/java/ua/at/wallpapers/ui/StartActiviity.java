/*
 * Checks connectivity at launch, downloads the gallery feed and hands it on. onCreate starts
 * CheckInternet, which queries ConnectivityManager off the UI thread. If the active network is
 * connected, its onPostExecute shows a toast for each connected type and starts ParseXML. ParseXML
 * fetches the feed into the xml field through getXmlFromUrl, passes it as the "xml" extra to
 * ParentGroupGridView and finishes this activity. When there is no connection or no response, only
 * the network_not toast is shown and the activity stays open.
 */
package ua.at.wallpapers.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import ua.at.wallpapers.R;
import ua.at.wallpapers.group.ParentGroupGridView;

public class StartActiviity extends Activity {
	private static final String DEBUG_TAG = "++++++++++++NetworkStatusExample+++++++++++++++++++++";
	ViewPager viewPager;
	private String xml = null;
	private static final String XML_URL = "http://gallery-feed.example/load/0-0-0-1-20";
	private ProgressBar progressBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.startactivity);
		new CheckInternet().execute();

	}

	/**
	 * Sends a POST with no body and reads the whole response as text; EntityUtils.toString uses
	 * the entity's charset, or ISO-8859-1 if none is given. Errors are printed and swallowed,
	 * leaving xml unchanged (null on the first call), so a null result means failure.
	 */
	public String getXmlFromUrl(String url) {
		try {
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(url);
			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
			xml = EntityUtils.toString(httpEntity);

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return xml;
	}

	public class ParseXML extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... voids) {
			// Получяем xml с сервера
			getXmlFromUrl(XML_URL);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Nothing loaded: the activity stays on the offline toast, as when not connected.
			if (xml == null) {
				Toast.makeText(StartActiviity.this,
						getString(R.string.network_not), Toast.LENGTH_LONG)
						.show();
				return;
			}
			// finish() after startActivity removes this screen from the back stack, so Back from
			// the grid does not return here.
			Intent intent = new Intent(StartActiviity.this, ParentGroupGridView.class);
			// передаём xml в другой активити
			intent.putExtra("xml", xml);
			startActivity(intent);
			StartActiviity.this.finish();
		}
	}

	/**
	 * These fields carry the results of doInBackground to onPostExecute.
	 */
	public class CheckInternet extends AsyncTask<Void, Void, Void> {

		ConnectivityManager connectivityManager;
		NetworkInfo activeNetworkInfo;
		boolean isMobileConn;
		boolean isWifiConn;

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Проверка соединения
			connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
			// Тип подключения
			NetworkInfo networkInfo = connectivityManager
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			// getNetworkInfo returns null when the device has no network of that type, hence the
			// null check.
			isWifiConn = networkInfo != null && networkInfo.isConnected();
			networkInfo = connectivityManager
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			isMobileConn = networkInfo != null && networkInfo.isConnected();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Проверка если есть соединение
			if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
				// Both toasts appear when Wi-Fi and mobile are connected at the same time. A
				// connection of another type shows neither toast but still loads the feed.
				if (isWifiConn) {
					Toast.makeText(StartActiviity.this,
							getString(R.string.network_yas) + "   Wifi connected", Toast.LENGTH_LONG)
							.show();
				}
				if (isMobileConn) {					
					Toast.makeText(StartActiviity.this,
							getString(R.string.network_yas)
									+ "   Mobile connected", Toast.LENGTH_LONG)
							.show();
				}
			new ParseXML().execute();
			}
			// Если нет
			else {
				Toast.makeText(StartActiviity.this,
						getString(R.string.network_not), Toast.LENGTH_LONG)
						.show();

			}
		}
	}

}
