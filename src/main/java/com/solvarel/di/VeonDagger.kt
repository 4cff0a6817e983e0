package com.solvarel.di

import android.app.Application
import android.content.Context
import com.solvarel.common.di.components.VeonComponent
import com.solvarel.common.di.components.VeonComponentBuilder
import com.solvarel.common.model.EntitySource
import com.solvarel.firebase.remoteconfig.VeonRemoteConfig
import com.jaldatro.common.logging.Logger
import com.jaldatro.veon.sdk.dagger.environment.DefaultEnvironmentConfig
import javax.inject.Inject
import javax.inject.Provider

/**
 * The unchecked casts rely on each scope holding the component type that its callers ask for.
 */
@Suppress("UNCHECKED_CAST")
class VeonDagger private constructor() {

    @set:Inject
    @Suppress("LateinitUsage")
    lateinit var builders: Map<Class<*>, @JvmSuppressWildcards Provider<*>>

    private val components = HashMap<Any, Any>()

    // Typed Any so that lookups by this key reach the private getComponent(scope), not the public
    // getComponent(Class), which goes through get() and would ask for the app component again.
    private val appComponentScope: Any = AppComponent::class.java

    fun initialize(application: Application) {
        // Initialization may run only once. A second call throws because the app component is
        // already stored.
        if (getComponent<Any>(appComponentScope) != null) {
            throw IllegalStateException("Already initialized")
        }
        val appComponent = AppComponentImpl
                .builder()
                .application(application)
                .environmentNameSetter("${application.packageName}.pref")
                .config(DefaultEnvironmentConfig(
                        VeonRemoteConfig.getCmsApiBaseUrl(),
                        VeonRemoteConfig.getBaseUrl()))
                .flavour(VeonRemoteConfig.getEnvironmentConfigFlavour())
                .build()
        putComponent(appComponentScope, appComponent)
        // This fills builders, so calling builderFor before initialize throws
        // UninitializedPropertyAccessException.
        appComponent.inject(this)
    }

    fun <T : VeonComponent> builderFor(component: Class<T>): VeonComponentBuilder<T> {
        // The app component maps screen components of both kinds: VeonComponentBuilders and
        // EntitySources (builders of the Entity components), which are wrapped here.
        val builder = newBuilder(component)
        return builder as? VeonComponentBuilder<T>
                ?: object : VeonComponentBuilder<T> {
                    override fun build(): T = (builder as EntitySource<*>).entity as T
                }
    }

    /** The builder of [T]'s component, typed as the caller's builder interface [B]. */
    inline fun <reified T : VeonComponent, B> builderFor(): B = builderFor(T::class.java) as B

    fun <T : VeonComponent> builderOf(component: Class<T>): VeonComponentBuilder<T> = builderFor(component)

    private fun newBuilder(component: Class<*>): Any {
        return builders[component]?.get()
                ?: throw IllegalStateException("Component build for component ${component.simpleName} not found")
    }

    operator fun <T : Any> get(componentClass: Class<T>): T {
        // The component class is its own scope key, so repeated calls return the same instance
        // until that scope is removed.
        return get(componentClass) {
            when (val builder = newBuilder(componentClass)) {
                is VeonComponentBuilder<*> -> builder.build() as T
                is EntitySource<*> -> builder.entity as T
                else -> throw IllegalStateException("No builder for component ${componentClass.simpleName}")
            }
        }
    }

    // Returns the component stored for the scope, creating and storing it on first use
    fun <T : Any> get(scope: Any, creator: () -> T): T {
        // Every lookup requires initialize to have run, even for scopes that bring their own
        // creator.
        if (getComponent<AppComponent>(appComponentScope) == null) {
            throw IllegalStateException("No AppComponent - call VeonDagger.initialize()")
        }
        var component: T? = getComponent(scope)
        if (component == null) {
            // The creator runs only when the scope has no stored component.
            component = creator()
            putComponent(scope, component)
        }
        return component
    }

    /** The component stored under [scope], made by [creator] on first use, as [get]. */
    fun <T : Any> getOrCreate(scope: Any, creator: () -> T): T = get(scope, creator)

    /** As [getOrCreate]: the screen keeps [scope] and removes it when its scope ends. */
    fun <T : Any> getScopeTrackable(scope: Any, creator: () -> T): T = get(scope, creator)

    /** The component of [T]'s own scope, as [get] with its class. */
    inline fun <reified T : Any> get(): T = get(T::class.java)

    fun <T : Any> getComponent(componentClass: Class<T>): T = get(componentClass)

    /** Stores the component that [creator] makes under [scope], unless one is stored already. */
    fun <T : Any> register(scope: Class<T>, creator: () -> T) {
        get(scope, creator)
    }

    fun removeComponentHolder(scope: Any) = remove(scope)

    fun removeEntryPoint(scope: Any) = remove(scope)

    fun remove(scope: Any) {
        // The app component scope can never be removed, so appComponent keeps returning it once
        // initialized.
        if (scope == appComponentScope) {
            throw IllegalArgumentException("Trying to remove Application Component")
        }
        components.remove(scope)
    }

    val appComponent: AppComponent
        get() = appComponent()

    fun appComponent(): AppComponent {
        // Throws NullPointerException if initialize has not run.
        return getComponent<AppComponent>(appComponentScope)!!
    }

    private fun <T : Any> getComponent(scope: Any): T? {
        return components[scope] as T?
    }

    private fun putComponent(scope: Any, component: Any) {
        // Replacing an existing scope is allowed and is only logged.
        if (components[scope] != null) {
            Logger.d("Saving component for scope \"$scope\" while this scope already exists!")
        }
        components.put(scope, component)
    }

    companion object {

        private val instance = VeonDagger()

        @JvmStatic
        fun getInstance(context: Context): VeonDagger {
            // Always returns the same process-wide instance, whatever context is passed.
            return instance
        }

        @JvmStatic
        fun from(context: Context): VeonDagger = getInstance(context)
    }
}
