/*
 * LinearLayout base that holds an IPBASettingsView callback via getter and setter; constructors
 * forward to LinearLayout's, supporting creation in code or from XML.
 */
package nl.pribetec.pba.theme;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PBASettingsViewBase extends LinearLayout {

    /**
     * Protected and null until setCallback assigns it.
     */
    protected IPBASettingsView callback;

    public PBASettingsViewBase(Context context) {
        super(context);
    }

    public PBASettingsViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PBASettingsViewBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public IPBASettingsView getCallback() {
        return callback;
    }

    public void setCallback(IPBASettingsView callback) {
        this.callback = callback;
    }

}
