// Working replacement of Nature's Aura's aura container: stored aura, its maximum and colour.
package de.ellpeck.naturesaura.api.aura.container;

public interface IAuraContainer {
    int storeAura(int amount, boolean simulate);

    int getStoredAura();

    int getMaxAura();

    int getAuraColor();
}
