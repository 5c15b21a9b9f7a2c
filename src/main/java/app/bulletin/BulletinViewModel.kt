/*
 * Holds the state of a horse-race bulletin screen. It loads races, run bets, race details and the
 * member balance from two repositories into LiveData as DataState values, and keeps the user's
 * slip in one shared JalvedorManager. The usual order is: load a race, pick a bet type with
 * selectDefaultRun or selectBetType, build dash-joined run-number groups with buildRunNoIdsList,
 * resolve one of them against the BulletinCache, expand it into RunDto legs with filterRuns, and
 * store them with updateSelectedRuns. Horse picks live on the TjkHorseDto objects themselves,
 * which is why updateRace copies them onto fresh data for the same race. The second half mostly
 * forwards to these methods and adds the race list, run bet and race detail holders and a ticket
 * cost.
 */
package app.bulletin

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.alleto.Analytics
import app.alleto.JalvedorManager
import app.alleto.PlayMode
import app.network.DataState
import app.support2.ErrorHandlers
import app.support2.PreferencesHelper
import app.util2.ErrorMapper
import app.util2.formatTimestamp
import app.util2.onSuccess
import app.util2.orDefault
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belvavik.android.BelvavikApp
import com.belvavik.android.data.dto.tjk.RaceByIdDto
import com.belvavik.android.data.dto.tjk.RunBetDto
import com.belvavik.android.data.dto.tjk.RunDto
import com.belvavik.android.data.dto.tjk.TjkCouponButtonAdapterModel
import com.belvavik.android.data.dto.tjk.TjkHorseDto
import com.belvavik.android.data.dto.user.BalanceDto
import com.belvavik.android.models.analytics.GA4DataLayer
import com.belvavik.android.models.analytics.GA4DataLayerItem
import com.belvavik.android.models.tjk.JalvedorCalculation
import com.belvavik.android.models.tjk.JalvedorSystemCalculation
import com.belvavik.android.models.tjk.BulletinCache
import com.belvavik.android.models.tjk.HorseWithGallop
import betting.BetType
import betting.SortType
import com.belvavik.android.data.dto.tjk.RaceDto
import repository.TjkRepository
import repository.UserRepository
import app.viewmodel.BaseViewModel
import kotlinx.coroutines.launch

/**
 * preferencesHelper and tjkManager are public; getPreferences and getBulletin return these same
 * instances.
 */
class BulletinViewModel(
    private val tjkRepository: TjkRepository,
    private val userRepository: UserRepository,
    val preferencesHelper: PreferencesHelper,
    val tjkManager: JalvedorManager,
    private val gson: Gson
) : BaseViewModel() {

    /**
     * Passed to retainCacheForBetTypes on every race or race detail load. Nothing in this class
     * writes it, so callers set it before loading.
     */
    var selectedIndex: Int = 0
    /**
     * The JVM accessor names are changed because a property named sortType would otherwise produce
     * getSortType and setSortType, which clash with the explicit functions of those names further
     * down.
     */
    @get:JvmName("sortTypeValue") @set:JvmName("sortTypeValue") var sortType: Int = SortType.BY_HORSE_NUMBER.value

    /**
     * Each pair keeps the mutable holder private and exposes it read-only. Values are written with
     * .value from viewModelScope collectors, which run on the main thread.
     */
    private val _couponState = MutableLiveData<DataState<List<RunBetDto>?>>()
    val couponState: LiveData<DataState<List<RunBetDto>?>> get() = _couponState
    private val _raceState = MutableLiveData<DataState<List<RunDto>>>()
    val raceState: LiveData<DataState<List<RunDto>>> get() = _raceState
    private val _runState = MutableLiveData<DataState<RaceByIdDto?>>()
    val runState: LiveData<DataState<RaceByIdDto?>> get() = _runState
    /**
     * Holds the masked balance text from maskBalance, not the raw amount.
     */
    private val _balanceState = MutableLiveData<String>()
    val balanceState: MutableLiveData<String> get() = _balanceState

    /**
     * Recomputed on every read; calculate makes the identical call.
     */
    val jalvedorCalculation: JalvedorCalculation?
        get() = tjkManager.calculateJalvedor(false, 1, true)

    /**
     * getMinPrice3 is truncated to Int before it reaches systemCalculation.
     */
    val jalvedorSystemCalculation: JalvedorSystemCalculation?
        get() = tjkManager.systemCalculation(tjkManager.getMinPrice3().toInt())

    fun clearTjkData() {
        tjkManager.clearSelections()
    }

    fun clearBulletinCache() {
        tjkManager.setBulletinCache(null)
    }

    fun observeBalance() {
        // Only values handed to onSuccess change state. Each one is written onto the logged-in
        // member, when there is one, before the masked text is published.
        viewModelScope.launch(ErrorHandlers.create { }) {
            try {
                userRepository.getBalance().collect {
                    it.onSuccess { balance ->
                        val member = BelvavikApp.member
                        member?.balance = balance
                        _balanceState.value = maskBalance(preferencesHelper, balance)
                    }
                }
            } catch (e: Exception) {
                // Balance refresh failures are ignored
            }
        }
    }

    fun selectDefaultRun(runs: List<RunBetDto>?) {
        // If the slip already has a bet type with an id, the matching entry from the new list
        // replaces it and the method returns. With no current run bet or no id, the run bet and
        // the cache are both cleared. When runs is null the inner forEach yields null, which also
        // reaches that clearing branch. A non-null list with no match falls through without
        // clearing.
        tjkManager.getRunBet()?.run {
            betTypeId?.let { id ->
                runs?.forEach {
                    if (it.betTypeId?.equals(id) == true) {
                        tjkManager.setRunBet(it)
                        return
                    }
                }
            } ?: tjkManager.setRunBet(null).also { tjkManager.setBulletinCache(null) }
        } ?: tjkManager.setRunBet(null).also { tjkManager.setBulletinCache(null) }

        // The fallback order follows the loops: each bet type is searched only when every earlier
        // one is absent.
        runs?.forEach {
            if (it.betTypeId == BetType.ALTILI_GANYAN.type) {
                tjkManager.setRunBet(it)
                return
            }
        }

        runs?.forEach {
            if (it.betTypeId == BetType.BESLI_GANYAN.type) {
                tjkManager.setRunBet(it)
                return
            }
        }

        runs?.forEach {
            if (it.betTypeId == BetType.DORTLU_GANYAN.type) {
                tjkManager.setRunBet(it)
                return
            }
        }

        runs?.forEach {
            if (it.betTypeId == BetType.UCLU_GANYAN.type) {
                tjkManager.setRunBet(it)
                return
            }
        }

        runs?.forEach {
            if (it.betTypeId == BetType.CIFTE_BAHIS.type) {
                tjkManager.setRunBet(it)
                return
            }
        }

        runs?.forEach {
            if (it.betTypeId == BetType.GANYAN.type) {
                tjkManager.setRunBet(it)
                return
            }
        }

        // Reached when none of the listed types is offered; stores the first entry, or null for an
        // empty or null list.
        tjkManager.setRunBet(runs?.firstOrNull())
    }

    /**
     * Builds a JSON array of id, number, name and gallop video for the run's horses. With
     * hasGallop, horses with an empty or missing gallop video are dropped first.
     */
    fun horsesToJson(run: RunDto?, hasGallop: Boolean = false): String {
        try {
            val horses = run?.horses?.run {
                if (hasGallop) {
                    filter { !it.gallopVideo.orEmpty().isEmpty() }
                } else {
                    this
                }
            }?.map {
                HorseWithGallop(
                    it.id.orDefault(),
                    it.no.orDefault(),
                    it.name.orDefault(),
                    it.gallopVideo.orDefault()
                )
            }?.toList()

            // The TypeToken carries the generic element type to Gson. A null run gives a null
            // list, which Gson writes as the text null. Any exception returns an empty string
            // instead.
            val type = object : TypeToken<ArrayList<HorseWithGallop>>() {}.type
            return gson.toJson(horses, type)
        } catch (e: Exception) {
            return ""
        }
    }

    /**
     * Turns a dash-joined run-number group into the legs shown on the slip.
     */
    fun filterRuns(noIds: String, getLastRun: Boolean): List<RunDto>? {
        val runDto = tjkManager.getRace()
        val runs = runDto?.runs
        val runBetDto = tjkManager.getRunBet()

        // With no bet type chosen and the race not marked open, every run of the race comes back
        // unfiltered.
        if (runBetDto == null && !tjkManager.getRace()?.isOpen.orDefault())
            return runs

        // For example, "3-4-5" keeps runs whose no prints as 3, 4 or 5.
        val runNos: List<String> = noIds.split("-")
        val filteredRuns = runs?.filter { it.no.toString() in runNos }

        val columns = runBetDto?.columnCount.orDefault()
        val takeRunCount = runBetDto?.raceCount.orDefault()

        // Only one run matched, but the bet type has more columns than races. For example,
        // columnCount 2 and raceCount 1 with noIds "5" return two legs, both copies of run 5.
        if (!getLastRun && filteredRuns?.size == 1 && columns > takeRunCount) {
            // For multi-leg bet types, fill the runs list up to the column count
            var tjkRuns = tjkManager.getRuns()
            if (tjkRuns != null && tjkRuns.size == columns && tjkRuns.firstOrNull()?.id == filteredRuns.first().id)
                tjkRuns = tjkManager.getRuns()

            val allRuns = mutableListOf<RunDto>()
            val selectedRun = filteredRuns.first()
            // Each column x gets its own RunDto built from the matched run.
            for (x in 0 until columns) {
                val selectedHorses = mutableListOf<TjkHorseDto>()
                selectedRun.horses?.forEach { currentHorse ->
                    var updated = false
                    // A horse found with the same id and no in stored leg x is taken from there,
                    // so picks already made in that column survive a rebuild.
                    val run = tjkRuns?.getOrNull(x)
                    run?.horses?.takeIf { tjkRuns != null && run != null }?.apply {
                        find {
                            it.id == currentHorse.id && it.no == currentHorse.no
                        }?.let { horse -> updated = true.also { selectedHorses.add(horse.copy()) } }
                    }
                    // Every horse is a copy, so no two columns share a TjkHorseDto, and selecting
                    // in one leg leaves the others untouched.
                    if (!updated) selectedHorses.add(currentHorse.copy())
                }

                allRuns.add(
                    RunDto(
                        selectedRun.id,
                        selectedRun.no,
                        selectedRun.group,
                        selectedRun.time,
                        selectedRun.length,
                        selectedRun.track,
                        selectedRun.information,
                        selectedRun.infoMinify,
                        selectedRun.genus,
                        selectedRun.gender,
                        selectedRun.currency,
                        selectedRun.video,
                        selectedRun.photoFinish,
                        selectedRun.lastEightHundred,
                        selectedHorses,
                        selectedRun.prizes,
                        selectedRun.bonuses,
                        selectedRun.runBetResultList,
                        isSelectedSystem = selectedRun.isSelectedSystem,
                        isHorseTab = selectedRun.isHorseTab
                    )
                )
            }
            return allRuns
        } else {
            // getLastRun wants a single leg: the first matched run, or an empty list when nothing
            // matched.
            return if (getLastRun) {
                filteredRuns?.let {
                    if (it.isNotEmpty()) listOf(it[0])
                    else listOf()
                } ?: listOf()
            } else {
                filteredRuns
            }
        }
    }

    /**
     * Returns the cached group when it still fits the current race, bet type and group list.
     * Otherwise it returns the first group from buildRunNoIdsList.
     */
    fun resolveRunNoIds(): String {
        val runNoIds = buildRunNoIdsList()
        val bulletinCache = tjkManager.getBulletinCache()

        if (bulletinCache != null) {
            // A cache that fails any of the three checks is dropped, and the first group is
            // returned without being cached again.
            if (tjkManager.getRace()?.id == bulletinCache.raceId &&
                tjkManager.getRunBet()?.betTypeId == bulletinCache.betTypeId && bulletinCache.runNoIds in runNoIds
            ) {
                return bulletinCache.runNoIds
            }
            // Cache belongs to another race or bet type
            tjkManager.setBulletinCache(null)
        } else {
            // With no cache yet, the first group becomes the cache, so the next call returns it
            // through the first branch.
            runNoIds.getOrNull(0)?.let { cacheRunNoIds(it) }
        }

        return runNoIds.getOrNull(0).orDefault()
    }

    /**
     * Each start number in runNo becomes one group of raceCount consecutive numbers. For example,
     * runNo [1, 2] with raceCount 3 gives "1-2-3" and "2-3-4".
     */
    fun buildRunNoIdsList(): List<String> {
        val runNoIds = mutableListOf<String>()

        val columnCount = tjkManager.getRunBet()?.raceCount.orDefault()
        val runNo = tjkManager.getRunBet()?.runNo
        val runNoIdBuilder = StringBuilder()
        runNo?.forEach { x ->
            runNoIdBuilder.clear()
            // Expects raceCount of at least one whenever runNo has entries. With zero the builder
            // stays empty and the substring below gets an end index of -1.
            for (y in 0 until columnCount) {
                runNoIdBuilder.append("${x + y}-")
            }
            // Cuts the trailing dash left by the loop.
            runNoIds.add(runNoIdBuilder.substring(0, runNoIdBuilder.length - 1).toString())
        }

        return runNoIds
    }

    /**
     * For example, a system leg with horses 7 and 3 picked in that order gives "S, 7,3". Only "S,
     * " with no horses gives "S,". No system flag and no horses gives "-".
     */
    fun buildHorseNumbersText(run: RunDto?): String {
        val sb = StringBuilder()

        if (run?.isSelectedSystem.orDefault()) {
            sb.append("S, ")
        }

        val selectedHorses = run?.horses?.filter { it.isRunning.orDefault() && it.isSelected }

        // In alternate mode the order is horsePosition; otherwise it is selectOrderNo, the pick
        // order.
        if (tjkManager.isAlternate()) {
            selectedHorses?.sortedBy { it.horsePosition }?.forEach {
                sb.append("${it.no.orDefault()},")
            }
        } else {
            selectedHorses?.sortedBy { it.selectOrderNo }?.forEach {
                sb.append("${it.no.orDefault()},")
            }
        }

        // Removes the trailing comma; a builder of length 0 or 1 means nothing was written.
        return if (sb.length > 1) sb.substring(0, sb.length - 1).toString() else "-"
    }

    /**
     * Reads only the first stored leg and orders its picked running horses by horsePosition.
     */
    fun getSelectOrderedHorses(): List<TjkHorseDto>? {
        return tjkManager.getRuns().firstOrNull()?.horses?.filter { it.isSelected && it.isRunning.orDefault() }
            ?.sortedBy { it.horsePosition }
    }

    /**
     * Non-running horses are never counted, even when picked.
     */
    fun countSelectedHorses(run: RunDto): Int {
        return run.horses?.count {
            it.isSelected && it.isRunning.orDefault()
        }.orDefault()
    }

    /**
     * One tab per leg, numbered from 1 with an empty label.
     */
    fun buildCouponButtons(runs: List<RunDto>?): List<TjkCouponButtonAdapterModel> {
        val couponButtons = mutableListOf<TjkCouponButtonAdapterModel>()

        runs?.forEachIndexed { index, _ ->
            couponButtons.add(TjkCouponButtonAdapterModel(index + 1, ""))
        }

        return couponButtons
    }

    fun isEveryRunSelected(): Boolean {
        val runs = tjkManager.getRuns()

        // An empty slip counts as fully selected; canPlay separately requires a non-empty slip.
        if (runs.isEmpty())
            return true

        // A leg passes with a picked running horse or with the system flag. The first leg with
        // neither returns false.
        runs.forEach { run ->
            if ((run.horses?.any { it.isSelected && it.isRunning.orDefault() } == true)
                    .not() && run.isSelectedSystem.not()
            )
                return false
        }

        return true
    }

    /**
     * True when every running horse is picked. Non-running horses are ignored, and a null run or
     * null horse list gives true.
     */
    fun isHorseSelectionComplete(run: RunDto?): Boolean {
        var completed = true
        run?.horses?.forEach { x -> if (!x.isSelected && x.isRunning.orDefault()) completed = false }
        return completed
    }

    fun refreshSelection() {
        tjkManager.restoreSelections()
    }

    /**
     * Sends one add_to_cart analytics event describing the picked horse, its run and the race.
     */
    fun addToCart(
        run: RunDto?,
        legNoSuffix: String,
        horse: TjkHorseDto
    ) {
        val items = arrayListOf<Bundle>()
        // The bet type is looked up from the current run bet's id; when no type matches, the text
        // fields fall back through orDefault.
        val gameType = BetType.findByType(tjkManager.getRunBet()?.betTypeId.orDefault())

        // Only the first agf entry is used, and it is shown with a percent sign appended.
        val oddsDouble = horse.agf?.firstOrNull()?.percentage.orDefault()

        // Keeps just the digits of lastSix in order. For example, "4K12" becomes "412". A null
        // lastSix gives "-".
        val form = horse.lastSix?.let { "(\\d)".toRegex().findAll(it).map { it.value }.joinToString("") } ?: "-"


        // horseOrigin joins mother and father with " - " by plain string concatenation, so a null
        // parent appears as the text null.
        val item = GA4DataLayerItem(
            couponId = tjkManager.getRace()?.id.orDefault().toString(),
            horseName = horse.name.orDefault(),
            runNoWithSuffix = "${run?.no.toString()}.Koşu",
            legNoWithSuffix = legNoSuffix,
            raceCity = tjkManager.getRace()?.hippodrome?.city.orDefault(),
            gameTypeText = gameType?.value.orDefault(),
            runTrack = run?.track.orDefault(),
            jockeyName = horse.jokey.orDefault(),
            runDate = tjkManager.getRace()?.date?.formatTimestamp("dd.MM.yyyy").orDefault(),
            horseAge = horse.age.orDefault(),
            horseOrigin = horse.mother + " - " + horse.father,
            horseWeight = horse.weight.orDefault(),
            antrenor = horse.trainer.orDefault(),
            startPosition = horse.start.orDefault().toString(),
            horseHandicap = horse.handicap.orDefault(),
            horseLast6 = form,
            horseDaysDontRun = horse.kgs.orDefault(),
            horseS20 = horse.lastTwenty.orDefault(),
            horseBestRace = horse.bestRace.orDefault(),
            horseAgf = "$oddsDouble%",
            previusPageNames = Analytics.CustomNameKind.BULLETIN.customName
        ).toBundle()

        // betName duplicates horseName inside the item bundle.
        item.putString("betName", horse.name.orDefault())
        items.add(item)

        // Starts with guest values that the block below overwrites for a logged-in member.
        val data = GA4DataLayer(
            items = items,
            userBalance = -1L,
            loginStatus = "guest",
            externalMemberId = "guest",
            pageName = Analytics.CustomNameKind.BULLETIN.customName,
            betType = gameType?.value.orDefault(),
            betTypeId = gameType?.type.orDefault().toString(),
            authorName = "bülten"
        )

        if (BelvavikApp.isLoggedIn()) {
            data.loginStatus = "member"
            data.externalMemberId = BelvavikApp.member?.externalId.orDefault()
            // The total amount is truncated to a whole number by toLong.
            data.userBalance = BelvavikApp.member?.balance?.totalAmount.orDefault().toLong()
            data.registerDate =
                BelvavikApp.member?.registerDate?.formatTimestamp("dd.MM.yyyy").orDefault("-")
        }

        Analytics.logEventItem("add_to_cart", data)
    }

    fun resetGameType() {
        tjkManager.setMode(PlayMode.DEFAULT)
    }

    /**
     * id is compared with each run's no, not its id; only the first matching run of the race is
     * changed.
     */
    fun setRunSelectedSystem(
        id: Int,
        isSelected: Boolean
    ) {
        tjkManager.getRace()?.runs?.firstOrNull { it.no == id }?.isSelectedSystem =
            isSelected
    }

    /**
     * Lowers the bet count to the maximum allowed for newAmount; a count already within the limit
     * is left alone.
     */
    fun limitSelection(newAmount: Double) {
        val maxBet = tjkManager.getMaxBetCount(newAmount)
        if (tjkManager.getBetCount() > maxBet)
            tjkManager.setBetCount(maxBet)
    }

    /**
     * With resetRuns, the runs are stored first. A cache that fits the current race, bet type and
     * groups then stores them again with the false flag. A cache that does not fit adds nothing.
     * With no cache they are stored with the default call, so resetRuns with no cache stores
     * twice.
     */
    fun updateSelectedRuns(runs: List<RunDto>?, resetRuns: Boolean) {
        if (resetRuns) {
            tjkManager.setRuns(runs)
        }

        val runNoIds = buildRunNoIdsList()
        val bulletinCache = tjkManager.getBulletinCache()

        if (bulletinCache != null) {
            if (tjkManager.getRace()?.id == bulletinCache.raceId &&
                tjkManager.getRunBet()?.betTypeId == bulletinCache.betTypeId && bulletinCache.runNoIds in runNoIds
            ) {
                tjkManager.setRuns(runs, false)
            }
        } else {
            tjkManager.setRuns(runs)
        }
    }

    /**
     * A null run bet keeps the current one, but the bet count is reset in both cases.
     */
    fun selectBetType(runBet: RunBetDto?) {
        runBet?.run { tjkManager.setRunBet(this) }
        tjkManager.resetBetCount()
    }

    /**
     * The cache records the current race id and bet type id with the group text, so later checks
     * can tell whether it still applies.
     */
    fun cacheRunNoIds(text: String) {
        tjkManager.setBulletinCache(
            BulletinCache(
                tjkManager.getRace()?.id.orDefault(),
                tjkManager.getRunBet()?.betTypeId.orDefault(),
                text
            )
        )
    }

    /**
     * A different race replaces the stored one outright, dropping its picks.
     */
    fun updateRace(race: RaceByIdDto?) {
        if (tjkManager.getRace()?.id != race?.id) {
            tjkManager.setRace(race)
        } else {
            // For the same race, both run lists are sorted by no and paired by index, so a run is
            // matched by position rather than looked up.
            val sortedOldRuns = tjkManager.getRace()?.runs?.sortedBy { it.no }
            val sortedRuns = race?.runs?.sortedBy { it.no }
            sortedRuns?.forEachIndexed { i, run ->
                val oldRun = sortedOldRuns?.getOrNull(i)
                // A pair whose id or no differ is skipped, so shifted or new runs start without
                // carried-over flags.
                if (oldRun == null || oldRun.id != run.id || oldRun.no != run.no) return@forEachIndexed
                run.isHorseTab = oldRun.isHorseTab
                run.isSelectedSystem = oldRun.isSelectedSystem
                // sortedBy returns a new list of the same horse objects, so writing to them
                // changes the horses inside race.
                run.horses?.sortedBy { h -> h.no }?.forEachIndexed { j, horse ->
                    val oldHorse = oldRun.horses?.sortedBy { h -> h.no }?.getOrNull(j)
                    if (oldHorse == null || oldHorse.id != horse.id || oldHorse.no != horse.no) return@forEachIndexed
                    horse.isSelected = oldHorse.isSelected
                    horse.isAddedForAddHorse = oldHorse.isAddedForAddHorse
                    horse.horsePosition = oldHorse.horsePosition
                    // Run after the fields above are copied, so the order number is derived from
                    // the restored selection.
                    horse.updateSelectOrderNo()
                }
            }
            tjkManager.setRace(race)
        }

        // Re-saves the existing group text under the race and bet type that are current now. With
        // no cache, the group text falls back through orDefault.
        val bulletinCache = tjkManager.getBulletinCache()
        cacheRunNoIds(bulletinCache?.runNoIds.orDefault())
    }

    /**
     * Returns whether the tutorial was already shown and marks it shown. The first call for a type
     * returns false and every later call returns true. For type 5 the key is
     * SHOW_TJK_GAME_TYPE_TUTORIAL_5.
     */
    fun consumeTutorialFlag(gameType: BetType): Boolean {
        val tutorialKey = "SHOW_TJK_GAME_TYPE_TUTORIAL_{gameType}"
            .replace("{gameType}", gameType.type.toString())
        val alreadyShown = preferencesHelper.getBoolean(tutorialKey, false)
        if (!alreadyShown) preferencesHelper.setBoolean(tutorialKey, true)
        return alreadyShown
    }

    /**
     * Uses the raceId field from setRaceId, not a parameter. The error handler and the catch both
     * turn failures into an error state.
     */
    fun loadCoupon() {
        viewModelScope.launch(ErrorHandlers.create {
            _couponState.value = DataState.error(ErrorMapper.toServiceError(it))
        }) {
            try {
                tjkRepository.getRunBetsByRaceId(raceId).collect { _couponState.value = it }
            } catch (e: Exception) {
                _couponState.value = DataState.error(ErrorMapper.toServiceError(e))
            }
        }
    }

    /**
     * Each call starts a new collector; earlier ones are not cancelled.
     */
    fun loadRun(id: Int) {
        viewModelScope.launch(ErrorHandlers.create {
            _runState.value = DataState.error(ErrorMapper.toServiceError(it))
        }) {
            try {
                tjkRepository.getRun(id).collect { _runState.value = it }
            } catch (e: Exception) {
                _runState.value = DataState.error(ErrorMapper.toServiceError(e))
            }
        }
    }

    /**
     * A different race, or no race yet, clears the slip, its bet type and the cache before
     * anything loads.
     */
    fun loadRace(id: Int) {
        val tjkRace = tjkManager.getRace()
        val raceId = tjkRace?.id
        if (tjkRace == null || raceId == null || raceId != id) {
            tjkManager.clear()
            tjkManager.setRunBet(null)
            tjkManager.setBulletinCache(null)
        }

        viewModelScope.launch(ErrorHandlers.create {
            _raceState.value = DataState.error(ErrorMapper.toServiceError(it))
        }) {
            try {
                tjkRepository.getRace(id).collect {
                    _raceState.value = it
                    // Each emission with data lets the manager keep or drop cached state for the
                    // selected bet type index.
                    it.data?.let { tjkManager.retainCacheForBetTypes(selectedIndex, it) }
                }
            } catch (e: Exception) {
                _raceState.value = DataState.error(ErrorMapper.toServiceError(e))
            }
        }
    }

    // ---- The bulletin screen (BookActivity) under the names it calls ----

    private var raceId = 0
    /**
     * Last cost passed to setTicketCost; it stays 0 until then, which keeps canPlay false.
     */
    private var ticketCost = 0.0
    /**
     * These holders are private and reached only through the getters below.
     */
    private val racesState = MutableLiveData<DataState<List<RaceDto>?>>()
    private val runBetsState = MutableLiveData<DataState<List<RunBetDto>?>>()
    private val raceDetailState = MutableLiveData<DataState<RaceByIdDto?>>()

    /** The slip the screen builds: the shared jalvedor. */
    fun getBulletin(): JalvedorManager = tjkManager

    fun getPreferences(): PreferencesHelper = preferencesHelper

    fun getBalance(): LiveData<String> = balanceState

    /**
     * Each call starts another balance collector.
     */
    fun loadBalance() = observeBalance()

    fun getRaces(): LiveData<DataState<List<RaceDto>?>> = racesState

    fun getRunBets(): LiveData<DataState<List<RunBetDto>?>> = runBetsState

    fun getRaceDetail(): LiveData<DataState<RaceByIdDto?>> = raceDetailState

    fun getRaceId(): Int = raceId

    /**
     * Read by loadCoupon.
     */
    fun setRaceId(id: Int) {
        raceId = id
    }

    fun getSortType(): Int = sortType

    fun setSortType(type: Int) {
        sortType = type
    }

    /**
     * No catch here, so failures reach only the error handler.
     */
    fun loadRaces() {
        viewModelScope.launch(ErrorHandlers.create { racesState.value = DataState.error(ErrorMapper.toServiceError(it)) }) {
            tjkRepository.racesFlow().collect { racesState.value = it }
        }
    }

    /**
     * Writes runBetsState, while loadCoupon writes couponState from the same repository call.
     */
    fun loadRunBets(raceId: Int) {
        viewModelScope.launch(ErrorHandlers.create { runBetsState.value = DataState.error(ErrorMapper.toServiceError(it)) }) {
            tjkRepository.getRunBetsByRaceId(raceId).collect { runBetsState.value = it }
        }
    }

    /** The race with its runs; another race than the slip's clears the slip's picks first (the bet type, just chosen from this race's run bets, stays). */
    fun loadRaceDetail(id: Int) {
        // Unlike loadRace, the run bet is not cleared here.
        if (tjkManager.getRace()?.id != id) {
            tjkManager.clear()
            tjkManager.setBulletinCache(null)
        }
        viewModelScope.launch(ErrorHandlers.create { raceDetailState.value = DataState.error(ErrorMapper.toServiceError(it)) }) {
            tjkRepository.getRaceDetail(id).collect {
                raceDetailState.value = it
                // Only the runs of each emission go to retainCacheForBetTypes.
                it.data?.runs?.let { runs -> tjkManager.retainCacheForBetTypes(selectedIndex, runs) }
            }
        }
    }

    fun setRace(race: RaceByIdDto?) = updateRace(race)

    fun setRunNoIds(runNoIds: String) = cacheRunNoIds(runNoIds)

    fun getDefaultRunNoIds(): String = resolveRunNoIds()

    fun getRunNoIdsList(): List<String> = buildRunNoIdsList()

    /** The legs of a run group; a comma bet plays on its first run only. */
    fun getRuns(runNoIds: String, isComma: Boolean): List<RunDto>? = filterRuns(runNoIds, isComma)

    /**
     * The flag is inverted: keepSelections true means the runs are not reset first.
     */
    fun setRuns(runs: List<RunDto>?, keepSelections: Boolean) = updateSelectedRuns(runs, !keepSelections)

    fun selectDefaultRunBet(runBets: List<RunBetDto>?) = selectDefaultRun(runBets)

    fun selectRunBet(runBet: RunBetDto?) = selectBetType(runBet)

    fun resetSelections() = clearTjkData()

    fun resetRunSelections() = clearBulletinCache()

    fun refreshBulletin() = refreshSelection()

    /**
     * Same call as refreshBulletin.
     */
    fun prepareHorses() = refreshSelection()

    fun setSystemSelected(runNo: Int, isSelected: Boolean) = setRunSelectedSystem(runNo, isSelected)

    fun getSelectedHorsesText(run: RunDto?): String = buildHorseNumbersText(run)

    fun getSelectedHorseCount(run: RunDto): Int = countSelectedHorses(run)

    fun areAllHorsesSelected(run: RunDto?): Boolean = isHorseSelectionComplete(run)

    fun getHorseList(run: RunDto?, hasGallop: Boolean = false): String = horsesToJson(run, hasGallop)

    fun getCommaHorses(): List<TjkHorseDto>? = getSelectOrderedHorses()

    fun getRunTabItems(runs: List<RunDto>?): List<TjkCouponButtonAdapterModel> = buildCouponButtons(runs)

    /**
     * Consumes the flag on each call, so a second call for a type returns true.
     */
    fun isGameTypeInfoShown(gameType: BetType): Boolean = consumeTutorialFlag(gameType)

    /** A picked horse keeps its pick time and goes to the cart analytics; a dropped one loses it. */
    fun toggleHorse(run: RunDto?, legNoSuffix: String, horse: TjkHorseDto) {
        // Runs whatever the new state is. The caller must already have flipped isSelected, since
        // this method only reads it.
        horse.updateSelectOrderNo()
        if (horse.isSelected) addToCart(run, legNoSuffix, horse)
    }

    /**
     * Same computation as the jalvedorCalculation property.
     */
    fun calculate(): JalvedorCalculation = tjkManager.calculateJalvedor(false, 1, true)

    fun calculateSystem(): JalvedorSystemCalculation = tjkManager.systemCalculation(tjkManager.getMinPrice3().toInt())

    /** The slip's cost at one misli; the misli is lowered to what the upper price allows at it (an empty slip caps nothing). */
    fun setTicketCost(cost: Double) {
        // Stored even when zero or negative; only a positive cost caps the bet count.
        ticketCost = cost
        if (cost > 0) limitSelection(cost)
    }

    /** Every leg has a horse or a system pick, and the slip costs something. */
    fun canPlay(): Boolean = tjkManager.getRuns().isNotEmpty() && isEveryRunSelected() && ticketCost > 0
}
