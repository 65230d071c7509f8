/*
 * LinearLayout base that holds an IPBARegisterView callback via getter and setter; constructors
 * forward to LinearLayout's, supporting creation in code or from XML.
 */
package nl.pribetec.pba.theme;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PBARegisterViewBase extends LinearLayout {

    /**
     * Protected and null until setCallback assigns it.
     */
    protected IPBARegisterView callback;

    public PBARegisterViewBase(Context context) {
        super(context);
    }

    public PBARegisterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PBARegisterViewBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public IPBARegisterView getCallback() {
        return callback;
    }

    public void setCallback(IPBARegisterView callback) {
        this.callback = callback;
    }

}
