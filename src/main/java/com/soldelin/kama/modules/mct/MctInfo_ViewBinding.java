/*
 * Connects the MctInfo screen to its layout through Butter Knife. Seven TextView fields of the
 * target are filled from required lookups. Six other views get only debounced click listeners, and
 * all of those listeners call the same target.onClick. The six views are kept here so that unbind
 * can detach their listeners. unbind nulls the fields and listeners and throws if it is called on
 * a binding that is already cleared.
 */
package com.soldelin.kama.modules.mct;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldelin.kama.R;

public class MctInfo_ViewBinding implements Unbinder {
    /**
     * The bound screen; it becomes null after unbind, which is how a repeated unbind is detected.
     */
    private MctInfo target;

    /**
     * None of these six views is handed to the target. They are stored only for listener removal
     * in unbind, so adding a click source means adding a field here and a matching line in unbind.
     */
    private View mctInfoManagerView;
    private View mctSalesView;
    private View mctGetReportView;
    private View mctSellReportView;
    private View mctScanView;
    private View withdrawView;

    public MctInfo_ViewBinding(MctInfo target) {
        // Uses the activity's decor view as the search root, so every id below must be present in
        // the window's content when this is called.
        this(target, target.getWindow().getDecorView());
    }

    public MctInfo_ViewBinding(final MctInfo target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class makes findRequiredViewAsType throw
        // IllegalStateException naming the field, so the layout and these field types have to stay
        // in step.
        target.tobBarTitle = Utils.findRequiredViewAsType(source, R.id.tobBarTitle, "field 'tobBarTitle'", TextView.class);
        target.mct_title = Utils.findRequiredViewAsType(source, R.id.mct_title, "field 'mct_title'", TextView.class);
        target.balance_avl = Utils.findRequiredViewAsType(source, R.id.balance_avl, "field 'balance_avl'", TextView.class);
        target.total_sell = Utils.findRequiredViewAsType(source, R.id.total_sell, "field 'total_sell'", TextView.class);
        target.total_in = Utils.findRequiredViewAsType(source, R.id.total_in, "field 'total_in'", TextView.class);
        target.rmb_balance_avl = Utils.findRequiredViewAsType(source, R.id.rmb_balance_avl, "field 'rmb_balance_avl'", TextView.class);
        target.rmb_balance_fro = Utils.findRequiredViewAsType(source, R.id.rmb_balance_fro, "field 'rmb_balance_fro'", TextView.class);
        // The lookup message only mentions the method because no target field is bound to this id.
        View view = Utils.findRequiredView(source, R.id.mct_info_manager, "method 'onClick'");
        mctInfoManagerView = view;
        // The debounced listener forwards the tapped view to onClick, where the target tells the
        // six sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mct_sales, "method 'onClick'");
        mctSalesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mct_get_report, "method 'onClick'");
        mctGetReportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mct_sell_report, "method 'onClick'");
        mctSellReportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mct_scan, "method 'onClick'");
        mctScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // withdraw is the last click source bound. Its listener, like the other five, routes to
        // the same target method.
        view = Utils.findRequiredView(source, R.id.withdraw, "method 'onClick'");
        withdrawView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MctInfo target = this.target;
        // A second unbind reaches this check with target already null and fails here, before any
        // view is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the seven fields assigned in the constructor are cleared; the click-only views have
        // no target fields to clear.
        target.tobBarTitle = null;
        target.mct_title = null;
        target.balance_avl = null;
        target.total_sell = null;
        target.total_in = null;
        target.rmb_balance_avl = null;
        target.rmb_balance_fro = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which
        // capture the target activity.
        mctInfoManagerView.setOnClickListener(null);
        mctInfoManagerView = null;
        mctSalesView.setOnClickListener(null);
        mctSalesView = null;
        mctGetReportView.setOnClickListener(null);
        mctGetReportView = null;
        mctSellReportView.setOnClickListener(null);
        mctSellReportView = null;
        mctScanView.setOnClickListener(null);
        mctScanView = null;
        withdrawView.setOnClickListener(null);
        withdrawView = null;
    }
}
