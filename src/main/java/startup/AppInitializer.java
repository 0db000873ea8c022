/*
 * Runs startup components listed in the application's manifest metadata, creating each one only
 * after the components it depends on. discoverFromMetadata collects every metadata key whose value
 * equals the androidx_startup string and names a ComponentInitializer class, then passes each
 * class to initializeComponent. That method walks dependencies depth first, keeping the classes on
 * the current path in a caller-supplied set to detect cycles. It caches each create result in
 * initializedComponents, so later requests for the same class get that cached object back.
 */
package startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.R;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import tracing.TraceUtil;

/**
 * This class initializes {@link ComponentInitializer}s in an application, in the order of their
 * dependencies.
 * <p>
 * This class uses an app-wide singleton instance of {@link AppInitializer}, which can be retrieved
 * using {@link #getInstance(Context)}.
 * <p>
 * {@link AppInitializer#discoverFromMetadata(Bundle)} is used to discover components.
 * {@link AppInitializer#initializeComponent(Class, Set)} is used to initialize components.
 */
public final class AppInitializer {
    public static final Object lock = new Object();
    /**
     * Declared volatile so that the double-checked read in getInstance sees a fully built
     * instance.
     */
    public static volatile AppInitializer instance;
    public final Context appContext;
    public final HashSet discoveredClasses;
    public final HashMap initializedComponents;

    public AppInitializer(Context context) {
        // Keeps the application context, so the singleton does not hold on to the Activity or
        // other context passed in.
        this.appContext = context.getApplicationContext();
        this.discoveredClasses = new HashSet();
        this.initializedComponents = new HashMap();
    }

    public static AppInitializer getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }

        return instance;
    }

    public final void discoverFromMetadata(Bundle metadata) {
        String markerValue = this.appContext.getString(R.string.androidx_startup);

        try {
            if (metadata != null) {
                // One path set is shared by all the top-level calls below; each successful
                // creation removes its class from it again.
                HashSet discovered = new HashSet();
                Iterator iterator = metadata.keySet().iterator();

                while(iterator.hasNext()) {
                    String key = (String)iterator.next();
                    String value = metadata.getString(key, null);
                    if (markerValue.equals(value)) {
                        Class<ComponentInitializer> defaultScope = ComponentInitializer.class;
                        Class<?> clazz = Class.forName(key);
                        // Classes not assignable to ComponentInitializer are skipped without
                        // error, while a key that names no loadable class ends in
                        // StartupException.
                        if (defaultScope.isAssignableFrom(clazz)) {
                            this.discoveredClasses.add(clazz);
                        }
                    }
                }

                iterator = this.discoveredClasses.iterator();

                while(iterator.hasNext()) {
                    Class clazz = (Class)iterator.next();
                    this.initializeComponent(clazz, discovered);
                }
            }
        } catch (ClassNotFoundException e) {
            throw new StartupException(e);
        }

    }

    public final synchronized <T> T initializeComponent(Class<? extends ComponentInitializer<?>> component, Set<Class<?>> initializing) {
        boolean tracingAllowed = TraceUtil.isEnabled();
        try {
            if (tracingAllowed) {
                Trace.beginSection(component.getSimpleName());
            }

            // initializing holds the classes on the current dependency chain. For example, if A
            // needs B and B needs A, the second visit finds A here. When this exception is thrown
            // from a nested call, it is caught below and wrapped in StartupException.
            if (initializing.contains(component)) {
                String message = String.format("Cannot initialize %s. Cycle detected.", component.getName());
                throw new IllegalStateException(message);
            }

            Object result;
            if (!this.initializedComponents.containsKey(component)) {
                List dependencies;
                initializing.add(component);

                try {
                    // Needs a no-argument constructor. Reflection failures and any exception from
                    // dependencies() or create() surface as StartupException.
                    Constructor ctor = component.getDeclaredConstructor();
                    ComponentInitializer initializer = (ComponentInitializer)ctor.newInstance();
                    dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        Iterator iterator = dependencies.iterator();

                        while(iterator.hasNext()) {
                            Class clazz = (Class)iterator.next();
                            if (!this.initializedComponents.containsKey(clazz)) {
                                this.initializeComponent(clazz, initializing);
                            }
                        }
                    }

                    result = initializer.create(this.appContext);
                    // Removing the class from the path after creation lets siblings share a
                    // dependency without it being reported as a cycle. For example, with A→B, A→C,
                    // B→D and C→D, D is created once and then found in the cache.
                    initializing.remove(component);
                    this.initializedComponents.put(component, result);
                } catch (Throwable exception) {
                    throw new StartupException(exception);
                }
            } else {
                result = this.initializedComponents.get(component);
            }

            return (T) result;
        } finally {
            Trace.endSection();
        }
    }

}
