/*
 * Parcels a LayoutKey screen together with its animator view change handler so the key can survive
 * state saving. Writing stores three class names: the screen, the Parceler-generated wrapper (null
 * when Parceler has none), and the handler. The wrapped screen follows only when a wrapper exists.
 * Reading takes the strings in the same order, then rebuilds the screen from the Parceler data or
 * through a public no-argument constructor, and builds a fresh handler the same way.
 */
package com.jaldatro.veon.sdk.utils.simplestack;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.InvocationTargetException;

import com.jaldatro.veon.sdk.flow.LayoutKey;

import org.parceler.ParcelerRuntimeException;
import org.parceler.Parcels;

class VeonParcelerWrapper implements Parcelable {
    private final LayoutKey screen;

    VeonParcelerWrapper(LayoutKey screen) {
        this.screen = screen;
    }

    private VeonParcelerWrapper(Parcel in) {
        String screenClassName = in.readString();
        String parcelableClassName = in.readString();
        String animationHandlerClassName = in.readString();
        try {
            // Any reflection failure in this block is rethrown as an IllegalStateException, so an
            // unrestorable key stops the restore instead of yielding a null screen.
            Class<?> screenClass = Class.forName(screenClassName);
            Class<?> animatorClass = Class.forName(animationHandlerClassName);

            // Annotated screens carry their state in the parcelled wrapper, read back with the
            // wrapper class's loader; other screens are recreated empty through their constructor.
            if (screenClass.isAnnotationPresent(org.parceler.Parcel.class)) {
                screen = (LayoutKey) Parcels.unwrap(in.readParcelable(Class.forName(parcelableClassName).getClassLoader()));
            } else {
                screen = (LayoutKey) screenClass.getConstructor().newInstance();
            }
            // Only the handler's class is saved, so a new instance is built with its no-argument
            // constructor and any state of the old handler is not carried over.
            screen.setAnimatorViewChangeHandler(
                    (com.zhuinden.simplestack.navigator.changehandlers.AnimatorViewChangeHandler) animatorClass.getConstructor().newInstance());
        } catch (IllegalAccessException | NoSuchMethodException | InstantiationException
                | ClassNotFoundException | InvocationTargetException e) {
            throw illegalState(e);
        }
    }

    LayoutKey getScreen() {
        return screen;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(screen.getClass().getCanonicalName());
        // Both stay null when Parceler cannot wrap the screen; a null class name is then written
        // and no parcelable follows.
        Parcelable parcelable = null;
        String parcelableClassName = null;
        try {
            parcelable = Parcels.wrap(screen);
            parcelableClassName = parcelable.getClass().getCanonicalName();
        } catch (ParcelerRuntimeException ignored) {
            //We don't have a parcel for our current screen
        }
        // The order of these writes must match the reads in the private constructor: screen name,
        // wrapper name, handler name, then the optional parcelable.
        dest.writeString(parcelableClassName);
        dest.writeString(screen.getAnimatorViewChangeHandler().getClass().getCanonicalName());
        if (parcelable != null) {
            dest.writeParcelable(parcelable, flags);
        }
    }

    private static IllegalStateException illegalState(Exception e) {
        return new IllegalStateException("Class cannot be restored", e);
    }

    public static final Creator<VeonParcelerWrapper> CREATOR =
            new Creator<VeonParcelerWrapper>() {
                @Override
                public VeonParcelerWrapper createFromParcel(Parcel in) {
                    return new VeonParcelerWrapper(in);
                }

                @Override
                public VeonParcelerWrapper[] newArray(int size) {
                    return new VeonParcelerWrapper[size];
                }
            };
}
