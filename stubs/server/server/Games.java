// Stands in for the app's server: the game catalogue, the games players have installed, game search, game gifts and bookings, the guilds playing each game, ad banners, scanned links, and the game packages and pages over HTTP.
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import protocol.AdInPage;
import protocol.AdItem;
import protocol.AdLayout;
import protocol.AdListReq;
import protocol.AdListRes;
import protocol.ErrCode;
import protocol.GameGiftBookReq;
import protocol.GameGiftListReq;
import protocol.GameGiftListRes;
import protocol.GameInfo;
import protocol.GameListReportReq;
import protocol.GameListReportRes;
import protocol.GameReport;
import protocol.GameSearchReq;
import protocol.GameSearchRes;
import protocol.GameSortBy;
import protocol.GiftInfo;
import protocol.GroupGiftNumStat;
import protocol.GroupGiftNumStatReq;
import protocol.GroupGiftNumStatRes;
import protocol.GroupInfo;
import protocol.GroupSearchReq;
import protocol.GroupSearchRes;
import protocol.GroupSortBy;
import protocol.PType;
import protocol.ProtoBody;
import protocol.Result;
import protocol.SPConfig;
import protocol.SPGame;
import protocol.SPGroup;
import protocol.SPUser;
import protocol.SPWeb;
import protocol.UserGameBookCancelReq;
import protocol.UserGameListReq;
import protocol.UserGameListRes;
import protocol.UserGameRunReportReq;
import protocol.WebQRCodeScanReq;

/**
 * Keeps the games in memory and answers the game area's requests from what clients sent. A
 * player's report of installed packages makes the known games among them that player's games and
 * counts the player for each; game search pages through names, ids and the recommended list,
 * sorted by players or by starts (run reports); a game's gifts page shows whether the asking user
 * booked it and how many did; the guilds registered as playing a game answer a guild search by
 * that game (for Guilds), with the codes of the game's gifts each holds (as Gifts keeps them);
 * banners answer the ad list of their page.
 * Each game's package is served over HTTP at its apkUrl (GET /apk/ID.apk), and its page at
 * /game/ID.html, a page linking to it.
 */
public class Games {
    static final String APK_MIME = "application/vnd.android.package-archive";

    public static final class Game {
        public final int id;
        public final String name;
        public final String packageName;
        public final byte[] apk;
        public String icon = "";
        public long bbsid;
        public boolean recommended = true;
        /** The game's gifts, as Gifts lists them. */
        public final List<GiftInfo> gifts = new CopyOnWriteArrayList<GiftInfo>();
        public final Set<Long> bookers = ConcurrentHashMap.newKeySet();
        public final List<GroupInfo> guilds = new CopyOnWriteArrayList<GroupInfo>();
        public final AtomicInteger runs = new AtomicInteger();
        public final AtomicInteger downloads = new AtomicInteger();

        Game(int id, String name, String packageName, byte[] apk) {
            this.id = id;
            this.name = name;
            this.packageName = packageName;
            this.apk = apk;
        }
    }

    private final StandInServer server;
    private final AtomicInteger nextGameId = new AtomicInteger(1001);
    private final Map<Integer, Game> games = new ConcurrentHashMap<Integer, Game>();
    private final Map<Long, Set<String>> installed = new ConcurrentHashMap<Long, Set<String>>();
    private final Map<AdInPage, List<Map<String, Object>>> banners = new ConcurrentHashMap<AdInPage, List<Map<String, Object>>>();
    private final List<String> scannedUrls = new CopyOnWriteArrayList<String>();
    private HttpServer http;

    Games(StandInServer server) {
        this.server = server;
        server.handle(PType.PGame, SPGame.PGameListReportReq, this::onListReport);
        server.handle(PType.PUser, SPUser.PUserGameListReq, this::onUserGameList);
        server.handle(PType.PUser, SPUser.PGameSearchReq, this::onSearch);
        server.handle(PType.PUser, SPUser.PUserGameRunReportReq, this::onRunReport);
        server.handle(PType.PGame, SPGame.PGameGiftListReq, this::onGiftList);
        server.handle(PType.PGame, SPGame.PGameGiftBookReq, this::onBook);
        server.handle(PType.PUser, SPUser.PUserGameBookCancelReq, this::onBookCancel);
        server.handle(PType.PGroup, SPGroup.PGroupGiftNumStatReq, this::onGiftNumStat);
        server.handle(PType.PConfig, SPConfig.PAdListReq, this::onAdList);
        server.handle(PType.PWeb, SPWeb.PWebQRCodeScanReq, this::onQrCodeScan);
    }

    /**
     * Adds a game whose package the HTTP endpoint serves; the endpoint starts with the first game.
     */
    public synchronized Game addGame(String name, String packageName, byte[] apk) {
        startHttp();
        Game game = new Game(nextGameId.getAndIncrement(), name, packageName, apk);
        games.put(game.id, game);
        return game;
    }

    public Game game(int id) {
        return games.get(id);
    }

    /**
     * Registers a guild as playing the game, so a guild search by the game finds it.
     */
    public void addGuild(int gameId, GroupInfo guild) {
        games.get(gameId).guilds.add(guild);
    }

    /**
     * Adds a banner (title, image key, link) to the ad list of a page.
     */
    public void addBanner(AdInPage page, String title, String image, String url) {
        Map<String, Object> info = new HashMap<String, Object>();
        info.put("title", title);
        info.put("images", new String[]{image});
        info.put("url", url);
        banners.computeIfAbsent(page, k -> new CopyOnWriteArrayList<Map<String, Object>>()).add(info);
    }

    /**
     * The packages uid last reported as installed.
     */
    public Set<String> installed(long uid) {
        Set<String> packages = installed.get(uid);
        return packages != null ? packages : Collections.<String>emptySet();
    }

    public List<String> scannedUrls() {
        return scannedUrls;
    }

    public String apkUrl(Game game) {
        return base() + "/apk/" + game.id + ".apk";
    }

    public String pageUrl(Game game) {
        return base() + "/game/" + game.id + ".html";
    }

    synchronized void close() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    void onListReport(StandInServer.Exchange ex) throws IOException {
        GameListReportReq req = ex.body.gameListReportReq;
        long uid = ex.connection.uid;
        GameListReportRes.Builder res = new GameListReportRes.Builder().cleanold(req.cleanold);
        List<GameInfo> added = new ArrayList<GameInfo>();
        List<Integer> removed = new ArrayList<Integer>();
        synchronized (installed) {
            Set<String> packages = installed.computeIfAbsent(uid, k -> ConcurrentHashMap.newKeySet());
            if (Boolean.TRUE.equals(req.cleanold)) {
                packages.clear();
            }
            for (GameReport report : list(req.removegames)) {
                packages.remove(report.packname);
                Game game = byPackage(report.packname);
                if (game != null) {
                    removed.add(game.id);
                }
            }
            for (GameReport report : list(req.addgames)) {
                packages.add(report.packname);
            }
            for (GameReport report : list(req.addgames)) {
                Game game = byPackage(report.packname);
                if (game != null) {
                    added.add(info(game));
                }
            }
        }
        res.addgames(added).removesid(removed);
        ex.reply(SPGame.PGameListReportRes, body(Accounts.success(uid)).gameListReportRes(res.build()).build());
    }

    void onUserGameList(StandInServer.Exchange ex) throws IOException {
        UserGameListReq req = ex.body.userGameListReq;
        long uid = req.uid != null ? req.uid : ex.connection.uid;
        List<GameInfo> played = new ArrayList<GameInfo>();
        for (Game game : sorted(GameSortBy.GameSortById)) {
            if (installed(uid).contains(game.packageName)) {
                played.add(info(game));
            }
        }
        UserGameListRes res = new UserGameListRes.Builder().uid(uid).games(played).result(Accounts.success(uid)).build();
        ex.reply(SPUser.PUserGameListRes, body(Accounts.success(ex.connection.uid)).userGameListRes(res).build());
    }

    void onSearch(StandInServer.Exchange ex) throws IOException {
        GameSearchReq req = ex.body.gameSearchReq;
        int index = req.index != null ? req.index : 0;
        int fetchs = req.fetchs != null ? req.fetchs : 10;
        List<Object> found = new ArrayList<Object>();
        if (req.gameids != null && !req.gameids.isEmpty()) {
            for (Integer id : req.gameids) {
                if (games.containsKey(id)) {
                    found.add(games.get(id));
                }
            }
        } else {
            String keyword = req.keyword != null ? req.keyword.trim().toLowerCase(Locale.ROOT) : null;
            for (Game game : sorted(req.sortby)) {
                if (Boolean.TRUE.equals(req.recommend) && !game.recommended) {
                    continue;
                }
                if (keyword == null || game.name.toLowerCase(Locale.ROOT).contains(keyword)
                        || game.packageName.toLowerCase(Locale.ROOT).contains(keyword)) {
                    found.add(game);
                }
            }
            if (keyword != null && !Boolean.TRUE.equals(req.noGift)) {
                for (Game game : sorted(GameSortBy.GameSortById)) {
                    for (GiftInfo gift : game.gifts) {
                        if (gift.name.toLowerCase(Locale.ROOT).contains(keyword)) {
                            found.add(gift);
                        }
                    }
                }
            }
        }
        List<GameInfo> pageGames = new ArrayList<GameInfo>();
        List<GiftInfo> pageGifts = new ArrayList<GiftInfo>();
        for (Object item : found.subList(Math.min(index, found.size()), Math.min(index + fetchs, found.size()))) {
            if (item instanceof Game) {
                pageGames.add(info((Game) item));
            } else {
                pageGifts.add((GiftInfo) item);
            }
        }
        GameSearchRes res = new GameSearchRes.Builder().keyword(req.keyword).index(index).fetchs(fetchs)
                .totalresults(found.size()).games(pageGames).gifts(pageGifts).sortby(req.sortby)
                .recommend(req.recommend).build();
        ex.reply(SPUser.PGameSearchRes, body(Accounts.success(ex.connection.uid)).gameSearchRes(res).build());
    }

    void onRunReport(StandInServer.Exchange ex) throws IOException {
        UserGameRunReportReq req = ex.body.userGameRunReportReq;
        Game game = req.gameid != null ? games.get(req.gameid) : null;
        Result result;
        if (game == null) {
            result = Accounts.failure(ErrCode.ParamInvalid);
        } else {
            game.runs.incrementAndGet();
            result = Accounts.success(ex.connection.uid);
        }
        ex.reply(SPUser.PUserGameRunReportRes, body(result).build());
    }

    void onGiftList(StandInServer.Exchange ex) throws IOException {
        GameGiftListReq req = ex.body.gameGiftListReq;
        Game game = req.gameId != null ? games.get(req.gameId) : null;
        if (game == null) {
            ex.reply(SPGame.PGameGiftListRes, body(Accounts.failure(ErrCode.ParamInvalid)).build());
            return;
        }
        int index = req.index != null ? req.index : 0;
        int fetchs = req.fetchs != null ? req.fetchs : 10;
        List<GiftInfo> gifts = new ArrayList<GiftInfo>(game.gifts);
        GameGiftListRes res = new GameGiftListRes.Builder().gameId(game.id).index(index).total(gifts.size())
                .gifts(gifts.subList(Math.min(index, gifts.size()), Math.min(index + fetchs, gifts.size())))
                .booked(game.bookers.contains(ex.connection.uid)).bookedNum(game.bookers.size()).build();
        ex.reply(SPGame.PGameGiftListRes, body(Accounts.success(ex.connection.uid)).gameGiftListRes(res).build());
    }

    void onBook(StandInServer.Exchange ex) throws IOException {
        GameGiftBookReq req = ex.body.gameGiftBookReq;
        Game game = req.gameId != null ? games.get(req.gameId) : null;
        Result result;
        if (game == null) {
            result = Accounts.failure(ErrCode.ParamInvalid);
        } else if (!game.bookers.add(ex.connection.uid)) {
            result = Accounts.failure(ErrCode.GameGiftAlreadyBook);
        } else {
            result = Accounts.success(ex.connection.uid);
        }
        ex.reply(SPGame.PGameGiftBookRes, body(result).build());
    }

    void onBookCancel(StandInServer.Exchange ex) throws IOException {
        UserGameBookCancelReq req = ex.body.userGameBookCancelReq;
        Game game = req.gameId != null ? games.get(req.gameId) : null;
        boolean cancelled = game != null && game.bookers.remove(ex.connection.uid);
        ex.reply(SPUser.PUserGameBookCancelRes,
                body(cancelled ? Accounts.success(ex.connection.uid) : Accounts.failure(ErrCode.ParamInvalid)).build());
    }

    /**
     * A guild search by game (Guilds hands those here): the guilds playing the game; hot sorts by
     * members, any other order by recommendation first.
     */
    void onGroupSearch(StandInServer.Exchange ex) throws IOException {
        GroupSearchReq req = ex.body.groupSearchReq;
        int index = req.index != null ? req.index : 0;
        int fetchs = req.fetchs != null ? req.fetchs : 10;
        Game game = req.gameid != null ? games.get(req.gameid) : null;
        List<GroupInfo> guilds = game != null ? new ArrayList<GroupInfo>(game.guilds) : new ArrayList<GroupInfo>();
        final boolean hot = req.sortby == GroupSortBy.GroupSortByHot;
        Collections.sort(guilds, new Comparator<GroupInfo>() {
            @Override
            public int compare(GroupInfo a, GroupInfo b) {
                if (!hot) {
                    int byRecommend = Integer.compare(num(b.recommend), num(a.recommend));
                    if (byRecommend != 0) {
                        return byRecommend;
                    }
                }
                return Integer.compare(num(b.members), num(a.members));
            }
        });
        GroupSearchRes res = new GroupSearchRes.Builder().keyword(req.keyword).gameid(req.gameid).sortby(req.sortby)
                .index(index).totalresults(guilds.size())
                .groups(guilds.subList(Math.min(index, guilds.size()), Math.min(index + fetchs, guilds.size()))).build();
        ex.reply(SPGroup.PGroupSearchRes, body(Accounts.success(ex.connection.uid)).groupSearchRes(res).build());
    }

    /**
     * For each guild, the codes of the game's gifts it still holds to hand out (Gifts keeps them).
     */
    void onGiftNumStat(StandInServer.Exchange ex) throws IOException {
        GroupGiftNumStatReq req = ex.body.groupGiftNumStatReq;
        Game game = req.gameId != null ? games.get(req.gameId) : null;
        List<GroupGiftNumStat> stats = new ArrayList<GroupGiftNumStat>();
        for (Long gid : list(req.gids)) {
            int num = 0;
            for (GiftInfo gift : game != null ? game.gifts : Collections.<GiftInfo>emptyList()) {
                Gifts.Holding holding = server.gifts.holding(gid, gift.id);
                if (holding != null) {
                    synchronized (server.gifts) {
                        num += holding.codes.size();
                    }
                }
            }
            stats.add(new GroupGiftNumStat.Builder().gid(gid).num(num).build());
        }
        GroupGiftNumStatRes res = new GroupGiftNumStatRes.Builder().gameId(req.gameId).stats(stats).build();
        ex.reply(SPGroup.PGroupGiftNumStatRes, body(Accounts.success(ex.connection.uid)).groupGiftNumStatRes(res).build());
    }

    /**
     * One item per page, whose content lists the page's banners in the order they were added.
     */
    void onAdList(StandInServer.Exchange ex) throws IOException {
        AdListReq req = ex.body.AdListReq;
        List<AdItem> items = new ArrayList<AdItem>();
        List<Map<String, Object>> infos = req.page != null ? banners.get(req.page) : null;
        if (infos != null && !infos.isEmpty()) {
            Map<String, Object> pub = new HashMap<String, Object>();
            pub.put("infos", infos);
            pub.put("v", 1);
            items.add(new AdItem.Builder().layout(AdLayout.AdLayout_Top).page(req.page).pubjson(new Gson().toJson(pub)).build());
        }
        AdListRes res = new AdListRes.Builder().page(req.page).gid(req.gid).uid(req.uid).items(items).build();
        ex.reply(SPConfig.PAdListRes, body(Accounts.success(ex.connection.uid)).AdListRes(res).build());
    }

    void onQrCodeScan(StandInServer.Exchange ex) throws IOException {
        WebQRCodeScanReq req = ex.body.webQRCodeScanReq;
        Result result;
        if (req == null || req.url == null || req.url.isEmpty()) {
            result = Accounts.failure(ErrCode.ParamInvalid);
        } else {
            scannedUrls.add(req.url);
            result = Accounts.success(ex.connection.uid);
        }
        ex.reply(SPWeb.PWebQRCodeScanRes, body(result).build());
    }

    GameInfo info(Game game) {
        int players = 0;
        for (Set<String> packages : installed.values()) {
            if (packages.contains(game.packageName)) {
                players++;
            }
        }
        int giftsLeft = 0;
        for (GiftInfo gift : game.gifts) {
            giftsLeft += num(gift.total);
        }
        GameInfo.Builder info = new GameInfo.Builder().gameid(game.id).name(game.name).icon(game.icon)
                .packname(game.packageName).usercount(players).giftLeftNum(giftsLeft)
                .groupCount(game.guilds.size()).apkSize((long) game.apk.length).apkUrl(apkUrl(game));
        if (game.bbsid != 0) {
            info.bbsid(game.bbsid);
        }
        return info.build();
    }

    private Game byPackage(String packageName) {
        for (Game game : games.values()) {
            if (game.packageName.equals(packageName)) {
                return game;
            }
        }
        return null;
    }

    private List<Game> sorted(GameSortBy sortBy) {
        List<Game> list = new ArrayList<Game>(games.values());
        final Map<Integer, Integer> players = new HashMap<Integer, Integer>();
        for (Game game : list) {
            players.put(game.id, num(info(game).usercount));
        }
        Comparator<Game> byId = new Comparator<Game>() {
            @Override
            public int compare(Game a, Game b) {
                return Integer.compare(a.id, b.id);
            }
        };
        Collections.sort(list, byId);
        if (sortBy == GameSortBy.GameSortByUserCount) {
            Collections.sort(list, new Comparator<Game>() {
                @Override
                public int compare(Game a, Game b) {
                    return Integer.compare(players.get(b.id), players.get(a.id));
                }
            });
        } else if (sortBy == GameSortBy.GameSortByHot) {
            Collections.sort(list, new Comparator<Game>() {
                @Override
                public int compare(Game a, Game b) {
                    int byRuns = Integer.compare(b.runs.get(), a.runs.get());
                    return byRuns != 0 ? byRuns : Integer.compare(players.get(b.id), players.get(a.id));
                }
            });
        }
        return list;
    }

    private static ProtoBody.Builder body(Result result) {
        return new ProtoBody.Builder().result(result);
    }

    private static <T> List<T> list(List<T> list) {
        return list != null ? list : Collections.<T>emptyList();
    }

    private static int num(Integer value) {
        return value != null ? value : 0;
    }

    private synchronized String base() {
        startHttp();
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    private synchronized void startHttp() {
        if (http != null) {
            return;
        }
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        http.createContext("/apk/", this::serveApk);
        http.createContext("/game/", this::servePage);
        http.start();
    }

    private void serveApk(HttpExchange ex) throws IOException {
        try {
            Game game = gameOf(ex.getRequestURI().getPath(), "/apk/", ".apk");
            if (game == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            game.downloads.incrementAndGet();
            send(ex, 200, APK_MIME, game.apk);
        } finally {
            ex.close();
        }
    }

    private void servePage(HttpExchange ex) throws IOException {
        try {
            Game game = gameOf(ex.getRequestURI().getPath(), "/game/", ".html");
            if (game == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String html = "<html><head><title>" + escape(game.name) + "</title></head><body>"
                    + "<h1>" + escape(game.name) + "</h1><p>" + game.guilds.size() + " guilds, " + game.gifts.size() + " gifts</p>"
                    + "<a href=\"" + apkUrl(game) + "\">Download</a></body></html>";
            send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Game gameOf(String path, String prefix, String suffix) {
        if (!path.startsWith(prefix) || !path.endsWith(suffix)) {
            return null;
        }
        try {
            return games.get(Integer.parseInt(path.substring(prefix.length(), path.length() - suffix.length())));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
