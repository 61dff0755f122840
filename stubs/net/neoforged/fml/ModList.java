// Stand-in for FML's ModList: the ids of the loaded mods, filled by the host.
package net.neoforged.fml;

import java.util.Set;
import java.util.TreeSet;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    public final Set<String> ids = new TreeSet<>();

    public static ModList get() { return INSTANCE; }
    public boolean isLoaded(String modId) { return ids.contains(modId); }
}
