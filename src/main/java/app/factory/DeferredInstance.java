package app.factory;

import Ob.i_2;
import Ob.n_2;

import androidx.lifecycle.k_2;

import cc.l_2;

/** Holds the captured arguments and forwards them to the content builder when invoked. */
public final class DeferredInstance implements cc.a_2 {

    /**
     * The constructor arguments are held in final fields so that a later invoke passes exactly the
     * captured values.
     */
    public final n_2 source;

    public final k_2 owner;

    public final String key;

    public final app.race.model.UiState resolver;

    public final i_2 config;

    public final l_2 scope;

    public DeferredInstance(n_2 source, k_2 owner, String key, app.race.model.UiState resolver, i_2 config, l_2 scope) {
        this.source = source;
        this.owner = owner;
        this.key = key;
        this.resolver = resolver;
        this.config = config;
        this.scope = scope;
    }

    /**
     * Each call rebuilds the date picker section from the same captured values in the same
     * argument order.
     */
    @Override
    public final Object invoke() {
        return RecordContentLambda.DatePickerSection(this.source, this.owner, this.key, this.resolver, this.config, this.scope);
    }
}
