/*
 * Shows a single PDF that is downloaded on a background thread and loaded into the viewer once the
 * stream is open. Unlike PreferenceAgreementActivity, it has no buttons and stores nothing.
 */
package com.zalsatro.provider.ui.activity.my_documents;

import android.os.AsyncTask;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;
import com.zalsatro.provider.R;
import com.zalsatro.provider.base.BaseActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class RNTActivity extends BaseActivity {

  @BindView(R.id.pdf_viewer) protected PDFView pdfViewer;

  @Override
  public int getLayoutId() {
    return R.layout.activity_rnt;
  }

  @Override
  public void initView() {
    ButterKnife.bind(this);
    setToolbarTitle(R.string.rtn);
    // Zero padding lets the document use the viewer's full area.
    pdfViewer.setPadding(0, 0, 0, 0);

    // doInBackground opens the connection off the main thread. The stream, or null after a printed
    // IOException, reaches onPostExecute on the main thread, which tells the user of a failure.
    new AsyncTask<Void, Void, InputStream>() {
      @Override
      protected InputStream doInBackground(Void... params) {
        InputStream inputStream = null;
        try {
          URL url = new URL("https://files.example/documents/RNT_1.pdf");
          inputStream = url.openStream();
        } catch (IOException e) {
          e.printStackTrace();
        }
        return inputStream;
      }



      @Override
      protected void onPostExecute(InputStream inputStream) {
        if (inputStream == null) {
          Toast.makeText(RNTActivity.this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
          return;
        }
        pdfViewer.fromStream(inputStream).load();
      }
    }.execute();
  }
}
