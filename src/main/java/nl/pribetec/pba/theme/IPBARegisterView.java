/*
 * Types PBARegisterViewBase's callback; its method takes email and password strings.
 */
package nl.pribetec.pba.theme;

public interface IPBARegisterView {
    void registerButtonTapped(String email, String password);
}
