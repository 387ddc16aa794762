/*
 * Registers the two provider methods of AccountScreen.Module with the Dagger graph, each under a
 * type-string key. It also declares AccountView as a members-injection target. getBindings builds
 * one binding per provider, one for the view-state SparseArray and one for the Boolean send-emails
 * flag. Each binding's get() forwards to the module instance it was given, so the values come from
 * the AccountScreen that built that module.
 */
package com.syterix.playmama.screens.account;

import android.os.Parcelable;
import android.util.SparseArray;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class AccountScreen$Module$$ModuleAdapter extends ModuleAdapter<AccountScreen.Module> {
  private static final String[] INJECTS = { "members/com.syterix.playmama.screens.account.AccountView", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public AccountScreen$Module$$ModuleAdapter() {
    // overrides = false, complete = false, library = true, as in the module annotation.
    super(AccountScreen.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public void getBindings(BindingsGroup map, AccountScreen.Module module) {
    map.contributeProvidesBinding("android.util.SparseArray<android.os.Parcelable>", new ProvideViewStateProvidesAdapter(module));
    // The key is a bare java.lang.Boolean, so any unqualified Boolean injected in this screen's
    // graph receives the send-emails flag.
    map.contributeProvidesBinding("java.lang.Boolean", new ProvideSendEmailsProvidesAdapter(module));
  }

  public static final class ProvideViewStateProvidesAdapter extends ProvidesBinding<SparseArray<Parcelable>> implements Provider<SparseArray<Parcelable>> {
    private final AccountScreen.Module module;

    public ProvideViewStateProvidesAdapter(AccountScreen.Module module) {
      // The false argument marks the binding as not singleton, so each request calls
      // provideViewState on the module again.
      super("android.util.SparseArray<android.os.Parcelable>", false, "com.syterix.playmama.screens.account.AccountScreen.Module", "provideViewState");
      this.module = module;
      // Library bindings do not fail graph validation when nothing uses them, which matches
      // library = true on the module.
      setLibrary(true);
    }

    @Override public SparseArray<Parcelable> get() {
      return module.provideViewState();
    }
  }

  public static final class ProvideSendEmailsProvidesAdapter extends ProvidesBinding<Boolean> implements Provider<Boolean> {
    private final AccountScreen.Module module;

    public ProvideSendEmailsProvidesAdapter(AccountScreen.Module module) {
      // Also not singleton, so the flag is read from the module each time the Presenter is built.
      super("java.lang.Boolean", false, "com.syterix.playmama.screens.account.AccountScreen.Module", "provideSendEmails");
      this.module = module;
      setLibrary(true);
    }

    @Override public Boolean get() {
      return module.provideSendEmails();
    }
  }
}
