/*
 * Connects the MctInfoManager screen to its layout through Butter Knife. The constructor looks up
 * each required view by id, stores it in the matching field of the target, and attaches debounced
 * click listeners that all call target.onClick. The three clickable views are also kept in this
 * object so that unbind can detach their listeners. unbind clears every field it filled and every
 * listener, and it may run only once per binding. The views must already exist in the window when
 * binding runs, because each lookup is required.
 */
package com.soldelin.kama.modules.mct;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldelin.kama.R;
import com.soldelin.kama.widget.MyGridView;

public class MctInfoManager_ViewBinding implements Unbinder {
    /**
     * Holds the bound screen until unbind runs; a null value means the binding has already been
     * cleared.
     */
    private MctInfoManager target;

    /**
     * These views are kept only so unbind can remove their listeners. mct_address is also given to
     * the target as a field, but the other two are not.
     */
    private View mctAddressView;
    private View mctAddressFlView;
    private View modifyCommitView;

    public MctInfoManager_ViewBinding(MctInfoManager target) {
        // Searches the activity's decor view, so the layout must be set before this runs.
        // Utils.findRequiredView throws IllegalStateException naming the field when an id is
        // missing.
        this(target, target.getWindow().getDecorView());
    }

    public MctInfoManager_ViewBinding(final MctInfoManager target, View source) {
        this.target = target;

        target.tobBarTitle = Utils.findRequiredViewAsType(source, R.id.tobBarTitle, "field 'tobBarTitle'", TextView.class);
        target.mct_name = Utils.findRequiredViewAsType(source, R.id.mct_name, "field 'mct_name'", TextView.class);
        // mct_address is both a field and a click source. It is fetched once as a plain View for
        // the listener and then cast to EditText for the field; castView throws if the layout
        // holds another view type under that id.
        View view = Utils.findRequiredView(source, R.id.mct_address, "field 'mct_address' and method 'onClick'");
        target.mct_address = Utils.castView(view, R.id.mct_address, "field 'mct_address'", EditText.class);
        mctAddressView = view;
        // Every listener here forwards to the single onClick on the target, which must tell the
        // sources apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mct_type = Utils.findRequiredViewAsType(source, R.id.mct_type, "field 'mct_type'", EditText.class);
        target.open_start = Utils.findRequiredViewAsType(source, R.id.open_start, "field 'open_start'", EditText.class);
        target.open_end = Utils.findRequiredViewAsType(source, R.id.open_end, "field 'open_end'", EditText.class);
        target.mct_remark = Utils.findRequiredViewAsType(source, R.id.mct_remark, "field 'mct_remark'", EditText.class);
        target.mct_vip_remark = Utils.findRequiredViewAsType(source, R.id.mct_vip_remark, "field 'mct_vip_remark'", EditText.class);
        target.mct_remark_number = Utils.findRequiredViewAsType(source, R.id.mct_remark_number, "field 'mct_remark_number'", TextView.class);
        target.mct_vip_remark_number = Utils.findRequiredViewAsType(source, R.id.mct_vip_remark_number, "field 'mct_vip_remark_number'", TextView.class);
        // The three image grids are bound as the project's MyGridView, so the layout must declare
        // that class for these ids.
        target.mct_images = Utils.findRequiredViewAsType(source, R.id.mct_images, "field 'mct_images'", MyGridView.class);
        target.server_images = Utils.findRequiredViewAsType(source, R.id.server_images, "field 'server_images'", MyGridView.class);
        target.server_bg_images = Utils.findRequiredViewAsType(source, R.id.server_bg_images, "field 'server_bg_images'", MyGridView.class);
        // mct_address_fl and modify_commit only have click handlers; the target gets no fields for
        // them.
        view = Utils.findRequiredView(source, R.id.mct_address_fl, "method 'onClick'");
        mctAddressFlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.modify_commit, "method 'onClick'");
        modifyCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MctInfoManager target = this.target;
        // Clearing this.target before anything else makes a second unbind fail at once instead of
        // touching views that are already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tobBarTitle = null;
        target.mct_name = null;
        target.mct_address = null;
        target.mct_type = null;
        target.open_start = null;
        target.open_end = null;
        target.mct_remark = null;
        target.mct_vip_remark = null;
        target.mct_remark_number = null;
        target.mct_vip_remark_number = null;
        target.mct_images = null;
        target.server_images = null;
        target.server_bg_images = null;

        // Detaching the listeners drops the views' references to the anonymous listeners, which
        // hold the target activity.
        mctAddressView.setOnClickListener(null);
        mctAddressView = null;
        mctAddressFlView.setOnClickListener(null);
        mctAddressFlView = null;
        modifyCommitView.setOnClickListener(null);
        modifyCommitView = null;
    }
}
