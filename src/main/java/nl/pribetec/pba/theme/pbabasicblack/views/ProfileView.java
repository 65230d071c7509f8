/*
 * Builds the whole profile screen once, in the constructor, as a tree: this vertical layout holds
 * one scroll view, and the scroll view holds one vertical column. Top to bottom, the column
 * contains a relative layout wrapping the label, the first-name field, the last-name field, the
 * forgot-password button and the logout button. Colours are set twice: first from resources and
 * fixed white, then again at the end from the app-wide theme, so the theme values are what shows.
 * The two listener fields are built by field initializers, which run before the constructor body,
 * so they exist when the buttons are wired.
 */
package nl.pribetec.pba.theme.pbabasicblack.views;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import nl.pribetec.pba.PBAApp;
import nl.pribetec.pba.R;
import nl.pribetec.pba.theme.PBAProfileViewBase;
import nl.pribetec.pba.theme.PBATheme;

/**
 * Profile screen built entirely in code: a scroll view holding a label, two single-line edit
 * fields, a forgot-password button and a logout button. Both taps go to callback.
 */
public class ProfileView extends PBAProfileViewBase {

	/**
	 * Kept as fields, unlike the other children, so the entered names stay reachable after
	 * construction; ids are assigned to both below.
	 */
	EditText editFirstName;
	EditText editLastName;
	

	/**
	 * Forwards a logout tap straight to the inherited callback with no arguments; nothing on this
	 * screen is read or cleared first.
	 */
	final OnClickListener logout_OnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			callback.logoutButtonTapped();
		}
	};

	/**
	 * Same pattern for the forgot-password button: the tap carries no field values.
	 */
	final OnClickListener forgotPassword_OnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			callback.forgotPasswordButtonTapped();
		}
	};
	
	public ProfileView(Context context) {
		super(context);
			setOrientation(LinearLayout.VERTICAL);
		
			// One full-width, full-height params object is given both to this view and to the
			// scroll view below; since it is the same object, changing it later would resize both.
			LinearLayout.LayoutParams layoutParam0 = new LinearLayout.LayoutParams(  
					LayoutParams.FILL_PARENT, 
					LayoutParams.FILL_PARENT);
		    setLayoutParams(layoutParam0);
		    // The root keeps this resource colour; the theme pass at the end recolours only the
		    // children.
		    setBackgroundColor(getResources().getColor(R.color.background));
			
		    ScrollView scrollView0 = new ScrollView(context);
		    
		    scrollView0.setLayoutParams(layoutParam0);
		    // Stretches the column to at least the viewport height when its content is shorter, so
		    // its background reaches the bottom of the screen instead of stopping under the last
		    // button.
		    scrollView0.setFillViewport(true);
		    // The scrollbar is drawn over the content, so no width is reserved for it beside the
		    // full-width rows.
		    scrollView0.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		    
		    LinearLayout innerLinearLayout0 = new LinearLayout(context);
		    innerLinearLayout0.setOrientation(LinearLayout.VERTICAL);
		    LinearLayout.LayoutParams innerLinearLayoutParams0 = new LinearLayout.LayoutParams(
		    		LayoutParams.FILL_PARENT,
		    		LayoutParams.FILL_PARENT);
			innerLinearLayout0.setLayoutParams(innerLinearLayoutParams0);
			innerLinearLayout0.setBackgroundColor(getResources().getColor(R.color.background));
			// Padding is in pixels, not dp: 8 px above the first row and none at the sides.
			innerLinearLayout0.setPadding(0, 8, 0, 0);
			
			editFirstName = new EditText(context);
			LinearLayout.LayoutParams editFirstNameLayoutParam = new LinearLayout.LayoutParams(
		    		LayoutParams.FILL_PARENT,
		    		LayoutParams.WRAP_CONTENT);
			editFirstName.setLayoutParams(editFirstNameLayoutParam);
			editFirstName.setId(R.id.editFirstName);
			// The margins are set after setLayoutParams, but on the same params object the view
			// holds, so they still apply at layout: each field sits 8 px in from both edges.
			editFirstNameLayoutParam.setMargins(8, 0, 8, 0);
			
			editFirstName.setHint(R.string.profile_first_name);
			
			// The keyboard's action key shows Next and moves focus onward, for example from first
			// name to last name.
			editFirstName.setImeOptions(EditorInfo.IME_ACTION_NEXT);
			editFirstName.setSingleLine(true);
			editFirstName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			// Order matters: the appearance style may reset the colour, so the white set on the
			// next line is the one kept; the 18 sp set before it survives only if the style
			// defines no size.
			editFirstName.setTextAppearance(context, R.style.PBA_EditText);
			editFirstName.setTextColor(Color.WHITE);
			
			editLastName = new EditText(context);
			LinearLayout.LayoutParams editLastNameLayoutParam = new LinearLayout.LayoutParams(
		    		LayoutParams.FILL_PARENT,
		    		LayoutParams.WRAP_CONTENT);
			editLastName.setLayoutParams(editLastNameLayoutParam);
			editLastName.setId(R.id.editLastName);
			editLastNameLayoutParam.setMargins(8, 0, 8, 0);
			
			editLastName.setHint(R.string.profile_last_name);
			
			editLastName.setImeOptions(EditorInfo.IME_ACTION_NEXT);
			editLastName.setSingleLine(true);
			editLastName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			editLastName.setTextAppearance(context, R.style.PBA_EditText);
			editLastName.setTextColor(Color.WHITE);
			
			
			// Wraps only the label. Its own 8 px top padding adds to the column's 8 px, so the
			// label sits 16 px below the top of the column.
			RelativeLayout rememberRelativeLayout = new RelativeLayout(context);
			LinearLayout.LayoutParams rememberRelativeLayoutLayoutParam = new LinearLayout.LayoutParams(
				    		LayoutParams.FILL_PARENT,
				    		LayoutParams.WRAP_CONTENT);
			rememberRelativeLayout.setLayoutParams(rememberRelativeLayoutLayoutParam);
			rememberRelativeLayout.setBackgroundColor(getResources().getColor(R.color.background));
			rememberRelativeLayout.setPadding(0, 8, 0, 0);
			
			
			TextView remember_Email = new TextView(context);
			LinearLayout.LayoutParams remember_EmailLayoutParam = new LinearLayout.LayoutParams(
		    		LayoutParams.FILL_PARENT,
		    		LayoutParams.WRAP_CONTENT);
			remember_Email.setLayoutParams(remember_EmailLayoutParam);
			
			remember_Email.setImeOptions(EditorInfo.IME_ACTION_NEXT);
			remember_Email.setSingleLine(true);
			// Static label text; its white is replaced by the theme primary colour in the theme
			// pass.
			remember_Email.setText(R.string.profile_remember_email);
			remember_Email.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			remember_Email.setTextAppearance(context, R.style.PBA_EditText);
			remember_Email.setTextColor(Color.WHITE);
			
			
			Button logoutButton = new Button(context);
			LinearLayout.LayoutParams logoutButtonLayoutParam = new LinearLayout.LayoutParams(
		    		LayoutParams.FILL_PARENT,
		    		LayoutParams.WRAP_CONTENT);
			logoutButton.setLayoutParams(logoutButtonLayoutParam);
			
			logoutButton.setTextColor(Color.WHITE);
			logoutButton.setText(R.string.profile_logout);
			
			logoutButton.setId(R.id.btnLogout);
			// The id lets this button be looked up by id; the forgot-password button gets none.
			logoutButton.setOnClickListener(logout_OnClickListener);
			
			Button forgotPasswordButton = new Button(context);
			// Built inline with its own params: full width, wrap height and no margins, unlike the
			// edit fields' 8 px side margins.
			forgotPasswordButton.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			forgotPasswordButton.setTextColor(Color.WHITE);
			forgotPasswordButton.setText(R.string.forgot_password);
			forgotPasswordButton.setOnClickListener(forgotPassword_OnClickListener);
			
			// The add order fixes the on-screen order: label, first name, last name, forgot
			// password, logout.
			rememberRelativeLayout.addView(remember_Email);
			
			innerLinearLayout0.addView(rememberRelativeLayout);
			innerLinearLayout0.addView(editFirstName);
			innerLinearLayout0.addView(editLastName);
			innerLinearLayout0.addView(forgotPasswordButton);
			innerLinearLayout0.addView(logoutButton);
		
		scrollView0.addView(innerLinearLayout0);
		this.addView(scrollView0);
		
		// Theme pass, run after the tree is complete so it overrides earlier colours. Logout gets
		// a flat primary background with its white text; the forgot button's background and text
		// colour both come from the theme's other-button colours, replacing white.
		PBATheme pbaTheme = PBAApp.getInstance().getPbaTheme();
		scrollView0.setBackgroundColor(pbaTheme.getBackgroundColor());
		innerLinearLayout0.setBackgroundColor(pbaTheme.getBackgroundColor());
		rememberRelativeLayout.setBackgroundColor(pbaTheme.getBackgroundColor());
		remember_Email.setTextColor(pbaTheme.getPrimaryColor());
		logoutButton.setBackgroundColor(pbaTheme.getPrimaryColor());
		forgotPasswordButton.setBackgroundColor(pbaTheme.getOtherButtonColor());
		forgotPasswordButton.setTextColor(pbaTheme.getOtherButtonTextColor());
	}
	
	/**
	 * Adds nothing: children are laid out exactly as the base class does.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

}
