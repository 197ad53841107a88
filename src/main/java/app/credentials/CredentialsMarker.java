/*
 * Empty marker interface whose use the RestrictTo annotation limits to library scope.
 */
package app.credentials;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface CredentialsMarker {
}
