package com.syterix.playmama;

import android.app.Application;
import android.content.SharedPreferences;

import com.ngh.arch.data.prefs.BooleanPreference;
import com.ngh.arch.data.prefs.LongPreference;
import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;
import com.syterix.playmama.data.DataService;
import com.syterix.playmama.data.UploadingContent;
import com.syterix.playmama.data.api.RestClient;
import com.syterix.playmama.data.camera.CameraService;
import com.syterix.playmama.data.fs.FileStorageService;
import com.syterix.playmama.data.sp.SharedPreferenceStorageModule;
import com.syterix.playmama.utils.InternetTools;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import flow.Parcer;

import java.util.Set;

import javax.inject.Provider;

/**
 * Module adapter for {@link PlayMamaModule} (written by hand in the form dagger-compiler 1.2.2 gives).
 */
public final class PlayMamaModule$$ModuleAdapter extends ModuleAdapter<PlayMamaModule> {
  private static final String[] INJECTS = {
      "members/com.squareup.otto.Bus",
  };
  private static final Class<?>[] STATIC_INJECTIONS = {};
  private static final Class<?>[] INCLUDES = {
      SharedPreferenceStorageModule.class,
  };

  public PlayMamaModule$$ModuleAdapter() {
    // overrides false, complete true, library true, as on the @Module annotation.
    super(PlayMamaModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override public void getBindings(BindingsGroup map, PlayMamaModule module) {
    map.contributeProvidesBinding("android.app.Application", new ProvideApplicationProvidesAdapter(module));
    map.contributeProvidesBinding("android.content.SharedPreferences", new ProvideSharedPreferencesProvidesAdapter(module));
    map.contributeProvidesBinding("com.squareup.otto.Bus", new ProvideBusProvidesAdapter(module));
    map.contributeProvidesBinding("flow.Parcer<java.lang.Object>", new ProvideParcerProvidesAdapter(module));
    map.contributeProvidesBinding("com.syterix.playmama.data.api.RestClient", new ProvideRestClientProvidesAdapter(module));
    map.contributeProvidesBinding("com.syterix.playmama.data.fs.FileStorageService", new ProvideFileStorageServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.syterix.playmama.data.DataService", new ProvideDataServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.syterix.playmama.data.UploadingContent", new ProvideUploadingContentProvidesAdapter(module));
    map.contributeProvidesBinding("com.syterix.playmama.data.camera.CameraService", new ProvideCameraServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.squareup.picasso.Picasso", new ProvidePicassoProvidesAdapter(module));
    map.contributeProvidesBinding("com.syterix.playmama.utils.InternetTools", new ProvideInternetToolsProvidesAdapter(module));
  }

  /**
   * Provides {@code android.app.Application} through {@link PlayMamaModule#provideApplication}.
   */
  public static final class ProvideApplicationProvidesAdapter extends ProvidesBinding<Application>
      implements Provider<Application> {
    private final PlayMamaModule module;

    public ProvideApplicationProvidesAdapter(PlayMamaModule module) {
      super("android.app.Application", true, "com.syterix.playmama.PlayMamaModule", "provideApplication");
      this.module = module;
      setLibrary(true);
    }

    @Override public Application get() {
      return module.provideApplication();
    }
  }

  /**
   * Provides {@code android.content.SharedPreferences} through {@link PlayMamaModule#provideSharedPreferences}.
   */
  public static final class ProvideSharedPreferencesProvidesAdapter extends ProvidesBinding<SharedPreferences>
      implements Provider<SharedPreferences> {
    private final PlayMamaModule module;
    private Binding<Application> application;

    public ProvideSharedPreferencesProvidesAdapter(PlayMamaModule module) {
      super("android.content.SharedPreferences", true, "com.syterix.playmama.PlayMamaModule", "provideSharedPreferences");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      application = (Binding<Application>) linker.requestBinding("android.app.Application", PlayMamaModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(application);
    }

    @Override public SharedPreferences get() {
      return module.provideSharedPreferences(application.get());
    }
  }

  /**
   * Provides {@code com.squareup.otto.Bus} through {@link PlayMamaModule#provideBus}.
   */
  public static final class ProvideBusProvidesAdapter extends ProvidesBinding<Bus>
      implements Provider<Bus> {
    private final PlayMamaModule module;

    public ProvideBusProvidesAdapter(PlayMamaModule module) {
      super("com.squareup.otto.Bus", true, "com.syterix.playmama.PlayMamaModule", "provideBus");
      this.module = module;
      setLibrary(true);
    }

    @Override public Bus get() {
      return module.provideBus();
    }
  }

  /**
   * Provides {@code flow.Parcer<java.lang.Object>} through {@link PlayMamaModule#provideParcer}.
   */
  public static final class ProvideParcerProvidesAdapter extends ProvidesBinding<Parcer<Object>>
      implements Provider<Parcer<Object>> {
    private final PlayMamaModule module;

    public ProvideParcerProvidesAdapter(PlayMamaModule module) {
      super("flow.Parcer<java.lang.Object>", true, "com.syterix.playmama.PlayMamaModule", "provideParcer");
      this.module = module;
      setLibrary(true);
    }

    @Override public Parcer<Object> get() {
      return module.provideParcer();
    }
  }

  /**
   * Provides {@code com.syterix.playmama.data.api.RestClient} through {@link PlayMamaModule#provideRestClient}.
   */
  public static final class ProvideRestClientProvidesAdapter extends ProvidesBinding<RestClient>
      implements Provider<RestClient> {
    private final PlayMamaModule module;
    private Binding<Application> application;

    public ProvideRestClientProvidesAdapter(PlayMamaModule module) {
      super("com.syterix.playmama.data.api.RestClient", true, "com.syterix.playmama.PlayMamaModule", "provideRestClient");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      application = (Binding<Application>) linker.requestBinding("android.app.Application", PlayMamaModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(application);
    }

    @Override public RestClient get() {
      return module.provideRestClient(application.get());
    }
  }

  /**
   * Provides {@code com.syterix.playmama.data.fs.FileStorageService} through {@link PlayMamaModule#provideFileStorageService}.
   */
  public static final class ProvideFileStorageServiceProvidesAdapter extends ProvidesBinding<FileStorageService>
      implements Provider<FileStorageService> {
    private final PlayMamaModule module;
    private Binding<Application> application;
    private Binding<Bus> bus;
    private Binding<BooleanPreference> wiFiStreaming;

    public ProvideFileStorageServiceProvidesAdapter(PlayMamaModule module) {
      super("com.syterix.playmama.data.fs.FileStorageService", true, "com.syterix.playmama.PlayMamaModule", "provideFileStorageService");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      application = (Binding<Application>) linker.requestBinding("android.app.Application", PlayMamaModule.class, getClass().getClassLoader());
      bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", PlayMamaModule.class, getClass().getClassLoader());
      wiFiStreaming = (Binding<BooleanPreference>) linker.requestBinding("@com.syterix.playmama.data.sp.WiFiStreamingQualifier()/com.ngh.arch.data.prefs.BooleanPreference", PlayMamaModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(application);
      getBindings.add(bus);
      getBindings.add(wiFiStreaming);
    }

    @Override public FileStorageService get() {
      return module.provideFileStorageService(application.get(), bus.get(), wiFiStreaming.get());
    }
  }

  /**
   * Provides {@code com.syterix.playmama.data.DataService} through {@link PlayMamaModule#provideDataService}.
   */
  public static final class ProvideDataServiceProvidesAdapter extends ProvidesBinding<DataService>
      implements Provider<DataService> {
    private final PlayMamaModule module;
    private Binding<Application> application;
    private Binding<RestClient> restClient;
    private Binding<FileStorageService> fileStorageService;
    private Binding<Bus> bus;

    public ProvideDataServiceProvidesAdapter(PlayMamaModule module) {
      super("com.syterix.playmama.data.DataService", true, "com.syterix.playmama.PlayMamaModule", "provideDataService");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      application = (Binding<Application>) linker.requestBinding("android.app.Application", PlayMamaModule.class, getClass().getClassLoader());
      restClient = (Binding<RestClient>) linker.requestBinding("com.syterix.playmama.data.api.RestClient", PlayMamaModule.class, getClass().getClassLoader());
      fileStorageService = (Binding<FileStorageService>) linker.requestBinding("com.syterix.playmama.data.fs.FileStorageService", PlayMamaModule.class, getClass().getClassLoader());
      bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", PlayMamaModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(application);
      getBindings.add(restClient);
      getBindings.add(fileStorageService);
      getBindings.add(bus);
    }

    @Override public DataService get() {
      return module.provideDataService(application.get(), restClient.get(), fileStorageService.get(), bus.get());
    }
  }

  /**
   * Provides {@code com.syterix.playmama.data.UploadingContent} through {@link PlayMamaModule#provideUploadingContent}.
   */
  public static final class ProvideUploadingContentProvidesAdapter extends ProvidesBinding<UploadingContent>
      implements Provider<UploadingContent> {
    private final PlayMamaModule module;
    private Binding<RestClient> restClient;
    private Binding<FileStorageService> fileStorageService;
    private Binding<LongPreference> timestamp;

    public ProvideUploadingContentProvidesAdapter(PlayMamaModule module) {
      super("com.syterix.playmama.data.UploadingContent", true, "com.syterix.playmama.PlayMamaModule", "provideUploadingContent");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      restClient = (Binding<RestClient>) linker.requestBinding("com.syterix.playmama.data.api.RestClient", PlayMamaModule.class, getClass().getClassLoader());
      fileStorageService = (Binding<FileStorageService>) linker.requestBinding("com.syterix.playmama.data.fs.FileStorageService", PlayMamaModule.class, getClass().getClassLoader());
      timestamp = (Binding<LongPreference>) linker.requestBinding("@com.syterix.playmama.data.sp.TimestampQualifier()/com.ngh.arch.data.prefs.LongPreference", PlayMamaModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restClient);
      getBindings.add(fileStorageService);
      getBindings.add(timestamp);
    }

    @Override public UploadingContent get() {
      return module.provideUploadingContent(restClient.get(), fileStorageService.get(), timestamp.get());
    }
  }

  /**
   * Provides {@code com.syterix.playmama.data.camera.CameraService} through {@link PlayMamaModule#provideCameraService}.
   */
  public static final class ProvideCameraServiceProvidesAdapter extends ProvidesBinding<CameraService>
      implements Provider<CameraService> {
    private final PlayMamaModule module;
    private Binding<Application> application;

    public ProvideCameraServiceProvidesAdapter(PlayMamaModule module) {
      super("com.syterix.playmama.data.camera.CameraService", true, "com.syterix.playmama.PlayMamaModule", "provideCameraService");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      application = (Binding<Application>) linker.requestBinding("android.app.Application", PlayMamaModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(application);
    }

    @Override public CameraService get() {
      return module.provideCameraService(application.get());
    }
  }

  /**
   * Provides {@code com.squareup.picasso.Picasso} through {@link PlayMamaModule#providePicasso}.
   */
  public static final class ProvidePicassoProvidesAdapter extends ProvidesBinding<Picasso>
      implements Provider<Picasso> {
    private final PlayMamaModule module;
    private Binding<Application> application;

    public ProvidePicassoProvidesAdapter(PlayMamaModule module) {
      super("com.squareup.picasso.Picasso", true, "com.syterix.playmama.PlayMamaModule", "providePicasso");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      application = (Binding<Application>) linker.requestBinding("android.app.Application", PlayMamaModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(application);
    }

    @Override public Picasso get() {
      return module.providePicasso(application.get());
    }
  }

  /**
   * Provides {@code com.syterix.playmama.utils.InternetTools} through {@link PlayMamaModule#provideInternetTools}.
   */
  public static final class ProvideInternetToolsProvidesAdapter extends ProvidesBinding<InternetTools>
      implements Provider<InternetTools> {
    private final PlayMamaModule module;
    private Binding<Application> application;

    public ProvideInternetToolsProvidesAdapter(PlayMamaModule module) {
      super("com.syterix.playmama.utils.InternetTools", true, "com.syterix.playmama.PlayMamaModule", "provideInternetTools");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      application = (Binding<Application>) linker.requestBinding("android.app.Application", PlayMamaModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(application);
    }

    @Override public InternetTools get() {
      return module.provideInternetTools(application.get());
    }
  }
}
