/*
 * Callback that produces a value on request, taking no arguments.
 */
package app.func;

import callback.BaseCallback;

public interface ValueSupplier extends BaseCallback {
    public Object getValue();
}
