package app.resource;

import app.config.ResourceConfig;

import java.net.URL;

/**
 * Immutable holder tying a URL to the resource config and name it was resolved with.
 */
public final class ResourceLink {
    public final URL url;
    public final ResourceConfig config;
    public final String name;

    public ResourceLink(URL url, ResourceConfig resourceConfig, String name) {
        this.url = url;
        this.config = resourceConfig;
        this.name = name;
    }
}
