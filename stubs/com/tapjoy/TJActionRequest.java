// Stand-in for Tapjoy's purchase/reward action request (com.tapjoy.TJActionRequest).
package com.tapjoy;

/**
 * No methods here; Tapjoy's declares completed and cancelled.
 */
public interface TJActionRequest {
}
