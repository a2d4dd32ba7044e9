/*
 * Shows the preference agreement PDF, downloaded over the network, together with accept and skip
 * buttons unless the PREFERENCE_AGREEMENT flag is already set. Accept stores the flag that
 * MyDocumentsActivity reads on resume. Both buttons close the screen.
 */
package com.zalsatro.provider.ui.activity.my_documents;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.zalsatro.provider.R;
import com.zalsatro.provider.base.BaseActivity;
import com.zalsatro.provider.common.SharedHelper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class PreferenceAgreementActivity extends BaseActivity {

  @BindView(R.id.pdf_viewer) protected PDFView pdfViewer;
  @BindView(R.id.buttons_container) protected View buttonsContainer;

  @Override
  public int getLayoutId() {
    return R.layout.activity_preference_agreement;
  }

  @Override
  public void initView() {
    ButterKnife.bind(this);
    setToolbarTitle(R.string.preference_agreement);
    // Padding is zeroed so the document fills the viewer to its edges.
    pdfViewer.setPadding(0, 0, 0, 0);

    // The stream is opened in doInBackground because Android forbids network I/O on the main
    // thread. onPostExecute runs on the main thread and hands the stream to the viewer. If opening
    // fails, the IOException is printed and the user is told instead.
    new AsyncTask<Void, Void, InputStream>() {
      @Override
      protected InputStream doInBackground(Void... params) {
        InputStream inputStream = null;
        try {
          URL url = new URL("https://files.example/documents/acuerdo_de_preferencia.pdf");
          inputStream = url.openStream();
        } catch (IOException e) {
          e.printStackTrace();
        }
        return inputStream;
      }



      @Override
      protected void onPostExecute(InputStream inputStream) {
        if (inputStream == null) {
          Toast.makeText(PreferenceAgreementActivity.this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
          return;
        }
        pdfViewer.fromStream(inputStream).load();
      }
    }.execute();

    // Once the flag is true, the buttons stay hidden on every later visit, since nothing in this
    // class clears it.
    final boolean agreementAccepted = SharedHelper.getBoolKey(this, "PREFERENCE_AGREEMENT", false);
    if (agreementAccepted) {
      buttonsContainer.setVisibility(View.GONE);
    }
  }

  @OnClick({R.id.accept_button, R.id.skip_button})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.accept_button:
        // This stored true is what hides the buttons in initView next time and what
        // MyDocumentsActivity shows as accepted.
        SharedHelper.putKey(this, "PREFERENCE_AGREEMENT", true);
        // accepting also closes the screen
      case R.id.skip_button:
        finish();
        break;
    }
  }
}
