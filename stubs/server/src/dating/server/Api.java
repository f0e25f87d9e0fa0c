// The project's stand-in for the dating service that can't be had: every JSON endpoint the app's
// request classes (src/main/java/com/cyvaza/tv/net) call, answering exactly the keys and types that
// tv/data/api/ResponseParser reads for the request id (see shared/gaps/data-net-server-api.md §1).
package dating.server;

import dating.server.Store.*;

import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static dating.server.Json.obj;
import static dating.server.Json.write;
import static dating.server.Store.*;

/**
 * Holds only static handlers and no state of its own. Every handler reached through handle runs
 * while holding the Store's monitor, so it reads and changes the Store's lists and maps directly,
 * with no locking of its own. Each handler builds maps and lists with obj and hands them to write,
 * which turns them into the JSON text that is sent back.
 */
final class Api {
    private Api() {}

    /** Literal text the app's re-login filter matches (no space after the colon). */
    static final String EXPIRED = "{\"retcode\":-1025}";
    /**
     * Stored as the mail body when a send asks for withtype=1 or comes with no content, and always
     * used as the body of a batch greeting.
     */
    static final String GREETING = "你好，看了你的资料，很想认识你！";
    /** Star-name index letters as parseFilterFields reads them: element i under TAGS[i]. */
    static final String[] TAGS = {"a", "b", "c", "d", "e", "f", "g", "h", "j", "k", "l", "m", "n", "o",
            "p", "q", "r", "s", "t", "w", "x", "y", "z"};
    /** Codes answered when a request names none (RequestParams.allowedCodes plus 4 and 8). */
    static final int[] DEFAULT_CODES = {1, 2, 3, 4, 5, 6, 7, 8, 100, 101, 102, 103, 104, 105, 106, 107, 110,
            111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 121, 122, 123, 124, 125, 126, 127, 128, 129, 130,
            131, 132, 133, 134, 135, 136, 137, 146, 147, 148, 149, 150, 151, 152, 153, 154, 155, 156, 157, 160,
            161, 162, 163, 167, 168, 169, 170, 171, 173, 174, 179, 180, 182, 184, 185, 186, 187, 206, 221, 231,
            232, 240, 241, 242, 243, 244};
    /**
     * Fixed page size for smartSearch: only the page number "p" comes from the request, so a page
     * size sent by the client is ignored.
     */
    static final int GEO_PAGE = 12;
    /** Online users a call: three pages of nine, as SearchOnlineActivity asks again on its second-to-last page. */
    static final int ONLINE_BATCH = 27;
    /** Mails a day a sender without a service sends free; then send.php offers the self-pay choice. */
    static final int FREE_SENDS = 3;
    /** Marriage (105) as text, by code, for the keyword search that shows it as it comes. */
    static final String[] MARRIAGE = {"", "单身", "离异", "丧偶"};

    /**
     * Every path that needs a valid session token. A new authenticated endpoint needs an entry
     * here and a case in the second switch of handle. If it has the entry but no case, the
     * switch's default sends it to fateSend.
     */
    static final Set<String> AUTHED = Set.of("/uic/infoquery.php", "/photo/http_get.php",
            "/geo/fast_getid_cached.php", "/geo/getOnlineUser.php", "/app.php", "/geo/impressionSearchAndriod.php",
            "/geo/impressionSearch.php", "/geo/geoSearchMain.php", "/level/interceptProductList.php",
            "/relation/get_wholookme_info.php", "/mobile/stampnum.php", "/msg/send.php", "/msg/dosend.php",
            "/msg/dosend_more.php", "/msg/list.php", "/msg/listcount.php", "/msg/listadm.php", "/msg/showmsg.php",
            "/msg/chat.php", "/msg/fatesend.php");

    /** The JSON text for a path, or null when the path is not one of the service's. */
    static String handle(String path, DatingServer.Req r, Store s) {
        // One lock per Store covers all the handlers, the three open ones included. Their
        // read-then-write steps, such as counting today's mails before adding one or removing a
        // meet before adding one, therefore can't interleave with another request.
        synchronized (s) {
            switch (path) {
                case "/sign/signoninfo.php": return login(r, s);
                case "/uic/vipinfo.php": return vipInfo(s);
                case "/statistics/clientEventstatistics": return upload(r, s);
                default: break;
            }
            // Paths outside the three open ones and outside AUTHED return null, so the caller can
            // tell "not an endpoint" apart from a JSON refusal.
            if (!AUTHED.contains(path)) return null;
            User me = s.byToken(r.get("token"));
            // The token check comes before any dispatch, so no authenticated handler ever gets a
            // null me. A missing or unknown token answers the literal EXPIRED text and nothing
            // else.
            if (me == null) return EXPIRED;
            return switch (path) {
                case "/uic/infoquery.php" -> infoQuery(r, s, me);
                case "/photo/http_get.php" -> photos(r, s, me);
                case "/geo/fast_getid_cached.php" -> nearby(r, s, me);
                case "/geo/getOnlineUser.php" -> onlineUsers(r, s, me);
                case "/app.php" -> app(r, s, me);
                case "/geo/impressionSearchAndriod.php" ->
                        "listkeyword".equals(r.get("fun")) ? keywords(s) : keywordSearch(r, s, me);
                case "/geo/impressionSearch.php" -> doubleMatch(r, s, me);
                case "/geo/geoSearchMain.php" -> smartSearch(r, s, me);
                case "/level/interceptProductList.php" -> levelProducts(r, me);
                case "/relation/get_wholookme_info.php" -> whoLookMe(s, me);
                case "/mobile/stampnum.php" -> stampNum(me);
                case "/msg/send.php" -> sendCheck(r, s, me);
                case "/msg/dosend.php" -> send(r, s, me);
                case "/msg/dosend_more.php" -> sendMore(r, s, me);
                case "/msg/list.php" -> mailList(r, s, me);
                case "/msg/listcount.php" -> mailCount(r, s, me);
                case "/msg/listadm.php" -> noticeList(r, s, me);
                case "/msg/showmsg.php" -> "1".equals(r.get("adm")) ? showNotice(r, s, me) : showMail(r, s, me);
                case "/msg/chat.php" -> chat(r, s, me);
                // The default case is reached only for "/msg/fatesend.php", because the AUTHED
                // check above lets no other unlisted path through.
                default -> fateSend(s, me); // /msg/fatesend.php
            };
        }
    }

    /**
     * Also used for success answers. For example fail(1, "") writes {"retcode":1,"msg":""}, which
     * is what upload, controlMeet and sendMore return when they succeed.
     */
    private static String fail(int code, String msg) { return write(obj("retcode", code, "msg", msg)); }

    // ------------------------------------------------------------------ user codes (§1.1)

    static List<Integer> codes(String json) {
        // Takes every run of digits, whatever the JSON shape around it. "[1,2,105]" gives 1, 2,
        // 105, and a key such as "a1" would add 1. A digit run beyond int range makes parseInt
        // throw.
        List<Integer> out = new ArrayList<>();
        if (json != null) for (Matcher m = Pattern.compile("\\d+").matcher(json); m.find(); )
            out.add(Integer.parseInt(m.group()));
        // A null parameter, or one with no digits at all, falls back to the full DEFAULT_CODES
        // list.
        if (out.isEmpty()) for (int c : DEFAULT_CODES) out.add(c);
        return out;
    }

    static Map<String, Object> userinfo(Store s, User u, List<Integer> codes) {
        // LinkedHashMap keeps the requested order of the codes. A code asked for twice keeps its
        // first position, and because code() gives the same value both times, only one entry
        // remains.
        Map<String, Object> m = new LinkedHashMap<>();
        for (int c : codes) m.put(String.valueOf(c), code(s, u, c));
        return m;
    }

    /** One userinfo code of a user, typed as the parsers read it; codes the store doesn't hold are "" ("0" where the profile screen reads a number). */
    static Object code(Store s, User u, int c) {
        // Value types differ by code: uid is a String, sex and nick come as stored, 7, 206 and 242
        // are 0 or 1 ints, several codes are int arrays, and unknown codes give "". Code 6 needs
        // birth to have at least four characters, and codes 119 and 125 need province to parse as
        // an int; either case throws otherwise. Codes 233, 234 and 300 are not in DEFAULT_CODES
        // and are reached only when a request or row names them.
        return switch (c) {
            case 1 -> String.valueOf(u.uid);
            case 2 -> u.sex;
            case 3 -> u.nick;
            case 4 -> age(u);
            case 5 -> u.birth;
            case 6 -> u.birth.substring(0, 4);
            case 7 -> online(u) ? 1 : 0;
            case 8, 233 -> u.registered;
            case 100 -> u.province;
            case 101 -> u.city;
            case 104 -> u.education;
            case 105 -> u.marriage;
            case 106, 114 -> u.income;
            case 107, 111, 115, 244 -> 1;
            case 110, 116, 121, 122, 163, 182, 187, 243 -> 0;
            // 105 returns marriage as it is stored, while 112 returns the same value as a String.
            case 112 -> String.valueOf(u.marriage);
            case 117 -> u.height;
            case 118 -> u.weight;
            case 119, 125 -> Integer.parseInt(u.province);
            case 120, 123, 150, 151, 152, 153, 155, 156, 175, 180, 234 -> "0";
            case 124, 185 -> u.intro;
            case 126 -> u.job;
            case 127 -> String.valueOf(u.matchAgeMin);
            case 128 -> String.valueOf(u.matchAgeMax);
            case 129 -> String.valueOf(u.matchHeightMin);
            case 130 -> String.valueOf(u.matchHeightMax);
            case 131, 132, 135 -> 0;
            case 133 -> u.matchEducation;
            case 137 -> u.matchProvince;
            case 161, 167, 168, 169, 170, 171, 173, 174 -> new int[0];
            case 157 -> u.photos.stream().mapToInt(Photo::id).toArray();
            // Counts every follow aimed at the user; one follower with two follow records counts
            // twice.
            case 179 -> (int) s.follows.stream().filter(f -> f.to() == u.uid).count();
            // Distinct viewers only: the same viewer seen ten times counts as 1, because infoQuery
            // adds a Visit on every view.
            case 184 -> (int) s.visits.stream().filter(v -> v.viewed() == u.uid).map(Visit::viewer).distinct().count();
            case 206 -> paid(u) ? 1 : 0;
            case 221, 300 -> avatar(u);
            case 231 -> "中国";
            case 232 -> u.services.stream().mapToInt(Integer::intValue).toArray();
            case 240 -> u.tags;
            case 241 -> u.lastLogin;
            case 242 -> facePhoto(u) != null ? 1 : 0;
            default -> "";
        };
    }

    /** A list row with the given codes; "6" is the birth year unless ageIn6. */
    static Map<String, Object> row(Store s, User u, boolean ageIn6, int... codes) {
        // With ageIn6 true, row(s, u, true, 3, 6) gives {"3": nick, "6": age(u)}. With false it
        // gives {"3": nick, "6": the first four characters of birth}.
        Map<String, Object> m = new LinkedHashMap<>();
        for (int c : codes) m.put(String.valueOf(c), c == 6 && ageIn6 ? age(u) : code(s, u, c));
        return m;
    }

    static <T> List<T> page(List<T> all, long page, long size) {
        // Pages are 1-based, and a page or size below 1 counts as 1. With 20 items and size 9,
        // page 2 covers indexes 9 to 17, page 3 covers 18 and 19, and page 4 starts at 27 and so
        // returns an empty list.
        int from = (int) Math.max(0, (Math.max(1, page) - 1) * Math.max(1, size));
        // A non-empty result is a subList view of all, not a copy.
        return from >= all.size() ? List.of() : all.subList(from, (int) Math.min(all.size(), from + Math.max(1, size)));
    }

    // ------------------------------------------------------------------ login, user info, photos

    /** SignInInfoRequest / LoginRequest (id 1) -> ResponseParser.parseLoginInfo. secucode is not checked. */
    static String login(DatingServer.Req r, Store s) {
        // s.login returns null for a wrong name or password, and the answer is then retcode -1
        // with no token.
        String token = s.login(r.text("name"), r.get("password"));
        if (token == null) return fail(-1, "用户名或密码错误");
        User u = s.byToken(token);
        // Keys follow the requested userinfotypes, or DEFAULT_CODES when none are sent.
        Map<String, Object> info = userinfo(s, u, codes(r.get("userinfotypes")));
        // parseLoginInfo also reads 8, 105 and 244, which allowedCodesJson doesn't ask for
        for (int c : new int[]{8, 105, 244}) info.putIfAbsent(String.valueOf(c), code(s, u, c));
        // kpd_beat is always the string "0".
        info.put("kpd_beat", "0");
        return write(obj("retcode", 1, "token", token, "uid", String.valueOf(u.uid), "userinfo", info));
    }

    /**
     * UserInfoRequest: queryUserInfo / queryUserSummary (101) -> parseFullUserInfo, queryUserDetail (115)
     * -> parseUserInfo, queryUserBaseInfo (114) -> parseUserNick, queryUserExtraInfo (117) -> parseUserExtra.
     * Viewing another user's profile (q_uid, popup not "0") records a visit for Who looked at me.
     */
    static String infoQuery(DatingServer.Req r, Store s, User me) {
        // q_uid falls back to the caller's own uid, so a query without it returns the caller's own
        // info.
        User u = s.users.get(r.num("q_uid", me.uid));
        if (u == null) return fail(0, "用户不存在");
        // "0".equals(null) is false, so a request with no popup parameter also records a visit.
        // Every view adds a new Visit, and whoLookMe later keeps only the newest one per viewer.
        if (u != me && !"0".equals(r.get("popup"))) s.visits.add(new Visit(me.uid, u.uid, now()));
        String types = r.get("userinfotypes");
        // The requested type list is echoed back as received, or as "" when absent, even when
        // codes() falls back to DEFAULT_CODES.
        return write(obj("retcode", 1, "uid", String.valueOf(u.uid), "userinfotypes", types == null ? "" : types,
                "userinfo", userinfo(s, u, codes(types))));
    }

    /** UserInfoRequest.queryUserPhotos (112) -> parseJsonArrayMsg: msg is the text of a JSON array of URLs. */
    static String photos(DatingServer.Req r, Store s, User me) {
        User u = s.users.get(r.num("looked_uid", me.uid));
        if (u == null) return fail(0, "用户不存在");
        // The URL list is written to JSON text first and then placed as a string inside the outer
        // object, so msg arrives as escaped text such as "[\"u1\",\"u2\"]" and not as an array.
        return write(obj("retcode", 1, "msg", write(u.photos.stream().map(Photo::url).toList())));
    }

    /** VipInfoRequest (14) -> parseVipList. Signed with a device digest (redacted salt), so no session token. */
    static String vipInfo(Store s) {
        List<User> list = new ArrayList<>(s.users.values());
        // Users without any photo never appear, so the app always has a picture to show.
        list.removeIf(u -> u.photos.isEmpty());
        // Paid users sort first, and uid ascending breaks ties, so the order stays the same from
        // call to call.
        list.sort(Comparator.comparing((User u) -> paid(u) ? 0 : 1).thenComparing(u -> u.uid));
        List<Object> vip = new ArrayList<>();
        for (User u : list) vip.add(obj("pic", avatar(u), "sex", u.sex, "uid", u.uid));
        return write(obj("retcode", 1, "vip", vip));
    }

    /** J_CyvaZaStatisticsService upload (multipart field "file"); the app only needs a 200 answer. */
    static String upload(DatingServer.Req r, Store s) {
        // A request without the multipart file gets retcode 0. A stored upload answers
        // {"retcode":1,"msg":""}.
        if (r.fileData == null) return fail(0, "no file field");
        s.uploads.add(new Upload(r.fileName, r.fileData, now()));
        return fail(1, "");
    }

    // ------------------------------------------------------------------ luck, online, who looked at me

    /** NearbyUsersRequest (100) -> parseNodeMatches: other sex by distance, "offset" a page from "cursor". */
    static String nearby(DatingServer.Req r, Store s, User me) {
        List<User> all = s.otherSex(me);
        // Sorting by uid after distance keeps the order stable, so a cursor from one call points
        // to the same place on the next call as long as the data hasn't changed.
        all.sort(Comparator.comparing((User u) -> distanceKm(me, u)).thenComparing(u -> u.uid));
        int cursor = (int) r.num("cursor", 0);
        // A cursor below 0 or past the end starts over at 0. The list is then empty here only when
        // there is no other-sex user at all.
        if (cursor < 0 || cursor >= all.size()) cursor = 0;
        // offset defaults to 30 and is at least 1. With 70 users, cursor 60 and offset 30, part
        // holds indexes 60 to 69, next becomes 70, and the cursor sent back is 0.
        List<User> part = all.subList(cursor, (int) Math.min(all.size(), cursor + Math.max(1, r.num("offset", 30))));
        if (part.isEmpty()) return write(obj("code", 0, "size", 0, "msg", "附近没有用户", "cursor", 0));
        List<Object> node = new ArrayList<>();
        for (User u : part) {
            Map<String, Object> m = row(s, u, false, 300, 2, 3, 206, 126, 5, 6);
            m.put("uid", u.uid);
            // code() has no case for 102 and 103 and would give "", so province and city are put
            // in by hand under those keys.
            m.put("102", u.province);
            m.put("103", u.city);
            // Locale.ROOT keeps a dot as the decimal mark, so the value reads "3.5" whatever the
            // server's default locale is.
            m.put("dis", String.format(Locale.ROOT, "%.1f", distanceKm(me, u)));
            m.put("tag", u.tags.isEmpty() ? "" : u.tags.get(0));
            m.put("tag_view", "");
            node.add(m);
        }
        int next = cursor + part.size();
        return write(obj("code", 0, "size", part.size(), "node", node, "cursor", next >= all.size() ? 0 : next));
    }

    /**
     * OnlineUserRequest (17) -> parseDataMap: "data" is an object keyed by uid; online = logged in recently.
     * The request has no page: each call the next batch this session (token) hasn't been sent, then none.
     */
    static String onlineUsers(DatingServer.Req r, Store s, User me) {
        // The already-sent set is keyed by token, so logging in again and getting a new token
        // starts the whole list over.
        Set<Long> sent = s.onlineSent.computeIfAbsent(r.get("token"), t -> new HashSet<>());
        List<User> list = new ArrayList<>(s.users.values());
        // Removes the caller, users who aren't online and users already sent on this token. Users
        // who come online later still show up in a later call.
        list.removeIf(u -> u == me || !online(u) || sent.contains(u.uid));
        list.sort(Comparator.comparing((User u) -> -u.lastLogin));
        Map<String, Object> data = new LinkedHashMap<>();
        // At most ONLINE_BATCH users per call, and each one goes into sent. Once every online user
        // has been sent, data comes back empty with retcode 1.
        for (User u : list.subList(0, Math.min(list.size(), ONLINE_BATCH))) {
            sent.add(u.uid);
            Map<String, Object> m = row(s, u, true, 3, 2, 6, 100, 101, 104, 105, 112, 114, 206, 221, 126, 110);
            // "4" is the age in code(), but here it is replaced by the intro text; the age already
            // sits under "6" because ageIn6 is true.
            m.put("4", u.intro);
            m.put("m", 0);
            data.put(String.valueOf(u.uid), m);
        }
        return write(obj("retcode", 1, "data", data));
    }

    /** WhoLookMeRequest (22) -> parseWhoLookMe: every viewer once, newest visit first, all at once. */
    static String whoLookMe(Store s, User me) {
        Map<Long, Long> last = new HashMap<>();
        // merge with Math::max keeps each viewer's newest visit time, however many visits they
        // made.
        for (Visit v : s.visits) if (v.viewed() == me.uid) last.merge(v.viewer(), v.time(), Math::max);
        List<Map.Entry<Long, Long>> list = new ArrayList<>(last.entrySet());
        // Newest visit first; there is no paging, so every viewer comes in one answer.
        list.sort(Map.Entry.<Long, Long>comparingByValue().reversed());
        List<Object> rows = new ArrayList<>();
        for (Map.Entry<Long, Long> e : list) {
            User u = s.users.get(e.getKey());
            // "1" carries the visit time as a String.
            rows.add(obj("0", u.uid, "1", String.valueOf(e.getValue()),
                    "info", row(s, u, false, 221, 2, 3, 5, 6, 100, 101, 104, 114, 206, 112)));
        }
        return write(obj("retcode", 1, "count", rows.size(), "wholookme", rows));
    }

    /** StampNumRequest (607) -> parseCountStats: retcode, num (stamps), kxnum, total, type (1 = has a service). */
    static String stampNum(User me) {
        // total always equals num, and kxnum is always 0.
        return write(obj("retcode", 1, "msg", "", "num", me.stamps, "kxnum", 0, "total", me.stamps,
                "type", paid(me) ? 1 : 0));
    }

    // ------------------------------------------------------------------ /app.php

    static String app(DatingServer.Req r, Store s, User me) {
        String action = r.get("action"), fun = r.get("fun");
        // A call whose action is "attention" goes to follows whatever fun is.
        if ("attention".equals(action)) return follows(r, s, me);
        if ("meetFindBack".equals(action)) {
            if ("findmeet".equals(fun)) return findMeet(r, s, me);
            if ("controlmeet".equals(fun)) return controlMeet(r, s, me);
            // Any other fun under meetFindBack, a missing one included, lists my answers.
            return listMeet(r, s, me);
        }
        if ("facefind".equals(action)) {
            if ("superstarlist".equals(fun)) return starList(r, s, me);
            if ("getbyname".equals(fun)) return faceByName(r, s, me);
            // Any other fun under facefind, a missing one included, searches by the caller's own
            // face.
            return faceByUid(r, s, me);
        }
        return fail(0, "unknown action");
    }

    /** AttentionRequest.getAttentionList (18) -> parseUserInfoResult: my follows, newest first, p / page_size. */
    static String follows(DatingServer.Req r, Store s, User me) {
        // Stream.toList() gives an unmodifiable list, so it is copied into an ArrayList before the
        // sort.
        List<Follow> mine = new ArrayList<>(s.follows.stream().filter(f -> f.from() == me.uid).toList());
        mine.sort(Comparator.comparing((Follow f) -> -f.time()));
        // Defaults are page 1 with 9 rows per page.
        long p = r.num("p", 1), size = r.num("page_size", 9);
        List<Object> rows = new ArrayList<>();
        for (Follow f : page(mine, p, size)) {
            User u = s.users.get(f.to());
            Map<String, Object> m = row(s, u, false, 221, 2, 3, 5, 6, 100, 101, 104, 114, 206, 112);
            m.put("1", u.uid);
            rows.add(m);
        }
        // privilege is 1 while more follows lie beyond this page. With 20 follows and size 9, p=2
        // gives 18 < 20 and so 1, and p=3 gives 27 and so 0.
        return write(obj("retcode", 1, "countnum", mine.size(), "privilege", p * size < mine.size() ? 1 : 0,
                "user_info", rows));
    }

    static boolean saidHello(Store s, long who, long other) {
        // True only when who answered other with control 1; an answer of 2 never counts.
        for (Meet m : s.meets) if (m.who() == who && m.other() == other && m.control() == 1) return true;
        return false;
    }

    /** MeetFindBackRequest.findMeet (600) -> parseUidDetails: other-sex users I haven't answered yet. */
    static String findMeet(DatingServer.Req r, Store s, User me) {
        List<Object> rows = new ArrayList<>();
        for (User u : s.otherSex(me)) {
            if (s.meets.stream().anyMatch(m -> m.who() == me.uid && m.other() == u.uid)) continue;
            // pagenum defaults to 10. The cap is checked after the skip, so it counts only rows
            // that are kept.
            if (rows.size() >= r.num("pagenum", 10)) break;
            Map<String, Object> m = row(s, u, false, 221, 2, 3, 6, 100, 101, 104, 105, 114, 206, 112);
            m.put("uid", u.uid);
            // "7" is 1 when that user has already said hello to me.
            m.put("7", saidHello(s, u.uid, me.uid) ? 1 : 0);
            rows.add(m);
        }
        return write(obj("retcode", 1, "uids", rows));
    }

    /** MeetFindBackRequest.controlMeet (602) -> parseCodeMessage: stores my answer (1 hello, 2 don't know). */
    static String controlMeet(DatingServer.Req r, Store s, User me) {
        // controluid defaults to -1, which matches no user and so gets the refusal.
        User u = s.users.get(r.num("controluid", -1));
        int control = (int) r.num("control", 0);
        // Answers are refused for a missing user, a user of my own sex, or a control value other
        // than 1 or 2.
        if (u == null || u.sex.equals(me.sex) || (control != 1 && control != 2)) return fail(0, "无法操作该用户");
        // Removing the old answer first keeps one Meet per (me, other) pair, so the newest answer
        // replaces the earlier one.
        s.meets.removeIf(m -> m.who() == me.uid && m.other() == u.uid);
        s.meets.add(new Meet(me.uid, u.uid, control, now()));
        return fail(1, "");
    }

    /** MeetFindBackRequest.listMeet (601) -> parseUserListFinish: users I answered, newest first, page / pagenum. */
    static String listMeet(DatingServer.Req r, Store s, User me) {
        // The copy is needed because Stream.toList() is unmodifiable and the list is sorted next.
        List<Meet> mine = new ArrayList<>(s.meets.stream().filter(m -> m.who() == me.uid).toList());
        mine.sort(Comparator.comparing((Meet m) -> -m.time()));
        long page = r.num("page", 1), size = r.num("pagenum", 36);
        List<Object> rows = new ArrayList<>();
        for (Meet mt : page(mine, page, size)) {
            User u = s.users.get(mt.other());
            Map<String, Object> m = row(s, u, true, 221, 2, 3, 6, 100, 101, 104, 105, 114, 206, 112);
            m.put("uid", u.uid);
            m.put("7", mt.control() == 1 && saidHello(s, u.uid, me.uid) ? 1 : 0);
            m.put("pal_time", mt.time());
            rows.add(m);
        }
        // datafinish is 1 when this page reaches the end. With 40 answers and size 36, page 1
        // gives 36 < 40 and so 0, and page 2 gives 72 and so 1.
        return write(obj("retcode", 1, "datafinish", page * size >= mine.size() ? 1 : 0, "uids", rows));
    }

    // ------------------------------------------------------------------ star face, couple face

    /** SuperstarRequest (603) -> parseFilterFields: element i holds the names under letter TAGS[i]. */
    static String starList(DatingServer.Req r, Store s, User me) {
        // findall=1 lists stars of both sexes; otherwise only stars of the sex other than mine.
        boolean all = "1".equals(r.get("findall"));
        List<Object> data = new ArrayList<>();
        // last ends as the index of the last letter that has any names. Trailing empty letters are
        // cut off, but empty letters before it stay, so element i still belongs to TAGS[i].
        int last = -1;
        for (int i = 0; i < TAGS.length; i++) {
            List<String> names = new ArrayList<>();
            for (Star st : s.stars) if (st.letter().equals(TAGS[i]) && (all || !st.sex().equals(me.sex))) names.add(st.name());
            if (!names.isEmpty()) last = i;
            data.add(obj(TAGS[i], names));
        }
        // No names under any letter gives retcode 0 and no data.
        if (last < 0) return fail(0, "没有明星数据");
        return write(obj("retcode", 1, "data", data.subList(0, last + 1)));
    }

    /** Other-sex users with a face photo, scored 100 - |face - photo face|, best first. */
    static String faceScores(Store s, User me, int face, long num) {
        List<Object[]> list = new ArrayList<>();
        for (User u : s.otherSex(me)) {
            Photo p = facePhoto(u);
            // The score is a long. A face difference over 100 makes it negative; for example face
            // 60 against 45 scores 85, and 0 against 150 scores -50.
            if (p != null) list.add(new Object[]{u, p, 100L - Math.abs(face - p.face())});
        }
        // Highest score first, with uid ascending among equal scores.
        list.sort(Comparator.comparing((Object[] a) -> -(Long) a[2]).thenComparing(a -> ((User) a[0]).uid));
        List<Object> data = new ArrayList<>();
        // num is clamped at 0, so num=0 gives an empty data list with retcode 1.
        for (Object[] a : list.subList(0, (int) Math.min(list.size(), Math.max(0, num)))) {
            Photo p = (Photo) a[1];
            data.add(obj("uid", ((User) a[0]).uid, "score", a[2], "pid", String.valueOf(p.id()), "url", p.url(), "type", 1));
        }
        return write(obj("retcode", 1, "data", data));
    }

    /** FaceFindRequest.findFacesByName (604) -> parseScoreListAlt: users who look like the named star. */
    static String faceByName(DatingServer.Req r, Store s, User me) {
        String name = r.text("name");
        // Needs an exact, case-sensitive match of the name, and the first matching star is used.
        // num defaults to 100.
        for (Star st : s.stars) if (st.name().equals(name)) return faceScores(s, me, st.face(), r.num("num", 100));
        return fail(0, "没有找到这位明星");
    }

    /** FaceFindRequest.findFacesByUid (605) -> parseScoreList: refused without an own face photo (faceStatus 0). */
    static String faceByUid(DatingServer.Req r, Store s, User me) {
        Photo mine = facePhoto(me);
        // A caller without a face photo gets retcode 0, and no other users are scored.
        if (mine == null) return fail(0, "请先上传本人正脸照片");
        return faceScores(s, me, mine.face(), r.num("num", 100));
    }

    // ------------------------------------------------------------------ search

    /** GeoSearchRequest.queryKeywordList (24) -> parseBannerList: the keyword tiles (the app shows 8). */
    static String keywords(Store s) {
        List<Object> data = new ArrayList<>();
        for (Keyword k : s.keywords)
            data.add(obj("isfree", k.isfree(), "jump", k.jump(), "rid", k.rid(), "link", "", "name", k.name(), "pic", ""));
        return write(obj("retcode", 1, "msg", "", "data", data));
    }

    /** One keyword rule "key:value;key:value" over user fields, every part must hold; a-b / a- / -b are ranges. */
    static boolean rule(User u, String rule) {
        // Each ';' part is one condition and blank parts are skipped, so an empty rule matches
        // every user. For example "age:20-30;height:160-" keeps users aged 20 to 30 who are at
        // least 160 tall.
        for (String part : rule.split(";")) {
            if (part.isBlank()) continue;
            // A part without ':' gives indexOf -1, and substring(0, -1) then throws
            // StringIndexOutOfBoundsException.
            String key = part.substring(0, part.indexOf(':')), v = part.substring(part.indexOf(':') + 1);
            boolean ok = switch (key) {
                case "tag" -> u.tags.contains(v);
                case "province" -> u.province.equals(v);
                case "city" -> u.city.equals(v);
                case "age" -> range(age(u), v);
                case "height" -> range(u.height, v);
                case "edu" -> range(u.education, v);
                case "income" -> range(u.income, v);
                case "photos" -> range(u.photos.size(), v);
                // An unknown key is false, so a rule that has one matches nobody.
                default -> false;
            };
            if (!ok) return false;
        }
        return true;
    }

    static boolean range(int x, String v) {
        // Without '-' the value must equal x exactly; a value that is not a number makes parseInt
        // throw.
        if (!v.contains("-")) return x == Integer.parseInt(v);
        // The -1 limit keeps the trailing empty field. "20-" gives ["20", ""] and means x >= 20,
        // and "-30" gives ["", "30"] and means x <= 30. A negative bound can't be written.
        String[] b = v.split("-", -1);
        return (b[0].isEmpty() || x >= Integer.parseInt(b[0])) && (b[1].isEmpty() || x <= Integer.parseInt(b[1]));
    }

    /** Rows for parseSearchResults (ids 25 and 28). */
    static String searchRows(Store s, User me, List<User> found, String keyword, DatingServer.Req r) {
        List<Object> data = new ArrayList<>();
        // Defaults are page 1 with 36 rows per page.
        for (User u : page(found, r.num("page", 1), r.num("pagenum", 36))) {
            Map<String, Object> m = row(s, u, false, 2, 3, 5, 6, 100, 101, 104, 112, 114, 117, 206, 221);
            m.put("uid", u.uid);
            // "4" holds the intro text here, not the age that code() would give.
            m.put("4", u.intro);
            // marriage must lie between 0 and 3, or the MARRIAGE lookup throws
            // ArrayIndexOutOfBoundsException.
            m.put("105", MARRIAGE[u.marriage]);
            m.put("displayinfo", "");
            // dis is the raw double here, unlike nearby, which sends a one-decimal string.
            m.put("dis", distanceKm(me, u));
            m.put("dir", 0);
            data.add(m);
        }
        return write(obj("retcode", 1, "return_keyword", keyword, "msg", "", "data", data));
    }

    /** GeoSearchRequest.queryImpressionKeyword (25) -> parseSearchResults: a tile's rule, or free text. */
    static String keywordSearch(DatingServer.Req r, Store s, User me) {
        String rid = r.get("rid"), text = r.text("keyword");
        List<User> found = s.otherSex(me);
        // A non-empty rid takes priority: the keyword text is ignored whenever a tile is named.
        if (rid != null && !rid.isEmpty()) {
            Keyword k = s.keywords.stream().filter(x -> x.rid().equals(rid)).findFirst().orElse(null);
            if (k == null) return fail(0, "没有这个关键词");
            // A tile with isfree 0 is refused to callers without a service before any filtering is
            // done.
            if (k.isfree() == 0 && !paid(me)) return fail(0, "开通服务后才能使用");
            found.removeIf(u -> !rule(u, k.rule()));
            // return_keyword becomes the tile's name, so the app shows the tile's name and not the
            // empty text.
            text = k.name();
        } else if (text != null && !text.isEmpty()) {
            // text is assigned again in the branch above, so the lambda needs an effectively final
            // copy.
            String t = text;
            // nick, job and intro match by substring, but a tag must equal the text exactly.
            found.removeIf(u -> !(u.nick.contains(t) || u.job.contains(t) || u.intro.contains(t) || u.tags.contains(t)));
        } else {
            return fail(0, "请输入关键词");
        }
        return searchRows(s, me, found, text, r);
    }

    /** GeoSearchRequest.queryDoubleMatch (28) -> parseSearchResults: both match conditions hold; a paid feature. */
    static String doubleMatch(DatingServer.Req r, Store s, User me) {
        if (!paid(me)) return fail(0, "开通服务后才能使用");
        List<User> found = s.otherSex(me);
        found.removeIf(u -> !(fits(me, u) && fits(u, me)));
        return searchRows(s, me, found, "双向匹配", r);
    }

    /** GeoSearchRequest.queryGeoSearch (26) -> parseNodeList ("code" 0, "node" keyed by uid, "6" = age). */
    static String smartSearch(DatingServer.Req r, Store s, User me) {
        List<User> found = s.otherSex(me);
        found.removeIf(u -> !fits(me, u));
        // Newest registration first, and only one direction of fits is checked, unlike
        // doubleMatch.
        found.sort(Comparator.comparing((User u) -> -u.registered));
        Map<String, Object> node = new LinkedHashMap<>();
        for (User u : page(found, r.num("p", 1), GEO_PAGE)) {
            Map<String, Object> m = row(s, u, true, 3, 2, 6, 100, 101, 104, 105, 112, 114, 206, 221);
            m.put("4", u.intro);
            m.put("dis", distanceKm(me, u));
            m.put("tag", u.tags.isEmpty() ? "" : u.tags.get(0));
            m.put("tag_view", "");
            node.put(String.valueOf(u.uid), m);
        }
        // num is the total number of matches before paging, not the number of rows on this page.
        return write(obj("code", 0, "num", found.size(), "node", node));
    }

    /** AttentionRequest.getLevelProducts (31) -> parseInterceptorInfo: unpaid users get the go-999004 offer. */
    static String levelProducts(DatingServer.Req r, User me) {
        // A missing level_type becomes "0", and it is echoed back as the only key of info.
        String type = r.get("level_type") == null ? "0" : r.get("level_type");
        Object entry = paid(me) ? obj("go", "-1")
                : obj("go", "999004", "link", obj("title", "开通会员服务", "title_s", "开通后即可使用该功能"));
        return write(obj("retcode", 1, "info", obj(type, entry)));
    }

    // ------------------------------------------------------------------ mail

    static boolean readable(Mail m, User me) { return !m.paid || paid(me) || m.from == me.uid; }

    /** A sender without a service who sent FREE_SENDS mails or more today (the server's day). */
    static boolean freeSendsUsed(Store s, User me) {
        // The day is the first ten characters of timeText, compared with each mail's sent time in
        // the same format. Users with a service are never used up. Every mail from me counts,
        // batch greetings and fate mails included. With FREE_SENDS 3, a third send today makes the
        // next check true.
        String today = timeText(now()).substring(0, 10);
        return !paid(me) && s.mails.stream().filter(m -> m.from == me.uid && timeText(m.sent).startsWith(today))
                .count() >= FREE_SENDS;
    }

    /**
     * MessageRequest2.sendMessageWithLevel (102) -> parseInterceptor: retcode 0 = go on with the free send;
     * free sends used up: retcode 1, the self-pay choice (SendHandler, 176000) with link2 [left, right]:
     * left sends self-paid (a stamp), right sends as it is (the reader needs a service).
     */
    static String sendCheck(DatingServer.Req r, Store s, User me) {
        User to = s.users.get(r.num("to", -1));
        // to defaults to -1, so a request without it is refused with -1, just like a mail
        // addressed to myself.
        if (to == null || to == me) return fail(-1, "收信人不存在");
        // retcode 0 tells the app to go ahead and send the mail free.
        if (!freeSendsUsed(s, me)) return write(obj("retcode", 0, "msg", ""));
        // link2 is itself JSON text of the two button labels, placed as a string, the same double
        // encoding used in photos.
        return write(obj("retcode", 1, "msg", "今天的免费信已用完。贴邮票发送，对方可免费阅读；直接发送，对方开通服务后才能阅读。",
                "link2", write(List.of("贴邮票发送", "直接发送"))));
    }

    /**
     * MessageRequest.sendMessage (39) / MessageRequest2.sendMessage (103) -> parseInterceptorAlt.
     * A self-paid send (self_pay / fxbc = 1) needs a service or stamps: otherwise -126 (NoService dialog).
     * Any other send once the free sends are used up is a paid mail (the reader needs a service).
     */
    static String send(DatingServer.Req r, Store s, User me) {
        User to = s.users.get(r.num("to", -1));
        if (to == null || to == me) return fail(-1, "收信人不存在");
        // Either flag set to "1" makes this a self-paid send.
        boolean selfPay = "1".equals(r.get("self_pay")) || "1".equals(r.get("fxbc"));
        // This is computed before the mail is stored, so it counts only earlier sends. For an
        // unpaid sender with 3 mails today, the fourth plain send becomes a paid mail for the
        // reader. A self-paid send never is one.
        boolean readerPays = !selfPay && freeSendsUsed(s, me);
        // Senders with a service send self-paid for free; only unpaid senders use up a stamp.
        if (selfPay && !paid(me)) {
            if (me.stamps <= 0) return fail(-126, "邮票不足，请开通服务");
            // The stamp is spent before the mail is stored; the lock held by handle keeps the
            // check and the decrement together.
            me.stamps--;
        }
        String content = r.text("content"), subject = r.text("subject");
        // withtype=1 replaces any content with the greeting.
        if ("1".equals(r.get("withtype")) || content == null || content.isEmpty()) content = GREETING;
        // "NO_SUBJECT" is handled the same way as a missing subject.
        if (subject == null || subject.isEmpty() || subject.equals("NO_SUBJECT")) subject = "打招呼";
        s.addMail(me.uid, to.uid, subject, content, readerPays, now());
        return fail(1, "发送成功");
    }

    /** MessageRequest2.sendBatchMessage (606) -> parseStatusResult: a greeting to each uid of "[1001,1002]". */
    static String sendMore(DatingServer.Req r, Store s, User me) {
        int sent = 0;
        // String.valueOf(null) is the text "null", which has no digits, so a missing "to" sends
        // nothing and answers retcode 0. A uid listed twice gets two greetings, and a digit run
        // too long for a long makes parseLong throw.
        for (Matcher m = Pattern.compile("\\d+").matcher(String.valueOf(r.get("to"))); m.find(); ) {
            User to = s.users.get(Long.parseLong(m.group()));
            if (to == null || to == me) continue;
            // Batch greetings are never paid mails, even once the free sends are used up.
            s.addMail(me.uid, to.uid, "打招呼", GREETING, false, now());
            sent++;
        }
        return sent == 0 ? fail(0, "没有收信人") : fail(1, "");
    }

    /** Mails of a box, newest first: "outbox" = sent by me, otherwise received; unreadOnly keeps unread ones. */
    static List<Mail> box(Store s, User me, boolean outbox, boolean unreadOnly) {
        List<Mail> out = new ArrayList<>();
        for (Mail m : s.mails)
            if ((outbox ? m.from : m.to) == me.uid && !(unreadOnly && (outbox || m.read != 0))) out.add(m);
        // Newest first; mails sent at the same moment order by higher id first.
        out.sort(Comparator.comparing((Mail m) -> -m.sent).thenComparing(m -> -m.id));
        return out;
    }

    /**
     * MessageRequest.listOutbox (200) -> parseMailList, listInbox (202) / listAdMessages (203) ->
     * parseMessageListWithAd: a bare array. order=1 (or boxtype=unread) lists unread inbox mail only.
     */
    static String mailList(DatingServer.Req r, Store s, User me) {
        // boxtype "unread" isn't "outbox", so that request lists the inbox.
        boolean out = "outbox".equals(r.get("boxtype"));
        boolean unread = "1".equals(r.get("order")) || "unread".equals(r.get("boxtype"));
        List<Object> rows = new ArrayList<>();
        for (Mail m : page(box(s, me, out, unread), r.num("p", 1), r.num("page_size", 36))) {
            // other is the counterpart of the mail: the receiver for sent mail, the sender for
            // received mail.
            User other = s.users.get(out ? m.to : m.from);
            // An unreadable mail is still listed, but with an empty ext2 and read_free 0.
            boolean ok = readable(m, me);
            // A read_time of 0 means unread, and to_status is derived from it.
            rows.add(obj("avatar_url", avatar(other), "msgid", String.valueOf(m.id), "from_uid", m.from, "to_uid", m.to,
                    "send_time", m.sent, "read_time", m.read, "status", String.valueOf(m.status), "type", "0", "price", m.paid ? "1" : "0",
                    "subject", m.subject, "ext2", ok ? m.content : "", "send_time_string", timeText(m.sent),
                    "nickname", other.nick, "msg_id", String.valueOf(m.id), "to_status", m.read != 0 ? "1" : "0",
                    "user_info_nickname", other.nick, "user_info_detail", age(other) + "岁 " + other.height + "cm",
                    "read_free", ok ? 1 : 0));
        }
        return write(rows);
    }

    /** MessageRequest.getInboxCount (201) -> parseCountResult: inbox mails, unread only when order=1. */
    static String mailCount(DatingServer.Req r, Store s, User me) {
        // Without order=1 this counts every received mail, read or not.
        return write(obj("retcode", 1, "count", box(s, me, false, "1".equals(r.get("order"))).size()));
    }

    static Map<String, Object> message(Mail m, User me) {
        // Mails the caller can't read come back with empty content, so chat still shows them in
        // the conversation.
        return obj("content", readable(m, me) ? m.content : "", "from_uid", m.from, "msgid", String.valueOf(m.id),
                "time", timeText(m.sent), "read_time", m.read, "send_time", m.sent, "subject", m.subject,
                "to_status", m.read != 0 ? "1" : "0", "to_uid", m.to, "voicemsg", 0);
    }

    /**
     * MessageRequest.showMessageDetail (37) -> parseMessageList(json, false): one message with retcode;
     * msg_id is a mail id (or else the other user's uid: the newest mail of the box). Opening marks it
     * read; a paid mail for a reader without a service is refused with -8 (the app's pay dialog).
     */
    static String showMail(DatingServer.Req r, Store s, User me) {
        long id = r.num("msg_id", -1);
        Mail m = s.mails.stream().filter(x -> x.id == id && (x.to == me.uid || x.from == me.uid)).findFirst()
                .orElse(null);
        if (m == null) {
            boolean out = "outbox".equals(r.get("boxtype"));
            // If no mail has that id, the number is taken as a uid: the newest mail with that user
            // in the inbox, or in the outbox when boxtype=outbox. A number that is both a mail id
            // and a uid always resolves as the mail id.
            m = box(s, me, out, false).stream().filter(x -> (out ? x.to : x.from) == id).findFirst().orElse(null);
        }
        if (m == null) return fail(0, "信件不存在");
        // The refusal comes before the read mark, so a refused paid mail stays unread.
        if (!readable(m, me)) return fail(-8, "该信件需开通服务后阅读");
        // Only the receiver's first open sets the read time; the sender opening it changes
        // nothing.
        if (m.to == me.uid && m.read == 0) m.read = now();
        Map<String, Object> out = message(m, me);
        out.put("retcode", 1);
        return write(out);
    }

    /** MessageRequest.openChat (38) -> parseMessageList(json, true): bare array of both ways, newest first. */
    static String chat(DatingServer.Req r, Store s, User me) {
        // another_uid defaults to -1, which matches no mail, so the answer is an empty array.
        long other = r.num("another_uid", -1);
        List<Mail> list = new ArrayList<>();
        for (Mail m : s.mails)
            if ((m.from == me.uid && m.to == other) || (m.from == other && m.to == me.uid)) list.add(m);
        list.sort(Comparator.comparing((Mail m) -> -m.sent).thenComparing(m -> -m.id));
        List<Object> rows = new ArrayList<>();
        for (Mail m : list) {
            // Listing the conversation marks unread incoming mail as read, except paid mail the
            // caller can't read, which stays unread.
            if (m.to == me.uid && m.read == 0 && readable(m, me)) m.read = now();
            rows.add(message(m, me));
        }
        return write(rows);
    }

    static List<Notice> noticesOf(Store s, User me) {
        List<Notice> out = new ArrayList<>();
        // A notice with to == 0 goes to every user.
        for (Notice n : s.notices) if (n.to == 0 || n.to == me.uid) out.add(n);
        out.sort(Comparator.comparing((Notice n) -> -n.sent));
        return out;
    }

    /** MessageRequest.listAdminMessages (204) -> parseMessageSummaries: notices to me or to all, newest first. */
    static String noticeList(DatingServer.Req r, Store s, User me) {
        List<Object> rows = new ArrayList<>();
        for (Notice n : page(noticesOf(s, me), r.num("p", 1), r.num("page_size", 36)))
            rows.add(obj("to_status", n.readBy.contains(me.uid) ? "1" : "0", "msg_id", String.valueOf(n.id),
                    "subject", n.subject, "send_time_string", timeText(n.sent)));
        return write(obj("retcode", 1, "msg_list", rows));
    }

    /** MessageRequest.showMessage (40, adm=1) -> parseMessageDetail: one notice (HTML content), marked read. */
    static String showNotice(DatingServer.Req r, Store s, User me) {
        long id = r.num("msg_id", -1);
        // Only notices addressed to me or to all can be opened; any other id gets retcode 0.
        Notice n = noticesOf(s, me).stream().filter(x -> x.id == id).findFirst().orElse(null);
        if (n == null) return fail(0, "通知不存在");
        n.readBy.add(me.uid);
        return write(obj("retcode", 1, "content", n.content, "from_uid", 0, "msgid", String.valueOf(n.id),
                "time", timeText(n.sent), "subject", n.subject, "to_status", "1", "to_uid", me.uid));
    }

    /**
     * FateSendRequest.sendFate (903) -> parseErrorCode: one fate mail a day per user, sent to an other-sex
     * user (one fitting my match condition first) who has no mail from me yet. Refusals: retcode 0 with
     * error 1102 (already joined today, CupidHandler's "not time") or 1108 (nobody left).
     */
    static String fateSend(Store s, User me) {
        // LocalDate.now() uses the server's local date. A user who has never sent one has no
        // entry, the get returns null, and the equals is false.
        if (java.time.LocalDate.now().equals(s.fateDays.get(me.uid))) return write(obj("retcode", 0, "error", 1102));
        List<User> cands = s.otherSex(me);
        cands.removeIf(u -> s.mails.stream().anyMatch(m -> m.from == me.uid && m.to == u.uid));
        // Users who fit my match conditions come first, then uid ascending, and the first one in
        // this order gets the mail.
        cands.sort(Comparator.comparing((User u) -> fits(me, u) ? 0 : 1).thenComparing(u -> u.uid));
        if (cands.isEmpty()) return write(obj("retcode", 0, "error", 1108));
        // The fate mail is never a paid mail, so its reader needs no service.
        s.addMail(me.uid, cands.get(0).uid, "缘分信", "丘比特为你牵线：" + me.nick + "想认识你。", false, now());
        // The date is recorded only after a mail was stored; an answer of 1108 leaves the caller
        // free to try again the same day.
        s.fateDays.put(me.uid, java.time.LocalDate.now());
        return write(obj("retcode", 1));
    }
}
