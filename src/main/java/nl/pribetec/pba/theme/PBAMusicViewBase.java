/*
 * LinearLayout base carrying an IPBAMusicView callback through a getter and setter, with
 * constructors that only forward to LinearLayout's.
 */
package nl.pribetec.pba.theme;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PBAMusicViewBase extends LinearLayout {

    /**
     * Starts null; setCallback replaces any earlier value.
     */
    protected IPBAMusicView callback;

    public PBAMusicViewBase(Context context) {
        super(context);
    }

    public PBAMusicViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PBAMusicViewBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public IPBAMusicView getCallback() {
        return callback;
    }

    public void setCallback(IPBAMusicView callback) {
        this.callback = callback;
    }

}
