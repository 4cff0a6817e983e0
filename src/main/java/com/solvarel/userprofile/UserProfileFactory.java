/*
 * Follows the same pattern for UserProfileImpl: factory() returns one shared, stateless factory,
 * while each get call constructs a new UserProfileImpl with no arguments.
 */
package com.solvarel.userprofile;

import dagger.internal.Factory;

public final class UserProfileFactory implements Factory<UserProfileImpl> {
    private static final UserProfileFactory INSTANCE = new UserProfileFactory();

    public UserProfileImpl createInstance() {
        return new UserProfileImpl();
    }

    public static Factory<UserProfileImpl> factory() {
        return INSTANCE;
    }

    @Override
    public UserProfileImpl get() {
        return createInstance();
    }
}
