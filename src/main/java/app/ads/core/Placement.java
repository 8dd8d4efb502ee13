/*
 * Base for placements holding ad requests; getAdRequest returns the first request whose id
 * matches, in list order.
 */
package app.ads.core;

import java.util.List;

import app.ads.core.common.SdkException;

public abstract class Placement {

    public List<AdRequestBase> requests;

    public AdRequestBase getAdRequest(final String id) throws SdkException {

        for (AdRequestBase request : requests) {

            // The stored id is the receiver, so a request with a null id fails here.
            if (request.getId().equals(id)) {
                return request;
            }
        }
        throw new SdkException("No ad request for id " + id);
    }
}
