/*
 * Holds an ad request's id and the provider that supplies its adapter.
 */
package app.ads.core;

public class AdRequestBase {

    public AdapterProvider provider;
    public String id;

    public AdapterProvider getProvider() { return provider; }

    public String getId () { return id; }
}
