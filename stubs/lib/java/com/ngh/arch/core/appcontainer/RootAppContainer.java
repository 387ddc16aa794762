// Stand-in for the com.ngh.arch library's RootAppContainer (not available here): Dagger qualifier of the root AppContainer.
package com.ngh.arch.core.appcontainer;

import java.lang.annotation.Retention;

import javax.inject.Qualifier;

import static java.lang.annotation.RetentionPolicy.RUNTIME;

@Qualifier
@Retention(RUNTIME)
public @interface RootAppContainer {
}
