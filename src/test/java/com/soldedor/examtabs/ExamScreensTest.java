/*
 * Tests that an answer sheet's PDF export opens the PDF only once it is fully written, even when
 * writing is slow. SlowPrintingWebView wraps the print adapter of runner.PrintingWebView. Layout
 * passes straight through, while the write is posted to the main looper with a 3000 ms delay. The
 * test taps print, runs the main looper in 100 ms steps until an activity is started, then reads
 * the started Intent's Uri and checks the content begins with the PDF header.
 */
package com.soldedor.examtabs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.webkit.WebView;

import com.soldedor.AppTestSupport;
import com.soldedor.midasecademy.R;
import com.soldedor.practiceexam.AnswerSheetActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import static com.soldedor.AppTestSupport.settle;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J12 model exams and J25 answer sheets: their PDF export. */
@RunWith(RobolectricTestRunner.class)
public class ExamScreensTest {

    @Before
    public void setUp() throws Exception {
        // Gives the answer sheet a backend to load from, content providers and storage permission
        // before launch.
        AppTestSupport.startBackend();
        AppTestSupport.startProviders();
        AppTestSupport.grantStorage();
    }

    /** The device's WebView, whose print adapter takes three seconds to write, as a large 600 dpi export does. */
    @Implements(WebView.class)
    public static class SlowPrintingWebView extends runner.PrintingWebView {
        @Implementation
        protected PrintDocumentAdapter createPrintDocumentAdapter(String documentName) {
            PrintDocumentAdapter pdf = super.createPrintDocumentAdapter(documentName);
            return new PrintDocumentAdapter() {
                @Override
                public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal,
                                     LayoutResultCallback callback, Bundle extras) {
                    pdf.onLayout(oldAttributes, newAttributes, cancellationSignal, callback, extras);
                }

                @Override
                public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal,
                                    WriteResultCallback callback) {
                    // The write happens 3000 ms later on the main looper, so a screen that opens
                    // the file as soon as onWrite returns would find it still empty.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> pdf.onWrite(pages, destination, cancellationSignal, callback), 3000);
                }
            };
        }
    }

    @Test
    @Config(shadows = SlowPrintingWebView.class)
    public void answerSheetOpensItsPdfOnlyOnceASlowExportIsWritten() throws Exception {
        Activity sheet = AppTestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), AnswerSheetActivity.class)
                .putExtra("masterid", "8801"));
        settle(2000);
        AppTestSupport.click(sheet, R.id.imgPrint);
        Intent pdf = null;
        // At most 50 steps of 100 ms, so 5 s in all, which covers the 3 s write; the loop stops at
        // the first started activity.
        for (int i = 0; i < 50 && pdf == null; i++) {
            runner.AppRunner.runMainLooper(100);
            pdf = shadowOf(sheet).getNextStartedActivity();
        }
        // what the viewer reads when it opens
        try (java.io.InputStream in = sheet.getContentResolver().openInputStream(pdf.getData())) {
            // ISO-8859-1 maps each byte to one char, so the binary body can't fail decoding; the
            // file must begin with the "%PDF" header.
            assertTrue(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.ISO_8859_1).startsWith("%PDF"));
        }
    }
}
