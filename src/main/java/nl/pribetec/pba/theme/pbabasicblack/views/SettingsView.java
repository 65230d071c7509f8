/*
 * Builds a settings menu in the constructor: a full-screen scroll view holding a vertical column
 * of three text rows, About, Profile and Notifications. Each row gets a listener that forwards the
 * tap, with no arguments, to its own callback method. A second group of containers and eight
 * single-line text views is configured in the same styling pattern and recoloured by the theme
 * pass. All colours are set last from the app theme, after the earlier resource and white values,
 * so the theme values win. The listener fields are declared below the constructor, but they are
 * initialized before the constructor body runs.
 */
package nl.pribetec.pba.theme.pbabasicblack.views;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import nl.pribetec.pba.PBAApp;
import nl.pribetec.pba.R;
import nl.pribetec.pba.theme.PBASettingsViewBase;
import nl.pribetec.pba.theme.PBATheme;

public class SettingsView extends PBASettingsViewBase {
	
	public SettingsView(Context context) {
		super(context);
		// The root is a vertical layout whose only child ends up being the main scroll view.
		setOrientation(LinearLayout.VERTICAL);
		
		// Side menu views: built and themed, but never attached to the hierarchy
		LinearLayout sideLinearLayout0 = new LinearLayout(context);
	    LinearLayout.LayoutParams sideLinearLayoutParams0 = new LinearLayout.LayoutParams(
	    		LayoutParams.FILL_PARENT,
	    		LayoutParams.FILL_PARENT);
	    sideLinearLayout0.setLayoutParams(sideLinearLayoutParams0);
	    sideLinearLayout0.setBackgroundColor(getResources().getColor(R.color.background));
	    sideLinearLayout0.setOrientation(LinearLayout.VERTICAL);
	    sideLinearLayout0.setPadding(0, 8, 0, 0);
		
	    ScrollView sideScrollView = new ScrollView(context);
	    // Height wraps content here, while the main scroll view below fills its parent.
	    FrameLayout.LayoutParams layoutParamsideScrollView = new FrameLayout.LayoutParams(
	    													  LayoutParams.FILL_PARENT,
	    													  LayoutParams.WRAP_CONTENT);
	    
	    sideScrollView.setLayoutParams(layoutParamsideScrollView);   
	    sideScrollView.setFillViewport(true);
	    sideScrollView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
	    
	    
	    LinearLayout sideLinearLayout1 = new LinearLayout(context);
	    LinearLayout.LayoutParams sideInnerLinearLayout1Params0 = new LinearLayout.LayoutParams(
	    		LayoutParams.FILL_PARENT,
	    		LayoutParams.FILL_PARENT);
	    sideLinearLayout1.setLayoutParams(sideInnerLinearLayout1Params0);
	    sideLinearLayout1.setBackgroundColor(getResources().getColor(R.color.background));
	    sideLinearLayout1.setOrientation(LinearLayout.VERTICAL);
	    sideLinearLayout1.setPadding(0, 8, 0, 0);
		
	    
	    // Each of these rows is full width, single line, 18 sp and styled with PBA_EditText, and
	    // none is given text. Their white text is replaced by the theme primary colour in the
	    // theme pass.
	    TextView parties = new TextView(context);
		LinearLayout.LayoutParams partiesLayoutParam0 = new LinearLayout.LayoutParams(
	    		LayoutParams.FILL_PARENT,
	    		LayoutParams.WRAP_CONTENT);
		parties.setLayoutParams(partiesLayoutParam0);
		
		parties.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		parties.setSingleLine(true);
		parties.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		parties.setTextAppearance(context, R.style.PBA_EditText);
		parties.setTextColor(Color.WHITE);
		
		TextView media = new TextView(context);
		// Reuses the parties params object instead of creating its own, so both views share one
		// instance, and changing its size or margins would change both.
		media.setLayoutParams(partiesLayoutParam0);
		
		media.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		media.setSingleLine(true);
		media.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		media.setTextAppearance(context, R.style.PBA_EditText);
		media.setTextColor(Color.WHITE);
		
		TextView pictures = new TextView(context);
		LinearLayout.LayoutParams picturesLayoutParam0 = new LinearLayout.LayoutParams(
	    		LayoutParams.FILL_PARENT,
	    		LayoutParams.WRAP_CONTENT);
		pictures.setLayoutParams(picturesLayoutParam0);
		
		pictures.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		pictures.setSingleLine(true);
		pictures.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		pictures.setTextAppearance(context, R.style.PBA_EditText);
		pictures.setTextColor(Color.WHITE);
		
		
		TextView videos = new TextView(context);
		LinearLayout.LayoutParams videosLayoutParam0 = new LinearLayout.LayoutParams(
	    		LayoutParams.FILL_PARENT,
	    		LayoutParams.WRAP_CONTENT);
		videos.setLayoutParams(videosLayoutParam0);
		
		videos.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		videos.setSingleLine(true);
		videos.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		videos.setTextAppearance(context, R.style.PBA_EditText);
		videos.setTextColor(Color.WHITE);
		
		
		TextView music = new TextView(context);
		LinearLayout.LayoutParams musicLayoutParam0 = new LinearLayout.LayoutParams(
	    		LayoutParams.FILL_PARENT,
	    		LayoutParams.WRAP_CONTENT);
		music.setLayoutParams(musicLayoutParam0);
		
		music.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		music.setSingleLine(true);
		music.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		music.setTextAppearance(context, R.style.PBA_EditText);
		music.setTextColor(Color.WHITE);
		
		
		TextView extra = new TextView(context);
		LinearLayout.LayoutParams extraLayoutParam0 = new LinearLayout.LayoutParams(
	    		LayoutParams.FILL_PARENT,
	    		LayoutParams.WRAP_CONTENT);
		extra.setLayoutParams(extraLayoutParam0);
		
		extra.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		extra.setSingleLine(true);
		extra.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		extra.setTextAppearance(context, R.style.PBA_EditText);
		extra.setTextColor(Color.WHITE);
		
		
		TextView artists = new TextView(context);
		LinearLayout.LayoutParams artistsLayoutParam0 = new LinearLayout.LayoutParams(
	    		LayoutParams.FILL_PARENT,
	    		LayoutParams.WRAP_CONTENT);
		artists.setLayoutParams(artistsLayoutParam0);
		
		artists.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		artists.setSingleLine(true);
		artists.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		artists.setTextAppearance(context, R.style.PBA_EditText);
		artists.setTextColor(Color.WHITE);
		
		
		
		TextView settings = new TextView(context);
		LinearLayout.LayoutParams settingsLayoutParam0 = new LinearLayout.LayoutParams(
	    		LayoutParams.FILL_PARENT,
	    		LayoutParams.WRAP_CONTENT);
		settings.setLayoutParams(settingsLayoutParam0);
		
		settings.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		settings.setSingleLine(true);
		settings.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		settings.setTextAppearance(context, R.style.PBA_EditText);
		settings.setTextColor(Color.WHITE);
		
		
		
		
		// The main screen starts here. This params object is shared by the root and the main
		// scroll view, so both fill the available width and height.
		LinearLayout.LayoutParams layoutParam0 = new LinearLayout.LayoutParams(  
				LayoutParams.FILL_PARENT, 
				LayoutParams.FILL_PARENT);
	    setLayoutParams(layoutParam0);
	    setBackgroundColor(getResources().getColor(R.color.background));
		
	    ScrollView scrollView0 = new ScrollView(context);
	    
	    scrollView0.setLayoutParams(layoutParam0);
	    // Fill viewport keeps the column's background reaching the bottom of the screen even
	    // though it holds only three short rows.
	    scrollView0.setFillViewport(true);
	    scrollView0.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
	    
	    LinearLayout innerLinearLayout0 = new LinearLayout(context);
	    LinearLayout.LayoutParams innerLinearLayoutParams0 = new LinearLayout.LayoutParams(
	    		LayoutParams.FILL_PARENT,
	    		LayoutParams.FILL_PARENT);
		innerLinearLayout0.setLayoutParams(innerLinearLayoutParams0);
		innerLinearLayout0.setBackgroundColor(getResources().getColor(R.color.background));
		innerLinearLayout0.setOrientation(LinearLayout.VERTICAL);
		// 8 px top padding, in pixels, above the first row.
		innerLinearLayout0.setPadding(0, 8, 0, 0);
		
		
		TextView showAbout = new TextView(context);
		LinearLayout.LayoutParams showAboutButtonLayoutParam = new LinearLayout.LayoutParams(
	    		LayoutParams.FILL_PARENT,
	    		LayoutParams.WRAP_CONTENT);
		showAbout.setLayoutParams(showAboutButtonLayoutParam);
		
		showAbout.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		showAbout.setSingleLine(true);
		showAbout.setText(R.string.about);
		showAbout.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		showAbout.setTextAppearance(context, R.style.PBA_EditText);
		showAbout.setTextColor(Color.WHITE);
		// A second appearance applied after the white colour, so any attributes Button2 defines
		// replace the PBA_EditText ones; the final text colour still comes from the theme pass
		// below.
		showAbout.setTextAppearance(context, R.style.Button2);

		// The listener field is already set here even though it is declared after the constructor,
		// because instance initializers run before the constructor body.
		showAbout.setOnClickListener(showAbout_OnClickListener);
		
		TextView showProfile = new TextView(context);
		LinearLayout.LayoutParams showProfileLayoutParam = new LinearLayout.LayoutParams(
	    		LayoutParams.FILL_PARENT,
	    		LayoutParams.WRAP_CONTENT);
		showProfile.setLayoutParams(showProfileLayoutParam);
		
		showProfile.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		showProfile.setSingleLine(true);
		showProfile.setText(R.string.profile);
		showProfile.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		showProfile.setTextAppearance(context, R.style.PBA_EditText);
		showProfile.setTextColor(Color.WHITE);
		// As with About, Button2 is applied last and wins over PBA_EditText for any attribute both
		// define.
		showProfile.setTextAppearance(context, R.style.Button2);
		
		showProfile.setOnClickListener(showProfile_OnClickListener);
		
		
		
		// This row is styled with PBA_EditText only, without the Button2 appearance the two rows
		// above receive.
		TextView showNotifications = new TextView(context);
		LinearLayout.LayoutParams showNotificationsLayoutParam = new LinearLayout.LayoutParams(
	    		LayoutParams.FILL_PARENT,
	    		LayoutParams.WRAP_CONTENT);
		showNotifications.setLayoutParams(showNotificationsLayoutParam);
		
		showNotifications.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		showNotifications.setSingleLine(true);
		showNotifications.setText(R.string.notifications);
		showNotifications.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		showNotifications.setTextAppearance(context, R.style.PBA_EditText);
		showNotifications.setTextColor(Color.WHITE);
		
		showNotifications.setOnClickListener(showNotifications_OnClickListener);

		
		
		
		
		// The display order is About, Profile, Notifications.
		innerLinearLayout0.addView(showAbout);
		innerLinearLayout0.addView(showProfile);
		innerLinearLayout0.addView(showNotifications);
		
		scrollView0.addView(innerLinearLayout0);
		this.addView(scrollView0);
		
		// Theme pass: the background colour goes to the containers of both groups and the primary
		// colour to the side text views, overriding white and any colour from the styles.
		PBATheme pbaTheme = PBAApp.getInstance().getPbaTheme();
		scrollView0.setBackgroundColor(pbaTheme.getBackgroundColor());
		innerLinearLayout0.setBackgroundColor(pbaTheme.getBackgroundColor());
		sideLinearLayout0.setBackgroundColor(pbaTheme.getBackgroundColor());
		sideScrollView.setBackgroundColor(pbaTheme.getBackgroundColor());
		sideLinearLayout1.setBackgroundColor(pbaTheme.getBackgroundColor());
		parties.setTextColor(pbaTheme.getPrimaryColor());
		media.setTextColor(pbaTheme.getPrimaryColor());
		pictures.setTextColor(pbaTheme.getPrimaryColor());
		videos.setTextColor(pbaTheme.getPrimaryColor());
		music.setTextColor(pbaTheme.getPrimaryColor());
		extra.setTextColor(pbaTheme.getPrimaryColor());
		artists.setTextColor(pbaTheme.getPrimaryColor());
		settings.setTextColor(pbaTheme.getPrimaryColor());
		scrollView0.setBackgroundColor(pbaTheme.getBackgroundColor());
		
		// The primary colour for the three menu rows is applied last, so it beats both appearance
		// styles set earlier.
		showAbout.setTextColor(pbaTheme.getPrimaryColor());
		showProfile.setTextColor(pbaTheme.getPrimaryColor());
		showNotifications.setTextColor(pbaTheme.getPrimaryColor());
	}
	

	
	
	/**
	 *
	 * Show About. Clicks on the show about button
	 *
	 */
	final OnClickListener showAbout_OnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Forwards the tap with no arguments; the row's text is not passed along.
			callback.showAboutTapped();
		}
	};
	/**
	 * Like the About listener, this is a field initializer, so it is ready before the constructor
	 * attaches it to the Profile row.
	 */
	final OnClickListener showProfile_OnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			callback.showProfileTapped();
		}
	};
	
	/**
	 * The Notifications row's listener, set up the same way and calling its own callback method.
	 */
	final OnClickListener showNotifications_OnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			callback.showNotificationsTapped();
		}
	};
	
	
	/**
	 * Delegates the layout pass unchanged, so children are placed exactly as the base class places
	 * them.
	 */
	@Override
	protected void onLayout( boolean changed, int l, int t, int r, int b )
	{
		super.onLayout( changed, l, t, r, b );
	}
	
	
}
