/*
 * Registers fifteen Dagger 1 provides bindings for the preference wrappers built by
 * SharedPreferenceStorageModule, so a graph can hand out LongPreference, BooleanPreference,
 * IntPreference and StringPreference objects by qualifier. getBindings creates one nested adapter
 * per module method and files it under a string key of the form "@Qualifier()/type". During
 * linking, each adapter's attach asks the Linker for the android.content.SharedPreferences
 * binding, and getDependencies reports that single dependency. Its get() then takes the
 * SharedPreferences from that binding and forwards it to the matching module method. Every adapter
 * holds the module instance passed to getBindings, and none can serve get() before attach has
 * filled its sp field.
 */
package com.syterix.playmama.data.sp;

import android.content.SharedPreferences;

import com.ngh.arch.data.prefs.BooleanPreference;
import com.ngh.arch.data.prefs.IntPreference;
import com.ngh.arch.data.prefs.LongPreference;
import com.ngh.arch.data.prefs.StringPreference;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger 1 adapter for SharedPreferenceStorageModule; it only contributes provides bindings, with
 * no entry points, static injections or included modules of its own.
 */
public final class SharedPreferenceStorageModule$$ModuleAdapter extends ModuleAdapter<SharedPreferenceStorageModule> {
  /**
   * Empty because the module declares no injects entry points.
   */
  private static final String[] INJECTS = { };
  /**
   * The module asks for no static field injection.
   */
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * No included modules, so the SharedPreferences that every binding here needs has to come from
   * another module in the same graph.
   */
  private static final Class<?>[] INCLUDES = { };

  public SharedPreferenceStorageModule$$ModuleAdapter() {
    // Arguments follow ModuleAdapter's constructor order: module class, injects, static
    // injections, overrides=false, includes, complete=false, library=true, mirroring
    // @Module(complete = false, library = true). complete=false is what lets the graph accept the
    // SharedPreferences dependency that nothing here provides.
    super(SharedPreferenceStorageModule.class, INJECTS, STATIC_INJECTIONS, false,  INCLUDES, false, true
    );
  }

  @Override
  public SharedPreferenceStorageModule newModule() {
    // Used when the graph is given the module class rather than an instance; a no-arg constructor
    // is enough because the module holds only static constants.
    return new SharedPreferenceStorageModule();
  }

  /**
   * Each adapter receives this same module instance, so its get() runs the provide method on the
   * module the graph was built with.
   */
  @Override
  public void getBindings(BindingsGroup map, SharedPreferenceStorageModule module) {
    // Keys are the qualifier annotation's fully qualified name plus "()", then "/" and the bound
    // type. An injection point typed @TimestampQualifier LongPreference resolves to exactly this
    // string, so it must match the key the adapter passes to its own super constructor.
    map.contributeProvidesBinding("@com.syterix.playmama.data.sp.TimestampQualifier()/com.ngh.arch.data.prefs.LongPreference", new ProvideTimestampSharedPreferenceProvidesAdapter(module));
    // BooleanPreference is registered under eight qualifiers and IntPreference under five; only
    // the qualifier part of the key tells them apart, so a new preference of an existing type
    // needs its own qualifier.
    map.contributeProvidesBinding("@com.syterix.playmama.data.sp.WiFiStreamingQualifier()/com.ngh.arch.data.prefs.BooleanPreference", new ProvideWiFiStreamingSharedPreferenceProvidesAdapter(module));
    map.contributeProvidesBinding("@com.syterix.playmama.data.sp.EmailUpdatesQualifier()/com.ngh.arch.data.prefs.BooleanPreference", new ProvideEmailUpdatesSharedPreferenceProvidesAdapter(module));
    map.contributeProvidesBinding("@com.syterix.playmama.data.sp.AgreeLicenseQualifier()/com.ngh.arch.data.prefs.BooleanPreference", new ProvideAgreeLicenseSharedPreferenceProvidesAdapter(module));
    // The key spells the qualifier as its annotation class is named, PeriodStaticticsQualifier;
    // the match is literal, so renaming that annotation means changing this string and the one in
    // the adapter's constructor together.
    map.contributeProvidesBinding("@com.syterix.playmama.data.sp.PeriodStaticticsQualifier()/com.ngh.arch.data.prefs.IntPreference", new ProvidePeriodStaticticSharedPreferenceProvidesAdapter(module));
    map.contributeProvidesBinding("@com.syterix.playmama.data.sp.BodyAreaQualifier()/com.ngh.arch.data.prefs.IntPreference", new ProvideBodyAreaSharedPreferenceProvidesAdapter(module));
    map.contributeProvidesBinding("@com.syterix.playmama.data.sp.TimeWorkoutIntervalQualifier()/com.ngh.arch.data.prefs.IntPreference", new ProvideTimeWorkoutIntervalSharedPreferenceProvidesAdapter(module));
    map.contributeProvidesBinding("@com.syterix.playmama.data.sp.DetailsTabQualifier()/com.ngh.arch.data.prefs.IntPreference", new ProvideDetailsTabSharedPreferenceProvidesAdapter(module));
    map.contributeProvidesBinding("@com.syterix.playmama.data.sp.WorkoutCounterQualifier()/com.ngh.arch.data.prefs.IntPreference", new ProvideWorkoutCounterSharedPreferencesProvidesAdapter(module));
    map.contributeProvidesBinding("@com.syterix.playmama.data.sp.FeedbackGoogleQualifier()/com.ngh.arch.data.prefs.BooleanPreference", new ProvideFeedbackGoogleSharedPreferenceProvidesAdapter(module));
    map.contributeProvidesBinding("@com.syterix.playmama.data.sp.HomeScreenFirstQualifier()/com.ngh.arch.data.prefs.BooleanPreference", new ProvideFirstHomeVisibleSharedPreferenceProvidesAdapter(module));
    map.contributeProvidesBinding("@com.syterix.playmama.data.sp.GameScreenFirstQualifier()/com.ngh.arch.data.prefs.BooleanPreference", new ProvideFirstGameVisibleSharedPreferenceProvidesAdapter(module));
    map.contributeProvidesBinding("@com.syterix.playmama.data.sp.SelectGameScreenFirstQualifier()/com.ngh.arch.data.prefs.BooleanPreference", new ProvideFirstSelectGameVisibleSharedPreferenceProvidesAdapter(module));
    map.contributeProvidesBinding("@com.syterix.playmama.data.sp.StatisticScreenFirstQualifier()/com.ngh.arch.data.prefs.BooleanPreference", new ProvideFirstStatVisibleSharedPreferenceProvidesAdapter(module));
    // The only StringPreference binding; it is the fifteenth entry, one for each nested adapter
    // class.
    map.contributeProvidesBinding("@com.syterix.playmama.data.sp.LastVersionAppQualifier()/com.ngh.arch.data.prefs.StringPreference", new ProvideLastVersionAppSharedPreferenceProvidesAdapter(module));
  }

  /**
   * Serves the StringPreference keyed by LastVersionAppQualifier by delegating to
   * provideLastVersionAppSharedPreference. The fourteen adapters below share this shape and differ
   * only in key, bound type and module method.
   */
  public static final class ProvideLastVersionAppSharedPreferenceProvidesAdapter extends ProvidesBinding<StringPreference> implements Provider<StringPreference> {
    /**
     * Held so get() invokes the provide method on the graph's own module instance.
     */
    private final SharedPreferenceStorageModule module;
    /**
     * Null until attach runs; afterwards it holds the linked binding for the one SharedPreferences
     * dependency.
     */
    private Binding<SharedPreferences> sp;

    public ProvideLastVersionAppSharedPreferenceProvidesAdapter(SharedPreferenceStorageModule module) {
      // Super arguments are the key also used in getBindings; true for singleton, matching
      // @Singleton, so the graph keeps the first StringPreference created; and the module class
      // and method names that identify where the binding comes from.
      super("@com.syterix.playmama.data.sp.LastVersionAppQualifier()/com.ngh.arch.data.prefs.StringPreference", true, "com.syterix.playmama.data.sp.SharedPreferenceStorageModule", "provideLastVersionAppSharedPreference");
      this.module = module;
      // Marks the binding as library so the graph does not report it as unused when nothing
      // injects it, matching library = true on the module.
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Looks up SharedPreferences by its unqualified type key.
      // SharedPreferenceStorageModule.class is passed as the type that requires it, and this
      // adapter's class loader is the one used to find the binding.
      sp = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", SharedPreferenceStorageModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reporting sp lets the graph see the SharedPreferences requirement when it validates
      // dependencies. injectMembersBindings stays empty because only a method parameter is needed
      // and no members are injected.
      getBindings.add(sp);
    }

    @Override
    public StringPreference get() {
      // Fetches the SharedPreferences at call time and hands it to the module; because the binding
      // is a singleton, the graph reuses the wrapper returned here for later requests.
      return module.provideLastVersionAppSharedPreference(sp.get());
    }
  }

  /**
   * Serves BooleanPreference under StatisticScreenFirstQualifier through
   * provideFirstStatVisibleSharedPreference.
   */
  public static final class ProvideFirstStatVisibleSharedPreferenceProvidesAdapter extends ProvidesBinding<BooleanPreference> implements Provider<BooleanPreference> {
    private final SharedPreferenceStorageModule module;
    private Binding<SharedPreferences> sp;

    public ProvideFirstStatVisibleSharedPreferenceProvidesAdapter(SharedPreferenceStorageModule module) {
      // Only the qualifier separates this key from the seven other BooleanPreference keys, and the
      // singleton flag gives every injection point with this qualifier the same wrapper.
      super("@com.syterix.playmama.data.sp.StatisticScreenFirstQualifier()/com.ngh.arch.data.prefs.BooleanPreference", true, "com.syterix.playmama.data.sp.SharedPreferenceStorageModule", "provideFirstStatVisibleSharedPreference");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      sp = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", SharedPreferenceStorageModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(sp);
    }

    @Override
    public BooleanPreference get() {
      // Throws NullPointerException if called before attach, since sp is assigned only there.
      return module.provideFirstStatVisibleSharedPreference(sp.get());
    }
  }

  /**
   * Serves BooleanPreference under SelectGameScreenFirstQualifier through
   * provideFirstSelectGameVisibleSharedPreference.
   */
  public static final class ProvideFirstSelectGameVisibleSharedPreferenceProvidesAdapter extends ProvidesBinding<BooleanPreference> implements Provider<BooleanPreference> {
    private final SharedPreferenceStorageModule module;
    private Binding<SharedPreferences> sp;

    public ProvideFirstSelectGameVisibleSharedPreferenceProvidesAdapter(SharedPreferenceStorageModule module) {
      super("@com.syterix.playmama.data.sp.SelectGameScreenFirstQualifier()/com.ngh.arch.data.prefs.BooleanPreference", true, "com.syterix.playmama.data.sp.SharedPreferenceStorageModule", "provideFirstSelectGameVisibleSharedPreference");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Every adapter requests the same unqualified SharedPreferences key, so all fifteen wrappers
      // are built on the one binding the rest of the graph supplies for that type.
      sp = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", SharedPreferenceStorageModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(sp);
    }

    @Override
    public BooleanPreference get() {
      return module.provideFirstSelectGameVisibleSharedPreference(sp.get());
    }
  }

  /**
   * Serves BooleanPreference under GameScreenFirstQualifier through
   * provideFirstGameVisibleSharedPreference.
   */
  public static final class ProvideFirstGameVisibleSharedPreferenceProvidesAdapter extends ProvidesBinding<BooleanPreference> implements Provider<BooleanPreference> {
    private final SharedPreferenceStorageModule module;
    private Binding<SharedPreferences> sp;

    public ProvideFirstGameVisibleSharedPreferenceProvidesAdapter(SharedPreferenceStorageModule module) {
      super("@com.syterix.playmama.data.sp.GameScreenFirstQualifier()/com.ngh.arch.data.prefs.BooleanPreference", true, "com.syterix.playmama.data.sp.SharedPreferenceStorageModule", "provideFirstGameVisibleSharedPreference");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      sp = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", SharedPreferenceStorageModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // The graph fills this set when it validates dependencies; leaving sp out would hide the
      // SharedPreferences requirement from that check.
      getBindings.add(sp);
    }

    @Override
    public BooleanPreference get() {
      return module.provideFirstGameVisibleSharedPreference(sp.get());
    }
  }

  /**
   * Serves BooleanPreference under HomeScreenFirstQualifier through
   * provideFirstHomeVisibleSharedPreference.
   */
  public static final class ProvideFirstHomeVisibleSharedPreferenceProvidesAdapter extends ProvidesBinding<BooleanPreference> implements Provider<BooleanPreference> {
    private final SharedPreferenceStorageModule module;
    private Binding<SharedPreferences> sp;

    public ProvideFirstHomeVisibleSharedPreferenceProvidesAdapter(SharedPreferenceStorageModule module) {
      super("@com.syterix.playmama.data.sp.HomeScreenFirstQualifier()/com.ngh.arch.data.prefs.BooleanPreference", true, "com.syterix.playmama.data.sp.SharedPreferenceStorageModule", "provideFirstHomeVisibleSharedPreference");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      sp = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", SharedPreferenceStorageModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(sp);
    }

    @Override
    public BooleanPreference get() {
      // The preference key and third constructor argument are fixed inside the module method; this
      // adapter supplies only the SharedPreferences.
      return module.provideFirstHomeVisibleSharedPreference(sp.get());
    }
  }

  /**
   * Serves BooleanPreference under FeedbackGoogleQualifier through
   * provideFeedbackGoogleSharedPreference.
   */
  public static final class ProvideFeedbackGoogleSharedPreferenceProvidesAdapter extends ProvidesBinding<BooleanPreference> implements Provider<BooleanPreference> {
    private final SharedPreferenceStorageModule module;
    private Binding<SharedPreferences> sp;

    public ProvideFeedbackGoogleSharedPreferenceProvidesAdapter(SharedPreferenceStorageModule module) {
      super("@com.syterix.playmama.data.sp.FeedbackGoogleQualifier()/com.ngh.arch.data.prefs.BooleanPreference", true, "com.syterix.playmama.data.sp.SharedPreferenceStorageModule", "provideFeedbackGoogleSharedPreference");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The generic cast is unchecked; it matches because the requested key names the
      // SharedPreferences type, so the linker returns the binding registered for that type.
      sp = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", SharedPreferenceStorageModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(sp);
    }

    @Override
    public BooleanPreference get() {
      return module.provideFeedbackGoogleSharedPreference(sp.get());
    }
  }

  /**
   * Serves IntPreference under WorkoutCounterQualifier through
   * provideWorkoutCounterSharedPreferences, whose plural name is also what the super call records.
   */
  public static final class ProvideWorkoutCounterSharedPreferencesProvidesAdapter extends ProvidesBinding<IntPreference> implements Provider<IntPreference> {
    private final SharedPreferenceStorageModule module;
    private Binding<SharedPreferences> sp;

    public ProvideWorkoutCounterSharedPreferencesProvidesAdapter(SharedPreferenceStorageModule module) {
      super("@com.syterix.playmama.data.sp.WorkoutCounterQualifier()/com.ngh.arch.data.prefs.IntPreference", true, "com.syterix.playmama.data.sp.SharedPreferenceStorageModule", "provideWorkoutCounterSharedPreferences");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      sp = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", SharedPreferenceStorageModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(sp);
    }

    @Override
    public IntPreference get() {
      // Returns the IntPreference the module builds with 10 as its third argument; that value is
      // set in the module, not here.
      return module.provideWorkoutCounterSharedPreferences(sp.get());
    }
  }

  /**
   * Serves IntPreference under DetailsTabQualifier through provideDetailsTabSharedPreference.
   */
  public static final class ProvideDetailsTabSharedPreferenceProvidesAdapter extends ProvidesBinding<IntPreference> implements Provider<IntPreference> {
    private final SharedPreferenceStorageModule module;
    private Binding<SharedPreferences> sp;

    public ProvideDetailsTabSharedPreferenceProvidesAdapter(SharedPreferenceStorageModule module) {
      super("@com.syterix.playmama.data.sp.DetailsTabQualifier()/com.ngh.arch.data.prefs.IntPreference", true, "com.syterix.playmama.data.sp.SharedPreferenceStorageModule", "provideDetailsTabSharedPreference");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      sp = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", SharedPreferenceStorageModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(sp);
    }

    @Override
    public IntPreference get() {
      // Because the binding is a singleton, the graph reuses this first result for later requests
      // instead of calling get() again.
      return module.provideDetailsTabSharedPreference(sp.get());
    }
  }

  /**
   * Serves IntPreference under TimeWorkoutIntervalQualifier through
   * provideTimeWorkoutIntervalSharedPreference.
   */
  public static final class ProvideTimeWorkoutIntervalSharedPreferenceProvidesAdapter extends ProvidesBinding<IntPreference> implements Provider<IntPreference> {
    private final SharedPreferenceStorageModule module;
    private Binding<SharedPreferences> sp;

    public ProvideTimeWorkoutIntervalSharedPreferenceProvidesAdapter(SharedPreferenceStorageModule module) {
      super("@com.syterix.playmama.data.sp.TimeWorkoutIntervalQualifier()/com.ngh.arch.data.prefs.IntPreference", true, "com.syterix.playmama.data.sp.SharedPreferenceStorageModule", "provideTimeWorkoutIntervalSharedPreference");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      sp = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", SharedPreferenceStorageModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Exactly one dependency is reported, matching the single parameter of the module method.
      getBindings.add(sp);
    }

    @Override
    public IntPreference get() {
      return module.provideTimeWorkoutIntervalSharedPreference(sp.get());
    }
  }

  /**
   * Serves IntPreference under BodyAreaQualifier through provideBodyAreaSharedPreference.
   */
  public static final class ProvideBodyAreaSharedPreferenceProvidesAdapter extends ProvidesBinding<IntPreference> implements Provider<IntPreference> {
    private final SharedPreferenceStorageModule module;
    private Binding<SharedPreferences> sp;

    public ProvideBodyAreaSharedPreferenceProvidesAdapter(SharedPreferenceStorageModule module) {
      super("@com.syterix.playmama.data.sp.BodyAreaQualifier()/com.ngh.arch.data.prefs.IntPreference", true, "com.syterix.playmama.data.sp.SharedPreferenceStorageModule", "provideBodyAreaSharedPreference");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      sp = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", SharedPreferenceStorageModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(sp);
    }

    @Override
    public IntPreference get() {
      // The module seeds this wrapper from EBodyAreaTypes.MIDDLE.value(); the adapter passes
      // through whatever IntPreference comes back.
      return module.provideBodyAreaSharedPreference(sp.get());
    }
  }

  /**
   * Serves IntPreference under PeriodStaticticsQualifier through
   * providePeriodStaticticSharedPreference.
   */
  public static final class ProvidePeriodStaticticSharedPreferenceProvidesAdapter extends ProvidesBinding<IntPreference> implements Provider<IntPreference> {
    private final SharedPreferenceStorageModule module;
    private Binding<SharedPreferences> sp;

    public ProvidePeriodStaticticSharedPreferenceProvidesAdapter(SharedPreferenceStorageModule module) {
      // The key must equal the getBindings string character for character, including
      // PeriodStaticticsQualifier; the method name recorded here is
      // providePeriodStaticticSharedPreference, without the trailing s.
      super("@com.syterix.playmama.data.sp.PeriodStaticticsQualifier()/com.ngh.arch.data.prefs.IntPreference", true, "com.syterix.playmama.data.sp.SharedPreferenceStorageModule", "providePeriodStaticticSharedPreference");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      sp = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", SharedPreferenceStorageModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(sp);
    }

    @Override
    public IntPreference get() {
      return module.providePeriodStaticticSharedPreference(sp.get());
    }
  }

  /**
   * Serves BooleanPreference under AgreeLicenseQualifier through
   * provideAgreeLicenseSharedPreference.
   */
  public static final class ProvideAgreeLicenseSharedPreferenceProvidesAdapter extends ProvidesBinding<BooleanPreference> implements Provider<BooleanPreference> {
    private final SharedPreferenceStorageModule module;
    private Binding<SharedPreferences> sp;

    public ProvideAgreeLicenseSharedPreferenceProvidesAdapter(SharedPreferenceStorageModule module) {
      super("@com.syterix.playmama.data.sp.AgreeLicenseQualifier()/com.ngh.arch.data.prefs.BooleanPreference", true, "com.syterix.playmama.data.sp.SharedPreferenceStorageModule", "provideAgreeLicenseSharedPreference");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      sp = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", SharedPreferenceStorageModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(sp);
    }

    @Override
    public BooleanPreference get() {
      // Like every adapter here, this depends on attach having run first.
      return module.provideAgreeLicenseSharedPreference(sp.get());
    }
  }

  /**
   * Serves BooleanPreference under EmailUpdatesQualifier through
   * provideEmailUpdatesSharedPreference.
   */
  public static final class ProvideEmailUpdatesSharedPreferenceProvidesAdapter extends ProvidesBinding<BooleanPreference> implements Provider<BooleanPreference> {
    private final SharedPreferenceStorageModule module;
    private Binding<SharedPreferences> sp;

    public ProvideEmailUpdatesSharedPreferenceProvidesAdapter(SharedPreferenceStorageModule module) {
      super("@com.syterix.playmama.data.sp.EmailUpdatesQualifier()/com.ngh.arch.data.prefs.BooleanPreference", true, "com.syterix.playmama.data.sp.SharedPreferenceStorageModule", "provideEmailUpdatesSharedPreference");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      sp = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", SharedPreferenceStorageModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Same single SharedPreferences dependency as every other adapter in this class.
      getBindings.add(sp);
    }

    @Override
    public BooleanPreference get() {
      return module.provideEmailUpdatesSharedPreference(sp.get());
    }
  }

  /**
   * This binds the BooleanPreference under WiFiStreamingQualifier through
   * provideWiFiStreamingSharedPreference.
   */
  public static final class ProvideWiFiStreamingSharedPreferenceProvidesAdapter extends ProvidesBinding<BooleanPreference> implements Provider<BooleanPreference> {
    /**
     * The module instance whose provideWiFiStreamingSharedPreference builds the wrapper on each
     * get().
     */
    private final SharedPreferenceStorageModule module;
    private Binding<SharedPreferences> sp;

    public ProvideWiFiStreamingSharedPreferenceProvidesAdapter(SharedPreferenceStorageModule module) {
      super("@com.syterix.playmama.data.sp.WiFiStreamingQualifier()/com.ngh.arch.data.prefs.BooleanPreference", true, "com.syterix.playmama.data.sp.SharedPreferenceStorageModule", "provideWiFiStreamingSharedPreference");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      sp = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", SharedPreferenceStorageModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(sp);
    }

    @Override
    public BooleanPreference get() {
      // The module builds this wrapper with true as its third argument.
      return module.provideWiFiStreamingSharedPreference(sp.get());
    }
  }

  /**
   * The only LongPreference binding, served under TimestampQualifier through
   * provideTimestampSharedPreference.
   */
  public static final class ProvideTimestampSharedPreferenceProvidesAdapter extends ProvidesBinding<LongPreference> implements Provider<LongPreference> {
    private final SharedPreferenceStorageModule module;
    private Binding<SharedPreferences> sp;

    public ProvideTimestampSharedPreferenceProvidesAdapter(SharedPreferenceStorageModule module) {
      // Must match the first key registered in getBindings, the TimestampQualifier LongPreference
      // string.
      super("@com.syterix.playmama.data.sp.TimestampQualifier()/com.ngh.arch.data.prefs.LongPreference", true, "com.syterix.playmama.data.sp.SharedPreferenceStorageModule", "provideTimestampSharedPreference");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      sp = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", SharedPreferenceStorageModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(sp);
    }

    @Override
    public LongPreference get() {
      // The module passes 0 as the third argument, and the graph's singleton wrapper reuses this
      // result.
      return module.provideTimestampSharedPreference(sp.get());
    }
  }
}
