package com.soldedor;

import com.downloader.httpclient.DefaultHttpClient;

/**
 * The HTTP client the app hands to the file downloader for video downloads: plain connections
 * that follow redirects.
 */
public class DownloadClientConfig extends DefaultHttpClient {
}
