/*
 * Wires DocumentsActivity's view fields and click handlers. It finds each required view by id in a
 * root view, stores it in the activity's fields, and sends clicks on both buttons to the
 * activity's onClick. unbind undoes all of this.
 */
package com.zalsatro.provider.ui.activity.documents;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsatro.provider.R;

public class DocumentsActivity_ViewBinding implements Unbinder {
    private DocumentsActivity target;

    private View continueButtonView;
    private View nextButtonView;

    @UiThread
    public DocumentsActivity_ViewBinding(DocumentsActivity target) {
        // With no root given, the search starts from the window's decor view, which covers the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DocumentsActivity_ViewBinding(final DocumentsActivity target, View source) {
        this.target = target;

        // The description string names the field in the error raised when the view is missing or
        // of the wrong type.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.layoutDots = Utils.findRequiredViewAsType(source, R.id.layoutDots, "field 'layoutDots'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.continue_button, "field 'continueButton' and method 'onClick'");
        target.continueButton = Utils.castView(view, R.id.continue_button, "field 'continueButton'", Button.class);
        // The button view is kept so that unbind can detach its listener later.
        continueButtonView = view;
        // The debouncing listener filters out rapid repeat clicks, so a quick double tap does not
        // advance two pages.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.next_button, "field 'nextButton' and method 'onClick'");
        target.nextButton = Utils.castView(view, R.id.next_button, "field 'nextButton'", Button.class);
        nextButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    /**
     * A second call throws, because the target is cleared on the first call. Nulling the fields
     * and listeners stops the views and the activity from keeping each other alive.
     */
    @Override
    @CallSuper
    public void unbind() {
        DocumentsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.layoutDots = null;
        target.continueButton = null;
        target.nextButton = null;

        continueButtonView.setOnClickListener(null);
        continueButtonView = null;
        nextButtonView.setOnClickListener(null);
        nextButtonView = null;
    }
}
