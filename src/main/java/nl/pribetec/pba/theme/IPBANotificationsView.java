/*
 * Method-less interface giving PBANotificationsViewBase's callback field its type.
 */
package nl.pribetec.pba.theme;

public interface IPBANotificationsView {
}
