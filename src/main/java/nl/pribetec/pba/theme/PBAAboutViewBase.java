/*
 * LinearLayout base holding an IPBAAboutView callback behind a getter and setter; each constructor
 * forwards unchanged to LinearLayout's, allowing creation in code or from layout XML.
 */
package nl.pribetec.pba.theme;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PBAAboutViewBase extends LinearLayout {
    /**
     * No constructor sets this, so it is null until setCallback runs.
     */
    protected IPBAAboutView callback;

    public PBAAboutViewBase(Context context) {
        super(context);
    }

    public PBAAboutViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PBAAboutViewBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public IPBAAboutView getCallback() {
        return callback;
    }

    public void setCallback(IPBAAboutView callback) {
        this.callback = callback;
    }
}
