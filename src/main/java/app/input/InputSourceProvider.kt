/*
 * Lets callers ask, at any moment, which input source is active.
 */
package app.input

/** Tells which [InputSource] (touch or keyboard) the user is currently interacting with. */
public interface InputSourceProvider {
    public fun getSource(): InputSource
}
