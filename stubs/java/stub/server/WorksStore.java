/* Stand-in for the app server's renmetia works API (not served by any registry): users, works,
 * clicks, collects, reports and deletes kept in memory, lists built from them. */
package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Endpoints under renmetia/ (form field "data" holds the request JSON, header "token" must be set;
 * replies {"resultCode":100,"data":...}, -106 without a token, -1 on a bad request):
 * <pre>
 * get_userid    {deviceCode,platform}                       data = user id (same device, same id)
 * submit_work   {userId,npyUrl,imgUrl,thumbnailUrl,extendParams} data = new work id
 * new_list      {userId,pageNum}                            data = [FBWork], newest first
 * popular_list  {userId,pageNum}                            data = [FBWork], most clicks+collects first
 * search        {userId,keyword,pageNum}                    data = [FBWork] whose extendParams holds the keyword
 * click_work    {userId,workId}                             counts a click
 * collect_work  {userId,workId,op}                          op 1 collects, other values uncollect
 * report_work   {userId,workId}                             the work leaves that user's lists
 * delete_work   {userId,workId}                             only its author may delete it
 * check_work    {userId,workId}                             data = 1 when the work is gone, else 0
 * </pre>
 * Lists hold PAGE_SIZE works a page, pageNum counts from 0.
 */
public class WorksStore {
    public static final int PAGE_SIZE = 20;

    static class Work {
        long workId;
        long userId;
        long created;
        String npyUrl;
        String imgUrl;
        String thumbnailUrl;
        String extendParams;
        int clicks;
        boolean deleted;
        final Set<Long> collectors = new HashSet<>();
        final Set<Long> reporters = new HashSet<>();
    }

    private final Map<String, Long> users = new ConcurrentHashMap<>();
    private final Map<Long, Work> works = new ConcurrentHashMap<>();
    private final AtomicLong userCounter = new AtomicLong(1000);
    private final AtomicLong workCounter = new AtomicLong();

    /** Answers one request; action is the path after "renmetia/". Returns the reply JSON. */
    public synchronized String handle(String action, String token, String data) {
        if (token == null || token.isEmpty()) {
            return reply(-106, null);
        }
        JSONObject req;
        try {
            req = data == null || data.isEmpty() ? new JSONObject() : JSON.parseObject(data);
        } catch (RuntimeException e) {
            return reply(-1, null);
        }
        if (req == null) {
            req = new JSONObject();
        }
        long userId = req.getLongValue("userId");
        long workId = req.getLongValue("workId");
        switch (action) {
            case "get_userid": {
                String device = req.getString("deviceCode");
                if (device == null || device.isEmpty()) {
                    return reply(-1, null);
                }
                Long id = users.computeIfAbsent(device, d -> userCounter.incrementAndGet());
                return reply(StubServer.OK, String.valueOf(id));
            }
            case "submit_work": {
                if (userId == 0 || req.getString("imgUrl") == null) {
                    return reply(-1, null);
                }
                Work work = new Work();
                work.workId = workCounter.incrementAndGet();
                work.userId = userId;
                work.created = System.nanoTime();
                work.npyUrl = req.getString("npyUrl");
                work.imgUrl = req.getString("imgUrl");
                work.thumbnailUrl = req.getString("thumbnailUrl");
                work.extendParams = req.getString("extendParams");
                works.put(work.workId, work);
                return reply(StubServer.OK, String.valueOf(work.workId));
            }
            case "new_list":
                return list(visible(userId), Comparator.comparingLong((Work w) -> w.created).reversed(), req.getIntValue("pageNum"));
            case "popular_list":
                return list(visible(userId), Comparator.comparingInt((Work w) -> w.clicks + w.collectors.size()).reversed()
                        .thenComparing(Comparator.comparingLong((Work w) -> w.created).reversed()), req.getIntValue("pageNum"));
            case "search": {
                String keyword = req.getString("keyword");
                List<Work> found = new ArrayList<>();
                if (keyword != null && !keyword.trim().isEmpty()) {
                    String k = keyword.trim().toLowerCase(Locale.ROOT);
                    for (Work w : visible(userId)) {
                        if (w.extendParams != null && w.extendParams.toLowerCase(Locale.ROOT).contains(k)) {
                            found.add(w);
                        }
                    }
                }
                return list(found, Comparator.comparingLong((Work w) -> w.created).reversed(), req.getIntValue("pageNum"));
            }
            case "check_work": {
                Work w = works.get(workId);
                return reply(StubServer.OK, w == null || w.deleted ? "1" : "0");
            }
            default:
                break;
        }
        Work w = works.get(workId);
        if (w == null || w.deleted || userId == 0) {
            return reply(-1, null);
        }
        switch (action) {
            case "click_work":
                w.clicks++;
                return reply(StubServer.OK, null);
            case "collect_work":
                if (req.getIntValue("op") == 1) {
                    w.collectors.add(userId);
                } else {
                    w.collectors.remove(userId);
                }
                return reply(StubServer.OK, null);
            case "report_work":
                w.reporters.add(userId);
                return reply(StubServer.OK, null);
            case "delete_work":
                if (w.userId != userId) {
                    return reply(-1, null);
                }
                w.deleted = true;
                return reply(StubServer.OK, null);
            default:
                return reply(-1, null);
        }
    }

    /** Works not deleted and not reported by this user. */
    private List<Work> visible(long userId) {
        List<Work> list = new ArrayList<>();
        for (Work w : works.values()) {
            if (!w.deleted && !w.reporters.contains(userId)) {
                list.add(w);
            }
        }
        return list;
    }

    private static String list(List<Work> list, Comparator<Work> order, int pageNum) {
        list.sort(order);
        JSONArray array = new JSONArray();
        int from = Math.max(0, pageNum) * PAGE_SIZE;
        for (int i = from; i < list.size() && i < from + PAGE_SIZE; i++) {
            Work w = list.get(i);
            JSONObject o = new JSONObject(true);
            o.put("workId", w.workId);
            o.put("npyUrl", w.npyUrl);
            o.put("imgUrl", w.imgUrl);
            o.put("thumbnailUrl", w.thumbnailUrl);
            o.put("extendParams", w.extendParams);
            array.add(o);
        }
        return reply(StubServer.OK, array.toJSONString());
    }

    private static String reply(int code, String data) {
        return "{\"resultCode\":" + code + (data == null ? "" : ",\"data\":" + data) + "}";
    }
}
