package nl.pribetec.pba.theme.pbabasicblack.views;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import nl.pribetec.pba.PBAApp;
import nl.pribetec.pba.R;
import nl.pribetec.pba.theme.PBAMusicViewBase;
import nl.pribetec.pba.theme.PBATheme;

/**
 * The Class MusicView.
 */
public class MusicView extends PBAMusicViewBase {
	/**
	 * Builds this -> ScrollView -> vertical LinearLayout holding the logo, the description and the
	 * website button.
	 */
	public MusicView(Context context) {
		super(context);

		// Set this LinearLayout as vertical
		setOrientation(LinearLayout.VERTICAL);

		// Create layout params to fill the whole screen.
		LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		// Apply layout params to this new MusicView and set background color
		setLayoutParams(layoutParam);
		setBackgroundColor(getResources().getColor(R.color.background));

		// ++++++++++++++++++++++++++++++++++++++++++
		// Create new ScrollView
		// ++++++++++++++++++++++++++++++++++++++++++
		final ScrollView scrollView = new ScrollView(context);

		// This is the same params object as this view's own, so changing it affects both views.
		scrollView.setLayoutParams(layoutParam);

		// We do want to use the FillViewport, since the whole screen must be filled.
		scrollView.setFillViewport(true);
		scrollView.setScrollBarStyle(ScrollView.SCROLLBARS_INSIDE_OVERLAY);

		// ++++++++++++++++++++++++++++++++++++++++++
		// Create new inner vertical LinearLayout
		// ++++++++++++++++++++++++++++++++++++++++++
		final LinearLayout innerLinearLayout = new LinearLayout(context);
		innerLinearLayout.setOrientation(LinearLayout.VERTICAL);

		// Create and apply a LayoutParams object; the layout needs to fill the whole screen
		final LinearLayout.LayoutParams innerLinearLayoutLayoutParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		innerLinearLayout.setLayoutParams(innerLinearLayoutLayoutParam);

		// Set the right PBA color for the background
		innerLinearLayout.setBackgroundColor(getResources().getColor(R.color.background));

		// Set padding
		innerLinearLayout.setPadding(0, 8, 0, 0);

		// ++++++++++++++++++++++++++++++++++++++++++
		// Create image view (the logo)
		// ++++++++++++++++++++++++++++++++++++++++++
		final ImageView imageView = new ImageView(context);

		// Create and apply a LayoutParams object
		final LinearLayout.LayoutParams imageViewInnerLinearLayoutLayoutParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		imageView.setLayoutParams(imageViewInnerLinearLayoutLayoutParam);
		imageViewInnerLinearLayoutLayoutParam.setMargins(0, 0, 0, 10);

		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setMinimumHeight(130);
		// The id makes the logo findable with findViewById.
		imageView.setId(R.id.imgOrganizationLogo);

		imageViewInnerLinearLayoutLayoutParam.gravity = Gravity.CENTER_HORIZONTAL;

		imageView.setImageResource(R.drawable.cmn_logo_ae_big);

		// ++++++++++++++++++++++++++++++++++++++++++
		// Create TextView for the description
		// ++++++++++++++++++++++++++++++++++++++++++

		final TextView txtDescription = new TextView(context);

		// Create and apply the LayoutParams object; make it span the whole width of the layout
		final LinearLayout.LayoutParams txtDescriptionLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		txtDescription.setLayoutParams(txtDescriptionLayoutParam);

		txtDescription.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		// The id makes the description findable with findViewById.
		txtDescription.setId(R.id.txtDescription);
		txtDescription.setText(R.string.about_description);
		txtDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

		// This white is replaced by the theme background text colour at the end, since the later
		// call wins.
		txtDescription.setTextColor(Color.WHITE);

		// ++++++++++++++++++++++++++++++++++++++++++
		// Create Visit website button
		// ++++++++++++++++++++++++++++++++++++++++++
		final Button VisitWebSiteButton = new Button(context);

		// Create and apply a LayoutParams object
		final LinearLayout.LayoutParams VisitWebSiteButtonLayoutParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		VisitWebSiteButton.setLayoutParams(VisitWebSiteButtonLayoutParam);

		VisitWebSiteButton.setTextColor(Color.WHITE);
		// No click listener is set here, so the button has no action unless one is attached
		// through this id.
		VisitWebSiteButton.setId(R.id.btnVisitWebSite);
		VisitWebSiteButton.setText(R.string.about_visit_the_website);

		// ++++++++++++++++++++++++++++++++++++++++++
		// Add views
		// ++++++++++++++++++++++++++++++++++++++++++
		innerLinearLayout.addView(imageView);
		innerLinearLayout.addView(txtDescription);
		innerLinearLayout.addView(VisitWebSiteButton);

		scrollView.addView(innerLinearLayout);
		addView(scrollView);

		final PBATheme theme = PBAApp.getInstance().getPbaTheme();

		scrollView.setBackgroundColor(theme.getBackgroundColor());
		innerLinearLayout.setBackgroundColor(theme.getBackgroundColor());
		// Overrides the white set earlier.
		txtDescription.setTextColor(theme.getBackgroundTextColor());
		// setBackgroundColor replaces the button's default background drawable with a flat theme
		// colour.
		VisitWebSiteButton.setBackgroundColor(theme.getPrimaryColor());
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// Only delegates; LinearLayout does all the child placement.
		super.onLayout(changed, left, top, right, bottom);
	}

	/** The "username" EditText (not used by this view). */
	EditText usernameEditText;
}
