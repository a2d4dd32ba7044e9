/*
 * Shows the documents screen. Tapping the agreement row opens PreferenceAgreementActivity, and
 * tapping the other row hands a PDF link to any app that can view it. Each resume refreshes the
 * agreement row from the PREFERENCE_AGREEMENT flag.
 */
package com.zalsatro.provider.ui.activity.my_documents;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalsatro.provider.R;
import com.zalsatro.provider.base.BaseActivity;
import com.zalsatro.provider.common.SharedHelper;

public class MyDocumentsActivity extends BaseActivity {

  @BindView(R.id.preference_agreement_description_text_view) protected TextView preferenceAgreementTextView;
  @BindView(R.id.rnt_description_text_view) protected TextView rntAgreementTextView;

  @Override
  public int getLayoutId() {
    return R.layout.activity_my_documents;
  }

  @Override
  public void initView() {
    // onResume writes to preferenceAgreementTextView, which stays null until this bind has run.
    ButterKnife.bind(this);
    setToolbarTitle(R.string.my_documents_settings);
  }

  @OnClick({R.id.preference_agreement_container, R.id.rnt_container})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.preference_agreement_container:
        startActivity(new Intent(MyDocumentsActivity.this, PreferenceAgreementActivity.class));
        break;
      case R.id.rnt_container:
        try {
          Intent intent = new Intent();
          // Any failure to start, such as no installed app handling the PDF, is told to the user.
          intent.setDataAndType(Uri.parse("https://files.example/documents/RNT_1.pdf"), "application/pdf");
          startActivity(intent);
        }catch (Exception e){
          Toast.makeText(this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
        }
        break;
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Read on every resume rather than once, so accepting in PreferenceAgreementActivity and
    // coming back switches the row to accepted in the accent colour. The default false shows the
    // red to-accept state.
    final boolean agreementAccepted = SharedHelper.getBoolKey(this, "PREFERENCE_AGREEMENT", false);
    if (agreementAccepted) {
      preferenceAgreementTextView.setText(R.string.accepted);
      preferenceAgreementTextView.setTextColor(getResources().getColor(R.color.colorAccentDark));
    } else {
      preferenceAgreementTextView.setText(R.string.to_accept);
      preferenceAgreementTextView.setTextColor(getResources().getColor(R.color.red));
    }
  }

}
