package com.soldedor;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.midasecademy.R;
import com.soldedor.storage.TextFileStore;
import com.soldedor.tables.SubjectItem;
import com.soldedor.tables.SubjectsTableDao;
import com.soldedor.util.retrofitv1.ApiCallback2;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** The core the start rests on: the Application, RetrofitRequestHandler against the backend stand-in, greenDAO. */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startBackend();
        AppTestSupport.startProviders();
        // A plain Activity is the context the requests attach to; setup takes it through create,
        // start and resume.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void applicationIsAppControllerAndOpensItsDatabaseOnceStorageIsAllowed() {
        // The Robolectric application must be the very object AppController hands out as its
        // instance.
        assertSame(RuntimeEnvironment.getApplication(), AppController.getInstance());
        AppTestSupport.grantStorage();
        assertNotNull(AppController.getDaoSession());
    }

    /** Sends verifymobile for a number and returns what the callback got: "ok" or "kind code message". */
    private String verify(String mobile) throws InterruptedException {
        // A one-slot array lets the anonymous callback pass its result out; it stays null until a
        // callback runs.
        final String[] got = new String[1];
        new RetrofitRequestHandler().attachActivity(activity)
                .setJsonCall(AppController.getPrimaryApiFrom(activity).verifymobile("622667", "", mobile))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        got[0] = "ok " + response.get("cndn").getAsString();
                    }

                    @Override
                    public void onError(String message, String kind, int code) {
                        got[0] = kind + " " + code + " " + message;
                    }
                });
        // Polls for up to about five seconds (50 rounds of 100 ms of main-looper work); on a
        // timeout it returns null, which fails the comparison.
        for (int i = 0; i < 50 && got[0] == null; i++) AppTestSupport.settle(100);
        return got[0];
    }

    /** Makes the stand-in answer verifyMobile with this status and body for one request. */
    private String verifyAnswered(int status, String body) throws InterruptedException {
        com.sun.net.httpserver.HttpServer server = AppTestSupport.backend();
        String path = "/setup/setup/parent_register/verifyMobile";
        server.createContext(path, exchange -> {
            byte[] bytes = body.getBytes(java.nio.charset.StandardCharsets.UTF_8);
            // For HttpServer a length of -1 means no body at all, while 0 would mean a chunked
            // body, so an empty answer needs -1.
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        try {
            return verify("9841000001");
        } finally {
            server.removeContext(path);
        }
    }

    @Test
    public void requestHandlerReportsSuccessServerMessageHttpErrorsAndOffline() throws Exception {
        assertEquals("ok 4", verify("9841000001"));
        // A 200 whose "type" is not success carries the server's message.
        assertEquals("D 200 Number is blocked", verifyAnswered(200, "{\"type\":\"failed\",\"message\":\"Number is blocked\"}"));
        // 400 and 500 are the server's fault; other codes ask to try again.
        assertEquals("S 400 " + activity.getString(R.string.server_error), verifyAnswered(400, ""));
        assertEquals("S 500 " + activity.getString(R.string.server_error), verifyAnswered(500, ""));
        assertEquals("D 404 " + activity.getString(R.string.try_again), verifyAnswered(404, ""));

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network stands for being offline; the handler then reports kind N with
        // code 1.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("N 1 " + activity.getString(R.string.no_connection), verify("9841000001"));
    }

    /** The log-in's mobile check (enqueueJsonWithBody): a 200 without "type" asks to try again instead of crashing. */
    @Test
    public void requestHandlerWithBodyReportsA200WithoutTypeAsTryAgain() throws Exception {
        com.sun.net.httpserver.HttpServer server = AppTestSupport.backend();
        String path = "/setup/setup/parent_register/verifyMobile";
        // This answer has a message but no "type", so enqueueJsonWithBody must report it as an
        // error with code 200.
        server.createContext(path, exchange -> {
            byte[] bytes = "{\"message\":\"Saved\"}".getBytes(java.nio.charset.StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        final String[] got = new String[1];
        try {
            new RetrofitRequestHandler().attachActivity(activity)
                    .setJsonCall(AppController.getPrimaryApiFrom(activity).verifymobile("622667", "", "9841000001"))
                    .enqueueJsonWithBody(new ApiCallback2() {
                        @Override
                        public void onSuccess(JsonObject response) {
                            got[0] = "ok";
                        }

                        @Override
                        public void onError(String message, String kind, int code, JsonObject response) {
                            got[0] = kind + " " + code + " " + message;
                        }
                    });
            // The same bounded poll as in verify: about five seconds at most.
            for (int i = 0; i < 50 && got[0] == null; i++) AppTestSupport.settle(100);
        } finally {
            server.removeContext(path);
        }
        assertEquals("D 200 " + activity.getString(R.string.try_again), got[0]);
    }

    /** A read that must still ask for storage gives "", not the text of the file read before it. */
    @Test
    public void readFileWithPermissionNeverGivesAnotherFilesText() {
        AppTestSupport.grantStorage();
        TextFileStore.writeFile(activity, "Q2xhc3MgNQ==", "class.md");
        assertEquals("Q2xhc3MgNQ==", TextFileStore.readFileWithPermission(activity, "class.md"));
        // Revoking write access makes the next read need to ask for storage again; that read, of a
        // different name, must come back empty.
        shadowOf(activity.getApplication()).denyPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertEquals("", TextFileStore.readFileWithPermission(activity, "9CL12.md"));
    }

    @Test
    public void forecastAsksForTheDayGiven() {
        // The date is placed in the path as given, between the country segment and a trailing
        // slash.
        assertEquals("/ifcmodule/get_daily_weather_information/forecast/np/2026-12-17/",
                AppController.getPrimaryApiFrom(activity).getForecast("2026-12-17").request().url().encodedPath());
    }

    @Test
    public void greenDaoRoundTripThroughTableDaoSession() {
        AppTestSupport.grantStorage();
        SubjectsTableDao dao = AppController.getDaoSession().getSubjectsTableDao();
        // Two subjects in different classes (5 and 6), so the Classid filter must return exactly
        // one.
        dao.insert(new SubjectItem("icon.png", "2", "y", "501", "Mathematics", "5", "0", "0", "1"));
        dao.insert(new SubjectItem("icon.png", "1", "y", "601", "Physics", "6", "0", "0", "1"));
        List<SubjectItem> found = AppController.getDao(SubjectItem.class)
                .where(SubjectsTableDao.Properties.Classid.eq("5")).list();
        assertEquals(1, found.size());
        assertEquals("Mathematics", found.get(0).getSubjectName());
        assertEquals("501", found.get(0).getSubjectId());
        // The last constructor argument, "1", must come back as allowMockup.
        assertEquals("1", found.get(0).getAllowMockup());
    }
}
