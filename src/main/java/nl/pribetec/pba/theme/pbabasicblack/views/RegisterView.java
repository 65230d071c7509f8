/*
 * Builds a registration screen in the constructor: a full-screen scroll view wrapping a vertical
 * column of logo, email field, password field and register button. Tapping the button reads both
 * fields at that moment and passes their text to the inherited callback; nothing is checked here.
 * Colours start from resources and fixed white, then the app theme overrides the scroll view, the
 * column and the button background at the end.
 */
package nl.pribetec.pba.theme.pbabasicblack.views;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import nl.pribetec.pba.PBAApp;
import nl.pribetec.pba.R;
import nl.pribetec.pba.theme.PBARegisterViewBase;
import nl.pribetec.pba.theme.PBATheme;

public class RegisterView extends PBARegisterViewBase
{
	/**
	 * Held as fields because the register listener reads them on each tap, after the constructor
	 * has finished.
	 */
	EditText usernameEditText;
	EditText passwordEditText;

	final OnClickListener register_OnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			
			callback.registerButtonTapped(usernameEditText.getEditableText().toString(), passwordEditText.getEditableText().toString());
		}
	};
	
	public RegisterView( Context context )
	{
		super( context );
			setOrientation(LinearLayout.VERTICAL);
		
			// Shared by this view and the scroll view, so changing it would affect both.
			LinearLayout.LayoutParams layoutParam0 = new LinearLayout.LayoutParams(  
					LayoutParams.FILL_PARENT, 
					LayoutParams.FILL_PARENT);
		    setLayoutParams(layoutParam0);
		    setBackgroundColor(getResources().getColor(R.color.background));
			
		    ScrollView scrollView0 = new ScrollView(context);
		    
		    scrollView0.setLayoutParams(layoutParam0);
		    // The column is stretched to fill the viewport when it is shorter, keeping the
		    // background full-height.
		    scrollView0.setFillViewport(true);
		    scrollView0.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		    
		    LinearLayout innerLinearLayout0 = new LinearLayout(context);
		    LinearLayout.LayoutParams innerLinearLayoutParams0 = new LinearLayout.LayoutParams(
		    		LayoutParams.FILL_PARENT,
		    		LayoutParams.FILL_PARENT);
			innerLinearLayout0.setLayoutParams(innerLinearLayoutParams0);
			innerLinearLayout0.setBackgroundColor(getResources().getColor(R.color.background));
			innerLinearLayout0.setOrientation(LinearLayout.VERTICAL);
			innerLinearLayout0.setPadding(0, 8, 0, 0);
			
			// Logo: at least 130 px tall, scaled to fit, centred horizontally by the gravity set
			// on its params, with 10 px below it before the email field.
			ImageView imageView = new ImageView(context);
			LinearLayout.LayoutParams imageInnerLinearLayoutLayoutParam = new LinearLayout.LayoutParams(
		    		LayoutParams.WRAP_CONTENT,
		    		LayoutParams.WRAP_CONTENT);
			imageView.setLayoutParams(imageInnerLinearLayoutLayoutParam);
			// Set on the same params object the image already holds, so the bottom margin still
			// applies at layout.
			imageInnerLinearLayoutLayoutParam.setMargins(0, 0, 0, 10);
			
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			imageView.setMinimumHeight(130);
			imageInnerLinearLayoutLayoutParam.gravity = Gravity.CENTER_HORIZONTAL;
			imageView.setImageResource(R.drawable.logo_login);
			
			usernameEditText = new EditText(context);
			LinearLayout.LayoutParams usernameEditTextLayoutParam = new LinearLayout.LayoutParams(
		    		LayoutParams.FILL_PARENT,
		    		LayoutParams.WRAP_CONTENT);
			usernameEditText.setLayoutParams(usernameEditTextLayoutParam);
			usernameEditTextLayoutParam.setMargins(8, 0, 8, 0);
			
			usernameEditText.setHint(R.string.email);
			usernameEditText.setId(R.id.editEmail);
			
			// Next moves focus from the email field to the password field.
			usernameEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
			usernameEditText.setSingleLine(true);
			usernameEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			usernameEditText.setTextAppearance(context, R.style.PBA_EditText);
			usernameEditText.setTextColor(Color.WHITE);
			
			
			passwordEditText = new EditText(context);
			LinearLayout.LayoutParams passwordEditTextLayoutParam = new LinearLayout.LayoutParams(
		    		LayoutParams.FILL_PARENT,
		    		LayoutParams.WRAP_CONTENT);
			passwordEditText.setLayoutParams(passwordEditTextLayoutParam);
			passwordEditTextLayoutParam.setMargins(8, 0, 8, 0);
			
			passwordEditText.setHint(R.string.password);
			passwordEditText.setId(R.id.editPassword);
			
			
			passwordEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
			passwordEditText.setSingleLine(true);
			// The password variation masks typed characters; it is combined with the text class
			// because a variation only qualifies an input class.
			passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			passwordEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			passwordEditText.setTextAppearance(context, R.style.PBA_EditText);
			// The appearance style applied just before may set a colour, so white is set again
			// after it.
			passwordEditText.setTextColor(Color.WHITE);
			
			Button registerButton = new Button(context);
			LinearLayout.LayoutParams registerButtonLayoutParam = new LinearLayout.LayoutParams(
		    		LayoutParams.FILL_PARENT,
		    		LayoutParams.WRAP_CONTENT);
			registerButton.setLayoutParams(registerButtonLayoutParam);
			// 8 px side margins line the button up with the two fields above.
			registerButtonLayoutParam.setMargins(8, 0, 8, 0);
			
			registerButton.setTextColor(Color.WHITE);
			registerButton.setText("Register");
			
			registerButton.setOnClickListener(register_OnClickListener);
			
			// The add order is the display order: logo, email, password, button.
			innerLinearLayout0.addView(imageView);
			innerLinearLayout0.addView(usernameEditText);
			innerLinearLayout0.addView(passwordEditText);
			innerLinearLayout0.addView(registerButton);
		
		scrollView0.addView(innerLinearLayout0);
		this.addView(scrollView0);
		// Theme pass: the button's flat primary colour replaces its default background, and its
		// text stays white.
		PBATheme pbaTheme = PBAApp.getInstance().getPbaTheme();
		scrollView0.setBackgroundColor(pbaTheme.getBackgroundColor());
		innerLinearLayout0.setBackgroundColor(pbaTheme.getBackgroundColor());
		registerButton.setBackgroundColor(pbaTheme.getPrimaryColor());
	}
	
	/**
	 * Delegates the layout pass unchanged to the base class.
	 */
	@Override
	protected void onLayout( boolean changed, int l, int t, int r, int b )
	{
		super.onLayout( changed, l, t, r, b );
	}
}
