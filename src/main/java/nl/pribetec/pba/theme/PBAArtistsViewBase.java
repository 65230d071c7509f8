/*
 * LinearLayout base that holds an IPBAArtistsView callback and exposes two overridable hooks, one
 * taking a list of ArtistDto; constructors forward to LinearLayout's.
 */
package nl.pribetec.pba.theme;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;

import nl.pribetec.pba.dto.ArtistDto;

public class PBAArtistsViewBase extends LinearLayout {
    protected IPBAArtistsView callback;

    public PBAArtistsViewBase(Context context) {
        super(context);
    }

    public PBAArtistsViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PBAArtistsViewBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public IPBAArtistsView getCallback() {
        return callback;
    }

    public void setCallback(IPBAArtistsView callback) {
        this.callback = callback;
    }

    /**
     * Empty body here, so only a subclass override gives this call an effect.
     */
    public void doAfterCallWs() {
        return ;
    }
    /**
     * Also empty: the passed list is neither read nor stored by this base class.
     */
    public void addAll(ArrayList<ArtistDto> collection) {
        return;
    }
}
