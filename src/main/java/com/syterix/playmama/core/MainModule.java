/*
 * Dagger 1 module for MainActivity's graph that provides the root AppContainer, an Otto Bus, an
 * ActionBarOwner and a FlowController, each as a singleton. The module creates the Bus-independent
 * objects itself but returns the Bus from a field.
 */
package com.syterix.playmama.core;

import com.syterix.playmama.core.navigation.FlowController;
import com.ngh.arch.core.android.ActionBarOwner;
import com.ngh.arch.core.appcontainer.AppContainer;
import com.ngh.arch.core.appcontainer.RootAppContainer;
import com.squareup.otto.Bus;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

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
     * The root graph's Bus (set by MainActivity), so the data layer posts on the bus views register on.
     */
    Bus mBus;
    /**
     * Since this is a singleton, the value of mBus at the first Bus request is reused for every
     * later injection, so mBus must be assigned before then.
     */
    @Provides @Singleton Bus provideBus() { return mBus; }

    @Provides @Singleton ActionBarOwner provideActionBarOwner() {
        return new ActionBarOwner();
    }

    @Provides @Singleton FlowController provideFlowController() { return new FlowController(); }

}
