package nl.pribetec.pba.theme.pbabasicblack.views;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import nl.pribetec.pba.PBAApp;
import nl.pribetec.pba.R;
import nl.pribetec.pba.theme.PBANotificationsViewBase;
import nl.pribetec.pba.theme.PBATheme;

/**
 * The Class NotificationsView.
 */
public class NotificationsView extends PBANotificationsViewBase {
	/**
	 * Builds this -> ScrollView -> RelativeLayout holding one text view with the push-notification
	 * text.
	 */
	public NotificationsView(Context context) {
		super(context);

		// Set this LinearLayout as vertical
		setOrientation(LinearLayout.VERTICAL);

		// Create layout params to fill the whole screen.
		LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		// Apply layout params to this new NotificationsView and set background color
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
		// Create new inner RelativeLayout
		// ++++++++++++++++++++++++++++++++++++++++++
		final RelativeLayout innerRelativeLayout = new RelativeLayout(context);

		// Create and apply a LayoutParams object; the layout needs to fill the whole screen
		final LinearLayout.LayoutParams innerRelativeLayoutLayoutParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		innerRelativeLayout.setLayoutParams(innerRelativeLayoutLayoutParam);

		// Set the right PBA color for the background
		innerRelativeLayout.setBackgroundColor(getResources().getColor(R.color.background));

		// Set padding
		innerRelativeLayout.setPadding(0, 8, 0, 0);

		// ++++++++++++++++++++++++++++++++++++++++++
		// Create TextView for the notifications text
		// ++++++++++++++++++++++++++++++++++++++++++

		final TextView notifications = new TextView(context);

		// Create and apply the LayoutParams object; make it span the whole width of the layout
		final LinearLayout.LayoutParams notificationsLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		notifications.setLayoutParams(notificationsLayoutParam);

		notifications.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		notifications.setText(R.string.notifications_enable_push_notifications);
		notifications.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

		// This white is replaced by the theme primary colour at the end, since the later call
		// wins.
		notifications.setTextColor(Color.WHITE);

		// ++++++++++++++++++++++++++++++++++++++++++
		// Add views
		// ++++++++++++++++++++++++++++++++++++++++++
		innerRelativeLayout.addView(notifications);

		scrollView.addView(innerRelativeLayout);
		addView(scrollView);

		final PBATheme theme = PBAApp.getInstance().getPbaTheme();

		scrollView.setBackgroundColor(theme.getBackgroundColor());
		// The resource background set earlier on this layout is replaced here by the theme colour.
		innerRelativeLayout.setBackgroundColor(theme.getBackgroundColor());
		notifications.setTextColor(theme.getPrimaryColor());

	}

	/**
	 * Only delegates; LinearLayout does all the child placement.
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

}
