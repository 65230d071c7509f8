/*
 * LinearLayout base keeping an IPBAPhotosView callback behind a getter and setter; constructors
 * forward to LinearLayout's matching ones.
 */
package nl.pribetec.pba.theme;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PBAPhotosViewBase extends LinearLayout {

    /**
     * Null until setCallback is called; subclasses can read it directly.
     */
    protected IPBAPhotosView callback;

    public PBAPhotosViewBase(Context context) {
        super(context);
    }

    public PBAPhotosViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PBAPhotosViewBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public IPBAPhotosView getCallback() {
        return callback;
    }

    public void setCallback(IPBAPhotosView callback) {
        this.callback = callback;
    }

}
