/*
 * A final subtype of IndexedRef whose constructor only forwards the referent and reference id.
 */
package app.ref;

import common.IndexedRef;

public final class IndexedRefA extends IndexedRef {
  public IndexedRefA(Object referent, int referenceId) {
    super(referent, referenceId);
  }
}
