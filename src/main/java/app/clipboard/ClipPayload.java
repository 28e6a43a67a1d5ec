/*
 * Interface for a clipboard item exposing its description, URIs, payload object and release.
 */
package app.clipboard;

import android.content.ClipDescription;
import android.net.Uri;

public interface ClipPayload {

    ClipDescription getDescription();

    Uri getSharedUri();

    Uri getUri();

    Object getPayload();

    void release();
}
