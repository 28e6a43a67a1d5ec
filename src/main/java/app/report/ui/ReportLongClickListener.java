/*
 * Consumes every long press by returning true, so no further long-click handling runs.
 */
package app.report.ui;

import android.view.View;

import com.alratia.xpresso.ui.testreport.TestReportFragment;


public final class ReportLongClickListener implements View.OnLongClickListener {
    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        return true;
    }
}
