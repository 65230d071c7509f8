/*
 * Types PBAProfileViewBase's callback, which must implement two no-argument methods.
 */
package nl.pribetec.pba.theme;

public interface IPBAProfileView {
    void forgotPasswordButtonTapped();
    void logoutButtonTapped();
}
