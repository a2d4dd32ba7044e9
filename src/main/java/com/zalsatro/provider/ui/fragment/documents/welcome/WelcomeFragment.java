/*
 * Shows a greeting screen for the documents flow and lets the menu button open the side drawer.
 * The title is filled with a name and a second line with a document value, both taken from the
 * fragment arguments. initView binds the views, finds the drawer in the host activity and fills
 * the texts. Clicks rely on the drawer lookup having already run.
 */
package com.zalsatro.provider.ui.fragment.documents.welcome;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalsatro.provider.R;
import com.zalsatro.provider.base.BaseFragment;

public class WelcomeFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_welcome;
    }

    @Override
    public void onError(Throwable e) {

    }

    private DrawerLayout drawer;

    @BindView (R.id.title_text_view)
    TextView titleTextView;

    @BindView (R.id.document_text_view)
    TextView documentTextView;

    @Override
    public View initView(View view) {
        ButterKnife.bind(this, view);
        // The drawer belongs to the host activity's layout rather than this fragment's view, so it
        // is looked up through activity().
        drawer = activity().findViewById(R.id.drawer_layout);

        // With no arguments, both text views keep the text they were inflated with.
        Bundle args = getArguments();
        if (args != null) {
            String name = args.getString("name");
            String document = args.getString("document");
            titleTextView.setText(String.format(getString(R.string.documents_welcome_title), name));
            documentTextView.setText(String.format(getString(R.string.documents_welcome_your_document), document));
        }
        return view;
    }

    @OnClick({R.id.continue_button, R.id.menu_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.menu_button:
                // Gravity.START slides the drawer in from the leading edge, which is the left in
                // left-to-right layouts.
                drawer.openDrawer(Gravity.START);
                break;
            case R.id.continue_button:
                break;
        }
    }

}
