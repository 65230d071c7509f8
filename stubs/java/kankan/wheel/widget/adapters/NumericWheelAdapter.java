/*
 * Ignores the context, and index i is shown as the text of i.
 */
package kankan.wheel.widget.adapters;

import android.content.Context;

/**
 * Stand-in for the kankan wheel widget (not served by any registry): the digits 0 to 9.
 */
public class NumericWheelAdapter implements WheelViewAdapter {

	public NumericWheelAdapter(Context context) {
	}

	@Override
	public int getItemsCount() {
		return 10;
	}

	@Override
	public CharSequence getItemText(int index) {
		return String.valueOf(index);
	}
}
