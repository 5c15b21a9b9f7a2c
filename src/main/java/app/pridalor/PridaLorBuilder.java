/*
 * Function object that captures a screen's UI state, a callback parameter, thirteen callbacks and
 * three int values. When invoked with a composer and change flags, it forwards them all to
 * renderContentDefault. Every field is final, so each invoke passes the same stored values in the
 * same order. That order must match renderContentDefault's parameter list exactly, because several
 * neighbouring parameters share a type and a swap would still compile.
 */
package app.pridalor;

import core.CallbackParameter;

import androidx.compose.runtime.Composer;

import app.race.state.PridaLorUiState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PridaLorBuilder implements Function2 {
    public final PridaLorUiState config;
    public final CallbackParameter context;
    public final Function0 first;
    public final Function1 second;
    public final Function1 third;
    public final Function1 fourth;
    public final Function0 fifth;
    public final Function0 sixth;
    public final Function1 seventh;
    public final Function0 eighth;
    public final Function1 ninth;
    public final Function1 tenth;
    public final Function0 eleventh;
    public final Function0 twelfth;
    public final Function0 thirteenth;
    public final int width;
    public final int height;
    public final int depth;

    public PridaLorBuilder(PridaLorUiState config, CallbackParameter context, Function0 first, Function1 second, Function1 third, Function1 fourth, Function0 fifth, Function0 sixth, Function1 seventh, Function0 eighth, Function1 ninth, Function1 tenth,
                              Function0 eleventh, Function0 twelfth, Function0 thirteenth, int width, int height, int depth) {
        this.config = config;
        this.context = context;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.ninth = ninth;
        this.tenth = tenth;
        this.eleventh = eleventh;
        this.twelfth = twelfth;
        this.thirteenth = thirteenth;
        this.width = width;
        this.height = height;
        this.depth = depth;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The untyped arguments are cast to Composer and Integer, so any other argument type
        // throws ClassCastException. The result is whatever renderContentDefault returns.
        return PridaLorScreenKt.renderContentDefault(this.config, this.context, this.first, this.second, this.third, this.fourth, this.fifth, this.sixth, this.seventh, this.eighth, this.ninth, this.tenth, this.eleventh, this.twelfth, this.thirteenth, this.width, this.height, this.depth, (Composer) composer, (Integer) changed);
    }
}
