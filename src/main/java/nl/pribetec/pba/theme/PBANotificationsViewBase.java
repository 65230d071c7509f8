/*
 * LinearLayout base carrying an IPBANotificationsView callback through a getter and setter;
 * constructors pass their arguments straight to LinearLayout, covering code and XML creation.
 */
package nl.pribetec.pba.theme;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PBANotificationsViewBase extends LinearLayout {

    /**
     * Protected, so subclasses may read it directly; null until set.
     */
    protected IPBANotificationsView callback;

    public PBANotificationsViewBase(Context context) {
        super(context);
    }

    public PBANotificationsViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PBANotificationsViewBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public IPBANotificationsView getCallback() {
        return callback;
    }

    public void setCallback(IPBANotificationsView callback) {
        this.callback = callback;
    }

}
