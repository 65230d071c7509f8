/*
 * LinearLayout base that stores an IPBAForgotPasswordView callback for subclasses; its three
 * constructors forward to LinearLayout's so it can be built in code or inflated from XML.
 */
package nl.pribetec.pba.theme;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PBAForgotPasswordViewBase extends LinearLayout {

    /**
     * Null until setCallback is given one.
     */
    protected IPBAForgotPasswordView callback;

    public PBAForgotPasswordViewBase(Context context) {
        super(context);
    }

    public PBAForgotPasswordViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PBAForgotPasswordViewBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public IPBAForgotPasswordView getCallback() {
        return callback;
    }

    public void setCallback(IPBAForgotPasswordView callback) {
        this.callback = callback;
    }

}
