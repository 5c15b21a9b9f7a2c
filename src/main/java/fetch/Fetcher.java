package fetch;

import app.coroutines.Continuation;
import app.payload.Payload;
import app.size.Size;

public interface Fetcher {
	Object load(Request request, Continuation continuation);

	/**
	 * Bundles the headers and the payload for one load call.
	 */
	interface Request {
		Size getHeaders();
		Payload getPayload();
	}
}
