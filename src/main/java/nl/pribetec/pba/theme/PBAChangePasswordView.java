package nl.pribetec.pba.theme;

/**
 * The type of a theme's change-password view. No theme builds one yet: getChangePasswordView gives
 * null.
 */
public interface PBAChangePasswordView {
}
