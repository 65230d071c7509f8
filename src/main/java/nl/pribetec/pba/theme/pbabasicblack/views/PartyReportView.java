/*
 * Builds a scrollable screen in code for one party report, then fills it from a PartyReportDto and
 * a PartyDto. The screen shows a logo, the party name, the report date, the report title and a
 * description box. The constructor nests a ScrollView, three vertical LinearLayouts and an image
 * wrapper, and gives each widget a resource id. It then applies the app-wide PBATheme colors.
 * showMainField and bindView find the widgets again through those ids, so an id changed in the
 * constructor must also be changed in those lookups.
 */
package nl.pribetec.pba.theme.pbabasicblack.views;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import nl.pribetec.pba.PBAApp;
import nl.pribetec.pba.R;
import nl.pribetec.pba.dto.PartyDto;
import nl.pribetec.pba.dto.PartyReportDto;
import nl.pribetec.pba.theme.PBAPartyReportViewBase;
import nl.pribetec.pba.theme.PBATheme;
import nl.pribetec.pba.utils.DrawableManager;

public class PartyReportView extends PBAPartyReportViewBase {

	private TextView txtName;
	private TextView txtReportDate;
	private TextView txtReportTitle;
	private TextView txtDescription;



	public PartyReportView(final Context context) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);

		// This one params object goes to both this view and the ScrollView. Both fill their
		// parent, and a later edit to the object would change both.
		LayoutParams layoutParam = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		setLayoutParams(layoutParam);
		// The theme block at the end recolors the nested layouts but not this outer view, so this
		// view keeps R.color.background.
		setBackgroundColor(getResources().getColor(R.color.background));

		ScrollView scrollView = new ScrollView(context);
		scrollView.setLayoutParams(layoutParam);
		// Fill-viewport stretches the scroll child to at least the visible height when the content
		// is shorter, so the background leaves no gap below the description.
		scrollView.setFillViewport(true);
		scrollView.setScrollBarStyle(LinearLayout.SCROLLBARS_INSIDE_OVERLAY);


		LinearLayout innerLinearLayout = new LinearLayout(context);
		LayoutParams innerLinearLayoutLayoutParam = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		innerLinearLayout.setLayoutParams(innerLinearLayoutLayoutParam);
		innerLinearLayout.setBackgroundColor(getResources().getColor(R.color.background));
		innerLinearLayout.setOrientation(LinearLayout.VERTICAL);
		// setPadding, setMinimumHeight and setWidth take raw pixels, unlike the 18 sp text sizes.
		// The 8 px gaps, the 50 px indent, the 130 px image height and the 300 px description
		// width therefore look smaller on denser screens.
		innerLinearLayout.setPadding(0, 8, 0, 0);

		LinearLayout contentLayout = new LinearLayout(context);
		LayoutParams contentLayoutParam = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		contentLayout.setLayoutParams(contentLayoutParam);
		contentLayout.setBackgroundColor(getResources().getColor(R.color.background));
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setPadding(0, 8, 0, 0);

		LinearLayout nameLayout = new LinearLayout(context);
		innerLinearLayoutLayoutParam = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		nameLayout.setLayoutParams(innerLinearLayoutLayoutParam);
		nameLayout.setBackgroundColor(getResources().getColor(R.color.background));
		nameLayout.setOrientation(LinearLayout.VERTICAL);
		nameLayout.setPadding(0, 8, 0, 0);

		LinearLayout imageLayout = new LinearLayout(context);
		// imageLayout reuses contentLayout's params object rather than a copy, so a change to
		// either one's params affects both.
		imageLayout.setLayoutParams(contentLayoutParam);
		imageLayout.setBackgroundColor(getResources().getColor(R.color.background));
		imageLayout.setOrientation(LinearLayout.VERTICAL);
		imageLayout.setPadding(50, 8, 0, 0);
			
		ImageView imageView = new ImageView(context);
		LinearLayout.LayoutParams imageInnerLinearLayoutLayoutParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		imageView.setLayoutParams(imageInnerLinearLayoutLayoutParam);
		// The margin and gravity are set on the params object the view already holds, so they take
		// effect at layout. They center the logo and leave 10 px below it.
		imageInnerLinearLayoutLayoutParam.setMargins(0, 0, 0, 10);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setMinimumHeight(130);
		imageInnerLinearLayoutLayoutParam.gravity = Gravity.CENTER_HORIZONTAL;
		imageView.setId(R.id.imgParty);
		
		txtName = new TextView(context);
		LinearLayout.LayoutParams txtNameLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		txtName.setLayoutParams(txtNameLayoutParam);
		txtName.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		txtName.setSingleLine(true);
		txtName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		txtName.setTextAppearance(context, R.style.PBA_EditText);
		// The white set after setTextAppearance wins over any color in the PBA_EditText style, and
		// the theme's primary color set at the end wins over both.
		txtName.setTextColor(Color.WHITE);
		txtName.setId(R.id.txtName);
		
		txtReportDate = new TextView(context);
		LinearLayout.LayoutParams txtReportDateLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		txtReportDate.setLayoutParams(txtReportDateLayoutParam);
		txtReportDate.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		txtReportDate.setSingleLine(true);
		txtReportDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		txtReportDate.setTextAppearance(context, R.style.PBA_EditText);
		txtReportDate.setTextColor(Color.WHITE);
		txtReportDate.setId(R.id.txtReportDate);
		
		txtReportTitle = new TextView(context);
		LinearLayout.LayoutParams txtReportTitleLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		txtReportTitle.setLayoutParams(txtReportTitleLayoutParam);
		txtReportTitle.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		txtReportTitle.setSingleLine(true);
		txtReportTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		txtReportTitle.setTextAppearance(context, R.style.PBA_EditText);
		txtReportTitle.setTextColor(Color.WHITE);
		txtReportTitle.setId(R.id.txtReportTitle);

		txtDescription = new TextView(context);
		// The description shares the title's params object, so a later width or margin change to
		// one also changes the other.
		txtDescription.setLayoutParams(txtReportTitleLayoutParam);
		txtDescription.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		// Unlike the single-line fields, the description wraps within its 300 px width and keeps
		// room for at least two lines even when empty.
		txtDescription.setSingleLine(false);
		txtDescription.setMinLines(2);
		txtDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		txtDescription.setTextAppearance(context, R.style.PBA_EditText);
		txtDescription.setTextColor(Color.WHITE);
		txtDescription.setWidth(300);
		txtDescription.setId(R.id.txtDescription);

		//Add the whole shebang to the view
		addView(scrollView);
		// nameLayout holds imageLayout, with the logo, above txtName. The date, title and
		// description follow nameLayout inside contentLayout.
		scrollView.addView(innerLinearLayout);
		innerLinearLayout.addView(contentLayout);
		contentLayout.addView(nameLayout);
		nameLayout.addView(imageLayout);
		imageLayout.addView(imageView);
		nameLayout.addView(txtName);
		contentLayout.addView(txtReportDate);
		contentLayout.addView(txtReportTitle);
		contentLayout.addView(txtDescription);
		
		// Set the theme
		PBATheme theme = PBAApp.getInstance().getPbaTheme();
		// This block runs after the tree is built, so its background and text colors replace the
		// resource and white values set above.
		scrollView.setBackgroundColor(theme.getBackgroundColor());
		innerLinearLayout.setBackgroundColor(theme.getBackgroundColor());
		contentLayout.setBackgroundColor(theme.getBackgroundColor());
		nameLayout.setBackgroundColor(theme.getBackgroundColor());
		imageLayout.setBackgroundColor(theme.getBackgroundColor());
		txtName.setTextColor(theme.getPrimaryColor());
		txtReportDate.setTextColor(theme.getPrimaryColor());
		txtReportTitle.setTextColor(theme.getPrimaryColor());
		txtDescription.setTextColor(theme.getPrimaryColor());
}

	/**
	 * Reads the widgets by id, shows the party name and the report's date and title, then restarts
	 * the logo load. Both arguments are dereferenced without checks, so a null report or party
	 * throws a NullPointerException.
	 */
	@Override
	public void showMainField(PartyReportDto report, PartyDto party) {
		final TextView txtName = (TextView)findViewById(R.id.txtName);
		final ImageView imageView = (ImageView)findViewById(R.id.imgParty);
		final TextView txtReportDate = (TextView)findViewById(R.id.txtReportDate);
		final TextView txtReportTitle = (TextView)findViewById(R.id.txtReportTitle);
		

		txtName.setText(party.getName());
		txtReportDate.setText(report.getDate());
		txtReportTitle.setText(report.getTitle());

		// The old bitmap and tag are reset before the fetch, so the previous party's logo does not
		// stay visible. The view is then passed to DrawableManager with party.getLogo() and the
		// arguments -1 and 0.
		imageView.setImageBitmap(null);
		imageView.setTag(0);
		DrawableManager drawableManager = DrawableManager.getInstance();
		drawableManager.fetchDrawableOnThread(party.getLogo(), imageView, -1, 0);
	}

	/**
	 * Only turns the description box black; it reads nothing from party and sets no text.
	 */
	@Override
	public void bindView(PartyDto party) {
		final TextView txtDescription = (TextView)findViewById(R.id.txtDescription);
		txtDescription.setBackgroundColor(Color.BLACK);
	}

	@Override
	protected void onLayout (boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

}
