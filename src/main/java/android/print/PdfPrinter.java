package android.print;

import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import java.io.File;

/**
 * Prints a PrintDocumentAdapter (a WebView's) into a PDF file without the system print dialog.
 * It sits in android.print because the adapter's result callbacks can only be made from here.
 */
public class PdfPrinter {

    private final PrintAttributes printAttributes;

    public PdfPrinter(PrintAttributes printAttributes) {
        this.printAttributes = printAttributes;
    }

    /** Lays the document out, then writes all its pages to dir/fileName (the folder made if missing). */
    public void printToFile(final PrintDocumentAdapter printAdapter, final File dir, final String fileName) {
        printToFile(printAdapter, dir, fileName, null);
    }

    /** As above, then runs onWritten once all the pages are written. */
    public void printToFile(final PrintDocumentAdapter printAdapter, final File dir, final String fileName, final Runnable onWritten) {
        printAdapter.onLayout(null, printAttributes, null, new PrintDocumentAdapter.LayoutResultCallback() {
            @Override
            public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                ParcelFileDescriptor output = open(dir, fileName);
                if (output == null)
                    return;
                printAdapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, output, new CancellationSignal(),
                        new PrintDocumentAdapter.WriteResultCallback() {
                            @Override
                            public void onWriteFinished(PageRange[] pages) {
                                if (onWritten != null)
                                    onWritten.run();
                            }
                        });
            }
        }, null);
    }

    private static ParcelFileDescriptor open(File dir, String fileName) {
        try {
            dir.mkdirs();
            File file = new File(dir, fileName);
            file.createNewFile();
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE);
        } catch (Exception e) {
            return null;
        }
    }
}
