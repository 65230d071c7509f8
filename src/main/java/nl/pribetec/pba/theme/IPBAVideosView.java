/*
 * Method-less interface that types the callback field of PBAVideosViewBase.
 */
package nl.pribetec.pba.theme;

public interface IPBAVideosView {
}
