/*
 * Types PBASettingsViewBase's callback, which must implement three no-argument methods.
 */
package nl.pribetec.pba.theme;

public interface IPBASettingsView {
    void showNotificationsTapped();
    void showAboutTapped();
    void showProfileTapped();
}
