/*
 * Links InviteActivity's call field to the Button with id call, searching the window's decor view
 * or a given root. A missing or non-Button view fails at bind time; unbind nulls the field, and a
 * second unbind throws IllegalStateException.
 */
package com.zalsatro.provider.ui.activity.invite;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsatro.provider.R;

public class InviteActivity_ViewBinding implements Unbinder {
    private InviteActivity target;

    @UiThread
    public InviteActivity_ViewBinding(InviteActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InviteActivity_ViewBinding(InviteActivity target, View source) {
        this.target = target;

        target.call = Utils.findRequiredViewAsType(source, R.id.call, "field 'call'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.call = null;
    }
}
