/*
 * LinearLayout base that holds an IPBAProfileView callback via getter and setter, with
 * constructors forwarding to LinearLayout's for code or XML creation.
 */
package nl.pribetec.pba.theme;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PBAProfileViewBase extends LinearLayout {

    /**
     * Null until setCallback supplies one.
     */
    protected IPBAProfileView callback;

    public PBAProfileViewBase(Context context) {
        super(context);
    }

    public PBAProfileViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PBAProfileViewBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public IPBAProfileView getCallback() {
        return callback;
    }

    public void setCallback(IPBAProfileView callback) {
        this.callback = callback;
    }

}
