// The project's stand-in for the dating service that can't be had: its in-memory store, seeded
// from stubs/server/data/seed.txt (format described at the top of that file and in the README).
// Billing stays in force: the seed cannot hold services; grantService is the only way to get one.
package dating.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.*;

public final class Store {
    /** Tokens are valid this long after login (seconds). */
    static final long TOKEN_TTL = 24 * 3600;
    /** A user counts as online this long after a login (seconds). */
    static final long ONLINE_WINDOW = 30 * 60;
    static final String PHOTO_BASE = "http://svc.dating.example/photos/";

    public static final class User {
        public long uid;
        public String login, password, sex, nick, birth, province, city, job = "", intro = "";
        public int height, weight, education, marriage, income;
        public double lat, lng;
        public long registered, lastLogin;
        public List<String> tags = new ArrayList<>();
        public List<Photo> photos = new ArrayList<>();
        public int matchAgeMin, matchAgeMax, matchHeightMin, matchHeightMax, matchEducation;
        public String matchProvince = "";
        final Set<Integer> services = new TreeSet<>();
        int stamps;
        /** Read-only view: grantService is the only way to add one. */
        public Set<Integer> services() { return Collections.unmodifiableSet(services); }
    }

    /** face is the photo's face feature value 0..100, or -1 when the photo shows no face. */
    public record Photo(int id, String file, int face) {
        public String url() { return PHOTO_BASE + file; }
    }

    public static final class Mail {
        public long id, from, to, sent, read;
        /** 1 = can be opened and replied to (the app alerts for any other). */
        public int status = 1;
        public boolean paid;
        public String subject, content;
    }

    public static final class Notice {
        public long id, to, sent;
        public String subject, content;
        public final Set<Long> readBy = new HashSet<>();
    }

    public record Visit(long viewer, long viewed, long time) {}
    public record Follow(long from, long to, long time) {}
    /** control 1 = said hello, 2 = don't know. */
    public record Meet(long who, long other, int control, long time) {}
    public record Star(String letter, String name, String sex, int face) {}
    public record Keyword(String rid, String name, int jump, int isfree, String rule) {}
    public record Upload(String fileName, byte[] data, long time) {}
    record Session(long uid, long issued) {}

    final Path seedFile;
    final Map<Long, User> users = new LinkedHashMap<>();
    final List<Mail> mails = new ArrayList<>();
    final List<Notice> notices = new ArrayList<>();
    final List<Visit> visits = new ArrayList<>();
    final List<Follow> follows = new ArrayList<>();
    final List<Meet> meets = new ArrayList<>();
    final List<Star> stars = new ArrayList<>();
    final List<Keyword> keywords = new ArrayList<>();
    final List<Upload> uploads = new ArrayList<>();
    final Map<Long, LocalDate> fateDays = new HashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    /** Online users already sent to a session (token), for getOnlineUser.php's batches. */
    final Map<String, Set<Long>> onlineSent = new HashMap<>();
    long nextMailId;
    private final SecureRandom random = new SecureRandom();

    Store(Path seedFile) {
        this.seedFile = seedFile;
        reseed();
    }

    // ---------------------------------------------------------------- accessors for tests

    /** The only way a user becomes paid: a test's own call. */
    public synchronized void grantService(long uid, int serviceCode) {
        User u = users.get(uid);
        if (u == null) throw new IllegalArgumentException("no user " + uid);
        u.services.add(serviceCode);
    }

    public synchronized User user(long uid) { return users.get(uid); }

    /** Every mail a user sent or received, oldest first (copies of the list, live objects). */
    public synchronized List<Mail> mailsOf(long uid) {
        List<Mail> out = new ArrayList<>();
        for (Mail m : mails) if (m.from == uid || m.to == uid) out.add(m);
        return out;
    }

    /** Visits to a user's profile, oldest first. */
    public synchronized List<Visit> visitsOf(long uid) {
        List<Visit> out = new ArrayList<>();
        for (Visit v : visits) if (v.viewed() == uid) out.add(v);
        return out;
    }

    /** Meet answers a user gave, oldest first. */
    public synchronized List<Meet> meetsOf(long uid) {
        List<Meet> out = new ArrayList<>();
        for (Meet m : meets) if (m.who() == uid) out.add(m);
        return out;
    }

    /** Statistics files uploaded to stats.example, in arrival order. */
    public synchronized List<Upload> uploads() { return new ArrayList<>(uploads); }

    /** Makes every token of the user expired, so its next call gets {"retcode":-1025}. */
    public synchronized void expireTokens(long uid) {
        sessions.replaceAll((t, s) -> s.uid() == uid ? new Session(uid, 0) : s);
    }

    // ---------------------------------------------------------------- sessions

    synchronized String login(String name, String sha1) {
        for (User u : users.values()) {
            if (u.login.equals(name) && sha1 != null && sha1.equalsIgnoreCase(sha1(u.password))) {
                byte[] b = new byte[16];
                random.nextBytes(b);
                String token = HexFormat.of().formatHex(b);
                sessions.put(token, new Session(u.uid, now()));
                u.lastLogin = now();
                return token;
            }
        }
        return null;
    }

    synchronized User byToken(String token) {
        Session s = token == null ? null : sessions.get(token);
        if (s == null || now() - s.issued() > TOKEN_TTL) return null;
        return users.get(s.uid());
    }

    // ---------------------------------------------------------------- derived values

    static long now() { return System.currentTimeMillis() / 1000; }

    static int age(User u) {
        return Period.between(LocalDate.parse(u.birth), LocalDate.now()).getYears();
    }

    static boolean online(User u) { return u.lastLogin > 0 && now() - u.lastLogin <= ONLINE_WINDOW; }

    static boolean paid(User u) { return !u.services.isEmpty(); }

    static String avatar(User u) { return u.photos.isEmpty() ? "" : u.photos.get(0).url(); }

    /** The user's best face photo (the first one with a face), or null. */
    static Photo facePhoto(User u) {
        for (Photo p : u.photos) if (p.face() >= 0) return p;
        return null;
    }

    static double distanceKm(User a, User b) {
        double r = Math.PI / 180, dLat = (b.lat - a.lat) * r, dLng = (b.lng - a.lng) * r;
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(a.lat * r) * Math.cos(b.lat * r) * Math.pow(Math.sin(dLng / 2), 2);
        return Math.round(6371 * 2 * Math.asin(Math.sqrt(h)) * 10) / 10.0;
    }

    static String timeText(long epochSec) {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
                .format(java.time.Instant.ofEpochSecond(epochSec).atZone(ZoneId.systemDefault()));
    }

    static String sha1(String s) {
        try {
            byte[] d = java.security.MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8));
            return HexFormat.of().formatHex(d);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    List<User> otherSex(User me) {
        List<User> out = new ArrayList<>();
        for (User u : users.values()) if (!u.sex.equals(me.sex)) out.add(u);
        return out;
    }

    /** Does user u satisfy the match condition of user c? Zero / empty bounds mean "any". */
    static boolean fits(User c, User u) {
        int a = age(u);
        return (c.matchAgeMin == 0 || a >= c.matchAgeMin) && (c.matchAgeMax == 0 || a <= c.matchAgeMax)
                && (c.matchHeightMin == 0 || u.height >= c.matchHeightMin)
                && (c.matchHeightMax == 0 || u.height <= c.matchHeightMax)
                && u.education >= c.matchEducation
                && (c.matchProvince.isEmpty() || c.matchProvince.equals(u.province));
    }

    Mail addMail(long from, long to, String subject, String content, boolean paid, long sent) {
        Mail m = new Mail();
        m.id = nextMailId++;
        m.from = from;
        m.to = to;
        m.subject = subject;
        m.content = content;
        m.paid = paid;
        m.sent = sent;
        mails.add(m);
        return m;
    }

    // ---------------------------------------------------------------- seed

    /** Drops everything (sessions, uploads, sends) and loads the seed file again. */
    public synchronized void reseed() {
        users.clear(); mails.clear(); notices.clear(); visits.clear(); follows.clear(); meets.clear();
        stars.clear(); keywords.clear(); uploads.clear(); fateDays.clear(); sessions.clear();
        onlineSent.clear();
        nextMailId = 50001;
        List<String> lines;
        try {
            lines = Files.readAllLines(seedFile, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed " + seedFile, e);
        }
        for (String line : lines) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.split("\t");
            switch (f[0]) {
                case "user" -> addUser(f);
                case "mail" -> {
                    Mail m = addMail(l(f[1]), l(f[2]), f[6], f[7], f[5].equals("1"), time(f[3]));
                    m.read = f[4].equals("1") ? m.sent + 600 : 0;
                    if (f.length > 8) m.status = Integer.parseInt(f[8]);
                }
                case "notice" -> {
                    Notice n = new Notice();
                    n.id = l(f[1]); n.to = l(f[2]); n.sent = time(f[3]); n.subject = f[4]; n.content = f[5];
                    notices.add(n);
                }
                case "follow" -> follows.add(new Follow(l(f[1]), l(f[2]), time(f[3])));
                case "visit" -> visits.add(new Visit(l(f[1]), l(f[2]), time(f[3])));
                case "meet" -> meets.add(new Meet(l(f[1]), l(f[2]), Integer.parseInt(f[3]), time(f[4])));
                case "star" -> stars.add(new Star(f[1], f[2], f[3], Integer.parseInt(f[4])));
                case "keyword" -> keywords.add(new Keyword(f[1], f[2], Integer.parseInt(f[3]),
                        Integer.parseInt(f[4]), f.length > 5 ? f[5] : ""));
                default -> throw new IllegalStateException("unknown seed record: " + line);
            }
        }
    }

    private void addUser(String[] f) {
        Map<String, String> kv = new HashMap<>();
        for (int i = 1; i < f.length; i++) {
            int eq = f[i].indexOf('=');
            kv.put(f[i].substring(0, eq), f[i].substring(eq + 1));
        }
        User u = new User();
        u.uid = l(kv.get("uid"));
        u.login = kv.get("login");
        u.password = kv.get("password");
        u.sex = kv.get("sex");
        u.nick = kv.get("nick");
        u.birth = kv.get("birth");
        u.province = kv.get("province");
        u.city = kv.get("city");
        u.lat = Double.parseDouble(kv.get("lat"));
        u.lng = Double.parseDouble(kv.get("lng"));
        u.height = Integer.parseInt(kv.get("height"));
        u.weight = Integer.parseInt(kv.get("weight"));
        u.education = Integer.parseInt(kv.get("edu"));
        u.marriage = Integer.parseInt(kv.get("marriage"));
        u.income = Integer.parseInt(kv.get("income"));
        u.job = kv.getOrDefault("job", "");
        u.intro = kv.getOrDefault("intro", "");
        u.registered = time(kv.get("reg"));
        if (!kv.getOrDefault("tags", "").isEmpty()) u.tags.addAll(List.of(kv.get("tags").split(",")));
        // match=ageMin-ageMax,heightMin-heightMax,educationMin,province (0 or empty = any)
        String[] m = kv.getOrDefault("match", "0-0,0-0,0,").split(",", -1);
        u.matchAgeMin = Integer.parseInt(m[0].split("-")[0]);
        u.matchAgeMax = Integer.parseInt(m[0].split("-")[1]);
        u.matchHeightMin = Integer.parseInt(m[1].split("-")[0]);
        u.matchHeightMax = Integer.parseInt(m[1].split("-")[1]);
        u.matchEducation = Integer.parseInt(m[2]);
        u.matchProvince = m[3];
        // photos=file:face,file:- (face value 0..100, "-" = no face in the photo)
        int id = 1;
        for (String p : kv.getOrDefault("photos", "").split(",")) {
            if (p.isEmpty()) continue;
            String[] pf = p.split(":");
            u.photos.add(new Photo(id++, pf[0], pf[1].equals("-") ? -1 : Integer.parseInt(pf[1])));
        }
        users.put(u.uid, u);
    }

    private static long l(String s) { return Long.parseLong(s.trim()); }

    /** "now", "-15m", "-3h", "-2d" relative to the load, or "yyyy-MM-dd HH:mm". */
    private static long time(String s) {
        s = s.trim();
        if (s.equals("now")) return now();
        if (s.startsWith("-")) {
            long n = Long.parseLong(s.substring(1, s.length() - 1));
            long unit = switch (s.charAt(s.length() - 1)) {
                case 'm' -> 60; case 'h' -> 3600; case 'd' -> 86400;
                default -> throw new IllegalArgumentException("bad time " + s);
            };
            return now() - n * unit;
        }
        return LocalDateTime.parse(s, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))
                .atZone(ZoneId.systemDefault()).toEpochSecond();
    }
}
