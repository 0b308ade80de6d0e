/*
 * Turns calls for horse racing, greyhound, football, article, subscription and token data into
 * HTTP requests and delivers each outcome to a ResultListener as Success, Empty or, for a
 * deletion, Loading. A public request method builds its URL with android.net.Uri, logs it, and
 * hands it to ApiRequester with two lambdas: a response handler that parses the body through the
 * shared Moshi instance, and an error handler that logs the VolleyError and reports Empty.
 * Per-request values such as the listener, an id or an adapter travel inside those lambdas rather
 * than in fields. Both lateinit fields must be assigned before the first request.
 */
package com.fensabex.app.service.fensaBex

import android.net.Uri
import com.android.volley.VolleyError
import com.google.gson.reflect.TypeToken
import com.newrelic.agent.android.NewRelic
import com.fensabex.app.model.ArticlesResult
import com.fensabex.app.model.AtrUrl
import com.fensabex.app.model.Competition
import com.fensabex.app.model.FastResult
import com.fensabex.app.model.Greyhound
import com.fensabex.app.model.GreyhoundFastResult
import com.fensabex.app.model.GreyhoundRaceDetails
import com.fensabex.app.model.Horse
import com.fensabex.app.model.JockeyProfile
import com.fensabex.app.model.Match
import com.fensabex.app.model.MatchEvents
import com.fensabex.app.model.MatchForm
import com.fensabex.app.model.Meeting
import com.fensabex.app.model.MostFollowedHorse
import com.fensabex.app.model.MyStableRaces
import com.fensabex.app.model.NonRunnersMeeting
import com.fensabex.app.model.RaceDetails
import com.fensabex.app.model.SportSection
import com.fensabex.app.model.TimeformStars
import com.fensabex.app.model.TokenInfo
import com.fensabex.app.model.TrainerProfile
import com.fensabex.app.model.User
import com.fensabex.app.model.UserSubscription
import com.fensabex.app.model.footballTable.LeagueTables
import com.fensabex.app.service.Logger
import com.fensabex.app.service.network.ApiRequester
import com.fensabex.app.service.fensaBex.Result2.Empty
import com.fensabex.app.service.fensaBex.Result2.Loading
import com.fensabex.app.service.fensaBex.Result2.Success
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.json.JSONArray
import org.json.JSONObject

/**
 * No method here writes to a field, so overlapping requests share nothing mutable inside this
 * class; each callback gets the listener, adapter or id it needs from the lambda that captured it
 * when the request was made.
 */
class FensaBexService {

    /**
     * Created once per service. It serves every response parse and every request body built from a
     * UserSubscription, so whatever adapters MoshiFactory installs apply to all of them alike.
     */
    private val moshi = MoshiFactory().createMoshi()
    /**
     * Must be assigned before any request method runs, because reading an unset lateinit property
     * throws UninitializedPropertyAccessException. In each request method logger is read before
     * this field, so an unset logger fails first.
     */
    lateinit var networkCommunication: ApiRequester
    /**
     * Read on every request for the debug line and on each failure path for the error line.
     * Successful parses log nothing, and neither does the delete success handler.
     */
    lateinit var logger: Logger

    companion object {
        /**
         * Passed as the first argument of each log call, so all output from this class can be
         * filtered under one tag.
         */
        private const val TAG = "FensaBexService"
    }

    /**
     * Fetches an AtrUrl for one event. It is one of four requests that go out with credentials:
     * the idToken and username are handed to ApiRequester unchanged, and only this one uses
     * getJsonWithAuth.
     */
    fun requestAtrUrl(eventId: String, idToken: String, username: String, listener: ResultListener<AtrUrl>) {
        // appendQueryParameter percent-encodes eventId, so an id containing a space or an
        // ampersand cannot split into extra parameters. A value of "a b" goes out as
        // eventId=a%20b.
        val builder = Uri.parse("https://www.racing-news.example/api/horse-racing/atr-url").buildUpon().appendQueryParameter("eventId", eventId).build()
        val url = builder.toString()
        // Only the URL is logged. The token and username never reach the logger here.
        logger.logDebug(TAG, "Requesting ATR URLs from $builder")
        networkCommunication.getJsonWithAuth(url, idToken, username, { onAtrUrlResponse(listener, it) }, { onAtrUrlError(listener, it) })
    }

    /**
     * The query carries limit=1 and an ascending RACE_TIME sort. Whatever array comes back,
     * onNextRaceResponse keeps only its first element, so the listener sees a single RaceDetails
     * or Empty.
     */
    fun requestNextRace(listener: ResultListener<RaceDetails>) {
        // The query string is written out in full, and Uri.parse keeps it exactly as given.
        // Nothing is re-encoded, so toString returns the same text.
        val builder = Uri.parse("https://www.racing-news.example/api/horse-racing/race?&limit=1&sort_direction=ASC&sort_field=RACE_TIME")
        val url = builder.toString()
        logger.logDebug(TAG, "Requesting next race from $builder")
        networkCommunication.getJsonArray(url, { onNextRaceResponse(listener, it) }, { onNextRaceError(listener, it) })
    }

    /**
     * Requests meetings flagged with earlyEntry=true and passes the whole list on. An empty array
     * becomes Success with an empty list, not Empty.
     */
    fun requestEarlyEntries(listener: ResultListener<List<Meeting>>) {
        // buildUpon keeps the trailing slash of the base path, so the request reads
        // .../meeting/?earlyEntry=true.
        val builder = Uri.parse("https://www.racing-news.example/api/horse-racing/meeting/").buildUpon().appendQueryParameter("earlyEntry", "true").build()
        val url = builder.toString()
        logger.logDebug(TAG, "Requesting early entries from $builder")
        networkCommunication.getJsonArray(url, { onEarlyEntriesResponse(listener, it) }, { onEarlyEntriesError(listener, it) })
    }


    /**
     * Fills the same TimeformStars model as requestTimeformStars, but from the next-off endpoint
     * and without an id. The listener type is nullable, yet only non-null values are wrapped in
     * Success.
     */
    fun requestNextUkRace(listener: ResultListener<TimeformStars?>) {
        // The comma in countryGroups stays literal because Uri.parse does not encode a string that
        // is already built. Contrast requestNonRunners, where appendQueryParameter does the
        // encoding.
        val builder = Uri.parse("https://www.racing-news.example/api/horse-racing/v2/racing/next-off?countryGroups=UK,IRE")
        val url = builder.toString()
        logger.logDebug(TAG, "Requesting next UK race from $builder")
        networkCommunication.getJsonObject(url, { onNextUkRaceResponse(listener, it) }, { onNextUkRaceError(listener, it) })
    }

    /**
     * allCountries=true sends no country filter at all. false sends countryGroups for UK and IRE,
     * with the comma already spelled as %2C.
     */
    fun requestFastResults(allCountries: Boolean, listener: ResultListener<List<FastResult>>) {
        // Both branches are fixed strings, so Uri.parse keeps %2C exactly. These are the same
        // bytes appendQueryParameter produces from "UK,IRE" in requestNonRunners.
        val builder = if (allCountries) Uri.parse("https://www.racing-news.example/api/horse-racing/v2/fast-results") else Uri.parse("https://www.racing-news.example/api/horse-racing/v2/fast-results?countryGroups=UK%2CIRE")
        val url = builder.toString()
        logger.logDebug(TAG, "Requesting fast result from $builder")
        networkCommunication.getJsonArray(url, { onFastResultsResponse(listener, it) }, { onFastResultsError(listener, it) })
    }

    /**
     * date is sent as given, with no format check. requestNonRunnersByDate is the path that
     * guarantees the yyyy-MM-dd shape.
     */
    fun requestNonRunners(date: String, listener: ResultListener<List<NonRunnersMeeting>>) {
        // appendQueryParameter encodes both values, so countryGroups=UK,IRE goes out as
        // countryGroups=UK%2CIRE. A date string containing a space or a plus sign would be escaped
        // too, not sent raw.
        val builder = Uri.parse("https://www.racing-news.example/api/horse-racing/nonrunner").buildUpon()
                .appendQueryParameter("meetingDate", date)
                .appendQueryParameter("countryGroups", "UK,IRE")
                .build()
        val url = builder.toString()
        logger.logDebug(TAG, "Requesting non-runners from $builder")
        networkCommunication.getJsonArray(url, { onNonRunnersResponse(listener, it) }, { onNonRunnersError(listener, it) })
    }

    /**
     * Loads the football competition list. The response array is parsed as a whole into
     * List<Competition>.
     */
    fun requestCompetitions(listener: ResultListener<List<Competition>>) {
        // buildUpon().build() with no changes produces a URI equal to the one parsed, so the URL
        // text is the literal unchanged.
        val builder = Uri.parse("https://www.racing-news.example/api/football/competition").buildUpon().build()
        val url = builder.toString()
        logger.logDebug(TAG, "Requesting football competitions from $builder")
        networkCommunication.getJsonArray(url, { onCompetitionsResponse(listener, it) }, { onCompetitionsError(listener, it) })
    }

    /**
     * Formats with yyyy-MM-dd, which zero-pads month and day to two digits each, so month 3 and
     * day 5 appear as 03-05. The listener goes straight through to requestNonRunners, so results
     * arrive via onNonRunnersResponse just as for the string form.
     */
    fun requestNonRunnersByDate(date: LocalDate, listener: ResultListener<List<NonRunnersMeeting>>) {
        val dateString = date.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        requestNonRunners(dateString, listener)
    }

    /**
     * Fetches one football match by id. The id becomes the last path segment, so 42 yields
     * .../football/match_detail/42. A negative id keeps its minus sign, since a hyphen is not
     * escaped.
     */
    fun requestMatchDetails(id: Int, listener: ResultListener<Match?>) {
        val builder = Uri.parse("https://www.racing-news.example/api/football/match_detail").buildUpon().appendPath(id.toString()).build()
        val url = builder.toString()
        logger.logDebug(TAG, "Requesting football match details $id from $builder")
        networkCommunication.getJsonObject(url, { onMatchDetailsResponse(listener, it) }, { onMatchDetailsError(listener, it) })
    }

    /**
     * Fetches full details of one horse race, asking for videos with includeVideos=true. The id is
     * also passed to the error handler so a failed request is logged with it.
     */
    fun requestRaceDetails(id: Int, listener: ResultListener<RaceDetails?>) {
        // appendPath adds no extra slash when the base already ends in one, so id 42 gives
        // .../race/42?includeVideos=true rather than .../race//42.
        val builder = Uri.parse("https://www.racing-news.example/api/horse-racing/race/").buildUpon().appendPath(id.toString()).appendQueryParameter("includeVideos", "true").build()
        val url = builder.toString()
        logger.logDebug(TAG, "Requesting race with id from $builder")
        networkCommunication.getJsonObject(url, { onRaceDetailsResponse(listener, it) }, { onRaceDetailsError(id, listener, it) })
    }

    /**
     * include_all_types carries Boolean.toString, so the server sees the literal text true or
     * false. Here the match id goes in the query, unlike requestMatchDetails, where it is a path
     * segment.
     */
    fun requestMatchEvents(id: Int, includeAllTypes: Boolean, listener: ResultListener<MatchEvents?>) {
        val builder = Uri.parse("https://www.racing-news.example/api/football/match_events").buildUpon()
                .appendQueryParameter("match_id", id.toString())
                .appendQueryParameter("include_all_types", includeAllTypes.toString())
                .build()
        val url = builder.toString()
        logger.logDebug(TAG, "Requesting football match events $id from $builder")
        networkCommunication.getJsonObject(url, { onMatchEventsResponse(listener, it) }, { onMatchEventsError(listener, it) })
    }

    /**
     * date becomes a single path segment after racecards/. appendPath encodes any slash inside it
     * as %2F instead of starting a new path level, so a date written with slashes would not become
     * nested segments.
     */
    fun requestFullResults(date: String, listener: ResultListener<List<Meeting>>) {
        val builder = Uri.parse("https://www.racing-news.example/api/horse-racing/v2/racing/racecards/").buildUpon().appendPath(date).build()
        val url = builder.toString()
        logger.logDebug(TAG, "Requesting full results from $builder")
        networkCommunication.getJsonArray(url, { onFullResultsResponse(listener, it) }, { onFullResultsError(listener, it) })
    }

    /**
     * Same yyyy-MM-dd conversion as requestNonRunnersByDate; the string form then does the rest,
     * including the handler choice.
     */
    fun requestFullResultsByDate(date: LocalDate, listener: ResultListener<List<Meeting>>) {
        val dateString = date.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        requestFullResults(dateString, listener)
    }

    /**
     * Match form is keyed by match_id in the query, the same parameter name requestMatchEvents
     * uses for its id.
     */
    fun requestMatchForm(id: Int, listener: ResultListener<MatchForm?>) {
        val builder = Uri.parse("https://www.racing-news.example/api/football/form").buildUpon()
                .appendQueryParameter("match_id", id.toString())
                .build()
        val url = builder.toString()
        logger.logDebug(TAG, "Requesting football match form $id from $builder")
        networkCommunication.getJsonObject(url, { onMatchFormResponse(listener, it) }, { onMatchFormError(listener, it) })
    }

    /**
     * Calls the v2 racing race endpoint with the id as a path segment, a different route from
     * requestRaceDetails for the same kind of id, and parses the reply into TimeformStars. The id
     * is captured for the error log.
     */
    fun requestTimeformStars(id: Int, listener: ResultListener<TimeformStars?>) {
        val builder = Uri.parse("https://www.racing-news.example/api/horse-racing/v2/racing/race/").buildUpon().appendPath(id.toString()).build()
        val url = builder.toString()
        logger.logDebug(TAG, "Requesting timeform stars with id from $builder")
        networkCommunication.getJsonObject(url, { onTimeformStarsResponse(listener, it) }, { onTimeformStarsError(id, listener, it) })
    }

    /**
     * date goes into match_date without validation. requestFootballResultsByDate supplies it in
     * yyyy-MM-dd form.
     */
    fun requestFootballResults(date: String, listener: ResultListener<List<Match>>) {
        val builder = Uri.parse("https://www.racing-news.example/api/football/match_day").buildUpon()
                .appendQueryParameter("match_date", date)
                .build()
        val url = builder.toString()
        logger.logDebug(TAG, "Requesting football results from $builder")
        networkCommunication.getJsonArray(url, { onFootballMatchesResponse(listener, it) }, { onFootballMatchesError(listener, it) })
    }

    /**
     * Calls format on the formatter rather than on the date. For a LocalDate this yields the same
     * text as the other ByDate helpers.
     */
    fun requestFootballResultsByDate(date: LocalDate, listener: ResultListener<List<Match>>) {
        val dateString = DateTimeFormatter.ofPattern("yyyy-MM-dd").format(date)
        requestFootballResults(dateString, listener)
    }

    /**
     * The trainer id is a path segment after trainer/. The trailing slash in the base is not
     * doubled, so id 9 gives .../trainer/9.
     */
    fun requestTrainer(id: Int, listener: ResultListener<TrainerProfile?>) {
        val builder = Uri.parse("https://www.racing-news.example/api/horse-racing/trainer/").buildUpon().appendPath(id.toString()).build()
        val url = builder.toString()
        logger.logDebug(TAG, "Requesting trainer from $builder")
        networkCommunication.getJsonObject(url, { onTrainerResponse(listener, it) }, { onTrainerError(listener, it) })
    }

    /**
     * The competition id is sent as a query value named competition. The reply is a single JSON
     * object parsed into LeagueTables, not an array.
     */
    fun requestLeagueTable(id: Int, listener: ResultListener<LeagueTables?>) {
        val builder = Uri.parse("https://www.racing-news.example/api/football/league-tables").buildUpon()
                .appendQueryParameter("competition", id.toString())
                .build()
        val url = builder.toString()
        logger.logDebug(TAG, "Requesting football league table from $builder")
        networkCommunication.getJsonObject(url, { onLeagueTableResponse(listener, it) }, { onLeagueTableError(listener, it) })
    }

    /**
     * Posts the caller's UserSubscription as the request body and expects a MyStableRaces object
     * back. Unlike the subscription calls, it goes through postJson and sends no token.
     */
    fun requestMyStableNextEntries(userSubscription: UserSubscription, listener: ResultListener<MyStableRaces?>) {
        val builder = Uri.parse("https://www.racing-news.example/api/horse-racing/mystableEntry")
        val adapter = moshi.adapter(UserSubscription::class.java)
        // Moshi writes the subscription to JSON text, and JSONObject parses that text again,
        // because postJson takes an org.json object rather than a string.
        val body = JSONObject(adapter.toJson(userSubscription))
        val url = builder.toString()
        logger.logDebug(TAG, "My Stable next entries $builder")
        networkCommunication.postJson(url, body, { onMyStableNextEntriesResponse(listener, it) }, { onMyStableNextEntriesError(listener, it) })
    }

    /**
     * Fetches one greyhound with the id as a path segment. The same id is captured for the error
     * log message.
     */
    fun requestGreyhound(id: Int, listener: ResultListener<Greyhound?>) {
        val builder = Uri.parse("https://www.racing-news.example/api/greyhound-racing/greyhound").buildUpon().appendPath(id.toString()).build()
        val url = builder.toString()
        logger.logDebug(TAG, "Requesting greyhound $id from $builder")
        networkCommunication.getJsonObject(url, { onGreyhoundResponse(listener, it) }, { onGreyhoundError(id, listener, it) })
    }

    /**
     * Builds its body exactly as requestMyStableNextEntries does. Only the endpoint and the
     * handler pair differ, and both handlers parse into MyStableRaces.
     */
    fun requestMyStableResults(userSubscription: UserSubscription, listener: ResultListener<MyStableRaces?>) {
        val builder = Uri.parse("https://www.racing-news.example/api/horse-racing/mystableResult")
        val adapter = moshi.adapter(UserSubscription::class.java)
        val body = JSONObject(adapter.toJson(userSubscription))
        val url = builder.toString()
        logger.logDebug(TAG, "My Stable results $builder")
        networkCommunication.postJson(url, body, { onMyStableResultsResponse(listener, it) }, { onMyStableResultsError(listener, it) })
    }

    /**
     * Takes no arguments. The whole returned array is parsed into List<GreyhoundFastResult>.
     */
    fun requestGreyhoundFastResults(listener: ResultListener<List<GreyhoundFastResult>>) {
        val builder = Uri.parse("https://www.racing-news.example/api/greyhound-racing/fast-result/")
        val url = builder.toString()
        logger.logDebug(TAG, "Requesting greyhound fast result from $builder")
        networkCommunication.getJsonArray(url, { onGreyhoundFastResultsResponse(listener, it) }, { onGreyhoundFastResultsError(listener, it) })
    }

    /**
     * Searches by name and returns a list that may be empty. searchQuery is percent-encoded, and
     * an empty searchQuery still sends name= with no value rather than omitting the parameter.
     */
    fun searchHorses(searchQuery: String, listener: ResultListener<List<Horse>?>) {
        val builder = Uri.parse("https://www.racing-news.example/api/horse-racing/horse/").buildUpon().appendQueryParameter("name", searchQuery).build()
        val url = builder.toString()
        logger.logDebug(TAG, "Requesting horse from $builder")
        networkCommunication.getJsonArray(url, { onHorseSearchResponse(listener, it) }, { onHorseSearchError(listener, it) })
    }

    /**
     * Loads a greyhound race by id and parses it into GreyhoundRaceDetails. The base path has no
     * trailing slash, so appendPath inserts one, and id 7 gives .../greyhound-racing/race/7.
     */
    fun requestGreyhoundRace(id: Int, listener: ResultListener<GreyhoundRaceDetails?>) {
        val builder = Uri.parse("https://www.racing-news.example/api/greyhound-racing/race").buildUpon().appendPath(id.toString()).build()
        val url = builder.toString()
        logger.logDebug(TAG, "Requesting race with id from $builder")
        networkCommunication.getJsonObject(url, { onGreyhoundRaceResponse(listener, it) }, { onGreyhoundRaceError(id, listener, it) })
    }

    /**
     * Looks up a user's subscription by posting a search body whose user is built from userId and
     * email. The reply is parsed with the same adapter that wrote the request.
     */
    fun searchSubscriptions(idToken: String, userId: String, email: String, listener: ResultListener<UserSubscription?>) {
        val builder = Uri.parse("https://www.racing-news.example/api/user/subscription/search")
        val user = User.create(userId, email)
        // The search always names exactly one product, HORSE, regardless of the caller's
        // arguments.
        val subscriptionProducts = listOf("HORSE")
        // The third constructor argument is null, so the search body is built from the user and
        // the product list alone.
        val userSubscription = UserSubscription(user, subscriptionProducts, null)
        // This adapter is handed on to onSearchSubscriptionsResponse, so request and reply go
        // through one JsonAdapter<UserSubscription> instead of a second lookup.
        val adapter = moshi.adapter(UserSubscription::class.java)
        val body = JSONObject(adapter.toJson(userSubscription))
        val url = builder.toString()
        logger.logDebug(TAG, "Search subscriptions $builder")
        // The idToken goes to ApiRequester alongside the body; it is not logged.
        networkCommunication.postJsonWithAuth(url, body, idToken, { onSearchSubscriptionsResponse(adapter, listener, it) }, { onSearchSubscriptionsError(listener, it) })
    }

    /**
     * from and to are Long values written with Long.toString, so from=100 and to=200 produce
     * ?from=100&to=200. Both are sent as given.
     */
    fun requestGreyhoundRacecards(from: Long, to: Long, listener: ResultListener<List<Meeting>>) {
        val builder = Uri.parse("https://www.racing-news.example/api/greyhound-racing/meeting").buildUpon()
                .appendQueryParameter("from", from.toString())
                .appendQueryParameter("to", to.toString())
                .build()
        val url = builder.toString()
        logger.logDebug(TAG, "Requesting greyhound racecards from $builder")
        networkCommunication.getJsonArray(url, { onGreyhoundRacecardsResponse(listener, it) }, { onGreyhoundRacecardsError(listener, it) })
    }

    /**
     * Posts a form-encoded body instead of JSON and receives the reply as a raw string, which
     * onTokenInfoResponse parses directly.
     */
    fun requestTokenInfo(token: String, tokenTypeHint: String?, listener: ResultListener<TokenInfo?>) {
        val builder = Uri.parse("https://auth.identity-provider.example/openid/v1/token_info")
        // A list of pairs, rather than a map, keeps the fields in the order they are added: token,
        // client_id, then token_type_hint when present.
        val body = ArrayList<Pair<String, String>>()
        body.add(Pair("token", token))
        body.add(Pair("client_id", "CLIENT_ID_PLACEHOLDER"))
        // With a null tokenTypeHint the field is left out entirely instead of being sent empty, so
        // the body holds two pairs rather than three.
        tokenTypeHint?.let { body.add(Pair("token_type_hint", tokenTypeHint)) }
        val url = builder.toString()
        logger.logDebug(TAG, "Requesting token info from $builder")
        // The token travels only in the form body; the debug line shows just the endpoint.
        networkCommunication.postFormEncoded(url, body, { onTokenInfoResponse(listener, it) }, { onTokenInfoError(listener, it) })
    }

    /**
     * Posts the subscription with the idToken, and passes the adapter on so the subscription
     * returned in the reply is read back with the same JsonAdapter.
     */
    fun addSubscription(userSubscription: UserSubscription, idToken: String, listener: ResultListener<UserSubscription?>) {
        val builder = Uri.parse("https://www.racing-news.example/api/user/subscription")
        val adapter = moshi.adapter(UserSubscription::class.java)
        val body = JSONObject(adapter.toJson(userSubscription))
        val url = builder.toString()
        logger.logDebug(TAG, "Adding user subscription from $builder")
        networkCommunication.postJsonWithAuth(url, body, idToken, { onAddSubscriptionResponse(adapter, listener, it) }, { onAddSubscriptionError(listener, it) })
    }

    /**
     * Shares the horse/ base with searchHorses but puts the id in the path. So id 42 gives
     * .../horse/42, while a search gives .../horse/?name=....
     */
    fun requestHorse(id: Int, listener: ResultListener<Horse?>) {
        val builder = Uri.parse("https://www.racing-news.example/api/horse-racing/horse/").buildUpon().appendPath(id.toString()).build()
        val url = builder.toString()
        logger.logDebug(TAG, "Requesting horse from $builder")
        networkCommunication.getJsonObject(url, { onHorseResponse(listener, it) }, { onHorseError(listener, it) })
    }

    /**
     * Removes a subscription by id through getStringWithAuth, whose reply is handled as text.
     * onDeleteSubscriptionResponse never parses that text.
     */
    fun deleteSubscription(id: Int, idToken: String, listener: ResultListener<Any>) {
        val builder = Uri.parse("https://www.racing-news.example/api/user/subscription").buildUpon().appendPath(id.toString()).build()
        val url = builder.toString()
        logger.logDebug(TAG, "Delete subscription $builder")
        networkCommunication.getStringWithAuth(url, idToken, { onDeleteSubscriptionResponse(listener, it) }, { onDeleteSubscriptionError(listener, it) })
    }

    /**
     * The jockey id is a path segment after jockey/, and the reply is parsed into JockeyProfile.
     */
    fun requestJockey(id: Int, listener: ResultListener<JockeyProfile?>) {
        val builder = Uri.parse("https://www.racing-news.example/api/horse-racing/jockey/").buildUpon().appendPath(id.toString()).build()
        val url = builder.toString()
        logger.logDebug(TAG, "Requesting jockey from $builder")
        networkCommunication.getJsonObject(url, { onJockeyResponse(listener, it) }, { onJockeyError(listener, it) })
    }

    /**
     * LocalDate.toString gives ISO-8601 yyyy-MM-dd for four-digit years, so these dates match the
     * ByDate helpers without a formatter. Country groups are fixed to UK and IRE and are encoded
     * as UK%2CIRE.
     */
    fun requestAbcGuide(from: LocalDate, to: LocalDate, listener: ResultListener<List<RaceDetails>>) {
        val builder = Uri.parse("https://www.racing-news.example/api/horse-racing/abcguide").buildUpon()
                .appendQueryParameter("fromDate", from.toString())
                .appendQueryParameter("toDate", to.toString())
                .appendQueryParameter("countryGroups", "UK,IRE")
                .build()
        val url = builder.toString()
        logger.logDebug(TAG, "Requesting ABC guide from $builder")
        networkCommunication.getJsonArray(url, { onAbcGuideResponse(listener, it) }, { onAbcGuideError(listener, it) })
    }

    /**
     * Looks a meeting up through one of its races: the id goes into raceId, the reply is an array,
     * and onMeetingResponse keeps only the first meeting in it.
     */
    fun requestMeeting(id: Int, listener: ResultListener<Meeting>) {
        val builder = Uri.parse("https://www.racing-news.example/api/horse-racing/meeting/").buildUpon().appendQueryParameter("raceId", id.toString()).build()
        val url = builder.toString()
        logger.logDebug(TAG, "Requesting meeting from $builder")
        networkCommunication.getJsonArray(url, { onMeetingResponse(listener, it) }, { onMeetingError(listener, it) })
    }

    /**
     * Pages through article summaries. limit and offset are forwarded untouched, so a caller using
     * pages of 20 reaches the third page with limit=20&offset=40. basketPath comes from the
     * SportSection passed in.
     */
    fun requestArticles(
            limit: Int,
            offset: Int,
            articleType: SportSection,
            listener: ResultListener<ArticlesResult?>
    ) {
        val builder = Uri.parse("https://www.racing-news.example/api/cms-news/article-summary").buildUpon()
                .appendQueryParameter("limit", limit.toString())
                .appendQueryParameter("offset", offset.toString())
                .appendQueryParameter("basketPath", articleType.path)
                .build()
        val url = builder.toString()
        // Logs url rather than builder, but both print the same text.
        logger.logDebug(TAG, "Requesting articles from $url")
        networkCommunication.getJsonObject(url, { onArticlesResponse(listener, it) }, { onArticlesError(listener, it) })
    }

    /**
     * Fetches the most-followed horses list. Its handler carries the shared description of how
     * responses are parsed.
     */
    fun requestMostFollowedHorses(listener: ResultListener<List<MostFollowedHorse>>) {
        val builder = Uri.parse("https://www.racing-news.example/api/horse-racing/horse/search/most-followed")
        val url = builder.toString()
        logger.logDebug(TAG, "Requesting most followed horses from $builder")
        networkCommunication.getJsonArray(url,
                { onMostFollowedHorsesResponse(listener, it) },
                { onMostFollowedHorsesError(listener, it) }
        )
    }

    /**
     * This is the common response pattern for every handler below. The org.json value is turned
     * back into text and re-parsed with Moshi. Gson's TypeToken is used only to obtain a
     * java.lang.reflect.Type that keeps the List element type, which a plain class literal would
     * erase. A null result and a caught JsonDataException both end in Empty, so callers cannot
     * tell a bad payload from a missing one. Any other exception thrown while parsing escapes
     * without a listener call.
     */
    private fun onMostFollowedHorsesResponse(listener: ResultListener<List<MostFollowedHorse>>, response: JSONArray) {
        // A JSONArray serialises to bracketed text, so an empty reply parses to an empty list and
        // reaches the listener as Success, not Empty.
        val type = object : TypeToken<List<MostFollowedHorse>>() {}.type
        val adapter = moshi.adapter<List<MostFollowedHorse>>(type)
        try {
            val horses = adapter.fromJson(response.toString())
            horses?.let {
                listener.onResult(Success(horses))
            } ?: run {
                logger.logError(TAG, "Most followed horses data was null")
                listener.onResult(Empty())
            }
        } catch (error: JsonDataException) {
            logger.logError(TAG, "Failed to parse most followed horses data", error)
            listener.onResult(Empty())
            NewRelic.recordHandledException(error)
        }
    }

    /**
     * The VolleyError is only logged. Its status code or cause does not change the outcome, which
     * is Empty in every case.
     */
    private fun onMostFollowedHorsesError(listener: ResultListener<List<MostFollowedHorse>>, error: VolleyError) {
        logger.logError(TAG, "Network error retrieving most followed horses", error)
        listener.onResult(Empty())
    }

    /**
     * ArticlesResult takes no type arguments, so a class literal gives Moshi the full type and no
     * TypeToken is needed.
     */
    private fun onArticlesResponse(listener: ResultListener<ArticlesResult?>, response: JSONObject) {
        val adapter = moshi.adapter(ArticlesResult::class.java)
        try {
            val articles = adapter.fromJson(response.toString())
            articles?.let {
                listener.onResult(Success(articles))
            } ?: run {
                logger.logError(TAG, "Articles result was null")
                listener.onResult(Empty())
            }
        } catch (error: JsonDataException) {
            logger.logError(TAG, "Failed to parse articles result", error)
            listener.onResult(Empty())
            NewRelic.recordHandledException(error)
        }
    }

    /**
     * Here the listener is called before the error is logged, the reverse of the other error
     * handlers. If onResult throws, the log line is never written.
     */
    private fun onArticlesError(listener: ResultListener<ArticlesResult?>, error: VolleyError) {
        listener.onResult(Empty())
        logger.logError(TAG, "Network error retrieving articles", error)
    }

    /**
     * Reads the reply as a list of meetings even though the listener expects a single Meeting.
     */
    private fun onMeetingResponse(listener: ResultListener<Meeting>, response: JSONArray) {
        val type = object : TypeToken<List<Meeting>>() {}.type
        val adapter = moshi.adapter<List<Meeting>>(type)
        try {
            val meetings = adapter.fromJson(response.toString())
            // The == true test covers a null list and an empty one in one check. [] gives Empty,
            // and [m1, m2] gives Success(m1), with m2 dropped.
            if (meetings?.isNotEmpty() == true) {
                listener.onResult(Success(meetings.first()))
            } else {
                logger.logError(TAG, "Meeting was null")
                listener.onResult(Empty())
            }
        } catch (error: JsonDataException) {
            logger.logError(TAG, "Failed to parse meeting data", error)
            listener.onResult(Empty())
            NewRelic.recordHandledException(error)
        }
    }

    private fun onMeetingError(listener: ResultListener<Meeting>, error: VolleyError) {
        logger.logError(TAG, "Network error retrieving meeting", error)
        listener.onResult(Empty())
    }

    /**
     * Parses the ABC guide array into RaceDetails. An empty array becomes Success with an empty
     * list.
     */
    private fun onAbcGuideResponse(listener: ResultListener<List<RaceDetails>>, response: JSONArray) {
        val type = object : TypeToken<List<RaceDetails>>() {}.type
        val adapter = moshi.adapter<List<RaceDetails>>(type)
        try {
            val nextEntries = adapter.fromJson(response.toString())
            nextEntries?.let {
                listener.onResult(Success(nextEntries))
            } ?: run {
                logger.logError(TAG, "Next race data was null")
                listener.onResult(Empty())
            }
        } catch (error: JsonDataException) {
            logger.logError(TAG, "Failed to parse next race data", error)
            listener.onResult(Empty())
            NewRelic.recordHandledException(error)
        }
    }

    /**
     * Uses the same message text as onNextRaceError, so these two failures read alike in the log.
     */
    private fun onAbcGuideError(listener: ResultListener<List<RaceDetails>>, error: VolleyError) {
        logger.logError(TAG, "Network error retrieving next race", error)
        listener.onResult(Empty())
    }

    private fun onJockeyResponse(listener: ResultListener<JockeyProfile?>, response: JSONObject) {
        // For a class without type arguments, the token's type is just the JockeyProfile class, so
        // this adapter matches what a class literal would give.
        val type = object : TypeToken<JockeyProfile>() {}.type
        val adapter = moshi.adapter<JockeyProfile>(type)
        try {
            val jockeyProfile = adapter.fromJson(response.toString())
            jockeyProfile?.let {
                listener.onResult(Success(jockeyProfile))
            } ?: run {
                logger.logError(TAG, "Jockey profile was null")
                listener.onResult(Empty())
            }
        } catch (error: JsonDataException) {
            logger.logError(TAG, "Failed to parse jockey profile data", error)
            listener.onResult(Empty())
            NewRelic.recordHandledException(error)
        }
    }

    private fun onJockeyError(listener: ResultListener<JockeyProfile?>, error: VolleyError) {
        logger.logError(TAG, "Network error retrieving jockey profile", error)
        listener.onResult(Empty())
    }

    /**
     * A successful delete reaches the listener as Loading rather than Success. The response string
     * is not read, so any text the server returns is ignored.
     */
    private fun onDeleteSubscriptionResponse(listener: ResultListener<Any>, response: String) {
        listener.onResult(Loading())
    }

    /**
     * A failed delete is reported as Empty, so callers tell the two outcomes apart by Loading
     * versus Empty.
     */
    private fun onDeleteSubscriptionError(listener: ResultListener<Any>, error: VolleyError) {
        logger.logError(TAG, "Network error deleting my stable subscription", error)
        listener.onResult(Empty())
    }

    /**
     * Same parse path as the other single-object handlers. The TypeToken again resolves to the
     * plain Horse class.
     */
    private fun onHorseResponse(listener: ResultListener<Horse?>, response: JSONObject) {
        val type = object : TypeToken<Horse>() {}.type
        val adapter = moshi.adapter<Horse>(type)
        try {
            val horse = adapter.fromJson(response.toString())
            horse?.let {
                listener.onResult(Success(horse))
            } ?: run {
                logger.logError(TAG, "Horse was null")
                listener.onResult(Empty())
            }
        } catch (error: JsonDataException) {
            logger.logError(TAG, "Failed to parse horse data", error)
            listener.onResult(Empty())
            NewRelic.recordHandledException(error)
        }
    }

    private fun onHorseError(listener: ResultListener<Horse?>, error: VolleyError) {
        logger.logError(TAG, "Network error retrieving horse", error)
        listener.onResult(Empty())
    }

    /**
     * Uses the adapter that addSubscription built for the request body, so one JsonAdapter both
     * writes the new subscription and reads the reply.
     */
    private fun onAddSubscriptionResponse(adapter: JsonAdapter<UserSubscription>, listener: ResultListener<UserSubscription?>, response: JSONObject) {
        try {
            val userSubscription = adapter.fromJson(response.toString())
            userSubscription?.let {
                listener.onResult(Success(userSubscription))
            } ?: run {
                logger.logError(TAG, "Adding subscription data was null")
                listener.onResult(Empty())
            }
        } catch (error: JsonDataException) {
            logger.logError(TAG, "Unknown error adding subscription", error)
            // In the subscription, token and My Stable handlers, NewRelic hears of the exception
            // before the listener does. The catalogue handlers notify the listener first.
            NewRelic.recordHandledException(error)
            listener.onResult(Empty())
        }
    }

    private fun onAddSubscriptionError(listener: ResultListener<UserSubscription?>, error: VolleyError) {
        logger.logError(TAG, "Network error adding my stable subscription", error)
        listener.onResult(Empty())
    }

    /**
     * The response arrives as a String from postFormEncoded, so Moshi reads it directly, without
     * the JSONObject round trip the other handlers make.
     */
    private fun onTokenInfoResponse(listener: ResultListener<TokenInfo?>, response: String) {
        val adapter = moshi.adapter(TokenInfo::class.java)
        try {
            // A reply whose whole text is null comes back from fromJson as null and so takes the
            // Empty branch.
            val tokenInfo = adapter.fromJson(response)
            tokenInfo?.let {
                listener.onResult(Success(tokenInfo))
            } ?: run {
                logger.logError(TAG, "Token info was null")
                listener.onResult(Empty())
            }
        } catch (error: JsonDataException) {
            logger.logError(TAG, "Unknown error parsing token info", error)
            NewRelic.recordHandledException(error)
            listener.onResult(Empty())
        }
    }

    /**
     * Every VolleyError ends as Empty, so from the result alone a caller cannot tell a rejected
     * token from a connection fault.
     */
    private fun onTokenInfoError(listener: ResultListener<TokenInfo?>, error: VolleyError) {
        logger.logError(TAG, "Network error retrieving token info (token could be invalid)", error)
        listener.onResult(Empty())
    }

    /**
     * Greyhound meetings reuse the horse-racing Meeting model. The full list is passed on, empty
     * or not.
     */
    private fun onGreyhoundRacecardsResponse(listener: ResultListener<List<Meeting>>, response: JSONArray) {
        val type = object : TypeToken<List<Meeting>>() {}.type
        val adapter = moshi.adapter<List<Meeting>>(type)
        try {
            val result = adapter.fromJson(response.toString())
            result?.let {
                listener.onResult(Success(result))
            } ?: run {
                logger.logError(TAG, "Greyhound racecards list was null")
                listener.onResult(Empty())
            }
        } catch (error: JsonDataException) {
            logger.logError(TAG, "Failed to parse greyhound racecards data", error)
            listener.onResult(Empty())
            NewRelic.recordHandledException(error)
        }
    }

    private fun onGreyhoundRacecardsError(listener: ResultListener<List<Meeting>>, error: VolleyError) {
        logger.logError(TAG, "Network error retrieving greyhound racecards", error)
        listener.onResult(Empty())
    }

    /**
     * Receives the adapter built in searchSubscriptions. As in onAddSubscriptionResponse, NewRelic
     * is told before the listener.
     */
    private fun onSearchSubscriptionsResponse(adapter: JsonAdapter<UserSubscription>, listener: ResultListener<UserSubscription?>, response: JSONObject) {
        try {
            val result = adapter.fromJson(response.toString())
            result?.let {
                listener.onResult(Success(result))
            } ?: run {
                logger.logError(TAG, "Searching subscriptions data was null")
                listener.onResult(Empty())
            }
        } catch (error: JsonDataException) {
            logger.logError(TAG, "Unknown error searching subscriptions", error)
            NewRelic.recordHandledException(error)
            listener.onResult(Empty())
        }
    }

    private fun onSearchSubscriptionsError(listener: ResultListener<UserSubscription?>, error: VolleyError) {
        logger.logError(TAG, "Network error searching for my stable subscription", error)
        listener.onResult(Empty())
    }

    /**
     * Parses one greyhound race object with a class-literal adapter. A null parse becomes Empty.
     */
    private fun onGreyhoundRaceResponse(listener: ResultListener<GreyhoundRaceDetails?>, response: JSONObject) {
        val adapter = moshi.adapter(GreyhoundRaceDetails::class.java)
        try {
            val result = adapter.fromJson(response.toString())
            result?.let {
                listener.onResult(Success(result))
            } ?: run {
                logger.logError(TAG, "Full race data was null")
                listener.onResult(Empty())
            }
        } catch (error: JsonDataException) {
            logger.logError(TAG, "Failed to parse full race data", error)
            listener.onResult(Empty())
            NewRelic.recordHandledException(error)
        }
    }

    /**
     * The race id captured by requestGreyhoundRace is included in the error message.
     */
    private fun onGreyhoundRaceError(id: Int, listener: ResultListener<GreyhoundRaceDetails?>, error: VolleyError) {
        logger.logError(TAG, "Network error retrieving race $id", error)
        listener.onResult(Empty())
    }

    private fun onHorseSearchResponse(listener: ResultListener<List<Horse>?>, response: JSONArray) {
        val type = object : TypeToken<List<Horse>>() {}.type
        // The explicit JsonAdapter<List<Horse>> annotation lets Kotlin infer the type argument of
        // moshi.adapter. It is equivalent to the adapter<...>(type) form used elsewhere.
        val adapter: JsonAdapter<List<Horse>> = moshi.adapter(type)
        try {
            val result = adapter.fromJson(response.toString())
            result?.let {
                listener.onResult(Success(result))
            } ?: run {
                logger.logError(TAG, "Horse search was null")
                listener.onResult(Empty())
            }
        } catch (error: JsonDataException) {
            logger.logError(TAG, "Failed to parse horse search data", error)
            listener.onResult(Empty())
            NewRelic.recordHandledException(error)
        }
    }

    private fun onHorseSearchError(listener: ResultListener<List<Horse>?>, error: VolleyError) {
        logger.logError(TAG, "Network error retrieving horse search", error)
        listener.onResult(Empty())
    }

    /**
     * Parses greyhound fast results as a list. An empty array reaches the listener as Success with
     * no elements.
     */
    private fun onGreyhoundFastResultsResponse(listener: ResultListener<List<GreyhoundFastResult>>, response: JSONArray) {
        val type = object : TypeToken<List<GreyhoundFastResult>>() {}.type
        val adapter = moshi.adapter<List<GreyhoundFastResult>>(type)
        try {
            val result = adapter.fromJson(response.toString())
            result?.let {
                listener.onResult(Success(result))
            } ?: run {
                logger.logError(TAG, "Greyhound fast results list was null")
                listener.onResult(Empty())
            }
        } catch (error: JsonDataException) {
            logger.logError(TAG, "Failed to parse greyhound fast results data", error)
            listener.onResult(Empty())
            NewRelic.recordHandledException(error)
        }
    }

    private fun onGreyhoundFastResultsError(listener: ResultListener<List<GreyhoundFastResult>>, error: VolleyError) {
        logger.logError(TAG, "Network error retrieving greyhound fast results", error)
        listener.onResult(Empty())
    }

    /**
     * Greyhound takes no type arguments, so the class literal alone is enough for Moshi.
     */
    private fun onGreyhoundResponse(listener: ResultListener<Greyhound?>, response: JSONObject) {
        val adapter = moshi.adapter(Greyhound::class.java)
        try {
            val greyhound = adapter.fromJson(response.toString())
            greyhound?.let {
                listener.onResult(Success(greyhound))
            } ?: run {
                logger.logError(TAG, "Greyhound data was null")
                listener.onResult(Empty())
            }
        } catch (error: JsonDataException) {
            logger.logError(TAG, "Failed to parse greyhound data", error)
            listener.onResult(Empty())
            NewRelic.recordHandledException(error)
        }
    }

    /**
     * The id passed from requestGreyhound appears in the log message, so failures for different
     * dogs can be told apart.
     */
    private fun onGreyhoundError(id: Int, listener: ResultListener<Greyhound?>, error: VolleyError) {
        logger.logError(TAG, "Network error retrieving greyhound $id", error)
        listener.onResult(Empty())
    }

    /**
     * Parses the reply to requestMyStableResults. The same MyStableRaces model also serves the
     * next-entries request.
     */
    private fun onMyStableResultsResponse(listener: ResultListener<MyStableRaces?>, response: JSONObject) {
        val adapter = moshi.adapter(MyStableRaces::class.java)
        try {
            val myStableRaces = adapter.fromJson(response.toString())
            myStableRaces?.let {
                listener.onResult(Success(myStableRaces))
            } ?: run {
                logger.logError(TAG, "My stable results data was null")
                listener.onResult(Empty())
            }
        } catch (error: JsonDataException) {
            logger.logError(TAG, "Unknown error getting my stable results", error)
            NewRelic.recordHandledException(error)
            listener.onResult(Empty())
        }
    }

    private fun onMyStableResultsError(listener: ResultListener<MyStableRaces?>, error: VolleyError) {
        logger.logError(TAG, "Network error getting my stable results", error)
        listener.onResult(Empty())
    }

    /**
     * Mirrors onMyStableResultsResponse for the next-entries request, differing only in its log
     * text.
     */
    private fun onMyStableNextEntriesResponse(listener: ResultListener<MyStableRaces?>, response: JSONObject) {
        val adapter = moshi.adapter(MyStableRaces::class.java)
        try {
            val myStableRaces = adapter.fromJson(response.toString())
            myStableRaces?.let {
                listener.onResult(Success(myStableRaces))
            } ?: run {
                logger.logError(TAG, "My stable next entries data was null")
                listener.onResult(Empty())
            }
        } catch (error: JsonDataException) {
            logger.logError(TAG, "Unknown error getting my stable next entries", error)
            NewRelic.recordHandledException(error)
            listener.onResult(Empty())
        }
    }

    private fun onMyStableNextEntriesError(listener: ResultListener<MyStableRaces?>, error: VolleyError) {
        logger.logError(TAG, "Network error getting my stable next entries", error)
        listener.onResult(Empty())
    }

    /**
     * LeagueTables holds the whole reply object. Its TypeToken resolves to the class because the
     * type has no type arguments.
     */
    private fun onLeagueTableResponse(listener: ResultListener<LeagueTables?>, response: JSONObject) {
        val type = object : TypeToken<LeagueTables>() {}.type
        val adapter = moshi.adapter<LeagueTables>(type)
        try {
            val table = adapter.fromJson(response.toString())
            table?.let {
                listener.onResult(Success(table))
            } ?: run {
                logger.logError(TAG, "Table was null")
                listener.onResult(Empty())
            }
        } catch (error: JsonDataException) {
            logger.logError(TAG, "Failed to parse table data", error)
            listener.onResult(Empty())
            NewRelic.recordHandledException(error)
        }
    }

    private fun onLeagueTableError(listener: ResultListener<LeagueTables?>, error: VolleyError) {
        logger.logError(TAG, "Network error retrieving table", error)
        listener.onResult(Empty())
    }


    /**
     * Parses a trainer profile object. A null parse becomes Empty, and a JsonDataException is both
     * logged and sent to NewRelic.
     */
    private fun onTrainerResponse(listener: ResultListener<TrainerProfile?>, response: JSONObject) {
        val type = object : TypeToken<TrainerProfile>() {}.type
        val adapter = moshi.adapter<TrainerProfile>(type)
        try {
            val trainerProfile = adapter.fromJson(response.toString())
            trainerProfile?.let {
                listener.onResult(Success(trainerProfile))
            } ?: run {
                logger.logError(TAG, "Trainer profile was null")
                listener.onResult(Empty())
            }
        } catch (error: JsonDataException) {
            logger.logError(TAG, "Failed to parse trainer profile data", error)
            listener.onResult(Empty())
            NewRelic.recordHandledException(error)
        }
    }

    private fun onTrainerError(listener: ResultListener<TrainerProfile?>, error: VolleyError) {
        logger.logError(TAG, "Network error retrieving trainer profile", error)
        listener.onResult(Empty())
    }

    /**
     * Parses a day's football matches as a list. A date with no matches gives Success with an
     * empty list rather than Empty.
     */
    private fun onFootballMatchesResponse(listener: ResultListener<List<Match>>, response: JSONArray) {
        val type = object : TypeToken<List<Match>>() {}.type
        val adapter = moshi.adapter<List<Match>>(type)
        try {
            val matches = adapter.fromJson(response.toString())
            matches?.let {
                listener.onResult(Success(matches))
            } ?: run {
                logger.logError(TAG, "Football matches list was null")
                listener.onResult(Empty())
            }
        } catch (error: JsonDataException) {
            logger.logError(TAG, "Failed to parse football matches data", error)
            listener.onResult(Empty())
            NewRelic.recordHandledException(error)
        }
    }

    private fun onFootballMatchesError(listener: ResultListener<List<Match>>, error: VolleyError) {
        logger.logError(TAG, "Network error retrieving football matches", error)
        listener.onResult(Empty())
    }

    /**
     * Serves only requestTimeformStars. onNextUkRaceResponse fills the same model with its own
     * adapter lookup.
     */
    private fun onTimeformStarsResponse(listener: ResultListener<TimeformStars?>, response: JSONObject) {
        val adapter = moshi.adapter(TimeformStars::class.java)
        try {
            val stars = adapter.fromJson(response.toString())
            stars?.let {
                listener.onResult(Success(stars))
            } ?: run {
                logger.logError(TAG, "Timeform stars data was null")
                listener.onResult(Empty())
            }
        } catch (error: JsonDataException) {
            logger.logError(TAG, "Failed to parse timeform stars data", error)
            listener.onResult(Empty())
            NewRelic.recordHandledException(error)
        }
    }

    /**
     * Logs the race id it was given, so failures for different races can be told apart.
     */
    private fun onTimeformStarsError(id: Int, listener: ResultListener<TimeformStars?>, error: VolleyError) {
        logger.logError(TAG, "Network error retrieving timeform stars for $id", error)
        listener.onResult(Empty())
    }

    /**
     * Parses the form object returned for one match_id. A null parse becomes Empty.
     */
    private fun onMatchFormResponse(listener: ResultListener<MatchForm?>, response: JSONObject) {
        val type = object : TypeToken<MatchForm>() {}.type
        val adapter = moshi.adapter<MatchForm>(type)
        try {
            val matchForm = adapter.fromJson(response.toString())
            matchForm?.let {
                listener.onResult(Success(matchForm))
            } ?: run {
                logger.logError(TAG, "Match form was null")
                listener.onResult(Empty())
            }
        } catch (error: JsonDataException) {
            logger.logError(TAG, "Failed to parse match form data", error)
            listener.onResult(Empty())
            NewRelic.recordHandledException(error)
        }
    }

    private fun onMatchFormError(listener: ResultListener<MatchForm?>, error: VolleyError) {
        logger.logError(TAG, "Network error retrieving match form", error)
        listener.onResult(Empty())
    }

    /**
     * Full results are racecards parsed as meetings, and the list is passed on whole, even when
     * empty.
     */
    private fun onFullResultsResponse(listener: ResultListener<List<Meeting>>, response: JSONArray) {
        val type = object : TypeToken<List<Meeting>>() {}.type
        val adapter = moshi.adapter<List<Meeting>>(type)
        try {
            val table = adapter.fromJson(response.toString())
            table?.let {
                listener.onResult(Success(table))
            } ?: run {
                logger.logError(TAG, "Full results list was null")
                listener.onResult(Empty())
            }
        } catch (error: JsonDataException) {
            logger.logError(TAG, "Failed to parse full results data", error)
            listener.onResult(Empty())
            NewRelic.recordHandledException(error)
        }
    }

    private fun onFullResultsError(listener: ResultListener<List<Meeting>>, error: VolleyError) {
        logger.logError(TAG, "Network error retrieving full results", error)
        listener.onResult(Empty())
    }


    /**
     * Parses the match events object. The TypeToken again yields the plain class.
     */
    private fun onMatchEventsResponse(listener: ResultListener<MatchEvents?>, response: JSONObject) {
        val type = object : TypeToken<MatchEvents>() {}.type
        val adapter = moshi.adapter<MatchEvents>(type)
        try {
            val matchEvent = adapter.fromJson(response.toString())
            matchEvent?.let {
                listener.onResult(Success(matchEvent))
            } ?: run {
                logger.logError(TAG, "Match events were null")
                listener.onResult(Empty())
            }
        } catch (error: JsonDataException) {
            logger.logError(TAG, "Failed to parse match events data", error)
            listener.onResult(Empty())
            NewRelic.recordHandledException(error)
        }
    }

    /**
     * The only network-error handler that also records the VolleyError with NewRelic, which it
     * does after the listener has been told.
     */
    private fun onMatchEventsError(listener: ResultListener<MatchEvents?>, error: VolleyError) {
        logger.logError(TAG, "Network error retrieving match events", error)
        listener.onResult(Empty())
        NewRelic.recordHandledException(error)
    }

    /**
     * Parses a single match object for requestMatchDetails. A null parse becomes Empty.
     */
    private fun onMatchDetailsResponse(listener: ResultListener<Match?>, response: JSONObject) {
        val type = object : TypeToken<Match>() {}.type
        val adapter = moshi.adapter<Match>(type)
        try {
            val match = adapter.fromJson(response.toString())
            match?.let {
                listener.onResult(Success(match))
            } ?: run {
                logger.logError(TAG, "Match details was null")
                listener.onResult(Empty())
            }
        } catch (error: JsonDataException) {
            logger.logError(TAG, "Failed to parse match details data", error)
            listener.onResult(Empty())
            NewRelic.recordHandledException(error)
        }
    }

    private fun onMatchDetailsError(listener: ResultListener<Match?>, error: VolleyError) {
        logger.logError(TAG, "Network error retrieving match details", error)
        listener.onResult(Empty())
    }

    /**
     * Parses RaceDetails for requestRaceDetails. The includeVideos flag set on the request does
     * not change how the object is parsed here.
     */
    private fun onRaceDetailsResponse(listener: ResultListener<RaceDetails?>, response: JSONObject) {
        val adapter = moshi.adapter(RaceDetails::class.java)
        try {
            val raceDetails = adapter.fromJson(response.toString())
            raceDetails?.let {
                listener.onResult(Success(raceDetails))
            } ?: run {
                logger.logError(TAG, "Full race data was null")
                listener.onResult(Empty())
            }
        } catch (error: JsonDataException) {
            logger.logError(TAG, "Failed to parse full race data", error)
            listener.onResult(Empty())
            NewRelic.recordHandledException(error)
        }
    }

    private fun onRaceDetailsError(id: Int, listener: ResultListener<RaceDetails?>, error: VolleyError) {
        logger.logError(TAG, "Network error retrieving race $id", error)
        listener.onResult(Empty())
    }

    /**
     * Parses non-runners grouped by meeting, and the list is passed on whole.
     */
    private fun onNonRunnersResponse(listener: ResultListener<List<NonRunnersMeeting>>, response: JSONArray) {
        val type = object : TypeToken<List<NonRunnersMeeting>>() {}.type
        val adapter = moshi.adapter<List<NonRunnersMeeting>>(type)
        try {
            val table = adapter.fromJson(response.toString())
            table?.let {
                listener.onResult(Success(table))
            } ?: run {
                logger.logError(TAG, "Non-runners list was null")
                listener.onResult(Empty())
            }
        } catch (error: JsonDataException) {
            logger.logError(TAG, "Failed to parse non-runners data", error)
            listener.onResult(Empty())
            NewRelic.recordHandledException(error)
        }
    }

    private fun onNonRunnersError(listener: ResultListener<List<NonRunnersMeeting>>, error: VolleyError) {
        logger.logError(TAG, "Network error retrieving non-runners", error)
        listener.onResult(Empty())
    }

    /**
     * Parses competitions as a list. An empty array is a Success with no entries.
     */
    private fun onCompetitionsResponse(listener: ResultListener<List<Competition>>, response: JSONArray) {
        val type = object : TypeToken<List<Competition>>() {}.type
        val adapter = moshi.adapter<List<Competition>>(type)
        try {
            val table = adapter.fromJson(response.toString())
            table?.let {
                listener.onResult(Success(table))
            } ?: run {
                logger.logError(TAG, "Competitions was null")
                listener.onResult(Empty())
            }
        } catch (error: JsonDataException) {
            logger.logError(TAG, "Failed to parse competitions data", error)
            listener.onResult(Empty())
            NewRelic.recordHandledException(error)
        }
    }

    private fun onCompetitionsError(listener: ResultListener<List<Competition>>, error: VolleyError) {
        logger.logError(TAG, "Network error retrieving competitions", error)
        listener.onResult(Empty())
    }

    /**
     * Parses horse-racing fast results as a list. The country filter chosen in requestFastResults
     * does not affect parsing.
     */
    private fun onFastResultsResponse(listener: ResultListener<List<FastResult>>, response: JSONArray) {
        val type = object : TypeToken<List<FastResult>>() {}.type
        val adapter = moshi.adapter<List<FastResult>>(type)
        try {
            val table = adapter.fromJson(response.toString())
            table?.let {
                listener.onResult(Success(table))
            } ?: run {
                logger.logError(TAG, "Fast results list was null")
                listener.onResult(Empty())
            }
        } catch (error: JsonDataException) {
            logger.logError(TAG, "Failed to parse fast results data", error)
            listener.onResult(Empty())
            NewRelic.recordHandledException(error)
        }
    }

    private fun onFastResultsError(listener: ResultListener<List<FastResult>>, error: VolleyError) {
        logger.logError(TAG, "Network error retrieving fast results", error)
        listener.onResult(Empty())
    }

    /**
     * Parses the next-off reply into TimeformStars through a TypeToken. It is the same model
     * onTimeformStarsResponse fills via a class literal.
     */
    private fun onNextUkRaceResponse(listener: ResultListener<TimeformStars?>, response: JSONObject) {
        val type = object : TypeToken<TimeformStars>() {}.type
        val adapter = moshi.adapter<TimeformStars>(type)
        try {
            val nextUkRace = adapter.fromJson(response.toString())
            nextUkRace?.let {
                listener.onResult(Success(nextUkRace))
            } ?: run {
                logger.logError(TAG, "Next race data was null")
                listener.onResult(Empty())
            }
        } catch (error: JsonDataException) {
            logger.logError(TAG, "Failed to parse next race data", error)
            listener.onResult(Empty())
            NewRelic.recordHandledException(error)
        }
    }

    private fun onNextUkRaceError(listener: ResultListener<TimeformStars?>, error: VolleyError) {
        logger.logError(TAG, "Network error retrieving next race", error)
        listener.onResult(Empty())
    }

    /**
     * Parses early-entry meetings as a list and passes every element on.
     */
    private fun onEarlyEntriesResponse(listener: ResultListener<List<Meeting>>, response: JSONArray) {
        val type = object : TypeToken<List<Meeting>>() {}.type
        val adapter = moshi.adapter<List<Meeting>>(type)
        try {
            val earlyEntries = adapter.fromJson(response.toString())
            earlyEntries?.let {
                listener.onResult(Success(earlyEntries))
            } ?: run {
                logger.logError(TAG, "Early entries list was null")
                listener.onResult(Empty())
            }
        } catch (error: JsonDataException) {
            logger.logError(TAG, "Failed to parse early entries data", error)
            listener.onResult(Empty())
            NewRelic.recordHandledException(error)
        }
    }

    private fun onEarlyEntriesError(listener: ResultListener<List<Meeting>>, error: VolleyError) {
        logger.logError(TAG, "Network error retrieving early entries", error)
        listener.onResult(Empty())
    }

    /**
     * Parses the whole array even though only one element is used.
     */
    private fun onNextRaceResponse(listener: ResultListener<RaceDetails>, response: JSONArray) {
        val type = object : TypeToken<List<RaceDetails>>() {}.type
        val adapter = moshi.adapter<List<RaceDetails>>(type)
        try {
            // firstOrNull turns both a null parse and an empty array into null. So [] ends in
            // Empty here, while [r1, r2] gives Success(r1).
            val nextRace = adapter.fromJson(response.toString())?.firstOrNull()
            nextRace?.let {
                listener.onResult(Success(nextRace))
            } ?: run {
                logger.logError(TAG, "Next race data was null")
                listener.onResult(Empty())
            }
        } catch (error: JsonDataException) {
            logger.logError(TAG, "Failed to parse next race data", error)
            listener.onResult(Empty())
            NewRelic.recordHandledException(error)
        }
    }

    private fun onNextRaceError(listener: ResultListener<RaceDetails>, error: VolleyError) {
        logger.logError(TAG, "Network error retrieving next race", error)
        listener.onResult(Empty())
    }

    /**
     * The AtrUrl reply is passed on as parsed. A null parse becomes Empty.
     */
    private fun onAtrUrlResponse(listener: ResultListener<AtrUrl>, response: JSONObject) {
        val type = object : TypeToken<AtrUrl>() {}.type
        val adapter = moshi.adapter<AtrUrl>(type)
        try {
            val meeting = adapter.fromJson(response.toString())
            meeting?.let {
                listener.onResult(Success(meeting))
            } ?: run {
                logger.logError(TAG, "Meeting was null")
                listener.onResult(Empty())
            }
        } catch (error: JsonDataException) {
            logger.logError(TAG, "Failed to parse atr stream data", error)
            listener.onResult(Empty())
            NewRelic.recordHandledException(error)
        }
    }

    /**
     * A failure on the authenticated ATR request reaches the listener as Empty, just like the
     * unauthenticated ones.
     */
    private fun onAtrUrlError(listener: ResultListener<AtrUrl>, error: VolleyError) {
        logger.logError(TAG, "Network error retrieving atr stream", error)
        listener.onResult(Empty())
    }

}
