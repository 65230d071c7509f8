/*
 * Builds a scrollable, theme-colored layout with a centered image followed by a stack of indented
 * rows. Nothing is filled in here; the image, the party name and the date carry resource ids by
 * which findViewById can locate them. This view holds a ScrollView, whose single vertical child
 * holds imageLayout, partyRowLayout, dateRowLayout and four more rows. Only imageLayout and
 * partyRowLayout get children. The theme from PBAApp is applied last and sets the background of
 * every nested layout, while the text colors stay as set during construction.
 */
package nl.pribetec.pba.theme.pbabasicblack.views;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import nl.pribetec.pba.PBAApp;
import nl.pribetec.pba.R;
import nl.pribetec.pba.theme.PBAArtistViewBase;
import nl.pribetec.pba.theme.PBATheme;

public class PhotoView extends PBAArtistViewBase {

	private TextView txtPartyName;
	private TextView txtDate;
    private ImageButton btnFacebook;
    private ImageButton btnTwitter;
    private ImageButton btnMail;

	public PhotoView(final Context context) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);

		// The same params object goes to this view and the ScrollView, so a later change to it
		// would alter both.
		LayoutParams layoutParam = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		setLayoutParams(layoutParam);
		setBackgroundColor(getResources().getColor(R.color.background));

		ScrollView scrollView = new ScrollView(context);
		scrollView.setLayoutParams(layoutParam);
		// Stretches the single scroll child to at least the visible height, so the theme
		// background covers the screen even with little content.
		scrollView.setFillViewport(true);
		scrollView.setScrollBarStyle(LinearLayout.SCROLLBARS_INSIDE_OVERLAY);


		LinearLayout innerLinearLayout = new LinearLayout(context);
		LayoutParams innerLinearLayoutLayoutParam = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		innerLinearLayout.setLayoutParams(innerLinearLayoutLayoutParam);
		innerLinearLayout.setBackgroundColor(getResources().getColor(R.color.background));
		innerLinearLayout.setOrientation(LinearLayout.VERTICAL);
		innerLinearLayout.setPadding(0, 8, 0, 0);

		LinearLayout imageLayout = new LinearLayout(context);
		// dateRowLayout and rowLayout4 to rowLayout7 later reuse this object, so six layouts share
		// one params instance and an edit to it changes all of them.
		LayoutParams imageLayoutParam = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		imageLayout.setLayoutParams(imageLayoutParam);
		imageLayout.setBackgroundColor(getResources().getColor(R.color.background));
		imageLayout.setOrientation(LinearLayout.VERTICAL);
		imageLayout.setPadding(0, 8, 0, 0);
			
		ImageView imageView = new ImageView(context);
		LinearLayout.LayoutParams imageInnerLinearLayoutLayoutParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		imageView.setLayoutParams(imageInnerLinearLayoutLayoutParam);
		// The margin and gravity are edited after the params were handed to the view, which holds
		// this same object. They center the image with a 10 px gap below it.
		imageInnerLinearLayoutLayoutParam.setMargins(0, 0, 0, 10);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setMinimumHeight(130);
		imageInnerLinearLayoutLayoutParam.gravity = Gravity.CENTER_HORIZONTAL;
		imageView.setId(R.id.imgArtist);

		LinearLayout partyRowLayout = new LinearLayout(context);
		innerLinearLayoutLayoutParam = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		partyRowLayout.setLayoutParams(innerLinearLayoutLayoutParam);
		partyRowLayout.setBackgroundColor(getResources().getColor(R.color.background));
		// Horizontal orientation puts txtPartyName and txtDate side by side in this one row, after
		// a 50 px left indent in raw pixels.
		partyRowLayout.setOrientation(LinearLayout.HORIZONTAL);
		partyRowLayout.setPadding(50, 8, 0, 0);

		txtPartyName = new TextView(context);
		LinearLayout.LayoutParams txtPartyNameLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		txtPartyName.setLayoutParams(txtPartyNameLayoutParam);
		txtPartyName.setId(R.id.txtPartyName);
		txtPartyName.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		txtPartyName.setSingleLine(true);
		txtPartyName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		txtPartyName.setTextAppearance(context, R.style.PBA_EditText);
		// The white set after setTextAppearance overrides any color in the PBA_EditText style. The
		// theme block below does not touch text colors, so this white is what shows.
		txtPartyName.setTextColor(Color.WHITE);

		// dateRowLayout and rowLayout4 to rowLayout7 get no children here, but with WRAP_CONTENT
		// height each still measures its 8 px top padding. The five rows therefore add 5 × 8 = 40
		// px of space below the party row.
		LinearLayout dateRowLayout = new LinearLayout(context);
		dateRowLayout.setLayoutParams(imageLayoutParam);
		dateRowLayout.setBackgroundColor(getResources().getColor(R.color.background));
		dateRowLayout.setOrientation(LinearLayout.HORIZONTAL);
		dateRowLayout.setPadding(50, 8, 0, 0);

		txtDate = new TextView(context);
		LinearLayout.LayoutParams txtDateLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		txtDate.setLayoutParams(txtDateLayoutParam);
		txtDate.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		txtDate.setSingleLine(true);
		// The date field is found by R.id.txtDateOfBirth, which is the only id it carries.
		txtDate.setId(R.id.txtDateOfBirth);
		txtDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		txtDate.setTextAppearance(context, R.style.PBA_EditText);
		txtDate.setTextColor(Color.WHITE);

		LinearLayout rowLayout4 = new LinearLayout(context);
		rowLayout4.setLayoutParams(imageLayoutParam);
		rowLayout4.setBackgroundColor(getResources().getColor(R.color.background));
		rowLayout4.setOrientation(LinearLayout.HORIZONTAL);
		rowLayout4.setPadding(50, 8, 0, 0);

        LinearLayout rowLayout5 = new LinearLayout(context);
		rowLayout5.setLayoutParams(imageLayoutParam);
		rowLayout5.setBackgroundColor(getResources().getColor(R.color.background));
		rowLayout5.setOrientation(LinearLayout.HORIZONTAL);
		rowLayout5.setPadding(50, 8, 0, 0);

		LinearLayout rowLayout6 = new LinearLayout(context);
		rowLayout6.setLayoutParams(imageLayoutParam);
		rowLayout6.setBackgroundColor(getResources().getColor(R.color.background));
		rowLayout6.setOrientation(LinearLayout.HORIZONTAL);
		rowLayout6.setPadding(50, 8, 0, 0);

		LinearLayout rowLayout7 = new LinearLayout(context);
		rowLayout7.setLayoutParams(imageLayoutParam);
		rowLayout7.setBackgroundColor(getResources().getColor(R.color.background));
		rowLayout7.setOrientation(LinearLayout.HORIZONTAL);
		rowLayout7.setPadding(50, 8, 0, 0);

		//Add the whole shebang to the view
		addView(scrollView);
		// The seven rows are added in order, so they stack top to bottom exactly as listed beneath
		// the image.
		scrollView.addView(innerLinearLayout);
		innerLinearLayout.addView(imageLayout);
		innerLinearLayout.addView(partyRowLayout);
		innerLinearLayout.addView(dateRowLayout);
		innerLinearLayout.addView(rowLayout4);
		innerLinearLayout.addView(rowLayout5);
		innerLinearLayout.addView(rowLayout6);
		innerLinearLayout.addView(rowLayout7);

		imageLayout.addView(imageView);

		partyRowLayout.addView(txtPartyName);
		partyRowLayout.addView(txtDate);

		// Set the theme
		PBATheme theme = PBAApp.getInstance().getPbaTheme();
		// Only backgrounds are themed here; the outer view itself is left with R.color.background.
		scrollView.setBackgroundColor(theme.getBackgroundColor());
		innerLinearLayout.setBackgroundColor(theme.getBackgroundColor());
		imageLayout.setBackgroundColor(theme.getBackgroundColor());
		partyRowLayout.setBackgroundColor(theme.getBackgroundColor());
		dateRowLayout.setBackgroundColor(theme.getBackgroundColor());
		rowLayout4.setBackgroundColor(theme.getBackgroundColor());
		rowLayout5.setBackgroundColor(theme.getBackgroundColor());
		rowLayout6.setBackgroundColor(theme.getBackgroundColor());
		rowLayout7.setBackgroundColor(theme.getBackgroundColor());
	}

	@Override
	protected void onLayout (boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

}
