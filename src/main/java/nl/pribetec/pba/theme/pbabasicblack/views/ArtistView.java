/*
 * Shows one artist's details as a scrollable page: a centred picture slot above six rows, each a
 * fixed-width label followed by a value field. The constructor builds the whole tree once (this
 * view, then a ScrollView, then one vertical LinearLayout holding the picture layout and the six
 * row layouts) and keeps the six value TextViews as fields. showMainField later fills those fields
 * from an ArtistDto, so it can only run after construction, and calling it again replaces the
 * values. Colours come from the app's current PBATheme, applied at the end of the constructor over
 * the resource background colour.
 */
package nl.pribetec.pba.theme.pbabasicblack.views;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import nl.pribetec.pba.PBAApp;
import nl.pribetec.pba.R;
import nl.pribetec.pba.dto.ArtistDto;
import nl.pribetec.pba.theme.PBAArtistViewBase;
import nl.pribetec.pba.theme.PBATheme;
import nl.pribetec.pba.utils.DatesUtils;
import nl.pribetec.pba.utils.Log;

public class ArtistView extends PBAArtistViewBase 
{
	/**
	 * Value fields that showMainField fills; the matching labels stay locals because their text
	 * comes from string resources and never changes after construction.
	 */
	private TextView artist_name_id;
	private TextView artist_date_of_birth_id;
	private TextView artist_gender_id;
	private TextView artist_country_id;
	private TextView artist_location_id;
	private TextView artist_genre_id;
	
	/**
	 * Builds the layout only; no artist data is shown until showMainField runs, so all six value
	 * fields start empty.
	 */
	public ArtistView( Context context ) 
    {  
        super(context);  
        
        // The main layout is a LinearLayout
        // this is only a holder so I can add the scrollview later on
        this.setOrientation(LinearLayout.VERTICAL);
        // One FILL_PARENT params object serves both this view and the scroller, so editing it
        // later would resize both.
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
        this.setLayoutParams(layoutParam);
        // change the background color with R.color.background thats defined in /res/values/colors.xml
        this.setBackgroundColor( getResources().getColor(R.color.background) );
              
		// Create the scrollview
		ScrollView scroller = new ScrollView(context);	// by using context im passing on the themecontext
		scroller.setLayoutParams(layoutParam);
		// fillViewport stretches the inner layout to the scroller's height when the rows are
		// shorter than the screen, so the background colour covers the whole page.
		scroller.setFillViewport(true);
		// Inside-overlay draws the scrollbar over the content without taking padding, so the rows
		// keep their full width.
		scroller.setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);
		
		// Create the layout that will contain all views
		LinearLayout innerLinearLayout = new LinearLayout(context);
		// Height wraps the rows; a ScrollView measures its child without a height limit, and
		// fillViewport above still grows it to the visible height.
		LinearLayout.LayoutParams innerLinearLayoutLayoutParam = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		innerLinearLayout.setLayoutParams(innerLinearLayoutLayoutParam);
		// change the background color with R.color.background thats defined in /res/values/colors.xml
		innerLinearLayout.setBackgroundColor( getResources().getColor(R.color.background) );
		// Vertical orientation stacks the picture layout and the six rows top to bottom.
		innerLinearLayout.setOrientation(LinearLayout.VERTICAL);
		// set the padding
		innerLinearLayout.setPadding(0,8,0,0);
		
		LinearLayout picture_layout		= new LinearLayout(context);
		// This single params object is shared by picture_layout and the date of birth, gender,
		// country, location and genre rows, while the name row gets its own; changing it later
		// would move all six sharing layouts at once.
		LinearLayout.LayoutParams newLinearLayoutLayoutParam 	= new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		picture_layout.setLayoutParams(newLinearLayoutLayoutParam);
		picture_layout.setBackgroundColor( getResources().getColor(R.color.background) );
		picture_layout.setOrientation(LinearLayout.VERTICAL);
		picture_layout.setPadding(0,8,0,0);
		
		// create the imageview and add the layout to the imagview layout
		ImageView imageView 					= new ImageView( context ); 
		LinearLayout.LayoutParams imageInnerLinearLayoutLayoutParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		imageView.setLayoutParams(imageInnerLinearLayoutLayoutParam); 
		// Margins are set after setLayoutParams on the same object and still apply, because the
		// view keeps this reference and reads it at layout time, giving 10 px below the picture.
		imageInnerLinearLayoutLayoutParam.setMargins( 0, 0, 0, 10 );
		imageView.setScaleType(ScaleType.FIT_CENTER);
		// A 130 px minimum height keeps the picture area from collapsing while it holds no
		// drawable.
		imageView.setMinimumHeight(130);
		// Gravity on the params, not on the view, is what centres the picture across the vertical
		// picture_layout.
		imageInnerLinearLayoutLayoutParam.gravity = Gravity.CENTER_HORIZONTAL;
		imageView.setId( R.id.imgArtist );
		
		// create label textfield and setting it
		LinearLayout artist_name_layout		= new LinearLayout(context);
		LinearLayout.LayoutParams artist_name_layoutLayoutParam 	= new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		artist_name_layout.setLayoutParams(artist_name_layoutLayoutParam);
		artist_name_layout.setBackgroundColor( getResources().getColor(R.color.background) );
		artist_name_layout.setOrientation(LinearLayout.HORIZONTAL);
		// 50 px left padding indents each row by the same amount; the other five rows repeat these
		// four settings.
		artist_name_layout.setPadding( 50, 8, 0, 0);
		
		TextView artist_name 					= new TextView( context );
		LinearLayout.LayoutParams artist_nameLayoutParam 		= new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		artist_name.setLayoutParams( artist_nameLayoutParam );
		artist_name.setImeOptions( EditorInfo.IME_ACTION_NEXT );
		// Single-line keeps each label to one line, so long text is cut off rather than making the
		// row taller.
		artist_name.setSingleLine();
		artist_name.setText( R.string.artist_name );
		artist_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
		// setTextAppearance applies the style's text attributes, which can overwrite the size and
		// colour set earlier, so the colour is set again after it; the 18 sp size survives only if
		// the style defines none.
		artist_name.setTextAppearance( context, R.style.PBA_EditText );
		artist_name.setTextColor( Color.WHITE );
		// A fixed 150 px label width makes every value field start at the same x position, 50 +
		// 150 = 200 px from the row's left edge.
		artist_name.setWidth( 150 );
		
		// create the actual field and setting it
		artist_name_id 			= new TextView( context );
		LinearLayout.LayoutParams artist_name_idLayoutParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		artist_name_id.setLayoutParams( artist_name_idLayoutParam );
		// Unlike the label, the value field has no fixed width and no text; it wraps whatever
		// showMainField writes, and its id lets it be found by id.
		artist_name_id.setId( R.id.txtArtistName );
		artist_name_id.setImeOptions( EditorInfo.IME_ACTION_NEXT );
		artist_name_id.setSingleLine();
		artist_name_id.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
		artist_name_id.setTextAppearance( context, R.style.PBA_EditText );
		artist_name_id.setTextColor( Color.WHITE );
		
		// create label textfield and setting it
		LinearLayout artist_date_of_birth_layout		= new LinearLayout(context);
		// Reuses newLinearLayoutLayoutParam from picture_layout rather than making new params.
		artist_date_of_birth_layout.setLayoutParams(newLinearLayoutLayoutParam);
		artist_date_of_birth_layout.setBackgroundColor( getResources().getColor(R.color.background) );
		artist_date_of_birth_layout.setOrientation(LinearLayout.HORIZONTAL);
		artist_date_of_birth_layout.setPadding( 50, 8, 0, 0);
		
		TextView artist_date_of_birth 					= new TextView( context );
		LinearLayout.LayoutParams artist_date_of_birthLayoutParam 		= new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		artist_date_of_birth.setLayoutParams( artist_date_of_birthLayoutParam );
		artist_date_of_birth.setImeOptions( EditorInfo.IME_ACTION_NEXT );
		artist_date_of_birth.setSingleLine();
		artist_date_of_birth.setText( R.string.artist_date_of_birth );
		artist_date_of_birth.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
		artist_date_of_birth.setTextAppearance( context, R.style.PBA_EditText );
		artist_date_of_birth.setTextColor( Color.WHITE );
		artist_date_of_birth.setWidth( 150 );
		
		// create the actual field and setting it
		artist_date_of_birth_id 			= new TextView( context );
		LinearLayout.LayoutParams artist_date_of_birth_idLayoutParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		artist_date_of_birth_id.setLayoutParams( artist_date_of_birth_idLayoutParam );
		artist_date_of_birth_id.setImeOptions( EditorInfo.IME_ACTION_NEXT );
		artist_date_of_birth_id.setSingleLine();
		artist_date_of_birth_id.setId( R.id.txtDateOfBirth );
		artist_date_of_birth_id.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
		artist_date_of_birth_id.setTextAppearance( context, R.style.PBA_EditText );
		artist_date_of_birth_id.setTextColor( Color.WHITE );
		
		// create label textfield and setting it
		LinearLayout artist_gender_layout		= new LinearLayout(context);
		artist_gender_layout.setLayoutParams(newLinearLayoutLayoutParam);
		artist_gender_layout.setBackgroundColor( getResources().getColor(R.color.background) );
		artist_gender_layout.setOrientation(LinearLayout.HORIZONTAL);
		artist_gender_layout.setPadding( 50, 8, 0, 0);
		
		TextView artist_gender 					= new TextView( context );
		LinearLayout.LayoutParams artist_genderLayoutParam 		= new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		artist_gender.setLayoutParams( artist_genderLayoutParam );
		artist_gender.setImeOptions( EditorInfo.IME_ACTION_NEXT );
		artist_gender.setSingleLine();
		artist_gender.setText( R.string.artist_gender );
		artist_gender.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
		artist_gender.setTextAppearance( context, R.style.PBA_EditText );
		artist_gender.setTextColor( Color.WHITE );
		artist_gender.setWidth( 150 );
		
		// create the actual field and setting it
		artist_gender_id 			= new TextView( context );
		LinearLayout.LayoutParams artist_gender_idLayoutParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		artist_gender_id.setLayoutParams( artist_gender_idLayoutParam );
		artist_gender_id.setImeOptions( EditorInfo.IME_ACTION_NEXT );
		artist_gender_id.setSingleLine();
		artist_gender_id.setId( R.id.txtArtistGender );
		artist_gender_id.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
		artist_gender_id.setTextAppearance( context, R.style.PBA_EditText );
		artist_gender_id.setTextColor( Color.WHITE );
		
		// create label textfield and setting it
		LinearLayout artist_country_layout		= new LinearLayout(context);
		artist_country_layout.setLayoutParams(newLinearLayoutLayoutParam);
		artist_country_layout.setBackgroundColor( getResources().getColor(R.color.background) );
		artist_country_layout.setOrientation(LinearLayout.HORIZONTAL);
		artist_country_layout.setPadding( 50, 8, 0, 0);
		
		TextView artist_country 					= new TextView( context );
		LinearLayout.LayoutParams artist_countryLayoutParam 		= new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		artist_country.setLayoutParams( artist_countryLayoutParam );
		artist_country.setImeOptions( EditorInfo.IME_ACTION_NEXT );
		artist_country.setSingleLine();
		artist_country.setText( R.string.artist_country );
		artist_country.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
		artist_country.setTextAppearance( context, R.style.PBA_EditText );
		artist_country.setTextColor( Color.WHITE );
		artist_country.setWidth( 150 );
		
		// create the actual field and setting it
		artist_country_id 			= new TextView( context );
		LinearLayout.LayoutParams artist_country_idLayoutParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		artist_country_id.setLayoutParams( artist_country_idLayoutParam );
		artist_country_id.setImeOptions( EditorInfo.IME_ACTION_NEXT );
		artist_country_id.setSingleLine();
		artist_country_id.setId( R.id.txtArtistCountry );
		artist_country_id.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
		artist_country_id.setTextAppearance( context, R.style.PBA_EditText );
		artist_country_id.setTextColor( Color.WHITE );
		
		// create label textfield and setting it
		LinearLayout artist_location_layout		= new LinearLayout(context);
		artist_location_layout.setLayoutParams(newLinearLayoutLayoutParam);
		artist_location_layout.setBackgroundColor( getResources().getColor(R.color.background) );
		artist_location_layout.setOrientation(LinearLayout.HORIZONTAL);
		artist_location_layout.setPadding( 50, 8, 0, 0);
		
		TextView artist_location 					= new TextView( context );
		LinearLayout.LayoutParams artist_locationLayoutParam 		= new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		artist_location.setLayoutParams( artist_locationLayoutParam );
		artist_location.setImeOptions( EditorInfo.IME_ACTION_NEXT );
		artist_location.setSingleLine();
		artist_location.setText( R.string.artist_location );
		artist_location.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
		artist_location.setTextAppearance( context, R.style.PBA_EditText );
		artist_location.setTextColor( Color.WHITE );
		artist_location.setWidth( 150 );
		
		// create the actual field and setting it
		artist_location_id 			= new TextView( context );
		LinearLayout.LayoutParams artist_location_idLayoutParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		artist_location_id.setLayoutParams( artist_location_idLayoutParam );
		artist_location_id.setImeOptions( EditorInfo.IME_ACTION_NEXT );
		artist_location_id.setSingleLine();
		artist_location_id.setId( R.id.txtArtistLocation );
		artist_location_id.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
		artist_location_id.setTextAppearance( context, R.style.PBA_EditText );
		artist_location_id.setTextColor( Color.WHITE );
		
		// create label textfield and setting it
		LinearLayout artist_genre_layout		= new LinearLayout(context);
		artist_genre_layout.setLayoutParams(newLinearLayoutLayoutParam);
		artist_genre_layout.setBackgroundColor( getResources().getColor(R.color.background) );
		artist_genre_layout.setOrientation(LinearLayout.HORIZONTAL);
		artist_genre_layout.setPadding( 50, 8, 0, 0);
		
		TextView artist_genre 					= new TextView( context );
		LinearLayout.LayoutParams artist_genreLayoutParam 		= new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		artist_genre.setLayoutParams( artist_genreLayoutParam );
		artist_genre.setImeOptions( EditorInfo.IME_ACTION_NEXT );
		artist_genre.setSingleLine();
		artist_genre.setText( R.string.artist_genre );
		artist_genre.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
		artist_genre.setTextAppearance( context, R.style.PBA_EditText );
		artist_genre.setTextColor( Color.WHITE );
		artist_genre.setWidth( 150 );
		
		// create the actual field and setting it
		artist_genre_id 			= new TextView( context );
		LinearLayout.LayoutParams artist_genre_idLayoutParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		artist_genre_id.setLayoutParams( artist_genre_idLayoutParam );
		artist_genre_id.setImeOptions( EditorInfo.IME_ACTION_NEXT );
		artist_genre_id.setSingleLine();
		artist_genre_id.setId( R.id.txtArtistGenre );
		artist_genre_id.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
		artist_genre_id.setTextAppearance( context, R.style.PBA_EditText );
		artist_genre_id.setTextColor( Color.WHITE );
		
				
		// This adds the scroller and its inner layout
		addView( scroller );
		// A ScrollView takes a single direct child, so every row goes into innerLinearLayout
		// instead of into the scroller.
		scroller.addView( innerLinearLayout );
		
		// This adds the picture layout and the field layouts
		innerLinearLayout.addView( picture_layout );
		// addView appends, so the rows appear in this order: name, date of birth, gender, country,
		// location, genre; reordering these lines reorders the screen.
		innerLinearLayout.addView( artist_name_layout );
		innerLinearLayout.addView( artist_date_of_birth_layout );
		innerLinearLayout.addView( artist_gender_layout );
		innerLinearLayout.addView( artist_country_layout );
		innerLinearLayout.addView( artist_location_layout );
		innerLinearLayout.addView( artist_genre_layout );
		
		// This adds the image
		picture_layout.addView( imageView );
		
		//add the labels and fields to the layout
		artist_name_layout.addView( artist_name );
		// Each row holds its label first and its value second, which is what puts the value to the
		// right of the 150 px label.
		artist_name_layout.addView( artist_name_id );
		
		artist_date_of_birth_layout.addView( artist_date_of_birth );
		artist_date_of_birth_layout.addView( artist_date_of_birth_id );
		
		artist_gender_layout.addView( artist_gender );
		artist_gender_layout.addView( artist_gender_id );
		
		artist_country_layout.addView( artist_country );
		artist_country_layout.addView( artist_country_id );
		
		artist_location_layout.addView( artist_location );
		artist_location_layout.addView( artist_location_id );
		
		artist_genre_layout.addView( artist_genre );
		artist_genre_layout.addView( artist_genre_id );
		
		/*------------------------------------------------------------------------
		 * This part is implemented for the different themes 
		 */
		PBATheme theme = PBAApp.getInstance().getPbaTheme();
		
		// These theme calls replace the R.color.background set earlier on the same layouts, so the
		// theme's colour is what shows; with PBABasicBlackTheme that is gray.
		scroller.setBackgroundColor( theme.getBackgroundColor() );
		innerLinearLayout.setBackgroundColor( theme.getBackgroundColor() );
		picture_layout.setBackgroundColor( theme.getBackgroundColor() );
		artist_name_layout.setBackgroundColor( theme.getBackgroundColor() );
		artist_date_of_birth_layout.setBackgroundColor( theme.getBackgroundColor() );
		artist_gender_layout.setBackgroundColor( theme.getBackgroundColor() );
		artist_country_layout.setBackgroundColor( theme.getBackgroundColor() );
		artist_location_layout.setBackgroundColor( theme.getBackgroundColor() );
		artist_genre_layout.setBackgroundColor( theme.getBackgroundColor() );
		
		
		// Only the genre label takes the primary colour (red with PBABasicBlackTheme); the other
		// labels and all value fields stay white.
		artist_genre.setTextColor( theme.getPrimaryColor() );
	}
	
	
	/**
	 * Writes the artist's fields into the six value views; artistDto must not be null, since its
	 * first getter call would then throw a NullPointerException.
	 */
	@Override
	public void showMainField( ArtistDto artistDto )
	{

		Log.e("showMainField");
		// A null name, gender, country or location shows as empty text, as TextView treats a null
		// CharSequence as an empty string.
		artist_name_id.setText( artistDto.getName() );		
		artist_date_of_birth_id.setText( DatesUtils.formatLongDateWithYears( artistDto.getDateOfBirthday() , this.getContext()) );
		artist_gender_id.setText( artistDto.getGender() );
		artist_country_id.setText( artistDto.getCountry() );
		artist_location_id.setText( artistDto.getLocation() );
		
		// When genres are null or empty the genre field is left untouched, so it keeps the text
		// from an earlier call, or stays empty on the first call.
		if( artistDto.getGenres() != null && artistDto.getGenres().length > 0 )
		{
			StringBuilder genres = new StringBuilder();
			
			// Each genre is appended followed by ", ", so {"Rock", "Pop"} becomes "Rock, Pop, "
			// with the separator after the last item too; getGenres() is called again on each
			// pass.
			for( int i = 0 ; i < artistDto.getGenres().length ; i++ )
			{
				genres.append( artistDto.getGenres()[ i ] + ", ");
			}
			artist_genre_id.setText( genres.toString() );
		}
	}
        
    /**
     * Only delegates to the superclass, so children are placed exactly as the base layout places
     * them.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) 
    {
    	super.onLayout( changed, l, t, r, b );
	}
    

}
