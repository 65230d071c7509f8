/*
 * Opens the page at the URL of the "media" extra in a full-screen WebView, with the media's title
 * as the activity title.
 */
package nl.pribetec.pba.ui.themeactivities;

import android.os.Bundle;
import android.webkit.WebView;

import nl.pribetec.pba.dto.MediaDto;

/**
 * Shows the page of the video given as "media".
 */
public class YoutubeVideoActivity extends AbstractActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		WebView webView = new WebView(this);
		// JavaScript is switched on because WebView leaves it off by default.
		webView.getSettings().setJavaScriptEnabled(true);
		setContentView(webView);

		MediaDto media = (MediaDto) getIntent().getSerializableExtra("media");
		setTitle(media.getTitle());
		webView.loadUrl(media.getUrl());
	}
}
