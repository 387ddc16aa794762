package com.syterix.playmama;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ngh.arch.data.prefs.BooleanPreference;
import com.ngh.arch.data.prefs.LongPreference;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;
import com.squareup.picasso.Picasso;
import com.syterix.playmama.core.navigation.GsonParcer;
import com.syterix.playmama.data.DataService;
import com.syterix.playmama.data.UploadingContent;
import com.syterix.playmama.data.api.RestClient;
import com.syterix.playmama.data.camera.CameraService;
import com.syterix.playmama.data.fs.FileStorageService;
import com.syterix.playmama.data.sp.SharedPreferenceStorageModule;
import com.syterix.playmama.data.sp.TimestampQualifier;
import com.syterix.playmama.data.sp.WiFiStreamingQualifier;
import com.syterix.playmama.utils.InternetTools;

import dagger.Module;
import dagger.Provides;

import flow.Parcer;

import javax.inject.Singleton;

/**
 * Root module: the app-wide services every screen graph reaches through MainModule. Bus is listed
 * in injects so MainActivity can hand this Bus to MainModule (ObjectGraph.get).
 */
@Module(
        includes = SharedPreferenceStorageModule.class,
        injects = Bus.class,
        library = true
)
public class PlayMamaModule {
    private final PlayMamaApplication mApplication;

    public PlayMamaModule(PlayMamaApplication application) {
        mApplication = application;
    }

    @Provides @Singleton Application provideApplication() {
        return mApplication;
    }

    @Provides @Singleton SharedPreferences provideSharedPreferences(Application application) {
        return application.getSharedPreferences("playmama", Context.MODE_PRIVATE);
    }

    /**
     * The one Bus of the app (MainModule hands on this one). ThreadEnforcer.ANY lets any thread
     * register with and post to the bus.
     */
    @Provides @Singleton Bus provideBus() {
        return new Bus(ThreadEnforcer.ANY);
    }

    @Provides @Singleton Parcer<Object> provideParcer() {
        return new GsonParcer(new Gson());
    }

    @Provides @Singleton RestClient provideRestClient(Application application) {
        return new RestClient(application);
    }

    @Provides @Singleton FileStorageService provideFileStorageService(Application application, Bus bus,
                                                                      @WiFiStreamingQualifier BooleanPreference wiFiStreaming) {
        return new FileStorageService(application, bus, wiFiStreaming);
    }

    @Provides @Singleton DataService provideDataService(Application application, RestClient restClient,
                                                        FileStorageService fileStorageService, Bus bus) {
        return new DataService(application, restClient, fileStorageService, bus);
    }

    @Provides @Singleton UploadingContent provideUploadingContent(RestClient restClient, FileStorageService fileStorageService,
                                                                  @TimestampQualifier LongPreference timestamp) {
        return new UploadingContent(restClient, fileStorageService, timestamp);
    }

    @Provides @Singleton CameraService provideCameraService(Application application) {
        return new CameraService(application);
    }

    @Provides @Singleton Picasso providePicasso(Application application) {
        return new Picasso.Builder(application).build();
    }

    @Provides @Singleton InternetTools provideInternetTools(Application application) {
        return new InternetTools(application);
    }
}
