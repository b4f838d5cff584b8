/*
 * Runs one of nine teardown actions when disposed, chosen by the kind number stored with the owner
 * object. Each kind casts b to its own type, so the owner passed to the constructor must match its
 * kind or dispose throws ClassCastException.
 */
package androidx.compose.foundation.lazy.layout;

import android.view.ActionMode;

import androidx.compose.ui.platform.p0_2;

public final class z_2 implements androidx.compose.runtime.I {
    public final int a;
    public final Object b;

    public z_2(Object owner, int kind) {
        this.a = kind;
        this.b = owner;
    }

    @Override // androidx.compose.runtime.I
    public final void dispose() {
        switch (this.a) {
            case 0:
                ((A_2) this.b).d = null;
                return;
            // Sets b on the held E3.l_2 to false before dropping target.c, so that object carries
            // the change even if another reference to it survives.
            case 1:
                Q_2 target = (Q_2) this.b;
                E3.l_2 pending = target.c;
                if (pending != null) {
                    pending.b = false;
                }
                target.c = null;
                return;
            case 2:
                ((L_2) this.b).f = true;
                return;
            case 3:
                ((androidx.compose.foundation.text.selection.Y_2) this.b).v();
                return;
            // Disposes the snapshot handle if one is present, calls a() on the snapshot state,
            // then finishes any open ActionMode and nulls h.
            case 4:
                androidx.compose.foundation.text.contextmenu.internal.i_2 menu = (androidx.compose.foundation.text.contextmenu.internal.i_2) this.b;
                androidx.compose.runtime.snapshots.s_2 snapshotState = menu.e;
                androidx.compose.runtime.snapshots.f_2 handle = snapshotState.h;
                if (handle != null) {
                    handle.a();
                }
                snapshotState.a();
                ActionMode actionMode = menu.h;
                if (actionMode != null) {
                    actionMode.finish();
                }
                menu.h = null;
                return;
            // A null current value means there is nothing to close.
            case 5:
                androidx.compose.foundation.text.contextmenu.provider.b_2 value = (androidx.compose.foundation.text.contextmenu.provider.b_2) ((androidx.compose.foundation.text.contextmenu.provider.c_2) this.b).c.getValue();
                if (value != null) {
                    value.close();
                    return;
                }
                return;
            case 6:
                ((p0_2) this.b).c.invoke();
                return;
            case 7:
                androidx.compose.ui.window.x_2 dialog = (androidx.compose.ui.window.x_2) this.b;
                dialog.dismiss();
                dialog.i.c();
                return;
            // Any kind other than 0 to 7 treats the owner as a popup view: c() runs, a0_2.j gets
            // the popup and null, and removeViewImmediate detaches it from the window manager p
            // synchronously.
            default:
                androidx.compose.ui.window.z_2 popup = (androidx.compose.ui.window.z_2) this.b;
                popup.c();
                popup.getClass();
                androidx.lifecycle.a0_2.j(popup, null);
                popup.p.removeViewImmediate(popup);
                return;
        }
    }
}
