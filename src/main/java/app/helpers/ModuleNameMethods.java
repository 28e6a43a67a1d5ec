package app.helpers;

import java.lang.reflect.Method;

/**
 * The three reflective steps from a class to its module name: Class.getModule,
 * Module.getDescriptor and ModuleDescriptor.name; each null where the runtime lacks it.
 */
public final class ModuleNameMethods {
    /**
     * Each of the three may be null independently, so check each one before invoking it.
     */
    public final Method getModuleMethod;
    public final Method getDescriptorMethod;
    public final Method nameMethod;

    /**
     * Nulls are accepted as they are; nothing is checked here.
     */
    public ModuleNameMethods(Method getModuleMethod, Method getDescriptorMethod, Method nameMethod) {
        this.getModuleMethod = getModuleMethod;
        this.getDescriptorMethod = getDescriptorMethod;
        this.nameMethod = nameMethod;
    }
}
