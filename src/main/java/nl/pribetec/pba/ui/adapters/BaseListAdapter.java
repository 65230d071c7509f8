/*
 * Adapts a shared List without copying it. Count and items are read live, so the owner changes the
 * list and then calls notifyDataSetChanged to redraw. Subclasses only write getView, usually
 * through textRow.
 */
package nl.pribetec.pba.ui.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import nl.pribetec.pba.PBAApp;

/**
 * An adapter over the list it is given: it shows what the list holds when it is notified.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

	protected final Context context;
	protected final List<T> items;

	protected BaseListAdapter(Context context, List<T> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids change when items move.
		return position;
	}

	/**
	 * A row with text in the theme's primary colour, reusing convertView when it is one.
	 */
	protected TextView textRow(View convertView, CharSequence text) {
		// A recycled row is reused only when it is a TextView; otherwise a new one is made.
		TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		row.setPadding(16, 16, 16, 16);
		row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		// The colour is read on every bind, so rows follow the theme that is current at that
		// moment.
		row.setTextColor(PBAApp.getInstance().getPbaTheme().getPrimaryColor());
		row.setText(text);
		return row;
	}
}
