/*
 * LinearLayout base that keeps an IPBAArtistView callback and offers an overridable hook for
 * showing an ArtistDto; constructors forward to LinearLayout's.
 */
package nl.pribetec.pba.theme;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import nl.pribetec.pba.dto.ArtistDto;

public class PBAArtistViewBase extends LinearLayout {
    /**
     * Protected so subclasses read it directly; null until setCallback is called.
     */
    protected IPBAArtistView callback;

    public PBAArtistViewBase(Context context) {
        super(context);
    }

    public PBAArtistViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PBAArtistViewBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public IPBAArtistView getCallback() {
        return callback;
    }

    public void setCallback(IPBAArtistView callback) {
        this.callback = callback;
    }

    /**
     * Empty in this base, so the call has no effect unless a subclass overrides it.
     */
    public void showMainField(ArtistDto artist) {
        return;
    }

}
