// Stand-in for mortar.Blueprint of Mortar <= 0.16 (absent from the Mortar 0.19 used here): names a Mortar scope and
// gives the Dagger module its object graph adds.
package mortar;

public interface Blueprint {
    String getMortarScopeName();

    Object getDaggerModule();
}
