package com.solvarel.di

import javax.inject.Scope

/**
 * Dagger scope of the objects that live as long as one component of this scope.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
