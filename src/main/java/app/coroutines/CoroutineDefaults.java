package app.coroutines;

import app.helpers.ModuleNameMethods;

public abstract class CoroutineDefaults {
    /**
     * Shared holder built from three nulls; cachedMethods is mutable and starts null.
     */
    public static final ModuleNameMethods NO_METHODS = new ModuleNameMethods(null, null, null);
    public static ModuleNameMethods cachedMethods;
}
