/*
 * Supplies images for Html.fromHtml. getDrawable returns an empty UrlDrawable at once and starts
 * an AsyncTask that downloads the source URL with Apache HttpClient off the UI thread. When the
 * download ends, onPostExecute runs on the UI thread and stores the result as the placeholder's
 * content. It then sizes the placeholder to the image and invalidates the host view so the text
 * redraws. A failed download yields null, and the placeholder is left as it was.
 */
package com.soldedor.util.html;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Html;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * {@link Html.ImageGetter} implementation for a {@link View}. Provides images for HTML spans.
 */
public class HtmlImageGetter implements Html.ImageGetter {

	/**
	 * Invalidated after each image arrives; it should be the view displaying the Spanned text.
	 */
	private View view;

	public HtmlImageGetter(View view, Context context) {
		this.view = view;
	}

	/**
	 * @see android.text.Html.ImageGetter#getDrawable(String)
	 */
	public Drawable getDrawable(String source) {
		UrlDrawable drawable = new UrlDrawable();
		ImageDownloadTask downloadTask = new ImageDownloadTask(drawable);
		// The placeholder is returned before the download completes; its size and content change
		// only later, in applyDrawable.
		downloadTask.execute(new String[]{source});
		return drawable;
	}

	public class ImageDownloadTask extends AsyncTask {

		UrlDrawable target;

		private DefaultHttpClient client;

		ImageDownloadTask(UrlDrawable target) {
			this.target = target;
		}

		/**
		 * Downloads the image (this is called on a background thread).
		 */
		protected Drawable loadFirst(String... params) {

			return fetchDrawable(params[0]);

		}

		/**
		 * Draws the {@link Drawable} onto the {@link View} (this is called on the UI thread).
		 */
		protected void applyDrawable(Drawable response) {
			try{
				Drawable drawable = response;
				// A null response throws here, and the catch leaves the placeholder untouched.
				target.setBounds(0, 0, 0 + drawable.getIntrinsicWidth(), 0 + drawable.getIntrinsicHeight());
				target.content = drawable;
				// Update the view
				view.invalidate();
			}catch (NullPointerException e){

			}

		}

		@Override
		protected Object doInBackground(Object[] params) {
			return loadFirst((String[]) params);
		}

		@Override
		protected void onPostExecute(Object response) {
			applyDrawable((Drawable) response);
		}

		public Drawable fetchDrawable(String urlString) {
			InputStream stream = null;
			try {
				stream = openStream(urlString);
				// createFromStream returns null for data it cannot decode, so the next line then
				// throws and the catch leads to a null result.
				Drawable drawable = Drawable.createFromStream(stream, "src");
				drawable.setBounds(0, 0, 0 + drawable.getIntrinsicWidth(), 0 + drawable.getIntrinsicHeight());
				return drawable;
			} catch (Exception e) {
			} finally {
				if (stream != null) {
					try {
						stream.close();
					} catch (IOException e) {
					}
				}
				// Runs after the stream is closed, releasing the connection this task's client
				// opened.
				if (client != null) {
					client.getConnectionManager().shutdown();
				}
			}
			return null;
		}

		private InputStream openStream(String urlString) throws MalformedURLException, IOException {
			// A new client for each request, kept in a field so fetchDrawable's finally block can
			// shut it down.
			client = new DefaultHttpClient();
			return client.execute(new HttpGet(urlString)).getEntity().getContent();
		}
	}
}
