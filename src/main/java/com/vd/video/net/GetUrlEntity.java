/*
 * Holds the two parts of an address reply that GetUrlUtils parses. A successful check joins
 * pact_url followed by domain_url.
 */
package com.vd.video.net;

public class GetUrlEntity {

    public String domain_url;

    public String pact_url;

    public void setDomain_url(String domain_url) {
        this.domain_url = domain_url;
    }

    public String getDomain_url() {
        return this.domain_url;
    }

    public void setPact_url(String pact_url) {
        this.pact_url = pact_url;
    }

    public String getPact_url() {
        return this.pact_url;
    }

}
