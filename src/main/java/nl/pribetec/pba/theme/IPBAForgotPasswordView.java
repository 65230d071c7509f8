/*
 * Types PBAForgotPasswordViewBase's callback; its one method is handed an email string.
 */
package nl.pribetec.pba.theme;

public interface IPBAForgotPasswordView {
    void forgotPasswordButtonTapped(String email);
}
