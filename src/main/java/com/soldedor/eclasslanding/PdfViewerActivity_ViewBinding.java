/*
 * Binds the viewer's WebView and ProgressBar fields by id after the base class has bound its own
 * views; a missing or wrongly typed view raises an exception naming the field.
 */
package com.soldedor.eclasslanding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;

public class PdfViewerActivity_ViewBinding extends BaseActivity_ViewBinding {

    private PdfViewerActivity target;

    public PdfViewerActivity_ViewBinding(PdfViewerActivity target, View source) {
        super(target, source);

        this.target = target;

        target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", WebView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    }
}
