/*
 * Supplies the basic black look as a PBATheme: each view getter builds a new view from the
 * pbabasicblack.views package with the caller's Context, and each colour getter returns a fixed
 * Android Color constant. Views such as ArtistView ask PBAApp for the current theme once their
 * layout is built, then paint backgrounds, buttons and labels with these colours. No state is
 * kept, so every call gives a fresh view and always the same colour.
 */
package nl.pribetec.pba.theme.pbabasicblack;

import android.content.Context;
import android.graphics.Color;

import nl.pribetec.pba.theme.PBAAboutViewBase;
import nl.pribetec.pba.theme.PBAArtistViewBase;
import nl.pribetec.pba.theme.PBAArtistsViewBase;
import nl.pribetec.pba.theme.PBAChangePasswordView;
import nl.pribetec.pba.theme.PBAForgotPasswordViewBase;
import nl.pribetec.pba.theme.PBALoginView;
import nl.pribetec.pba.theme.PBAMusicViewBase;
import nl.pribetec.pba.theme.PBANotificationsViewBase;
import nl.pribetec.pba.theme.PBAPartyReportViewBase;
import nl.pribetec.pba.theme.PBAPhotosViewBase;
import nl.pribetec.pba.theme.PBAProfileViewBase;
import nl.pribetec.pba.theme.PBARegisterViewBase;
import nl.pribetec.pba.theme.PBASettingsViewBase;
import nl.pribetec.pba.theme.PBATheme;
import nl.pribetec.pba.theme.PBAVideosViewBase;
import nl.pribetec.pba.theme.pbabasicblack.views.AboutView;
import nl.pribetec.pba.theme.pbabasicblack.views.ArtistView;
import nl.pribetec.pba.theme.pbabasicblack.views.ArtistsView;
import nl.pribetec.pba.theme.pbabasicblack.views.ForgotPasswordView;
import nl.pribetec.pba.theme.pbabasicblack.views.LoginView;
import nl.pribetec.pba.theme.pbabasicblack.views.MusicView;
import nl.pribetec.pba.theme.pbabasicblack.views.NotificationsView;
import nl.pribetec.pba.theme.pbabasicblack.views.PartyReportView;
import nl.pribetec.pba.theme.pbabasicblack.views.PhotosView;
import nl.pribetec.pba.theme.pbabasicblack.views.ProfileView;
import nl.pribetec.pba.theme.pbabasicblack.views.RegisterView;
import nl.pribetec.pba.theme.pbabasicblack.views.SettingsView;
import nl.pribetec.pba.theme.pbabasicblack.views.VideosView;

public class PBABasicBlackTheme implements PBATheme {
	
	/**
	 * Holds no fields, so instances are interchangeable and need no setup before the getters are
	 * called.
	 */
	public PBABasicBlackTheme() {
	}

	
	/**
	 * Each call makes a new LoginView bound to the given Context, so two calls never return the
	 * same instance; the other view getters below follow the same pattern.
	 */
	@Override
	public PBALoginView getLoginView( Context context ) {
		return new LoginView( context );
	}
	
	/**
	 * Returns null instead of a view and takes no Context, so any caller has to check for null
	 * before adding the result to a layout.
	 */
	@Override
	public PBAChangePasswordView getChangePasswordView() {
		return null;
	}
	
	@Override
	public PBARegisterViewBase getRegisterView( Context context ) {
		return new RegisterView( context );
	}
	
	@Override
	public PBAAboutViewBase getAboutView( Context context ) {
		return new AboutView( context );
	}
	
	
	@Override
	public PBAForgotPasswordViewBase getForgotPasswordView( Context context ) {
		return new ForgotPasswordView( context );
	}
	
	@Override
	public PBAArtistViewBase getArtistView( Context context ) {
		return new ArtistView( context );
	}
	
	@Override
	public PBASettingsViewBase getSettingsView( Context context ) {
		return new SettingsView( context );
	}
	
	@Override
	public PBAProfileViewBase getProfileView( Context context ) {
		return new ProfileView( context );
	}
	
	@Override
	public PBANotificationsViewBase getNotificationsView( Context context ) {
		return new NotificationsView( context );
	}
	
	@Override
	public PBAPartyReportViewBase getPartyReportView( Context context ) {
		return new PartyReportView( context );
	}
	
	@Override
	public PBAArtistsViewBase getArtistsView( Context context ) {
		return new ArtistsView( context );
	}
	
	@Override
	public PBAMusicViewBase getMusicView( Context context ) {
		return new MusicView( context );
	}
	
	@Override
	public PBAVideosViewBase getVideosView( Context context ) {
		return new VideosView( context );
	}
	
	@Override
	public PBAPhotosViewBase getPhotosView( Context context ) {
		return new PhotosView( context );
	}
    
	/**
	 * Colours are packed ARGB ints; GRAY is the opaque 0xFF888888 and pairs with the black
	 * background text colour below.
	 */
	@Override
	public int getBackgroundColor()
	{
		return Color.GRAY;
	}
	
	/**
	 * Red primary colour pairs with white primary text; ArtistView also uses it directly as the
	 * genre label's text colour.
	 */
	@Override
	public int getPrimaryColor()
	{
		return Color.RED;
	}
	
	@Override
	public int getOtherButtonColor()
	{
		return Color.YELLOW;
	}
	
	/**
	 * Black navbar with white navbar text, like yellow other buttons with black text, keeps each
	 * colour pair high in contrast.
	 */
	@Override
	public int getNavbarColor()
	{
		return Color.BLACK;
	}
	
	@Override
	public int getBackgroundTextColor()
	{
		return Color.BLACK;
	}
	
	@Override
	public int getPrimaryTextColor()
	{
		return Color.WHITE;
	}
	
	@Override
	public int getOtherButtonTextColor()
	{
		return Color.BLACK;
	}
	
	@Override
	public int getNavbarTextColor()
	{
		return Color.WHITE;
	}
	
}
