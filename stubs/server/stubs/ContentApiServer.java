package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Stands in for the content API at https://www.racing-news.example/api/ (horse racing, greyhounds,
 * football, news articles and My Stable subscriptions) that FensaBexService calls. It answers every
 * request from the JSON documents in a data folder (layout in stubs/README.md), read again on each
 * request, doing the selection the request asks for; subscriptions posted to it are kept in memory.
 * Requests the app sends with a Bearer token need one the sign-in stand-in issued.
 */
public final class ContentApiServer implements HttpHandler {

    private static final Pattern PLACEHOLDER = Pattern.compile("\\{\\{(date|millis)([+-]\\d+)?}}");
    /** Match event types the summary and line-up screens use; the rest come with include_all_types=true. */
    private static final Set<String> KEY_EVENT_TYPES = Set.of("GOAL", "PENALTY", "OWN_GOAL", "RED_CARD", "YELLOW_CARD",
            "SUBSTITUTION_ON", "SUBSTITUTION_OFF", "PENALTYSHOOTOUT");
    private static final Set<String> FINISHED_MATCH_STATES = Set.of("FULLTIME", "FULLTIME90", "FULLTIMEPENS");
    /** Early entries are meetings further ahead than the day-by-day racecards (today and tomorrow). */
    private static final int RACECARD_DAYS = 2;

    private final Path data;
    private final LocalDate fixedToday;
    private final SignInServer signIn;
    /** Subscriptions by user (the user's external reference value). */
    private final Map<String, List<Map<String, Object>>> subscriptions = new LinkedHashMap<>();
    private int nextUserSubscriptionId = 1;

    /**
     * @param data  folder of JSON documents
     * @param today the date "today" stands for in the data's placeholders and date rules; null for
     *              the clock's date
     */
    public ContentApiServer(Path data, LocalDate today, SignInServer signIn) {
        this.data = data;
        this.fixedToday = today;
        this.signIn = signIn;
    }

    /** Today as the app in this JVM sees it (LocalDate.now()), unless a date was given. */
    LocalDate today() {
        return fixedToday != null ? fixedToday : LocalDate.now();
    }

    /** Now in UTC, the time zone of the data's dates and times. */
    private LocalDateTime now() {
        return fixedToday != null ? LocalDateTime.of(fixedToday, LocalTime.now(ZoneOffset.UTC)) : LocalDateTime.now(ZoneOffset.UTC);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.length() > 1 && path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            Map<String, String> query = Http.params(exchange.getRequestURI().getRawQuery());
            String method = exchange.getRequestMethod();
            if (method.equals("DELETE")) {
                deleteSubscription(exchange, path);
                return;
            }
            Object answer = method.equals("POST") ? post(exchange, path) : method.equals("GET") ? get(exchange, path, query) : null;
            if (answer == null) {
                throw new Http.Failure(404, "Not found");
            }
            Http.sendJson(exchange, 200, answer);
        } catch (Http.Failure failure) {
            Http.sendFailure(exchange, failure);
        }
    }

    private Object get(HttpExchange exchange, String path, Map<String, String> query) throws IOException {
        Matcher id;
        Set<String> groups = groups(query.get("countryGroups"));
        switch (path) {
            case "/api/horse-racing/atr-url":
                requireToken(exchange);
                return keyed("atr-urls", require(query, "eventId"));
            case "/api/horse-racing/race":
                return nextRaces(query);
            case "/api/horse-racing/meeting":
                if (query.containsKey("raceId")) {
                    long raceId = number(require(query, "raceId"));
                    return filter(all("meetings"), m -> Json.list(m, "races").stream()
                            .anyMatch(r -> Objects.equals(Json.number(r, "race_summary_reference", "id"), raceId)));
                }
                if ("true".equals(query.get("earlyEntry"))) {
                    LocalDate firstEarlyDay = today().plusDays(RACECARD_DAYS);
                    return sorted(filter(all("meetings"), m -> !date(Json.string(m, "meeting_summary", "date")).isBefore(firstEarlyDay)),
                            Comparator.comparing(m -> date(Json.string(m, "meeting_summary", "date"))));
                }
                return all("meetings");
            case "/api/horse-racing/v2/racing/next-off":
                return nextOff(groups);
            case "/api/horse-racing/v2/fast-results":
                return sorted(filter(all("fast-results"), r -> inGroups(groups, Json.string(r, "country_group"))),
                        Comparator.comparing((Object r) -> start(Json.string(r, "date"), Json.string(r, "time"))).reversed());
            case "/api/horse-racing/nonrunner": {
                String day = require(query, "meetingDate");
                return filter(all("non-runners"), m -> day.equals(Json.string(m, "meeting_summary", "date"))
                        && inGroups(groups, Json.string(m, "meeting_summary", "country_group")));
            }
            case "/api/football/competition":
                return sorted(all("competitions"), Comparator.comparing(c -> orLast(Json.number(c, "sort_order"))));
            case "/api/football/match_events":
                return matchEvents(number(require(query, "match_id")), "true".equals(query.get("include_all_types")));
            case "/api/football/form":
                return matchForm(number(require(query, "match_id")));
            case "/api/football/match_day": {
                String day = require(query, "match_date");
                return sorted(filter(all("matches"), m -> String.valueOf(Json.string(m, "match_date")).startsWith(day)),
                        Comparator.comparing(m -> String.valueOf(Json.string(m, "match_date"))));
            }
            case "/api/football/league-tables":
                return keyed("league-tables", String.valueOf(number(require(query, "competition"))));
            case "/api/greyhound-racing/fast-result":
                return sorted(all("greyhound-fast-results"),
                        Comparator.comparing((Object r) -> start(Json.string(r, "date"), Json.string(r, "time"))).reversed());
            case "/api/horse-racing/horse": {
                String name = require(query, "name").toLowerCase();
                return filter(all("horses"), h -> String.valueOf(Json.string(h, "name")).toLowerCase().contains(name));
            }
            case "/api/greyhound-racing/meeting": {
                long from = number(require(query, "from"));
                long to = number(require(query, "to"));
                return filter(all("greyhound-meetings"), m -> {
                    long midnight = date(Json.string(m, "meeting_summary", "date")).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli();
                    return midnight >= from && midnight < to;
                });
            }
            case "/api/horse-racing/abcguide": {
                LocalDate from = date(require(query, "fromDate"));
                LocalDate to = date(require(query, "toDate"));
                List<Object> meetings = all("meetings");
                return sorted(filter(all("races"), r -> {
                    LocalDate day = date(Json.string(r, "race_summary", "date"));
                    return !day.isBefore(from) && !day.isAfter(to) && inGroups(groups, raceGroup(r, meetings));
                }), Comparator.comparing(this::raceStart));
            }
            case "/api/cms-news/article-summary":
                return articles(query);
            case "/api/horse-racing/horse/search/most-followed":
                return mostFollowed();
            default:
                break;
        }
        if ((id = match("/api/horse-racing/race/(\\d+)", path)) != null) {
            Object race = find(all("races"), number(id.group(1)), "race_summary", "race_summary_reference", "id");
            if (race != null && !"true".equals(query.get("includeVideos"))) {
                race = copyWithout(race, "videos");
            }
            return race;
        }
        if ((id = match("/api/horse-racing/v2/racing/racecards/(\\d{4}-\\d{2}-\\d{2})", path)) != null) {
            String day = id.group(1);
            return filter(all("meetings"), m -> day.equals(Json.string(m, "meeting_summary", "date")));
        }
        if ((id = match("/api/horse-racing/v2/racing/race/(\\d+)", path)) != null) {
            return find(all("timeform"), number(id.group(1)), "raceSummary", "race_summary_reference", "id");
        }
        if ((id = match("/api/football/match_detail/(\\d+)", path)) != null) {
            return find(all("matches"), number(id.group(1)), "match_reference", "id");
        }
        if ((id = match("/api/horse-racing/trainer/(\\d+)", path)) != null) {
            long trainer = number(id.group(1));
            return all("trainers").stream().filter(t -> Objects.equals(Json.number(t, "person_details", "person_reference", "id"), trainer)
                    || Objects.equals(Json.number(t, "person_details", "business_reference", "id"), trainer)).findFirst().orElse(null);
        }
        if ((id = match("/api/horse-racing/jockey/(\\d+)", path)) != null) {
            return find(all("jockeys"), number(id.group(1)), "person_details", "person_reference", "id");
        }
        if ((id = match("/api/horse-racing/horse/(\\d+)", path)) != null) {
            return find(all("horses"), number(id.group(1)), "horse_reference", "id");
        }
        if ((id = match("/api/greyhound-racing/greyhound/(\\d+)", path)) != null) {
            return find(all("greyhounds"), number(id.group(1)), "greyhound_reference", "id");
        }
        if ((id = match("/api/greyhound-racing/race/(\\d+)", path)) != null) {
            return find(all("greyhound-races"), number(id.group(1)), "race_summary", "race_summary_reference", "id");
        }
        return null;
    }

    private Object post(HttpExchange exchange, String path) throws IOException {
        Object body;
        try {
            body = Json.parse(Http.body(exchange));
        } catch (IOException | RuntimeException e) {
            throw new Http.Failure(400, "Body is not JSON");
        }
        switch (path) {
            case "/api/horse-racing/mystableEntry":
                return myStable(body, false);
            case "/api/horse-racing/mystableResult":
                return myStable(body, true);
            case "/api/user/subscription":
                requireToken(exchange);
                return addSubscriptions(body);
            case "/api/user/subscription/search":
                requireToken(exchange);
                return searchSubscriptions(body);
            default:
                return null;
        }
    }

    // ---- horse racing -------------------------------------------------------------------------

    /** Races not yet off, by race time (sort_direction=DESC reverses), at most limit of them. */
    private Object nextRaces(Map<String, String> query) throws IOException {
        LocalDateTime now = now();
        Comparator<Object> byTime = Comparator.comparing(this::raceStart);
        if ("DESC".equalsIgnoreCase(query.get("sort_direction"))) {
            byTime = byTime.reversed();
        }
        List<Object> races = sorted(filter(all("races"), r -> !raceStart(r).isBefore(now)), byTime);
        String limit = query.get("limit");
        return limit == null ? races : races.subList(0, (int) Math.min(races.size(), number(limit)));
    }

    /** The Timeform data of the first race not yet off, in the country groups, that has any. */
    private Object nextOff(Set<String> groups) throws IOException {
        LocalDateTime now = now();
        List<Object> meetings = all("meetings");
        List<Object> timeform = all("timeform");
        for (Object race : sorted(filter(all("races"), r -> !raceStart(r).isBefore(now) && inGroups(groups, raceGroup(r, meetings))),
                Comparator.comparing(this::raceStart))) {
            Object stars = find(timeform, Json.number(race, "race_summary", "race_summary_reference", "id"),
                    "raceSummary", "race_summary_reference", "id");
            if (stars != null) {
                return stars;
            }
        }
        return null;
    }

    /**
     * The races of the subscribed horses, one entry per horse and race, each race carrying only that
     * horse's ride: results are races the horse has run (a finish position, or a past date), newest
     * first; entries are the others from today on, soonest first.
     */
    private Object myStable(Object body, boolean results) throws IOException {
        Set<Long> horses = new HashSet<>();
        List<Object> subscribed = Json.at(body, "subscription") instanceof List ? Json.list(body, "subscription")
                : new ArrayList<>(subscriptionsOf(userKey(body)));
        for (Object subscription : subscribed) {
            if ("HORSE".equals(Json.string(subscription, "subscription_type"))) {
                horses.add(Json.number(subscription, "subscription_id"));
            }
        }
        LocalDate today = today();
        List<Map<String, Object>> matched = new ArrayList<>();
        for (Object race : all("races")) {
            boolean past = date(Json.string(race, "race_summary", "date")).isBefore(today);
            for (Object ride : Json.list(race, "rides")) {
                Long horse = Json.number(ride, "horse", "horse_reference", "id");
                if (horse == null || !horses.contains(horse)) {
                    continue;
                }
                boolean run = past || Json.at(ride, "finish_position") != null;
                if (run == results) {
                    Map<String, Object> oneRide = copyWithout(race, "rides");
                    oneRide.put("rides", List.of(ride));
                    matched.add(Json.object("matched", horse, "race", oneRide));
                }
            }
        }
        Comparator<Object> byTime = Comparator.comparing(m -> raceStart(Json.at(m, "race")));
        return Json.object("horse", sorted(new ArrayList<Object>(matched), results ? byTime.reversed() : byTime));
    }

    /** The listed horses, those with the most My Stable subscriptions first. */
    private Object mostFollowed() throws IOException {
        Map<Long, Integer> followers = new LinkedHashMap<>();
        synchronized (subscriptions) {
            for (List<Map<String, Object>> list : subscriptions.values()) {
                for (Map<String, Object> subscription : list) {
                    followers.merge(Json.number(subscription, "subscription_id"), 1, Integer::sum);
                }
            }
        }
        return sorted(all("most-followed"), Comparator.comparing(
                (Object h) -> followers.getOrDefault(Json.number(h, "horse", "horse_reference", "id"), 0)).reversed());
    }

    private LocalDateTime raceStart(Object raceDetails) {
        return start(Json.string(raceDetails, "race_summary", "date"), Json.string(raceDetails, "race_summary", "time"));
    }

    /** A race's country group: its own, else its meeting's (looked up by meeting reference). */
    private static String raceGroup(Object raceDetails, List<Object> meetings) {
        String group = Json.string(raceDetails, "race_summary", "country_group");
        if (group != null) {
            return group;
        }
        Object meeting = find(meetings, Json.number(raceDetails, "race_summary", "meeting_summary_reference", "id"),
                "meeting_summary", "meeting_reference", "id");
        return Json.string(meeting, "meeting_summary", "country_group");
    }

    // ---- football -----------------------------------------------------------------------------

    private Object matchEvents(long matchId, boolean allTypes) throws IOException {
        Object events = keyed("match-events", String.valueOf(matchId));
        if (events == null) {
            // A known match with no events yet has an empty list.
            return find(all("matches"), matchId, "match_reference", "id") == null ? null
                    : Json.object("match_event", List.of(), "last_modified_date", null);
        }
        if (allTypes) {
            return events;
        }
        Map<String, Object> keyEvents = copyWithout(events, "match_event");
        keyEvents.put("match_event", filter(Json.list(events, "match_event"),
                e -> KEY_EVENT_TYPES.contains(Json.string(e, "event", "event_type", "event_type"))));
        return keyEvents;
    }

    /** Each side's finished matches before this one, newest first. */
    private Object matchForm(long matchId) throws IOException {
        List<Object> matches = all("matches");
        Object match = find(matches, matchId, "match_reference", "id");
        if (match == null) {
            return null;
        }
        String kickOff = String.valueOf(Json.string(match, "match_date"));
        Map<String, Object> form = new LinkedHashMap<>();
        for (String side : List.of("a", "b")) {
            Object team = Json.at(match, "team_score_" + side, "team");
            Long teamId = Json.number(team, "team_reference", "id");
            List<Object> played = sorted(filter(matches, m -> FINISHED_MATCH_STATES.contains(Json.string(m, "state"))
                    && String.valueOf(Json.string(m, "match_date")).compareTo(kickOff) < 0
                    && (Objects.equals(Json.number(m, "team_score_a", "team", "team_reference", "id"), teamId)
                    || Objects.equals(Json.number(m, "team_score_b", "team", "team_reference", "id"), teamId))),
                    Comparator.comparing((Object m) -> String.valueOf(Json.string(m, "match_date"))).reversed());
            form.put("team_" + side, Json.object("team", team, "matches", played));
        }
        return form;
    }

    // ---- news ---------------------------------------------------------------------------------

    /**
     * Articles whose basket_paths hold the requested basket or one below it, newest first, paged by
     * offset and limit.
     */
    private Object articles(Map<String, String> query) throws IOException {
        String basket = require(query, "basketPath");
        int offset = (int) number(query.getOrDefault("offset", "0"));
        int limit = (int) number(query.getOrDefault("limit", "20"));
        List<Object> articles = sorted(filter(all("articles"), a -> Json.list(a, "basket_paths").stream()
                        .anyMatch(p -> p.equals(basket) || String.valueOf(p).startsWith(basket + "/"))),
                Comparator.comparing((Object a) -> orLast(Json.number(a, "last_updated"))).reversed());
        List<Object> page = new ArrayList<>();
        for (int i = offset; i < Math.min(articles.size(), offset + limit); i++) {
            page.add(copyWithout(articles.get(i), "basket_paths"));
        }
        return Json.object("articles", page);
    }

    // ---- subscriptions ------------------------------------------------------------------------

    private Object addSubscriptions(Object body) {
        String user = userKey(body);
        synchronized (subscriptions) {
            List<Map<String, Object>> list = subscriptions.computeIfAbsent(user, u -> new ArrayList<>());
            for (Object wanted : Json.list(body, "subscription")) {
                boolean held = list.stream().anyMatch(s -> Objects.equals(Json.number(s, "subscription_id"), Json.number(wanted, "subscription_id"))
                        && Objects.equals(Json.string(s, "subscription_type"), Json.string(wanted, "subscription_type")));
                if (!held) {
                    Map<String, Object> added = copyWithout(wanted, "user_subscription_id");
                    added.put("user_subscription_id", nextUserSubscriptionId++);
                    list.add(added);
                }
            }
            return Json.object("user", Json.at(body, "user"), "filter", Json.at(body, "filter"), "subscription", new ArrayList<>(list));
        }
    }

    /** The user's subscriptions of the types in filter (all types when there is no filter). */
    private Object searchSubscriptions(Object body) {
        List<Object> filter = Json.at(body, "filter") instanceof List ? Json.list(body, "filter") : null;
        List<Object> found = filter(new ArrayList<>(subscriptionsOf(userKey(body))),
                s -> filter == null || filter.contains(Json.string(s, "subscription_type")));
        return Json.object("user", Json.at(body, "user"), "filter", Json.at(body, "filter"), "subscription", found);
    }

    /** Deletes the token holder's subscription to that horse id (what the app sends), or else with that user subscription id. */
    private void deleteSubscription(HttpExchange exchange, String path) throws IOException {
        Matcher id = match("/api/user/subscription/(\\d+)", path);
        if (id == null) {
            throw new Http.Failure(404, "Not found");
        }
        String user = requireToken(exchange);
        long target = number(id.group(1));
        synchronized (subscriptions) {
            List<Map<String, Object>> list = subscriptions.getOrDefault(user, new ArrayList<>());
            boolean removed = list.removeIf(s -> Objects.equals(Json.number(s, "subscription_id"), target))
                    || list.removeIf(s -> Objects.equals(Json.number(s, "user_subscription_id"), target));
            if (!removed) {
                throw new Http.Failure(404, "No such subscription");
            }
        }
        Http.sendNoContent(exchange);
    }

    private List<Map<String, Object>> subscriptionsOf(String user) {
        synchronized (subscriptions) {
            return new ArrayList<>(subscriptions.getOrDefault(user, List.of()));
        }
    }

    /** The user a subscription body names: the value of its first external reference, else its email. */
    private static String userKey(Object body) {
        List<Object> references = Json.list(body, "user", "user_reference", "external_reference");
        String user = references.isEmpty() ? Json.string(body, "user", "email") : Json.string(references.get(0), "value");
        if (user == null) {
            throw new Http.Failure(400, "No user in the body");
        }
        return user;
    }

    /** The subject of the request's Bearer token; fails with 401 unless the sign-in stand-in issued it. */
    private String requireToken(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        String subject = header != null && header.startsWith("Bearer ") ? signIn.subjectOf(header.substring(7).trim()) : null;
        if (subject == null) {
            throw new Http.Failure(401, "A valid Bearer token is needed");
        }
        return subject;
    }

    // ---- data folder --------------------------------------------------------------------------

    /** Every document of a collection: from NAME.json (an array or one document) and NAME/*.json. */
    List<Object> all(String collection) throws IOException {
        List<Object> documents = new ArrayList<>();
        addDocuments(documents, data.resolve(collection + ".json"));
        Path folder = data.resolve(collection);
        if (Files.isDirectory(folder)) {
            Set<Path> files = new TreeSet<>();
            try (DirectoryStream<Path> stream = Files.newDirectoryStream(folder, "*.json")) {
                stream.forEach(files::add);
            }
            for (Path file : files) {
                addDocuments(documents, file);
            }
        }
        return documents;
    }

    /** The document in NAME/KEY.json of a collection kept by key, or null. */
    private Object keyed(String collection, String key) throws IOException {
        if (!key.matches("[A-Za-z0-9_-]+")) {
            return null;
        }
        Path file = data.resolve(collection).resolve(key + ".json");
        return Files.isRegularFile(file) ? read(file) : null;
    }

    private void addDocuments(List<Object> documents, Path file) throws IOException {
        if (!Files.isRegularFile(file)) {
            return;
        }
        Object content = read(file);
        if (content instanceof List) {
            documents.addAll((List<?>) content);
        } else {
            documents.add(content);
        }
    }

    /**
     * Reads a document, putting dates in for the placeholders: {{date}}, {{date+N}} and {{date-N}}
     * (yyyy-MM-dd, N days from today) and {{millis-N}} (epoch milliseconds N minutes before now).
     */
    private Object read(Path file) throws IOException {
        String text = Files.readString(file, StandardCharsets.UTF_8);
        Matcher placeholder = PLACEHOLDER.matcher(text);
        StringBuilder filled = new StringBuilder();
        while (placeholder.find()) {
            long offset = placeholder.group(2) == null ? 0 : Long.parseLong(placeholder.group(2));
            String value = placeholder.group(1).equals("date") ? today().plusDays(offset).toString()
                    : String.valueOf(now().toInstant(ZoneOffset.UTC).toEpochMilli() + offset * 60_000);
            placeholder.appendReplacement(filled, value);
        }
        placeholder.appendTail(filled);
        try {
            return Json.parse(filled.toString());
        } catch (IOException | RuntimeException e) {
            throw new IOException("Bad JSON in " + file + ": " + e.getMessage(), e);
        }
    }

    // ---- small helpers ------------------------------------------------------------------------

    private static Object find(List<Object> documents, Long id, String... idPath) {
        return id == null ? null : documents.stream().filter(d -> id.equals(Json.number(d, idPath))).findFirst().orElse(null);
    }

    private static List<Object> filter(List<Object> documents, Predicate<Object> keep) {
        return documents.stream().filter(keep).collect(Collectors.toCollection(ArrayList::new));
    }

    private static List<Object> sorted(List<Object> documents, Comparator<Object> order) {
        documents.sort(order);
        return documents;
    }

    private static Map<String, Object> copyWithout(Object document, String key) {
        Map<String, Object> copy = new LinkedHashMap<>();
        if (document instanceof Map) {
            ((Map<?, ?>) document).forEach((k, v) -> copy.put(String.valueOf(k), v));
        }
        copy.remove(key);
        return copy;
    }

    private static Set<String> groups(String countryGroups) {
        return countryGroups == null ? null : Arrays.stream(countryGroups.split(",")).map(String::trim).collect(Collectors.toSet());
    }

    /** Documents without a country group are not held back by a countryGroups filter. */
    private static boolean inGroups(Set<String> groups, String group) {
        return groups == null || group == null || groups.contains(group);
    }

    private static Matcher match(String regex, String path) {
        Matcher matcher = Pattern.compile(regex).matcher(path);
        return matcher.matches() ? matcher : null;
    }

    private static String require(Map<String, String> query, String name) {
        String value = query.get(name);
        if (value == null) {
            throw new Http.Failure(400, "Missing " + name);
        }
        return value;
    }

    private static long number(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            throw new Http.Failure(400, "Not a number: " + text);
        }
    }

    private static long orLast(Long value) {
        return value == null ? Long.MAX_VALUE : value;
    }

    private static LocalDate date(String text) {
        try {
            return LocalDate.parse(String.valueOf(text));
        } catch (DateTimeParseException e) {
            throw new Http.Failure(400, "Not a date (yyyy-MM-dd): " + text);
        }
    }

    /** A date and a UTC time of day ("HH:mm" or "HH:mm:ss"); a missing time counts as midnight. */
    private static LocalDateTime start(String date, String time) {
        LocalDate day;
        try {
            day = LocalDate.parse(String.valueOf(date));
        } catch (DateTimeParseException e) {
            return LocalDateTime.MIN;
        }
        try {
            return LocalDateTime.of(day, time == null ? LocalTime.MIDNIGHT : LocalTime.parse(time));
        } catch (DateTimeParseException e) {
            return day.atStartOfDay();
        }
    }
}
