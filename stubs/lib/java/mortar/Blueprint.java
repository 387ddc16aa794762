// Stand-in for mortar.Blueprint of Mortar <= 0.16 (absent from the Mortar 0.19 used here): names a Mortar scope and
// gives the Dagger module(s) its object graph adds (one module, a Collection of modules, or null for none).
package mortar;

public interface Blueprint {
    String getMortarScopeName();

    Object getDaggerModule();
}
