/* Stands in for the app's own server: serves the config/resource files from a folder and answers
 * the API the client calls (token, upload, task commit, task status, result download, file
 * delete). The AI processing is not rebuilt: a task's result is the uploaded picture re-encoded. */
package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Endpoints (paths under the server root, replies {"resultCode":100,"data":...} on success):
 * <pre>
 * GET  res/PATH, or PATH             file ROOT/PATH, else stubs/res/PATH (the server's own
 *                                    pictures), query ignored; 404 when missing
 * POST token/generate2               data = Base64 of {"token":"..."}
 * POST upload/...  (multipart "file") data = {"fileUrl", "thumbnailUrls":{"320x320"}}
 * GET  files/NAME                    an uploaded file
 * POST task/commit (form fileUrl)    data = {"taskId"}; fileUrl is an upload or a res/ file;
 *                                    the result is made at once; type evvito_transition (face
 *                                    morph) makes a zip of frames from fileUrl to fileUrl2
 * POST task/status (form taskId)     data = {"taskId","status":2,"resultUrl"}
 * GET  task/result/NAME              the result, every byte inverted (the client inverts back)
 * POST file/delete (form data={"url"}) forgets that upload or result
 * POST renmetia/... (form data=JSON)  the works API, see WorksStore
 * POST evvito/editgene (form data =   data = the string {"imgUrl","npyUrl"}; type 1 makes a face
 *      Base64 of {type,src,genes})    from the picture at src (an upload or a res/ file), type 2
 *                                     makes it again from the face at src (an npyUrl) with the
 *                                     genes ("age" -50..50: older is greyer, younger brighter)
 * GET  evvito/npy/NAME                a face's source picture
 * </pre>
 * Uploads, tasks and results are kept in memory.
 */
public class StubServer {
    public static final int OK = 100;
    /** Pictures between the two faces of a face morph (task type evvito_transition). */
    public static final int MORPH_FRAMES = 8;
    /** Pictures that only the server has (not app assets). */
    public static final File SERVER_FILES = new File("stubs/res").getAbsoluteFile();

    private final HttpServer server;
    private final ExecutorService executor;
    private final File root;
    /** Uploaded files by name, e.g. "3f2a.jpg". */
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    /** Results by name, e.g. "t1.jpg". */
    private final Map<String, byte[]> results = new ConcurrentHashMap<>();
    /** Result name by task id. */
    private final Map<String, String> tasks = new ConcurrentHashMap<>();
    private final AtomicInteger taskCounter = new AtomicInteger();
    /** Faces made by evvito/editgene: their source picture by npy name, e.g. "f1.npy". */
    private final Map<String, byte[]> faces = new ConcurrentHashMap<>();
    private final AtomicInteger faceCounter = new AtomicInteger();
    /** The renmetia works, users and their clicks, collects and reports. */
    private final WorksStore works = new WorksStore();

    private StubServer(HttpServer server, File root) {
        this.server = server;
        this.root = root;
        AtomicInteger threads = new AtomicInteger();
        this.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server-" + threads.incrementAndGet());
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    /**
     * Listens on 127.0.0.1:port (0 picks a free port) and serves files from root.
     */
    public static StubServer start(int port, File root) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            StubServer stub = new StubServer(http, root.getAbsoluteFile());
            http.start();
            return stub;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            while (path.startsWith("/")) {
                path = path.substring(1);
            }
            String method = ex.getRequestMethod();
            if ("POST".equals(method)) {
                if (path.equals("token/generate2")) {
                    token(ex);
                } else if (path.startsWith("upload/")) {
                    upload(ex);
                } else if (path.equals("task/commit")) {
                    commit(ex);
                } else if (path.equals("task/status")) {
                    status(ex);
                } else if (path.equals("file/delete")) {
                    delete(ex);
                } else if (path.equals("evvito/editgene")) {
                    editGene(ex);
                } else if (path.startsWith("renmetia/")) {
                    // 捏脸作品接口，见 WorksStore
                    sendJson(ex, works.handle(path.substring("renmetia/".length()),
                            ex.getRequestHeaders().getFirst("token"), form(ex).get("data")));
                } else {
                    send(ex, 404, "application/json", json(-1, null).getBytes(StandardCharsets.UTF_8));
                }
            } else if ("GET".equals(method) || "HEAD".equals(method)) {
                if (path.startsWith("files/")) {
                    sendBytes(ex, uploads.get(path.substring("files/".length())), false);
                } else if (path.startsWith("evvito/npy/")) {
                    sendBytes(ex, faces.get(path.substring("evvito/npy/".length())), false);
                } else if (path.startsWith("task/result/")) {
                    sendBytes(ex, results.get(path.substring("task/result/".length())), true);
                } else {
                    staticFile(ex, path.startsWith("res/") ? path.substring("res/".length()) : path);
                }
            } else {
                send(ex, 405, "text/plain", new byte[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "application/json", json(-1, null).getBytes(StandardCharsets.UTF_8));
            } catch (IOException | RuntimeException ignored) {
                // headers were already sent
            }
        } finally {
            ex.close();
        }
    }

    private void token(HttpExchange ex) throws IOException {
        ex.getRequestBody().readAllBytes();
        String token = "tok-" + UUID.randomUUID().toString().replace("-", "");
        String data = Base64.getEncoder().encodeToString(("{\"token\":\"" + token + "\"}").getBytes(StandardCharsets.UTF_8));
        sendJson(ex, json(OK, quote(data)));
    }

    private void upload(HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Part file = type == null ? null : filePart(body, type);
        if (file == null || file.content.length == 0) {
            sendJson(ex, json(-1, null));
            return;
        }
        String ext = extension(file.fileName, file.content);
        String name = UUID.randomUUID().toString().replace("-", "") + "." + ext;
        uploads.put(name, file.content);
        String url = base(ex) + "files/" + name;
        sendJson(ex, json(OK, "{\"fileUrl\":" + quote(url) + ",\"thumbnailUrls\":{\"320x320\":" + quote(url) + "}}"));
    }

    private void commit(HttpExchange ex) throws IOException {
        Map<String, String> form = form(ex);
        byte[] picture = picture(form.getOrDefault("fileUrl", ""));
        if (picture == null) {
            sendJson(ex, json(-1, null));
            return;
        }
        String taskId = "t" + taskCounter.incrementAndGet();
        String name;
        if ("evvito_transition".equals(form.get("type"))) {
            // 人脸渐变：fileUrl 到 fileUrl2 的过渡帧，打包成 zip
            byte[] frames = morphFrames(picture, picture(form.getOrDefault("fileUrl2", "")));
            if (frames == null) {
                sendJson(ex, json(-1, null));
                return;
            }
            name = taskId + ".zip";
            results.put(name, frames);
        } else {
            boolean png = isPng(picture);
            name = taskId + (png ? ".png" : ".jpg");
            results.put(name, reencode(picture, png));
        }
        tasks.put(taskId, name);
        sendJson(ex, json(OK, "{\"taskId\":" + quote(taskId) + "}"));
    }

    /**
     * Type 1: the face is the picture at src. Type 2: src is a face's npyUrl, and the face is made
     * again from its source picture with the genes. The picture comes back as a result (inverted,
     * as every download) and the face as a new npy.
     */
    private void editGene(HttpExchange ex) throws IOException {
        Map<String, String> form = form(ex);
        String token = ex.getRequestHeaders().getFirst("token");
        if (token == null || token.isEmpty()) {
            sendJson(ex, json(-106, null));
            return;
        }
        JSONObject req;
        try {
            req = JSON.parseObject(new String(Base64.getDecoder().decode(form.getOrDefault("data", "")), StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            req = null;
        }
        if (req == null) {
            sendJson(ex, json(-1, null));
            return;
        }
        String src = req.getString("src") == null ? "" : req.getString("src");
        byte[] source;
        int age = 0;
        if (req.getIntValue("type") == 2) {
            int at = src.lastIndexOf("/evvito/npy/");
            source = at < 0 ? null : faces.get(src.substring(at + "/evvito/npy/".length()));
            JSONObject genes = req.getJSONObject("genes");
            if (genes != null) {
                age = Math.max(-50, Math.min(50, genes.getIntValue("age")));
            }
        } else {
            source = picture(src);
        }
        BufferedImage image = source == null ? null : ImageIO.read(new ByteArrayInputStream(source));
        if (image == null) {
            sendJson(ex, json(-1, null));
            return;
        }
        String face = "f" + faceCounter.incrementAndGet();
        faces.put(face + ".npy", source);
        results.put(face + ".jpg", jpeg(aged(image, age)));
        String data = "{\"imgUrl\":" + quote(base(ex) + "task/result/" + face + ".jpg")
                + ",\"npyUrl\":" + quote(base(ex) + "evvito/npy/" + face + ".npy") + "}";
        sendJson(ex, json(OK, quote(data)));
    }

    /**
     * MORPH_FRAMES pictures between the two (the second scaled to the first's size), each pixel
     * mixed by (i + 1) / (MORPH_FRAMES + 1), as 0.jpg, 1.jpg, ... in a zip; null when either
     * picture cannot be decoded.
     */
    private static byte[] morphFrames(byte[] from, byte[] to) throws IOException {
        BufferedImage a = from == null ? null : ImageIO.read(new ByteArrayInputStream(from));
        BufferedImage b = to == null ? null : ImageIO.read(new ByteArrayInputStream(to));
        if (a == null || b == null) {
            return null;
        }
        int w = a.getWidth(), h = a.getHeight();
        BufferedImage scaled = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        scaled.getGraphics().drawImage(b, 0, 0, w, h, null);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (int i = 0; i < MORPH_FRAMES; i++) {
                float t = (i + 1f) / (MORPH_FRAMES + 1);
                BufferedImage frame = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
                for (int y = 0; y < h; y++) {
                    for (int x = 0; x < w; x++) {
                        int p = a.getRGB(x, y), q = scaled.getRGB(x, y), rgb = 0;
                        for (int shift = 0; shift <= 16; shift += 8) {
                            int c = (p >> shift) & 0xff;
                            rgb |= (c + Math.round((((q >> shift) & 0xff) - c) * t)) << shift;
                        }
                        frame.setRGB(x, y, rgb);
                    }
                }
                zip.putNextEntry(new ZipEntry(i + ".jpg"));
                zip.write(jpeg(frame));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    /** age > 0 moves each pixel toward its grey by age/50, age < 0 toward white by -age/50. */
    private static BufferedImage aged(BufferedImage image, int age) {
        BufferedImage out = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
        float t = Math.abs(age) / 50f;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int rgb = image.getRGB(x, y);
                int r = (rgb >> 16) & 0xff, g = (rgb >> 8) & 0xff, b = rgb & 0xff;
                int target = age > 0 ? (r * 30 + g * 59 + b * 11) / 100 : 255;
                r += Math.round((target - r) * t);
                g += Math.round((target - g) * t);
                b += Math.round((target - b) * t);
                out.setRGB(x, y, (r << 16) | (g << 8) | b);
            }
        }
        return out;
    }

    private static byte[] jpeg(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    /** An uploaded file (URL .../files/NAME) or a file of the folder (URL .../res/PATH). */
    private byte[] picture(String url) throws IOException {
        int at = url.lastIndexOf("/files/");
        if (at >= 0) {
            return uploads.get(url.substring(at + "/files/".length()));
        }
        at = url.indexOf("/res/");
        if (at < 0) {
            return null;
        }
        String rel = url.substring(at + "/res/".length());
        int q = rel.indexOf('?');
        File file = staticPath(q < 0 ? rel : rel.substring(0, q));
        return file == null ? null : Files.readAllBytes(file.toPath());
    }

    /** ROOT/rel, else SERVER_FILES/rel, when it is a file inside that folder; else null. */
    private File staticPath(String rel) throws IOException {
        for (File folder : new File[]{root, SERVER_FILES}) {
            File file = new File(folder, rel).getCanonicalFile();
            if (file.toPath().startsWith(folder.getCanonicalFile().toPath()) && file.isFile()) {
                return file;
            }
        }
        return null;
    }

    private void status(HttpExchange ex) throws IOException {
        String taskId = form(ex).getOrDefault("taskId", "");
        String name = tasks.get(taskId);
        if (name == null) {
            sendJson(ex, json(-1, null));
            return;
        }
        sendJson(ex, json(OK, "{\"taskId\":" + quote(taskId) + ",\"status\":2,\"resultUrl\":"
                + quote(base(ex) + "task/result/" + name) + "}"));
    }

    private void delete(HttpExchange ex) throws IOException {
        String data = form(ex).getOrDefault("data", "");
        // data is {"url":"...","time":...}; the name is the text after the URL's last "/".
        int u = data.indexOf("\"url\"");
        if (u >= 0) {
            int start = data.indexOf('"', data.indexOf(':', u) + 1) + 1;
            int end = data.indexOf('"', start);
            if (start > 0 && end > start) {
                String url = data.substring(start, end);
                String name = url.substring(url.lastIndexOf('/') + 1);
                uploads.remove(name);
                results.remove(name);
            }
        }
        sendJson(ex, json(OK, null));
    }

    private void staticFile(HttpExchange ex, String rel) throws IOException {
        File file = staticPath(rel);
        if (file == null) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        send(ex, 200, contentType(file.getName()), Files.readAllBytes(file.toPath()));
    }

    private void sendBytes(HttpExchange ex, byte[] bytes, boolean inverted) throws IOException {
        if (bytes == null) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        byte[] out = bytes.clone();
        if (inverted) {
            for (int i = 0; i < out.length; i++) {
                out[i] = (byte) ~out[i];
            }
        }
        send(ex, 200, "application/octet-stream", out);
    }

    /** The picture decoded and written again (PNG stays PNG, others become JPEG); undecodable bytes are kept as they are. */
    private static byte[] reencode(byte[] picture, boolean png) {
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(picture));
            if (image == null) {
                return picture;
            }
            if (!png && image.getType() != BufferedImage.TYPE_INT_RGB) {
                BufferedImage rgb = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
                rgb.getGraphics().drawImage(image, 0, 0, null);
                image = rgb;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (!ImageIO.write(image, png ? "png" : "jpg", out)) {
                return picture;
            }
            return out.toByteArray();
        } catch (Exception e) {
            return picture;
        }
    }

    private static boolean isPng(byte[] b) {
        return b.length > 4 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G';
    }

    private static String extension(String fileName, byte[] content) {
        if (isPng(content)) {
            return "png";
        }
        if (fileName != null && fileName.toLowerCase().endsWith(".webp")) {
            return "webp";
        }
        return "jpg";
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".json")) return "application/json; charset=utf-8";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".webp")) return "image/webp";
        return "application/octet-stream";
    }

    private static String base(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null) {
            host = "127.0.0.1:" + ex.getLocalAddress().getPort();
        }
        return "http://" + host + "/";
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> map = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return map;
    }

    private static class Part {
        String fileName;
        byte[] content;
    }

    /** The multipart part named "file". */
    private static Part filePart(byte[] body, String contentType) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) return null;
        String boundary = contentType.substring(b + "boundary=".length()).replace("\"", "").trim();
        int semi = boundary.indexOf(';');
        if (semi >= 0) boundary = boundary.substring(0, semi);
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int headStart = pos + delim.length + 2; // skip CRLF
            int next = indexOf(body, delim, headStart);
            if (next < 0 || headStart >= body.length) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            if (headEnd < 0 || headEnd > next) break;
            String headers = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            if (headers.contains("name=\"file\"")) {
                Part part = new Part();
                int fn = headers.indexOf("filename=\"");
                if (fn >= 0) {
                    int end = headers.indexOf('"', fn + 10);
                    part.fileName = headers.substring(fn + 10, end);
                }
                int contentStart = headEnd + 4;
                int contentEnd = next - 2; // CRLF before the delimiter
                part.content = java.util.Arrays.copyOfRange(body, contentStart, Math.max(contentStart, contentEnd));
                return part;
            }
            pos = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static String json(int code, String data) {
        return "{\"resultCode\":" + code + (data == null ? "" : ",\"data\":" + data) + "}";
    }

    private static String quote(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\');
            sb.append(c);
        }
        return sb.append('"').toString();
    }

    private static void sendJson(HttpExchange ex, String json) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : (body.length == 0 ? -1 : body.length));
        if (!head && body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
