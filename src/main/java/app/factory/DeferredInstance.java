/*
 * Zero-argument function that stores six values at construction. On each invoke it passes them, in
 * the same order, to RecordContentLambda.DatePickerSection and returns that call's result. This
 * defers the call until a caller invokes the function. The fields are public and final, so the
 * arguments cannot change after construction.
 */
package app.factory;

import Ob.i_2;
import Ob.n_2;

import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function1;

/** Holds the captured arguments and forwards them to the content builder when invoked. */
public final class DeferredInstance implements kotlin.jvm.functions.Function0 {

    public final n_2 source;

    public final LifecycleOwner owner;

    public final String key;

    public final app.race.model.UiState resolver;

    public final i_2 config;

    public final Function1 scope;

    public DeferredInstance(n_2 source, LifecycleOwner owner, String key, app.race.model.UiState resolver, i_2 config, Function1 scope) {
        this.source = source;
        this.owner = owner;
        this.key = key;
        this.resolver = resolver;
        this.config = config;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        return RecordContentLambda.DatePickerSection(this.source, this.owner, this.key, this.resolver, this.config, this.scope);
    }
}
