/*
 * Lists emoticon strings as centred text rows set in the emoji font from the app's assets.
 */
package nl.pribetec.pba.ui.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * The emoticons to pick from, in the emoji font.
 */
public class EmoticonsAdapter extends BaseListAdapter<String> {

	/**
	 * Loaded once, in the constructor, and shared by every row, so getView never reads the asset
	 * again.
	 */
	private final Typeface emoticonsFace;

	public EmoticonsAdapter(Context context, List<String> items) {
		super(context, items);
		emoticonsFace = Typeface.createFromAsset(context.getAssets(), "fonts/AndroidEmoji.ttf");
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = textRow(convertView, getItem(position));
		// Font and gravity are set on every call, not only on new rows, so whatever view textRow
		// hands back gets them.
		row.setTypeface(emoticonsFace);
		row.setGravity(Gravity.CENTER);
		return row;
	}
}
