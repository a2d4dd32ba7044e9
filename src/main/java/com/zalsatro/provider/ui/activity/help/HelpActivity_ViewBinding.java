/*
 * Wires the help screen's call, mail, web, video and report-issue views to
 * HelpActivity.onViewClicked. The constructor looks each view up by id, keeps it in a field and
 * installs a debouncing listener that forwards the tapped view, so the activity tells the taps
 * apart by the view it receives. unbind drops every listener and field, and can run only once per
 * binding.
 */
package com.zalsatro.provider.ui.activity.help;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsatro.provider.R;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  private View imgCallView;

  private View imgMailView;

  private View imgWebView;

  private View youtubeButtonView;

  private View reportIssueView;

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target) {
    // With no source given, views are searched from the window's decor view, so the activity's
    // content must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description names the bound
    // method in that error.
    view = Utils.findRequiredView(source, R.id.imgCall, "method 'onViewClicked'");
    imgCallView = view;
    // The debouncing listener ignores a second tap that arrives before its main-thread re-enable
    // has run, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgMail, "method 'onViewClicked'");
    imgMailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgWeb, "method 'onViewClicked'");
    imgWebView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.youtube_button, "method 'onViewClicked'");
    youtubeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_issue, "method 'onViewClicked'");
    reportIssueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is nulled first, so any later call to unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener releases the anonymous class that holds the activity.
    imgCallView.setOnClickListener(null);
    imgCallView = null;
    imgMailView.setOnClickListener(null);
    imgMailView = null;
    imgWebView.setOnClickListener(null);
    imgWebView = null;
    youtubeButtonView.setOnClickListener(null);
    youtubeButtonView = null;
    reportIssueView.setOnClickListener(null);
    reportIssueView = null;
  }
}
