/*
 * The context is ignored, and each item is shown as String.valueOf of its element.
 */
package kankan.wheel.widget.adapters;

import android.content.Context;

/**
 * Stand-in for the kankan wheel widget (not served by any registry): the items of an array.
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {

	private final T[] items;

	public ArrayWheelAdapter(Context context, T[] items) {
		this.items = items;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}

	@Override
	public CharSequence getItemText(int index) {
		return String.valueOf(items[index]);
	}
}
