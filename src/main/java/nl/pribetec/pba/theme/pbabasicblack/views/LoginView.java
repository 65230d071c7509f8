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
import nl.pribetec.pba.theme.PBALoginView;
import nl.pribetec.pba.theme.PBATheme;
import nl.pribetec.pba.utils.Log;

/**
 * The Class LoginView.
 */
public class LoginView extends LinearLayout implements PBALoginView {

    /**
     * Extends LinearLayout directly rather than a theme base class. Builds this -> ScrollView ->
     * inner LinearLayout holding the logo, the e-mail and password fields and the login button.
     */
    public LoginView(Context context) {
        super(context);

        // Set this LinearLayout as vertical
        setOrientation(LinearLayout.VERTICAL);

        // Create layout params to fill the whole screen.
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        // Apply layout params to this new LoginView and set background color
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
        // Create new inner LinearLayout
        // ++++++++++++++++++++++++++++++++++++++++++
        final LinearLayout innerLinearLayout = new LinearLayout(context);

        // Create and apply a LayoutParams object; the layout needs to fill the whole screen
        final LinearLayout.LayoutParams innerLinearLayoutLayoutParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        innerLinearLayout.setLayoutParams(innerLinearLayoutLayoutParam);

        // Set the right PBA color for the background and specify the orientation to be vertical
        innerLinearLayout.setBackgroundColor(getResources().getColor(R.color.background));
        innerLinearLayout.setOrientation(LinearLayout.VERTICAL);

        // Set padding
        innerLinearLayout.setPadding(0, 8, 0, 0);

        // ++++++++++++++++++++++++++++++++++++++++++
        // Create image view (the logo)
        // ++++++++++++++++++++++++++++++++++++++++++
        final ImageView imageView = new ImageView(context);

        // Create and apply a LayoutParams object
        final LinearLayout.LayoutParams imageInnerLinearLayoutLayoutParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(imageInnerLinearLayoutLayoutParam);
        // Leaves 10 pixels below the logo; the margin applies because the view keeps this params
        // object.
        imageInnerLinearLayoutLayoutParam.setMargins(0, 0, 0, 10);

        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setMinimumHeight(130);

        imageInnerLinearLayoutLayoutParam.gravity = Gravity.CENTER_HORIZONTAL;

        imageView.setImageResource(R.drawable.logo_login);

        // ++++++++++++++++++++++++++++++++++++++++++
        // Create EditText for filling in the e-mail address
        // ++++++++++++++++++++++++++++++++++++++++++
        usernameEditText = new EditText(context);

        // Create and apply the LayoutParams object; make it span the whole width of the layout
        final LinearLayout.LayoutParams usernameEditTextLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        usernameEditText.setLayoutParams(usernameEditTextLayoutParam);
        // 8 pixels of margin on the left and right of the field.
        usernameEditTextLayoutParam.setMargins(8, 0, 8, 0);

        usernameEditText.setHint(R.string.email);
        usernameEditText.setId(R.id.editEmail);
        // The keyboard shows a "Next" action instead of a newline or done key.
        usernameEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        usernameEditText.setSingleLine();
        usernameEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        // Applied last with no colour call after it, so both the text colour and any textSize in
        // the style take effect, overriding the 18sp.
        usernameEditText.setTextAppearance(context, R.style.PBA_EditText);

        // ++++++++++++++++++++++++++++++++++++++++++
        // Create EditText for filling in the password, as RegisterView's
        // ++++++++++++++++++++++++++++++++++++++++++
        passwordEditText = new EditText(context);
        final LinearLayout.LayoutParams passwordEditTextLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        passwordEditText.setLayoutParams(passwordEditTextLayoutParam);
        passwordEditTextLayoutParam.setMargins(8, 0, 8, 0);
        passwordEditText.setHint(R.string.password);
        passwordEditText.setId(R.id.editPassword);
        passwordEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        passwordEditText.setSingleLine();
        passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        passwordEditText.setTextAppearance(context, R.style.PBA_EditText);

        // ++++++++++++++++++++++++++++++++++++++++++
        // Create Login button
        // ++++++++++++++++++++++++++++++++++++++++++
        final Button loginButton = new Button(context);

        // Create and apply a LayoutParams object
        final LinearLayout.LayoutParams loginButtonLayoutParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        loginButton.setLayoutParams(loginButtonLayoutParam);
        loginButtonLayoutParam.setMargins(8, 0, 8, 0);

        loginButton.setTextColor(Color.WHITE);
        loginButton.setText("Login");
        // Field initializers run right after super(), so the listener field is already assigned
        // when this line runs.
        loginButton.setOnClickListener( login_OnClickListener );

        // ++++++++++++++++++++++++++++++++++++++++++
        // Add views
        // ++++++++++++++++++++++++++++++++++++++++++
        innerLinearLayout.addView(imageView);
        innerLinearLayout.addView(usernameEditText);
        innerLinearLayout.addView(passwordEditText);
        innerLinearLayout.addView(loginButton);

        scrollView.addView(innerLinearLayout);
        addView(scrollView);

        final PBATheme theme = PBAApp.getInstance().getPbaTheme();

        scrollView.setBackgroundColor(theme.getBackgroundColor());
        innerLinearLayout.setBackgroundColor(theme.getBackgroundColor());
        // setBackgroundColor replaces the button's default background drawable with a flat theme
        // colour.
        loginButton.setBackgroundColor(theme.getPrimaryColor());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Hands the values on to the screen that shows this view, which logs in with them.
     */
    @Override
    public void loginButtonTapped(final String username, final String password) {
        ((PBALoginView) getContext()).loginButtonTapped(username, password);
    }

    /** The "username" EditText. */
    EditText usernameEditText;

    /** The "password" EditText. */
    EditText passwordEditText;

    /**
     * The Login button onClick listener.
     */
    final OnClickListener login_OnClickListener = new OnClickListener() {
        @Override
        public void onClick(final View view) {
            // A tap goes to doLogin, which passes both fields on to loginButtonTapped.
            doLogin();
        }
    };

    /**
     * Passes the raw field text, untrimmed, to loginButtonTapped.
     */
    public void doLogin() {
        Log.e("XXXXXXX doLogin");
        loginButtonTapped(usernameEditText.getEditableText().toString(), passwordEditText.getEditableText().toString());
    }
}
