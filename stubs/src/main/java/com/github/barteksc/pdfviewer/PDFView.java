/*
 * Stand-in for PDFView (com.github.barteksc.pdfviewer), whose renderer is native code that can't
 * run here. Written for this project from its callers: a plain View that keeps the document it
 * was given and draws nothing.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.io.InputStream;

public class PDFView extends View {

    private InputStream document;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream);
    }

    public class Configurator {

        private final InputStream stream;

        private Configurator(InputStream stream) {
            this.stream = stream;
        }

        public void load() {
            document = stream;
        }
    }
}
