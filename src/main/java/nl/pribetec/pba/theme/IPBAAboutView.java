/*
 * Types the callback field of PBAAboutViewBase, declaring a single no-argument method.
 */
package nl.pribetec.pba.theme;

// callbacks
public interface IPBAAboutView {
    void AboutButtonTapped();
}
