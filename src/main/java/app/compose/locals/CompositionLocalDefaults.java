/*
 * Produces one default value or helper per call, chosen by the index fixed at construction; invoke
 * is the only entry point and switches on that index. Results include a main-thread Handler, a
 * host view over a fresh empty map, reflectively found SQLiteDatabase methods, the IO dispatcher,
 * zero-valued wrappers and fixed constants. Several branches only read a static field and then
 * return null or a constant. Index 3 throws instead of returning, and any index outside 0 to 28
 * returns a new BuyingDetailsUpdate(48).
 */
package app.compose.locals;

import model.BuyingDetailsUpdate;
import model.LongValue;

import app.function.Lambda0;
import app.snapshot.ComposeHostView;
import app.snapshot.SnapshotLocals;

import providers.PrimaryLocals;
import providers.SecondaryLocals;

import database.NetworkRequestTask;

import defaults.DefaultLocals;
import defaults.DefaultValues;

import callbacks.IndexedCallback;

import color.ColorConverter;
import color.ColorValue;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;

import androidx.compose.foundation.lazy.B_2;
import androidx.compose.foundation.lazy.grid.z_2;
import androidx.compose.foundation.text.selection.N_2;
import androidx.compose.foundation.text.selection.i0_2;
import androidx.compose.foundation.text.w_2;
import androidx.compose.material3.M0_2;
import androidx.compose.material3.Y_2;
import androidx.compose.material3.e0_2;
import androidx.compose.runtime.C_2;
import androidx.compose.runtime.h1_2;
import androidx.compose.runtime.snapshots.s_2;
import androidx.compose.ui.layout.o_2;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;

import kotlin.u_2;

import kotlinx.coroutines.Dispatchers;

// Default value factories and lazily resolved helpers, selected by index.
public final class CompositionLocalDefaults implements Lambda0 {
    /**
     * Set once and never changed, so a given instance always takes the same branch; negative
     * values also reach the default branch.
     */
    public final int index;

    public CompositionLocalDefaults(int type) {
        this.index = type;
    }

    @Override
    public final Object invoke() {
        int i = index;
        // Stays null unless case 8 or 9 finds a method, so both of those cases return null when
        // the lookup fails.
        Method method = null;
        switch (i) {
            case 0:
                {
                    // Reading the field initializes its holder class.
                    C_2 local = ViewModelStoreOwnerLocal.LocalViewModelStoreOwner;
                    return null;
                }
            case 1:
                // Each call creates a new Handler bound to the main looper, so work posted through
                // it runs on the main thread.
                return new Handler(Looper.getMainLooper());
            case 2:
                {
                    h1_2 local = DefaultLocals.local;
                    return DefaultValues.fallback;
                }
            case 3:
                // This default cannot yield a value: reading it without a provided owner ends in
                // this exception.
                throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
            case 4:
                // Each call builds a new empty map, so host views from separate calls share no
                // entries.
                return new ComposeHostView(new LinkedHashMap<>());
            case 5:
                {
                    h1_2 local = SnapshotLocals.local;
                    return null;
                }
            case 6:
                {
                    h1_2 local = PrimaryLocals.local;
                    return null;
                }
            case 7:
                {
                    h1_2 local = SecondaryLocals.local;
                    return null;
                }
            case 8:
                // Resolved reflectively; any failure leaves the result null.
                try {
                    // A null parameter array is treated as an empty one, so this finds the
                    // no-argument getThreadSession; setAccessible is needed because the method may
                    // not be public.
                    Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", null);
                    declaredMethod.setAccessible(true);
                    method = declaredMethod;
                } catch (Throwable e) {}
                return method;
            case 9:
                try {
                    // Uses the method held by NetworkRequestTask.threadSessionMethod. Its return
                    // type is then searched for a beginTransaction taking int, listener, int and
                    // cancellation signal. A null method, a null return type or a thrown lookup
                    // all yield null.
                    Method value = (Method) ((kotlin.j) NetworkRequestTask.threadSessionMethod).getValue();
                    if (value != null) {
                        Class<?> returnType = value.getReturnType();
                        if (returnType != null) {
                            Class<?>[] parameterTypes = {
                                int.class, SQLiteTransactionListener.class, int.class, CancellationSignal.class
                            };
                            method = returnType.getDeclaredMethod("beginTransaction", parameterTypes);
                        }
                    }
                } catch (Throwable e) {}
                return method;
            case 10:
                return u_2.a;
            case 11:
                {
                    C_2 local = androidx.activity.compose.j.a;
                    return null;
                }
            case 12:
                {
                    // Built around IndexedCallback 16, and d() is called once before the object is
                    // returned.
                    s_2 observer = new s_2(new IndexedCallback(16));
                    observer.d();
                    return observer;
                }
            case 13:
                return new B_2(0, 0);
            case 14:
                return new z_2(0, 0);
            case 15:
                // Each call converts the fixed ARGB integer again and wraps it in a new
                // ColorValue.
                return new ColorValue(ColorConverter.fromArgb(1308617531));
            case 16:
                {
                    h1_2 local = w_2.a;
                    return null;
                }
            case 17:
                // Cases 17 and 18 each return a new zero LongValue, so no instance is shared
                // between calls.
                return new LongValue(0L);
            case 18:
                return new LongValue(0L);
            case 19:
                {
                    C_2 local = androidx.compose.foundation.text.contextmenu.provider.g_2.a;
                    return null;
                }
            case 20:
                // Returns the shared IO dispatcher rather than creating a new one.
                return Dispatchers.getIO();
            case 21:
                {
                    C_2 local = N_2.a;
                    return null;
                }
            case 22:
                return i0_2.b;
            case 23:
                {
                    C_2 local = androidx.compose.material3.j.a;
                    // Cases 23 and 24 read the same field before returning different constants.
                    return e0_2.a;
                }
            case 24:
                {
                    C_2 local = androidx.compose.material3.j.a;
                    return Y_2.b;
                }
            case 25:
                // A new result on each call, with all 48 long arguments set to zero.
                return androidx.compose.material3.N_2.f(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                        0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                        0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -1, 65535);
            case 26:
                {
                    h1_2 local = androidx.compose.material3.N_2.a;
                    return Boolean.TRUE;
                }
            case 27:
                // Autoboxed to a Float equal to one.
                return 1.0F;
            case 28:
                {
                    o_2 local = M0_2.a;
                    return Boolean.TRUE;
                }
            default:
                return new BuyingDetailsUpdate(48);
        }
    }
}
