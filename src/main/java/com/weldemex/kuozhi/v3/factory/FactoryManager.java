/*
 * Lazy per-class singleton cache. create looks the class up, builds it by reflection on the first
 * request, and returns the same object afterwards. Synchronization means two threads never build
 * two providers of one class.
 */
package com.weldemex.kuozhi.v3.factory;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out one instance of each provider class.
 */
public class FactoryManager {
    private static final FactoryManager INSTANCE = new FactoryManager();
    private final Map<Class<?>, Object> mProviders = new HashMap<>();

    public static FactoryManager getInstance() {
        return INSTANCE;
    }

    public synchronized Object create(Class<?> providerClass) {
        Object provider = mProviders.get(providerClass);
        if (provider == null) {
            try {
                // Needs an accessible no-argument constructor. Providers with constructor
                // arguments cannot be made here.
                provider = providerClass.newInstance();
            } catch (ReflectiveOperationException e) {
                // Reflection failures come out unchecked, with the cause kept.
                throw new IllegalArgumentException(e);
            }
            mProviders.put(providerClass, provider);
        }
        return provider;
    }
}
