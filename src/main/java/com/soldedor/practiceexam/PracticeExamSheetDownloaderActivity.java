/*
 * Builds a printable exam sheet from intent extras and shows it in a web view: a centred header
 * with the school name and address, followed by the supplied HTML body. Once the page has loaded,
 * the save button appears; it hands a print adapter for that page to AppUtils.savePdfFile.
 * initialize reads the extras before building the page, because the page is built from those
 * fields.
 */
package com.soldedor.practiceexam;

import android.app.Activity;
import android.os.Build;
import android.print.PrintDocumentAdapter;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.util.AppUtils;

public class PracticeExamSheetDownloaderActivity extends BaseActivity {

    /**
     * These fields are filled by the view binding class, which assigns them directly, so they
     * cannot be private.
     */
    @BindView(R.id.btn_save)
    Button btn_save;

    @BindView(R.id.summery_txt)
    WebView summery_txt;

    StringBuilder stringBuilder;


    String schoolname;
    String address;
    String data;
    String subjectname;
    String classname;
    @Override
    public void initialize() {
        initToolbar("Practice Exam", null, true);
        getDataFromIntent();
        initLoadPage();
    }


    @OnClick(R.id.btn_save)
    public void savePic() {
        // KITKAT_WATCH is API 20, so the first branch runs on API 21 and later, where the adapter
        // can take a document name; older versions use the no-argument form. Both name the job as
        // classname, a space, subjectname and then the millisecond time, for example 7 Science
        // followed directly by the digits.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH){
            String jobName = classname + " " + subjectname +
                    System.currentTimeMillis();
            PrintDocumentAdapter printAdapter = summery_txt.createPrintDocumentAdapter(jobName);
            AppUtils.savePdfFile(this,printAdapter, jobName);
        }
        else {
            PrintDocumentAdapter printAdapter = summery_txt.createPrintDocumentAdapter();
            String jobName = classname + " " + subjectname +
                    System.currentTimeMillis();
            AppUtils.savePdfFile(this,printAdapter, jobName);
        }
    }

    private void initLoadPage() {
        stringBuilder = new StringBuilder();
        stringBuilder.append("<HTML><HEAD><link href=\"math.css\" rel=\"stylesheet\" " +
                "type=\"text/css\" />\n" +
                "<link href=\"mathmml.css\" rel=\"stylesheet\" type=\"text/css\" />"+
                "</HEAD><body>");
        // The name and address are HTML-escaped, and String.valueOf turns a missing extra into the
        // text null instead of failing.
        stringBuilder.append("<div style=\"text-align:center; padding-bottom:8px     \"> <div " +
                ">" +
                "<h2 style=\"margin:0 !important;\">"+TextUtils.htmlEncode(String.valueOf(schoolname))+"</h2></div>");
        stringBuilder.append("<div><small  style=\"font-size:14px; !important\">"+TextUtils.htmlEncode(String.valueOf(address))+
                "</small></div></div>");
        // data goes in unescaped as the sheet's HTML body and must be present, since trim is
        // called on it.
        stringBuilder.append(data.trim());
        stringBuilder.append("</body></HTML>");
        summery_txt.getSettings().setJavaScriptEnabled(true);
        // The button is shown from onPageFinished, so saving cannot start before the page has
        // loaded.
        summery_txt.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                btn_save.setVisibility(View.VISIBLE);
            }
        });
        summery_txt.loadDataWithBaseURL("file:///android_asset/", stringBuilder.toString(), "text/html", "UTF-8","");

    }

    private void getDataFromIntent() {
        schoolname = getIntent().getStringExtra("schoolname");
        address = getIntent().getStringExtra("address");
        data = getIntent().getStringExtra("data");
        subjectname = getIntent().getStringExtra("subjectname");
        classname = getIntent().getStringExtra("classname");

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_practice_exam_sheet_downloader;
    }

    @Override
    public Activity getActivity() {
        return this;
    }


}
