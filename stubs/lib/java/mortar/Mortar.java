// Stand-in for mortar.Mortar of Mortar <= 0.16 (absent from the Mortar 0.19 used here): injects an object from the
// Dagger 1 ObjectGraph that the context's MortarScope holds as the service GRAPH_SERVICE.
package mortar;

import android.content.Context;

import dagger.ObjectGraph;

public final class Mortar {
    /** Name of the MortarScope service that holds the scope's dagger.ObjectGraph. */
    public static final String GRAPH_SERVICE = "dagger-graph";

    private Mortar() {
    }

    public static void inject(Context context, Object object) {
        ObjectGraph graph = MortarScope.getScope(context).getService(GRAPH_SERVICE);
        graph.inject(object);
    }
}
