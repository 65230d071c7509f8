/*
 * Interface a theme class implements: eight int getters named for colors, plus one getter per
 * screen that returns a view object, most of them built from the given Context. Adding a method
 * here forces every implementing class to add it too.
 */
package nl.pribetec.pba.theme;

import android.content.Context;

public interface PBATheme {

    public int getPrimaryColor();
    public int getPrimaryTextColor();
    public int getBackgroundColor();
    public int getBackgroundTextColor();
    public int getNavbarColor();
    public int getNavbarTextColor();
    public int getOtherButtonColor();
    public int getOtherButtonTextColor();

    PBALoginView getLoginView(Context context);

    PBAForgotPasswordViewBase getForgotPasswordView(Context context);

    PBASettingsViewBase getSettingsView(Context context);

    PBANotificationsViewBase getNotificationsView(Context context);

    PBAProfileViewBase getProfileView(Context context);

    PBAAboutViewBase getAboutView(Context context);

    /**
     * Unlike the other view getters, this one takes no Context.
     */
    PBAChangePasswordView getChangePasswordView();

    PBAPartyReportViewBase getPartyReportView(Context context);

    PBARegisterViewBase getRegisterView(Context context);

    PBAVideosViewBase getVideosView(Context context);

    PBAPhotosViewBase getPhotosView(Context context);

    PBAArtistsViewBase getArtistsView(Context context);

    PBAArtistViewBase getArtistView(Context context);

    PBAMusicViewBase getMusicView(Context context);
}
