/*
 * Declares only the item count and the item text.
 */
package kankan.wheel.widget.adapters;

/**
 * Stand-in for the kankan wheel widget (not served by any registry): the items a wheel turns
 * through.
 */
public interface WheelViewAdapter {
	int getItemsCount();

	CharSequence getItemText(int index);
}
