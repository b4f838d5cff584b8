/*
 * Serves two jobs, chosen by which constructor is used. The four-argument constructor sets mode 0,
 * where invoke writes two ints into two states. The five-argument constructor sets mode 1, where
 * invoke drops pending bytes and cancels a stream. Because the fields carry different things per
 * mode, invoke casts them back.
 */
package com.peldeto.stm.ui.page.person;

import androidx.compose.runtime.i0_2;

import R6.a_2;

import java.io.IOException;

import kotlin.Unit;

// Mode 0 writes two values into two states; mode 1 discards incoming stream data and cancels the stream.
public final class StateAssignOrStreamClose implements a_2 {
    public final int mode;
    public final int streamId;
    public final int byteCount;
    public final Object connection;
    public final Object source;

    /**
     * In mode 0, streamId holds the first value, byteCount the second value, connection the first
     * state and source the second state.
     */
    public StateAssignOrStreamClose(int streamId, int value, i0_2 connection, i0_2 target) {
        this.mode = 0;
        this.streamId = streamId;
        this.byteCount = value;
        this.connection = connection;
        this.source = target;
    }

    public StateAssignOrStreamClose(i7.o_2 connection, int streamId, s7.e_2 source, int byteCount, boolean haveBody) {
        this.mode = 1;
        this.connection = connection;
        this.streamId = streamId;
        this.source = source;
        this.byteCount = byteCount;
    }

    @Override
    public Object invoke() {
        if (this.mode == 0) {
            int firstValue = this.streamId;
            int secondValue = this.byteCount;
            i0_2 firstState = (i0_2) this.connection;
            i0_2 secondState = (i0_2) this.source;

            firstState.setValue(firstValue);
            secondState.setValue(secondValue);
            return Unit.INSTANCE;
        } else {
            i7.o_2 connection = (i7.o_2) this.connection;
            int streamId = this.streamId;
            s7.e_2 source = (s7.e_2) this.source;
            int byteCount = this.byteCount;
            try {
                if (false) {
                    throw (IOException) null;
                }
                // The bytes are skipped first. Then i is called on connection.x with streamId and
                // CANCEL, and last the stream's entry is removed from connection.z while holding
                // the connection's lock.
                source.skip(byteCount);
                connection.x.i(streamId, i7.b_2.CANCEL);
                synchronized (connection) {
                    connection.z.remove(streamId);
                }
            } catch (IOException ignored) {}
            return Unit.INSTANCE;
        }
    }
}
