/*
 * Builds a fixed, scrollable screen in code: a bundled logo, a description string and a full-width
 * button, stacked vertically. All content comes from resources in the constructor, and nothing is
 * bound afterwards. The theme from PBAApp is applied last; it colors the two containers, the
 * description text and the button background. The button carries the id btnVisitWebSite, by which
 * it can be looked up.
 */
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
import nl.pribetec.pba.theme.PBAPhotosViewBase;
import nl.pribetec.pba.theme.PBATheme;

public class PhotosView extends PBAPhotosViewBase {

	EditText usernameEditText;

	public PhotosView(final Context context) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);

		LayoutParams layoutParam = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		setLayoutParams(layoutParam);
		setBackgroundColor(getResources().getColor(R.color.background));

		ScrollView scrollView = new ScrollView(context);
		scrollView.setLayoutParams(layoutParam);
		scrollView.setFillViewport(true);
		scrollView.setScrollBarStyle(LinearLayout.SCROLLBARS_INSIDE_OVERLAY);


		// The logo, description and button all go into this one vertical layout.
		LinearLayout innerLinearLayout = new LinearLayout(context);
		innerLinearLayout.setOrientation(LinearLayout.VERTICAL);
		// A FILL_PARENT height inside a ScrollView does not by itself reach the screen height.
		// setFillViewport on the scroll view stretches this child when the content is shorter.
		LinearLayout.LayoutParams innerLinearLayoutLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		innerLinearLayout.setLayoutParams(innerLinearLayoutLayoutParam);
		innerLinearLayout.setBackgroundColor(getResources().getColor(R.color.background));
		innerLinearLayout.setPadding(0, 8, 0, 0);
		
		ImageView imageView = new ImageView(context);

		LinearLayout.LayoutParams imageViewInnerLinearLayoutLayoutParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		imageView.setLayoutParams(imageViewInnerLinearLayoutLayoutParam);
		// The params object is already held by the image view, so the margin and gravity set
		// afterwards still apply. They center the logo and leave 10 px below it.
		imageViewInnerLinearLayoutLayoutParam.setMargins(0, 0, 0, 10);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setMinimumHeight(130);
		imageView.setId(R.id.imgOrganizationLogo);
		imageViewInnerLinearLayoutLayoutParam.gravity = Gravity.CENTER_HORIZONTAL;
		// The logo is a packaged drawable set once, with no fetch and no later update in this
		// class.
		imageView.setImageResource(R.drawable.cmn_logo_ae_big);

		TextView txtDescription = new TextView(context);
		LinearLayout.LayoutParams txtDescriptionLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		txtDescription.setLayoutParams(txtDescriptionLayoutParam);
		txtDescription.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		txtDescription.setId(R.id.txtDescription);
		txtDescription.setText(R.string.about_description);
		txtDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		// This white only holds until the theme block, which replaces it with the theme's
		// background text color.
		txtDescription.setTextColor(Color.WHITE);
	
		
		Button VisitWebSiteButton = new Button(context);
		// The FILL_PARENT width stretches the button across the full row under the description.
		LinearLayout.LayoutParams VisitWebSiteButtonLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		VisitWebSiteButton.setLayoutParams(VisitWebSiteButtonLayoutParam);
		VisitWebSiteButton.setTextColor(Color.WHITE);
		VisitWebSiteButton.setId(R.id.btnVisitWebSite);
		VisitWebSiteButton.setText(R.string.about_visit_the_website);
		
		
		//Add the whole shebang to the view
		innerLinearLayout.addView(imageView);
		innerLinearLayout.addView(txtDescription);
		innerLinearLayout.addView(VisitWebSiteButton);
		// Children are added to innerLinearLayout first. The ScrollView's single-child rule
		// means it must receive only this one container.
		scrollView.addView(innerLinearLayout);
		// This view receives the ScrollView only after the whole subtree is assembled.
		addView(scrollView);

		// Set the theme
		PBATheme theme = PBAApp.getInstance().getPbaTheme();
		scrollView.setBackgroundColor(theme.getBackgroundColor());
		innerLinearLayout.setBackgroundColor(theme.getBackgroundColor());
		txtDescription.setTextColor(theme.getBackgroundTextColor());
		// setBackgroundColor replaces the button's default background drawable with a flat fill of
		// the theme's primary color, while its text stays white.
		VisitWebSiteButton.setBackgroundColor(theme.getPrimaryColor());
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

}
