/*
 * Feeds AdsConfigCallback replies built from JSON and checks which ad unit ids end up in the
 * splash activity's "ps" preferences. Ids come from the server only when status is true,
 * publisher_id is 1 and an admob block exists. Otherwise, and on an HTTP error or a network
 * failure, the four ids from resources are written. Only the ids the server sends replace the
 * resource ones: a reply with open and native keeps the resource interstitial and banner ids.
 */
package app.ui.listeners;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import obsaro.storysaver.allvideodwonloader.activity.Activity_SplashScreen;
import obsaro.storysaver.allvideodwonloader.admodels.Model_AdsApi;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class AdsConfigCallbackTest {

    /**
     * The resource ids in open, native, interstitial, banner order, joined by spaces as ids()
     * joins them.
     */
    private static final String RESOURCE_IDS = "ca-app-pub-test/app-open ca-app-pub-test/native ca-app-pub-test/interstitial ca-app-pub-test/banner";

    /**
     * Built but not created: only its preferences and its use by the callback are needed.
     */
    private final Activity_SplashScreen splash = Robolectric.buildActivity(Activity_SplashScreen.class).get();
    private final SharedPreferences ps = splash.getSharedPreferences("ps", 0);

    /**
     * onResponse gets a null call, so the callback must work from the response alone; Gson's
     * fromJson reads leniently, which accepts the unquoted keys below.
     */
    private String answer(String json) {
        new AdsConfigCallback(splash).onResponse(null, Response.success(new Gson().fromJson(json, Model_AdsApi.class)));
        return ids();
    }

    private String ids() {
        String ids = ps.getString("Admob_open_Id", null) + " " + ps.getString("Admob_native_Id", null) + " "
                + ps.getString("Admob_interstitial_Id", null) + " " + ps.getString("Admob_banner_Id", null);
        // Clearing after each read makes every answer start from empty preferences, so an id that
        // was not written shows as null.
        ps.edit().clear().commit();
        return ids;
    }

    @Test
    public void serverIdsOnlyForPublisherOneWithAdmob() {
        assertEquals("o n ca-app-pub-test/interstitial ca-app-pub-test/banner", answer("{status:true,data:{publisher_id:1,"
                + "publishers:{admob:{open:{id:o},native:{id:n}}}}}"));
        assertEquals(RESOURCE_IDS, answer("{status:true,data:{publisher_id:2,publishers:{admob:{open:{id:o},native:{id:n}}}}}"));
        assertEquals(RESOURCE_IDS, answer("{status:true,data:{publisher_id:1,publishers:{admob:null}}}"));
        assertEquals(RESOURCE_IDS, answer("{status:false,data:{publisher_id:1,publishers:{admob:{open:{id:o}}}}}"));
    }

    @Test
    public void errorsAndFailuresUseResourceIds() {
        // An HTTP 500 with an empty body carries no model, and the resource ids are written.
        new AdsConfigCallback(splash).onResponse(null, Response.error(500, ResponseBody.create(MediaType.get("text/plain"), "")));
        assertEquals(RESOURCE_IDS, ids());
        new AdsConfigCallback(splash).onFailure(null, new IOException("offline"));
        assertEquals(RESOURCE_IDS, ids());
    }
}
