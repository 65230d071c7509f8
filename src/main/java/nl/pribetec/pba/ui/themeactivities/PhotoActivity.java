/*
 * Shows one party picture at full size with the party's name and date, loading the picture in the
 * background into a PhotoView.
 */
package nl.pribetec.pba.ui.themeactivities;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;

import nl.pribetec.pba.R;
import nl.pribetec.pba.dto.MediaDto;
import nl.pribetec.pba.theme.pbabasicblack.views.PhotoView;
import nl.pribetec.pba.utils.DatesUtils;
import nl.pribetec.pba.utils.DrawableManager;

/**
 * One picture of a party: the picture at "actualIndex" of "photos", with "partyName" and
 * "partyDate". The theme has no getter for its PhotoView, so this screen builds it.
 */
public class PhotoActivity extends AbstractActivity {

	@Override
	@SuppressWarnings("unchecked")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Set first, because the views looked up below belong to PhotoView.
		setContentView(new PhotoView(this));

		ArrayList<MediaDto> photos = (ArrayList<MediaDto>) getIntent().getSerializableExtra("photos");
		// Without "actualIndex" the first picture is shown; the index must lie within photos.
		MediaDto photo = photos.get(getIntent().getIntExtra("actualIndex", 0));

		((TextView) findViewById(R.id.txtPartyName)).setText(getIntent().getStringExtra("partyName"));
		((TextView) findViewById(R.id.txtDateOfBirth)).setText(DatesUtils.formatLongDate((Date) getIntent().getSerializableExtra("partyDate"), this));

		// The ids imgArtist and txtDateOfBirth come from PhotoView's layout and hold the picture
		// and the party date here.
		ImageView imageView = (ImageView) findViewById(R.id.imgArtist);
		imageView.setTag(photo.getId());
		// Uses the full picture's URL, not the thumbnail; -1 keeps the view's current image while
		// loading, and the id tag lets the result through only while the view still carries it.
		DrawableManager.getInstance().fetchDrawableOnThread(photo.getUrl(), imageView, -1, photo.getId());
	}
}
