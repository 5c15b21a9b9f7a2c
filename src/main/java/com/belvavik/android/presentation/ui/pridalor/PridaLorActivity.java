/*
 * Hosts the horse-list screen. onCreate installs one composable content lambda that collects the
 * view model's state flow with lifecycle awareness and reads the current PridaLorUiState. It hands
 * that state, the view model and five click callbacks to PridaLorScreen. Each callback is
 * remembered in its own replace group keyed on the activity instance. Each one either starts
 * another activity through UiHelper, with arguments built by the view model at click time, or runs
 * onBackSafety.
 */
package com.belvavik.android.presentation.ui.pridalor;

import android.os.Bundle;

import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.FlowExtKt;

import com.belvavik.android.presentation.ui.player.gallopplayer.GallopPlayerPopupActivity;
import com.belvavik.android.presentation.ui.tjkgame.book.detail.HorseDetailActivity;
import com.belvavik.android.presentation.ui.tjkgame.book.statistics.StatisticsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.pridalor.HorseListViewModel;
import app.pridalor.PridaLorScreenKt;

import app.race.state.PridaLorUiState;

import app.support.UiHelper;

public final class PridaLorActivity extends PridaLorBaseActivity {

  public PridaLorActivity() {
    super(HorseListViewModel.class);
  }

  /**
   * Casts whatever getViewModel returns, so the view model exposed by the base must be a
   * HorseListViewModel or this throws ClassCastException; every callback and the render body reach
   * the view model through here.
   */
  public static final HorseListViewModel viewModelOf(PridaLorActivity activity) {
    return (HorseListViewModel) activity.getViewModel();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // No parent composition context is passed, and the tracked composable lambda uses a fixed key
    // so the runtime can match it across recompositions.
    ComponentActivityKt.setContent(
        this,
        null,
        (Function2) ComposableLambdaKt.composableLambdaInstance(
            -1119262501,
            true,
            new Function2() {
              // Adapter from the click callback to openHorseDetail; the caller unboxes the Long,
              // so a null click value fails with NullPointerException before this runs.
              public static Unit horseClicked(PridaLorActivity activity, long id) {
                return openHorseDetail(activity, id);
              }

              public static Unit playerClicked(PridaLorActivity activity, int index) {
                return openGallopPlayer(activity, index);
              }

              // The detail arguments are built from the clicked id when the click happens, not
              // when the screen was composed.
              public static final Unit openHorseDetail(PridaLorActivity activity, long id) {
                UiHelper.startActivity(
                    HorseDetailActivity.class,
                    PridaLorActivity.viewModelOf(activity).createHorseArgs(id));
                return Unit.INSTANCE;
              }

              // Opens StatisticsActivity with race arguments built from null; openRaceStatistics
              // takes the same path but passes the string "11", so the two callbacks differ only
              // in that argument.
              public static final Unit openStatistics(PridaLorActivity activity) {
                UiHelper.startActivity(
                    StatisticsActivity.class,
                    PridaLorActivity.viewModelOf(activity).createRaceArgs(null));
                return Unit.INSTANCE;
              }

              public static final Unit openRaceStatistics(PridaLorActivity activity) {
                UiHelper.startActivity(
                    StatisticsActivity.class,
                    PridaLorActivity.viewModelOf(activity).createRaceArgs("11"));
                return Unit.INSTANCE;
              }

              // Runs onBackSafety on the activity captured when the lambda was remembered; the
              // changedInstance check rebuilds the lambda if that instance changes.
              public static final Unit goBack(PridaLorActivity activity) {
                activity.onBackSafety();
                return Unit.INSTANCE;
              }

              // Serializes the view model's data to JSON with the flag true and passes it with the
              // clicked index to the player's argument builder; a click on index 2 gives the
              // player that JSON and 2.
              public static final Unit openGallopPlayer(PridaLorActivity activity, int index) {
                Class<GallopPlayerPopupActivity> playerClass = GallopPlayerPopupActivity.class;
                String json = PridaLorActivity.viewModelOf(activity).toGallopJson(true);
                UiHelper.startActivity(
                    playerClass, GallopPlayerPopupActivity.Companion.buildArguments(json, index));
                return Unit.INSTANCE;
              }

              // Reading getValue during composition subscribes the reading scope, so each new
              // emission from the flow reruns render.
              public static final PridaLorUiState uiStateOf(State stateHolder) {
                return (PridaLorUiState) stateHolder.getValue();
              }

              public final void render(Composer composer, int flags) {
                // When the low two change bits equal 2 and skipping is allowed, the runtime reuses
                // the previous output and nothing below runs, so no callback or state is touched.
                if ((flags & 3) == 2 && composer.getSkipping()) {
                  composer.skipToGroupEnd();
                  return;
                }
                // The trace start here pairs with traceEventEnd at the end of render, and both run
                // only while a trace is being recorded.
                if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(
                      -1119262501,
                      flags,
                      -1,
                      "com.belvavik.android.presentation.ui.pridalor.PridaLorActivity.onCreate.<anonymous> (PridaLorActivity.kt:21)");
                }
                // The mask 7 leaves the lifecycle owner, minimum active state and coroutine
                // context to the library defaults, so collection runs only while the lifecycle is
                // at least STARTED.
                State state =
                    FlowExtKt.collectAsStateWithLifecycle(
                        PridaLorActivity.viewModelOf(PridaLorActivity.this).getStateFlow(),
                        (LifecycleOwner) null,
                        null,
                        null,
                        composer,
                        0,
                        7);
                HorseListViewModel viewModel = PridaLorActivity.viewModelOf(PridaLorActivity.this);
                PridaLorUiState uiState = uiStateOf(state);
                // Each replace group remembers one click lambda under its own key; the lambda is
                // rebuilt only on the first pass or when the activity instance changes, so
                // PridaLorScreen sees stable callbacks and can skip recomposition.
                composer.startReplaceGroup(650323862);
                // changedInstance compares the activity with the value stored in this group's slot
                // and records it, so it must run before rememberedValue in the same group for the
                // slots to line up.
                boolean horseChanged = composer.changedInstance(PridaLorActivity.this);
                PridaLorActivity horseActivity = PridaLorActivity.this;
                Object horseCached = composer.rememberedValue();
                // The Empty sentinel marks this group's first composition; the stored lambda is
                // then returned unchanged on later passes.
                if (horseChanged || horseCached == Composer.Companion.getEmpty()) {
                  // The click value arrives boxed; casting to Long and unboxing fails with
                  // NullPointerException on null and ClassCastException on any other type.
                  horseCached = (Function1) given -> horseClicked(horseActivity, (Long) given);
                  composer.updateRememberedValue(horseCached);
                }
                Function1 horseClickedListener = (Function1) horseCached;
                composer.endReplaceGroup();
                // Each callback has its own group key, and the groups must stay in this order on
                // every pass so each rememberedValue finds its own lambda.
                composer.startReplaceGroup(650337922);
                boolean statisticsChanged = composer.changedInstance(PridaLorActivity.this);
                PridaLorActivity statisticsActivity = PridaLorActivity.this;
                Object statisticsCached = composer.rememberedValue();
                if (statisticsChanged || statisticsCached == Composer.Companion.getEmpty()) {
                  statisticsCached = (Function0) () -> openStatistics(statisticsActivity);
                  composer.updateRememberedValue(statisticsCached);
                }
                Function0 statisticsClickListener = (Function0) statisticsCached;
                composer.endReplaceGroup();
                composer.startReplaceGroup(650331021);
                boolean raceStatisticsChanged = composer.changedInstance(PridaLorActivity.this);
                PridaLorActivity raceStatisticsActivity = PridaLorActivity.this;
                Object raceStatisticsCached = composer.rememberedValue();
                if (raceStatisticsChanged || raceStatisticsCached == Composer.Companion.getEmpty()) {
                  raceStatisticsCached = (Function0) () -> openRaceStatistics(raceStatisticsActivity);
                  composer.updateRememberedValue(raceStatisticsCached);
                }
                Function0 raceStatisticsClickListener = (Function0) raceStatisticsCached;
                composer.endReplaceGroup();
                composer.startReplaceGroup(650358605);
                boolean backChanged = composer.changedInstance(PridaLorActivity.this);
                PridaLorActivity backActivity = PridaLorActivity.this;
                Object backCached = composer.rememberedValue();
                if (backChanged || backCached == Composer.Companion.getEmpty()) {
                  backCached = (Function0) () -> goBack(backActivity);
                  composer.updateRememberedValue(backCached);
                }
                Function0 backToRaces = (Function0) backCached;
                composer.endReplaceGroup();
                composer.startReplaceGroup(650344729);
                boolean playerChanged = composer.changedInstance(PridaLorActivity.this);
                PridaLorActivity playerActivity = PridaLorActivity.this;
                Object playerCached = composer.rememberedValue();
                if (playerChanged || playerCached == Composer.Companion.getEmpty()) {
                  // Same boxing rule as the horse callback, with the Integer index unboxed to int
                  // for openGallopPlayer.
                  playerCached = (Function1) given -> playerClicked(playerActivity, (Integer) given);
                  composer.updateRememberedValue(playerCached);
                }
                Function1 playerClickListener = (Function1) playerCached;
                composer.endReplaceGroup();
                // All five callbacks must be built before this call; their order must match the
                // PridaLorScreen parameters.
                PridaLorScreenKt.PridaLorScreen(
                    viewModel,
                    uiState,
                    horseClickedListener,
                    statisticsClickListener,
                    raceStatisticsClickListener,
                    backToRaces,
                    playerClickListener,
                    composer,
                    0);
                if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
                }
              }

              @Override
              public Object invoke(Object val1, Object val2) {
                render((Composer) val1, ((Number) val2).intValue());
                return Unit.INSTANCE;
              }
            }));
  }
}
