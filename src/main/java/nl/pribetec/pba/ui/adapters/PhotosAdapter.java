/*
 * Shows party thumbnails as fixed-height image rows, each picture loaded in the background through
 * DrawableManager.
 */
package nl.pribetec.pba.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import java.util.List;

import nl.pribetec.pba.dto.MediaDto;
import nl.pribetec.pba.utils.DrawableManager;

/**
 * The thumbnails of a party's pictures.
 */
public class PhotosAdapter extends BaseListAdapter<MediaDto> {

	public PhotosAdapter(Context context, List<MediaDto> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused only when it is an ImageView; anything else is replaced by a
		// new one.
		ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
		// Every row is as wide as its parent and 120 pixels high, with the picture cropped to fill
		// it.
		imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 120));
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// Clears the picture of the item this view showed before, because with placeholder -1
		// DrawableManager leaves the view as it is until the download ends.
		imageView.setImageBitmap(null);
		MediaDto picture = getItem(position);
		// The tag marks the item this view now shows; DrawableManager sets the downloaded picture
		// only while the tag still matches, so a late download for an earlier item is dropped.
		imageView.setTag(picture.getId());
		DrawableManager.getInstance().fetchDrawableOnThread(picture.getThumbnail(), imageView, -1, picture.getId());
		return imageView;
	}
}
