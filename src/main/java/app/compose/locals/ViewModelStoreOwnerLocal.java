/*
 * Holds a composition local whose default factory is CompositionLocalDefaults index 0, and reads
 * its current value during composition. When the composer returns null for that local, the owner
 * is looked up from the current view instead.
 */
package app.compose.locals;

import android.view.View;

import androidx.compose.runtime.C_2;
import androidx.compose.runtime.o_2;
import androidx.compose.runtime.t_2;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.a0_2;
import androidx.lifecycle.s0;

public abstract class ViewModelStoreOwnerLocal {
    public static final C_2 LocalViewModelStoreOwner = new C_2(new CompositionLocalDefaults(0));

    // Falls back to a lookup from the current view when no value is provided.
    public static s0 getCurrent(o_2 composer) {
        t_2 composerImpl = (t_2) composer;
        s0 current = (s0) composerImpl.j(LocalViewModelStoreOwner);
        // Null means nothing was provided, so the fallback passes the View read through
        // AndroidCompositionLocals_androidKt.f to a0_2.f.
        if (current == null) {
            composerImpl.c0(1260197608);
            current = a0_2.f((View) composerImpl.j(AndroidCompositionLocals_androidKt.f));
        } else {
            composerImpl.c0(1260196492);
        }
        // Both branches reach this call after their own c0 call.
        composerImpl.p(false);
        return current;
    }
}
