package nl.pribetec.pba.theme.pbabasicblack.views;

import android.content.Context;
import android.graphics.Color;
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
import nl.pribetec.pba.theme.PBAForgotPasswordViewBase;
import nl.pribetec.pba.theme.PBATheme;

/**
 * The Class ForgotPasswordView.
 */
public class ForgotPasswordView extends PBAForgotPasswordViewBase {
    /**
     * Builds this -> ScrollView -> inner LinearLayout holding the logo, the e-mail field and the
     * submit button, in that order.
     */
    public ForgotPasswordView(Context context) {
        super(context);

        // Set this LinearLayout as vertical
        setOrientation(LinearLayout.VERTICAL);

        // Create layout params to fill the whole screen.
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        // Apply layout params to this new ForgotPasswordView and set background color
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
        // 8 pixels of margin on the left and right, so the field does not touch the screen edges.
        usernameEditTextLayoutParam.setMargins(8, 0, 8, 0);

        usernameEditText.setHint(R.string.email);
        usernameEditText.setId(R.id.editEmail);
        // The keyboard shows a "Next" action instead of a newline or done key.
        usernameEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // Single line, so Enter cannot add a line break to the address.
        usernameEditText.setSingleLine();
        // 18sp follows the user's font-size setting.
        usernameEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        // This runs after setTextSize, so a textSize in the style overrides the 18sp above.
        usernameEditText.setTextAppearance(context, R.style.PBA_EditText);
        // Set after the text appearance so this opaque white wins over any colour in the style.
        usernameEditText.setTextColor(Color.WHITE);

        // ++++++++++++++++++++++++++++++++++++++++++
        // Create ForgotPassword button
        // ++++++++++++++++++++++++++++++++++++++++++
        final Button ForgotPasswordButton = new Button(context);

        // Create and apply a LayoutParams object
        final LinearLayout.LayoutParams ForgotPasswordButtonLayoutParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        ForgotPasswordButton.setLayoutParams(ForgotPasswordButtonLayoutParam);
        ForgotPasswordButtonLayoutParam.setMargins(8, 0, 8, 0);

        ForgotPasswordButton.setTextColor(Color.WHITE);
        ForgotPasswordButton.setText(R.string.submit);
        // Field initializers run right after super(), so the listener field is already assigned
        // when this line runs.
        ForgotPasswordButton.setOnClickListener( ForgotPassword_OnClickListener );

        // ++++++++++++++++++++++++++++++++++++++++++
        // Add views
        // ++++++++++++++++++++++++++++++++++++++++++
        innerLinearLayout.addView(imageView);
        innerLinearLayout.addView(usernameEditText);
        innerLinearLayout.addView(ForgotPasswordButton);

        scrollView.addView(innerLinearLayout);
        addView(scrollView);

        final PBATheme theme = PBAApp.getInstance().getPbaTheme();

        scrollView.setBackgroundColor(theme.getBackgroundColor());
        innerLinearLayout.setBackgroundColor(theme.getBackgroundColor());
        // setBackgroundColor replaces the button's default background drawable with a flat theme
        // colour.
        ForgotPasswordButton.setBackgroundColor(theme.getPrimaryColor());

    }

    /** The "username" EditText. */
    EditText usernameEditText;

    /**
     * The ForgotPassword button onClick listener.
     */
    final OnClickListener ForgotPassword_OnClickListener = new OnClickListener() {
        @Override
        public void onClick(final View view) {
            // Passes the typed text without trimming or checking; an empty field sends an empty
            // string.
            callback.forgotPasswordButtonTapped(usernameEditText.getEditableText().toString());
        }
    };

    /**
     * Only delegates; LinearLayout does all the child placement.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
}
