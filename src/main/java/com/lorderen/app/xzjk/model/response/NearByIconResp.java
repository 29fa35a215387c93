/*
 * Holds the list of public-bike entries returned for nearby icons.
 */
package com.lorderen.app.xzjk.model.response;

import com.lorderen.app.xzjk.model.data.Publicbike;

import java.util.List;

public class NearByIconResp {

    /**
     * Parsed list of nearby bike entries.
     */
    public List<Publicbike> publicbike;

}
