/*
 * Keeps a single index into its adapter and shows that item's text. setViewAdapter must run before
 * setCurrentItem, which reads the adapter, and real kankan wheels scroll instead of stepping on
 * taps.
 */
package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.WheelViewAdapter;

/**
 * Stand-in for the kankan wheel widget (not served by any registry): shows its current item; a tap
 * moves to the next one, wrapping at the end, and tells the changing listeners.
 */
public class WheelView extends TextView {

	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private WheelViewAdapter adapter;
	private int currentItem;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (adapter != null && adapter.getItemsCount() > 0) {
					setCurrentItem((currentItem + 1) % adapter.getItemsCount());
				}
			}
		});
	}

	public void setViewAdapter(WheelViewAdapter adapter) {
		this.adapter = adapter;
		currentItem = 0;
		setText(adapter.getItemText(0));
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		int old = currentItem;
		currentItem = index;
		setText(adapter.getItemText(index));
		if (old != index) {
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, index);
			}
		}
	}
}
