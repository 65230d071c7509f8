/*
 * LinearLayout base carrying an IPBAVideosView callback through a getter and setter, with
 * constructors that only forward to LinearLayout's.
 */
package nl.pribetec.pba.theme;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PBAVideosViewBase extends LinearLayout {

    /**
     * Starts null; setCallback replaces any earlier value.
     */
    protected IPBAVideosView callback;

    public PBAVideosViewBase(Context context) {
        super(context);
    }

    public PBAVideosViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PBAVideosViewBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public IPBAVideosView getCallback() {
        return callback;
    }

    public void setCallback(IPBAVideosView callback) {
        this.callback = callback;
    }

}
