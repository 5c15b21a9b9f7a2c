/*
 * Zero-argument function that stores a program parameter, a lifecycle owner, a race id, the UI
 * state, a repository and a callback. Each invoke passes them, in that order, to
 * PridaLorContent.openDatePicker and returns its result. Because the fields are final, repeated
 * invocations reuse the same captured values.
 */
package app.pridalor;

import core.CallbackParameter;
import core.ProgramRepository;

import androidx.lifecycle.LifecycleOwner;

import app.race.state.PridaLorUiState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PridaLorSupplier implements Function0 {

    public final CallbackParameter program;
    public final LifecycleOwner owner;
    public final String raceId;
    public final PridaLorUiState source;
    public final ProgramRepository repository;
    public final Function1 callback;

    public PridaLorSupplier(CallbackParameter program, LifecycleOwner owner, String raceId, PridaLorUiState source, ProgramRepository repository, Function1 callback) {
        this.program = program;
        this.owner = owner;
        this.raceId = raceId;
        this.source = source;
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        return PridaLorScreenKt.PridaLorContent.openDatePicker(program, owner, raceId, source, repository, callback);
    }
}
