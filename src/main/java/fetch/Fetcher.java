/*
 * Contract for a suspending image load whose request carries a Size and a Coil ImageRequest.
 */
package fetch;

import kotlin.coroutines.Continuation;
import coil3.request.ImageRequest;
import app.size.Size;

public interface Fetcher {
	Object load(Request request, Continuation continuation);

	interface Request {
		Size getHeaders();
		ImageRequest getPayload();
	}
}
