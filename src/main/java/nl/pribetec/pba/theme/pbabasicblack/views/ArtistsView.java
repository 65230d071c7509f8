package nl.pribetec.pba.theme.pbabasicblack.views;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import nl.pribetec.pba.PBAApp;
import nl.pribetec.pba.R;
import nl.pribetec.pba.dto.ArtistDto;
import nl.pribetec.pba.theme.PBAArtistsViewBase;
import nl.pribetec.pba.theme.PBATheme;

/**
 * The Class ArtistsView to show a view for the artists.
 */
public class ArtistsView extends PBAArtistsViewBase {

	/** The layout that holds the logo and, under it, a row for each artist. */
	private final LinearLayout innerLinearLayout;

	/**
	 * Builds this -> ScrollView -> inner LinearLayout -> logo LinearLayout -> ImageView. The
	 * containers first get R.color.background; the theme colours applied at the end then replace
	 * it on all three.
	 */
	public ArtistsView(Context context) {
		super(context);

		/*
		 * Single vertical image logo
		 * 
		 * ---------------------------------------- ---------------------------------------- | |
		 * | LOGO | | | | | ----------------------------------------
		 * ----------------------------------------
		 */

		// Set this LinearLayout as vertical
		setOrientation(LinearLayout.VERTICAL);

		// Create layout params to fill the whole screen.
		LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		// Apply layout params to this new ArtistsView and set background color
		setLayoutParams(layoutParam);
		// The theme colour at the end is never applied to this view itself, so it keeps
		// R.color.background.
		setBackgroundColor(getResources().getColor(R.color.background));

		// ++++++++++++++++++++++++++++++++++++++++++
		// Create new ScrollView
		// ++++++++++++++++++++++++++++++++++++++++++
		final ScrollView scrollView = new ScrollView(context);

		// This is the same MATCH_PARENT params object as this view's own, so changing it affects
		// both views.
		scrollView.setLayoutParams(layoutParam);

		// We do want to use the FillViewport, since the whole screen must be filled.
		scrollView.setFillViewport(true);
		// The scrollbar is drawn over the content inside the padding, so no width is reserved for
		// it.
		scrollView.setScrollBarStyle(ScrollView.SCROLLBARS_INSIDE_OVERLAY);

		// ++++++++++++++++++++++++++++++++++++++++++
		// Create new inner LinearLayout
		// ++++++++++++++++++++++++++++++++++++++++++
		innerLinearLayout = new LinearLayout(context);

		// Create and apply a LayoutParams object; the layout spans the whole width
		final LinearLayout.LayoutParams innerLinearLayoutLayoutParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		// WRAP_CONTENT height lets the content grow past the screen and scroll. With fillViewport
		// the ScrollView stretches it to the viewport when it is shorter.
		innerLinearLayout.setLayoutParams(innerLinearLayoutLayoutParam);

		// Set the right PBA color for the background and specify the orientation to be vertical
		innerLinearLayout.setBackgroundColor(getResources().getColor(R.color.background));
		innerLinearLayout.setOrientation(LinearLayout.VERTICAL);

		// Set padding
		innerLinearLayout.setPadding(0, 8, 0, 0);

		// ++++++++++++++++++++++++++++++++++++++++++
		// Create new second inner LinearLayout
		// ++++++++++++++++++++++++++++++++++++++++++
		final LinearLayout logoLinearLayout = new LinearLayout(context);

		// Create and apply a LayoutParams object
		final LinearLayout.LayoutParams logoLinearLayoutLayoutParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		logoLinearLayout.setLayoutParams(logoLinearLayoutLayoutParam);

		// Set the right colors
		logoLinearLayout.setBackgroundColor(getResources().getColor(R.color.background));
		logoLinearLayout.setOrientation(LinearLayout.VERTICAL);
		// This adds to the inner layout's padding: 8 + 8 = 16 pixels above the logo.
		logoLinearLayout.setPadding(0, 8, 0, 0);

		// ++++++++++++++++++++++++++++++++++++++++++
		// Create image view (the logo)
		// ++++++++++++++++++++++++++++++++++++++++++
		final ImageView imageView = new ImageView(context);

		// Create and apply a LayoutParams object
		final LinearLayout.LayoutParams imageViewInnerLinearLayoutLayoutParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		imageView.setLayoutParams(imageViewInnerLinearLayoutLayoutParam);
		// The margin still takes effect although it is set after setLayoutParams, because the view
		// holds this same params object. It leaves 10 pixels below the logo.
		imageViewInnerLinearLayoutLayoutParam.setMargins(0, 0, 0, 10);

		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// setMinimumHeight is in pixels, so 130 is not scaled by screen density.
		imageView.setMinimumHeight(130);
		// The id makes the logo findable with findViewById.
		imageView.setId(R.id.imgOrganizationLogo);

		// Gravity on the child's params centres the logo across the vertical logo layout.
		imageViewInnerLinearLayoutLayoutParam.gravity = Gravity.CENTER_HORIZONTAL;

		imageView.setImageResource(R.drawable.cmn_logo_ae_big);

		// ++++++++++++++++++++++++++++++++++++++++++
		// Add views
		// ++++++++++++++++++++++++++++++++++++++++++
		addView(scrollView);

		scrollView.addView(innerLinearLayout);

		innerLinearLayout.addView(logoLinearLayout);

		logoLinearLayout.addView(imageView);

		// The theme is read only after the tree is built, and its colours override the resource
		// colour set earlier.
		final PBATheme theme = PBAApp.getInstance().getPbaTheme();

		scrollView.setBackgroundColor(theme.getBackgroundColor());
		innerLinearLayout.setBackgroundColor(theme.getBackgroundColor());
		logoLinearLayout.setBackgroundColor(theme.getBackgroundColor());
	}

	/**
	 * Adds a row with each artist's name under the rows already shown; a row's tap goes to
	 * callback with its artist.
	 */
	@Override
	public void addAll(ArrayList<ArtistDto> collection) {
		final PBATheme theme = PBAApp.getInstance().getPbaTheme();
		for (final ArtistDto artist : collection) {
			final TextView row = new TextView(getContext());
			row.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			row.setPadding(50, 8, 0, 8);
			row.setSingleLine(true);
			row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			row.setTextAppearance(getContext(), R.style.PBA_EditText);
			row.setTextColor(theme.getPrimaryColor());
			row.setText(artist.getName());
			row.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					callback.artistTapped(artist);
				}
			});
			innerLinearLayout.addView(row);
		}
	}

	/**
	 * Only delegates; LinearLayout does all the child placement.
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}
}
