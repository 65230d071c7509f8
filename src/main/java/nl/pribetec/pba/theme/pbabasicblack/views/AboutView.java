package nl.pribetec.pba.theme.pbabasicblack.views;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import nl.pribetec.pba.PBAApp;
import nl.pribetec.pba.R;
import nl.pribetec.pba.theme.PBAAboutViewBase;
import nl.pribetec.pba.theme.PBATheme;

/**
 * 
 * Object thats shows the layout of the page 'about' and his actions     
 *                                              
 *
 */
public class AboutView extends PBAAboutViewBase 
{
	EditText  usernameEditText; 
	
	/**
	 * Builds the whole about page in the constructor. This vertical LinearLayout holds one
	 * ScrollView, which holds a vertical LinearLayout with the logo, the description and the website
	 * button.
	 */
	public AboutView( Context context ) 
    {  
        super(context);  
        
        // The main layout is a LinearLayout
        // this is only a holder so I can add the scrollview later on
        this.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
        this.setLayoutParams(layoutParam);
        // change the background color with R.color.background thats defined in /res/values/colors.xml
        this.setBackgroundColor( getResources().getColor(R.color.background) );
              
		// Create the scrollview
		ScrollView scroller = new ScrollView(context);	// by using context im passing on the themecontext
		// The scroller gets the same FILL_PARENT params object as this view. setFillViewport
		// stretches the inner layout to at least the visible height when the text is short.
		scroller.setLayoutParams(layoutParam);
		scroller.setFillViewport(true);
		scroller.setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);
		
		// Create the layout that will contain all views
		LinearLayout innerLinearLayout = new LinearLayout(context);
		innerLinearLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams innerLinearLayoutLayoutParam = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		innerLinearLayout.setLayoutParams(innerLinearLayoutLayoutParam);
		// change the background color with R.color.background thats defined in /res/values/colors.xml
		innerLinearLayout.setBackgroundColor( getResources().getColor(R.color.background) );
		// set the padding
		innerLinearLayout.setPadding(0,8,0,0);
		
		
		// create all elements for the view
		ImageView imageView 					= new ImageView( context ); 
		LinearLayout.LayoutParams imageViewInnerLinearLayoutLayoutParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		imageView.setLayoutParams(imageViewInnerLinearLayoutLayoutParam); 
		// Margins and gravity are set on the params object after it is attached. The view keeps
		// that same object, so the changes still reach the next layout pass.
		imageViewInnerLinearLayoutLayoutParam.setMargins( 0, 0, 0, 10 );
		imageView.setScaleType(ScaleType.FIT_CENTER);
		// 130 and the other sizes here are raw pixels, not dp, so they look smaller on denser
		// screens.
		imageView.setMinimumHeight(130);
		imageView.setId( R.id.imgOrganizationLogo );
		
		imageViewInnerLinearLayoutLayoutParam.gravity = Gravity.CENTER_HORIZONTAL;
		imageView.setImageResource( R.drawable.cmn_logo_ae_big );
		
		// create the description text and the website button
		TextView txtDescription = new TextView( context );
		LinearLayout.LayoutParams txtDescriptionLayoutParam = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		txtDescription.setLayoutParams( txtDescriptionLayoutParam );
		txtDescription.setImeOptions( EditorInfo.IME_ACTION_NEXT );
		txtDescription.setId( R.id.txtDescription );
		txtDescription.setText( R.string.about_description );
		txtDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
		txtDescription.setTextColor(Color.WHITE);
		
		Button VisitWebSiteButton = new Button(context);
		LinearLayout.LayoutParams VisitWebSiteButtonLayoutParam = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		VisitWebSiteButton.setLayoutParams( VisitWebSiteButtonLayoutParam );
		VisitWebSiteButton.setTextColor(Color.WHITE);
		VisitWebSiteButton.setId( R.id.btnVisitWebSite );
		VisitWebSiteButton.setText( R.string.about_visit_the_website );
		// The listener is a field initializer. It runs after super(context) returns and before the
		// rest of this constructor, so it is already set at this point.
		VisitWebSiteButton.setOnClickListener( VisitWebSite_OnClickListener );

		// add the image, the description and the button to the layout
		innerLinearLayout.addView( imageView );
		innerLinearLayout.addView( txtDescription );
		innerLinearLayout.addView( VisitWebSiteButton );
		
		// add the innerLinearLayout to the scroller
		scroller.addView( innerLinearLayout );
		
		// add the scroller to the main view. 
		this.addView( scroller );
		
		/*------------------------------------------------------------------------
		 * This part is implemented for the different themes 
		 */
		PBATheme theme = PBAApp.getInstance().getPbaTheme();
		
		// These theme colours are applied last and replace the resource background and the white
		// description text set above. The button keeps its white text on the primary colour.
		scroller.setBackgroundColor( theme.getBackgroundColor() );
		innerLinearLayout.setBackgroundColor( theme.getBackgroundColor() );
		txtDescription.setTextColor( theme.getBackgroundTextColor() );
		VisitWebSiteButton.setBackgroundColor( theme.getPrimaryColor() );
	}
		
        
    /**
     * Adds nothing to the default layout pass.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) 
    {
    	super.onLayout( changed, l, t, r, b );
	}
    
    
    //actions
    final OnClickListener VisitWebSite_OnClickListener = new OnClickListener() 
    {
        @Override
        public void onClick(View v) 
        {
        	// Only forwards the tap; the inherited callback decides what happens next.
        	callback.AboutButtonTapped();
        }
    };
    
}
