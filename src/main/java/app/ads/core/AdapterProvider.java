/*
 * Supplies an Adapter through getAdapter and keeps no fields of its own.
 */
package app.ads.core;

import app.ads.core.adapters.Adapter;

public class AdapterProvider {

    public Adapter getAdapter () { throw null; }
}
