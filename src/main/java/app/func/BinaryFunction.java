/*
 * Callback that combines two values into one result.
 */
package app.func;

import callback.BaseCallback;

public interface BinaryFunction extends BaseCallback {
    public Object combine(Object p1, Object p2);
}
