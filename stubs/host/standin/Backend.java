/*
 * A small stand-in for the app's backend, which can't be had here. It answers the six endpoints
 * under /cms/chart/ (plus the brand images under /cms/img/) on loopback, computing every answer
 * from the request, today's date and the data file stubs/backend.json.
 *
 * Data file: each branch holds a cycle of daily records; days[d % days.length] is the record for
 * the day d days before today, and dishes[].daily is indexed the same way. Days after today hold 0.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class Backend {

    record Account(String userName, String password, String brand) {}
    record Day(double sale, int orders, int items) {}
    record Dish(String name, int[] daily) {}
    record Branch(String systemId, String name, int tables, Day[] days, Dish[] dishes) {}
    record Brand(String systemId, String name, String imgUrl, Branch[] branches) {}
    record Data(Account[] accounts, Brand[] brands) {}

    /** A failed request: answered with success false and this message. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Fail(String message) { super(message, null, false, false); }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final DateTimeFormatter MM_DD = DateTimeFormatter.ofPattern("MM-dd");
    private static final Day NONE = new Day(0, 0, 0);

    private final Data data;
    private final String base;
    private final Path imgDir;

    private Backend(Data data, String base, Path imgDir) {
        this.data = data;
        this.base = base;
        this.imgDir = imgDir;
    }

    public static synchronized String start() {
        String running = System.getProperty("meishidata.server");
        if (running != null) {
            return running;
        }
        try {
            Data data = GSON.fromJson(Files.readString(Path.of("stubs/backend.json"), UTF_8), Data.class);
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/cms/";
            Backend backend = new Backend(data, base, Path.of("stubs/img").toAbsolutePath());
            server.createContext("/cms/", backend::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "standin-backend");
                t.setDaemon(true);
                return t;
            }));
            // The dispatcher thread takes its daemon flag from the thread that starts it.
            Thread starter = new Thread(server::start, "standin-backend-start");
            starter.setDaemon(true);
            starter.start();
            starter.join();
            System.setProperty("meishidata.server", base);
            return base;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring("/cms/".length());
            if (path.startsWith("img/")) {
                serveImage(ex, path.substring("img/".length()));
                return;
            }
            Map<String, String> p = new HashMap<>();
            parse(ex.getRequestURI().getRawQuery(), p);
            parse(new String(ex.getRequestBody().readAllBytes(), UTF_8), p);
            int code = 200;
            Map<String, Object> reply = new LinkedHashMap<>();
            try {
                Object answer = answer(path, p, LocalDate.now());
                reply.put("success", true);
                reply.put("message", "成功");
                reply.put("data", answer);
            } catch (Fail f) {
                if (f.getMessage().equals("接口不存在")) {
                    code = 404;
                }
                reply.put("success", false);
                reply.put("message", f.getMessage());
                reply.put("data", null);
            }
            send(ex, code, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    private Object answer(String path, Map<String, String> p, LocalDate today) {
        switch (path) {
            case "chart/loadBrandData": {
                Account account = Arrays.stream(data.accounts())
                        .filter(a -> a.userName().equals(p.get("userName"))).findFirst().orElse(null);
                if (account == null || !account.password().equals(p.get("password"))) {
                    throw new Fail("账号或密码错误");
                }
                Brand brand = brand(account.brand());
                List<Branch> branches = List.of(brand.branches());
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("systemId", brand.systemId());
                info.put("name", brand.name());
                info.put("todaySale", sale(branches, today, today, today));
                info.put("imgUrl", base + brand.imgUrl());
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("brand", info);
                out.put("branchList", branchList(branches, today, today, today));
                out.put("weekSaleList", lastSevenDays(branches, today));
                return out;
            }
            case "chart/loadBranchList": {
                LocalDate[] period = period(index(p, "index"), today);
                List<Map<String, Object>> out = branchList(List.of(brand(p.get("id")).branches()), period[0], period[1], today);
                out.sort(Comparator.comparingDouble(m -> -(double) m.get("sale")));
                return out;
            }
            case "chart/loadBranchData": {
                Branch b = branch(p.get("cloudId"));
                Day t = day(b, today, today), y = day(b, today.minusDays(1), today);
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("todayOrderCount", t.orders());
                out.put("yesterdayOrderCount", y.orders());
                out.put("todaySellCount", t.items());
                out.put("yesterdaySellCount", y.items());
                out.put("todayAverageCost", t.orders() == 0 ? 0.0 : round2(t.sale() / t.orders()));
                out.put("yesterdayAverageCost", y.orders() == 0 ? 0.0 : round2(y.sale() / y.orders()));
                out.put("todayTableTurnoverRate", round2(t.orders() * 100.0 / b.tables()));
                out.put("yesterdayTableTurnoverRate", round2(y.orders() * 100.0 / b.tables()));
                out.put("weekSaleList", lastSevenDays(List.of(b), today));
                return out;
            }
            case "chart/loadFoodSellInfo": {
                Branch b = branch(p.get("cloudId"));
                int range = index(p, "range");
                LocalDate from = switch (range) {
                    case 0 -> today;
                    case 1 -> today.with(DayOfWeek.MONDAY);
                    case 2 -> today.withDayOfMonth(1);
                    case 3 -> today.withDayOfYear(1);
                    default -> throw new Fail("参数错误");
                };
                List<Map<String, Object>> out = new ArrayList<>();
                for (Dish dish : b.dishes()) {
                    int count = 0;
                    for (LocalDate d = from; !d.isAfter(today); d = d.plusDays(1)) {
                        count += dish.daily()[(int) (ChronoUnit.DAYS.between(d, today) % dish.daily().length)];
                    }
                    out.add(entry("name", dish.name(), "count", count));
                }
                out.sort(Comparator.comparingInt(m -> -(int) m.get("count")));
                return out;
            }
            case "chart/loadBranchSaleDetail":
                return detail(List.of(branch(p.get("cloudId"))), index(p, "index"), today);
            case "chart/loadBrandSaleDetail":
                return detail(List.of(brand(p.get("id")).branches()), index(p, "index"), today);
            default:
                throw new Fail("接口不存在");
        }
    }

    /** Period of a menu index: 0 this week (Monday to Sunday), 1 this month, 2 this year, n >= 3 month n - 2. */
    private static LocalDate[] period(int index, LocalDate today) {
        if (index == 0) {
            LocalDate monday = today.with(DayOfWeek.MONDAY);
            return new LocalDate[] {monday, monday.plusDays(6)};
        }
        LocalDate first = index == 1 ? today.withDayOfMonth(1)
                : index == 2 ? today.withDayOfYear(1)
                : index <= 14 ? today.withMonth(index - 2).withDayOfMonth(1) : null;
        if (first == null) {
            throw new Fail("参数错误");
        }
        return new LocalDate[] {first, index == 2 ? first.plusYears(1).minusDays(1) : first.plusMonths(1).minusDays(1)};
    }

    private List<Map<String, Object>> detail(List<Branch> branches, int index, LocalDate today) {
        LocalDate[] period = period(index, today);
        List<Map<String, Object>> out = new ArrayList<>();
        if (index == 2) {
            for (int m = 1; m <= 12; m++) {
                LocalDate first = period[0].withMonth(m);
                LocalDate last = first.plusMonths(1).minusDays(1);
                out.add(entry("date", m + "月", "sale", sale(branches, first, last, today)));
            }
        } else {
            for (LocalDate d = period[0]; !d.isAfter(period[1]); d = d.plusDays(1)) {
                out.add(entry("date", d.format(MM_DD), "sale", sale(branches, d, d, today)));
            }
        }
        return out;
    }

    private List<Map<String, Object>> branchList(List<Branch> branches, LocalDate from, LocalDate to, LocalDate today) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Branch b : branches) {
            Map<String, Object> m = entry("systemId", b.systemId(), "name", b.name());
            m.put("sale", sale(List.of(b), from, to, today));
            out.add(m);
        }
        return out;
    }

    /** The last seven days, oldest first, ending today. */
    private List<Map<String, Object>> lastSevenDays(List<Branch> branches, LocalDate today) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int ago = 6; ago >= 0; ago--) {
            LocalDate d = today.minusDays(ago);
            out.add(entry("date", d.format(MM_DD), "sale", sale(branches, d, d, today)));
        }
        return out;
    }

    /** Sale summed over the branches and the days from..to inclusive; days after today count 0. */
    private static double sale(List<Branch> branches, LocalDate from, LocalDate to, LocalDate today) {
        double sum = 0;
        for (Branch b : branches) {
            for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
                sum += day(b, d, today).sale();
            }
        }
        return round2(sum);
    }

    private static Day day(Branch b, LocalDate date, LocalDate today) {
        if (date.isAfter(today)) {
            return NONE;
        }
        return b.days()[(int) (ChronoUnit.DAYS.between(date, today) % b.days().length)];
    }

    private Brand brand(String id) {
        return Arrays.stream(data.brands()).filter(b -> b.systemId().equals(id)).findFirst()
                .orElseThrow(() -> new Fail("品牌不存在"));
    }

    private Branch branch(String id) {
        return Arrays.stream(data.brands()).flatMap(b -> Arrays.stream(b.branches()))
                .filter(b -> b.systemId().equals(id)).findFirst()
                .orElseThrow(() -> new Fail("分店不存在"));
    }

    private static int index(Map<String, String> p, String key) {
        try {
            return Integer.parseInt(p.get(key).trim());
        } catch (RuntimeException e) {
            throw new Fail("参数错误");
        }
    }

    private static Map<String, Object> entry(String k1, Object v1, String k2, Object v2) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(k1, v1);
        m.put(k2, v2);
        return m;
    }

    private static double round2(double x) {
        return Math.round(x * 100) / 100.0;
    }

    private static void parse(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (!pair.isEmpty()) {
                into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8),
                        URLDecoder.decode(eq < 0 ? "" : pair.substring(eq + 1), UTF_8));
            }
        }
    }

    private void serveImage(HttpExchange ex, String name) throws IOException {
        Path file = imgDir.resolve(name);
        if (!Files.isRegularFile(file)) {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(UTF_8));
            return;
        }
        send(ex, 200, "image/png", Files.readAllBytes(file));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
    }
}
