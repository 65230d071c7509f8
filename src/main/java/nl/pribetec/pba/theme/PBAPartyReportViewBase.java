/*
 * LinearLayout base that stores an IPBAPartyReportView callback and declares two overridable hooks
 * taking PartyDto and PartyReportDto; constructors forward to LinearLayout's.
 */
package nl.pribetec.pba.theme;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import nl.pribetec.pba.dto.PartyDto;
import nl.pribetec.pba.dto.PartyReportDto;

public class PBAPartyReportViewBase extends LinearLayout {
    protected IPBAPartyReportView callback;

    public PBAPartyReportViewBase(Context context) {
        super(context);
    }

    public PBAPartyReportViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PBAPartyReportViewBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public IPBAPartyReportView getCallback() {
        return callback;
    }

    public void setCallback(IPBAPartyReportView callback) {
        this.callback = callback;
    }

    /**
     * Empty body, so binding a PartyDto here changes nothing unless overridden.
     */
    public void bindView(PartyDto party) {
    };


    /**
     * Likewise empty; neither argument is read in this base class.
     */
    public void showMainField(PartyReportDto report, PartyDto party) {
        return ;
    }
}
