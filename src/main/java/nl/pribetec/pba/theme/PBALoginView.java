/*
 * Lets the login view pass the typed credentials up to its screen.
 */
package nl.pribetec.pba.theme;

/**
 * A theme's login view, and the screen that shows it: the view's login tap ends in the screen's
 * loginButtonTapped with the e-mail and password as typed.
 */
public interface PBALoginView {
	/**
	 * The fields arrive unchanged, and any checking is up to the implementer.
	 */
	void loginButtonTapped(String username, String password);
}
