/*
 * Connects MctSales to its layout through Butter Knife. The constructor fills the title and grid
 * fields and routes debounced taps on sales_commit to MctSales.onClick. unbind clears those
 * fields, detaches the listener, and throws if the binding was already cleared.
 */
package com.soldelin.kama.modules.mct;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldelin.kama.R;
import com.soldelin.kama.widget.RadioGridView;

public class MctSales_ViewBinding implements Unbinder {
    private MctSales target;

    /**
     * The commit button is stored only so unbind can remove its listener; the target has no field
     * for it.
     */
    private View salesCommitView;

    public MctSales_ViewBinding(MctSales target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup is required, so a missing id or a mismatched view class throws
     * IllegalStateException while the activity is being bound.
     */
    public MctSales_ViewBinding(final MctSales target, View source) {
        this.target = target;

        target.tobBarTitle = Utils.findRequiredViewAsType(source, R.id.tobBarTitle, "field 'tobBarTitle'", TextView.class);
        target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", RadioGridView.class);
        View view = Utils.findRequiredView(source, R.id.sales_commit, "method 'onClick'");
        salesCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MctSales target = this.target;
        // Nulling this.target first makes any second unbind fail here before it reaches the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tobBarTitle = null;
        target.gv = null;

        salesCommitView.setOnClickListener(null);
        salesCommitView = null;
    }
}
