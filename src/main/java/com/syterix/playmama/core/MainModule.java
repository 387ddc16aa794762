package com.syterix.playmama.core;

import com.syterix.playmama.core.navigation.FlowController;
import com.ngh.arch.core.android.ActionBarOwner;
import com.ngh.arch.core.appcontainer.AppContainer;
import com.ngh.arch.core.appcontainer.RootAppContainer;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Incomplete library module: bindings may rely on other modules, and bindings nothing injects are
 * allowed.
 */
@Module(
        complete = false,
        library = true,
        injects = MainActivity.class
)
public class MainModule {
    @RootAppContainer
    @Provides @Singleton AppContainer provideAppContainer() {
        return AppContainer.DEFAULT;
    }

    /**
     * ThreadEnforcer.ANY lets any thread register with and post to the bus.
     */
    @Provides @Singleton Bus provideBus() { return new Bus(ThreadEnforcer.ANY); }

    @Provides @Singleton ActionBarOwner provideActionBarOwner() {
        return new ActionBarOwner();
    }

    @Provides @Singleton FlowController provideFlowController() { return new FlowController(); }

}
