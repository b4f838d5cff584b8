/*
 * A separate final IndexedRef subtype, built exactly like IndexedRefA from referent and id.
 */
package app.ref;

import common.IndexedRef;

public final class IndexedRefB extends IndexedRef {
  public IndexedRefB(Object referent, int referenceId) {
    super(referent, referenceId);
  }
}
