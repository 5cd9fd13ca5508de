/*
 * Application subclass that, on process start, stores itself as a static Context, creates the
 * shared AppOpenManager, and opens the private preferences file ps with one shared editor. The
 * static getters and setters then read and write ad unit ids in that file, with the getters
 * falling back to string resources when an id has not been stored yet, so any of them called
 * before onCreate runs meets null statics.
 */
package obsaro.storysaver.allvideodwonloader.application_class;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import obsaro.storysaver.allvideodwonloader.AppOpenManager;
import obsaro.storysaver.allvideodwonloader.R;

public class DownloaderApplication extends Application {

    public static Context context;
    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;
    public static AppOpenManager appOpenManager;
    public static String getInterstitialId() {
        return preferences.getString("Admob_interstitial_Id", context.getString(R.string.interads));
    }

    public static String getNativeId() {
        return preferences.getString("Admob_native_Id",context.getString(R.string.nativeads));
    }

    public static void setBannerId(String adUnitId) {
        // commit writes synchronously and its boolean result is dropped; every setter below shares
        // the one editor made in onCreate.
        editor.putString("Admob_banner_Id", adUnitId).commit();
    }

    public static void setInterstitialId(String adUnitId) {
        editor.putString("Admob_interstitial_Id", adUnitId).commit();
    }

    public static void setNativeId(String adUnitId) {
        editor.putString("Admob_native_Id", adUnitId).commit();
    }

    public static void setOpenId(String adUnitId) {
        editor.putString("Admob_open_Id", adUnitId).commit();
    }




    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        appOpenManager=new AppOpenManager(this);

        preferences = getSharedPreferences("ps",MODE_PRIVATE);
        editor = preferences.edit();

    }
}
