/*
 * Disposes one entry key. If no entry in the callbacks state still carries that key as its
 * contentKey, the key is removed from the keys set. If that removal changed the set and the
 * exclude set lacks the key, every callback in the remove-callbacks list is invoked with the key.
 * Both states are read when dispose runs, not when the effect is built.
 */
package app.effects;

import androidx.compose.runtime.I;
import androidx.compose.runtime.i0_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;
import java.util.Set;

import kotlin.collections.p_2;
import kotlin.collections.q;

public final class SetEntryEffect implements I {
    public final i0_2 callbacksState;
    public final Set exclude;
    public final Object key;
    public final Set keys;
    public final i0_2 removeCallbacksState;

    public SetEntryEffect(Object key, Set keys, Set exclude, i0_2 callbacksState, i0_2 removeCallbacksState) {
        this.key = key;
        this.keys = keys;
        this.exclude = exclude;
        this.callbacksState = callbacksState;
        this.removeCallbacksState = removeCallbacksState;
    }

    @Override
    public final void dispose() {
        List entries = (List) this.callbacksState.getValue();
        ArrayList contentKeys;
        // Content keys are gathered by index for RandomAccess lists and by iterator otherwise.
        // Both paths add the keys in list order.
        if (entries instanceof RandomAccess) {
            contentKeys = new ArrayList(entries.size());
            int size = entries.size();
            for (int i = 0; i < size; i++) {
                contentKeys.add(((NavEntry) entries.get(i)).contentKey);
            }
        } else {
            contentKeys = new ArrayList(q.J((Iterable) entries));
            Iterator it = entries.iterator();
            while (it.hasNext()) {
                contentKeys.add(((NavEntry) it.next()).contentKey);
            }
        }
        Object entryKey = this.key;
        boolean removed;
        // keys.remove runs only when no entry still uses this key, so a key still in use stays in
        // the set and no callback runs.
        if (!contentKeys.contains(entryKey)) {
            removed = this.keys.remove(entryKey);
        } else {
            removed = false;
        }
        if (!removed || this.exclude.contains(entryKey)) {
            return;
        }
        List removeCallbacks = (List) this.removeCallbacksState.getValue();
        // RandomAccess lists are walked from the last callback to the first. For example,
        // callbacks [a, b, c] are called in the order c, b, a.
        if (removeCallbacks instanceof RandomAccess) {
            int size = removeCallbacks.size();
            while (true) {
                int i = size - 1;
                if (i >= 0) {
                    ((CallbackHolder) removeCallbacks.get(i)).callback.invoke(entryKey);
                    size = i;
                } else {
                    return;
                }
            }
        } else {
            // Other lists are walked over the list that p_2.r0 returns.
            Iterator it = ((List) p_2.r0((Iterable) removeCallbacks)).iterator();
            while (it.hasNext()) {
                ((CallbackHolder) it.next()).callback.invoke(entryKey);
            }
        }
    }
}
