/*
 * Builds the videos page header in code: a centred logo above a title line, stacked vertically and
 * filling the parent. Colours are taken from the app theme at construction, so a theme change only
 * shows in views built afterwards.
 */
package nl.pribetec.pba.theme.pbabasicblack.views;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import nl.pribetec.pba.PBAApp;
import nl.pribetec.pba.R;
import nl.pribetec.pba.theme.PBATheme;
import nl.pribetec.pba.theme.PBAVideosViewBase;

/**
 * The Class VideosView: the logo above the videos title, in the style of MusicView.
 */
public class VideosView extends PBAVideosViewBase {

	public VideosView(Context context) {
		super(context);

		setOrientation(LinearLayout.VERTICAL);
		setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// These values, like the margins and minimum height below, are raw pixels, not dp.
		setPadding(0, 8, 0, 0);

		final ImageView imageView = new ImageView(context);
		final LinearLayout.LayoutParams imageViewLayoutParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		imageViewLayoutParam.setMargins(0, 0, 0, 10);
		imageViewLayoutParam.gravity = Gravity.CENTER_HORIZONTAL;
		imageView.setLayoutParams(imageViewLayoutParam);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// A minimum of 130 px keeps the header from collapsing when the drawable is small.
		imageView.setMinimumHeight(130);
		// Fixed ids let other code find these views with findViewById.
		imageView.setId(R.id.imgOrganizationLogo);
		imageView.setImageResource(R.drawable.cmn_logo_ae_big);

		final TextView txtDescription = new TextView(context);
		txtDescription.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		txtDescription.setId(R.id.txtDescription);
		txtDescription.setText(R.string.partymedia_party_videos);
		txtDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

		addView(imageView);
		addView(txtDescription);

		// The theme is set in PBAApp.onCreate, which runs before any view is built.
		final PBATheme theme = PBAApp.getInstance().getPbaTheme();
		setBackgroundColor(theme.getBackgroundColor());
		txtDescription.setTextColor(theme.getPrimaryColor());
	}
}
