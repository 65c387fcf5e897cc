/*
 * Robolectric tests that start the app from its manifest launcher entry and drive screens, dialogs
 * and web bridges as a user would. A MockWebServer bound to server_url's port answers the version
 * check with the mutable version field, or with status 500 when that field is null, and answers
 * every other request with the subjects field, so each test shapes the server's replies by setting
 * those fields before launching. Preferences saved through TbcSharedpreferences decide whether the
 * app sees a signed-in user, and helpers turn started intents into built activities.
 */
package com.galmetra.android.defaults;

import android.app.*;
import android.content.*;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import com.galmetra.android.defaults.app.business.base.AppWebViewActivity;
import com.galmetra.android.defaults.ck.util.CkEventColectionUtil;
import com.galmetra.android.defaults.eim.util.EimPopupActUtil;
import com.galmetra.android.defaults.me.util.VersionUtil;
import com.galmetra.android.defaults.tam.api.*;
import com.galmetra.android.defaults.tam.ui.TamWebViewNewActivity;
import com.galmetra.android.mc.storage.TbcSharedpreferences;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.net.InetAddress;
import java.util.*;
import java.util.concurrent.Callable;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

//从清单的启动项打开应用，MockWebServer 在 server_url 上扮演服务器
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {
    private final MockWebServer server = new MockWebServer();
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * One reusable back-key press for onKeyDown.
     */
    private final KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
    /**
     * Matches the app's own 1.0.0, so by default no update dialog appears.
     */
    private String version = "{\"version\":\"1.0.0\"}";
    /**
     * An empty array, so the home list has no items unless a test sets this field.
     */
    private String subjects = "[]";

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only a request with exactly this path and query prefix counts as the version
                // check; a different appCode, platform or version would get the subjects body
                // instead.
                boolean uc = request.getPath().startsWith("/uc/appVersion/latest?appCode=zjsj&platform=Android&version=1.0.0");
                return uc && version == null ? new MockResponse().setResponseCode(500) : new MockResponse().setBody(uc ? version : subjects);
            }
        });
        // Listens on the port of server_url, so the app's Retrofit client reaches it without any
        // configuration change.
        server.start(InetAddress.getByName("127.0.0.1"), HttpUrl.get(app.getString(R.string.server_url)).port());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void withoutUserLoginSignsInAndOpensIndex() {
        // A pending custom link stored before login; it must survive sign-in and open afterwards.
        TbcSharedpreferences.save("messageType", "custom_link");
        TbcSharedpreferences.save("messageValue", "http://h/n");
        Activity index = launch(null);
        Activity login = open(next(index));
        // Without a saved user, the launcher screen starts login and finishes itself.
        assertTrue(index.isFinishing());
        ViewGroup form = (ViewGroup) ((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0);
        // Child 2 is the button; clicking it with empty fields must only show the login_empty
        // toast.
        form.getChildAt(2).performClick();
        assertEquals(app.getString(R.string.login_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) form.getChildAt(0)).setText("corp1");
        ((EditText) form.getChildAt(1)).setText("tom");
        form.getChildAt(2).performClick();
        assertTrue(TbcSharedpreferences.get("CURRENTUSER", "").contains("tom") && !MainApplication.getSessionId().isEmpty());
        // Login started the index screen, which in turn starts a web page for the saved link with
        // query parameters appended.
        assertTrue(next(open(next(login))).getStringExtra("url").startsWith("http://h/n?"));
        // A second launch starts nothing, so the saved link was consumed.
        assertNull(next(launch(null)));
    }

    @Test
    public void guideShowsOverHomeUntilTapped() {
        View guide = signIn().findViewById(R.id.index_qtk_guide_imageview);
        assertEquals(View.VISIBLE, guide.getVisibility());
        guide.performClick();
        // The guide tapped away earlier stays hidden on a fresh launch, so the dismissal is
        // remembered across launches.
        assertEquals(View.GONE, launch(null).findViewById(R.id.index_qtk_guide_imageview).getVisibility());
    }

    @Test
    public void tabsSwitchPagesAndStatusBar() {
        Activity index = signIn();
        int[] buttons = {R.id.index_study_radio_btn, R.id.index_coop_radio_btn, R.id.index_me_radio_btn, R.id.index_daily_radio_btn};
        for (int i = 0; i < 4; i++) {
            index.findViewById(buttons[i]).performClick();
            // Each button shows container child (i + 1) % 4: study shows 1, coop 2, me 3 and daily
            // 0.
            assertTrue(tabs(index).getChildAt((i + 1) % 4).isShown());
            // Only the coop tab uses the solid theme color; the other tabs make the bar
            // transparent.
            assertEquals(i == 1 ? themeColor() : Color.TRANSPARENT, index.getWindow().getStatusBarColor());
        }
        assertEquals(app.getString(R.string.index_me), ((TextView) tabs(index).getChildAt(3)).getText());
        // Tapping the me tab once leaves exactly one tracking log entry.
        assertEquals(1, ShadowLog.getLogsForTag(CkEventColectionUtil.TAG).size());
    }

    @Test
    public void updateCheckShowsForcedUnforcedNoneOrError() throws Exception {
        version = "{\"version\":\"1.1\",\"forceUpgrade\":true,\"releaseNotes\":\"新功能\",\"url\":\"http://h/a.apk\"}";
        DownloadManager downloads = (DownloadManager) signIn().getSystemService(Context.DOWNLOAD_SERVICE);
        // The response arrives on an IO thread, so waitFor polls while idling the main looper.
        AlertDialog dialog = (AlertDialog) waitFor(ShadowDialog::getLatestDialog);
        // Forced update: the dialog cannot be cancelled, shows version 1.1 followed by a line
        // break, and hides the negative button.
        assertFalse(shadowOf(dialog).isCancelable());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("1.1\n"));
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        // Accepting queues a DownloadManager request for the url from the response.
        assertEquals("http://h/a.apk", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
        version = "{\"version\":\"1.0.1\"}";
        // Resets the shadow so the next getLatestDialog sees only dialogs from later launches.
        ShadowDialog.reset();
        launch(null);
        click((AlertDialog) waitFor(ShadowDialog::getLatestDialog), AlertDialog.BUTTON_NEGATIVE);
        // Declining the optional 1.0.1 update queues no second download.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        version = "{\"version\":\"1.0.0\",\"forceUpgrade\":true}";
        ShadowDialog.reset();
        // This is the same version as the app, so even with forceUpgrade no dialog appears; the
        // final assertion checks this together with the error case.
        launch(null);
        version = null;
        launch(null);
        // A 500 reply becomes a toast whose text starts with the status code, through
        // ThrowableUtil.
        assertTrue(waitFor(ShadowToast::getTextOfLatestToast).startsWith("500"));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void pushExtrasOpenTheirWebPages() {
        signIn();
        Intent started = next(launch(push("custom_link", "http://h/news?id=1")));
        // A custom_link push opens the link with the session, platform, corp code and from=push
        // appended after its own query.
        assertEquals("http://h/news?id=1&eln_session_id=s1&mobileType=android&corp_code=corp1&from=push", started.getStringExtra("url"));
        // A PUBLISH_ACTIVITY push opens the tam_activity_manage module index inside
        // AppWebViewActivity.
        Activity page = open(next(launch(push("PUBLISH_ACTIVITY", null))));
        assertEquals(app.getString(R.string.tam_activity_manage), page.getTitle());
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("/tam_activity_manage/index?eln_session_id=s1"));
    }

    @Test
    public void backKeyAsksBeforeExit() {
        Activity index = signIn();
        index.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // With two buttons, the negative slot is cancel and the positive slot is exit.
        click((AlertDialog) ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertFalse(index.isFinishing());
        index.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        click((AlertDialog) ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(index.isFinishing());
    }

    @Test
    public void homeListsSubjectsScrollsAndOpensOne() throws Exception {
        // Forty identical items make the list long enough to scroll 600 px.
        subjects = "[" + String.join(",", Collections.nCopies(40, "{\"subjectId\":\"s1\",\"subjectName\":\"领导力\"}")) + "]";
        Activity index = signIn();
        RecyclerView list = (RecyclerView) tabs(index).getChildAt(0);
        View item = waitFor(() -> list.getChildAt(0));
        assertEquals("领导力", ((TextView) item.findViewById(R.id.study_latest_subject_list_item_name)).getText());
        list.scrollBy(0, 600);
        // 600 px is more than the cap of 255, so the bar shows the fully opaque theme color.
        assertEquals(themeColor(), index.getWindow().getStatusBarColor());
        list.scrollBy(0, -600);
        // Lets posted updates run before the bar color is read again at offset 0.
        idle();
        assertEquals(Color.TRANSPARENT, index.getWindow().getStatusBarColor());
        item.findViewById(R.id.study_latest_subject_list_item_layout).performClick();
        Intent started = next(index);
        assertEquals(app.getString(R.string.els_subject_manage), started.getStringExtra("title"));
        // The detail link from MobileAppUtil, with session parameters and from=STUDY.
        assertTrue(started.getStringExtra("url").matches(".*/els_subject_manage/detail\\?id=s1&eln_session_id=s1.*&from=STUDY"));
    }

    @Test
    public void versionRuleComparesDottedParts() {
        // 1.10 is newer than 1.2.9 because parts compare as numbers, and a missing third part
        // counts as 0.
        assertTrue(VersionUtil.checkHasUpdate("1.2.9", "1.10") && VersionUtil.checkHasUpdate("1.2", "1.2.1"));
        assertFalse(VersionUtil.checkHasUpdate("1.2.0", "1.2") || VersionUtil.checkHasUpdate("2.0", "1.9.9"));
    }

    @Test
    public void tamPageAddsSessionAndHasTitleBar() {
        signIn();
        Activity page = open(next(launch(push("PUBLISH_MATERIAL", "m9"))));
        WebView web = page.findViewById(R.id.tam_new_web);
        // Session, corp and cloud_version go before the page's own parameters, and an empty
        // activityId, groupId and from stay as empty values.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/tam_material/detail?eln_session_id=s1&mobileType=android&corp_code=corp1"
                + "&cloud_version=1.0.0&id=m9&activityId=&groupId=&from="));
        // Full progress hides the progress bar.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, page.findViewById(R.id.tam_web_new_progressbar).getVisibility());
        page.findViewById(R.id.tam_web_new_close_btn).performClick();
        assertTrue(page.isFinishing());

        // For a URL with a fragment, the session parameters are inserted before the "#".
        page = open(new Intent(app, TamWebViewNewActivity.class).putExtra("web_url", "http://h/p#/tmsInto")
                .putExtra("web_title", "资料").putExtra("IMMEDIATELY_FINISHED_MATERIAL_ID", "m1"));
        web = page.findViewById(R.id.tam_new_web);
        assertEquals("http://h/p?eln_session_id=s1&mobileType=android&corp_code=corp1&cloud_version=1.0.0#/tmsInto", shadowOf(web).getLastLoadedUrl());
        assertEquals("资料", ((TextView) page.findViewById(R.id.tam_webview_title_tv)).getText());
        // The material id extra is copied into EimPopupActUtil.
        assertEquals("m1", EimPopupActUtil.finishedMaterialId);
        shadowOf(web).setCanGoBack(true);
        // While the page can go back, the return button goes back in the web history.
        page.findViewById(R.id.app_webview_return_btn).performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        page.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(page.isFinishing());
    }

    @Test
    public void tamBridgeOpensScannerAndOfflinePage() {
        Activity page = open(new Intent(app, TamWebViewNewActivity.class).putExtra("web_url", "http://h/p"));
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.tam_new_web));
        // Checks both JavaScript interface names that the page registers.
        assertTrue(web.getJavascriptInterface("mobile_android") instanceof TamWebViewActivityJsInterface);
        Object bridge = web.getJavascriptInterface("mobile_android_go_tms");
        ((TamWebViewActivityJsFaceInterface) bridge).goTms("1", "42");
        // Idles so anything the bridge posted to the main thread runs before the started intent is
        // read.
        idle();
        Intent scanner = open(next(page)).getIntent();
        assertEquals("1 42", scanner.getStringExtra("optType") + " " + scanner.getStringExtra("signId"));
        ((TamWebViewActivityJsFaceInterface) bridge).goOfflineActivity();
        idle();
        // Building the started activity must succeed; nothing further is asserted.
        open(next(page));
    }

    /**
     * The saved values s1 and corp1 reappear in expected URLs across the tests.
     */
    private Activity signIn() {
        TbcSharedpreferences.save("CURRENTUSER", "{}");
        TbcSharedpreferences.save(MainApplication.SESSION_ID, "s1");
        TbcSharedpreferences.save(MainApplication.CORP_CODE, "corp1");
        return launch(null);
    }

    private Intent push(String type, String value) {
        return new Intent().putExtra("messageType", type).putExtra("messageValue", value);
    }

    //像桌面一样按清单的启动项打开应用
    private Activity launch(Intent extras) {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Push extras are merged into the launcher intent rather than starting a different
        // activity.
        return open(extras == null ? intent : intent.putExtras(extras));
    }

    private Activity open(Intent intent) {
        try {
            // setup() runs create, start, resume and visible, so the activity's views exist when
            // it is returned.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private Intent next(Activity activity) {
        // Removes and returns the oldest started intent, or null when there is none.
        return shadowOf(activity).getNextStartedActivity();
    }

    private ViewGroup tabs(Activity index) {
        return index.findViewById(R.id.index_tabs_container);
    }

    private int themeColor() {
        return app.getResources().getColor(R.color.themeColor);
    }

    private void click(AlertDialog dialog, int button) {
        // Idles after the click so that handlers the click posted, such as dismiss or finish, have
        // run.
        dialog.getButton(button).performClick();
        idle();
    }

    private static void idle() {
        // Runs the tasks queued on the main looper now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Tries up to 500 times with 10 ms sleeps, about five seconds, idling the main looper each
     * time so callbacks from other threads are delivered.
     */
    private static <T> T waitFor(Callable<T> probe) throws Exception {
        for (int i = 0; i < 500; i++) {
            idle();
            T value = probe.call();
            if (value != null) {
                return value;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }
}
